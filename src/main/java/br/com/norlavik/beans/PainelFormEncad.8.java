package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;

public class PainelFormEncad extends javax.swing.JDialog {

    MainPhoto pk;
    double fator = 1;

    private String albumaberto;
    private String orientacao;

    private javax.swing.Icon imagecapa = null;

    private int qlaminas = 0;
    private String papel;
    private String tamanho;

    double subtotal = 0,
            rev = 0,
            mio = 0,
            lam = 0,
            capa = 0,
            cant = 0,
            corte = 0,
            bord = 0,
            est = 0,
            fest = 0,
            acric = 0,
            acrie = 0,
            miolo = 0,
            mioad = 0,
            a01 = 0;

    private javax.swing.ButtonGroup grupoAcrilicoEstojo;
    private javax.swing.ButtonGroup grupoDetalheEstojo;
    private javax.swing.ButtonGroup grupoFotoEstojo;
    private javax.swing.ButtonGroup grupoLaminacaoCapa;

    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JComboBox jComboBoxRevestimentoCapa;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private javax.swing.JComboBox<String> jComboPapel;

    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel27;

    private javax.swing.JLabel jLabelAcr;
    private javax.swing.JLabel jLabelBor;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JLabel jLabelIniciais;
    private javax.swing.JLabel jLabelNomes;
    private javax.swing.JLabel jLabelOu;
    private javax.swing.JLabel jLabelPaginas;

    private javax.swing.JRadioButton jRadioComAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioComFotoEstojo;
    private javax.swing.JRadioButton jRadioDetalheDourado;
    private javax.swing.JRadioButton jRadioDetalhePrata;
    private javax.swing.JRadioButton jRadioLamCapaB;
    private javax.swing.JRadioButton jRadioLamCapaF;
    private javax.swing.JRadioButton jRadioLaminacaoBrilhante;
    private javax.swing.JRadioButton jRadioLaminacaoFosca;
    private javax.swing.JRadioButton jRadioSemAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioSemFotoEstojo;
    private javax.swing.JRadioButton jRadioSemLaminacao;

    private javax.swing.JTextField jTextFieldIniciais;
    private javax.swing.JTextField jTextFieldNomes;

    private javax.swing.JLabel labelImagemCapa;
    private javax.swing.JLabel labelImagemEstojo;

    private javax.swing.JLabel vlAcrilico;
    private javax.swing.JLabel vlBordado;
    private javax.swing.JLabel vlCapa;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;
    private javax.swing.JLabel vlMiolo;
    private javax.swing.JLabel vlRevelacao;

    private String precolamina;

    private Propertie properties;

