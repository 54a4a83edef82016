package br.com.norlavik.beans;

import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import br.com.norlavik.mainApps.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class PainelFormEncad extends javax.swing.JDialog {

    private Icon imagecapa = null, imagestojo = null;
    private String erronomes;
    private int qpaginas;
    private int qlaminas = 0;
    private int qlaminasv = 0;
    private int qcr = 0;
    String fcapa, festojo;
    private boolean vincada, ccfoto, nomes, B, F, liberado, revestimento;
    private String papel, tamanho;
    private static final long serialVersionUID = 1L;
    private int qcapa, qestojo;

    MainPhoto pk;
    PainelConfigEncad ce;
    double fator = 1;
    private JPanel jPanelSelecionado;
    private javax.swing.JLabel TecidoCapa;
    private javax.swing.JLabel TecidoEstojo;
    private javax.swing.ButtonGroup grupoAcrilicoEstojo;
    private javax.swing.ButtonGroup grupoCantoneira;
    private javax.swing.ButtonGroup grupoCapa;
    private javax.swing.ButtonGroup grupoCorte;
    private javax.swing.ButtonGroup grupoDetalheCapa;
    private javax.swing.ButtonGroup grupoDetalheEstojo;
    private javax.swing.ButtonGroup grupoEstojo;
    private javax.swing.ButtonGroup grupoFotoEstojo;
    private javax.swing.ButtonGroup grupoLaminacaoCapa;
    private javax.swing.ButtonGroup grupoLaminacaoFoto;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JComboBox<String> jComboBox1;
    private javax.swing.JComboBox jComboBoxRevestimentoCapa;
    private javax.swing.JComboBox jComboBoxRevestimentoEstojo;
    private javax.swing.JComboBox<String> jComboPapel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAcr;
    private javax.swing.JLabel jLabelArquivoEstojo;
    private javax.swing.JLabel jLabelArquivosCapa;
    private javax.swing.JLabel jLabelBor;
    private javax.swing.JLabel jLabelCan;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JLabel jLabelIniciais;
    private javax.swing.JLabel jLabelLam;
    private javax.swing.JLabel jLabelMaterialCapa;
    private javax.swing.JLabel jLabelNomes;
    private javax.swing.JLabel jLabelOu;
    private javax.swing.JLabel jLabelPaginas;
    private javax.swing.JLabel jLabelRevestimentoEstojo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanelAcrilicoEstojo;
    private javax.swing.JPanel jPanelCantoneira;
    private javax.swing.JPanel jPanelCapa;
    private javax.swing.JPanel jPanelCorte;
    private javax.swing.JPanel jPanelEstojo;
    private javax.swing.JPanel jPanelFormato;
    private javax.swing.JPanel jPanelFotoEstojo;
    private javax.swing.JPanel jPanelLaminacaoFoto;
    private javax.swing.JRadioButton jRadioBox;
    private javax.swing.JRadioButton jRadioBoxFoto;
    private javax.swing.JRadioButton jRadioBoxMagenetico;
    private javax.swing.JRadioButton jRadioCantoneiraFrente;
    private javax.swing.JRadioButton jRadioCantoneiraFrenteVerso;
    private javax.swing.JRadioButton jRadioCapaAltoRelevo;
    private javax.swing.JRadioButton jRadioCapaBaixoRelevo;
    private javax.swing.JRadioButton jRadioCapaBordada;
    private javax.swing.JRadioButton jRadioCapaLTecido;
    private javax.swing.JRadioButton jRadioCapaMagnetica;
    private javax.swing.JRadioButton jRadioCapaMagneticafoto;
    private javax.swing.JRadioButton jRadioCapaRevestida;
    private javax.swing.JRadioButton jRadioComAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioComAlca;
    private javax.swing.JRadioButton jRadioComFotoEstojo;
    private javax.swing.JRadioButton jRadioCorteBranco;
    private javax.swing.JRadioButton jRadioCorteOuro;
    private javax.swing.JRadioButton jRadioCortePrata;
    private javax.swing.JRadioButton jRadioCortePreto;
    private javax.swing.JRadioButton jRadioDetalheDourado;
    private javax.swing.JRadioButton jRadioDetalhePrata;
    private javax.swing.JRadioButton jRadioFotoFrente;
    private javax.swing.JRadioButton jRadioFotoFrenteAcrilico;
    private javax.swing.JRadioButton jRadioFotoFrenteVerso;
    private javax.swing.JRadioButton jRadioFotoJanela;
    private javax.swing.JRadioButton jRadioLamCapaB;
    private javax.swing.JRadioButton jRadioLamCapaF;
    private javax.swing.JRadioButton jRadioLaminacaoBrilhante;
    private javax.swing.JRadioButton jRadioLaminacaoFosca;
    private javax.swing.JRadioButton jRadioMagnata;
    private javax.swing.JRadioButton jRadioSemAcrilicoEstojo;
    private javax.swing.JRadioButton jRadioSemAlca;
    private javax.swing.JRadioButton jRadioSemCantoneira;
    private javax.swing.JRadioButton jRadioSemEstojo;
    private javax.swing.JRadioButton jRadioSemFotoEstojo;
    private javax.swing.JRadioButton jRadioSemLaminacao;
    private javax.swing.JRadioButton jRadioVP;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JTextField jTextFieldIniciais;
    private javax.swing.JTextField jTextFieldNomes;
    private javax.swing.JLabel labelDetalhes;
    private javax.swing.JLabel labelImagemCapa;
    private javax.swing.JLabel labelImagemEstojo;
    private javax.swing.JLabel lbBordado;
    private javax.swing.JLabel lbCantoneira;
    private javax.swing.JLabel lbCapa;
    private javax.swing.JLabel lbCorte;
    private javax.swing.JLabel lbEstojo;
    private javax.swing.JLabel lbLaminacao;
    private javax.swing.JLabel lbMiolo;
    private javax.swing.JLabel lbRevelacao;
    private javax.swing.JPanel painelDetalheMetalico;
    private javax.swing.JLabel vlAcrilico;
    private javax.swing.JLabel vlBordado;
    private javax.swing.JLabel vlCantoneira;
    private javax.swing.JLabel vlCapa;
    private javax.swing.JLabel vlCorte;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;
    private javax.swing.JLabel vlLaminacao;
    private javax.swing.JLabel vlMiolo;
    private javax.swing.JLabel vlRevelacao;

    private Propertie properties;
    private CreateImageCache cic;
    private Icon imageIcon;

    private String albumfechado, albumaberto, orientacao, realaberto;

    public PainelFormEncad(PainelConfigEncad parent, String title, boolean modal) {
        super(parent, modal);
        ce = parent;
    }

    public void simulaEncad(MainPhoto mp) {
        pk = mp;

        // The EMAIL system property must be set, or contains() throws. An address containing
        // either domain gets a factor of 0.9, and any other address gets 1.
        if (System.getProperty("EMAIL").contains("@empresa-a.example") || System.getProperty("EMAIL").contains("@empresa-b.example")) {
            fator = 0.9;
        } else {
            fator = 1;
        }

        properties = new Propertie();
        cic = new CreateImageCache();

        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

        albumfechado = properties.getVariavel("ALBUM FECHADO");
        orientacao = properties.getVariavel("ORIENTACAO");

        // ORIENTACAO must be present. Only the exact text "Horizontal" selects the PADRAO_TH open
        // size, and every other value falls back to PADRAO_TV.
        if (orientacao.equals("Horizontal")) {
            albumaberto = properties.getVariavel("PADRAO_TH");
        } else {
            albumaberto = properties.getVariavel("PADRAO_TV");
        }

        papel = properties.getVariavel("PADRAO_P");
        // These four settings must hold plain integers, or parseInt throws NumberFormatException
        // before the dialog is built.
        qlaminasv = Integer.parseInt(properties.getVariavel("NUMERO DE LAMINAS"));
        qpaginas = Integer.parseInt(properties.getVariavel("NUMERO DE PAGINAS"));
        qcapa = Integer.parseInt(properties.getVariavel("NUMERO CAPA"));
        qestojo = Integer.parseInt(properties.getVariavel("NUMERO ESTOJO"));
        File file = new File(System.getProperty("PEDIDOCFG"));

        // An existing, non-empty order file takes priority over the stored counts. Cover, case and
        // flag values are reset here and then recounted from its lines.
        if (file.exists() && file.length() > 0) {
            qcr = 0;
            qcapa = 0;
            qestojo = 0;
            revestimento = false;
            liberado = true;
            vincada = false;
            ccfoto = false;
            B = false;
            F = false;
            BufferedReader reader;

            try {
                reader = new BufferedReader(new FileReader(System.getProperty("PEDIDOCFG")));
                try {
                    erronomes = "";
                    String linha;
                    // A key must start with digits, and a hyphen must sit between two digit runs.
                    // For example, "00-01" gives inicio 0 and fim 1, which is accepted. "01-02"
                    // (odd start) and "00-02" (gap of 2) are both rejected.
                    String pattern = "^\\d+.*?(\\d+?)\\-(\\d+)";
                    Pattern regex = Pattern.compile(pattern);
                    while ((linha = reader.readLine()) != null) {
                        // Each line is expected as key=value. Because the split is on "=", a value
                        // that itself contains "=" is cut at that point.
                        String[] item = linha.split("=");
                        Matcher casador = regex.matcher(item[0]);
                        // The value is a semicolon list, and cover and case lines need at least
                        // twelve fields because index 11 is read as the image path.
                        String[] servico = item[1].split(";");
                        // The match is case-insensitive and by substring. Any key containing
                        // "capa" counts as a cover, and each such line adds one and replaces the
                        // previous thumbnail.
                        if (item[0].toLowerCase().contains("capa")) {
                            qcapa++;
                            String arquivo = (servico[11]);
                            cic.createImageThumb(arquivo, 162, "");
                            imageIcon = cic.getThumb();
                            imagecapa = imageIcon;
                        } else if (item[0].toLowerCase().contains("estojo")) {
                            qestojo++;
                            String arquivo = (servico[11]);
                            cic.createImageThumb(arquivo, 100, "");
                            imageIcon = cic.getThumb();
                            imagestojo = imageIcon;
                        } else {
                            // Lâminas devem seguir o padrão par-ímpar consecutivo (ex: 00-01)
                            if (casador.find()) {
                                int inicio = Integer.parseInt(casador.group(1));
                                int fim = Integer.parseInt(casador.group(2));
                                qlaminas++;
                                // A spread starting at page "00" marks the order as having a photo
                                // on the inside cover.
                                if (casador.group(1).equals("00")) {
                                    ccfoto = true;
                                }
                                // A spread is valid only when it covers two consecutive pages and
                                // the left one is even.
                                if (fim - inicio == 1) {
                                    if (inicio % 2 == 0) {
                                    } else {
                                        nomes = false;
                                        // The error list shows the key without its first two
                                        // characters and without its extension, one per line.
                                        erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                                    }
                                } else {
                                    nomes = false;
                                    erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                                }
                            } else {
                                nomes = false;
                                erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                            }
                        }
                    }
                    // A read error jumps past this close and leaves parsing with whatever counts
                    // were gathered so far.
                    reader.close();
                } catch (IOException ex) {
                }
            } catch (FileNotFoundException ex) {
            }

            // Any invalid name aborts the whole simulation. The method returns before
            // initComponents, so the dialog is never built or shown, and liberado stays false.
            if (erronomes.contains("<br>")) {
                String listaerros = erronomes.substring(0, erronomes.length() - 2);
                JOptionPane.showMessageDialog(this,
                        "<html><font size='4' color='black'> "
                        + "Detectado nomes incorretos nos arquivos selecionados. <br>"
                        + "Corrija e tente novamente. <br>"
                        + "Arquivos com erro:<br>"
                        + "<font color='red'>" + listaerros + "</font><br>"
                        + "<br>Critérios para renomear os arquivos:<br>"
                        + "* Separe o nome do arquivo com o sinal de - ex: <font size='4' color='blue'> ( 00-01 )</font>;<br>"
                        + "* A página a esquerda sempre será par e a direita impar;<br>"
                        + "<br>* Arquivo para capa renomeie para <font color='blue'> capa </font>;<br>"
                        + "<br>* Arquivo para estojo renomeie para <font size='4' color='blue'> estojo </font>;<br>"
                        + "</font></html>");
                liberado = false;
                return;
            }

            // Only when the order file was read are the recounted cover and case totals written
            // back to the configuration.
            properties.setVariavel("NUMERO CAPA", "" + qcapa);
            properties.setVariavel("NUMERO ESTOJO", "" + qestojo);
        }

        // The open-album size chosen by orientation becomes the album size used by the form.
        tamanho = albumaberto;
        initComponents();
        // The spread count displayed always comes from the configured NUMERO DE LAMINAS, so the
        // count gathered from the order file is replaced here.
        qlaminas = qlaminasv;
        jLabel37.setText(String.valueOf(qlaminasv));
        // This runs after initComponents because it fills labels that exist only once the form is
        // built.
        calculaMiolo();
        // The configuration file is selected again before the temporary cover and case paths are
        // read.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        jLabelPaginas.setText(String.valueOf(qpaginas));
        jLabel17.setText(String.valueOf(qcapa));
        jLabelPaginas.setText(String.valueOf(qpaginas));
        jLabel34.setText(String.valueOf(qestojo));

        fcapa = properties.getVariavel("URL CAPA TMP");
        festojo = properties.getVariavel("URL ESTOJO TMP");

        // A cover image stored in the configuration replaces the thumbnail taken from the order
        // file, but only if a thumbnail can be created from it.
        if (fcapa != null && !fcapa.equals("")) {
            cic = new CreateImageCache();
            if (cic.createImageThumb(fcapa, 120, "")) {
                imagecapa = cic.getThumb();
                labelImagemCapa.setIcon(imagecapa);
            }
        }

        if (festojo != null && !festojo.equals("")) {
            cic = new CreateImageCache();
            if (cic.createImageThumb(festojo, 120, "")) {
                imagestojo = cic.getThumb();
                labelImagemEstojo.setIcon(imagestojo);
            }
        }

        // Fields are filled before setVisible, which blocks for a modal dialog. Filling them
        // afterwards would only run once the dialog closes.
        preencheCampos();
        this.setVisible(true);
    }

    /**
     * This restores saved finishing choices by clicking the matching controls. doClick fires their
     * action listeners, so each click can enable, disable or clear other controls, and the order
     * of the steps below matters.
     */
    public final void preencheCampos() {

        jLabel7.setText(orientacao);
        jLabel3.setForeground(new java.awt.Color(204, 0, 51));
        jLabel3.setText(albumfechado);

        // A closed size of 10x15 allows no case. All case groups are cleared and only the
        // "without" options stay enabled.
        if (albumfechado.equals("10x15")) {
            grupoAcrilicoEstojo.clearSelection();
            grupoDetalheEstojo.clearSelection();
            grupoEstojo.clearSelection();
            grupoFotoEstojo.clearSelection();
            jRadioBox.setEnabled(false);
            jRadioBoxFoto.setEnabled(false);
            jRadioBoxMagenetico.setEnabled(false);
            jRadioSemAlca.setEnabled(false);
            jRadioComAlca.setEnabled(false);
            jRadioMagnata.setEnabled(false);
            jRadioVP.setEnabled(false);
            jComboBoxRevestimentoEstojo.setEnabled(false);
            jRadioSemEstojo.setEnabled(true);
            jRadioSemFotoEstojo.setEnabled(true);
            jRadioSemAcrilicoEstojo.setEnabled(true);
        }

        jLabel5.setForeground(new java.awt.Color(204, 0, 51));
        jLabel5.setText(albumaberto);

        String papels;

        // The stored value has no accent, but the combo item does. Without this mapping,
        // setSelectedItem would find no match and leave the selection unchanged.
        if (papel.equals("Metalico")) {
            papels = "Metálico";
        } else {
            papels = papel;
        }

        jComboPapel.setSelectedItem(papels);

        // Finishing options are read from the encadernation configuration, not from the order
        // file.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

//-------------------------Acabamentos------------------------------------------
        String laminacaocapa = properties.getVariavel("LAMINACAO CAPA");
        String bordadoiniciais = properties.getVariavel("INICIAIS");
        String bordadonomes = properties.getVariavel("NOMES");
        String materialcapa = properties.getVariavel("MATERIAL DA CAPA");
        String materialestojo = properties.getVariavel("MATERIAL DO ESTOJO");
        String capaalbum = properties.getVariavel("CAPA");
        String cantoneira = properties.getVariavel("CANTONEIRA");
        String corcorte = properties.getVariavel("CORTE");
        String estojo = properties.getVariavel("ESTOJO");
        String detalhes = properties.getVariavel("DETALHES");

//------------- fotos
        String laminacaofotos = properties.getVariavel("LAMINACAO FOTO");
        String fotoestojo = properties.getVariavel("FOTO ESTOJO");
        String acrilicoestojo = properties.getVariavel("ACRILICO ESTOJO");
        String linha = properties.getVariavel("COR DA LINHA");

        // Each of these settings is optional. A null value leaves the control at its default, and
        // any text not listed is ignored.
        if (laminacaofotos != null) {
            switch (laminacaofotos) {
                case "brilhante":
                    jRadioLaminacaoBrilhante.doClick();
                    break;
                case "fosca":
                    jRadioLaminacaoFosca.doClick();
                    break;
                case "sem laminação":
                    jRadioSemLaminacao.doClick();
                    break;
            }
        }

        // Values are compared exactly, including case and accents, so any stored text must match
        // these labels character for character.
        if (capaalbum != null) {
            switch (capaalbum) {
                case "revestida com foto":
                    jComboBoxRevestimentoCapa.setEnabled(false);
                    // For this cover type, LAMINACAO CAPA must be present, because a switch on a
                    // null string throws.
                    switch (laminacaocapa) {
                        case "brilhante":
                            // The lamination button is clicked before the cover button, so the
                            // cover's listener runs with the lamination already chosen.
                            jRadioLamCapaB.doClick();
                            break;
                        case "fosca":
                            jRadioLamCapaF.doClick();
                            break;
                    }
                    jRadioCapaRevestida.doClick();

                    break;
                case "lisa":
                    jRadioCapaLTecido.doClick();
                    // A plain cover has no lamination. The group is cleared and both buttons are
                    // disabled after the cover click, so its listener cannot re-enable them.
                    grupoLaminacaoCapa.clearSelection();
                    jRadioLamCapaF.setEnabled(false);
                    jRadioLamCapaB.setEnabled(false);
                    break;
                case "foto na frente":
                    // This switch also needs a non-null LAMINACAO CAPA.
                    switch (laminacaocapa) {
                        case "Brilhante":
                            jRadioLamCapaB.doClick();
                            break;
                        case "fosca":
                            jRadioLamCapaF.doClick();
                            break;
                    }
                    jRadioFotoFrente.doClick();
                    break;
                case "foto na frente e verso":
                    switch (laminacaocapa) {
                        case "brilhante":
                            jRadioLamCapaB.doClick();
                            break;
                        case "fosca":
                            jRadioLamCapaF.doClick();
                            break;
                    }
                    jRadioFotoFrenteVerso.doClick();
                    break;
                case "foto na frente com acrilico":
                    jRadioFotoFrenteAcrilico.doClick();
                    break;
                case "janela com foto": {
                    jRadioFotoJanela.doClick();
                    break;
                }
                case "magnetica":
                    jRadioCapaMagnetica.doClick();
                    break;
                case "magnetica com foto":
                    jRadioCapaMagneticafoto.doClick();
                    break;
                case "alto relevo":
                    // The initials are set in the text field before the click, so the cover's
                    // listener sees them.
                    if (bordadoiniciais != null) {
                        jTextFieldIniciais.setText(bordadoiniciais);
                    }
                    jRadioCapaAltoRelevo.doClick();
                    break;
                case "bordada":
                    if (bordadoiniciais != null) {
                        jTextFieldIniciais.setText(bordadoiniciais);
                    }
                    if (bordadonomes != null) {
                        jTextFieldNomes.setText(bordadonomes);
                    }
                    // The thread colour is selected before the embroidered cover is clicked.
                    if (linha != null) {
                        jComboBox1.setSelectedItem(linha);
                    }
                    jRadioCapaBordada.doClick();
                    break;
            }
        } else {
            // With no saved cover type, lamination is left unselected and cannot be chosen.
            grupoLaminacaoCapa.clearSelection();
            jRadioLamCapaF.setEnabled(false);
            jRadioLamCapaB.setEnabled(false);
        }

        // The material is applied after the cover click, so a cover listener that resets the combo
        // does not override the saved material.
        if (materialcapa != null) {
            jComboBoxRevestimentoCapa.setSelectedItem(materialcapa);
        }

        if (cantoneira != null) {
            switch (cantoneira) {
                case "frente e verso":
                    jRadioCantoneiraFrenteVerso.doClick();
                    break;
                case "frente":
                    jRadioCantoneiraFrente.doClick();
                    break;
                case "sem cantoneira":
                    jRadioSemCantoneira.doClick();
                    break;
            }
        }

        if (corcorte != null) {
            switch (corcorte) {
                case "branco":
                    jRadioCorteBranco.doClick();
                    break;
                case "preto":
                    jRadioCortePreto.doClick();
                    break;
                case "ouro":
                    jRadioCorteOuro.doClick();
                    break;
                case "prata":
                    jRadioCortePrata.doClick();
                    break;
            }
        }

        if (estojo != null) {
            switch (estojo) {
                case "com alça":
                    jRadioComAlca.doClick();
                    break;
                case "sem alça":
                    jRadioSemAlca.doClick();
                    break;
                case "vp":
                    jRadioVP.doClick();
                    break;
                case "magnata":
                    jRadioMagnata.doClick();
                    break;
                case "box tecido":
                    jRadioBox.doClick();
                    break;
                case "box magnético":
                    jRadioBoxMagenetico.doClick();
                    break;
                case "box c/foto":
                    jRadioBoxFoto.doClick();
                    break;
                // Any saved case value not listed, including an empty one, is treated as "no
                // case", and both detail colours are disabled.
                default:
                    jRadioSemEstojo.doClick();
                    jRadioDetalhePrata.setEnabled(false);
                    jRadioDetalheDourado.setEnabled(false);
                    break;
            }
        }

        // The case material is set after the case button, for the same reason as the cover
        // material.
        if (materialestojo != null) {
            jComboBoxRevestimentoEstojo.setSelectedItem(materialestojo);
        }

        // Details are restored after the case, so a "no case" default has already disabled these
        // buttons. Clicking a disabled button does nothing.
        if (detalhes != null) {
            switch (detalhes) {
                case "prata":
                    jRadioDetalhePrata.doClick();
                    break;
                case "dourado":
                    jRadioDetalheDourado.doClick();
                    break;
            }
        }

        // Any value other than the exact acrylic label selects the option without acrylic.
        if (acrilicoestojo != null) {
            switch (acrilicoestojo) {
                case "acrilico no estojo":
                    jRadioComAcrilicoEstojo.doClick();
                    break;
                default:
                    jRadioSemAcrilicoEstojo.doClick();
                    break;
            }
        }

        // Any value other than the exact photo label selects the option without a photo on the
        // case.
        if (fotoestojo != null) {
            switch (fotoestojo) {
                case "foto no estojo":
                    jRadioComFotoEstojo.doClick();
                    break;
                default:
                    jRadioSemFotoEstojo.doClick();
                    break;
            }
        }
    }
}
