package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ImagePreview;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class PainelFormEncad extends javax.swing.JDialog {

    private javax.swing.ButtonGroup grupoAcrilicoEstojo;
    private javax.swing.ButtonGroup grupoDetalheEstojo;
    private javax.swing.ButtonGroup grupoFotoEstojo;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabelAcr;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JRadioButton jRadioComAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioComFotoEstojo;
    private javax.swing.JRadioButton jRadioDetalheDourado;
    private javax.swing.JRadioButton jRadioDetalhePrata;
    private javax.swing.JRadioButton jRadioSemAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioSemFotoEstojo;
    private javax.swing.JLabel labelImagemCapa;
    private javax.swing.JLabel labelImagemEstojo;
    private javax.swing.JLabel vlAcrilico;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;

    private int qcapa, qestojo;
    MainPhoto pk;
    double fator = 1.0;
    private Propertie properties;

    private void jRadioBoxFotoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "box c/foto");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");

        this.grupoFotoEstojo.clearSelection();
        this.grupoAcrilicoEstojo.clearSelection();

        this.jRadioComFotoEstojo.setEnabled(false);
        this.jRadioSemFotoEstojo.setEnabled(false);
        this.jRadioComAcrilicoEstojo.setEnabled(true);
        this.jRadioSemAcrilicoEstojo.setEnabled(true);
        this.jComboBoxRevestimentoEstojo.setEnabled(false);

        // A positive est means an earlier estojo charge was already posted to the order; it is
        // posted again negated so the running total in pk cancels it before the new price is
        // applied.
        if (this.est > 0.0) {
            this.est = this.est * -1;
            String name = "estojo";
            pk.setInfoText4(this.est);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            // The dashes in place of a service code clear the estojo entry in the order file; the
            // new entry is written at the end of this handler.
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            this.est = 0.0;
            this.vlEstojo.setText("  R$  " + String.format("%,.2f", this.est));
            this.jLabelEst.setText("  R$  " + String.format("%,.2f", this.est));
            this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                    + this.fest + this.acric + this.acrie;
            this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        }
        
        // Forces the no-acrylic choice so its handler runs and reverses any acrylic charge,
        // keeping the acrylic radio buttons and acrie consistent.
        this.jRadioSemAcrilicoEstojo.doClick();
        
        
        this.grupoDetalheEstojo.clearSelection();
        this.jRadioDetalhePrata.setEnabled(false);
        this.jRadioDetalheDourado.setEnabled(false);

        if (this.labelImagemEstojo.getIcon() == null) {
            if (this.imagestojo != null) {
                this.labelImagemEstojo.setIcon(imagestojo);
            } else {
                this.labelImagemEstojo.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para estojo. <br>Arquivo deve conter \"estojo\"<br>no nome</font></html>");
            }

        } else {
            this.labelImagemEstojo.setText(null);
            this.labelImagemEstojo.setIcon(imagestojo);
        }

        // The price key is "o" followed by the current size, e.g. size "30x30" gives "o30x30"; the
        // same key is stored as the service code in the order entry below.
        String servico = "o" + this.tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);

        // getPriceIndice returns the price as text, so a missing or non-numeric entry makes
        // parseDouble throw here. Dividing by fator scales the listed price; with the default 1.0
        // the price is used unchanged.
        double valor = Double.parseDouble(tipo) / this.fator;

        this.est = valor;
        this.vlEstojo.setText("  R$  " + String.format("%,.2f", this.est));
        this.jLabelEst.setText("  R$  " + String.format("%,.2f", this.est));
        // The subtotal is always the sum of all eleven component fields, so every handler that
        // changes one of them recomputes it in full rather than adjusting it.
        this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                + this.fest + this.acric + this.acrie;
        this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        
        
        // A box with photo excludes the separate photo and acrylic options, so any charge already
        // posted for them is reversed the same way as the old estojo charge.
        if (this.fest > 0.0) {
            this.fest = this.fest * -1;
            String name = "fotoestojo";
            pk.setInfoText4(this.fest);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            this.fest = 0.0;
            this.vlFoto.setText("  R$  " + String.format("%,.2f", this.fest));
            this.jLabelFot.setText("  R$  " + String.format("%,.2f", this.fest));
            this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                    + this.fest + this.acric + this.acrie;
            this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        }
        
        if (this.acrie > 0.0) {
            this.acrie = this.acrie * -1;
            String name = "fotoacrilico";
            pk.setInfoText4(this.acrie);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            this.acrie = 0.0;
            this.vlAcrilico.setText("  R$  " + String.format("%,.2f", this.acrie));
            this.jLabelAcr.setText("  R$  " + String.format("%,.2f", this.acrie));
            this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                    + this.fest + this.acric + this.acrie;
            this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        }
        
        // Posts the new estojo price only after every reversal, so the running total in pk ends up
        // holding exactly one estojo charge.
        pk.setInfoText4(valor);
        String name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        
        
    }

    private void jRadioSemAcrilicoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ACRILICO ESTOJO", "não");
        
        // Only reverses when a positive acrylic charge is present, so repeated clicks, including
        // the programmatic one from the box handler, never post a second negative.
        if (this.acrie > 0.0) {
            this.acrie = this.acrie * -1;
            String name = "fotoacrilico";
            pk.setInfoText4(this.acrie);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            this.acrie = 0.0;
            this.vlAcrilico.setText("  R$  " + String.format("%,.2f", this.acrie));
            this.jLabelAcr.setText("  R$  " + String.format("%,.2f", this.acrie));
            this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                    + this.fest + this.acric + this.acrie;
            this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        }
        
    }

    private void jRadioLamCapaFActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO CAPA", "fosca");

    }

    private void jRadioLamCapaBActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO CAPA", "brilhante");
    }

    private void jRadioDetalhePrataActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("DETALHES", "prata");
        // The corner colour follows the detail colour only while corners are being charged.
        if(this.cant > 0.0){
            properties.setVariavel("COR CANTONEIRA", "prata");
        }
    }

    private void jRadioDetalheDouradoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("DETALHES", "dourado");
        if(this.cant > 0.0){
            properties.setVariavel("COR CANTONEIRA", "dourado");
        }
    }

    /**
     * Cover selection: the files are read with the "c" flag, then the cover count and image path
     * are taken back from the CONFIG_ENCAD properties that this reading updates.
     */
    private void jPanel1MouseClicked(java.awt.event.MouseEvent evt) {
        File[] f = getFile(0);
        if (f != null && f.length > 0) {
            pk.lerDiretorio(f, false, false, "c");
            pk.getQtLaminas();

            properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            // Throws if NUMERO CAPA is missing or not an integer.
            this.qcapa = Integer.parseInt(properties.getVariavel("NUMERO CAPA"));

            this.jLabel17.setText(String.valueOf(this.qcapa));

            this.fcapa = properties.getVariavel("URL CAPA TMP");
            // The temporary cover path is preferred; the saved path is used only when the
            // temporary file does not exist.
            if (!new File(fcapa).exists()) {
                this.fcapa = properties.getVariavel("URL CAPA");

            }

            // An empty path means no cover image, so the label keeps its current content.
            if (!this.fcapa.equals("")) {
                this.cic = new CreateImageCache();
                if (this.cic.createImageThumb(this.fcapa, 150, "")) {
                    this.imagecapa = this.cic.getThumb();
                    this.labelImagemCapa.setText(null);
                    this.labelImagemCapa.setIcon(this.imagecapa);
                }                
            }            
        }
    }
    private CreateImageCache cic;
    
    /**
     * Shows a multi-select chooser in the user's home folder. An i of 0 accepts only names
     * containing "capa", and 1 only names containing "estojo". Returns null on cancel.
     */
    public File[] getFile(int i) {
        JFileChooser fC = new JFileChooser();

        String texto;
        if (i == 0) {
            texto = "Arquivo deve conter capa no nome";
        } else {
            texto = "Arquivo deve conter estojo no nome";
        }

        FileFilter ff = new FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }

                // Matching ignores case because the name is lower-cased first; any i other than 0
                // or 1 accepts no files.
                switch (i) {
                    case 0:
                        return f.getName().toLowerCase().contains("capa");
                    case 1:
                        return f.getName().toLowerCase().contains("estojo");
                }
                return false;
            }

            @Override
            public String getDescription() {
                return texto;
            }
        };
        
        fC.removeChoosableFileFilter(fC.getAcceptAllFileFilter());
        fC.setCurrentDirectory(new File(System.getProperty("user.home")));
        fC.setFileFilter(ff);
        fC.setAcceptAllFileFilterUsed(false);
        fC.setMultiSelectionEnabled(true);
        fC.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fC.setAccessory(new ImagePreview(fC));

        int result = fC.showOpenDialog(this);

        if (result == JFileChooser.CANCEL_OPTION) {
            return null;
        }

        File[] f = fC.getSelectedFiles();
        // A single selected file of at most 7 bytes is treated as no selection and yields null.
        if (f[0].length() <= 7 && f.length <= 1) {
            return null;
        } else {
            return fC.getSelectedFiles();
        }
    }

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

        String selecionado = this.jComboBox1.getSelectedItem().toString();
        
        properties.setVariavel("COR DA LINHA", selecionado);

    }

    /**
     * Closing the window acts like pressing OK, so any pending selections are handled the same
     * way.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.jButtonOk.doClick();
    }

    private void jComboPapelActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Box counterpart of jPanel1MouseClicked, reading NUMERO ESTOJO and the estojo image paths;
     * the count is shown in the same label jLabel17 that the cover count uses.
     */
    private void jPanel3MouseClicked(java.awt.event.MouseEvent evt) {
        File[] f = getFile(1);
        if (f != null && f.length > 0) {
            pk.lerDiretorio(f, false, false, "c");
            pk.getQtLaminas();

            properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            this.qestojo = Integer.parseInt(properties.getVariavel("NUMERO ESTOJO"));

            this.jLabel17.setText(String.valueOf(this.qestojo));

            this.festojo = properties.getVariavel("URL ESTOJO TMP");
            // The temporary box path is preferred; the saved path is used only when the temporary
            // file does not exist.
            if (!new File(festojo).exists()) {
                this.festojo = properties.getVariavel("URL ESTOJO");

            }

            if (!this.festojo.equals("")) {
                this.cic = new CreateImageCache();
                if (this.cic.createImageThumb(this.festojo, 150, "")) {
                    this.imagestojo = this.cic.getThumb();
                    this.labelImagemEstojo.setText(null);
                    this.labelImagemEstojo.setIcon(this.imagestojo);
                }
            }            
        }

    }

    private void jTextFieldNomesFocusGained(java.awt.event.FocusEvent evt) {
       
    }

    
    private void jTextFieldIniciaisFocusGained(java.awt.event.FocusEvent evt) {
        
    }

    public boolean getLiberado() {
        return this.liberado;
    }
    private javax.swing.Icon imagecapa = null;
    private javax.swing.Icon imagestojo = null;

    private String tipopaginas = "Não definido";
    private String erronomes;
    private int qpaginas;
    private int qlaminas = 0;
    private int qlaminasv = 0;
    private int qcr = 0;
    private int qcm = 0;

    String fcapa;
    String festojo;
   
    private boolean vincada;
    private boolean ccfoto;

    private boolean nomes;
    private boolean B;
    private boolean F;
    private boolean liberado;
    private boolean revestimento;
    private String papel;
    private String tamanho;
    private String precolamina;
    private final String filesep = System.getProperty("file.separator");

    /**
     * Each price field is either 0 or the amount currently posted to pk; the handlers reverse a
     * positive value before replacing it.
     */
    double subtotal = 0.0;
    double rev = 0.0;
    double mio = 0.0;
    double lam = 0.0;
    double capa = 0.0;
    double cant = 0.0;
    double corte = 0.0;
    double bord = 0.0;
    double est = 0.0;
    double fest = 0.0;
    double acric = 0.0;
    double acrie = 0.0;

    double miolo = 0.0;
    double mioad = 0.0;
    double a01 = 0.0;


}
