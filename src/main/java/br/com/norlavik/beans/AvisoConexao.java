package br.com.norlavik.beans;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Non-modal notice shown while the kiosk talks to a server. avisoConexao(kind, max) prepares it:
 * kind 1 = connection / upload (order created, files sent), 2 = order status update; max 0 gives
 * a busy bar, max > 0 a progress bar of max steps (the files of an upload), which is shown at
 * once and advanced with setValor. The window is built on first use; with no display the texts
 * go to the error output.
 */
public class AvisoConexao {

    private JDialog janela;
    private JLabel texto;
    private JProgressBar barra;

    /**
     * Built once. With no display janela stays null, so every method below does nothing, except
     * setTexto, which prints to the error output.
     */
    private void cria() {
        if (janela != null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        janela = new JDialog();
        janela.setModal(false);
        janela.setAlwaysOnTop(true);
        // The user cannot close the notice; only fecha hides it.
        janela.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        texto = new JLabel(" ", SwingConstants.CENTER);
        barra = new JProgressBar();
        barra.setStringPainted(false);
        JPanel margem = new JPanel(new BorderLayout(0, 10));
        margem.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
        margem.add(texto, BorderLayout.CENTER);
        margem.add(barra, BorderLayout.SOUTH);
        janela.getContentPane().add(margem);
        janela.setPreferredSize(new Dimension(420, 110));
        janela.pack();
        janela.setLocationRelativeTo(null);
    }

    public void avisoConexao(int kind, int max) {
        cria();
        if (janela == null) {
            return;
        }
        // Callers may be worker threads, so the Swing components are changed on the event thread.
        SwingUtilities.invokeLater(() -> {
            janela.setTitle(kind == 2 ? "Atualizando pedido" : "Conexão com o servidor");
            if (max > 0) {
                barra.setIndeterminate(false);
                barra.setMinimum(0);
                barra.setMaximum(max);
                barra.setValue(0);
                barra.setStringPainted(true);
                texto.setText("Enviando " + max + " arquivo(s) ...");
                // Only the progress form shows itself. The busy form waits for setVisible.
                janela.setVisible(true);
            } else {
                barra.setStringPainted(false);
                barra.setIndeterminate(true);
            }
        });
    }

    public void setVisible() {
        cria();
        if (janela != null) {
            SwingUtilities.invokeLater(() -> janela.setVisible(true));
        }
    }

    public void setTexto(String t) {
        // This method does not build the window. Before the first avisoConexao or setVisible, the
        // text goes to the error output even when a display exists.
        if (janela == null) {
            System.err.println("Aviso: " + t);
            return;
        }
        SwingUtilities.invokeLater(() -> texto.setText(t));
    }

    public void setValor(int v) {
        if (janela != null) {
            SwingUtilities.invokeLater(() -> barra.setValue(v));
        }
    }

    public void fecha() {
        if (janela != null) {
            SwingUtilities.invokeLater(() -> janela.setVisible(false));
        }
    }
}
