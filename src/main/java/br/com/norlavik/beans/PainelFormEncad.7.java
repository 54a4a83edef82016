package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import javax.swing.Icon;

public class PainelFormEncad extends javax.swing.JDialog {

    MainPhoto pk;
    double fator = 1;
    private javax.swing.ButtonGroup grupoLaminacaoCapa;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JComboBox jComboBoxRevestimentoCapa;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private javax.swing.JLabel jLabel23;

    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;

    private javax.swing.JLabel jLabelBor;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JLabel jLabelIniciais;

    private javax.swing.JLabel jLabelNomes;
    private javax.swing.JLabel jLabelOu;

    private javax.swing.JPanel jPanelFotoEstojo;

    private javax.swing.JRadioButton jRadioCapaMagnetica;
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
    private javax.swing.JLabel vlBordado;
    private javax.swing.JLabel vlCapa;
    private javax.swing.JLabel vlCorte;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;
    private Propertie properties;

    private Icon imagecapa = null;
    private Icon imagestojo = null;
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

    private void jRadioMagnataActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        // Two property files are used, and setFilename picks which one the next calls write to.
        // Choices go to CONFIG_ENCAD, and order lines go to PEDIDOCFG (line 98). Each write must
        // follow the matching setFilename call.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "magnata");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        // doClick runs the "without photo" and "without acrylic" handlers right away, so their
        // price changes reach pk and subtotal before the case price below is applied.
        jRadioSemFotoEstojo.doClick();

        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);
        jComboBoxRevestimentoEstojo.setEnabled(true);
        // The running total in pk is kept by deltas: the previous case price is removed here and
        // the new one is added at line 96. Both calls are needed, and est must still hold the old
        // price at this point.
        pk.setInfoText4(est * -1);
        // Service
        String servcode = "t" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        // The list price is divided by fator, which starts at 1, so by default the price is used
        // unchanged. parseDouble throws if the lookup gives null or text that is not a number, and
        // that happens before est or pk is touched.
        double dprice = Double.parseDouble(price) / fator;
        est = dprice;
        vlEstojo.setText("  R$  " + String.format("%,.2f", est));
        jLabelEst.setText("  R$  " + String.format("%,.2f", est));
        // The subtotal is always rebuilt from every component field rather than adjusted, so each
        // handler must store its new value in its own field before this line, or the label shows
        // the old price.
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(dprice);
        name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // The order line is a ';'-separated record: quantity 1, the service code, '-' placeholders
        // and the "encad" tag. Writing it under the key "estojo" puts the new case in place of any
        // earlier one.
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Método chamado ao selecionar o botão <CODE>Estojo
     * VP</CODE>
     *
     * @param evt Evento que aponta a rotina a ser executado sempre que o botão
     * <CODE>Estojo VP</CODE>
     * for selecionado
     */
    private void jRadioVPActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "vp");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.doClick();

        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);
        jComboBoxRevestimentoEstojo.setEnabled(true);
        pk.setInfoText4(est * -1);
        // Service
        String servcode = "r" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        est = dprice;
        vlEstojo.setText("  R$  " + String.format("%,.2f", est));
        jLabelEst.setText("  R$  " + String.format("%,.2f", est));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(dprice);
        name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    // Capa com foto na frente e acrilico: remove bordado e janela e aplica o preço da capa
    private void jRadioFotoFrenteAcrilicoActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "foto na frente com acrilico");
        jLabelOu.setEnabled(false);
        // Disable inicials
        properties.setVariavel("INICIAIS", "");
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jComboBox1.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);
        properties.setVariavel("NOMES", "");
        jTextFieldNomes.setText(null);
        jLabelNomes.setEnabled(false);
        jTextFieldNomes.setEnabled(false);
        // The check for bord > 0 stops the deduction from running twice. bord is negated only to
        // send a negative delta to pk, and it is reset to 0 afterwards.
        if (bord > 0) {
            bord = bord * -1;
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("bordado", "");
            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }
        // a01 holds the window photo price added by the window cover. It is removed the same way,
        // and its order line is deleted.
        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }

        pk.setInfoText4(capa * -1);
        // Service
        String servcode = "u" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        capa = dprice;
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // Disable lamination
        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        jComboBoxRevestimentoCapa.setEnabled(true);
        // A cover image already chosen is kept. If there is none, a stored image is restored, and
        // failing that the label asks the user to pick a file whose name contains "capa".
        if (labelImagemCapa.getIcon() == null) {
            if (imagecapa != null) {
                labelImagemCapa.setIcon(imagecapa);
            } else {
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>");
            }
        } else {
            labelImagemCapa.setText(null);
        }

        // Selecting the current index again fires the combo's selection handling, so the coating
        // is reapplied for the new cover type.
        if (jComboBoxRevestimentoCapa.isEnabled()) {
            jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
        }
        pk.setInfoText4(dprice);
        name = "capa";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }


    /**
     * The window cover is charged as two services: the cover by size ("b" + tamanho) and the fixed
     * window photo "a01". Each gets its own order line.
     */
    private void jRadioFotoJanelaActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "janela com foto");
        jLabelOu.setEnabled(false);
        // Disable inicials
        properties.setVariavel("INICIAIS", "");
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jComboBox1.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);
        properties.setVariavel("NOMES", "");
        jTextFieldNomes.setText(null);
        jLabelNomes.setEnabled(false);
        jTextFieldNomes.setEnabled(false);
        if (bord > 0) {
            bord = bord * -1;
            name = "bordado";
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, "");
            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }

        pk.setInfoText4(capa * -1);
        // Service
        String servcode = "b" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        // Window photo service
        String servcode1 = "a01";
        String price1 = ListaHashMap.getPriceIndice(servcode1);
        double dprice1 = Double.parseDouble(price1) / fator;
        a01 = dprice1;
        // capa holds both parts. For example, a cover of 100.00 plus a window of 20.00 gives
        // 120.00 shown in the cover labels, while pk is given only dprice at line 273.
        capa = dprice + dprice1;
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // Disable lamination
        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        jComboBoxRevestimentoCapa.setEnabled(true);
        if (labelImagemCapa.getIcon() == null) {
            if (imagecapa != null) {
                labelImagemCapa.setIcon(imagecapa);
            } else {
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>");
            }
        } else {
            labelImagemCapa.setText(null);
        }

        if (jComboBoxRevestimentoCapa.isEnabled()) {
            jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
        }
        pk.setInfoText4(dprice);
        name = "capa";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
        name = "fotojanela";
        value = ";1;" + servcode1 + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Silver and gold edges use the same service code "h" + tamanho, so they cost the same. Only
     * the stored CORTE name differs.
     */
    private void jRadioCortePrataActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CORTE", "prata");
        pk.setInfoText4(corte * -1);
        // Service
        String servcode = "h" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        corte = dprice;
        vlCorte.setText("  R$  " + String.format("%,.2f", corte));
        jLabel26.setText("  R$  " + String.format("%,.2f", corte));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(dprice);
        name = "corte";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * A white edge has no cost. The old edge price is removed from pk, and the order line keeps
     * the "corte" key with '-' in place of a service code, so no charge is made.
     */
    private void jRadioCorteBrancoActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CORTE", "branco");
        pk.setInfoText4(corte * -1);
        corte = 0;
        vlCorte.setText("  R$  " + String.format("%,.2f", corte));
        jLabel26.setText("  R$  " + String.format("%,.2f", corte));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        name = "corte";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    private void jRadioCorteOuroActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CORTE", "ouro");
        pk.setInfoText4(corte * -1);
        // Service
        String servcode = "h" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        corte = dprice;
        vlCorte.setText("  R$  " + String.format("%,.2f", corte));
        jLabel26.setText("  R$  " + String.format("%,.2f", corte));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(dprice);
        name = "corte";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Método chamado ao selecionar o botão <CODE>Preto</CODE> no formulário de
     * Encadernação de fotos
     *
     * Retira o valor do corte anterior, zera o valor do corte e grava o
     * serviço de corte sem custo.
     *
     * @param evt Evento que aponta a rotina a ser executado sempre que o botão
     * <CODE>Preto</CODE> for selecionado.
     */
    private void jRadioCortePretoActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CORTE", "preto");
        pk.setInfoText4(corte * -1);
        corte = 0;
        vlCorte.setText("  R$  " + String.format("%,.2f", corte));
        jLabel26.setText("  R$  " + String.format("%,.2f", corte));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        name = "corte";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Método chamado ao selecionar o botão <CODE>Magnética</CODE>
     *
     * A partir do tamanho atualiza os valores na propriedade do
     * programa
     *
     * @param evt Evento que aponta a rotina a ser executado sempre que o botão
     * <CODE>Magnética</CODE> for selecionado
     */
    private void jRadioCapaMagnetica(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "magnetica");
        properties.setVariavel("LAMINACAO CAPA", "");
        properties.setVariavel("INICIAIS", "");
        jTextFieldIniciais.setText(null);
        jLabelIniciais.setEnabled(false);
        jComboBox1.setEnabled(false);
        jTextFieldIniciais.setEnabled(false);
        jLabelOu.setEnabled(false);

        properties.setVariavel("NOMES", "");
        jTextFieldNomes.setText(null);
        jTextFieldNomes.setEnabled(false);
        jLabelNomes.setEnabled(false);
        // Clearing the lamination group goes with the blank LAMINACAO CAPA value stored above,
        // because lamination does not apply to this cover.
        grupoLaminacaoCapa.clearSelection();

        // A magnetic cover also excludes embroidery and window photo, and their charges are
        // removed first, as in the acrylic handler.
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
        // The old cover price is removed from pk only when one was charged. The negative value
        // left in capa is replaced on line 423 before anything is shown.
        if (capa > 0) {
            capa = capa * -1;
            pk.setInfoText4(capa);
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        }
        String servcode = "i" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        capa = dprice;
        
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        jComboBoxRevestimentoCapa.setEnabled(true);
        // Removing the icon drops any cover image, since this cover type takes no photo.
        labelImagemCapa.setIcon(null);
        if (jComboBoxRevestimentoCapa.isEnabled()) {
            jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
        }
        pk.setInfoText4(dprice);
        name = "capa";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Método chamado ao selecionar o botão <CODE>Com foto</CODE>
     *
     * A partir do tamanho atualiza os valores na propriedade do
     * programa
     *
     * @param evt Evento que aponta a rotina a ser executado sempre que o botão
     * <CODE>Com foto</CODE> for selecionado
     */
    private void jRadioComFotoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("FOTO ESTOJO", "foto no estojo");
        jPanelFotoEstojo.setEnabled(true);
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        jRadioComAcrilicoEstojo.setEnabled(true);
        // Sizes with 30 use their own photo service
        String servcode;
        if (tamanho.substring(2).contains("30")) {
            servcode = "a03";
        } else {
            servcode = "a02";

        }
        // Without a stored case image, the label asks for a file whose name contains "estojo".
        // Otherwise the text is cleared so only the icon shows.
        if (imagestojo == null) {
            labelImagemEstojo.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para estojo. <br>Arquivo deve conter \"estojo\"<br>no nome</font></html>");
        } else {
            labelImagemEstojo.setText(null);
            labelImagemEstojo.setIcon(imagestojo);
        }
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        fest = dprice;
        jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
        vlFoto.setText("  R$  " + String.format("%,.2f", fest));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // Only the new photo price is added here. The earlier value of fest is not deducted in
        // this handler, so the matching removal has to happen when "without photo" is chosen.
        pk.setInfoText4(dprice);
        name = "fotoestojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }
}
