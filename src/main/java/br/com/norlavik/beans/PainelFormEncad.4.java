package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import java.awt.event.ActionEvent;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Dialog for binding options. The handlers below react to the cover and corner piece
 * selections, updating prices, saved settings and the displayed totals.
 */
public class PainelFormEncad extends JDialog {

    MainPhoto pk;
    private Propertie properties;
    double fator = 1;
    private ButtonGroup grupoLaminacaoCapa;
    private JComboBox<String> jComboBox1;
    private JComboBox jComboBoxRevestimentoCapa;
    private JLabel jLabel23;
    private JLabel jLabel27;
    private JLabel jLabelBor;
    private JLabel jLabelCan;
    private JLabel jLabelIniciais;
    private JLabel jLabelNomes;
    private JLabel jLabelOu;
	private JRadioButton jRadioDetalheDourado;
    private JRadioButton jRadioDetalhePrata;
	private JRadioButton jRadioLamCapaB;
    private JRadioButton jRadioLamCapaF;
    private JTextField jTextFieldIniciais;
    private JTextField jTextFieldNomes;
    private JLabel vlBordado;
    private JLabel vlCantoneira;
    private JLabel vlCapa;
    private Icon imagecapa = null;
    private String tamanho;
    double subtotal = 0;
    double rev = 0;
    double mio = 0;
    double lam = 0;
    double capa = 0;
    double cant = 0;
    double corte = 0;
    double bord = 0;
    double est = 0;
    double fest = 0;
    double acric = 0;
    double acrie = 0;
    double a01 = 0;
    
	/**
	 * Selecting the embroidered cover: enables the initials/names fields, clears and disables
	 * cover lamination, prices embroidery and the cover for the current size, and records both in
	 * the order file.
	 */
	private void jRadioCapaBordadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCapaBordadaActionPerformed
        // Each properties.setFilename switches the target file, so setVariavel calls go to the
        // binding options file until the order file is selected again.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CAPA", "bordada");
        properties.setVariavel("LAMINACAO CAPA", "");

        String inicial = jTextFieldIniciais.getText();            //recebe texto do campo iniciais para salvar em arquivo config
        properties.setVariavel("INICIAIS", inicial);
        jLabelIniciais.setEnabled(true);
        jTextFieldIniciais.setEnabled(true);
        jTextFieldIniciais.setText(jTextFieldIniciais.getText());
        jLabelOu.setText("ou");

        String nome = jTextFieldNomes.getText();        //recebe texto do campo nomes para salvar em arquivo config
        properties.setVariavel("NOMES", nome);
        jLabelNomes.setEnabled(true);
        jTextFieldNomes.setEnabled(true);
        jTextFieldNomes.setText(jTextFieldNomes.getText());
        jComboBox1.setEnabled(true);

