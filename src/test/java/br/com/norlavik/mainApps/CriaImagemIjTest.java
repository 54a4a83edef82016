/*
 * Renders a plain blue 2400 x 1600 JPEG through newImg at the 10.2x15.2 size in Sepia, then checks
 * the output size and tone.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CriaImagemIjTest {

    @TempDir
    Path dir;

    @Test
    void fotoEmSepiaNoTamanho10x15() throws Exception {
        BufferedImage foto = new BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = foto.createGraphics();
        g.setColor(new Color(40, 90, 200));
        g.fillRect(0, 0, 2400, 1600);
        g.dispose();
        File f = dir.resolve("ceu.jpg").toFile();
        ImageIO.write(foto, "jpg", f);

        BufferedImage img = new CriaImagemIj().newImg(f.getPath(), "10.2x15.2", "Sepia", "Sem margem", "",
                "Sem borda", "Sem filete", "", "D", null, false, 0);

        // the print table's 10.2x15.2 at full bleed: 1930 x 1314 px
        assertEquals(1930, img.getWidth());
        assertEquals(1314, img.getHeight());
        // This is the centre pixel of the 1930 x 1314 result. The source was blue (40, 90, 200),
        // so red above green above blue, with red at least 31 over blue, shows that the sepia tone
        // replaced the colour.
        Color c = new Color(img.getRGB(965, 657));
        assertTrue(c.getRed() > c.getGreen() && c.getGreen() > c.getBlue() && c.getRed() - c.getBlue() > 30,
                "sépia: " + c);
    }
}
