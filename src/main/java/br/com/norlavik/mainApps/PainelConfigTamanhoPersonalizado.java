/*
 * Asks for the two sides of a custom print size and leaves them as text in the public fields
 * comprimento and altura, for the caller to read once the modal dialog returns. Confirmar, which
 * is also the Enter key, parses both fields and accepts a decimal comma. It stores the values and
 * disposes only when both parse; on a failure it shows a warning and keeps the dialog open.
 * Cancelar and the window's close box both go through cancela, which puts "0" back in both fields
 * before disposing.
 */
package br.com.norlavik.mainApps;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Modal dialog for a custom print size. After it closes, comprimento and altura hold the two sides
 * in cm (decimal point), or "0" when it was cancelled.
 */
public class PainelConfigTamanhoPersonalizado extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at "0", so a caller that reads it without any button being pressed sees the same
     * value as a cancel; confirma replaces it with Double's text form, e.g. 12,5 typed becomes
     * "12.5".
     */
    public String comprimento = "0";
    public String altura = "0";

    private final JTextField campoComprimento = new JTextField(6);
    private final JTextField campoAltura = new JTextField(6);

    public PainelConfigTamanhoPersonalizado(PainelRevelacao parent, boolean modal) {
        super(parent, modal);
        setTitle("Tamanho personalizado");
        // Closing is sent through the listener below rather than a plain hide, so the close box
        // also resets both sides to "0", just as Cancelar does.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancela();
            }
        });

        JPanel campos = new JPanel(new GridLayout(2, 2, 8, 8));
        campos.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
        campos.add(new JLabel("Comprimento (cm):"));
        campos.add(campoComprimento);
        campos.add(new JLabel("Altura (cm):"));
        campos.add(campoAltura);

        JButton btOk = new JButton("Confirmar");
        btOk.addActionListener(evt -> confirma());
        JButton btCancela = new JButton("Cancelar");
        btCancela.addActionListener(evt -> cancela());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btCancela);
        botoes.add(btOk);

        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // Enter pressed in either text field runs confirma.
        getRootPane().setDefaultButton(btOk);
        pack();
        setLocationRelativeTo(parent);
    }

    private void confirma() {
        double c, a;
        try {
            // Trimming and swapping the comma for a point let "12,5" parse as 12.5; empty or
            // non-numeric text throws and is caught below, before either field is touched.
            c = Double.parseDouble(campoComprimento.getText().trim().replace(",", "."));
            a = Double.parseDouble(campoAltura.getText().trim().replace(",", "."));
        } catch (NumberFormatException ex) {
            // Returning here leaves both public fields as they were and the dialog open for
            // another try.
            JOptionPane.showMessageDialog(this, "Informe as medidas em centímetros, ex.: 12,5", "", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // String.valueOf always writes a point, e.g. 12.5 stays "12.5" and 10 becomes "10.0".
        comprimento = String.valueOf(c);
        altura = String.valueOf(a);
        dispose();
    }

    private void cancela() {
        comprimento = "0";
        altura = "0";
        dispose();
    }
}
