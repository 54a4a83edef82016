package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.PainelThumbsPedido;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;
import standin.HostTeste;
import standin.MercadoPago;

class QrcodePixTest {

    @TempDir
    Path home;

    @Test
    @Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
    void pixNaoPagoNaoFinalizaOPedido() throws Exception {
        HostTeste.inicia();
        System.setProperty("basicAuthPassword", "TEST-token-do-quiosque");
        System.setProperty("CONFIG", home + "/photokiosk.cfg");
        System.setProperty("EMAIL", "bia.pix@cliente.example");
        System.setProperty("CODIGO", "09902");
        System.setProperty("_pago", "");
        PainelThumbsPedido ptp = new PainelThumbsPedido(new MainPhoto());
        SwingUtilities.invokeAndWait(() -> {
            ptp.setEntrega();
            ptp.settotalServico(25.0);
            botao(ptp, "Estudio Aurora - Rua").doClick();
        });

        // the order screen's Pix choice: the dialog stays open while the payment is unpaid
        SwingUtilities.invokeLater(() -> botao(ptp, "QR Code Pix").doClick());
        QrcodePix pix = janela(QrcodePix.class);
        Thread.sleep(4000);
        assertTrue(pix.isShowing());
        assertEquals("pending", PainelMercadoPago.mercadoPago("payments/" + pix.paymentid, null).getString("status"));
        SwingUtilities.invokeAndWait(() -> botao(pix.getContentPane(), "Cancelar").doClick());
        SwingUtilities.invokeAndWait(() -> { });

        assertFalse(pix.getEnvia());
        assertFalse(ptp.jButtonFinalizar.isVisible());
        assertTrue(botao(ptp, "QR Code Pix").isEnabled());  // FinalizaPagamento never ran
        assertNotEquals("pix", System.getProperty("_pago"));

        // the same dialog once the payer pays: it closes by itself and the payment is recorded
        QrcodePix pago = new QrcodePix(ptp, false);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(pago.qrmp(25.0));
            pago.setVisible(true);
        });
        assertTrue(MercadoPago.aprova(pago.paymentid));
        for (int i = 0; i < 100 && pago.isDisplayable(); i++) {
            Thread.sleep(100);
        }
        assertTrue(pago.getEnvia());
        assertEquals("pix", System.getProperty("_pago"));
        assertEquals("25.0;" + pago.paymentid, System.getProperty("cancelacc"));
    }

    static AbstractButton botao(Container c, String texto) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && ((AbstractButton) k).getText().contains(texto)) {
                return (AbstractButton) k;
            }
            if (k instanceof Container) {
                AbstractButton b = botao((Container) k, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static <T extends Window> T janela(Class<T> tipo) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    return tipo.cast(w);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("janela " + tipo.getSimpleName() + " não abriu");
    }
}
