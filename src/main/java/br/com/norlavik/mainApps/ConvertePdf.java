/*
 * Shows a progress dialog with pause-or-continue and cancel buttons while other code processes
 * files. Callers push the progress value, the maximum and the file name through setters that queue
 * each change on the Swing event thread. The count labels and the time estimate read the processed
 * and total counts from the MainPhoto object. The buttons and the window close only change the
 * public abort and pausa_on flags and the timer, which other code can inspect.
 */
package br.com.norlavik.mainApps;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ConvertePdf extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Measures elapsed time for the estimate; it is reset and started on show and stopped while
     * paused.
     */
    Timerr timer = new Timerr();
    public boolean abort = false;
    public boolean pausa_on = false;
    MainPhoto pk;
    JOptionPane erro;
    File[] tfile;

    public ConvertePdf(java.awt.Frame parent, String title, boolean modal, MainPhoto photokiosk) {
        super(parent, title, modal);

        Container telap = getContentPane();
        // With no layout manager, every component is placed by its setBounds pixel rectangle.
        telap.setLayout(null);

        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);

        setTitle(title);

        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 370x210 dialog; on a 1920x1080 screen it lands at (775, 435).
        setLocation((dimension.width - 370) / 2,
                (dimension.height - 210) / 2);
        setSize(370, 210);
        pk = photokiosk;
        erro = new JOptionPane();

        jLabel1 = new JLabel();
        jLabel1.setBounds(20, 20, 300, 30);

        jProgressBar1 = new JProgressBar();
        jProgressBar1.setBounds(20, 60, 325, 20);
        jProgressBar1.setStringPainted(true);
        
        jLabel2 = new JLabel();
        jLabel2.setBounds(20, 90, 110, 30);
        
        jLabel3 = new JLabel();
        jLabel3.setBounds(70, 90, 100, 30);
        
        jLabel4 = new JLabel();
        jLabel4.setBounds(130, 90, 240, 30);

        jButton1 = new JButton();
        jButton1.setBounds(60, 130, 130, 30);
        jButton2 = new JButton();
        jButton2.setBounds(200, 130, 130, 30);

        // Closing only sets the flags, and DISPOSE_ON_CLOSE still disposes the window.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                fecha();
            }
        });

        telap.add (jLabel1);
        telap.add(jProgressBar1);
        telap.add(jLabel2);

        jButton1.setIcon(new ImageIcon(getClass().getResource(
                "/br/com/norlavik/imagens/pause.png")));
        // Any text other than "Continua" takes the pause branch in btContinua, so the first click
        // pauses.
        jButton1.setText("Continuar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btContinua();
            }
        });
        telap.add(jButton1);

        jButton2.setIcon(new ImageIcon(getClass().getResource(
                "/br/com/norlavik/imagens/stop.png")));
        jButton2.setText("Cancelar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btAborta();
            }
        });
        telap.add(jButton2);
        telap.add(jLabel3);
        telap.add(jLabel4);

    }

    private void fecha() {
        pausa_on = false;
        abort = true;
    }

    private void btAborta() {
        pausa_on = false;
        abort = true;
        // Hides without disposing, so setVisivel(true) can show the same dialog again.
        setVisivel(false);
    }

    // Toggles between paused and running, switching the button text and icon
    private void btContinua() {
        if (jButton1.getText().equals("Continua")) {
            timer.start();
            jButton1.setText("Pausa");
            jButton1.setIcon(new ImageIcon(getClass().getResource(
                    "/br/com/norlavik/imagens/pause.png")));
            pausa_on = false;

        } else {
            timer.stop();
            jButton1.setText("Continua");
            jButton1.setIcon(new ImageIcon(getClass().getResource(
                    "/br/com/norlavik/imagens/play.png")));
            pausa_on = true;
        }
    }

    /**
     * invokeLater lets worker threads call these setters, since Swing components must only be
     * changed on the event thread.
     */
    public void setProgressValue(final int val) {
        SwingUtilities.invokeLater(() -> {
            jProgressBar1.setValue(val);
        });

    }

    public void setProgressMax(final int max) {
        SwingUtilities.invokeLater(() -> {
            jProgressBar1.setMaximum(max);
        });
    }

    public void setLabel1(final String arquivo) {
        SwingUtilities.invokeLater(() -> {
            jLabel1.setText(arquivo);
        });

    }

    public void setLabel2() {
        SwingUtilities.invokeLater(() -> {
            // pk.is is read when the queued task runs, not when this method is called.
            jLabel2.setText(pk.is + " ");
        });

    }
    public void setLabel3() {
        SwingUtilities.invokeLater(() -> {
            jLabel3.setText("de "+pk.totalfile);
        });
        
    }

    public void fimSelecao() {

        SwingUtilities.invokeLater(() -> {
            if (abort) {
                jProgressBar1.repaint();
            }

            jLabel4.setText("Tempo estimado ");

            // Projects the total time from the elapsed time per processed file
            long currentMs = timer.getMillis();
            // pk.is must be non-zero, or the long division throws ArithmeticException. With 10
            // files, 4 done and 60000 ms elapsed, totalMs is 150000 and 90 seconds remain, shown
            // as 0:01:30.
            long totalMs = (pk.totalfile * currentMs / pk.is);

            int totalSeconds = (int) (totalMs - currentMs) / 1000;
            jLabel4.setText("Tempo estimado " + timerFormat(totalSeconds));
        });
    }

    /**
     * Showing resets the labels to placeholders and the progress to 0 with maximum pk.totalfile,
     * then restarts the timer; hiding changes nothing else. For a modal dialog, setVisible(true)
     * blocks the caller until the dialog is hidden.
     */
    public void setVisivel(boolean visible) {
        if (visible) {
            jButton1.setText("Pausa");
            jLabel1.setText("11");
            jLabel2.setText("22");
            jLabel3.setText("33");
            jLabel4.setText("44");
            jProgressBar1.setValue(0);
            jProgressBar1.setMaximum(pk.totalfile);
            timer.reset();
            timer.start();
        }

        setVisible(visible);
    }

    /**
     * Hours are not padded: 3725 seconds gives 1:02:05.
     */
    public static String timerFormat(int secs) {
        String formatTime;
        int hours = secs / 3600;
        int minutes = (secs % 3600) / 60;
        int seconds = secs % 60;

        formatTime = "" + hours + ":"
                + twoDigits(minutes) + ":"
                + twoDigits(seconds);

        return formatTime;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 becomes "07".
     */
    private static String twoDigits(int x) {
        String retorna;
        if (x < 10) {
            retorna = "0" + x;
        } else {
            retorna = "" + x;
        }
        return retorna;
    }

    /**
     * These public fields are built in the constructor, and outside code may touch them directly.
     */
    public JButton jButton1;
    public JButton jButton2;
    public JLabel jLabel1;
    public JLabel jLabel2;
    public JLabel jLabel3;
    public JLabel jLabel4;
    
    public JProgressBar jProgressBar1;
}
