package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.HostTeste;
import standin.Loja;

class HttpClientPs001M2Test {

    @BeforeAll
    static void host() throws Exception {
        HostTeste.inicia();
    }

    @Test
    void criaOsEAtualizaPelaLetra() {
        System.setProperty("EMAIL", "elisa.rocha@cliente.example");
        System.setProperty("senha", "Mandacaru-19");
        HttpClientPs001M2 cph = new HttpClientPs001M2();

        assertTrue(cph.criaOs("5", "k", " "));
        String os = System.getProperty("_os");
        // The first criaOs argument becomes the second part of the OS number, as in 9001_3_2.
        assertTrue(System.getProperty("_numero_os").startsWith(os + "_5_"));
        assertEquals("n", System.getProperty("_pago"));

        assertTrue(cph.updateStatus("e"));
        assertEquals("e", Loja.os(os).get("confirma"));

        System.setProperty("_ordermagento", "12");
        System.setProperty("_pedido", "000000012");
        System.setProperty("_quote", "7");
        assertTrue(cph.updateStatus("p"));
        Map<String, Object> r = Loja.os(os);
        assertEquals("p", r.get("confirma"));
        assertEquals("000000012", r.get("pedido"));
        assertEquals("12", r.get("order_magento"));

        // An OS number the host does not know makes updateStatus return false.
        System.setProperty("_os", "999999");
        assertFalse(cph.updateStatus("e"));
    }
}
