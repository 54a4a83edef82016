/*
 * Shows a fixed-layout progress dialog for a photo selection run driven by the MainPhoto passed
 * in. setVisivel(true) resets the labels, bar and timer, then calls pk.selecionaTodas() and starts
 * pk.selecionaThread. The public setters queue their widget updates with
 * SwingUtilities.invokeLater, so they can be called from any thread, and they read counters such
 * as is and totalfile from pk. The buttons and the window close only change the public abort and
 * pausa_on flags, the Timerr, and pk's quantity.
 */
package br.com.norlavik.mainApps;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressSelecao extends JDialog {

	private static final long serialVersionUID = 1L;
	public ProgressSelecao(Frame owner, String title, boolean modal, MainPhoto photokiosk) {
        super(owner, title, modal);
        Container telap = getContentPane();
        telap.setLayout(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(title);
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 370x220 window on the screen; on a 1920x1080 screen the corner lands at
        // (775, 430).
        setLocation((dimension.width - 370) / 2, (dimension.height - 220) / 2);
        setSize(370, 220);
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
        
        // Closing the window sets pk's quantity to "1" and raises abort; DISPOSE_ON_CLOSE then
        // disposes the dialog.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                pk.setQuant("1");
                fecha();
            }
        });
        
        telap.add(jLabel1);
        telap.add(jProgressBar1);
        telap.add(jLabel2);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/pause.png")));
        jButton1.setText("Continuar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btContinua();
            }
        });
        
        telap.add(jButton1);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/stop.png")));
        jButton2.setText("Cancelar");
        jButton2.addActionListener(new ActionListener() {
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
        setVisivel(false);
    }

    private void btContinua() {
        // Any label other than "Continua" counts as running. Such a click stops the timer,
        // switches to "Continua" with the play icon and sets pausa_on. The next click restarts the
        // timer and clears pausa_on. Paused time is therefore left out of timer.getMillis().
        // Because setVisivel shows "Pausa", the first click after opening always pauses.
        if (jButton1.getText().equals("Continua")) {
            timer.start();
            jButton1.setText("Pausa");
            jButton1.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/pause.png")));
            pausa_on = false;
        } else {
            timer.stop();
            jButton1.setText("Continua");
            jButton1.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/play.png")));
            pausa_on = true;
        }
    }
    
    /**
     * This setter and the ones below only queue the change on the event dispatch thread, so
     * repeated calls apply in order but not at once.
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

    public void setLabel1(String arquivo) {
        SwingUtilities.invokeLater(() -> {
            jLabel1.setText(arquivo);
        });
    }

    /**
     * pk.is is read when the queued task runs, not when setLabel2 is called.
     */
    public void setLabel2() {
        SwingUtilities.invokeLater(() -> {
            jLabel2.setText(pk.is + " ");
        });
    }

    public void setLabel3() {
        SwingUtilities.invokeLater(() -> {
            jLabel3.setText("de " + pk.totalfile);
        });
    }

    public void fimSelecao() {
        SwingUtilities.invokeLater(() -> {
            if (abort == true) {
            	jProgressBar1.repaint();
            }
            jLabel4.setText("Tempo estimado ");
            // Remaining time scales elapsed running time by totalfile/is. For 100 files, 25 done
            // and 30000 ms elapsed, totalMillis is 120000 and secsLeft is (120000 - 30000) / 1000
            // = 90, shown as "0:01:30". The int cast applies before the division by 1000.
            long elapsed = timer.getMillis();
            
            long totalMillis = pk.totalfile * elapsed / pk.is;
            int secsLeft = (int) (totalMillis - elapsed) / 1000;
            
            jLabel4.setText("Tempo estimado " + timerFormat(secsLeft));
            
        });
    }

    /**
     * Showing resets every label, the bar (maximum = pk.totalfile) and the timer before the
     * selection thread starts. Hiding only calls setVisible(false), leaving state and timer
     * untouched.
     */
    public void setVisivel(boolean visivel) {
    
        if (visivel) {
            jButton1.setText("Pausa");
            jLabel1.setText("");
            jLabel2.setText("");
            jLabel3.setText("");
            jLabel4.setText("");
            jProgressBar1.setValue(0);
            jProgressBar1.setMaximum(pk.totalfile);
            timer.reset();
            timer.start();
            pk.selecionaTodas(); 
            pk.selecionaThread.start();
        }
        setVisible(visivel);
    }

    /**
     * Hours are not padded; minutes and seconds always are, so 3725 seconds gives "1:02:05".
     */
    public static String timerFormat(int secs) {
        int hours = secs / 3600,
                remainder = secs % 3600,
                minutes = remainder / 60,
                seconds = remainder % 60;
        return ("" + hours + ":"
                + twoDigits(minutes) + ":"
                + twoDigits(seconds));
    }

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
     * Measures only unpaused time, because btContinua stops and restarts it.
     */
    Timerr timer = new Timerr();
    /**
     * Set by Cancel and by window close; nothing in this class clears it.
     */
    public boolean abort = false;
	public boolean pausa_on = false;
	MainPhoto pk;
    JOptionPane erro;

    File[] tfile;

    //Declara os objetos usados no programa
    public JButton jButton1;
    public JButton jButton2;
    public JLabel jLabel1;
    public JLabel jLabel2;
    public JLabel jLabel3;
    public JLabel jLabel4;
    public JProgressBar jProgressBar1;
    
    // FIM - Fim da declaração dos objetos

	
}
