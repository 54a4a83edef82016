package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.amazonaws.services.s3.AmazonS3;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class UpManagerS3Test {

    @TempDir
    Path home;

    /** A print and a mug sent from "Ir para o pedido"; the mug was already in the bucket. */
    @Test
    @Timeout(120)
    void enviaOsArquivosDoPedidoEMarcaEnviado() throws Exception {
        S3Standin.start();
        MainPhoto mp = SessaoTeste.abre(home, MainPhoto::new, "carla.mendes@cliente.example", "Jabuticaba#3");
        String os = System.getProperty("_numero_os");
        Path pasta = Path.of(System.getProperty("PATH_OS"));
        for (String f : new String[]{"1-praia.jpg", "2-caneca.jpg"}) {
            ImageIO.write(new BufferedImage(1800, 1200, BufferedImage.TYPE_INT_RGB), "jpg", pasta.resolve(f).toFile());
        }
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")),
                "1-praia.jpg = ;1;10.2x15.2;Original;Brilhante;Sem margem;;Sem borda;Sem filete;;C;" + pasta.resolve("1-praia.jpg") + ";/f/praia.jpg;rev;n\n"
                + "2-caneca.jpg = ;1;21.0x9.7;Original;Sublimacao;Sem margem;;Com borda;Sem filete;;C;" + pasta.resolve("2-caneca.jpg") + ";/f/caneca.jpg;prod;n\n");
        AmazonS3 s3 = S3Standin.cliente();
        String bucket = System.getProperty("bucketName");
        String caneca = os + "/" + os + "_2_caneca-1.jpg[P001-21.0x9.7OSublimacaoNN";
        // The placeholder has the same length as the real mug file but every byte is 7, so it
        // matches only by size. A JPEG begins with byte 0xFF, so reading 7 below shows the object
        // was not rewritten.
        byte[] jaEnviada = new byte[(int) pasta.resolve("2-caneca.jpg").toFile().length()];
        Arrays.fill(jaEnviada, (byte) 7);
        Path copia = Files.write(home.resolve("ja-enviada"), jaEnviada);
        s3.putObject(bucket, caneca, copia.toFile());

        // The window is shown and clicked through invokeAndWait, so the Swing components are
        // touched on the event thread.
        SwingUtilities.invokeAndWait(() -> mp.setVisible(true));
        mp.setEnableB2();
        SwingUtilities.invokeAndWait(() -> botao(mp.getContentPane(), "Ir para o pedido").doClick());
        // This loop has no time limit of its own; the 120 s @Timeout ends the test if enviado
        // never turns true.
        while (!"true".equals(System.getProperty("enviado"))) {
            Thread.sleep(200);
        }

        assertTrue(s3.doesObjectExist(bucket, os + "/" + os + ".txt"));
        assertTrue(s3.doesObjectExist(bucket, os + "/encadernacao.cfg"));
        assertTrue(s3.doesObjectExist(bucket, os + "/" + os + "_1_praia-0.jpg[P001-10.2x15.2OBrilhanteNN"));
        // the mug of the same size was recognised as sent, not sent again
        assertEquals(7, s3.getObject(bucket, caneca).getObjectContent().read());
        SwingUtilities.invokeAndWait(mp::dispose);
    }

    /**
     * Searches the component tree depth-first for the first button with exactly this text. It
     * returns null if none is found, which makes the click above throw.
     */
    static JButton botao(Container c, String texto) {
        for (Component x : c.getComponents()) {
            if (x instanceof JButton && texto.equals(((JButton) x).getText())) {
                return (JButton) x;
            }
            JButton b = x instanceof Container ? botao((Container) x, texto) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
