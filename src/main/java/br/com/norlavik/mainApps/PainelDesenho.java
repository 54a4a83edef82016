package br.com.norlavik.mainApps;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Drawn icons for the crop windows.
 */
public class PainelDesenho {

    private static final int LADO = 550;
    private static final Color FUNDO = new Color(64, 64, 64);

    /**
     * The crop mask: a 550 x 550 icon, opaque outside a centred w x h window that is left clear, so
     * only the part of the photo that will be cut shows through.
     */
    public static Icon RETANGULOCUSTOM(int w, int h) {
        // Clamped to 0..550 so the clear window stays inside the icon, e.g. w = 600 gives 550 and
        // w = -5 gives 0.
        w = Math.max(0, Math.min(w, LADO));
        h = Math.max(0, Math.min(h, LADO));
        BufferedImage mascara = new BufferedImage(LADO, LADO, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = mascara.createGraphics();
        g.setColor(FUNDO);
        g.fillRect(0, 0, LADO, LADO);
        // Integer centring: w = 300 gives x = 125. When w = 301, x = 124 and the right margin is
        // 125.
        int x = (LADO - w) / 2;
        int y = (LADO - h) / 2;
        // Clear writes transparent pixels instead of painting over the grey.
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(x, y, w, h);
        g.dispose();
        return new ImageIcon(mascara);
    }
}
