package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Propertie;
import javax.swing.Icon;

/**
 * Dialog with two linked combos that pick the cover (capa) and case (estojo) material. Each choice
 * is written to the config named by the CONFIG_ENCAD system property and previewed as a thumbnail
 * in the label beside its combo.
 */
public class PainelFormEncad extends javax.swing.JDialog {

    private javax.swing.JLabel TecidoCapa;
    private javax.swing.JLabel TecidoEstojo;
    private javax.swing.JComboBox jComboBoxRevestimentoCapa;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private Propertie properties;
    private CreateImageCache cic;
    private Icon imageIcon;
    private final String filesep = System.getProperty("file.separator");

    private void jComboBoxRevestimentoCapaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRevestimentoCapaActionPerformed
        //este combo seta o material da capa e o material do estojo, 
        // a menos que o combo do estojo ja tenha sido selecionado. 
        //caso nao tenha sido, o material do estojo recebe o material da capa
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        // Trimmed before matching, so stray spaces in an item still hit its case. The trimmed text
        // is what gets stored and copied to the case combo.
        String selecionado = jComboBoxRevestimentoCapa.getModel().getSelectedItem().toString().trim();

        // imageIcon is a field shared by both handlers. Clearing it first means a stale icon from
        // the other combo is never shown here.
        imageIcon = null;

        // Matching uses String equality and is exact and case sensitive. Item labels must match
        // these case labels character for character, accents included, or they fall to default and
        // get no image.
        switch (selecionado) {
            case "Selecione aqui":
                imageIcon = null;
                break;

            case "CN-01 CAPRA NOVA PRETO":
                // The path is pv.user.home followed directly by "Tecido", with no separator in
                // between, so the property must already end with one. With "/data/" on Unix it
                // gives "/data/Tecido/CN-01_CAPRA_NOVA_PRETO.jpg". File names are the label with
                // spaces turned into underscores.
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-01_CAPRA_NOVA_PRETO.jpg", 169, "120");
                // getThumb is read right after createImageThumb, so it returns the thumbnail just
                // built for this file.
                imageIcon = cic.getThumb();
                break;
            case "CN-02 CAPRA NOVA BRANCO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-02_CAPRA_NOVA_BRANCO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CN-03 CAPRA NOVA MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-03_CAPRA_NOVA_MARROM.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CP-01 COURISSIMO PLUS":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CP-01_COURISSIMO_PLUS.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CS-01 CASCO PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-01_CASCO_PRETO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CS-03 CASCO MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-03_CASCO_MARROM.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CS-04 CASCO BEGE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-04_CASCO_BEGE.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CS-08 CASCO VERMELHO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-08_CASCO_VERMELHO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "FC-01 FACTOR PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-01_FACTOR_PRETO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            // The file name drops the accent: "FC-18 FACTOR CAFÉ" maps to FC-18_FACTOR_CAFE.jpg.
            // LILÁS and CAMURÇA are handled the same way.
            case "FC-18 FACTOR CAFÉ":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-18_FACTOR_CAFE.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "FC-05 FACTOR CHAMPAGNE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-05_FACTOR_CHAMPAGNE.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "FC-09 FACTOR AZUL ROYAL":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-09_FACTOR_AZUL_ROYAL.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "FC-11 FACTOR AZUL MARINHO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-11_FACTOR_AZUL_MARINHO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "FC-19 FACTOR CAPUCCINO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-19_FACTOR_CAPUCCINO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-01 LINHO PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-01_LINHO_PRETO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-06 LINHO DOURADO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-06_LINHO_DOURADO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-07 LINHO PRATA":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-07_LINHO_PRATA.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-13 LINHO ROSA BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-13_LINHO_ROSA_BB.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-14 LINHO AZUL BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-14_LINHO_AZUL_BB.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-16 LINHO LILÁS":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-16_LINHO_LILAS.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LN-17 LINHO VERDE BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-17_LINHO_VERDE_BB.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "LX-01 LEXUS PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LX-01_LEXUS_PRETO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "TC-03 TECIDO MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-03_TECIDO_MARROM.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "TC-04 TECIDO BEGE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-04_TECIDO_BEGE.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "TC-12 TECIDO CINZA":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-12_TECIDO_CINZA.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "TC-20 TECIDO GRAFITE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-20_TECIDO_GRAFITE.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            case "CM-19 CAMURÇA CAPUCCINO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CM-19_CAMURCA_CAPUCCINO.jpg", 169, "120");
                imageIcon = cic.getThumb();
                break;
            // Any label not listed, including a new material added only to the combo model, leaves
            // no image. The selection is still stored below.
            default:
                imageIcon = null;
                break;
        }//fim switch
        // Stored even for "Selecione aqui", which puts the placeholder back. The case-copy test
        // below depends on that placeholder value.
        properties.setVariavel("MATERIAL DA CAPA", selecionado);
        // A null icon empties the label, so choosing the placeholder removes the previous preview.
        TecidoCapa.setIcon(imageIcon);
        
