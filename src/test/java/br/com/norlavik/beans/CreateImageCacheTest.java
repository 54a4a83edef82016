package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CreateImageCacheTest {

    @TempDir
    Path dir;

    @Test
    void heicViraJpegDoCache() throws Exception {
        // Left half red, right half blue, so the cache shows whether the image was flipped or
        // shifted.
        BufferedImage foto = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = foto.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 320, 480);
        g.setColor(Color.BLUE);
        g.fillRect(320, 0, 320, 480);
        g.dispose();
        File png = dir.resolve("praia.png").toFile();
        ImageIO.write(foto, "png", png);
        Path heic = dir.resolve("praia.heic");
        // Needs heif-enc on the PATH. Its exit code must be 0, and its merged output is the
        // failure message.
        Process p = new ProcessBuilder("heif-enc", "-q", "90", "-o", heic.toString(), png.getPath())
                .redirectErrorStream(true).start();
        String saida = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), saida);
        Path heicDir = Files.createDirectories(dir.resolve("heicTojpg"));
        // Ends with a separator. The converted JPEG is expected there under the source's base name
        // (praia.jpg, checked below).
        System.setProperty("dir_heic", heicDir + File.separator);
        System.setProperty("apicloudm", "chave-de-teste");

        File cache = dir.resolve("praia-cache.jpg").toFile();
        assertTrue(new CreateImageCache().createImageCache(heic.toString(), cache.getPath(), 320, 240));

        BufferedImage img = ImageIO.read(cache);
        assertEquals(320, img.getWidth());
        assertEquals(240, img.getHeight());
        // (80,120) and (240,120) are the centres of the left and right halves of the 320x240
        // cache.
        Color esq = new Color(img.getRGB(80, 120)), dire = new Color(img.getRGB(240, 120));
        assertTrue(esq.getRed() > 200 && esq.getBlue() < 60, "esquerda " + esq);
        assertTrue(dire.getBlue() > 200 && dire.getRed() < 60, "direita " + dire);
        assertTrue(heicDir.resolve("praia.jpg").toFile().isFile());

        // a second read comes from the converted JPEG kept in dir_heic, with no conversion
        System.clearProperty("apicloudm");
        assertTrue(new CreateImageCache().createImageCache(heic.toString(), cache.getPath(), 320, 240));
    }
}