        grupoLaminacaoCapa.clearSelection();
        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);

        String e5 = null;
        // Initials take priority over names; a field with a single character or none charges no
        // embroidery, and e5 stays null so no bordado line is written.
        if (inicial.length() > 1) {
            e5 = "e52";
        } else if (nome.length() > 1) {
            e5 = "e53";
        }

        if (e5 != null) {
            String tipo1 = ListaHashMap.getPriceIndice(e5);
            double valor1 = Double.parseDouble(tipo1);
            valor1 = valor1 / fator;
            // The table price is divided by fator twice, once on the line above and once here;
            // with fator at 1 both give the table value, e.g. 80.00 stays 80.00.
            bord = (valor1) / fator;

            vlBordado.setText("  R$  " + String.format("%,.2f", bord));	//soma preco do bordado
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
            String name1 = "bordado";
            // Embroidery is added to the order total here, but the earlier bord value is not
            // subtracted first, so repeated clicks with text filled in add it again.
            pk.setInfoText4(bord);

            properties.setFilename(System.getProperty("PEDIDOCFG"));
            // Order line format: name, then quantity, then the price key, with unused columns
            // filled by "-".
            properties.setVariavelEscolha(name1, ";1;" + tipo1 + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        }

        // The order total in pk is adjusted by deltas: the old cover price is subtracted here and
        // the new one added back at the end, so the total keeps exactly one cover price across
        // repeated clicks.
        pk.setInfoText4(capa * -1);
        // The price key is the cover letter plus tamanho, e.g. "b" with size "30" looks up "b30";
        // the letters b, c, d and e select the four cover types.
        String servico = "b" + tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo);
        valor = valor / fator;
        capa = valor;
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));	//soma preco da capa
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        // The subtotal is recomputed from every part, so each part field must hold its current
        // price and not a negated value when this runs.
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        jComboBoxRevestimentoCapa.setEnabled(true);	//ativa o combo revestimento a frente
        labelImagemCapa.setIcon(null);

        // Reselecting the current index fires the combo's listeners so the covering price is
        // applied again for the newly enabled combo.
        if (jComboBoxRevestimentoCapa.isEnabled()) {
            int rc = jComboBoxRevestimentoCapa.getSelectedIndex();
            jComboBoxRevestimentoCapa.setSelectedIndex(rc);
        }

        String name = "capa";
        pk.setInfoText4(capa);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaBordadaActionPerformed

    /**
     * Selecting the photo-covered cover: initials and names are not supported, so they are cleared
     * and any embroidery or photo window charge is removed before the new cover price is applied.
     */
    private void jRadioCapaRevestidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCapaRevestidaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));			//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CAPA", "revestida com foto");
        properties.setVariavel("MATERIAL DA CAPA", "revestida com foto");

        properties.setVariavel("INICIAIS", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);

        properties.setVariavel("NOMES", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldNomes.setText(null);
        jLabelNomes.setEnabled(false);
        jTextFieldNomes.setEnabled(false);

        jLabelOu.setEnabled(false);
        jComboBox1.setEnabled(false);
        // Embroidery is removed only when it was charged; negating bord before sending it to pk
        // subtracts it from the order total, and it is then reset to 0 so the subtotal drops it.
        if (bord > 0) {
            bord = bord * -1;
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("bordado", "");

            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }
        // The photo window charge follows the same pattern: subtract the negated value from the
        // total, delete the fotojanela line, then zero a01.
        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");

            a01 = 0;
        }
        pk.setInfoText4(capa * -1);    //subtrai ao totala do pedido para substituir por outro
        String servico = "c" + tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo);
        valor = valor / fator;
        capa = valor;

        vlCapa.setText("  R$  " + String.format("%,.2f", capa));    //soma preco da nova capa
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        jRadioLamCapaF.setEnabled(true);
        jRadioLamCapaB.setEnabled(true);
        jComboBoxRevestimentoCapa.setEnabled(false);
        TecidoCapa.setIcon(null);

        // When no image is shown, the stored cover image is restored if one exists; otherwise a
        // prompt asks the user to pick a file whose name contains "capa".
        if (labelImagemCapa.getIcon() == null) {
            if(imagecapa != null){
                labelImagemCapa.setIcon(imagecapa);	
            }else{
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>"); 
            }
        } else {
            labelImagemCapa.setText(null);	//limpa o texto da label
        }

        String name = "capa";
        pk.setInfoText4(capa);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaRevestidaActionPerformed

    /**
     * Selecting a photo on the front: same clearing as the other photo covers, except the photo
     * window charge is kept, and the covering combo stays enabled.
     */
    private void jRadioFotoFrenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioFotoFrenteActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));			//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CAPA", "foto na frente");
        properties.setVariavel("INICIAIS", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);
        properties.setVariavel("NOMES", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldNomes.setText(null);
        jLabelNomes.setEnabled(false);
        jTextFieldNomes.setEnabled(false);
        jLabelOu.setEnabled(false);

        jComboBox1.setEnabled(false);

        if (bord > 0) {			//subtrai o preço do bordado
            bord = bord * -1;
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("bordado", "");

            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }
        pk.setInfoText4(capa * -1);			//subtrai ao totala do pedido para substituir por outro
        String servico = "d" + tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo);
        valor = valor / fator;
        capa = valor;			//soma preco da nova capa

        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        jRadioLamCapaF.setEnabled(true);
        jRadioLamCapaB.setEnabled(true);
        jComboBoxRevestimentoCapa.setEnabled(true);

        if (labelImagemCapa.getIcon() == null) {
            if(imagecapa != null){
                labelImagemCapa.setIcon(imagecapa);	
            }else{
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>"); 
            }
        } else {
            labelImagemCapa.setText(null);	//limpa o texto da label
        }

        if (jComboBoxRevestimentoCapa.isEnabled()) {
            int rc = jComboBoxRevestimentoCapa.getSelectedIndex();
            jComboBoxRevestimentoCapa.setSelectedIndex(rc);
        }

        String name = "capa";
        pk.setInfoText4(capa);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioFotoFrenteActionPerformed

    /**
     * Selecting photos on front and back: clears text, embroidery and photo window charges, and
     * replaces the cover price with the "e" key price.
     */
    private void jRadioFotoFrenteVersoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioFotoFrenteVersoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));			//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CAPA", "foto na frente e verso");
        properties.setVariavel("INICIAIS", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);
        properties.setVariavel("NOMES", "");						//seta com vazio pois o tipo de capa não às suporta
        jTextFieldNomes.setText(null);
        jLabelNomes.setEnabled(false);
        jTextFieldNomes.setEnabled(false);
        jLabelOu.setEnabled(false);

        jComboBox1.setEnabled(false);

        if (bord > 0) {
            bord = bord * -1;
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("bordado", "");

            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }

        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");

            a01 = 0;
        }

        // Unlike the other handlers, the old cover price is subtracted only when positive; capa
        // becomes negative for a moment and is replaced with the new price below, so the subtotal
        // computed here is overwritten.
        if (capa > 0) {
            capa = capa * -1;			//subtrai preço da capa do totalizador
            pk.setInfoText4(capa);
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        }

        String servico = "e" + tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo);
        valor = valor / fator;
        capa = valor;

        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        jRadioLamCapaF.setEnabled(true);
        jRadioLamCapaB.setEnabled(true);
        jComboBoxRevestimentoCapa.setEnabled(true);

        if (labelImagemCapa.getIcon() == null) {
            if(imagecapa != null){
                labelImagemCapa.setIcon(imagecapa);	
            }else{
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>"); 
            }
        } else {
            labelImagemCapa.setText(null);	//limpa o texto da label
        }

        if (jComboBoxRevestimentoCapa.isEnabled()) {
            int rc = jComboBoxRevestimentoCapa.getSelectedIndex();
            jComboBoxRevestimentoCapa.setSelectedIndex(rc);
        }

        String name = "capa";
        pk.setInfoText4(capa);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioFotoFrenteVersoActionPerformed

    /**
     * Without corner pieces, the price is removed only when one was charged; the order line keeps
     * its name but gets quantity 0 and key "-" instead of being deleted.
     */
    private void jRadioSemCantoneiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioSemCantoneiraActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "sem cantoneira");
        properties.setVariavel("COR CANTONEIRA", "");
        if (cant > 0) {
            cant = cant * -1;
            String name = "cantoneira";
            pk.setInfoText4(cant);

            String servico = "-";
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";0;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");

            cant = 0;
            vlCantoneira.setText("  R$  " + String.format("%,.2f", cant));
            jLabelCan.setText("  R$  " + String.format("%,.2f", cant));

            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        }
    }//GEN-LAST:event_jRadioSemCantoneiraActionPerformed

    /**
     * Front corner pieces cost one unit of the e51 price; the old corner price is subtracted from
     * the order total before the new one is stored and added.
     */
    private void jRadioCantoneiraFrenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCantoneiraFrenteActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));	//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "frente");
        String servico = "e51";
        String tipo = ListaHashMap.getPriceIndice(servico);

        double valor = Double.parseDouble(tipo);
        valor = valor / fator;

        pk.setInfoText4(cant * -1);
        cant = 1 * valor;

        vlCantoneira.setText("  R$  " + String.format("%,.2f", cant));
        jLabelCan.setText("  R$  " + String.format("%,.2f", cant));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // Choosing any corner piece enables the silver and gold detail choice, which is needed
        // only when corners exist.
        if (!jRadioDetalhePrata.isEnabled()) {	//habilita a escolha da cor do detalhe
            jRadioDetalhePrata.setEnabled(true);
            jRadioDetalheDourado.setEnabled(true);
        }
        pk.setInfoText4(cant);

        String name = "cantoneira";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCantoneiraFrenteActionPerformed

    /**
     * Front and back corner pieces use the same e51 price for two units, e.g. a table price of
     * 15.00 gives 30.00, and the order line records quantity 2.
     */
    private void jRadioCantoneiraFrenteVersoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCantoneiraFrenteVersoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));	//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "frente e verso");
        String servico = "e51";
        String tipo = ListaHashMap.getPriceIndice(servico);

        double valor = Double.parseDouble(tipo);
        valor = valor / fator;

        pk.setInfoText4(cant * -1);   //subtrai preço anterior a cantoneira do totalizador
        cant = 2 * valor;	//multiplica por 2 pois possui cantoneira dos dois lados

        vlCantoneira.setText("  R$  " + String.format("%,.2f", cant));
        jLabelCan.setText("  R$  " + String.format("%,.2f", cant));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        if (!jRadioDetalhePrata.isEnabled()) {	//habilita a escolha da cor do detalhe
            jRadioDetalhePrata.setEnabled(true);
            jRadioDetalheDourado.setEnabled(true);
        }
        pk.setInfoText4(cant);

        String name = "cantoneira";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";2;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCantoneiraFrenteVersoActionPerformed

    private javax.swing.JLabel TecidoCapa;
    private javax.swing.JLabel labelImagemCapa;
}
