package br.com.norlavik.beans;

import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;

/**
 * Dialog for choosing the binding options of a photo album: lamination, case (estojo) and cover.
 */
public class PainelFormEncad extends javax.swing.JDialog {

    /**
     * Running total of the order. Every handler removes its old amount by passing the negative,
     * then adds the new amount, so the order stays correct only if each pair is kept.
     */
    MainPhoto pk;
    /**
     * Divisor applied to every list price read from ListaHashMap. It starts at 1.0, so prices are
     * used as read.
     */
    double fator = 1.0;
    private Propertie properties;
    /**
     * Number of sheets. Lamination is charged per sheet, so zero sheets makes lamination cost
     * nothing.
     */
    private int qlaminas = 0;
    /**
     * Size suffix added after a one-letter service prefix to form the price key, for example "v" +
     * tamanho.
     */
    private String tamanho;
    /**
     * Cost of each option currently in the order. subtotal adds eleven of these and leaves out
     * a01, which is only added to or taken from pk.
     */
    double subtotal = 0, rev = 0, mio = 0, lam = 0, capa = 0, cant = 0, corte = 0, bord = 0, est = 0, fest = 0, 
            acric = 0, acrie = 0, a01 = 0;

    /**
     * Clears the lamination charge. The order line still records the service "-" with quantity 0.
     */
    private void jRadioSemLaminacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioSemLaminacaoActionPerformed
        // The same Propertie object writes both the binding choices (CONFIG_ENCAD) and the order
        // lines (PEDIDOCFG). Each write must come after setFilename for its file.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            properties.setVariavel("LAMINACAO FOTO", "sem laminação");
            // This must run before lam is reset, or the old lamination amount stays in pk's total.
            pk.setInfoText4(lam * -1);
            lam = 0;
            vlLaminacao.setText("  R$  " + String.format("%,.2f", lam));
            jLabelLam.setText("  R$  " + String.format("%,.2f", lam));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            String name = "laminacao";
            // lam is zero at this point, so this adds nothing. It keeps the subtract-then-add
            // pairing.
            pk.setInfoText4(lam);
            String servico = "-";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            // The order line has a fixed number of ";"-separated fields: quantity, service key,
            // eleven "-" placeholders, "encad", "-". All handlers must keep the same count.
            properties.setVariavelEscolha(name, ";0;"+servico+";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioSemLaminacaoActionPerformed

    /**
     * Glossy lamination: unit price of key "v"+tamanho times the number of sheets.
     */
    private void jRadioLaminacaoBrilhanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioLaminacaoBrilhanteActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO FOTO", "brilhante");
        // Takes the previous lamination amount out of pk before lam is overwritten below.
        pk.setInfoText4(lam * -1);
        String servico = "v" + tamanho;
        // The price comes back as text. Double.parseDouble throws if the key has no numeric price,
        // and then nothing below runs.
        String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
       
            // Example: price "2.50", fator 1.0 and 20 sheets give lam = 50.00.
            lam = valor * qlaminas;
            // "%,.2f" uses the default locale, so 1234.5 shows as "1,234.50" or "1.234,50"
            // depending on the machine.
            vlLaminacao.setText("  R$  " + String.format("%,.2f", lam));
            jLabelLam.setText("  R$  " + String.format("%,.2f", lam));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            pk.setInfoText4(lam);
            String name = "laminacao";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";" + qlaminas + ";" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioLaminacaoBrilhanteActionPerformed

    /**
     * Matte lamination. It matches the glossy handler except for the price prefix "f".
     */
    private void jRadioLaminacaoFoscaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioLaminacaoFoscaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO FOTO", "fosca");
        pk.setInfoText4(lam * -1);
        String servico = "f" + tamanho;
        String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        
            lam = valor * qlaminas;
            vlLaminacao.setText("  R$  " + String.format("%,.2f", lam));
            jLabelLam.setText("  R$  " + String.format("%,.2f", lam));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            pk.setInfoText4(lam);
            String name = "laminacao";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";" + qlaminas + ";" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioLaminacaoFoscaActionPerformed
  
    /**
     * Removes the case and disables and clears the case sub-options (photo, acrylic, lining) and
     * their charges.
     */
    private void jRadioSemEstojoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioSemEstojoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "sem estojo");
        properties.setVariavel("MATERIAL DO ESTOJO", "");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jPanelFotoEstojo.setEnabled(true);
        grupoFotoEstojo.clearSelection();
        jRadioComFotoEstojo.setEnabled(false);
        jRadioSemFotoEstojo.setEnabled(false);
        jPanelAcrilicoEstojo.setEnabled(true);
        grupoAcrilicoEstojo.clearSelection();
        jRadioComAcrilicoEstojo.setEnabled(false);
        jRadioSemAcrilicoEstojo.setEnabled(false);
        // The detail colour buttons are cleared only when cant is zero, so a nonzero cant keeps
        // that choice available.
        if (cant == 0)
            {
                grupoDetalheEstojo.clearSelection();
                jRadioDetalhePrata.setEnabled(false);
                jRadioDetalheDourado.setEnabled(false);
            }
        
