/*
 * Shows a cart summary given as html in a white, top-aligned label inside a scroll pane, with one
 * Fechar button that disposes the dialog. The owner window is the panel's pk field, so the dialog
 * opens over that window. setTexto can be called before or after the dialog is shown, and a null
 * or empty text falls back to an empty-cart message.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

/**
 * Resumo do carrinho (código, descrição, quantidade, unitário, total) montado por CreateCart.
 */
public class CarrinhoCompra extends javax.swing.JDialog {

    public CarrinhoCompra(PainelThumbsPedido ptp, boolean modal) {
        super(ptp.pk, modal);
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jButtonFechar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Carrinho de compra");

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setOpaque(true);
        // Top alignment keeps a short table at the top of the scroll area instead of centred in
        // the white label.
        jLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jScrollPane1.setViewportView(jLabel1);
        // Each wheel or arrow step moves 16 pixels, so long tables scroll at a usable pace inside
        // the label viewport.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(16);

        jButtonFechar.setText("Fechar");
        // Fechar only disposes; the dialog keeps no state for the caller to read.
        jButtonFechar.addActionListener(evt -> dispose());

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel sul = new javax.swing.JPanel();
        sul.add(jButtonFechar);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);

        setSize(660, 450);
        setLocationRelativeTo(null);
    }

    /**
     * O texto vem em html (a tabela de CreateCart); sem resumo mostra o carrinho vazio.
     */
    public void setTexto(String html) {
        if (html == null || html.isEmpty()) {
            html = "<html><font size='4'>Carrinho vazio.</font></html>";
        }
        jLabel1.setText(html);
    }

    private javax.swing.JButton jButtonFechar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
}
