package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalculaCartTest {

    @TempDir
    Path home;

    @Test
    void precificaImpressaoECanecaPelaTabela() throws Exception {
        Files.writeString(home.resolve(".indice_price-m2"), "10.2x15.2 = 1.5\nC81 = 45.0\n");
        Files.writeString(home.resolve(".indice_sku-m2"), "10.2x15.2 = FT10X15\nC81 = CANECA325\n");
        Files.writeString(home.resolve("config"), "SERVICO = foto\n");
        Files.writeString(home.resolve("pedido"),
                "p-praia.jpg = ;3;10.2x15.2;Original;Brilhante;Sem margem;;Com borda;Sem filete;;D;/f/praia.jpg;praia.jpg;foto;s\n"
                + "p-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;D;/f/caneca.jpg;caneca.jpg;prod;s\n");
        System.setProperty("pv.user.home", home + "/");
        System.setProperty("EMAIL", "cliente@example.com");
        System.setProperty("CONFIG", home.resolve("config").toString());
        System.setProperty("PEDIDOCFG", home.resolve("pedido").toString());
        ListaHashMap.produto();

        CalculaCart cart = new CalculaCart();
        cart.calculaCart();
        Map<String, String> resumo = cart.getArray();

        assertEquals(2, resumo.size());
        String[] foto = resumo.get("10.2x15.2").split(";");
        assertEquals(3.0, Double.parseDouble(foto[1]));
        assertEquals(1.5, Double.parseDouble(foto[2]));
        assertEquals(4.5, Double.parseDouble(foto[3]));
        assertEquals("FT10X15", foto[5]);
        String[] caneca = resumo.get("C81").split(";");
        assertEquals(1.0, Double.parseDouble(caneca[1]));
        assertEquals(45.0, Double.parseDouble(caneca[3]));
        assertEquals("CANECA325", caneca[5]);
    }

    @Test
    void papelSemRolo110CobraORolo60() throws Exception {
        // German has no 110 roll ("XXX", no price): a 50x90 print runs 90 cm along the 60 roll
        Files.writeString(home.resolve(".indice_price-m2"), "X68 = 100.0\n");
        System.setProperty("pv.user.home", home + "/");
        System.setProperty("EMAIL", "cliente@example.com");

        assertEquals(90.0, new CalculaPreco().CalculaPreco("1", "50x90", "German", "2-arte.jpg", "gf"), 0.001);
    }
}
