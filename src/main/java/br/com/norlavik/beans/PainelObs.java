/*
 * Edits the order's free-text notes in a dialog that reads and writes the
 * "_informacoes_adicionais" system property. The constructor fills the text area from the
 * property, and Salvar trims and stores the text before closing. Cancelar or closing the window
 * dispose the dialog without touching the property.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

/**
 * Observações do pedido: o texto vai para "_informacoes_adicionais", que HttpClientPs001M2 envia
 * com a OS.
 */
public class PainelObs extends javax.swing.JDialog {

    public PainelObs(PainelThumbsPedido ptp, boolean modal) {
        super(ptp.pk, modal);
        initComponents();
        // Runs after initComponents so the area exists; an absent property shows an empty area.
        jTextArea1.setText(System.getProperty("_informacoes_adicionais", ""));
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jTextArea1 = new javax.swing.JTextArea(8, 40);
        jButtonSalvar = new javax.swing.JButton();
        jButtonCancelar = new javax.swing.JButton();

        // Closing the window acts like Cancelar: the edits are dropped.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Observações do pedido");

        jLabel1.setText("Informações adicionais para o pedido:");
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);

        jButtonSalvar.setText("Salvar");
        jButtonSalvar.addActionListener(evt -> salvar());
        jButtonCancelar.setText("Cancelar");
        jButtonCancelar.addActionListener(evt -> dispose());

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
        getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);
        getContentPane().add(new javax.swing.JScrollPane(jTextArea1), java.awt.BorderLayout.CENTER);
        javax.swing.JPanel sul = new javax.swing.JPanel();
        sul.add(jButtonSalvar);
        sul.add(jButtonCancelar);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));

        pack();
        setLocationRelativeTo(null);
    }

    private void salvar() {
        // Trimmed before saving, so whitespace-only text is stored as an empty string rather than
        // removing the property.
        System.setProperty("_informacoes_adicionais", jTextArea1.getText().trim());
        dispose();
    }

    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonSalvar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextArea jTextArea1;
}
