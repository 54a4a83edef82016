/*
 * Builds a prints order from a folder of generated photos and checks what selecting, cropping and
 * resizing write to the order file. carrega writes price, SKU and config files and points the
 * system properties at a temporary home. It then draws each photo as a 3000x2000 solid blue image
 * and loads the folder in thumbnail panel 1, returning its thumbnails in file order. Each order
 * line is split on semicolons and read by position: 1 quantity, 2 size, 11 the file used for the
 * print, 12 the source path, 13 the service and 14 a flag.
 */
package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.mainApps.CalculaCart;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.PainelConfigTamanhoPersonalizado;
import br.com.norlavik.mainApps.PainelRevelacao;
import br.com.norlavik.mainApps.PainelThumbsSelecao;
import br.com.norlavik.mainApps.Propertie;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThumbSelecaoTest {

    @TempDir
    Path home;

    /** Settings as PainelRevelacao writes them for prints, and a folder of photos loaded in panel 1. */
    private ThumbSelecao[] carrega(MainPhoto[] mp, String cor, String... fotos) throws Exception {
        Files.writeString(home.resolve(".indice_price-m2"), "10.2x15.2 = 1.5\n");
        Files.writeString(home.resolve(".indice_sku-m2"), "10.2x15.2 = FT10X15\n");
        // PADRAO_C takes the colour passed in, so the sepia test gets its tone from this line.
        Files.writeString(home.resolve("config"), "SERVICO = rev\nPADRAO_T = 10.2x15.2\nPADRAO_P = Brilhante\n"
                + "PADRAO_C = " + cor + "\nPADRAO_B = Sem borda\nPADRAO_M = Sem margem\nPADRAO_CM = \n"
                + "PADRAO_F = Sem filete\nPADRAO_CF = \nE-MAIL = cliente@example.com\n");
        // The order folder and the order file inside it are both named 77.
        Path os = Files.createDirectories(home.resolve("77"));
        Files.createDirectories(home.resolve("tmp"));
        System.setProperty("pv.user.home", home + File.separator);
        System.setProperty("pv.tmp", home.resolve("tmp") + File.separator);
        System.setProperty("CONFIG", home.resolve("config").toString());
        System.setProperty("PATH_OS", os + File.separator);
        System.setProperty("PEDIDOCFG", os.resolve("77").toString());
        System.setProperty("EMAIL", "cliente@example.com");
        ListaHashMap.produto();

        Path pasta = Files.createDirectories(home.resolve("fotos"));
        File[] arquivos = new File[fotos.length];
        for (int i = 0; i < fotos.length; i++) {
            // A solid colour of known RGB (40, 90, 200) lets the sepia test check a pixel's tone.
            BufferedImage img = new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(40, 90, 200));
            g.fillRect(0, 0, 3000, 2000);
            g.dispose();
            arquivos[i] = pasta.resolve(fotos[i]).toFile();
            // Names not ending in jpg are written as PNG, including .heic names, which are
            // converted next.
            ImageIO.write(img, fotos[i].endsWith("jpg") ? "jpg" : "png", arquivos[i]);
            if (fotos[i].endsWith("heic")) {
                File png = new File(arquivos[i] + ".png");
                // The PNG is moved aside so that the encoder reads it and writes the HEIC under
                // the original name. This needs heif-enc on the PATH and expects exit code 0.
                arquivos[i].renameTo(png);
                assertEquals(0, new ProcessBuilder("heif-enc", "-o", arquivos[i].getPath(), png.getPath()).start().waitFor());
                png.delete();
            }
        }
        System.setProperty("dir_heic", Files.createDirectories(home.resolve("heicTojpg")) + File.separator);
        System.setProperty("apicloudm", "chave-de-teste");
        mp[0] = new MainPhoto();
        PainelThumbsSelecao painel = new PainelThumbsSelecao(mp[0], 1, false, false);
        painel.displayImages(arquivos, false);
        // run is called directly, so the thumbnails are loaded on this thread before getThumbPanel
        // returns them.
        painel.run();
        return painel.getThumbPanel();
    }

    @Test
    void selecionarGravaAsLinhasQueCalculaCartPreca() throws Exception {
        MainPhoto[] mp = new MainPhoto[1];
        ThumbSelecao[] t = carrega(mp, "Original", "mar.jpg", "praia.png", "rio.jpg");
        // Each selection after this takes quantity 2.
        mp[0].setQuant("2");
        t[0].clicaThumb();
        t[1].clicaThumb();
        t[2].clicaThumb();
        // rio is clicked a second time, which must drop its line and its copied file.
        t[2].clicaThumb();

        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        // The PNG photo is stored under a .jpg key with the panel number in front.
        String[] linha = pedido.getVariavel("1-praia.jpg").split(";");
        assertEquals("2", linha[1]);
        assertEquals("10.2x15.2", linha[2]);
        assertEquals(home.resolve("fotos/praia.png").toString(), linha[12]);
        assertEquals("rev", linha[13]);
        assertNotNull(pedido.getVariavel("1-mar.jpg"));
        assertEquals(null, pedido.getVariavel("1-rio.jpg"));
        assertTrue(new File(System.getProperty("PATH_OS") + "1-praia.jpg").exists());
        assertFalse(new File(System.getProperty("PATH_OS") + "1-rio.jpg").exists());

        CalculaCart cart = new CalculaCart();
        cart.calculaCart();
        String[] fotos = cart.getArray().get("10.2x15.2").split(";");
        // Two selected photos at quantity 2 give a count of 4 and a value of 4 x 1.5 = 6.0.
        assertEquals(4.0, Double.parseDouble(fotos[1]));
        assertEquals(6.0, Double.parseDouble(fotos[3]));
    }

    @Test
    void tamanhoPadraoDepoisDoPersonalizadoVoltaARevelacao() throws Exception {
        MainPhoto[] mp = new MainPhoto[1];
        ThumbSelecao[] t = carrega(mp, "Original", "praia.jpg");
        System.setProperty("fator20", "0.0");  // as the login sets them for a customer
        System.setProperty("fator10", "0.0");
        PainelRevelacao rev = new PainelRevelacao(mp[0], true);
        JComboBox<?> tamanho = (JComboBox<?>) PainelCropTest.campo(rev, "comboTamanho");
        // Selecting index 1 opens the custom-size dialog modally and blocks the event thread, so
        // another thread waits for it and fills in the answer.
        new Thread(() -> {  // answers the custom-size dialog with 12,5 x 18
            try {
                PainelConfigTamanhoPersonalizado tp = QrcodePixTest.janela(PainelConfigTamanhoPersonalizado.class);
                SwingUtilities.invokeLater(() -> {
                    ((JTextField) PainelCropTest.campo(tp, "campoComprimento")).setText("12,5");
                    ((JTextField) PainelCropTest.campo(tp, "campoAltura")).setText("18");
                    // The default button confirms the custom size.
                    tp.getRootPane().getDefaultButton().doClick();
                });
            } catch (InterruptedException ex) {
                // the test ends without an answer
            }
        }).start();
        SwingUtilities.invokeAndWait(() -> tamanho.setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> {
            tamanho.setSelectedIndex(2);  // 10x15 (10.2x15.2)
            ((JRadioButton) PainelCropTest.campo(rev, "jRadioPapelB")).doClick();
            ((JButton) PainelCropTest.campo(rev, "btConfirma")).doClick();
        });
        t[0].clicaThumb();
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        // After a standard size is chosen again, the line's service is back to rev.
        assertEquals("rev", pedido.getVariavel("1-praia.jpg").split(";")[13]);
    }

    /** The prints dialog opened again shows the stored size, and keeps a custom size with its price. */
    @Test
    void revelacaoReabertaMostraOTamanhoEGuardaOPersonalizado() throws Exception {
        MainPhoto[] mp = new MainPhoto[1];
        carrega(mp, "Original", "praia.jpg");
        // The price table is replaced and reloaded; ListaHashMap.produto comes after the new file
        // is written.
        Files.writeString(home.resolve(".indice_price-m2"), "20.3x30.5 = 6.78\n10.1x15.1 = 2.00\n20.2x30.4 = 8.08\n");
        ListaHashMap.produto();
        System.setProperty("fator20", "0.0");
        System.setProperty("fator10", "0.0");
        Propertie config = new Propertie();
        config.setFilename(System.getProperty("CONFIG"));
        config.setVariavel("PADRAO_T", "20.3x30.5");
        PainelRevelacao rev = new PainelRevelacao(mp[0], true);
        // The combo shows the short size followed by the exact one in brackets.
        assertEquals("20x30 (20.3x30.5)", ((JComboBox<?>) PainelCropTest.campo(rev, "comboTamanho")).getSelectedItem());

        config.setVariavel("SERVICO", "pers");      // as a 20 x 25 cm custom size leaves it
        config.setVariavel("PADRAO_T", "20.0x25.0");
        config.setVariavel("PADRAO_P", "Fosco");
        // Built only for what its constructor does to the config: it keeps the custom size and
        // stores a price equal to the table's 20.2x30.4 value.
        new PainelRevelacao(mp[0], true);
        assertEquals("20.0x25.0", config.getVariavel("PADRAO_T"));
        // String.format uses the default locale, like the value the test expects the dialog to
        // have written.
        assertEquals(String.format("%,.2f", 8.08), config.getVariavel("PRECO"));
    }

    @Test
    void fotoHeicEntraNoPedidoPelaConversao() throws Exception {
        MainPhoto[] mp = new MainPhoto[1];
        // A HEIC photo goes through the conversion folder set in carrega.
        ThumbSelecao[] t = carrega(mp, "Original", "praia.heic");
        t[0].clicaThumb();
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        // the order panel (CriaImagemIj) reads field 11 with ImageIO, which has no HEIC reader
        assertNotNull(ImageIO.read(new File(pedido.getVariavel("1-praia.jpg").split(";")[11])));
    }

    @Test
    void corteSepiaGravaA300DpiEVoltaAoTile() throws Exception {
        MainPhoto[] mp = new MainPhoto[1];
        ThumbSelecao tile = carrega(mp, "Sepia", "praia.jpg")[0];

        // The crop window opened on the tile with horizontal orientation.
        PainelCropImage crop = PainelCropTest.abre(tile, "Horizontal", PainelCropImage.class);
        // a small zoom, as the window asks, then the cut
        JSlider zoom = (JSlider) PainelCropTest.campo(crop, "jSlider1");
        SwingUtilities.invokeAndWait(() -> zoom.setValue(40));
        SwingUtilities.invokeAndWait(((JButton) PainelCropTest.campo(crop, "btCortar"))::doClick);

        File corte = new File(System.getProperty("PATH_OS") + "1-praia.jpg");
        BufferedImage img = ImageIO.read(corte);
        assertEquals(1795, img.getWidth());   // 15.2 cm at 300 dpi
        assertEquals(1205, img.getHeight());  // 10.2 cm at 300 dpi
        Color c = new Color(img.getRGB(900, 600));
        // The source pixel has blue above green above red; after sepia the order must be red above
        // green above blue.
        assertTrue(c.getRed() > c.getGreen() && c.getGreen() > c.getBlue(), "sepia " + c);
        assertEquals("1795 x 1205", tile.labelResolucao.getText());
        assertTrue(tile.getSelecionado());
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        String[] linha = pedido.getVariavel("1-praia.jpg").split(";");
        // The cut file replaces the source as the print file, and field 14 becomes "s".
        assertEquals(corte.toString(), linha[11]);
        assertEquals("s", linha[14]);
    }
}