        jComboBoxRevestimentoEstojo.setEnabled(false);
        
            // Only a positive charge is reversed. Flipping the sign lets setInfoText4 subtract it
            // from pk before the field is zeroed.
            if(fest>0)
            {
                fest = fest * -1;
                String name = "bordado";
                pk.setInfoText4(fest);
                properties.setFilename(System.getProperty("PEDIDOCFG"));
                // Sends quantity 1 with no service key under this name, replacing the entry
                // written earlier.
                properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
                fest = 0;
                vlFoto.setText("  R$  " + String.format("%,.2f", fest));
                jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
                // Recomputed after each removal so the label matches the fields at every step.
                subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            }
            if(acrie>0)
            {
                acrie = acrie * -1;
                String name = "bordado";
                pk.setInfoText4(acrie);
                //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                properties.setFilename(System.getProperty("PEDIDOCFG"));
                properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
                acrie = 0;
                vlAcrilico.setText("  R$  " + String.format("%,.2f", acrie));
                jLabelAcr.setText("  R$  " + String.format("%,.2f", acrie));
                subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            }
            // Reverses the case price itself, after the photo and acrylic extras.
            if(est>0)
            {
                est = est * -1;
                String name = "estojo";
                pk.setInfoText4(est);
                //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                properties.setFilename(System.getProperty("PEDIDOCFG"));
                properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
                est = 0;
                vlEstojo.setText("  R$  " + String.format("%,.2f", est));
                jLabelEst.setText("  R$  " + String.format("%,.2f", est));
                subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            }
            labelImagemEstojo.setIcon(null);
        
    }//GEN-LAST:event_jRadioSemEstojoActionPerformed

    /**
     * Case with handle. The extras are enabled and then reset through doClick.
     */
    private void jRadioComAlcaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioComAlcaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "com alça");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        // doClick fires the "no photo" handler, so its charge is cleared before the case price is
        // set.
        jRadioSemFotoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        // Likewise fires the "no acrylic" handler to clear that charge.
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);;
        jComboBoxRevestimentoEstojo.setEnabled(true);
        
            // Removes the previous case price, with or without handle, so switching between the
            // two never charges twice.
            pk.setInfoText4(est * -1);
            // Case price key is "j"+tamanho. The quantity on the order line is always 1.
            String servico = "j" + tamanho;
            String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
            double valor = Double.parseDouble(tipo) / fator;
            est = valor;
            vlEstojo.setText("  R$  " + String.format("%,.2f", est));
            jLabelEst.setText("  R$  " + String.format("%,.2f", est));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            // valor equals est here, so pk gets back exactly what the label shows.
            pk.setInfoText4(valor);
            String name = "estojo";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioComAlcaActionPerformed

    /**
     * Case without handle. It matches the handler above except for the price key prefix "k".
     */
    private void jRadioSemAlcaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioSemAlcaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "sem alça");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);;
        jComboBoxRevestimentoEstojo.setEnabled(true);
        
            
            pk.setInfoText4(est * -1);
            String servico = "k" + tamanho;
            String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
            double valor = Double.parseDouble(tipo) / fator;
            est = valor;
            vlEstojo.setText("  R$  " + String.format("%,.2f", est));
            jLabelEst.setText("  R$  " + String.format("%,.2f", est));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            pk.setInfoText4(valor);
            String name = "estojo";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");    
    }//GEN-LAST:event_jRadioSemAlcaActionPerformed

    /**
     * Embossed cover: the initials field is enabled, while names, the combo and cover lamination
     * are disabled.
     */
    private void jRadioCapaAltoRelevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioCapaAltoRelevoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "alto relevo");
        properties.setVariavel("LAMINACAO CAPA", "");
            properties.setVariavel("INICIAIS", jTextFieldIniciais.getText());
            jTextFieldIniciais.setText(jTextFieldIniciais.getText());
            jLabelIniciais.setEnabled(true);
                jTextFieldIniciais.setEnabled(true);
                jComboBox1.setEnabled(false);
                jLabelOu.setEnabled(false);
            properties.setVariavel("NOMES", "");
            jTextFieldNomes.setText(null);
            jLabelNomes.setEnabled(false);
                jTextFieldNomes.setEnabled(false);
        grupoLaminacaoCapa.clearSelection();
        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        
                    // Embroidery cannot go with this cover. Its charge is taken out of pk and its
                    // order entry is deleted before the cover price is set.
                    if(bord>0)
                    {
                        bord = bord * -1;
                        pk.setInfoText4(bord);
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        properties.setVariavelApaga("bordado", "");
                        bord = 0;
                        vlBordado.setText("  R$  " + String.format("%,.2f", bord));
                        jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
                    }
                    // The a01 charge is taken out of pk and its "fotojanela" order entry is
                    // deleted. a01 is never part of subtotal.
                    if(a01>0)
                    {
                        a01 = a01 * -1;
                        pk.setInfoText4(a01);
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        properties.setVariavelApaga("fotojanela", "");
                        a01 = 0;
                    }
                    // Removes the previous cover price before capa is replaced.
                    pk.setInfoText4(capa * -1);
                    // Both cover handlers read the same key "b"+tamanho, so switching between them
                    // leaves the price the same.
                    String servico = "b" + tamanho;
                    String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
                    double valor = Double.parseDouble(tipo) / fator;
                    capa = valor;
                    vlCapa.setText("  R$  " + String.format("%,.2f", capa));
                    jLabel23.setText("  R$  " + String.format("%,.2f", capa));
                    // bord is already zero here, so removed embroidery no longer counts.
                    subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                    jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
                    jRadioLamCapaF.setEnabled(false);
                    jRadioLamCapaB.setEnabled(false);
                    jComboBoxRevestimentoCapa.setEnabled(true);
                    labelImagemCapa.setIcon(null);
                    String name = "capa";
                    pk.setInfoText4(capa);

                    //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                    properties.setFilename(System.getProperty("PEDIDOCFG"));
                    properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaAltoRelevoActionPerformed

    /**
     * Plain cover: initials, names, the combo and cover lamination are all disabled and cleared.
     */
    private void jRadioCapaLTecidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioCapaLTecidoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "lisa");
        properties.setVariavel("LAMINACAO CAPA", "");
            grupoLaminacaoCapa.clearSelection();
            jRadioLamCapaF.setEnabled(false);
            jRadioLamCapaB.setEnabled(false);
        properties.setVariavel("INICIAIS", "");
            jTextFieldIniciais.setText(null);
            jLabelIniciais.setEnabled(false);
                jTextFieldIniciais.setEnabled(false);
        properties.setVariavel("NOMES", "");
            jTextFieldNomes.setText(null);
            jLabelNomes.setEnabled(false);
                jTextFieldNomes.setEnabled(false);
                jLabelOu.setEnabled(false);
                jComboBox1.setEnabled(false);
                // Same embroidery removal as for the embossed cover.
                if(bord>0)
                    {
                        bord = bord * -1;
                        
                        pk.setInfoText4(bord);
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        properties.setVariavelApaga("bordado", "");
                        bord = 0;
                        vlBordado.setText("  R$  " + String.format("%,.2f", bord));
                        jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
                    }
                    // Same a01 removal as for the embossed cover.
                    if(a01>0)
                    {
                        a01 = a01 * -1;
                        pk.setInfoText4(a01);
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        properties.setVariavelApaga("fotojanela", "");
                        a01 = 0;
                    }
                    pk.setInfoText4(capa * -1);
                    String servico = "b" + tamanho;
                    String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
                    double valor = Double.parseDouble(tipo) / fator;
                    capa = valor;
                    vlCapa.setText("  R$  " + String.format("%,.2f", capa));
                    jLabel23.setText("  R$  " + String.format("%,.2f", capa));
                    subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                    jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
                    jRadioLamCapaF.setEnabled(false);
                    jRadioLamCapaB.setEnabled(false);
                    jComboBoxRevestimentoCapa.setEnabled(true);
                    labelImagemCapa.setIcon(null);
                    // The combo was enabled just above, so this branch always runs.
                    if(jComboBoxRevestimentoCapa.isEnabled())
                    {
                        // re-fires the combo's action for the current selection
                        jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
                    }
                    
                    String name = "capa";
                    pk.setInfoText4(capa);

                    //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                    properties.setFilename(System.getProperty("PEDIDOCFG"));
                    // Writes the cover line with quantity 1. Under the same name, it takes the
                    // place of any earlier cover entry.
                    properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaLTecidoActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup grupoAcrilicoEstojo;
    private javax.swing.ButtonGroup grupoDetalheEstojo;
    private javax.swing.ButtonGroup grupoFotoEstojo;
    private javax.swing.ButtonGroup grupoLaminacaoCapa;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JComboBox jComboBoxRevestimentoCapa;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabelAcr;
    private javax.swing.JLabel jLabelBor;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JLabel jLabelIniciais;
    private javax.swing.JLabel jLabelLam;
    private javax.swing.JLabel jLabelNomes;
    private javax.swing.JLabel jLabelOu;
    private javax.swing.JPanel jPanelAcrilicoEstojo;
    private javax.swing.JPanel jPanelFotoEstojo;
    private javax.swing.JRadioButton jRadioComAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioComFotoEstojo;
    private javax.swing.JRadioButton jRadioDetalheDourado;
    private javax.swing.JRadioButton jRadioDetalhePrata;
    private javax.swing.JRadioButton jRadioLamCapaB;
    private javax.swing.JRadioButton jRadioLamCapaF;
    private javax.swing.JRadioButton jRadioSemAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioSemFotoEstojo;
    private javax.swing.JTextField jTextFieldIniciais;
    private javax.swing.JTextField jTextFieldNomes;
    private javax.swing.JLabel labelImagemCapa;
    private javax.swing.JLabel labelImagemEstojo;
    private javax.swing.JLabel vlAcrilico;
    private javax.swing.JLabel vlBordado;
    private javax.swing.JLabel vlCapa;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;
    private javax.swing.JLabel vlLaminacao;
    // End of variables declaration//GEN-END:variables

}
