package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;
import standin.HostTeste;
import standin.Loja;

class MainPhotoTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void prepara() throws Exception {
        HostTeste.inicia();
        System.setProperty("ip", "127.0.0.1");
        System.setProperty("photokiosk", "senha-admin-de-teste");
        System.setProperty("pv.user.home", home + "/");
        System.setProperty("pv.tmp", home + "/tmp/");
        System.setProperty("CONFIG", home + "/photokiosk.cfg");
    }

    @Test
    @Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
    void loginResponde0_1e2() {
        MainPhoto mp = new MainPhoto();
        assertEquals(1, mp.entrar("ana.souza@cliente.example", "senha-errada"));
        assertEquals(2, mp.entrar("fabio.nunes@cliente.example", "Sabia-Laranjeira2"));
        assertEquals(0, mp.entrar("ana.souza@cliente.example", "Flor-de-lis42"));
        Propertie config = new Propertie();
        config.setFilename(System.getProperty("CONFIG"));
        assertEquals("ana.souza@cliente.example", config.getVariavel("E-MAIL"));
    }

    @Test
    @Timeout(value = 90, threadMode = ThreadMode.SEPARATE_THREAD)
    void finalizaSoComEnvioECarrinhoProntos() throws Exception {
        MainPhoto mp = new MainPhoto();
        assertEquals(0, mp.entrar("ana.souza@cliente.example", "Flor-de-lis42"));
        assertTrue(CriaPedidoHttps.criaPedidoHttps(mp));
        String os = System.getProperty("_os");
        Files.writeString(home.resolve(".indice_price-m2"), "C81 = 45.0\n");
        Files.writeString(home.resolve(".indice_sku-m2"), "C81 = C81\n");
        ListaHashMap.produto();
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")),
                "1-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;D;/f/caneca.jpg;caneca.jpg;prod;s\n");
        System.setProperty("ceporigem", "00000-100");
        System.setProperty("shipping_carrier_code", "pcf");
        System.setProperty("shipping_method_code", "pcf");
        System.setProperty("paymentmethod_code", "pl");
        System.clearProperty("_ordermagento");
        mp.painelThumbPedido = new PainelThumbsPedido(mp);
        mp.painelThumbPedido.fp = new FinalizaPedido(mp, mp.painelThumbPedido);

        mp.painelThumbPedido.fp.run();          // cart done, files not yet sent
        assertEquals("true", System.getProperty("finalizado"));
        assertNull(System.getProperty("_ordermagento"));
        assertNotEquals("s", Loja.os(os).get("confirma"));

        System.setProperty("enviado", "true");  // what the upload manager marks before calling back
        Thread t = new Thread(() -> mp.finalizarOS(""));
        t.setDaemon(true);                       // ends in the "order finished" message
        t.start();
        for (int i = 0; i < 300 && !"s".equals(Loja.os(os).get("confirma")); i++) {
            Thread.sleep(100);
        }
        assertEquals("s", Loja.os(os).get("confirma"));
        assertEquals(System.getProperty("_pedido"), Loja.os(os).get("pedido"));
    }
}
