/*
 * Preview component used as a JFileChooser accessory. It listens to the chooser's property
 * changes, remembers the file chosen, and loads a thumbnail lazily on the next paint.
 * propertyChange only resets the state and asks for a repaint. paintComponent then calls
 * carregaImagem once per selection, guarded by the carregado flag.
 */
package br.com.norlavik.mainApps;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.imgscalr.Scalr;

/**
 * File chooser accessory that shows a small preview of the selected image.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

    private static final long serialVersionUID = 1L;
    private static final int LADO = 150;
    private Image thumb;
    private File file;
    /**
     * False until the current file has been read; it is set before reading, so a file that fails
     * is tried only once per selection.
     */
    private boolean carregado;

    public ImagePreview(JFileChooser fc) {
        setPreferredSize(new Dimension(LADO + 10, LADO + 10));
        fc.addPropertyChangeListener(this);
    }

    private void carregaImagem() {
        thumb = null;
        carregado = true;
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            BufferedImage img = ImageIO.read(file);
            if (img != null) {
                // Only images wider or taller than 150 px are scaled so that the longer side is
                // 150; smaller ones are drawn at their own size.
                thumb = (img.getWidth() > LADO || img.getHeight() > LADO)
                        ? Scalr.resize(img, Scalr.Method.SPEED, LADO) : img;
            }
        } catch (IOException | RuntimeException | OutOfMemoryError ex) {
            System.err.println("ImagePreview " + file + "  " + ex);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
            file = null;
        } else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
            file = (File) e.getNewValue();
        } else {
            return;
        }
        thumb = null;
        carregado = false;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!carregado) {
            carregaImagem();
        }
        if (thumb != null) {
            // Centres the thumbnail: a 150x100 image in a 160x160 component is drawn at (5, 30);
            // negative offsets are clamped to 0.
            int x = (getWidth() - thumb.getWidth(null)) / 2;
            int y = (getHeight() - thumb.getHeight(null)) / 2;
            g.drawImage(thumb, Math.max(x, 0), Math.max(y, 0), this);
        }
    }
}
