/*
 * Plays a Pix payment through the order screen while one cart product has no shop entry, and
 * checks that the payment is refunded and no order is recorded. A session is opened with a
 * MainPhoto whose exit handler only counts down a latch, so the test can wait for the exit without
 * closing anything. The order panel is run on the test thread; pickup is then clicked and Pix
 * queued, because the Pix window blocks. janela and aviso poll without end, so the one-minute
 * timeout is what stops a run that hangs. campo is shared with MainPhotoTest.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.beans.QrcodePix;
import java.awt.Window;
import java.lang.reflect.Field;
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

/** A Pix paid on the order screen and a cart step that fails: the payment is refunded, no order placed. */
class FinalizaPedidoTest {

    @TempDir
    Path home;

    @Test
    @Timeout(60)
    void erroNoCarrinhoEstornaOPixPagoENaoFazOPedido() throws Exception {
        System.setProperty("basicAuthPassword", "TEST-token-do-quiosque");
        // Released by the overridden exit handler, which the failure path calls.
        CountDownLatch saiu = new CountDownLatch(1);
        MainPhoto mp = SessaoTeste.abre(home, () -> new MainPhoto() {
            @Override
            public void clickBtSair() {
                saiu.countDown();
            }
        }, "elisa.rocha@cliente.example", "Mandacaru-19");
        // a mug and four 15x21 prints, picked up in the shop; the shop has no product for the prints' SKU
        Files.writeString(home.resolve(".indice_sku-m2"), "15.2x21.6 = REV-SEM-CADASTRO\n");
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")),
                "1-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;D;/f/caneca.jpg;caneca.jpg;prod;n\n"
                + "2-mar.jpg = ;4;15.2x21.6;Original;Brilhante;Sem margem;;Sem borda;Sem filete;;D;/f/mar.jpg;mar.jpg;rev;n\n");
        // The panel is attached to the main window before running, as the finalize code reaches it
        // through mp.
        PainelThumbsPedido ptp = new PainelThumbsPedido(mp);
        mp.painelThumbPedido = ptp;
        System.setProperty("enviado", "true");   // as the upload manager marks it
        ptp.run();
        // Pickup is chosen first and awaited, so the Pix click that follows sees it.
        SwingUtilities.invokeAndWait(((JRadioButton) campo(ptp, "jRadioPcf"))::doClick);
        // Queued because the Pix window that opens would block invokeAndWait.
        SwingUtilities.invokeLater(((JRadioButton) campo(ptp, "jRadioQrPix"))::doClick);
        QrcodePix pix = (QrcodePix) janela(QrcodePix.class);
        // The payment is approved by the id the Pix window holds, which lets the cart step run and
        // fail.
        assertTrue(MercadoPago.aprova((String) campo(pix, "paymentid")));

        JDialog aviso = aviso("Oops!");
        String msg = ((JOptionPane) aviso.getContentPane().getComponent(0)).getMessage().toString();
        // The refund message names the amount paid, and the order thread shows it under the
        // "Oops!" title.
        assertTrue(msg.contains("Pagamento de R$ 55,98 estornado com sucesso"), msg);
        SwingUtilities.invokeAndWait(aviso::dispose);
        assertTrue(saiu.await(10, TimeUnit.SECONDS));
        Thread.sleep(3000);                       // what the order thread does after the exit

        // The refund leaves cancelacc empty, and the shop order keeps no pedido.
        assertEquals("", System.getProperty("cancelacc"));
        assertNull(Loja.os(System.getProperty("_os")).get("pedido"));
        assertNotEquals("true", System.getProperty("finalizado"));
    }

    /** The window of that class once it shows. */
    private static Window janela(Class<?> tipo) throws InterruptedException {
        // Polls every 100 ms with no limit of its own; the test's @Timeout bounds it.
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
                // Checks the component count first, because getComponent(0) on an empty content
                // pane throws.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
                        && String.valueOf(((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage()).contains(texto)) {
                    return (JDialog) w;
                }
            }
            Thread.sleep(100);
        }
    }

    /**
     * getDeclaredField searches only the object's own runtime class, so it does not find a field
     * of a superclass, for example on an anonymous subclass.
     */
    static Object campo(Object o, String nome) throws Exception {
        Field f = o.getClass().getDeclaredField(nome);
        f.setAccessible(true);
        return f.get(o);
    }
}
