package br.com.norlavik.mainApps;

import java.awt.image.BufferedImage;

/**
 * Sepia toning for the "Sepia" colour option: each pixel becomes its luminance warmed towards
 * brown (red and green raised, blue lowered by the intensity). The result is opaque RGB, ready to
 * be written as JPEG.
 */
public class Sepia {

    /** how far red (twice) and green (once) are raised above the grey */
    private static final int PROFUNDIDADE = 20;

    /**
     * @param img imagem de origem (não é alterada)
     * @param intensidade quanto o azul desce abaixo do cinza (0 = tom suave)
     * @return nova imagem em sépia
     */
    public static BufferedImage toSepia(BufferedImage img, int intensidade) {
        int w = img.getWidth();
        int h = img.getHeight();
        BufferedImage sepia = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // One row buffer is reused for every line, so rows are read and written whole.
        int[] linha = new int[w];
        for (int y = 0; y < h; y++) {
            // getRGB returns default ARGB whatever the source type. Alpha is dropped, because the
            // target is TYPE_INT_RGB.
            img.getRGB(0, y, w, 1, linha, 0, w);
            for (int x = 0; x < w; x++) {
                int p = linha[x];
                int r = (p >> 16) & 0xff;
                int g = (p >> 8) & 0xff;
                int b = p & 0xff;
                // Luminance in integer thousandths, never above 255. Example: (200, 100, 50) gives
                // 124200 / 1000 = 124.
                int cinza = (r * 299 + g * 587 + b * 114) / 1000;
                // Continuing with intensidade 20: r = 164, g = 144, b = 104.
                r = limita(cinza + PROFUNDIDADE * 2);
                g = limita(cinza + PROFUNDIDADE);
                // A negative intensidade raises blue instead. limita keeps it in range.
                b = limita(cinza - intensidade);
                linha[x] = (r << 16) | (g << 8) | b;
            }
            sepia.setRGB(0, y, w, 1, linha, 0, w);
        }
        return sepia;
    }

    /**
     * Each channel must stay within 0..255, or it would spill into its neighbour's bits when
     * packed.
     */
    private static int limita(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
