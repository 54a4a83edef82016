package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.PainelThumbsSelecao;
import br.com.norlavik.mainApps.Propertie;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shirt's and the captioned polaroid's crop windows, opened by the tile's "Cortar". */
class PainelCropTest {

    @TempDir
    Path home;

    @Test
    void camisaVerticalNoLadoMaior() throws Exception {
        ThumbSelecao tile = tile("20.1x29.1", "Sublimacao");
        PainelCropCamisa crop = abre(tile, "Vertical", PainelCropCamisa.class);
        JSlider zoom = (JSlider) campo(crop, "jSlider1");
        SwingUtilities.invokeAndWait(() -> zoom.setValue(40));
        SwingUtilities.invokeAndWait(((JButton) campo(crop, "btCortar"))::doClick);

        // The cut is written under PATH_OS as the panel number, '-', then the source file name.
        BufferedImage img = ImageIO.read(new File(System.getProperty("PATH_OS") + "1-retrato.jpg"));
        assertEquals(3437, img.getHeight());  // 29.1 cm at 300 dpi, the long side
        assertTrue(img.getWidth() < img.getHeight(), "vertical " + img.getWidth());
        assertEquals(img.getWidth() + " x " + img.getHeight(), tile.labelResolucao.getText());
    }

    @Test
    void polaroidComLegendaGravaATela() throws Exception {
        ThumbSelecao tile = tile("11.1x9.0", "Brilhante");
        PainelCropPolaroidLeg crop = abre(tile, "Horizontal", PainelCropPolaroidLeg.class);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextArea) campo(crop, "textPane")).setText("Praia 2026");
            crop.refreshFont(new Font("DejaVu Serif", Font.BOLD, 36), Color.BLACK);
        });
        SwingUtilities.invokeAndWait(((JButton) campo(crop, "btCortar"))::doClick);

        File corte = new File(System.getProperty("PATH_OS") + "1-retrato.jpg");
        BufferedImage img = ImageIO.read(corte);
        assertEquals(1800, img.getWidth());
        assertEquals(1066, img.getHeight());
        // Counts pixels with red below 80 in the caption strip x 70..1259, y 837..1026. More than
        // 500 means text was drawn.
        assertTrue(escuros(img, 70, 837, 1260, 1027) > 500, "legenda");
        // the portrait photo fills the horizontal frame (69..1259), not only 760 px of it
        Color foto = new Color(img.getRGB(1200, 400));
        // The source is green (40,160,60). x 1200 lies near the frame's right edge, so green there
        // means the photo spans the frame.
        assertTrue(foto.getGreen() > foto.getRed() + 20, "foto " + foto);
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        // Order lines are ';'-separated: field 2 is the size, field 11 the cut file's path.
        String[] linha = pedido.getVariavel("1-retrato.jpg").split(";");
        assertEquals("11.1x9.0", linha[2]);
        assertEquals(corte.toString(), linha[11]);
    }

    /** Settings of the product, and a portrait photo (green) loaded in panel 1. */
    private ThumbSelecao tile(String tamanho, String papel) throws Exception {
        // Price and SKU tables keyed by product size, written before ListaHashMap.produto() below.
        Files.writeString(home.resolve(".indice_price-m2"), "C67 = 49.9\n11.1x9.0 = 4.5\n");
        Files.writeString(home.resolve(".indice_sku-m2"), "C67 = C67\n11.1x9.0 = PL11\n");
        Files.writeString(home.resolve("config"), "E-MAIL = cliente@example.com\nSERVICO = prod\nPADRAO_T = " + tamanho + "\nPADRAO_P = "
                + papel + "\nPADRAO_C = Original\n");
        Path os = Files.createDirectories(home.resolve("77"));
        System.setProperty("pv.user.home", home + File.separator);
        System.setProperty("pv.tmp", Files.createDirectories(home.resolve("tmp")) + File.separator);
        System.setProperty("CONFIG", home.resolve("config").toString());
        System.setProperty("PATH_OS", os + File.separator);
        System.setProperty("PEDIDOCFG", os.resolve("77").toString());
        System.setProperty("EMAIL", "cliente@example.com");
        ListaHashMap.produto();

        // A 2000x3000 portrait, so it has to be fitted to the frame chosen in the crop.
        BufferedImage img = new BufferedImage(2000, 3000, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 160, 60));
        g.fillRect(0, 0, 2000, 3000);
        g.dispose();
        File foto = Files.createDirectories(home.resolve("fotos")).resolve("retrato.jpg").toFile();
        ImageIO.write(img, "jpg", foto);
        MainPhoto mp = new MainPhoto();
        PainelThumbsSelecao painel = new PainelThumbsSelecao(mp, 1, false, false);
        painel.displayImages(new File[]{foto}, false);
        painel.run();
        return painel.getThumbPanel()[0];
    }

    /** Presses the tile's "Cortar", answers the orientation question and returns the window. */
    static <T extends Window> T abre(ThumbSelecao tile, String resposta, Class<T> tipo) throws Exception {
        // The click below runs via invokeAndWait and opens a modal orientation question. This
        // thread answers it: it polls up to 10 s for a showing dialog with the answer button and
        // clicks it through invokeLater.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 100; i++) {
                for (Window w : Window.getWindows()) {
                    JButton b = w instanceof JDialog && w.isShowing() ? botao((Container) w, resposta) : null;
                    if (b != null) {
                        SwingUtilities.invokeLater(b::doClick);
                        return;
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        t.start();
        SwingUtilities.invokeAndWait(botao(tile, "Cortar")::doClick);
        // Once the click returns, the crop window should already be showing.
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing()) {
                return tipo.cast(w);
            }
        }
        // Always fails, with the window's name in the message.
        assertNotNull(null, tipo.getSimpleName() + " não abriu");
        return null;
    }

    /**
     * Counts pixels with red below 80 in [x0,x1) x [y0,y1).
     */
    private static int escuros(BufferedImage img, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                n += new Color(img.getRGB(x, y)).getRed() < 80 ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Depth-first; the first button whose text matches exactly wins, or null.
     */
    private static JButton botao(Container c, String texto) {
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

    static Object campo(Object o, String nome) {
        try {
            // Only fields declared in the object's own runtime class, not in a superclass.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
