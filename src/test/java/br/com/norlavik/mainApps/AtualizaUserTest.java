package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.HostTeste;
import weldevel.WeldeVel;
import weldevel.models.Account;
import weldevel.models.Address;
import weldevel.models.CustomAttribute;

class AtualizaUserTest {

    @BeforeAll
    static void host() throws Exception {
        HostTeste.inicia();
    }

    @Test
    void gravaOsDadosDoCadastroNaLoja() {
        WeldeVel loja = new WeldeVel("https://kiosk-shop.example");
        loja.loginAsClient("bruno.lima@cliente.example", "Ipe-Amarelo7");
        Account antes = loja.getMyAccount();
        System.setProperty("photokiosk", "senha-admin-de-teste");
        System.setProperty("CUSTOMERID", "" + antes.getId());
        System.setProperty("ENDERECOID", "" + antes.getAddresses().get(0).getId());
        System.setProperty("BILLING", antes.getDefault_billing());
        System.setProperty("SHIPPING", antes.getDefault_shipping());
        System.setProperty("NOME", "Bruno");
        System.setProperty("SOBRE", "Lima Neto");
        System.setProperty("EMAIL", "bruno.lima@cliente.example");
        System.setProperty("TAXVAT", "987.654.321-00");
        System.setProperty("CPF", "987.654.321-00");
        System.setProperty("RG", "98.765.432-1");
        System.setProperty("SEXO", "1");
        System.setProperty("NASCIMENTO", "1979-11-02");
        System.setProperty("WEBSITEID", "1");
        System.setProperty("STOREID", "1");
        System.setProperty("ENDERECO", "Rua Voluntários da Pátria");
        System.setProperty("NUMERO", "77");
        System.setProperty("BAIRRO", "Botafogo");
        System.setProperty("COMPLEMENTO", "");
        System.setProperty("CEP", "22270-010");
        System.setProperty("CIDADE", "Rio de Janeiro");
        System.setProperty("ESTADO", "Rio de Janeiro");
        System.setProperty("ESTADOID", "502");
        System.setProperty("PRINCIPAL", "(21) 99111-2222");
        System.setProperty("OPCIONAL", "(21) 2555-6666");
        System.setProperty("PROFISSAO", "Arquiteto");

        assertTrue(AtualizaUser.atualizaUser());

        Account depois = loja.getMyAccount();
        assertEquals("Lima Neto", depois.getLastname());
        Address end = depois.getAddresses().get(0);
        assertEquals(List.of("Rua Voluntários da Pátria", "77", "Botafogo"), end.getStreet());
        assertEquals("22270-010", end.getPostcode());
        assertEquals("(21) 99111-2222", end.getTelephone());
        assertEquals("Arquiteto", end.getCompany());
        assertEquals("502", end.getRegion_id());
        assertEquals(antes.getAddresses().get(0).getId(), end.getId());
        assertTrue(depois.getCustom_attributes().stream()
                .anyMatch(a -> a.getAttributeCode().equals("cpf") && a.getValue().equals("987.654.321-00")));
    }
}