        // Runs only after MATERIAL DA CAPA has already been written above. If this setSelectedItem
        // fires the case handler, that handler finds the capa value is no longer "Selecione aqui"
        // and does not copy back, so the two handlers cannot bounce between each other. Keep the
        // write above before this block.
        if (jComboBoxRevestimentoEstojo.isEnabled() && properties.getVariavel("MATERIAL DO ESTOJO").equals("Selecione aqui")) {
            // Copying only happens while the case combo is enabled and its stored value is still
            // the placeholder. A material the user has already chosen for the case is never
            // overwritten, and a disabled case combo is left alone.
            jComboBoxRevestimentoEstojo.setSelectedItem(selecionado);
            // Written here as well as by the case handler. The stored value then matches the cover
            // choice even when setSelectedItem does not run that handler.
            properties.setVariavel("MATERIAL DO ESTOJO", selecionado);
        }
    }//GEN-LAST:event_jComboBoxRevestimentoCapaActionPerformed

    private void jComboBoxRevestimentoEstojoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRevestimentoEstojoActionPerformed

        // Same retargeting as the cover handler. Either combo can fire first, so each sets the
        // file itself.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        // Unlike the cover handler, this value is not trimmed. An item with surrounding spaces
        // previews on the cover side but falls to default here and clears the case thumbnail. The
        // untrimmed text is also what gets stored.
        String selecionado = jComboBoxRevestimentoEstojo.getModel().getSelectedItem().toString();

        switch (selecionado) {

            case "Selecione aqui":
                imageIcon = null;
                break;

            case "CN-01 CAPRA NOVA PRETO":
                // The case preview uses 141 and "100" where the cover uses 169 and "120". Change
                // both lists together when adding a material, keeping each side's own sizes.
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-01_CAPRA_NOVA_PRETO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CN-02 CAPRA NOVA BRANCO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-02_CAPRA_NOVA_BRANCO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CN-03 CAPRA NOVA MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-03_CAPRA_NOVA_MARROM.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CP-01 COURISSIMO PLUS":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CP-01_COURISSIMO_PLUS.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CS-01 CASCO PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-01_CASCO_PRETO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CS-03 CASCO MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-03_CASCO_MARROM.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CS-04 CASCO BEGE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-04_CASCO_BEGE.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CS-08 CASCO VERMELHO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CS-08_CASCO_VERMELHO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-01 FACTOR PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-01_FACTOR_PRETO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-18 FACTOR CAFÉ":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-18_FACTOR_CAFE.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-05 FACTOR CHAMPAGNE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-05_FACTOR_CHAMPAGNE.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-09 FACTOR AZUL ROYAL":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-09_FACTOR_AZUL_ROYAL.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-11 FACTOR AZUL MARINHO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-11_FACTOR_AZUL_MARINHO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "FC-19 FACTOR CAPUCCINO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "FC-19_FACTOR_CAPUCCINO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-01 LINHO PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-01_LINHO_PRETO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-06 LINHO DOURADO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-06_LINHO_DOURADO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-07 LINHO PRATA":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-07_LINHO_PRATA.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-13 LINHO ROSA BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-13_LINHO_ROSA_BB.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-14 LINHO AZUL BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-14_LINHO_AZUL_BB.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-16 LINHO LILÁS":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-16_LINHO_LILAS.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LN-17 LINHO VERDE BB":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LN-17_LINHO_VERDE_BB.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "LX-01 LEXUS PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "LX-01_LEXUS_PRETO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "TC-03 TECIDO MARROM":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-03_TECIDO_MARROM.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "TC-04 TECIDO BEGE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-04_TECIDO_BEGE.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "TC-12 TECIDO CINZA":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-12_TECIDO_CINZA.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "TC-20 TECIDO GRAFITE":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "TC-20_TECIDO_GRAFITE.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            case "CM-19 CAMURÇA CAPUCCINO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CM-19_CAMURCA_CAPUCCINO.jpg", 141, "100");
                imageIcon = cic.getThumb();
                break;
            // Every branch here assigns imageIcon, so no reset is needed before the switch. An
            // unknown label clears the case preview.
            default:
                imageIcon = null;
                break;
        }//fim switch
        // Stored before the cover-sync check below, for the same ordering reason as in the cover
        // handler.
        properties.setVariavel("MATERIAL DO ESTOJO", selecionado);
        TecidoEstojo.setIcon(imageIcon);
        // Mirror of the cover handler. MATERIAL DO ESTOJO was stored just above, so a cover
        // handler fired by line 279 skips its own copy back to the case combo.
        if (jComboBoxRevestimentoCapa.isEnabled() && properties.getVariavel("MATERIAL DA CAPA").equals("Selecione aqui")) {
            jComboBoxRevestimentoCapa.setSelectedItem(selecionado);
            properties.setVariavel("MATERIAL DA CAPA", selecionado);
        }
    }//GEN-LAST:event_jComboBoxRevestimentoEstojoActionPerformed
}
