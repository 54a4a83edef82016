/*
 * Opens a fixed-size window, centred on the screen, that shows the quick-guide image from the
 * class's resources at the top of its content pane.
 */
package br.com.norlavik.mainApps;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class GuiaRapido extends JFrame {

    private static final long serialVersionUID = 1L;

    public JLabel info;

    public GuiaRapido() {
        Container tela = getContentPane();

        setSize(750, 540);
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Centring example: on a 1920×1080 screen the window's corner lands at (585, 270).
        setLocation(
                (dimension.width - 750) / 2, (dimension.height - 540) / 2);

        setBackground(Color.blue);
        final ImageIcon imagem = new ImageIcon(getClass().getResource("image/guia rapido.jpg"));

        info = new JLabel(imagem);

        tela.add(info, BorderLayout.NORTH);
        setVisible(true);
    }

    /**
     * Calling this constructor always throws UnsupportedOperationException.
     */
    GuiaRapido(Object object, String feche_para_continuar, boolean b) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
