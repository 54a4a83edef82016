package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.beans.QrcodePix;
import com.alibaba.fastjson.JSON;
import java.awt.Window;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import standin.Loja;
import standin.MercadoPago;

/** Paying by Pix on the order screen: the order waits for the payment and a failed cart refunds it. */
class FinalizaPedidoTest {

    static final String TOKEN = "TEST-token-do-quiosque";

    @TempDir
    Path home;

    final CountDownLatch saiu = new CountDownLatch(1);
    MainPhoto mp;
    PainelThumbsPedido ptp;

    /** A mug and four prints picked up in the shop, the files already sent, the Pix QR open. */
    private QrcodePix pix(String tamanho, String sku) throws Exception {
        System.setProperty("basicAuthPassword", TOKEN);
        mp = SessaoTeste.abre(home, () -> new MainPhoto() {
            @Override
            public void clickBtSair() {
                saiu.countDown();
            }
        }, "elisa.rocha@cliente.example", "Mandacaru-19");
        Files.writeString(home.resolve(".indice_sku-m2"), tamanho + " = " + sku + "\n");
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")),
                "1-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;D;/f/caneca.jpg;caneca.jpg;prod;n\n"
                + "2-mar.jpg = ;4;" + tamanho + ";Original;Brilhante;Sem margem;;Sem borda;Sem filete;;D;/f/mar.jpg;mar.jpg;rev;n\n");
        ptp = new PainelThumbsPedido(mp);
        mp.painelThumbPedido = ptp;
        System.setProperty("enviado", "true");   // as the upload manager marks it
        ptp.run();
        SwingUtilities.invokeAndWait(((JRadioButton) campo(ptp, "jRadioPcf"))::doClick);
        SwingUtilities.invokeLater(((JRadioButton) campo(ptp, "jRadioQrPix"))::doClick);
        return (QrcodePix) janela(QrcodePix.class);
    }

    @Test
    @Timeout(60)
    void pixNaoPagoNaoFazOPedido() throws Exception {
        QrcodePix pix = pix("10.2x15.2", "REV-10.2x15.2");
        String id = (String) campo(pix, "paymentid");
        Thread.sleep(3500);                       // one look at the payment: still unpaid
        assertTrue(pix.isShowing());
        SwingUtilities.invokeAndWait(UpManagerS3Test.botao(pix.getContentPane(), "Cancelar")::doClick);

        assertNull(ptp.fp);
        assertNull(Loja.os(System.getProperty("_os")).get("pedido"));
        HttpResponse<String> pg = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("https://api.mercadopago.com/v1/payments/" + id)).header("Authorization", "Bearer " + TOKEN).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals("pending", JSON.parseObject(pg.body()).getString("status"));
    }

    @Test
    @Timeout(60)
    void erroNoCarrinhoEstornaOPixPagoENaoFazOPedido() throws Exception {
        QrcodePix pix = pix("15.2x21.6", "REV-SEM-CADASTRO");  // the shop has no such product
        assertTrue(MercadoPago.aprova((String) campo(pix, "paymentid")));

        JDialog aviso = aviso("Oops!");
        String msg = ((JOptionPane) aviso.getContentPane().getComponent(0)).getMessage().toString();
        assertTrue(msg.contains("Pagamento de R$ 55,98 estornado com sucesso"), msg);
        SwingUtilities.invokeAndWait(aviso::dispose);
        assertTrue(saiu.await(10, TimeUnit.SECONDS));
        Thread.sleep(3000);                       // what the order thread does after the exit

        assertEquals("", System.getProperty("cancelacc"));
        assertNull(Loja.os(System.getProperty("_os")).get("pedido"));
        assertNotEquals("true", System.getProperty("finalizado"));
    }

    /** The window of that class once it shows. */
    private static Window janela(Class<?> tipo) throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
    }

    /** The message dialog showing a text once it shows. */
    private static JDialog aviso(String texto) throws InterruptedException {
        while (true) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()).contains(texto)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
    }

    private static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
