/*
 * Runs login and order finishing against a local test host and then checks the shop's records of
 * the order. prepara starts the host and sets the address, the admin password and a home shared by
 * all tests through system properties. pedido logs in, creates the order with CriaPedidoHttps,
 * writes the price, SKU and order files, and picks pickup and paying in the shop. The tests then
 * check that finishing places the order only after the upload is marked as sent, and that a second
 * click starts no second finishing.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;
import standin.HostTeste;
import standin.Loja;
import weldevel.WeldeVel;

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
        // 1 for a wrong password, 2 for the account without custom attributes, and 0 for a login
        // that succeeds.
        assertEquals(1, mp.entrar("ana.souza@cliente.example", "senha-errada"));
        assertEquals(2, mp.entrar("fabio.nunes@cliente.example", "Sabia-Laranjeira2"));
        assertEquals("7", System.getProperty("CUSTOMERID"));     // no custom attributes: the account is still read
        assertEquals("Rua Sete de Setembro", System.getProperty("ENDERECO"));
        assertEquals(0, mp.entrar("ana.souza@cliente.example", "Flor-de-lis42"));
        Propertie config = new Propertie();
        config.setFilename(System.getProperty("CONFIG"));
        // A successful login stores the e-mail in the config file.
        assertEquals("ana.souza@cliente.example", config.getVariavel("E-MAIL"));
    }

    @Test
    @Timeout(value = 90, threadMode = ThreadMode.SEPARATE_THREAD)
    void finalizaSoComEnvioECarrinhoProntos() throws Exception {
        MainPhoto mp = pedido();
        String os = System.getProperty("_os");
        // The finalize step is created directly, so run executes on this thread with the upload
        // not yet marked.
        mp.painelThumbPedido.fp = new FinalizaPedido(mp, mp.painelThumbPedido);

        mp.painelThumbPedido.fp.run();          // cart done, files not yet sent
        // The cart step ends, but there is no shop order id and the order is not confirmed.
        assertEquals("true", System.getProperty("finalizado"));
        assertNull(System.getProperty("_ordermagento"));
        assertNotEquals("s", Loja.os(os).get("confirma"));

        System.setProperty("enviado", "true");  // what the upload manager marks before calling back
        Thread t = new Thread(() -> mp.finalizarOS(""));
        // Marked daemon so that a thread still blocked at the end does not keep the JVM alive.
        t.setDaemon(true);                       // ends in the "order finished" message
        t.start();
        // Polls up to 30 s for the shop to mark the order confirmed.
        for (int i = 0; i < 300 && !"s".equals(Loja.os(os).get("confirma")); i++) {
            Thread.sleep(100);
        }
        assertEquals("s", Loja.os(os).get("confirma"));
        assertEquals(System.getProperty("_pedido"), Loja.os(os).get("pedido"));
        // the shop holds the cart's lines: SKU and quantity
        WeldeVel admin = new WeldeVel("https://shop.example");
        admin.loginAsAdmin("kiosk-admin", System.getProperty("photokiosk"));
        JSONArray itens = JSON.parseObject(admin.getNorlavikSalesOrder().getSecured(
                "https://shop.example/rest/V1/orders/" + Loja.os(os).get("order_magento"))).getJSONArray("items");
        Map<String, Double> linhas = new HashMap<>();
        itens.forEach(i -> linhas.put(((JSONObject) i).getString("sku"), ((JSONObject) i).getDouble("qty_ordered")));
        // The mug gives one C81, and the prints give 2 + 1 = 3 under their SKU.
        assertEquals(Map.of("C81", 1.0, "REV-10.2x15.2", 3.0), linhas);
    }

    @Test
    @Timeout(value = 90, threadMode = ThreadMode.SEPARATE_THREAD)
    void finalizarClicadoDuasVezesIniciaUmaSoFinalizacao() throws Exception {
        PainelThumbsPedido ptp = pedido().painelThumbPedido;
        AbstractButton retirada = (AbstractButton) FinalizaPedidoTest.campo(ptp, "jRadioPcf");
        AbstractButton pagarNaLoja = (AbstractButton) FinalizaPedidoTest.campo(ptp, "jRadioPagarLoja");
        // Both options are set and the button clicked in a single event-thread task, so the first
        // finalize step exists before it is read.
        SwingUtilities.invokeAndWait(() -> {
            retirada.setSelected(true);
            pagarNaLoja.setSelected(true);
            ptp.jButtonFinalizar.doClick();
        });
        FinalizaPedido primeira = ptp.fp;
        SwingUtilities.invokeAndWait(ptp.jButtonFinalizar::doClick);

        // The second click keeps the same finalize step, so only one was started.
        assertSame(primeira, ptp.fp);
        for (int i = 0; i < 300 && !"true".equals(System.getProperty("finalizado")); i++) {
            Thread.sleep(100);                   // the cart is done; the files are not sent, so no order
        }
    }

    /** A customer's new OS with a mug and two prints in the order, for pickup paid in the shop. */
    private static MainPhoto pedido() throws Exception {
        MainPhoto mp = new MainPhoto();
        assertEquals(0, mp.entrar("ana.souza@cliente.example", "Flor-de-lis42"));
        // Creates the order the later steps fill; the test stops here if that fails.
        assertTrue(CriaPedidoHttps.criaPedidoHttps(mp));
        Files.writeString(home.resolve(".indice_price-m2"), "C81 = 45.0\n10.2x15.2 = 2.37\n");
        Files.writeString(home.resolve(".indice_sku-m2"), "C81 = C81\n10.2x15.2 = REV-10.2x15.2\n");
        // Reloaded after the new tables are written.
        ListaHashMap.produto();
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")),
                "1-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;D;/f/caneca.jpg;caneca.jpg;prod;s\n"
                + "2-mar.jpg = ;2;10.2x15.2;Original;Brilhante;Sem margem;;Sem borda;Sem filete;;D;/f/mar.jpg;mar.jpg;rev;n\n"
                + "2-rio.jpg = ;1;10.2x15.2;Original;Brilhante;Sem margem;;Sem borda;Sem filete;;D;/f/rio.jpg;rio.jpg;rev;n\n");
        System.setProperty("ceporigem", "00000-100");
        System.setProperty("shipping_carrier_code", "pcf");
        System.setProperty("shipping_method_code", "pcf");
        System.setProperty("paymentmethod_code", "pl");
        // System properties outlive each test, so an order id left by an earlier test is cleared.
        System.clearProperty("_ordermagento");
        mp.painelThumbPedido = new PainelThumbsPedido(mp);
        return mp;
    }
}