    /**
     * Turning off the case photo also removes its charge: a positive fest is sent to pk negated,
     * the bordado order entry is overwritten with "-" fields, and fest is zeroed. The acrylic is
     * then forced off and disabled, because the acrylic option depends on having a photo.
     */
    private void jRadioSemFotoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        // The guard fest > 0 keeps a repeated click from subtracting the same charge twice.
        if (fest > 0) {
            fest = fest * -1;
            String name = "bordado";
            pk.setInfoText4(fest);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            fest = 0;
            vlFoto.setText("  R$  " + String.format("%,.2f", fest));
            jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        }
        jRadioSemAcrilicoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(false);
        labelImagemEstojo.setIcon(null);
        labelImagemEstojo.setText("");
    }

    /**
     * The acrylic price key is "z" plus the size. The price is added to acrie and sent to pk as a
     * positive delta only; no prior acrie is subtracted first.
     */
    private void jRadioComAcrilicoEstojoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        String tipo, servico;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ACRILICO ESTOJO", "acrilico no estojo");
        servico = "z" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        acrie = valor;
        vlAcrilico.setText("  R$  " + String.format("%,.2f", acrie));
        jLabelAcr.setText("  R$  " + String.format("%,.2f", acrie));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(valor);
        String name = "acrilicoestojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    /**
     * Selecting the fabric box first re-enables and resets the photo and acrylic choices through
     * doClick, so their handlers remove any charges they had. Then any earlier case price is
     * withdrawn before the "n" + tamanho price is applied.
     */
    private void jRadioBoxActionPerformed(java.awt.event.ActionEvent evt) {
        String tipo, servico;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "box tecido");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        grupoDetalheEstojo.clearSelection();
        jRadioDetalhePrata.setEnabled(false);
        jRadioDetalheDourado.setEnabled(false);
        jComboBoxRevestimentoEstojo.setEnabled(true);
        // The case price is withdrawn from pk first, so switching between box types replaces est
        // instead of adding to it.
        if (est > 0) {
            est = est * -1;
            String name = "estojo";
            pk.setInfoText4(est);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            est = 0;
            vlEstojo.setText("  R$  " + String.format("%,.2f", est));
            jLabelEst.setText("  R$  " + String.format("%,.2f", est));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        }
        servico = "n" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        est = valor;
        vlEstojo.setText("  R$  " + String.format("%,.2f", est));
        jLabelEst.setText("  R$  " + String.format("%,.2f", est));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(valor);
        String name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    /**
     * The magnetic box gives no photo or acrylic options, so their groups are cleared and disabled
     * without running their handlers. Any fest or acrie already charged is therefore not removed
     * here. The price key is "p" plus the size.
     */
    private void jRadioBoxMageneticoActionPerformed(java.awt.event.ActionEvent evt) {
        String tipo, servico;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "box magnético");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        grupoFotoEstojo.clearSelection();
        grupoAcrilicoEstojo.clearSelection();
        jRadioComFotoEstojo.setEnabled(false);
        jRadioSemFotoEstojo.setEnabled(false);
        jRadioComAcrilicoEstojo.setEnabled(false);
        jRadioSemAcrilicoEstojo.setEnabled(false);
        jComboBoxRevestimentoEstojo.setEnabled(true);
        grupoDetalheEstojo.clearSelection();
        jRadioDetalhePrata.setEnabled(false);
        jRadioDetalheDourado.setEnabled(false);
        if (est > 0) {
            est = est * -1;
            String name = "estojo";
            pk.setInfoText4(est);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            est = 0;
            vlEstojo.setText("  R$  " + String.format("%,.2f", est));
            jLabelEst.setText("  R$  " + String.format("%,.2f", est));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        }
        servico = "p" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        est = valor;
        vlEstojo.setText("  R$  " + String.format("%,.2f", est));
        jLabelEst.setText("  R$  " + String.format("%,.2f", est));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(valor);
        String name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    private void calculaMiolo() {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        if (orientacao.equals("Horizontal")) {
            albumaberto = properties.getVariavel("PADRAO_TH");
        } else {
            albumaberto = properties.getVariavel("PADRAO_TV");
        }

        // The 24.0x61.0 size is remapped before the lookups, so the price keys built from tamanho
        // below use 25.4x61.0 (horizontal) or 30.5x50.8 (vertical), and the stored default is
        // rewritten to match. albumaberto was read before this rewrite and keeps the older value
        // for the paper price lookup.
        if (tamanho.equals("24.0x61.0")) {
            if (orientacao.equals("Horizontal")) {
                properties.setVariavel("PADRAO_TH", "25.4x61.0");
                tamanho = properties.getVariavel("PADRAO_TH");
            } else {
                properties.setVariavel("PADRAO_TV", "30.5x50.8");
                tamanho = properties.getVariavel("PADRAO_TV");
            }
        }
        // Silk and Metalico use prefixed price keys ("s" or "l" plus the open album size) and
        // force no lamination, because those papers offer no lamination choice; any other paper
        // uses the plain size key and re-enables the lamination options.
        switch (papel) {
            case "Silk":
                precolamina = ListaHashMap.getPriceIndice("s" + albumaberto);
                jRadioSemLaminacao.doClick();
                jRadioLaminacaoFosca.setEnabled(false);
                jRadioLaminacaoBrilhante.setEnabled(false);
                break;
            case "Metalico":
                precolamina = ListaHashMap.getPriceIndice("l" + albumaberto);
                jRadioSemLaminacao.doClick();
                jRadioLaminacaoFosca.setEnabled(false);
                jRadioLaminacaoBrilhante.setEnabled(false);
                break;
            default:
                precolamina = ListaHashMap.getPriceIndice(albumaberto);
                jRadioLaminacaoFosca.setEnabled(true);
                jRadioLaminacaoBrilhante.setEnabled(true);
                break;
        }
        // takes the previous miolo value off the running total before recalculating
        pk.setInfoText4(mio * -1);
        String tipo, servico;
        System.err.println("3767 rev : " + tamanho);
        // Each sheet is priced by the paper key. For example, 12 sheets at 3.50 with fator 1 give
        // rev 42.00. Double.parseDouble throws if the lookup returned null.
        double valor = (double) qlaminas * Double.parseDouble(precolamina) / fator;
        System.err.println("3767 rev : " + valor + "  " + fator + "  " + Double.parseDouble(precolamina));
        rev = valor;
        vlRevelacao.setText("  R$  " + String.format("%,.2f", rev));
        jLabel20.setText("  R$  " + String.format("%,.2f", rev));
        servico = "m" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        valor = Double.parseDouble(tipo) / fator;
        miolo = valor;
        double valor1 = 0;
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // The base miolo price covers the first 10 sheets; only sheets beyond 10 are charged at
        // the "a" + tamanho rate. For example, 14 sheets give mioad 4 and valor1 = 4 times that
        // rate divided by fator. With 10 sheets or fewer, valor1 stays 0 and no laminaadicional
        // entry is written.
        if (qlaminas > 10) {
            mioad = qlaminas - 10;
            String servico1 = "a" + tamanho;
            String tipo1 = ListaHashMap.getPriceIndice(servico1);
            valor1 = (double) mioad * Double.parseDouble(tipo1) / fator;
            properties.setVariavelEscolha("laminaadicional", ";" + (int) mioad + ";" + servico1 + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        }
        properties.setVariavelEscolha("miolo", ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        mio = valor + valor1;
        pk.setInfoText4(mio);
        // Clicking the already selected lamination button runs its handler again, so the
        // lamination price is recalculated against the new sheet count and paper.
        if (jRadioLaminacaoBrilhante.isSelected()) {
            jRadioLaminacaoBrilhante.doClick();
        }
        if (jRadioLaminacaoFosca.isSelected()) {
            jRadioLaminacaoFosca.doClick();
        }
        vlMiolo.setText("  R$  " + String.format("%,.2f", mio));
        jLabel21.setText("  R$  " + String.format("%,.2f", mio));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // Each sheet (lamina) holds two pages, so 12 sheets show as 24 pages.
        jLabelPaginas.setText(String.valueOf(qlaminas * 2));
    }

    /**
     * The combo shows "Metálico" with an accent, but the price logic and the saved PADRAO_P use
     * the unaccented "Metalico", so the name is normalized before use.
     */
    private void jComboPapelItemStateChanged(java.awt.event.ItemEvent evt) {
        papel = jComboPapel.getSelectedItem().toString();
        if (papel.equals("Metálico")) {
            papel = "Metalico";
        }
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        if (orientacao.equals("Horizontal")) {
            tamanho = properties.getVariavel("PADRAO_TH");
        } else {
            tamanho = properties.getVariavel("PADRAO_TV");
        }

        alteraPapel(papel);

    }

    /**
     * Reprices the paper (rev) for the current tamanho and saves the chosen paper to both
     * CONFIG_ENCAD and CONFIG. If Silk or Metalico has no price for this size, the user is warned
     * and the combo is reset to index 0. The method returns early in that case, so rev, the labels
     * and the saved paper are left unchanged by this call.
     */
    private void alteraPapel(String papel) {
        switch (papel) {
            case "Silk":
                precolamina = ListaHashMap.getPriceIndice("s" + tamanho);
                if (precolamina == null) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Papel não disponível para este tamanho.\nAlterado para Fosco.");
                    jComboPapel.setSelectedIndex(0);
                    precolamina = ListaHashMap.getPriceIndice(tamanho);
                    return;
                }
                jRadioSemLaminacao.doClick();
                jRadioLaminacaoFosca.setEnabled(false);
                jRadioLaminacaoBrilhante.setEnabled(false);
                break;
            case "Metalico":
                precolamina = ListaHashMap.getPriceIndice("l" + tamanho);
                if (precolamina == null) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Papel não disponível para este tamanho.\nAlterado para Fosco.");
                    jComboPapel.setSelectedIndex(0);
                    precolamina = ListaHashMap.getPriceIndice(tamanho);
                    return;
                }
                jRadioSemLaminacao.doClick();
                jRadioLaminacaoFosca.setEnabled(false);
                jRadioLaminacaoBrilhante.setEnabled(false);
                break;
            default:
                precolamina = ListaHashMap.getPriceIndice(tamanho);
                jRadioLaminacaoFosca.setEnabled(true);
                jRadioLaminacaoBrilhante.setEnabled(true);
                break;
        }
        // Unlike calculaMiolo, this value is not divided by fator and is not sent to pk.
        double valor = (double) qlaminas * Double.parseDouble(precolamina);
        rev = valor;
        vlRevelacao.setText("  R$  " + String.format("%,.2f", rev));
        jLabel20.setText("  R$  " + String.format("%,.2f", rev));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        if (jRadioLaminacaoBrilhante.isSelected()) {
            jRadioLaminacaoBrilhante.doClick();
        }
        if (jRadioLaminacaoFosca.isSelected()) {
            jRadioLaminacaoFosca.doClick();
        }
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("PADRAO_P", papel);
        properties.setFilename(System.getProperty("CONFIG"));
        properties.setVariavel("PADRAO_P", papel);
    }

    /**
     * Switching to the magnetic photo cover clears initials, names and cover lamination. It
     * removes any bordado or fotojanela charges through setVariavelApaga, then replaces the cover
     * price with the "y" + tamanho price.
     */
    private void jRadioCapaMagneticafotoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "magnetica com foto");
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
        grupoLaminacaoCapa.clearSelection();
        properties.setFilename(System.getProperty("PEDIDOCFG"));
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
        String tipo, servico;
        // The old cover price is withdrawn from pk before capa is overwritten, so repeated
        // selection does not accumulate in pk's total.
        if (capa > 0) {
            capa = capa * -1;
            pk.setInfoText4(capa);
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        }
        servico = "y" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        capa = valor;
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        jRadioLamCapaF.setEnabled(true);
        jRadioLamCapaB.setEnabled(true);
        jComboBoxRevestimentoCapa.setEnabled(true);
        // If no cover image is shown yet, the cached imagecapa is reused; otherwise the label asks
        // for a file whose name contains "capa".
        if (labelImagemCapa.getIcon() == null) {
            if (imagecapa != null) {
                labelImagemCapa.setIcon(imagecapa);
            } else {
                labelImagemCapa.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>");
            }
        } else {
            labelImagemCapa.setText(null);
        }
        // Re-selecting the current index fires the combo's listener, so the cover lining choice is
        // applied again for the new cover.
        if (jComboBoxRevestimentoCapa.isEnabled()) {
            jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
        }
        pk.setInfoText4(valor);
        String name = "capa";
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

}
