/*
 * Prices the binding options of a photo album in a modal Swing dialog and records each choice in
 * property files. simulaEncad reads the size, paper and sheet counts from the CONFIG_ENCAD file,
 * checks the names listed in the PEDIDOCFG file, builds the widgets, prices the pages with
 * calculaMiolo and then replays the saved choices through preencheCampos. Each option handler
 * writes its choice, sends the old part price negated and then the new one to pk.setInfoText4,
 * refreshes its two labels and the subtotal, and writes an order entry to PEDIDOCFG. Handlers
 * click other buttons with doClick, so one choice can run a chain of handlers.
 */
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
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import br.com.norlavik.mainApps.ListaHashMap;
import javax.swing.JDialog;
import javax.swing.JTextField;
import br.com.norlavik.mainApps.ImagePreview;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Modal dialog that lays out the album configurator: grouped radio buttons, material combos,
 * per-item "R$" price labels, a summary panel and four preview panels. Every field is created in
 * initComponents, so nothing may touch a field before it has run.
 *
 * Dialog for choosing the binding options of a photo album: lamination, case (estojo) and cover.
 *
 * Dialog for binding options. The handlers below react to the cover and corner piece
 * selections, updating prices, saved settings and the displayed totals.
 *
 * Dialog with two linked combos that pick the cover (capa) and case (estojo) material. Each choice
 * is written to the config named by the CONFIG_ENCAD system property and previewed as a thumbnail
 * in the label beside its combo.
 */
public class PainelFormEncad extends javax.swing.JDialog {


    /**
     * Cover and case thumbnails are kept here once built. The capa and estojo handlers use them to
     * put the image back into labelImagemCapa and labelImagemEstojo after another choice has
     * cleared the label. Each stays null until a thumbnail has been made from PEDIDOCFG, a
     * temporary path or a file picked in the panels.
     */
    private Icon imagecapa = null, imagestojo = null;
    /**
     * Holds the names, without extension, of PEDIDOCFG entries that fail the sheet numbering
     * check. Each name is followed by an HTML line break so the text can go straight into the
     * error message. It is set to an empty string only once the PEDIDOCFG reader has opened.
     */
    private String erronomes;
    /**
     * Image paths for the cover and the case, first read from URL CAPA TMP and URL ESTOJO TMP. The
     * panel click handlers fall back to URL CAPA and URL ESTOJO when the temporary file does not
     * exist on disk.
     */
    String fcapa, festojo;
    /**
     * liberado is what getLiberado returns: it becomes true once a non-empty PEDIDOCFG file is
     * read and false again when a bad file name stops simulaEncad. ccfoto is set when a sheet's
     * first captured number is the text 00, nomes is cleared on each bad name, and revestimento
     * picks between the two fuga tables in jButtonOk.
     */
    private boolean vincada, ccfoto, nomes, B, F, liberado, revestimento;
    /**
     * papel holds the paper as stored in the files, with Metalico unaccented. tamanho is the open
     * size string appended to each one-letter price key, so a size of 30.5x61.0 gives keys such as
     * v30.5x61.0 for glossy lamination and m30.5x61.0 for the miolo.
     */
    private String papel, tamanho;
    private static final long serialVersionUID = 1L;
    /**
     * Parent configuration dialog, stored by the constructor. jButtonOk calls its setLiberado with
     * true when every required choice was made, and with false when the user confirms leaving with
     * choices still missing.
     */
    PainelConfigEncad ce;
    private JPanel jPanelSelecionado;
    private javax.swing.JLabel TecidoEstojo;
    private javax.swing.ButtonGroup grupoDetalheCapa;
    private javax.swing.JButton jButtonOk;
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
    /**
     * Shows qcapa, the number of cover files; jLabel34 shows qestojo for the case in the same way.
     * simulaEncad and the file panel handlers rewrite both.
     */
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel23;
    /**
     * Total shown in the summary panel. Every handler that changes a part price rewrites it from
     * subtotal, using the same R$ prefix and two-decimal format as the part labels.
     */
    private javax.swing.JLabel jLabel27;
    private javax.swing.JLabel jLabel28;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel36;
    /**
     * Shows qlaminasv, the sheet count read from NUMERO DE LAMINAS, while jLabelPaginas shows the
     * page count derived from it.
     */
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelArquivoEstojo;
    private javax.swing.JLabel jLabelArquivosCapa;
    private javax.swing.JLabel jLabelCan;
    private javax.swing.JLabel jLabelEst;
    private javax.swing.JLabel jLabelFot;
    private javax.swing.JLabel jLabelIniciais;
    private javax.swing.JLabel jLabelLam;
    private javax.swing.JLabel jLabelMaterialCapa;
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
    private javax.swing.JPanel jPanelLaminacaoFoto;
    private javax.swing.JRadioButton jRadioBox;
    private javax.swing.JRadioButton jRadioBoxFoto;
    private javax.swing.JRadioButton jRadioBoxMagenetico;
    private javax.swing.JRadioButton jRadioCantoneiraFrente;
    private javax.swing.JRadioButton jRadioCantoneiraFrenteVerso;
    private javax.swing.JRadioButton jRadioCapaBaixoRelevo;
    private javax.swing.JRadioButton jRadioCapaLTecido;
    private javax.swing.JRadioButton jRadioCapaMagneticafoto;
    private javax.swing.JRadioButton jRadioComAlca;
    private javax.swing.JRadioButton jRadioCorteBranco;
    private javax.swing.JRadioButton jRadioCorteOuro;
    private javax.swing.JRadioButton jRadioCortePrata;
    private javax.swing.JRadioButton jRadioCortePreto;
    private javax.swing.JRadioButton jRadioDetalhePrata;
    private javax.swing.JRadioButton jRadioLaminacaoBrilhante;
    private javax.swing.JRadioButton jRadioLaminacaoFosca;
    private javax.swing.JRadioButton jRadioMagnata;
    private javax.swing.JRadioButton jRadioSemAlca;
    private javax.swing.JRadioButton jRadioSemCantoneira;
    private javax.swing.JRadioButton jRadioSemEstojo;
    private javax.swing.JRadioButton jRadioVP;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel labelDetalhes;
    private javax.swing.JLabel lbBordado;
    private javax.swing.JLabel lbCantoneira;
    private javax.swing.JLabel lbCapa;
    private javax.swing.JLabel lbCorte;
    private javax.swing.JLabel lbEstojo;
    private javax.swing.JLabel lbLaminacao;
    private javax.swing.JLabel lbMiolo;
    private javax.swing.JLabel lbRevelacao;
    private javax.swing.JPanel painelDetalheMetalico;
    /**
     * The vl labels sit inside the option panels and show each part price. Each handler writes the
     * same amount into the matching summary label as well, for example vlCapa together with
     * jLabel23, vlCorte with jLabel26 and vlMiolo with jLabel21.
     */
    private javax.swing.JLabel vlCantoneira;
    private javax.swing.JLabel vlCapa;
    private javax.swing.JLabel vlCorte;
    private javax.swing.JLabel vlEstojo;
    private javax.swing.JLabel vlFoto;
    private javax.swing.JLabel vlLaminacao;
    private javax.swing.JLabel vlMiolo;
    private javax.swing.JLabel vlRevelacao;

    /**
     * One Propertie object shared by every method. Because it is switched between the
     * CONFIG_ENCAD, PEDIDOCFG and CONFIG files, each method sets the file name before its reads
     * and writes instead of relying on whichever file the previous handler left selected; handlers
     * triggered by doClick change it in between.
     */
    private Propertie properties;
    /**
     * Thumbnail maker. Every use in this class calls getThumb right after createImageThumb, and
     * some handlers create a new instance before building a thumbnail.
     */
    private CreateImageCache cic;
    /**
     * Scratch icon shared by simulaEncad and the two material combo handlers; each handler assigns
     * it before use, so no value carries over between calls.
     */
    private Icon imageIcon;

    /**
     * albumfechado and orientacao come from CONFIG_ENCAD, and albumaberto is the open size for
     * that orientation, read again by calculaMiolo. orientacao must not be null, since several
     * methods call equals on it.
     */
    private String albumfechado, albumaberto, orientacao, realaberto;

    /**
     * Stores only the parent. The widgets, properties object, pk and fator are all set up in
     * simulaEncad, so simulaEncad must be the first call after construction; any handler or
     * preencheCampos run before it would meet null fields.
     */
    public PainelFormEncad(PainelConfigEncad parent, String title, boolean modal) {
        super(parent, modal);
        ce = parent;
    }

    /**
     * Entry point after construction: loads the settings, checks the PEDIDOCFG entries, builds and
     * fills the dialog and shows it. mp must not be null, since every handler sends amounts to it.
     * On a file naming error it returns before initComponents, so no widgets exist and getLiberado
     * reports false.
     */
    public void simulaEncad(MainPhoto mp) {
        pk = mp;

        // Every price in this class is divided by fator. When EMAIL contains either of the two
        // listed domains fator is 0.9, so a table price of 90.00 is shown as 100.00; otherwise
        // prices stay as listed. EMAIL must be set, or contains throws a NullPointerException.
        if (System.getProperty("EMAIL").contains("@empresa-a.example") || System.getProperty("EMAIL").contains("@empresa-b.example")) {
            fator = 0.9;
        } else {
            fator = 1;
        }

        // A fresh Propertie and thumbnail maker on each call; every read below goes through this
        // properties object.
        properties = new Propertie();
        cic = new CreateImageCache();

        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

        // Any orientation other than exactly Horizontal, including the same word in another letter
        // case, reads the vertical size PADRAO_TV.
        albumfechado = properties.getVariavel("ALBUM FECHADO");
        orientacao = properties.getVariavel("ORIENTACAO");

        if (orientacao.equals("Horizontal")) {
            albumaberto = properties.getVariavel("PADRAO_TH");
        } else {
            albumaberto = properties.getVariavel("PADRAO_TV");
        }

        // papel later decides in calculaMiolo and alteraPapel which revelation price key is used,
        // and whether lamination is allowed at all.
        papel = properties.getVariavel("PADRAO_P");
        // These three settings must hold plain integers, or parseInt throws NumberFormatException
        // before the dialog is built. Each sheet holds two pages.
        qlaminasv = Integer.parseInt(properties.getVariavel("NUMERO DE LAMINAS"));
        // qpaginas is later written back as NUMERO DE PAGINAS by jButtonOk and shown in
        // jLabelPaginas.
        qpaginas = qlaminasv * 2;
        // These counts from CONFIG_ENCAD are kept only when no non-empty PEDIDOCFG file exists;
        // otherwise the block below zeroes them and recounts them from that file.
        qcapa = Integer.parseInt(properties.getVariavel("NUMERO CAPA"));
        qestojo = Integer.parseInt(properties.getVariavel("NUMERO ESTOJO"));
        // PEDIDOCFG must be set, since the File constructor throws a NullPointerException on a
        // null path.
        File file = new File(System.getProperty("PEDIDOCFG"));

        // The file is read only when it exists and holds at least one byte. The counters and flags
        // are reset first, so the counts reflect this file alone rather than the config values
        // read above.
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
                // Each line is read as key=value. The reader is closed only when the loop ends
                // normally; an IOException or a missing file is caught with no message, so the
                // counts keep whatever was read before the failure.
                reader = new BufferedReader(new FileReader(System.getProperty("PEDIDOCFG")));
                try {
                    erronomes = "";
                    String linha;
                    // Applied to each key. For 1a02-03 the leading digits take 1, the lazy part
                    // skips the letter, group 1 takes 02 and group 2 takes 03. For a key of plain
                    // digits such as 0102-03 the leading digits give back only one character, so
                    // group 1 is 2 and group 2 is 03.
                    String pattern = "^\\d+.*?(\\d+?)\\-(\\d+)";
                    Pattern regex = Pattern.compile(pattern);
                    while ((linha = reader.readLine()) != null) {
                        // Each line must contain an equals sign with text after it, or item[1]
                        // throws ArrayIndexOutOfBoundsException and ends simulaEncad.
                        String[] item = linha.split("=");
                        Matcher casador = regex.matcher(item[0]);
                        String[] servico = item[1].split(";");
                        // Keys are tested in lower case, so Capa or CAPA count too. The image path
                        // is the twelfth semicolon-separated field of the value and gets a
                        // thumbnail with size argument 162; with several cover entries the last
                        // one read is the one kept in imagecapa.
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
                                // Both numbers parse as decimal, so 02-03 gives inicio 2 and fim
                                // 3: a difference of 1 with an even start passes silently, while
                                // 03-04 (odd start) or 02-04 (difference of 2) adds the name to
                                // erronomes.
                                int inicio = Integer.parseInt(casador.group(1));
                                int fim = Integer.parseInt(casador.group(2));
                                // qlaminas counts matched sheets here, but simulaEncad sets it to
                                // qlaminasv after initComponents, so every price uses the
                                // configured count.
                                qlaminas++;
                                // Compares the captured text rather than the number, so only a
                                // group 1 that is exactly 00 sets ccfoto.
                                if (casador.group(1).equals("00")) {
                                    ccfoto = true;
                                }
                                if (fim - inicio == 1) {
                                    if (inicio % 2 == 0) {
                                    } else {
                                        nomes = false;
                                        // The name shown drops the key's first two characters and
                                        // then its extension.
                                        erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                                    }
                                } else {
                                    nomes = false;
                                    erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                                }
                            } else {
                                // A key the pattern cannot match at all, such as one without a
                                // dash or without leading digits, is reported the same way.
                                nomes = false;
                                erronomes += Utils.getNomeSemExtensao(item[0].substring(2)) + "<br>";
                            }
                        }
                    }
                    // Closing here covers only the normal end of the loop; the catch blocks below
                    // do not close the reader.
                    reader.close();
                } catch (IOException ex) {
                }
            } catch (FileNotFoundException ex) {
            }

            // Any reported name stops here. The message lists the names with the renaming rules,
            // liberado becomes false and the method returns before the counts are saved and before
            // any widget is created.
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

            // Saves the counts found in PEDIDOCFG, so later reads of NUMERO CAPA and NUMERO ESTOJO
            // see the number of files actually listed.
            properties.setVariavel("NUMERO CAPA", "" + qcapa);
            properties.setVariavel("NUMERO ESTOJO", "" + qestojo);
        }

        // tamanho starts as the open size and is the suffix of every price key; calculaMiolo may
        // replace it with a remapped size.
        tamanho = albumaberto;
        // Creates every widget. Everything below touches them, so this call must come before
        // calculaMiolo, the label updates and preencheCampos.
        initComponents();
        // Replaces the sheet count gathered from the file with the configured one before any price
        // is computed.
        qlaminas = qlaminasv;
        jLabel37.setText(String.valueOf(qlaminasv));
        // Prices revelation and miolo and, for Silk or Metalico paper, clicks Sem laminação. It
        // must follow initComponents because it clicks radio buttons and writes labels, and it
        // must follow the line above because it multiplies by qlaminas.
        calculaMiolo();
        // calculaMiolo leaves properties on the PEDIDOCFG file, so CONFIG_ENCAD is selected again
        // before the image paths are read.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        jLabelPaginas.setText(String.valueOf(qpaginas));
        jLabel17.setText(String.valueOf(qcapa));
        jLabelPaginas.setText(String.valueOf(qpaginas));
        jLabel34.setText(String.valueOf(qestojo));

        // Temporary image paths take precedence over the thumbnails built from PEDIDOCFG: when a
        // thumbnail is made from one of them it replaces imagecapa or imagestojo and is shown in
        // the panel at once.
        fcapa = properties.getVariavel("URL CAPA TMP");
        festojo = properties.getVariavel("URL ESTOJO TMP");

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

        // Replays the saved choices, then shows the dialog. Because the dialog is modal,
        // setVisible(true) returns only after it has been hidden or disposed, which jButtonOk
        // does.
        preencheCampos();
        this.setVisible(true);
    }

    /**
     * Restores the saved state: shows size and orientation, then clicks the radio buttons matching
     * the stored values, so each handler prices and records its part as if the user had chosen it.
     * A doClick on a disabled button fires no action, so a choice whose button is disabled at that
     * moment is not restored. The order of the blocks matters, because later handlers depend on
     * buttons that earlier ones enable or disable.
     */
    public final void preencheCampos() {

        // jLabel7, jLabel3 and jLabel5 show orientation, closed size and open size, replacing the
        // sample sizes written in initComponents.
        jLabel7.setText(orientacao);
        jLabel3.setForeground(new java.awt.Color(204, 0, 51));
        jLabel3.setText(albumfechado);

        // The 10x15 size offers no case: the case groups are cleared and every case type plus the
        // case material combo is disabled, leaving only the three Sem options enabled.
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

        // The files store Metalico unaccented, while the paper combo is matched by its accented
        // text.
        if (papel.equals("Metalico")) {
            papels = "Metálico";
        } else {
            papels = papel;
        }

        // When this changes the selected item, the combo fires its item events, which run
        // jComboPapelItemStateChanged and reprice the revelation through alteraPapel.
        jComboPapel.setSelectedItem(papels);

        // Earlier handlers may have left properties on PEDIDOCFG, so CONFIG_ENCAD is selected
        // again before the reads below.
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

        // Photo lamination is restored first. A null value leaves the group empty, and any text
        // other than the three listed is ignored.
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

        // A null CAPA leaves the cover unchosen; the else branch at the end clears and disables
        // the cover lamination radios.
        if (capaalbum != null) {
            switch (capaalbum) {
                case "revestida com foto":
                    // For photo-covered covers the lamination radio is clicked before the cover
                    // radio, so the stored lamination is written back first. LAMINACAO CAPA must
                    // not be null here, since a switch on a null String throws a
                    // NullPointerException.
                    jComboBoxRevestimentoCapa.setEnabled(false);
                    switch (laminacaocapa) {
                        case "brilhante":
                            jRadioLamCapaB.doClick();
                            break;
                        case "fosca":
                            jRadioLamCapaF.doClick();
                            break;
                    }
                    // The revestida handler leaves the lamination selection made just above in
                    // place and enables both lamination radios.
                    jRadioCapaRevestida.doClick();

                    break;
                case "lisa":
                    jRadioCapaLTecido.doClick();
                    grupoLaminacaoCapa.clearSelection();
                    jRadioLamCapaF.setEnabled(false);
                    jRadioLamCapaB.setEnabled(false);
                    break;
                case "foto na frente":
                    switch (laminacaocapa) {
                        case "brilhante":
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
                // jRadioCapaAltoRelevo starts disabled, so while it stays disabled this click runs
                // no handler; the initials are still put back into the field.
                case "alto relevo":
                    if (bordadoiniciais != null) {
                        jTextFieldIniciais.setText(bordadoiniciais);
                    }
                    jRadioCapaAltoRelevo.doClick();
                    break;
                // The text fields and thread colour are filled before the click, because the
                // bordada handler reads the texts to choose between the e52 and e53 embroidery
                // prices.
                case "bordada":
                    if (bordadoiniciais != null) {
                        jTextFieldIniciais.setText(bordadoiniciais);
                    }
                    if (bordadonomes != null) {
                        jTextFieldNomes.setText(bordadonomes);
                    }
                    if (linha != null) {
                        jComboBox1.setSelectedItem(linha);
                    }
                    jRadioCapaBordada.doClick();
                    break;
            }
        } else {
            // With no saved cover, jButtonOk does not ask for cover lamination, since both radios
            // are disabled here.
            grupoLaminacaoCapa.clearSelection();
            jRadioLamCapaF.setEnabled(false);
            jRadioLamCapaB.setEnabled(false);
        }

        // Setting the item fires the cover material handler, which shows the fabric thumbnail and
        // may copy the material to the case combo.
        if (materialcapa != null) {
            jComboBoxRevestimentoCapa.setSelectedItem(materialcapa);
        }

        // Corner pieces are restored before DETALHES, because their handlers enable the detail
        // colour radios.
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

        // Ouro and Prata start disabled, so their clicks take effect only once those radios have
        // been enabled.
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

        // Any value not listed, including sem estojo itself, falls to the default: no case, and
        // the detail radios are disabled after that click.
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
                default:
                    jRadioSemEstojo.doClick();
                    jRadioDetalhePrata.setEnabled(false);
                    jRadioDetalheDourado.setEnabled(false);
                    break;
            }
        }

        // Restored after the case type, which enables or disables this combo; setting the item
        // fires the case material handler either way.
        if (materialestojo != null) {
            jComboBoxRevestimentoEstojo.setSelectedItem(materialestojo);
        }

        // Detail colour comes after case and corner pieces because their handlers decide whether
        // these radios are enabled; a click on a disabled radio does nothing.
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

        // Acrylic and photo come last, after the case handler has enabled their radios and reset
        // both to Sem; any value other than the one listed clicks Sem.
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

/**
 * Creates the widgets, puts the radio buttons in their groups, wires each listener to its handler
 * and lays out the panels with GroupLayout. It sets no prices: the R$ labels show only the
 * currency text until a handler fills them.
 */
private void initComponents() {
        this.grupoLaminacaoFoto = new javax.swing.ButtonGroup();
        this.grupoCorte = new javax.swing.ButtonGroup();
        this.grupoEstojo = new javax.swing.ButtonGroup();
        this.grupoCantoneira = new javax.swing.ButtonGroup();
        this.grupoLaminacaoCapa = new javax.swing.ButtonGroup();
        this.grupoCapa = new javax.swing.ButtonGroup();
        this.grupoFotoEstojo = new javax.swing.ButtonGroup();
        this.grupoAcrilicoEstojo = new javax.swing.ButtonGroup();
        this.grupoDetalheEstojo = new javax.swing.ButtonGroup();
        this.grupoDetalheCapa = new javax.swing.ButtonGroup();
        this.jPanelFormato = new javax.swing.JPanel();
        this.jLabel2 = new javax.swing.JLabel();
        this.jLabel3 = new javax.swing.JLabel();
        this.jLabel4 = new javax.swing.JLabel();
        this.jLabel5 = new javax.swing.JLabel();
        this.jLabel6 = new javax.swing.JLabel();
        this.jLabel7 = new javax.swing.JLabel();
        this.jLabel10 = new javax.swing.JLabel();
        this.jLabel12 = new javax.swing.JLabel();
        this.jLabelPaginas = new javax.swing.JLabel();
        this.jLabel1 = new javax.swing.JLabel();
        this.jComboPapel = new javax.swing.JComboBox<>();
        this.lbRevelacao = new javax.swing.JLabel();
        this.vlRevelacao = new javax.swing.JLabel();
        this.jLabelArquivosCapa = new javax.swing.JLabel();
        this.jLabelArquivoEstojo = new javax.swing.JLabel();
        this.jLabel17 = new javax.swing.JLabel();
        this.jLabel34 = new javax.swing.JLabel();
        this.jLabel37 = new javax.swing.JLabel();
        this.jPanelEstojo = new javax.swing.JPanel();
        this.jRadioSemEstojo = new javax.swing.JRadioButton();
        this.jRadioComAlca = new javax.swing.JRadioButton();
        this.jRadioSemAlca = new javax.swing.JRadioButton();
        this.jLabelRevestimentoEstojo = new javax.swing.JLabel();
        this.jComboBoxRevestimentoEstojo = new javax.swing.JComboBox<>();
        this.jRadioVP = new javax.swing.JRadioButton();
        this.jRadioMagnata = new javax.swing.JRadioButton();
        this.jPanelFotoEstojo = new javax.swing.JPanel();
        this.jRadioSemFotoEstojo = new javax.swing.JRadioButton();
        this.jRadioComFotoEstojo = new javax.swing.JRadioButton();
        this.jRadioBox = new javax.swing.JRadioButton();
        this.jRadioBoxMagenetico = new javax.swing.JRadioButton();
        this.lbEstojo = new javax.swing.JLabel();
        this.vlEstojo = new javax.swing.JLabel();
        this.jLabel16 = new javax.swing.JLabel();
        this.vlFoto = new javax.swing.JLabel();
        this.jRadioBoxFoto = new javax.swing.JRadioButton();
        this.jPanelAcrilicoEstojo = new javax.swing.JPanel();
        this.jRadioComAcrilicoEstojo = new javax.swing.JRadioButton();
        this.jRadioSemAcrilicoEstojo = new javax.swing.JRadioButton();
        this.jLabel36 = new javax.swing.JLabel();
        this.vlAcrilico = new javax.swing.JLabel();
        this.jPanelLaminacaoFoto = new javax.swing.JPanel();
        this.jRadioSemLaminacao = new javax.swing.JRadioButton();
        this.jRadioLaminacaoBrilhante = new javax.swing.JRadioButton();
        this.jRadioLaminacaoFosca = new javax.swing.JRadioButton();
        this.lbLaminacao = new javax.swing.JLabel();
        this.vlLaminacao = new javax.swing.JLabel();
        this.jPanelCorte = new javax.swing.JPanel();
        this.jRadioCortePreto = new javax.swing.JRadioButton();
        this.jRadioCorteOuro = new javax.swing.JRadioButton();
        this.jRadioCorteBranco = new javax.swing.JRadioButton();
        this.jRadioCortePrata = new javax.swing.JRadioButton();
        this.lbCorte = new javax.swing.JLabel();
        this.vlCorte = new javax.swing.JLabel();
        this.lbMiolo = new javax.swing.JLabel();
        this.vlMiolo = new javax.swing.JLabel();
        this.jPanelCapa = new javax.swing.JPanel();
        this.jRadioCapaLTecido = new javax.swing.JRadioButton();
        this.jRadioCapaRevestida = new javax.swing.JRadioButton();
        this.jRadioFotoFrente = new javax.swing.JRadioButton();
        this.jRadioFotoFrenteVerso = new javax.swing.JRadioButton();
        this.jRadioFotoJanela = new javax.swing.JRadioButton();
        this.jRadioFotoFrenteAcrilico = new javax.swing.JRadioButton();
        this.jRadioCapaBordada = new javax.swing.JRadioButton();
        this.jRadioCapaMagnetica = new javax.swing.JRadioButton();
        this.jRadioCapaAltoRelevo = new javax.swing.JRadioButton();
        this.jRadioCapaBaixoRelevo = new javax.swing.JRadioButton();
        this.jRadioCapaMagneticafoto = new javax.swing.JRadioButton();
        this.jLabelIniciais = new javax.swing.JLabel();
        this.jTextFieldIniciais = new javax.swing.JTextField();
        this.jLabelNomes = new javax.swing.JLabel();
        this.jTextFieldNomes = new javax.swing.JTextField();
        this.jComboBoxRevestimentoCapa = new javax.swing.JComboBox<>();
        this.jLabelMaterialCapa = new javax.swing.JLabel();
        this.jLabelOu = new javax.swing.JLabel();
        this.lbCapa = new javax.swing.JLabel();
        this.vlCapa = new javax.swing.JLabel();
        this.lbBordado = new javax.swing.JLabel();
        this.vlBordado = new javax.swing.JLabel();
        this.jPanel4 = new javax.swing.JPanel();
        this.jRadioLamCapaF = new javax.swing.JRadioButton();
        this.jRadioLamCapaB = new javax.swing.JRadioButton();
        this.jPanel6 = new javax.swing.JPanel();
        this.jComboBox1 = new javax.swing.JComboBox<String>();
        this.jPanelSelecionado = new javax.swing.JPanel();
        this.jLabel8 = new javax.swing.JLabel();
        this.jLabel9 = new javax.swing.JLabel();
        this.jLabel13 = new javax.swing.JLabel();
        this.jLabel11 = new javax.swing.JLabel();
        this.jLabel14 = new javax.swing.JLabel();
        this.jLabel15 = new javax.swing.JLabel();
        this.jLabel18 = new javax.swing.JLabel();
        this.jLabel20 = new javax.swing.JLabel();
        this.jLabel21 = new javax.swing.JLabel();
        this.jLabel23 = new javax.swing.JLabel();
        this.jLabelLam = new javax.swing.JLabel();
        this.jLabelBor = new javax.swing.JLabel();
        this.jLabelCan = new javax.swing.JLabel();
        this.jLabel26 = new javax.swing.JLabel();
        this.jLabel19 = new javax.swing.JLabel();
        this.jLabel27 = new javax.swing.JLabel();
        this.jSeparator1 = new javax.swing.JSeparator();
        this.jSeparator2 = new javax.swing.JSeparator();
        this.jLabel28 = new javax.swing.JLabel();
        this.jLabelAcr = new javax.swing.JLabel();
        this.jLabel30 = new javax.swing.JLabel();
        this.jLabelEst = new javax.swing.JLabel();
        this.jLabelFot = new javax.swing.JLabel();
        this.jLabel38 = new javax.swing.JLabel();
        this.jButtonOk = new javax.swing.JButton();
        this.jPanelCantoneira = new javax.swing.JPanel();
        this.jRadioCantoneiraFrente = new javax.swing.JRadioButton();
        this.jRadioCantoneiraFrenteVerso = new javax.swing.JRadioButton();
        this.jRadioSemCantoneira = new javax.swing.JRadioButton();
        this.lbCantoneira = new javax.swing.JLabel();
        this.vlCantoneira = new javax.swing.JLabel();
        this.jPanel1 = new javax.swing.JPanel();
        this.labelImagemCapa = new javax.swing.JLabel();
        this.jPanel2 = new javax.swing.JPanel();
        this.TecidoCapa = new javax.swing.JLabel();
        this.jPanel5 = new javax.swing.JPanel();
        this.TecidoEstojo = new javax.swing.JLabel();
        this.jPanel3 = new javax.swing.JPanel();
        this.labelImagemEstojo = new javax.swing.JLabel();
        this.painelDetalheMetalico = new javax.swing.JPanel();
        this.jRadioDetalhePrata = new javax.swing.JRadioButton();
        this.jRadioDetalheDourado = new javax.swing.JRadioButton();
        this.labelDetalhes = new javax.swing.JLabel();
        
        // Closing the window does nothing by itself; the listener below routes it to
        // formWindowClosing, which clicks the OK button so closing goes through the same checks.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("CONFIGURE E CALCULE O PREÇO DO SEU ÁLBUM");
        setBackground(new java.awt.Color(255, 255, 255));
        // Minimum, maximum and current size are all 1130 by 750 and the dialog is not resizable,
        // so the fixed layout below always gets that area.
        setMaximumSize(new java.awt.Dimension(1130, 750));
        setMinimumSize(new java.awt.Dimension(1130, 750));
        setModal(true);
        setResizable(false);
        setSize(new java.awt.Dimension(1130, 750));
        // Only windowClosing is handled; the other window events keep the adapter's empty
        // behaviour.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        
        this.jPanelFormato.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP), "Revelação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelFormato.setMaximumSize(new java.awt.Dimension(354, 175));
        this.jPanelFormato.setMinimumSize(new java.awt.Dimension(354, 175));
        this.jPanelFormato.setPreferredSize(new java.awt.Dimension(354, 175));
        
        this.jLabel2.setText("Tamanho fechado:");
        
        this.jLabel3.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabel3.setText("30,5x45,0");
        
        this.jLabel4.setText("Tamanho aberto:");
        
        this.jLabel5.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabel5.setText("30,5x90,5");
        
        this.jLabel6.setText("Orientação:");
        
        this.jLabel7.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel10.setText("Quantidade de laminas::");
        
        this.jLabel12.setText("Quantidade de páginas:");
        
        this.jLabelPaginas.setBackground(new java.awt.Color(51, 51, 51));
        this.jLabelPaginas.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabelPaginas.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabelPaginas.setText("0");
        this.jLabelPaginas.setBorder(new LineBorder(new java.awt.Color(51, 51, 51), 1, true));
        
        this.jLabel1.setText("Papel");
        
        // Only three papers are listed. The item listener reprices the pages; the action listener
        // calls an empty handler.
        this.jComboPapel.setModel(new DefaultComboBoxModel<>(new String[] { "Fosco", "Brilhante", "Silk" }));
        this.jComboPapel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboPapelItemStateChanged(evt);
            }
        });
        
        this.jComboPapel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboPapelActionPerformed(evt);
            }
        });
        
        this.lbRevelacao.setBackground(new java.awt.Color(102, 102, 102));
        this.lbRevelacao.setForeground(new java.awt.Color(255, 255, 255));
        this.lbRevelacao.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbRevelacao.setText("Revelação");
        this.lbRevelacao.setOpaque(true);
        
        this.vlRevelacao.setBackground(new java.awt.Color(51, 51, 51));
        this.vlRevelacao.setText("R$");
        this.vlRevelacao.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.jLabelArquivosCapa.setText("Arquivo para capa:");
        this.jLabelArquivosCapa.setPreferredSize(new java.awt.Dimension(109, 15));
        
        this.jLabelArquivoEstojo.setText("Arquivo para estojo:");
        
        this.jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel17.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        this.jLabel17.setPreferredSize(new java.awt.Dimension(15, 15));
        
        this.jLabel34.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel34.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        this.jLabel34.setPreferredSize(new java.awt.Dimension(15, 15));
        
        this.jLabel37.setBackground(new java.awt.Color(255, 51, 51));
        this.jLabel37.setForeground(new java.awt.Color(255, 51, 51));
        this.jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel37.setText("0");
        this.jLabel37.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        
        // In the GroupLayout calls below -1 is GroupLayout.DEFAULT_SIZE, -2 is
        // GroupLayout.PREFERRED_SIZE and 32767 is Short.MAX_VALUE, so a component given -2, n, -2
        // is fixed at n while one given -1, -1, 32767 may stretch.
        GroupLayout jPanelFormatoLayout = new GroupLayout(this.jPanelFormato);
        this.jPanelFormato.setLayout(jPanelFormatoLayout);
        jPanelFormatoLayout.setHorizontalGroup(
        jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel2)
        .addComponent(this.jLabel4)
        .addComponent(this.jLabel6))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jLabel5, -1, -1, 32767)
        .addComponent(this.jLabel3, -1, -1, 32767))
        .addComponent(this.jLabel7, -2, 81, -2)))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addComponent(this.jLabel1)
        .addGap(53, 53, 53)
        .addComponent(this.jComboPapel, -2, 104, -2))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel10)
        .addComponent(this.jLabel12))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(this.jLabelPaginas, -2, 50, -2)
        .addComponent(this.jLabel37, -2, 50, -2))))
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGap(82, 82, 82)
        .addComponent(this.vlRevelacao, -1, -1, 32767))
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelFormatoLayout.createSequentialGroup()
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbRevelacao, GroupLayout.Alignment.TRAILING, -2, 75, -2)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addComponent(this.jLabelArquivosCapa, -2, 109, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.jLabel17, -2, 20, -2))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addComponent(this.jLabelArquivoEstojo, -2, 109, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.jLabel34, -2, 20, -2))))))
        .addContainerGap()));
        jPanelFormatoLayout.setVerticalGroup(
        jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addComponent(this.lbRevelacao)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.vlRevelacao))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jLabel2)
        .addComponent(this.jLabel3))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jLabel4)
        .addComponent(this.jLabel5))
        .addGap(6, 6, 6)
        .addComponent(this.jLabel6))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGap(46, 46, 46)
        .addComponent(this.jLabel7, -2, 17, -2)))
        .addGap(18, 18, 18)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jLabel10)
        .addComponent(this.jLabel37))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jLabel12)
        .addComponent(this.jLabelPaginas)))
        .addGroup(jPanelFormatoLayout.createSequentialGroup()
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(this.jLabel17, -2, 15, -2)
        .addComponent(this.jLabelArquivosCapa, -2, 15, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabelArquivoEstojo, GroupLayout.Alignment.TRAILING, -2, 15, -2)
        .addComponent(this.jLabel34, GroupLayout.Alignment.TRAILING, -2, 15, -2))))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelFormatoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel1, GroupLayout.Alignment.TRAILING)
        .addComponent(this.jComboPapel, GroupLayout.Alignment.TRAILING, -2, -1, -2))));
        
        this.jPanelEstojo.setBorder(BorderFactory.createTitledBorder(null, "Estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelEstojo.setMaximumSize(new java.awt.Dimension(354, 354));
        this.jPanelEstojo.setMinimumSize(new java.awt.Dimension(354, 354));
        this.jPanelEstojo.setPreferredSize(new java.awt.Dimension(354, 354));
        
        // Sem estojo, C/alça, S/alça, VP, Magnata and the three box types share grupoEstojo, so
        // choosing one clears the others; jButtonOk reports the group when none is chosen.
        this.grupoEstojo.add(this.jRadioSemEstojo);
        this.jRadioSemEstojo.setText("Sem estojo");
        this.jRadioSemEstojo.setPreferredSize(new java.awt.Dimension(150, 20));
        this.jRadioSemEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemEstojoActionPerformed(evt);
            }
        });
        
        this.grupoEstojo.add(this.jRadioComAlca);
        this.jRadioComAlca.setText("C/alça");
        this.jRadioComAlca.setPreferredSize(new java.awt.Dimension(150, 20));
        this.jRadioComAlca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioComAlcaActionPerformed(evt);
            }
        });
        
        this.grupoEstojo.add(this.jRadioSemAlca);
        this.jRadioSemAlca.setText("S/alça");
        this.jRadioSemAlca.setPreferredSize(new java.awt.Dimension(150, 20));
        this.jRadioSemAlca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemAlcaActionPerformed(evt);
            }
        });
        
        this.jLabelRevestimentoEstojo.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabelRevestimentoEstojo.setText("Material do estojo:");
        
        // Index 0 is the placeholder Selecione aqui, and jButtonOk treats index 0 on an enabled
        // combo as a missing case material. The cover combo uses the same list, which the two
        // material handlers rely on when copying a choice from one to the other.
        this.jComboBoxRevestimentoEstojo.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione aqui", "CN-01 CAPRA NOVA PRETO", "CN-02 CAPRA NOVA BRANCO", "CN-03 CAPRA NOVA MARROM", "CP-01 COURISSIMO PLUS", "CS-01 CASCO PRETO", "CS-03 CASCO MARROM", "CS-04 CASCO BEGE", "CS-08 CASCO VERMELHO", "FC-01 FACTOR PRETO", "FC-18 FACTOR CAFÉ", "FC-05 FACTOR CHAMPAGNE", "FC-09 FACTOR AZUL ROYAL", "FC-11 FACTOR AZUL MARINHO", "FC-19 FACTOR CAPUCCINO", "LN-01 LINHO PRETO", "LN-06 LINHO DOURADO", "LN-07 LINHO PRATA", "LN-13 LINHO ROSA BB", "LN-14 LINHO AZUL BB", "LN-16 LINHO LILÁS", "LN-17 LINHO VERDE BB", "LX-01 LEXUS PRETO", "TC-03 TECIDO MARROM", "TC-04 TECIDO BEGE", "TC-12 TECIDO CINZA", "TC-20 TECIDO GRAFITE" }));
        this.jComboBoxRevestimentoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxRevestimentoEstojoActionPerformed(evt);
            }
        });
        
        this.grupoEstojo.add(this.jRadioVP);
        this.jRadioVP.setText("Maleta VP");
        this.jRadioVP.setPreferredSize(new java.awt.Dimension(150, 20));
        this.jRadioVP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioVPActionPerformed(evt);
            }
        });
        
        this.grupoEstojo.add(this.jRadioMagnata);
        this.jRadioMagnata.setText("Maleta Magnata");
        this.jRadioMagnata.setPreferredSize(new java.awt.Dimension(150, 20));
        this.jRadioMagnata.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioMagnataActionPerformed(evt);
            }
        });
        
        this.jPanelFotoEstojo.setBorder(BorderFactory.createTitledBorder(null, "Foto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.grupoFotoEstojo.add(this.jRadioSemFotoEstojo);
        this.jRadioSemFotoEstojo.setText("Sem Foto");
        this.jRadioSemFotoEstojo.setPreferredSize(new java.awt.Dimension(91, 20));
        this.jRadioSemFotoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemFotoEstojoActionPerformed(evt);
            }
        });
        
        this.grupoFotoEstojo.add(this.jRadioComFotoEstojo);
        this.jRadioComFotoEstojo.setText("Com Foto");
        this.jRadioComFotoEstojo.setPreferredSize(new java.awt.Dimension(91, 20));
        this.jRadioComFotoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioComFotoEstojoActionPerformed(evt);
            }
        });
        
        GroupLayout jPanelFotoEstojoLayout = new GroupLayout(this.jPanelFotoEstojo);
        this.jPanelFotoEstojo.setLayout(jPanelFotoEstojoLayout);
        jPanelFotoEstojoLayout.setHorizontalGroup(
        jPanelFotoEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFotoEstojoLayout.createSequentialGroup()
        .addGroup(jPanelFotoEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jRadioSemFotoEstojo, -1, 82, 32767)
        .addComponent(this.jRadioComFotoEstojo, -2, 0, 32767))
        .addContainerGap(21, 32767)));
        jPanelFotoEstojoLayout.setVerticalGroup(
        jPanelFotoEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelFotoEstojoLayout.createSequentialGroup()
        .addComponent(this.jRadioSemFotoEstojo, -2, -1, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(this.jRadioComFotoEstojo, -2, -1, -2)
        .addContainerGap()));
        
        this.grupoEstojo.add(this.jRadioBox);
        this.jRadioBox.setText("Box revest. c/tecido");
        this.jRadioBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioBoxActionPerformed(evt);
            }
        });
        
        this.grupoEstojo.add(this.jRadioBoxMagenetico);
        this.jRadioBoxMagenetico.setText("Box magnético");
        this.jRadioBoxMagenetico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioBoxMageneticoActionPerformed(evt);
            }
        });
        
        this.lbEstojo.setBackground(new java.awt.Color(102, 102, 102));
        this.lbEstojo.setForeground(new java.awt.Color(255, 255, 255));
        this.lbEstojo.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbEstojo.setText("Estojo");
        this.lbEstojo.setOpaque(true);
        
        this.vlEstojo.setText("R$");
        this.vlEstojo.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.jLabel16.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel16.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel16.setText("Foto");
        this.jLabel16.setOpaque(true);
        
        this.vlFoto.setText("R$");
        this.vlFoto.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.grupoEstojo.add(this.jRadioBoxFoto);
        this.jRadioBoxFoto.setText("Box revest. c/foto");
        this.jRadioBoxFoto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioBoxFotoActionPerformed(evt);
            }
        });
        
        this.jPanelAcrilicoEstojo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "Acrilíco", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP), "Acrílico", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.grupoAcrilicoEstojo.add(this.jRadioComAcrilicoEstojo);
        this.jRadioComAcrilicoEstojo.setText("Com acrilíco");
        this.jRadioComAcrilicoEstojo.setPreferredSize(new java.awt.Dimension(158, 20));
        this.jRadioComAcrilicoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioComAcrilicoEstojoEstojoActionPerformed(evt);
            }
        });
        
        this.grupoAcrilicoEstojo.add(this.jRadioSemAcrilicoEstojo);
        this.jRadioSemAcrilicoEstojo.setText("Sem acrilíco");
        this.jRadioSemAcrilicoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemAcrilicoEstojoActionPerformed(evt);
            }
        });
        
        GroupLayout jPanelAcrilicoEstojoLayout = new GroupLayout(this.jPanelAcrilicoEstojo);
        this.jPanelAcrilicoEstojo.setLayout(jPanelAcrilicoEstojoLayout);
        jPanelAcrilicoEstojoLayout.setHorizontalGroup(
        jPanelAcrilicoEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelAcrilicoEstojoLayout.createSequentialGroup()
        .addComponent(this.jRadioSemAcrilicoEstojo)
        .addGap(0, 12, 32767))
        .addComponent(this.jRadioComAcrilicoEstojo, -2, 0, 32767));
        jPanelAcrilicoEstojoLayout.setVerticalGroup(
        jPanelAcrilicoEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelAcrilicoEstojoLayout.createSequentialGroup()
        .addComponent(this.jRadioSemAcrilicoEstojo)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(this.jRadioComAcrilicoEstojo, -2, -1, -2)
        .addGap(14, 14, 14)));
        this.jRadioComAcrilicoEstojo.getAccessibleContext().setAccessibleName("Com Foto Acrilico");
        
        this.jLabel36.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel36.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel36.setText("Acrilíco");
        this.jLabel36.setOpaque(true);
        
        this.vlAcrilico.setHorizontalAlignment(SwingConstants.LEFT);
        this.vlAcrilico.setText("R$");
        this.vlAcrilico.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        GroupLayout jPanelEstojoLayout = new GroupLayout(this.jPanelEstojo);
        this.jPanelEstojo.setLayout(jPanelEstojoLayout);
        jPanelEstojoLayout.setHorizontalGroup(
        jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioBoxFoto)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addComponent(this.jPanelFotoEstojo, -2, -1, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jPanelAcrilicoEstojo, -2, -1, -2))
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jRadioBox)
        .addComponent(this.jRadioMagnata, -1, -1, 32767)
        .addComponent(this.jRadioVP, -1, -1, 32767)
        .addComponent(this.jRadioSemAlca, -2, 178, -2))
        .addComponent(this.jRadioBoxMagenetico, -2, 115, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.vlEstojo, -1, -1, 32767)
        .addComponent(this.lbEstojo, -2, 75, -2))
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jLabel16, -1, -1, 32767)
        .addComponent(this.vlFoto, -1, -1, 32767)
        .addComponent(this.jLabel36, -1, -1, 32767)
        .addComponent(this.vlAcrilico, -2, 75, -2))))
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jRadioSemEstojo, -1, 97, 32767)
        .addComponent(this.jRadioComAlca, -2, 1, 32767))
        .addGap(18, 18, 18)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jLabelRevestimentoEstojo, -1, 162, 32767)
        .addComponent(this.jComboBoxRevestimentoEstojo, 0, -1, 32767))))
        .addContainerGap(-1, 32767)));
        jPanelEstojoLayout.setVerticalGroup(
        jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioSemEstojo, -2, -1, -2)
        .addComponent(this.jLabelRevestimentoEstojo))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioComAlca, -2, -1, -2)
        .addComponent(this.jComboBoxRevestimentoEstojo, -2, -1, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioSemAlca, -2, 20, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addComponent(this.jRadioVP, -2, -1, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioMagnata, -2, -1, -2))
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addComponent(this.lbEstojo)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.vlEstojo)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioBox)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioBoxFoto)
        .addGap(0, 0, 0)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addComponent(this.jRadioBoxMagenetico)
        .addGap(23, 23, 23)
        .addGroup(jPanelEstojoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jPanelAcrilicoEstojo, -2, 0, 32767)
        .addComponent(this.jPanelFotoEstojo, -2, -1, -2)))
        .addGroup(jPanelEstojoLayout.createSequentialGroup()
        .addGap(24, 24, 24)
        .addComponent(this.jLabel16, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.vlFoto)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.jLabel36)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.vlAcrilico)))
        .addContainerGap(33, 32767)));
        this.jLabel16.getAccessibleContext().setAccessibleName("75");
        
        this.jPanelLaminacaoFoto.setBorder(BorderFactory.createTitledBorder(null, "Laminação das fotos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelLaminacaoFoto.setMaximumSize(new java.awt.Dimension(354, 103));
        this.jPanelLaminacaoFoto.setMinimumSize(new java.awt.Dimension(354, 103));
        
        this.grupoLaminacaoFoto.add(this.jRadioSemLaminacao);
        this.jRadioSemLaminacao.setText("Sem laminação");
        this.jRadioSemLaminacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemLaminacaoActionPerformed(evt);
            }
        });
        
        this.grupoLaminacaoFoto.add(this.jRadioLaminacaoBrilhante);
        this.jRadioLaminacaoBrilhante.setText("UV Brilhante");
        this.jRadioLaminacaoBrilhante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioLaminacaoBrilhanteActionPerformed(evt);
            }
        });
        
        this.grupoLaminacaoFoto.add(this.jRadioLaminacaoFosca);
        this.jRadioLaminacaoFosca.setText("UV Fosca");
        this.jRadioLaminacaoFosca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioLaminacaoFoscaActionPerformed(evt);
            }
        });
        
        this.lbLaminacao.setBackground(new java.awt.Color(102, 102, 102));
        this.lbLaminacao.setForeground(new java.awt.Color(255, 255, 255));
        this.lbLaminacao.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbLaminacao.setText("Laminação");
        this.lbLaminacao.setToolTipText("");
        this.lbLaminacao.setOpaque(true);
        
        this.vlLaminacao.setText("R$");
        this.vlLaminacao.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        GroupLayout jPanelLaminacaoFotoLayout = new GroupLayout(this.jPanelLaminacaoFoto);
        this.jPanelLaminacaoFoto.setLayout(jPanelLaminacaoFotoLayout);
        jPanelLaminacaoFotoLayout.setHorizontalGroup(jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelLaminacaoFotoLayout.createSequentialGroup()
        .addGroup(jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioSemLaminacao)
        .addGroup(jPanelLaminacaoFotoLayout.createSequentialGroup()
        .addGroup(jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioLaminacaoBrilhante)
        .addComponent(this.jRadioLaminacaoFosca))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbLaminacao, -2, 75, -2)
        .addComponent(this.vlLaminacao, -2, 75, -2))))
        .addContainerGap(-1, 32767)));
        jPanelLaminacaoFotoLayout.setVerticalGroup(
        jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelLaminacaoFotoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.jRadioSemLaminacao)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioLaminacaoBrilhante)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelLaminacaoFotoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioLaminacaoFosca)
        .addGroup(jPanelLaminacaoFotoLayout.createSequentialGroup()
        .addComponent(this.lbLaminacao)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.vlLaminacao)))
        .addGap(19, 19, 19)));
        
        this.jPanelCorte.setBorder(BorderFactory.createTitledBorder(null, "Corte", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelCorte.setPreferredSize(new java.awt.Dimension(150, 90));
        
        this.grupoCorte.add(this.jRadioCortePreto);
        this.jRadioCortePreto.setText("Preto");
        this.jRadioCortePreto.setPreferredSize(new java.awt.Dimension(75, 20));
        this.jRadioCortePreto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCortePretoActionPerformed(evt);
            }
        });
        
        this.grupoCorte.add(this.jRadioCorteOuro);
        this.jRadioCorteOuro.setText("Ouro");
        // Ouro and Prata start disabled, so neither the user nor a doClick can select them until
        // they are enabled.
        this.jRadioCorteOuro.setEnabled(false);
        this.jRadioCorteOuro.setPreferredSize(new java.awt.Dimension(75, 20));
        this.jRadioCorteOuro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCorteOuroActionPerformed(evt);
            }
        });
        
        this.grupoCorte.add(this.jRadioCorteBranco);
        this.jRadioCorteBranco.setText("Branco");
        this.jRadioCorteBranco.setPreferredSize(new java.awt.Dimension(75, 20));
        this.jRadioCorteBranco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCorteBrancoActionPerformed(evt);
            }
        });
        
        this.grupoCorte.add(this.jRadioCortePrata);
        this.jRadioCortePrata.setText("Prata");
        this.jRadioCortePrata.setEnabled(false);
        this.jRadioCortePrata.setPreferredSize(new java.awt.Dimension(75, 20));
        this.jRadioCortePrata.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCortePrataActionPerformed(evt);
            }
        });
        
        this.lbCorte.setBackground(new java.awt.Color(102, 102, 102));
        this.lbCorte.setForeground(new java.awt.Color(255, 255, 255));
        this.lbCorte.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbCorte.setText("Corte");
        this.lbCorte.setOpaque(true);
        
        this.vlCorte.setText("R$");
        this.vlCorte.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.lbMiolo.setBackground(new java.awt.Color(102, 102, 102));
        this.lbMiolo.setForeground(new java.awt.Color(255, 255, 255));
        this.lbMiolo.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbMiolo.setText("Miolo");
        this.lbMiolo.setOpaque(true);
        
        this.vlMiolo.setText("R$");
        this.vlMiolo.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        GroupLayout jPanelCorteLayout = new GroupLayout(this.jPanelCorte);
        this.jPanelCorte.setLayout(jPanelCorteLayout);
        jPanelCorteLayout.setHorizontalGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCorteLayout.createSequentialGroup()
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCorteLayout.createSequentialGroup()
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioCortePreto, -2, 75, -2)
        .addComponent(this.jRadioCorteBranco, -2, 75, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbMiolo, -2, 80, -2)
        .addComponent(this.vlMiolo, -2, 80, -2)))
        .addGroup(jPanelCorteLayout.createSequentialGroup()
        .addComponent(this.jRadioCorteOuro, -2, 75, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, -1, 32767)
        .addComponent(this.vlCorte, -2, 80, -2)))
        .addContainerGap())
        .addGroup(jPanelCorteLayout.createSequentialGroup()
        .addComponent(this.jRadioCortePrata, -2, 75, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, 32767)
        .addComponent(this.lbCorte, -2, 75, -2)
        .addGap(16, 16, 16)));
        jPanelCorteLayout.setVerticalGroup(
        jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCorteLayout.createSequentialGroup()
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbMiolo)
        .addComponent(this.jRadioCortePreto, -2, -1, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioCorteBranco, -2, -1, -2)
        .addComponent(this.vlMiolo))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.lbCorte)
        .addComponent(this.jRadioCortePrata, -2, -1, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelCorteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.vlCorte)
        .addComponent(this.jRadioCorteOuro, -2, -1, -2))
        .addContainerGap(9, 32767)));
        
        this.jPanelCapa.setBorder(BorderFactory.createTitledBorder(null, "Capa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.grupoCapa.add(this.jRadioCapaLTecido);
        this.jRadioCapaLTecido.setText("Tecido");
        this.jRadioCapaLTecido.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaLTecido.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaLTecido.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaLTecido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaLTecidoActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioCapaRevestida);
        this.jRadioCapaRevestida.setText("Revestida com foto");
        this.jRadioCapaRevestida.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaRevestida.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaRevestida.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaRevestida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaRevestidaActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioFotoFrente);
        this.jRadioFotoFrente.setText("Foto na frente");
        this.jRadioFotoFrente.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoFrente.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoFrente.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioFotoFrente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioFotoFrenteActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioFotoFrenteVerso);
        this.jRadioFotoFrenteVerso.setText("Foto na frente e verso");
        this.jRadioFotoFrenteVerso.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoFrenteVerso.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoFrenteVerso.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioFotoFrenteVerso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioFotoFrenteVersoActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioFotoJanela);
        this.jRadioFotoJanela.setText("Janela com foto");
        this.jRadioFotoJanela.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoJanela.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioFotoJanela.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioFotoJanela.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioFotoJanelaActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioFotoFrenteAcrilico);
        this.jRadioFotoFrenteAcrilico.setText("Foto na frente c/acrílico");
        this.jRadioFotoFrenteAcrilico.setActionCommand("Foto na frente com acrilico");
        this.jRadioFotoFrenteAcrilico.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioFotoFrenteAcrilico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioFotoFrenteAcrilicoActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioCapaBordada);
        this.jRadioCapaBordada.setText("Bordado");
        this.jRadioCapaBordada.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaBordada.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaBordada.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaBordada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaBordadaActionPerformed(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioCapaMagnetica);
        this.jRadioCapaMagnetica.setText("Magnética");
        this.jRadioCapaMagnetica.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaMagnetica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaMagnetica(evt);
            }
        });
        
        this.grupoCapa.add(this.jRadioCapaAltoRelevo);
        this.jRadioCapaAltoRelevo.setText("Alto relevo");
        // Starts disabled, like Magnética c/foto below, so neither can be picked by the user or
        // restored by doClick until enabled.
        this.jRadioCapaAltoRelevo.setEnabled(false);
        this.jRadioCapaAltoRelevo.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaAltoRelevo.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaAltoRelevo.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaAltoRelevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaAltoRelevoActionPerformed(evt);
            }
        });
        
        this.jRadioCapaBaixoRelevo.setText("Baixo relevo");
        this.jRadioCapaBaixoRelevo.setEnabled(false);
        
        this.grupoCapa.add(this.jRadioCapaMagneticafoto);
        this.jRadioCapaMagneticafoto.setText("Magnética c/foto");
        this.jRadioCapaMagneticafoto.setEnabled(false);
        this.jRadioCapaMagneticafoto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaMagneticafotoActionPerformed(evt);
            }
        });
        
        this.jLabelIniciais.setText("Iniciais:");
        
        this.jTextFieldIniciais.setFont(new Font("Dialog", 1, 14)); // NOI18N
        this.jTextFieldIniciais.setHorizontalAlignment(SwingConstants.CENTER);
        this.jTextFieldIniciais.setPreferredSize(new java.awt.Dimension(4, 24));
        // Losing focus saves and prices the typed text; the focus-gained handlers are empty.
        this.jTextFieldIniciais.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldIniciaisFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldIniciaisFocusLost(evt);
            }
        });
        // Enter in either text field runs its action handler, which empties the other field and
        // reprices the embroidery.
        this.jTextFieldIniciais.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldIniciaisActionPerformed(evt);
            }
        });
        
        this.jLabelNomes.setText("Nomes:");
        
        this.jTextFieldNomes.setFont(new Font("Dialog", 1, 14)); // NOI18N
        this.jTextFieldNomes.setHorizontalAlignment(SwingConstants.CENTER);
        this.jTextFieldNomes.setPreferredSize(new java.awt.Dimension(4, 24));
        this.jTextFieldNomes.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldNomesFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldNomesFocusLost(evt);
            }
        });
        this.jTextFieldNomes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNomesActionPerformed(evt);
            }
        });
        
        // Changing the cover material shows the fabric thumbnail and, while the saved case
        // material is still Selecione aqui, copies the choice into the case combo.
        this.jComboBoxRevestimentoCapa.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione aqui", "CN-01 CAPRA NOVA PRETO", "CN-02 CAPRA NOVA BRANCO", "CN-03 CAPRA NOVA MARROM", "CP-01 COURISSIMO PLUS", "CS-01 CASCO PRETO", "CS-03 CASCO MARROM", "CS-04 CASCO BEGE", "CS-08 CASCO VERMELHO", "FC-01 FACTOR PRETO", "FC-18 FACTOR CAFÉ", "FC-05 FACTOR CHAMPAGNE", "FC-09 FACTOR AZUL ROYAL", "FC-11 FACTOR AZUL MARINHO", "FC-19 FACTOR CAPUCCINO", "LN-01 LINHO PRETO", "LN-06 LINHO DOURADO", "LN-07 LINHO PRATA", "LN-13 LINHO ROSA BB", "LN-14 LINHO AZUL BB", "LN-16 LINHO LILÁS", "LN-17 LINHO VERDE BB", "LX-01 LEXUS PRETO", "TC-03 TECIDO MARROM", "TC-04 TECIDO BEGE", "TC-12 TECIDO CINZA", "TC-20 TECIDO GRAFITE" }));
        this.jComboBoxRevestimentoCapa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxRevestimentoCapaActionPerformed(evt);
            }
        });
        
        this.jLabelMaterialCapa.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabelMaterialCapa.setText("Material da capa");
        
        this.jLabelOu.setText("ou");
        
        this.lbCapa.setBackground(new java.awt.Color(102, 102, 102));
        this.lbCapa.setForeground(new java.awt.Color(255, 255, 255));
        this.lbCapa.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbCapa.setText("Capa");
        this.lbCapa.setOpaque(true);
        
        this.vlCapa.setText("R$");
        this.vlCapa.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.lbBordado.setBackground(new java.awt.Color(102, 102, 102));
        this.lbBordado.setForeground(new java.awt.Color(255, 255, 255));
        this.lbBordado.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbBordado.setText("Bordado");
        this.lbBordado.setOpaque(true);
        
        this.vlBordado.setText("R$");
        this.vlBordado.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Laminação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        // Cover lamination only records LAMINACAO CAPA; neither radio changes a price.
        this.grupoLaminacaoCapa.add(this.jRadioLamCapaF);
        this.jRadioLamCapaF.setText("Fosca");
        this.jRadioLamCapaF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioLamCapaFActionPerformed(evt);
            }
        });
        
        this.grupoLaminacaoCapa.add(this.jRadioLamCapaB);
        this.jRadioLamCapaB.setText("Brilhante");
        this.jRadioLamCapaB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioLamCapaBActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel4Layout = new GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel4Layout.createSequentialGroup()
        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jRadioLamCapaB, -1, 78, 32767)
        .addComponent(this.jRadioLamCapaF, -1, -1, 32767))
        .addGap(27, 27, 27)));
        jPanel4Layout.setVerticalGroup(
        jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel4Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.jRadioLamCapaF, -2, 25, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioLamCapaB, -2, 25, -2)
        .addContainerGap(-1, 32767)));
        
        this.jPanel6.setBorder(BorderFactory.createTitledBorder(null, "Cor do bordado", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        // Thread colour for embroidery; index 0 Selecione counts as missing in jButtonOk while the
        // combo is enabled.
        this.jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione", "Branco", "Preto", "Cinza", "Amarelo" }));
        this.jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel6Layout = new GroupLayout(this.jPanel6);
        this.jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel6Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.jComboBox1, -2, 93, -2)
        .addContainerGap()));
        jPanel6Layout.setVerticalGroup(
        jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel6Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.jComboBox1, -2, 25, -2)
        .addContainerGap(-1, 32767)));
        
        // Action commands name the cover types; the handlers write their own CAPA texts and do not
        // read these commands.
        this.jRadioCapaLTecido.setActionCommand("Lisa");
        
        this.jRadioCapaRevestida.setActionCommand("Revestida com foto");
        
        this.jRadioFotoFrente.setActionCommand("Foto na frente");
        
        this.jRadioFotoFrenteVerso.setActionCommand("Foto frente e verso");
        
        this.jRadioFotoFrenteAcrilico.setActionCommand("Foto na frente com acrilico");
        
        this.jRadioCapaBordada.setActionCommand("Bordado");
        
        this.jRadioCapaMagnetica.setActionCommand("Capa magnética");
        
        this.jRadioCapaAltoRelevo.setActionCommand("Alto relevo");
        
        GroupLayout jPanelCapaLayout = new GroupLayout(this.jPanelCapa);
        this.jPanelCapa.setLayout(jPanelCapaLayout);
        jPanelCapaLayout.setHorizontalGroup(
        jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioFotoFrenteVerso, -2, 160, -2)
        .addComponent(this.jRadioFotoFrente, -2, 160, -2)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jRadioCapaRevestida, -2, 1, 32767)
        .addComponent(this.jRadioCapaLTecido, -2, 160, -2))
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(18, 18, 18)
        .addComponent(this.jComboBoxRevestimentoCapa, 0, -1, 32767)
        .addContainerGap())
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(62, 62, 62)
        .addComponent(this.jLabelMaterialCapa, -2, 198, -2)
        .addContainerGap(67, 32767))))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioCapaBordada, -2, 160, -2)
        .addComponent(this.jRadioFotoJanela, -2, 160, -2)
        .addComponent(this.jRadioFotoFrenteAcrilico, -2, 160, -2)
        .addComponent(this.jRadioCapaMagnetica, -2, 160, -2)
        .addComponent(this.jRadioCapaMagneticafoto, -2, 160, -2)
        .addComponent(this.jRadioCapaBaixoRelevo, -2, 160, -2)
        .addComponent(this.jRadioCapaAltoRelevo, -2, 154, -2))
        .addGap(42, 42, 42)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.jTextFieldNomes, -2, 278, -2)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabelNomes)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(8, 8, 8)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addComponent(this.vlBordado, -2, 75, -2)
        .addComponent(this.lbBordado, GroupLayout.Alignment.TRAILING, -2, 75, -2)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbCapa, -2, 75, -2)
        .addComponent(this.vlCapa, -2, 75, -2))))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addComponent(this.jLabelIniciais)
        .addGap(18, 18, 18)
        .addComponent(this.jTextFieldIniciais, -2, 48, -2))
        .addComponent(this.jLabelOu, -2, 44, -2))
        .addGap(30, 30, 30)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jPanel4, -2, -1, -2)
        .addComponent(this.jPanel6, -2, -1, -2))))));
        jPanelCapaLayout.setVerticalGroup(
        jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(18, 18, 18)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jLabelMaterialCapa, -2, 25, -2)
        .addComponent(this.jRadioCapaLTecido, -2, 25, -2))
        .addGap(4, 4, 4)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioCapaRevestida, -2, 25, -2)
        .addComponent(this.jComboBoxRevestimentoCapa, -2, 25, -2))
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(4, 4, 4)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(61, 61, 61)
        .addComponent(this.jRadioFotoFrenteAcrilico, -2, 25, -2)
        .addGap(4, 4, 4)
        .addComponent(this.jRadioCapaBordada, -2, 25, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioFotoJanela, -2, 25, -2)
        .addGap(2, 2, 2)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioCapaMagnetica, -2, 25, -2)
        .addComponent(this.jLabelIniciais, -2, 25, -2)
        .addComponent(this.jTextFieldIniciais, -2, 25, -2))
        .addGap(4, 4, 4)
        .addComponent(this.jRadioCapaMagneticafoto, -2, 25, -2)
        .addGap(4, 4, 4)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioCapaBaixoRelevo, -2, 25, -2)
        .addComponent(this.jLabelNomes, -2, 25, -2)))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addComponent(this.jRadioFotoFrente, -2, 25, -2)
        .addGap(4, 4, 4)
        .addComponent(this.jRadioFotoFrenteVerso, -2, 25, -2))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addComponent(this.lbCapa, -2, 25, -2)
        .addGap(4, 4, 4)
        .addComponent(this.vlCapa, -2, 25, -2)))
        .addGap(4, 4, 4)
        .addComponent(this.lbBordado, -2, 25, -2)
        .addGap(4, 4, 4)
        .addComponent(this.vlBordado, -2, 25, -2))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(14, 14, 14)
        .addComponent(this.jPanel4, -2, -1, -2)
        .addGap(18, 18, 18)
        .addComponent(this.jPanel6, -2, -1, -2)))
        .addGap(2, 2, 2)
        .addGroup(jPanelCapaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.jRadioCapaAltoRelevo, -2, 25, -2)
        .addComponent(this.jTextFieldNomes, -2, 25, -2)))
        .addGroup(jPanelCapaLayout.createSequentialGroup()
        .addGap(180, 180, 180)
        .addComponent(this.jLabelOu, -2, 25, -2)))));
        this.jRadioFotoFrenteAcrilico.getAccessibleContext().setAccessibleName("Foto na frente com acrilico");
        
        this.jPanelSelecionado.setBorder(BorderFactory.createTitledBorder(null, "Opção selecinada", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.jLabel8.setText("Revelação:");
        
        this.jLabel9.setText("Miolo:");
        
        this.jLabel13.setText("Capa:");
        
        this.jLabel11.setText("Laminação:");
        
        this.jLabel14.setText("Bordado:");
        
        this.jLabel15.setText("Cantoneira:");
        
        this.jLabel18.setText("Corte:");
        
        this.jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelLam.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelBor.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelCan.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel19.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel19.setFont(new Font("Roboto", 0, 18)); // NOI18N
        this.jLabel19.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel19.setText("Total");
        this.jLabel19.setOpaque(true);
        
        this.jLabel27.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel27.setFont(new Font("Roboto", 0, 18)); // NOI18N
        this.jLabel27.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel27.setOpaque(true);
        
        this.jSeparator1.setBackground(new java.awt.Color(153, 153, 153));
        this.jSeparator1.setOrientation(SwingConstants.VERTICAL);
        this.jSeparator1.setOpaque(true);
        
        this.jSeparator2.setBackground(new java.awt.Color(153, 153, 153));
        this.jSeparator2.setOrientation(SwingConstants.VERTICAL);
        this.jSeparator2.setOpaque(true);
        
        this.jLabel28.setHorizontalAlignment(SwingConstants.LEFT);
        this.jLabel28.setText("Estojo:");
        
        this.jLabelAcr.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel30.setHorizontalAlignment(SwingConstants.LEFT);
        this.jLabel30.setText("Foto");
        
        this.jLabelEst.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelFot.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel38.setText("Acrilíco");
        
        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and the ImageIcon constructor throws.
        this.jButtonOk.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        this.jButtonOk.setText("Sair e salvar configuração");
        this.jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        
        GroupLayout jPanelSelecionadoLayout = new GroupLayout(this.jPanelSelecionado);
        this.jPanelSelecionado.setLayout(jPanelSelecionadoLayout);
        jPanelSelecionadoLayout.setHorizontalGroup(
        jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel13, -2, 64, -2)
        .addComponent(this.jLabel9, -2, 64, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(this.jLabel21, -2, 78, -2)
        .addComponent(this.jLabel23, -2, 78, -2)))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel8, -2, 64, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.jLabel20, -2, 78, -2)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.jSeparator1, -2, 4, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel11, -2, 70, -2)
        .addComponent(this.jLabel14, -2, 70, -2)
        .addComponent(this.jLabel15, -2, 70, -2)
        .addComponent(this.jLabel18, -2, 70, -2)))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel19, -2, 90, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(this.jLabel27, -2, 120, -2)))
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabelLam, -2, 64, -2)
        .addComponent(this.jLabelBor, -2, 64, -2)
        .addComponent(this.jLabelCan, -2, 64, -2)
        .addComponent(this.jLabel26, -2, 64, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jSeparator2, -2, 4, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
        .addComponent(this.jLabel28, -1, -1, 32767)
        .addComponent(this.jLabel30, -1, -1, 32767)
        .addComponent(this.jLabel38, -2, 52, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabelAcr, -2, 75, -2)
        .addComponent(this.jLabelFot, -2, 75, -2)
        .addComponent(this.jLabelEst, -2, 75, -2))
        .addContainerGap(-1, 32767))
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelSelecionadoLayout.createSequentialGroup()
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(this.jButtonOk)
        .addContainerGap()))));
        jPanelSelecionadoLayout.setVerticalGroup(
        jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jSeparator2, -2, 110, -2)
        .addComponent(this.jSeparator1, -2, 110, -2)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel11, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jLabel14, -2, 17, -2))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabelLam, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
        .addComponent(this.jLabelBor, -2, 17, -2)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabelCan, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jLabel26, -2, 17, -2))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel15, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jLabel18, -2, 17, -2))))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGap(8, 8, 8)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabelEst, -2, 17, -2)
        .addGap(5, 5, 5)
        .addComponent(this.jLabelFot, -2, 17, -2))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGap(45, 45, 45)
        .addComponent(this.jLabelAcr, -2, 17, -2))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel20, -2, 17, -2)
        .addComponent(this.jLabel8, -2, 17, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel9, -2, 17, -2)
        .addGap(23, 23, 23))
        .addComponent(this.jLabel13, -2, 17, -2))
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel21, -2, 17, -2)
        .addGap(23, 23, 23))
        .addComponent(this.jLabel23, -2, 17, -2))))
        .addGroup(jPanelSelecionadoLayout.createSequentialGroup()
        .addComponent(this.jLabel28)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jLabel30, -2, 17, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jLabel38, -2, 17, -2)))))
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(jPanelSelecionadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jLabel27, -2, 35, -2)
        .addComponent(this.jLabel19, -2, 35, -2)
        .addComponent(this.jButtonOk, -2, 35, -2))
        .addContainerGap()));
        
        this.jPanelCantoneira.setBorder(BorderFactory.createTitledBorder(null, "Cantoneira", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelCantoneira.setPreferredSize(new java.awt.Dimension(360, 90));
        
        this.grupoCantoneira.add(this.jRadioCantoneiraFrente);
        this.jRadioCantoneiraFrente.setText("1 par (frente)");
        this.jRadioCantoneiraFrente.setPreferredSize(new java.awt.Dimension(119, 20));
        this.jRadioCantoneiraFrente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCantoneiraFrenteActionPerformed(evt);
            }
        });
        
        this.grupoCantoneira.add(this.jRadioCantoneiraFrenteVerso);
        this.jRadioCantoneiraFrenteVerso.setText("2 pares (frente e verso)");
        this.jRadioCantoneiraFrenteVerso.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCantoneiraFrenteVerso.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCantoneiraFrenteVersoActionPerformed(evt);
            }
        });
        
        this.grupoCantoneira.add(this.jRadioSemCantoneira);
        this.jRadioSemCantoneira.setText("Sem cantoneiras");
        this.jRadioSemCantoneira.setPreferredSize(new java.awt.Dimension(144, 20));
        this.jRadioSemCantoneira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioSemCantoneiraActionPerformed(evt);
            }
        });
        
        this.lbCantoneira.setBackground(new java.awt.Color(102, 102, 102));
        this.lbCantoneira.setForeground(new java.awt.Color(255, 255, 255));
        this.lbCantoneira.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbCantoneira.setText("Cantoneira");
        this.lbCantoneira.setOpaque(true);
        
        this.vlCantoneira.setText("R$");
        this.vlCantoneira.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        GroupLayout jPanelCantoneiraLayout = new GroupLayout(this.jPanelCantoneira);
        this.jPanelCantoneira.setLayout(jPanelCantoneiraLayout);
        jPanelCantoneiraLayout.setHorizontalGroup(
        jPanelCantoneiraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanelCantoneiraLayout.createSequentialGroup()
        .addGroup(jPanelCantoneiraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioSemCantoneira, -2, -1, -2)
        .addGroup(jPanelCantoneiraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jRadioCantoneiraFrenteVerso, GroupLayout.Alignment.TRAILING, -2, 159, -2)
        .addComponent(this.jRadioCantoneiraFrente, -2, -1, -2)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, 32767)
        .addGroup(jPanelCantoneiraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.lbCantoneira, -2, 75, -2)
        .addComponent(this.vlCantoneira, -2, 75, -2))
        .addContainerGap()));
        jPanelCantoneiraLayout.setVerticalGroup(
        jPanelCantoneiraLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanelCantoneiraLayout.createSequentialGroup()
        .addGap(9, 9, 9)
        .addComponent(this.jRadioSemCantoneira, -2, -1, -2)
        .addGap(0, 25, 32767)
        .addComponent(this.jRadioCantoneiraFrente, -2, -1, -2)
        .addGap(0, 25, 32767)
        .addComponent(this.jRadioCantoneiraFrenteVerso, -2, -1, -2)
        .addGap(0, 26, 32767))
        .addGroup(jPanelCantoneiraLayout.createSequentialGroup()
        .addGap(25, 25, 25)
        .addComponent(this.lbCantoneira)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(this.vlCantoneira, -2, 19, -2)
        .addGap(0, 66, 32767)));
        
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Arquivo da capa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanel1.setPreferredSize(new java.awt.Dimension(220, 175));
        // Clicking the cover file panel opens the file chooser limited to names containing capa.
        this.jPanel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });
        
        this.labelImagemCapa.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(-1, 32767)
        .addComponent(this.labelImagemCapa, -2, 190, -2)
        .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.labelImagemCapa, -2, 120, -2)
        .addContainerGap(13, 32767)));
        
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Tecido da capa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.TecidoCapa.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
        jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.TecidoCapa, -2, 190, -2)
        .addContainerGap(-1, 32767)));
        jPanel2Layout.setVerticalGroup(
        jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel2Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.TecidoCapa, -2, 120, -2)
        .addContainerGap(12, 32767)));
        
        this.jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Tecido do estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.TecidoEstojo.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
        jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.TecidoEstojo, -2, 190, -2)
        .addContainerGap()));
        jPanel5Layout.setVerticalGroup(
        jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel5Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.TecidoEstojo, -2, 120, -2)
        .addContainerGap()));
        
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Arquivo do estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        // Clicking the case file panel opens the file chooser limited to names containing estojo.
        this.jPanel3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel3MouseClicked(evt);
            }
        });
        
        this.labelImagemEstojo.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
        jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.labelImagemEstojo, -2, 190, -2)
        .addContainerGap()));
        jPanel3Layout.setVerticalGroup(
        jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.labelImagemEstojo, -2, 120, -2)
        .addContainerGap(12, 32767)));
        
        this.painelDetalheMetalico.setBorder(BorderFactory.createTitledBorder(null, "Detalhes de capa e estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        // The detail colour applies to the case and, through COR CANTONEIRA, to the corner pieces
        // while they are charged.
        this.grupoDetalheEstojo.add(this.jRadioDetalhePrata);
        this.jRadioDetalhePrata.setText("Prata");
        this.jRadioDetalhePrata.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioDetalhePrataActionPerformed(evt);
            }
        });
        
        this.grupoDetalheEstojo.add(this.jRadioDetalheDourado);
        this.jRadioDetalheDourado.setText("Dourado");
        this.jRadioDetalheDourado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioDetalheDouradoActionPerformed(evt);
            }
        });
        
        this.labelDetalhes.setHorizontalAlignment(SwingConstants.CENTER);
        
        GroupLayout painelDetalheMetalicoLayout = new GroupLayout(this.painelDetalheMetalico);
        this.painelDetalheMetalico.setLayout(painelDetalheMetalicoLayout);
        painelDetalheMetalicoLayout.setHorizontalGroup(
        painelDetalheMetalicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(painelDetalheMetalicoLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(painelDetalheMetalicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.labelDetalhes, -1, -1, 32767)
        .addComponent(this.jRadioDetalheDourado)
        .addComponent(this.jRadioDetalhePrata))
        .addContainerGap()));
        painelDetalheMetalicoLayout.setVerticalGroup(
        painelDetalheMetalicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(painelDetalheMetalicoLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(this.jRadioDetalhePrata)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jRadioDetalheDourado)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.labelDetalhes, -2, 79, -2)
        .addContainerGap(-1, 32767)));
        
        // Three columns: revelation, lamination, edge and case on the left; cover, corner pieces,
        // details and the summary in the middle; the four image panels on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addGap(12, 12, 12)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(this.jPanelLaminacaoFoto, -2, 197, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jPanelCorte, -1, 207, 32767))
        .addComponent(this.jPanelFormato, -1, 410, 32767)
        .addComponent(this.jPanelEstojo, -1, 410, 32767))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jPanelCapa, -1, -1, 32767)
        .addGroup(layout.createSequentialGroup()
        .addComponent(this.jPanelCantoneira, -2, 275, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.painelDetalheMetalico, -1, -1, 32767))
        .addComponent(this.jPanelSelecionado, -1, -1, 32767))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jPanel1, -2, 230, -2)
        .addComponent(this.jPanel3, -2, -1, -2)
        .addComponent(this.jPanel5, -2, -1, -2)
        .addComponent(this.jPanel2, -2, -1, -2))
        .addGap(12, 12, 12)));
        layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
        .addGroup(layout.createSequentialGroup()
        .addComponent(this.jPanelFormato, -2, 194, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.jPanelLaminacaoFoto, -1, -1, 32767)
        .addComponent(this.jPanelCorte, -1, 156, 32767)))
        .addComponent(this.jPanelCapa, -1, -1, 32767)
        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addComponent(this.jPanel1, -2, 170, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jPanel2, -2, -1, -2)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
        .addComponent(this.jPanel3, -2, -1, -2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jPanel5, -2, -1, -2))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
        .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
        .addComponent(this.painelDetalheMetalico, -2, -1, -2)
        .addComponent(this.jPanelCantoneira, -2, 168, -2))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(this.jPanelSelecionado, -1, -1, 32767))
        .addComponent(this.jPanelEstojo, GroupLayout.Alignment.LEADING, -2, 371, -2)))
        .addContainerGap(-1, 32767)));
        getAccessibleContext().setAccessibleName("FormEncad");
        // pack sizes the dialog to the layout, and setLocationRelativeTo(null) then centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
}

    /**
     * Receives every price change through setInfoText4 and is used by the file panels to read the
     * chosen files; set by simulaEncad.
     */
    MainPhoto pk;
    /**
     * Divisor for every price; stays 1.0 until simulaEncad sets it from EMAIL.
     */
    double fator = 1.0;
    /**
     * Sheet count used to price revelation, lamination and extra sheets; simulaEncad sets it to
     * qlaminasv.
     */
    private int qlaminas = 0;

    /**
     * No lamination: lam goes to zero, the old amount is sent negated to pk and then the new
     * amount of 0 is sent, and the laminacao entry is rewritten.
     */
    private void jRadioSemLaminacaoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioSemLaminacaoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            properties.setVariavel("LAMINACAO FOTO", "sem laminação");
            pk.setInfoText4(lam * -1);
            lam = 0;
            vlLaminacao.setText("  R$  " + String.format("%,.2f", lam));
            jLabelLam.setText("  R$  " + String.format("%,.2f", lam));
            // subtotal is rebuilt from all the parts on each change rather than adjusted, so it
            // always equals the sum of the part amounts.
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            String name = "laminacao";
            pk.setInfoText4(lam);
            String servico = "-";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            // Quantity 0 and service - mark the laminacao entry as holding no lamination while
            // keeping the key in place.
            properties.setVariavelEscolha(name, ";0;"+servico+";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioSemLaminacaoActionPerformed

    /**
     * Glossy lamination is priced per sheet from key v plus the size, and like every price here
     * the table value is divided by fator.
     */
    private void jRadioLaminacaoBrilhanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioLaminacaoBrilhanteActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO FOTO", "brilhante");
        pk.setInfoText4(lam * -1);
        String servico = "v" + tamanho;
        // getPriceIndice returns the price as text; a key with no entry gives null, and
        // parseDouble then throws a NullPointerException.
        String tipo = br.com.norlavik.mainApps.ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
       
            // For a table price of 2.50 and 20 sheets with fator 1, lam is 50.00; with fator 0.9
            // it is 55.56.
            lam = valor * qlaminas;
            vlLaminacao.setText("  R$  " + String.format("%,.2f", lam));
            jLabelLam.setText("  R$  " + String.format("%,.2f", lam));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            pk.setInfoText4(lam);
            String name = "laminacao";
            
            //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            // The entry records the sheet count as quantity and the price key as service.
            properties.setVariavelEscolha(name, ";" + qlaminas + ";" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioLaminacaoBrilhanteActionPerformed

    /**
     * Matte lamination works like glossy lamination but uses key f plus the size.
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
     * No case: records the choice with an empty material and no photo or acrylic, disables those
     * options and the case material combo, and takes out any case, photo or acrylic charge already
     * made.
     */
    private void jRadioSemEstojoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioSemEstojoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "sem estojo");
        properties.setVariavel("MATERIAL DO ESTOJO", "");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jPanelFotoEstojo.setEnabled(true);
        grupoFotoEstojo.clearSelection();
        // The photo and acrylic groups are cleared and disabled without a click, so their own Sem
        // handlers do not run; the charges are removed directly below instead.
        jRadioComFotoEstojo.setEnabled(false);
        jRadioSemFotoEstojo.setEnabled(false);
        jPanelAcrilicoEstojo.setEnabled(true);
        grupoAcrilicoEstojo.clearSelection();
        jRadioComAcrilicoEstojo.setEnabled(false);
        jRadioSemAcrilicoEstojo.setEnabled(false);
        // The detail colour also covers the corner pieces, so it stays available while corner
        // pieces are charged, that is while cant is above zero.
        if (cant == 0)
            {
                grupoDetalheEstojo.clearSelection();
                jRadioDetalhePrata.setEnabled(false);
                jRadioDetalheDourado.setEnabled(false);
            }
        
        jComboBoxRevestimentoEstojo.setEnabled(false);
        
            // Each block runs only when a charge exists: it sends the negated amount to pk,
            // rewrites the entry with quantity 1 and service -, zeroes the amount and refreshes
            // the labels and subtotal.
            if(fest>0)
            {
                fest = fest * -1;
                String name = "fotoestojo";
                pk.setInfoText4(fest);
                properties.setFilename(System.getProperty("PEDIDOCFG"));
                properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
                fest = 0;
                vlFoto.setText("  R$  " + String.format("%,.2f", fest));
                jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
                subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
                jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
            }
            if(acrie>0)
            {
                acrie = acrie * -1;
                String name = "acrilicoestojo";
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
            // The case image is hidden, but imagestojo itself is kept for when a case with photo
            // is chosen again.
            labelImagemEstojo.setIcon(null);
        
    }//GEN-LAST:event_jRadioSemEstojoActionPerformed

    /**
     * Case with handle: records it, enables photo, acrylic, detail colour and material, and prices
     * the case from key j plus the size.
     */
    private void jRadioComAlcaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jRadioComAlcaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "com alça");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        // Each Sem radio is enabled before its doClick, since a click on a disabled button fires
        // no action; the Sem handlers take out any photo or acrylic charge left from the previous
        // case.
        jRadioSemFotoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);;
        jComboBoxRevestimentoEstojo.setEnabled(true);
        
            // The old case price goes out negated and est is replaced, so the amounts sent for the
            // case add up to the current price.
            pk.setInfoText4(est * -1);
            String servico = "j" + tamanho;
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
            // The estojo entry is overwritten with quantity 1 and this case's key, replacing
            // whichever case was recorded before.
            properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioComAlcaActionPerformed

    /**
     * Case without handle: the same steps as the case with handle, priced from key k plus the
     * size.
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
     * Alto relevo cover: keeps the initials, clears and disables names, thread colour and cover
     * lamination, drops any embroidery and window charge and prices the cover from key b plus the
     * size.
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
        
                    // Embroidery is not charged with this cover, so any bord is sent negated and
                    // zeroed.
                    if(bord>0)
                    {
                        bord = bord * -1;
                        pk.setInfoText4(bord);
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        // setVariavelApaga is called for bordado on the PEDIDOCFG file, so the
                        // embroidery entry is removed instead of being rewritten with service -.
                        properties.setVariavelApaga("bordado", "");
                        bord = 0;
                        vlBordado.setText("  R$  " + String.format("%,.2f", bord));
                        jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
                    }
                    // The a01 charge is taken out of pk and out of capa, which holds it, and its
                    // "fotojanela" order entry is deleted.
                    if(a01>0)
                    {
                        // For a window cover of 100.00 plus a window of 20.00, capa is 120.00 and
                        // a01 is 20.00: this sends -20.00 and leaves capa at 100.00, and the next
                        // step sends -100.00, so 120.00 is taken out in all.
                        a01 = a01 * -1;
                        pk.setInfoText4(a01);
                        capa = capa + a01;
                        properties.setFilename(System.getProperty("PEDIDOCFG"));
                        properties.setVariavelApaga("fotojanela", "");
                        a01 = 0;
                    }
                    // The whole old cover price goes out before the new one is computed; capa is
                    // then replaced and sent again at the end.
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
                    // The material combo is enabled for this cover type, and labelImagemCapa is
                    // emptied because no cover image is used.
                    jComboBoxRevestimentoCapa.setEnabled(true);
                    labelImagemCapa.setIcon(null);
                    String name = "capa";
                    pk.setInfoText4(capa);

                    //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                    properties.setFilename(System.getProperty("PEDIDOCFG"));
                    properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaAltoRelevoActionPerformed

    /**
     * Plain fabric cover: clears initials, names, thread colour and lamination, removes embroidery
     * and window charges, and prices the cover from key b plus the size, as alto relevo does.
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
                    if(a01>0)
                    {
                        a01 = a01 * -1;
                        pk.setInfoText4(a01);
                        capa = capa + a01;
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
                    // Always true after the line above, so the current material is applied again:
                    // the combo handler reshows the thumbnail and may copy the material to the
                    // case.
                    if(jComboBoxRevestimentoCapa.isEnabled())
                    {
                        // re-fires the combo's action for the current selection
                        jComboBoxRevestimentoCapa.setSelectedIndex(jComboBoxRevestimentoCapa.getSelectedIndex());
                    }
                    
                    String name = "capa";
                    pk.setInfoText4(capa);

                    //Aqui fica o código que envia o pedido para o arquivo pedidos.cfg.
                    properties.setFilename(System.getProperty("PEDIDOCFG"));
                    properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCapaLTecidoActionPerformed
    
	/**
	 * Embroidered cover: enables initials, names and thread colour, prices the embroidery from the
	 * text already typed and prices the cover from key b plus the size.
	 */
	private void jRadioCapaBordadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCapaBordadaActionPerformed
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
        // Initials longer than one character choose e52; otherwise names longer than one character
        // choose e53. Initials AB give e52; initials A with names Ana give e53; when both have one
        // character or fewer neither key applies.
        if (inicial.length() > 1) {
            e5 = "e52";
        } else if (nome.length() > 1) {
            e5 = "e53";
        }

        // With no key, the earlier embroidery amount and its entry are left as they were.
        if (e5 != null) {
            String tipo1 = ListaHashMap.getPriceIndice(e5);
            double valor1 = Double.parseDouble(tipo1);
            valor1 = valor1 / fator;
            // Only in this branch: the old embroidery goes out negated before bord is replaced.
            pk.setInfoText4(bord * -1);
            // The table price is divided by fator once, on the line above; with fator at 1 it
            // stays the table value, e.g. 80.00 stays 80.00.
            bord = valor1;

            vlBordado.setText("  R$  " + String.format("%,.2f", bord));	//soma preco do bordado
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
            String name1 = "bordado";
            // The earlier bord value was taken out above, so the total holds one embroidery.
            pk.setInfoText4(bord);

            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name1, ";1;" + e5 + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        }

        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }
        pk.setInfoText4(capa * -1);
        String servico = "b" + tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);
        // Cover price from key b plus the size, the same key used by the alto relevo and fabric
        // covers.
        double valor = Double.parseDouble(tipo);
        valor = valor / fator;
        capa = valor;
        vlCapa.setText("  R$  " + String.format("%,.2f", capa));	//soma preco da capa
        jLabel23.setText("  R$  " + String.format("%,.2f", capa));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));

        jRadioLamCapaF.setEnabled(false);
        jRadioLamCapaB.setEnabled(false);
        jComboBoxRevestimentoCapa.setEnabled(true);	//ativa o combo revestimento a frente
        labelImagemCapa.setIcon(null);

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
     * Photo-covered cover: records revestida com foto as both cover and material, disables the
     * material combo, clears the fabric thumbnail, enables lamination and prices from key c plus
     * the size.
     */
    private void jRadioCapaRevestidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCapaRevestidaActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));			//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CAPA", "revestida com foto");
        // MATERIAL DA CAPA gets a fixed text instead of a combo item, so the case material
        // handler's test for Selecione aqui fails and it never copies a case fabric into the cover
        // combo.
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
        // total and from capa, delete the fotojanela line, then zero a01.
        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");

            a01 = 0;
        }
        pk.setInfoText4(capa * -1);    //subtrai ao totala do pedido para substituir por outro
        // Priced from key c plus the size.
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
        // The combo is disabled for this cover, which also makes jButtonOk skip the cover material
        // check.
        jComboBoxRevestimentoCapa.setEnabled(false);
        TecidoCapa.setIcon(null);

        // Shows the cover thumbnail when one exists, or red text asking the user to click and pick
        // a file; when an icon is already shown only the text is cleared.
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
     * Selecting a photo on the front: same clearing as the other photo covers, and the covering
     * combo stays enabled.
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
        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }
        pk.setInfoText4(capa * -1);			//subtrai ao totala do pedido para substituir por outro
        // Front photo cover priced from key d plus the size.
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
     * Front and back photo cover: the same clearing as the front photo cover, priced from key e
     * plus the size.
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
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");

            a01 = 0;
        }

        // Only a positive capa is sent negated here; the subtotal computed in this block holds a
        // negative capa and is not shown, since it is recomputed after the new price.
        if (capa > 0) {
            capa = capa * -1;			//subtrai preço da capa do totalizador
            pk.setInfoText4(capa);
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        }

        // Priced from key e plus the size.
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
     * No corner pieces: when a charge exists it is sent negated and the cantoneira entry gets
     * quantity 0 and service -. Without a charge only the two config values change.
     */
    private void jRadioSemCantoneiraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioSemCantoneiraActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "sem cantoneira");
        // COR CANTONEIRA is cleared so no colour stays recorded for pieces no longer ordered.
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
     * One pair of corner pieces costs one times the e51 price, and the detail colour radios are
     * enabled because the colour now also applies to the pieces.
     */
    private void jRadioCantoneiraFrenteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCantoneiraFrenteActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));	//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "frente");
        String servico = "e51";
        String tipo = ListaHashMap.getPriceIndice(servico);

        double valor = Double.parseDouble(tipo);
        valor = valor / fator;

        pk.setInfoText4(cant * -1);
        // cant is replaced rather than added to, so switching between one pair and two never
        // stacks the charges.
        cant = 1 * valor;

        vlCantoneira.setText("  R$  " + String.format("%,.2f", cant));
        jLabelCan.setText("  R$  " + String.format("%,.2f", cant));

        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // The detail colour may have been disabled by a box or by the no-case choice; ordering
        // corner pieces turns it back on.
        if (!jRadioDetalhePrata.isEnabled()) {	//habilita a escolha da cor do detalhe
            jRadioDetalhePrata.setEnabled(true);
            jRadioDetalheDourado.setEnabled(true);
        }
        pk.setInfoText4(cant);

        String name = "cantoneira";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCantoneiraFrenteActionPerformed

    private void jRadioCantoneiraFrenteVersoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioCantoneiraFrenteVersoActionPerformed
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));	//nome do arquivo de configuração das opcoes de encadernação
        properties.setVariavel("CANTONEIRA", "frente e verso");
        String servico = "e51";
        String tipo = ListaHashMap.getPriceIndice(servico);

        double valor = Double.parseDouble(tipo);
        valor = valor / fator;

        pk.setInfoText4(cant * -1);   //subtrai preço anterior a cantoneira do totalizador
        // With an e51 price of 15.00 and fator 1, two pairs give 30.00.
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
        // The quantity field is 2 here, against 1 for a single pair; the service key stays e51.
        properties.setVariavelEscolha(name, ";2;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }//GEN-LAST:event_jRadioCantoneiraFrenteVersoActionPerformed

    private javax.swing.JLabel TecidoCapa;

	/**
	 * Button groups keep each option set to a single choice; jButtonOk tests getSelection for null
	 * to find sets left unchosen.
	 */
	private javax.swing.ButtonGroup grupoAcrilicoEstojo, grupoCantoneira, grupoCapa, grupoCorte, grupoDetalheEstojo, grupoEstojo, grupoFotoEstojo, grupoLaminacaoCapa, grupoLaminacaoFoto;
	
	/**
	 * Raw JComboBox types; both hold the same material list and are read through
	 * getModel().getSelectedItem() or getSelectedIndex().
	 */
	private JComboBox jComboBoxRevestimentoCapa, jComboBoxRevestimentoEstojo;
	private javax.swing.JRadioButton jRadioCapaAltoRelevo, jRadioCapaBordada, jRadioCapaMagnetica, jRadioCapaRevestida, jRadioComAcrilicoEstojo, jRadioComFotoEstojo,
			jRadioDetalheDourado, jRadioFotoFrente, jRadioFotoFrenteAcrilico, jRadioFotoFrenteVerso, jRadioFotoJanela, jRadioLamCapaB, jRadioLamCapaF, jRadioSemAcrilicoEstojo,
			jRadioSemFotoEstojo, jRadioSemLaminacao;

	private javax.swing.JTextField jTextFieldIniciais, jTextFieldNomes;
	private javax.swing.JLabel labelImagemCapa, labelImagemEstojo, vlBordado;
	/**
	 * Written as TIPO DE PAGINAS by jButtonOk with this default text.
	 */
	private String tipopaginas = "Não definido";
	/**
	 * qpaginas is twice qlaminasv; qcr chooses the 0.5 or 0.7 allowance in the cover board width
	 * and is 0 unless set to 1.
	 */
	private int qpaginas, qlaminasv = 0, qcr = 0;

	/**
	 * OK button: lists every required choice still missing, writes the album measurements to
	 * CONFIG_ENCAD and the defaults to CONFIG, then either closes with the quote marked complete
	 * or asks whether to leave with it incomplete.
	 */
	private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {
		StringBuilder stringBuilder = new StringBuilder();

		// Most groups count as required only while their radios are enabled, so options another
		// choice has turned off, such as case photo with no case, never appear in the list.
		if (grupoLaminacaoFoto.getSelection() == null)
			stringBuilder.append("- Laminação das fotos<br>");
		// Brilhante paper with no lamination is reported even though a lamination choice exists.
		if (papel.equals("Brilhante") && jRadioSemLaminacao.isSelected())
			stringBuilder.append("- Papel brilhante deve ser laminado<br>");
		if (grupoCapa.getSelection() == null)
			stringBuilder.append("- Capa do álbum<br>");
		if (grupoEstojo.getSelection() == null)
			stringBuilder.append("- Estojo/Maleta/Box<br>");
		if (grupoCantoneira.getSelection() == null)
			stringBuilder.append("- Cantoneiras<br>");
		if (grupoCorte.getSelection() == null)
			stringBuilder.append("- Corte<br>");
		if (jRadioComAcrilicoEstojo.isEnabled() && jRadioSemAcrilicoEstojo.isEnabled() && grupoAcrilicoEstojo.getSelection() == null)
			stringBuilder.append("- Acrílico no estojo<br>");
		if (jRadioComFotoEstojo.isEnabled() && jRadioSemFotoEstojo.isEnabled() && grupoFotoEstojo.getSelection() == null)
			stringBuilder.append("- Foto no estojo<br>");
		if (jRadioLamCapaF.isEnabled() && jRadioLamCapaB.isEnabled() && grupoLaminacaoCapa.getSelection() == null)
			stringBuilder.append("- Laminação da capa <br>");
		// Index 0 is the placeholder item in both material combos and in the thread colour combo.
		if (jComboBoxRevestimentoCapa.isEnabled() && jComboBoxRevestimentoCapa.getSelectedIndex() == 0)
			stringBuilder.append("- Tecido para capa<br>");
		if (jComboBoxRevestimentoEstojo.isEnabled() && jComboBoxRevestimentoEstojo.getSelectedIndex() == 0)
			stringBuilder.append("- Tecido para estojo<br>");
		if (jRadioDetalheDourado.isEnabled() && grupoDetalheEstojo.getSelection() == null)
			stringBuilder.append("- Cor detalhes da capa e/ou estojo<br>");
		if (jComboBox1.isEnabled() && jComboBox1.getSelectedIndex() == 0)
			stringBuilder.append("- Cor do bordado<br>");
		// Alto relevo needs initials; embroidery needs initials or names, either one.
		if (jRadioCapaAltoRelevo.isSelected() && jTextFieldIniciais.getText().equals(""))
			stringBuilder.append("- Iniciais para alto relevo<br>");
		if (jRadioCapaBordada.isSelected() && jTextFieldIniciais.getText().equals("") && jTextFieldNomes.getText().equals(""))
			stringBuilder.append("- Iniciais ou nomes para bordado<br>");
		// Photo covers need a cover image shown in labelImagemCapa, and a case with photo needs
		// one shown in labelImagemEstojo.
		if ((jRadioCapaRevestida.isSelected() || jRadioFotoFrente.isSelected() || jRadioFotoFrenteAcrilico.isSelected() || jRadioFotoFrenteVerso.isSelected() || jRadioFotoJanela.isSelected())
				&& labelImagemCapa.getIcon() == null)
			stringBuilder.append("- Seleção do arquivo p/capa<br>");
		if (jRadioComFotoEstojo.isSelected() && labelImagemEstojo.getIcon() == null)
			stringBuilder.append("- Seleção do arquivo p/estojo<br>");

		// The measurements are written whether or not choices are missing.
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("ALBUM ABERTO", albumaberto);
		properties.setVariavel("ORIENTACAO", orientacao);
		properties.setVariavel("TIPO DE PAGINAS", tipopaginas);
		properties.setVariavel("NUMERO DE PAGINAS", "" + qpaginas);


		// albumaberto must be two numbers joined by x with a dot decimal, such as 30.5x61.0; the
		// smaller becomes menorfoto and the larger maiorfoto whatever their order.
		String[] alba = albumaberto.split("x");

		double menorfoto, maiorfoto;
		if (Double.parseDouble(alba[0]) < Double.parseDouble(alba[1])) {
			menorfoto = Double.parseDouble(alba[0]);
			maiorfoto = Double.parseDouble(alba[1]);
		} else {
			menorfoto = Double.parseDouble(alba[1]);
			maiorfoto = Double.parseDouble(alba[0]);
		}

		// The spine grows with the sheets: 20 sheets give 20 times 0.1 plus 0.5, which is 2.5.
		double lombada = qlaminasv * 0.1d + 0.5d;
		double margem = 2.5d;
		double fuga = 0;

		// Both branches use the same ranges: 1 to 10 sheets give 1.8, 11 to 30 give 2.2 and 31 to
		// 39 give 3.2. A count of 0 or below fails the first test and falls into the second,
		// giving 2.2, while 40 or more leaves fuga at 0.
		if (revestimento) {
			if(qlaminasv>0&&qlaminasv<11){
				fuga=1.8d;
			}else if(qlaminasv<23){
				fuga=2.2d;
			}else if(qlaminasv<31){
				fuga=2.2d;
			}else if(qlaminasv<40){
				fuga=3.2d;
			}
		} else {
			if(qlaminasv>0&&qlaminasv<11){
				fuga=1.8d;
			}else if(qlaminasv<23){
				fuga=2.2d;
			}else if(qlaminasv<31){
				fuga=2.2d;
			}else if(qlaminasv<40){
				fuga=3.2d;
			}
		}

		double menorpap=0.0d;
		// For a 30.5x61.0 album with qcr 0 and 20 sheets: 61.0 halved is 30.5, plus 0.7 minus 2.2
		// gives a menorpap of 29.0, and maiorpap is the short side, 30.5.
		if (qcr == 1) {
			menorpap = maiorfoto / 2 + 0.5d-fuga;
		} else {
			menorpap = maiorfoto / 2 + 0.7d-fuga;
		}

		double maiorpap=menorfoto;

		// In the same example maiorcapa is 2 times (2.5 + 29.0 + 2.2) plus 2.5, which is 69.9, and
		// menorcapa is 30.5 plus 5.0, which is 35.5.
		double maiorcapa = 2.0d*(margem+menorpap+fuga) + lombada;
		double menorcapa = maiorpap + 2.0d * margem;
		
		// The %,.2f format follows the default locale, so the decimal mark and grouping written to
		// the file depend on it.
		properties.setVariavel("MENOR PAPELAO CAPA", String.format("%,.2f", menorpap));
		properties.setVariavel("MAIOR PAPELAO CAPA", String.format("%,.2f", maiorpap));
		
		properties.setVariavel("MENOR CAPA", String.format("%,.2f", menorcapa));
		properties.setVariavel("MAIOR CAPA", String.format("%,.2f", maiorcapa));
		properties.setVariavel("LOMBADA", String.format("%,.2f", lombada));
		properties.setVariavel("FUGA", String.format("%,.2f", fuga));
		properties.setVariavel("VALOR", String.format("%,.2f", subtotal));


		// The magnetic cover adds 2 and twice the sum of taba and the spine: in the example 69.9 +
		// 2 + 2 times 11.5 gives 94.9. Commas in these two values become dots, so a locale with
		// decimal commas still writes 94.90.
		if (jRadioCapaMagnetica.isSelected()) {
			int taba = 9;

			double maiorcapamag = maiorcapa + 2d + 2d * (taba + lombada);

			properties.setVariavel("MENOR CAPA MAGNETICA", String.format("%,.2f", menorcapa).replaceAll(",", "."));
			properties.setVariavel("MAIOR CAPA MAGNETICA", String.format("%,.2f", maiorcapamag).replaceAll(",", "."));
		}

		properties.setVariavel("VALOR", String.format("%,.2f", subtotal));

		String erro = "<html>Algumas opções não foram definidas:<br><font color=red>" + stringBuilder.toString() + "</font><br>Para um cálculo completo marque todos os campos." +
				"<br>Optando por sair todas as opçoes já selecionadas serão apagadas.<br>Deseja sair sem completar o orçamento?</html>";

		// CONFIG receives fixed colour and border defaults plus the size and paper used in this
		// dialog.
		properties.setFilename(System.getProperty("CONFIG"));
		properties.setVariavel("PADRAO_C", "Original");
		properties.setVariavel("PADRAO_B", "Com borda");
		properties.setVariavel("PADRAO_T", albumaberto);
		properties.setVariavel("PADRAO_P", papel);

		// A non-empty list shows the missing items with Sim and Não buttons; a complete quote sets
		// liberado true on the parent and closes at once.
		if (stringBuilder.length() > 0) {
			Object[] opcoes = {"Sim", "Não"};
			// Only "Sim" closes the dialog; the album dialog's exit then takes the option lines and
			// their amounts out. "Não" or closing the window leaves the dialog open.
			int op = JOptionPane.showOptionDialog(this, erro, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, null);
			if (op == JOptionPane.YES_OPTION) {
				ce.setLiberado(false);
				dispose();
			}
		} else {
			ce.setLiberado(true);
			dispose();
		}
	}

	/**
	 * Enter in the initials field: initials replace names in CONFIG_ENCAD and the names field is
	 * emptied. With embroidery or alto relevo selected, the embroidery is repriced from key e52,
	 * old amount out and new amount in, and the bordado entry is rewritten.
	 */
	private void jTextFieldIniciaisActionPerformed(java.awt.event.ActionEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("NOMES", "");
		properties.setVariavel("INICIAIS", jTextFieldIniciais.getText());

		jTextFieldNomes.setText("");

		if (jRadioCapaBordada.isSelected() || jRadioCapaAltoRelevo.isSelected()) {
			// Here key e52 prices the initials for alto relevo as well as for embroidery, while
			// the focus handler reprices only for embroidery.
			String tipo = ListaHashMap.getPriceIndice("e52");
			double valor = Double.parseDouble(tipo) / fator;
			pk.setInfoText4(bord * -1);
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e52;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	/**
	 * Enter in the names field mirrors the initials handler, using key e53 and repricing only for
	 * the embroidered cover.
	 */
	private void jTextFieldNomesActionPerformed(java.awt.event.ActionEvent evt) {
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("INICIAIS", "");
		properties.setVariavel("NOMES", jTextFieldNomes.getText());

		jTextFieldIniciais.setText("");

		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e53");
			double valor = Double.parseDouble(tipo) / fator;
			pk.setInfoText4(bord * -1);
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e53;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	/**
	 * Leaving the initials field with text does what Enter does but reprices only for embroidery.
	 * An empty field changes nothing, so clearing the text leaves any embroidery charge in place.
	 */
	private void jTextFieldIniciaisFocusLost(java.awt.event.FocusEvent evt) {
		if (jTextFieldIniciais.getText().isEmpty())
			return;
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("NOMES", "");
		properties.setVariavel("INICIAIS", jTextFieldIniciais.getText());

		jTextFieldNomes.setText("");

		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e52");
			double valor = Double.parseDouble(tipo) / fator;
			pk.setInfoText4(bord * -1);
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e52;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}

	/**
	 * Leaving the names field with text works the same way with key e53; an empty field returns at
	 * once.
	 */
	private void jTextFieldNomesFocusLost(java.awt.event.FocusEvent evt) {
		if (jTextFieldNomes.getText().isEmpty())
			return;
		properties.setFilename(System.getProperty("CONFIG_ENCAD"));
		properties.setVariavel("INICIAIS", "");
		properties.setVariavel("NOMES", jTextFieldNomes.getText());

		jTextFieldIniciais.setText("");

		if (jRadioCapaBordada.isSelected()) {
			String tipo = ListaHashMap.getPriceIndice("e53");
			double valor = Double.parseDouble(tipo) / fator;
			pk.setInfoText4(bord * -1);
			bord = valor;

			vlBordado.setText("  R$  " + String.format("%,.2f", bord));
			jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
			subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
			jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
			pk.setInfoText4(bord);

			String name = "bordado";
			properties.setFilename(System.getProperty("PEDIDOCFG"));
			properties.setVariavelEscolha(name, ";1;e53;-;-;-;-;-;-;-;-;-;-;encad;-");
		}
	}
    /**
     * Platform separator placed between the Tecido folder and the fabric file name.
     */
    private final String filesep = System.getProperty("file.separator");

    private void jComboBoxRevestimentoCapaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRevestimentoCapaActionPerformed
        //este combo seta o material da capa e o material do estojo, 
        // a menos que o combo do estojo ja tenha sido selecionado. 
        //caso nao tenha sido, o material do estojo recebe o material da capa
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        // The item text is trimmed and used both as the switch key and as the stored MATERIAL DA
        // CAPA value.
        String selecionado = jComboBoxRevestimentoCapa.getModel().getSelectedItem().toString().trim();

        // Cleared first, so an unmatched item shows no thumbnail.
        imageIcon = null;

        // Each fabric maps to a jpg under pv.user.home followed directly by Tecido, so
        // pv.user.home must end with a separator. The cover preview uses size arguments 169 and
        // 120.
        switch (selecionado) {
            case "Selecione aqui":
                imageIcon = null;
                break;

            case "CN-01 CAPRA NOVA PRETO":
                cic.createImageThumb(System.getProperty("pv.user.home") + "Tecido" + filesep + "CN-01_CAPRA_NOVA_PRETO.jpg", 169, "120");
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
            // Any other text shows no fabric image.
            default:
                imageIcon = null;
                break;
        }//fim switch
        // MATERIAL DA CAPA is saved before the copy test below, so when the copy fires the case
        // handler, that handler finds a real cover material and does not copy back.
        properties.setVariavel("MATERIAL DA CAPA", selecionado);
        // TecidoCapa shows the fabric; a null icon clears the panel.
        TecidoCapa.setIcon(imageIcon);
        
        // Copies only while the case combo is enabled and its saved material is still exactly
        // Selecione aqui; a missing key would make equals throw. setSelectedItem fires the case
        // handler, which previews and saves the same material.
        if (jComboBoxRevestimentoEstojo.isEnabled() && properties.getVariavel("MATERIAL DO ESTOJO").equals("Selecione aqui")) {
            jComboBoxRevestimentoEstojo.setSelectedItem(selecionado);
            properties.setVariavel("MATERIAL DO ESTOJO", selecionado);
        }
    }//GEN-LAST:event_jComboBoxRevestimentoCapaActionPerformed

    /**
     * Case material combo: previews the fabric in TecidoEstojo and saves MATERIAL DO ESTOJO,
     * mirroring the cover handler, but the item text is used as it is, without trimming.
     */
    private void jComboBoxRevestimentoEstojoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxRevestimentoEstojoActionPerformed

        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        String selecionado = jComboBoxRevestimentoEstojo.getModel().getSelectedItem().toString();

        switch (selecionado) {

            case "Selecione aqui":
                imageIcon = null;
                break;

            case "CN-01 CAPRA NOVA PRETO":
                // The case preview uses size arguments 141 and 100, smaller than the cover
                // preview.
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
            default:
                imageIcon = null;
                break;
        }//fim switch
        // Saved before the copy test, so if the cover handler is triggered below it does not copy
        // back.
        properties.setVariavel("MATERIAL DO ESTOJO", selecionado);
        TecidoEstojo.setIcon(imageIcon);
        // Fills the cover combo only when it is enabled and its saved material is still Selecione
        // aqui; after a photo-covered cover the saved text is revestida com foto, so nothing is
        // copied.
        if (jComboBoxRevestimentoCapa.isEnabled() && properties.getVariavel("MATERIAL DA CAPA").equals("Selecione aqui")) {
            jComboBoxRevestimentoCapa.setSelectedItem(selecionado);
            properties.setVariavel("MATERIAL DA CAPA", selecionado);
        }
    }//GEN-LAST:event_jComboBoxRevestimentoEstojoActionPerformed

    private javax.swing.JLabel jLabel26;

    private javax.swing.JLabel jLabelBor;

    private javax.swing.JLabel jLabelNomes;

    private javax.swing.JPanel jPanelFotoEstojo;

    /**
     * Magnata case: the same steps as the cases with and without handle, priced from key t plus
     * the size.
     */
    private void jRadioMagnataActionPerformed(java.awt.event.ActionEvent evt) {
        String name;
        String value;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "magnata");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioComFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.setEnabled(true);
        // Enabled just before, so this click runs the Sem photo handler and removes any photo
        // charge.
        jRadioSemFotoEstojo.doClick();

        jRadioComAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
        jRadioDetalhePrata.setEnabled(true);
        jRadioDetalheDourado.setEnabled(true);
        jComboBoxRevestimentoEstojo.setEnabled(true);
        // Same replacement as in the handle cases: the old case amount goes out before est is
        // replaced.
        pk.setInfoText4(est * -1);
        // Service
        String servcode = "t" + tamanho;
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
        if (bord > 0) {
            bord = bord * -1;
            pk.setInfoText4(bord);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("bordado", "");
            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }
        // a01 holds the window photo price added by the window cover, and capa holds it too. It is
        // removed the same way, and its order line is deleted.
        if (a01 > 0) {
            a01 = a01 * -1;
            pk.setInfoText4(a01);
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }

        // The old cover price, from which any window charge was removed above, goes out before key
        // u plus the size replaces it.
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
        // The material combo stays enabled and is applied again below, so its thumbnail matches
        // the current item.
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
    }


    /**
     * Window cover: clears the text options and embroidery like the other photo covers, then
     * prices the cover from key b plus the size and the window from a01, and stores both in capa.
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
            properties.setVariavelApaga(name, "");
            bord = 0;
            vlBordado.setText("  R$  " + String.format("%,.2f", bord));
            jLabelBor.setText("  R$  " + String.format("%,.2f", bord));
        }

        // A previous a01 is not removed separately: it is part of capa, so sending capa negated
        // takes it out too, and a01 is then overwritten.
        pk.setInfoText4(capa * -1);
        // Service
        String servcode = "b" + tamanho;
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        // Window photo service
        String servcode1 = "a01";
        String price1 = ListaHashMap.getPriceIndice(servcode1);
        double dprice1 = Double.parseDouble(price1) / fator;
        // a01 keeps the window part on its own, so other cover handlers can take it out and delete
        // fotojanela.
        a01 = dprice1;
        // capa holds both parts. For example, a cover of 100.00 plus a window of 20.00 gives
        // 120.00 shown in the cover labels and given to pk.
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
        pk.setInfoText4(capa);
        name = "capa";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // Two entries are written: capa with the b key and fotojanela with a01; the other cover
        // handlers delete fotojanela when a01 is positive.
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
        name = "fotojanela";
        value = ";1;" + servcode1 + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * Silver edge priced from key h plus the size, replacing any earlier edge price.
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
     * White edge has no charge: the old edge price goes out negated and the corte entry gets
     * quantity 1 with service -.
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

    /**
     * Gold edge uses the same h key as silver, so both are priced alike.
     */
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
        // Magnetic cover takes no lamination; the group is cleared here and the radios are
        // disabled below, so jButtonOk does not ask for it.
        grupoLaminacaoCapa.clearSelection();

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
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }
        // Only a positive capa is sent negated; the temporary subtotal is recomputed after the new
        // price.
        if (capa > 0) {
            capa = capa * -1;
            pk.setInfoText4(capa);
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        }
        // Priced from key i plus the size.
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
        // No cover image is used for this type.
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
        // substring(2) skips the first two characters: 25.4x30.5 leaves .4x30.5, which contains 30
        // and uses a03, while 30.5x61.0 leaves .5x61.0 and uses a02. tamanho must have at least
        // two characters.
        if (tamanho.substring(2).contains("30")) {
            servcode = "a03";
        } else {
            servcode = "a02";

        }
        // With no case thumbnail the label shows red text asking for a file, and jButtonOk keeps
        // reporting the case file until an icon is shown.
        if (imagestojo == null) {
            labelImagemEstojo.setText("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para estojo. <br>Arquivo deve conter \"estojo\"<br>no nome</font></html>");
        } else {
            labelImagemEstojo.setText(null);
            labelImagemEstojo.setIcon(imagestojo);
        }
        String price = ListaHashMap.getPriceIndice(servcode);
        double dprice = Double.parseDouble(price) / fator;
        // takes the previous photo price off the running total before it is replaced
        pk.setInfoText4(fest * -1);
        fest = dprice;
        jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
        vlFoto.setText("  R$  " + String.format("%,.2f", fest));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        pk.setInfoText4(dprice);
        name = "fotoestojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        value = ";1;" + servcode + ";-;-;-;-;-;-;-;-;-;-;encad;-";
        properties.setVariavelEscolha(name, value);
    }

    /**
     * One amount per part, each already divided by fator and each shown in its own label pair: rev
     * in vlRevelacao, mio in vlMiolo, lam in vlLaminacao, capa in vlCapa, cant in vlCantoneira,
     * corte in vlCorte, bord in vlBordado, est in vlEstojo, fest in vlFoto and acrie in
     * vlAcrilico. subtotal sums them with acric after every change; a01 is the window part inside
     * capa and mioad counts sheets beyond ten.
     */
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

    /**
     * Thread colour combo; its handler only saves COR DA LINHA.
     */
    private javax.swing.JComboBox<String> jComboBox1;

    private javax.swing.JLabel jLabel20;

    private javax.swing.JLabel jLabelAcr;

    private javax.swing.JLabel vlAcrilico;

    /**
     * Revelation price text for the current paper and size, set by calculaMiolo and alteraPapel
     * and parsed right after.
     */
    private String precolamina;

    /**
     * Turning off the case photo also removes its charge: a positive fest is sent to pk negated,
     * the fotoestojo order entry is overwritten with "-" fields, and fest is zeroed. The acrylic is
     * then forced off and disabled, because the acrylic option depends on having a photo.
     */
    private void jRadioSemFotoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        if (fest > 0) {
            fest = fest * -1;
            String name = "fotoestojo";
            pk.setInfoText4(fest);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            fest = 0;
            vlFoto.setText("  R$  " + String.format("%,.2f", fest));
            jLabelFot.setText("  R$  " + String.format("%,.2f", fest));
            subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
            jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        }
        // This click reaches the acrylic handler only while the Sem acrylic radio is enabled; the
        // case handlers enable it and click it again after Sem photo, which covers the case where
        // it was still disabled here.
        jRadioSemAcrilicoEstojo.doClick();
        jRadioComAcrilicoEstojo.setEnabled(false);
        // The case image is hidden, but imagestojo is kept for a later choice of photo.
        labelImagemEstojo.setIcon(null);
        labelImagemEstojo.setText("");
    }

    /**
     * The acrylic price key is "z" plus the size. The price replaces acrie, in pk too.
     */
    private void jRadioComAcrilicoEstojoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        String tipo, servico;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ACRILICO ESTOJO", "acrilico no estojo");
        servico = "z" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        double valor = Double.parseDouble(tipo) / fator;
        pk.setInfoText4(acrie * -1);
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
     * Fabric box: enables photo and acrylic and resets them to Sem, clears and disables the detail
     * colour, and prices the box from key n plus the size after taking out any earlier case price.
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
        // Unlike the handle cases, the old case price is removed here together with an entry reset
        // to service -, and the new price is added afterwards; the amounts sent for the case still
        // add up to the current price.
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
     * The magnetic box gives no photo or acrylic options. As for the fabric box, their "Sem"
     * handlers run first and remove any fest or acrie already charged; then their groups are
     * cleared and disabled. The price key is "p" plus the size.
     */
    private void jRadioBoxMageneticoActionPerformed(java.awt.event.ActionEvent evt) {
        String tipo, servico;
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "box magnético");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");
        jRadioSemFotoEstojo.setEnabled(true);
        jRadioSemFotoEstojo.doClick();
        jRadioSemAcrilicoEstojo.setEnabled(true);
        jRadioSemAcrilicoEstojo.doClick();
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
        // Any earlier case price is removed with service - before the new one is set, as in the
        // fabric box.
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

    /**
     * Prices revelation and miolo for the current sheet count, paper and size, writes the miolo
     * and extra sheet entries and refreshes the summary. Runs once from simulaEncad after
     * initComponents; it clicks radio buttons, so the widgets and pk must already exist.
     */
    private void calculaMiolo() {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        // albumaberto is read again before the remap below, so the revelation price uses the size
        // as stored while the m and a keys use tamanho after any remap.
        if (orientacao.equals("Horizontal")) {
            albumaberto = properties.getVariavel("PADRAO_TH");
        } else {
            albumaberto = properties.getVariavel("PADRAO_TV");
        }

        // The size 24.0x61.0 is replaced: horizontal by 25.4x61.0 and vertical by 30.5x50.8,
        // written back to the config and read again into tamanho.
        if (tamanho.equals("24.0x61.0")) {
            if (orientacao.equals("Horizontal")) {
                properties.setVariavel("PADRAO_TH", "25.4x61.0");
                tamanho = properties.getVariavel("PADRAO_TH");
            } else {
                properties.setVariavel("PADRAO_TV", "30.5x50.8");
                tamanho = properties.getVariavel("PADRAO_TV");
            }
        }
        // Silk and Metalico use their own price keys, s and l plus the size, and take no
        // lamination: Sem laminação is clicked first and the other two are then disabled. Other
        // papers use the plain size as the key and allow lamination.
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
                // Here the key is the size alone, for example 30.5x61.0.
                precolamina = ListaHashMap.getPriceIndice(albumaberto);
                jRadioLaminacaoFosca.setEnabled(true);
                jRadioLaminacaoBrilhante.setEnabled(true);
                break;
        }
        // takes the previous miolo value off the running total before recalculating
        pk.setInfoText4(mio * -1);
        String tipo, servico;
        // Debug output to standard error; it does not affect any price.
        System.err.println("3767 rev : " + tamanho);
        // Revelation is per sheet: 20 sheets at 1.50 with fator 1 give 30.00. rev goes into the
        // labels and subtotal but is not sent to pk.
        double valor = (double) qlaminas * Double.parseDouble(precolamina) / fator;
        System.err.println("3767 rev : " + valor + "  " + fator + "  " + Double.parseDouble(precolamina));
        rev = valor;
        vlRevelacao.setText("  R$  " + String.format("%,.2f", rev));
        jLabel20.setText("  R$  " + String.format("%,.2f", rev));
        // The miolo has one base price, from key m plus the size.
        servico = "m" + tamanho;
        tipo = ListaHashMap.getPriceIndice(servico);
        valor = Double.parseDouble(tipo) / fator;
        miolo = valor;
        double valor1 = 0;
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // Sheets beyond ten cost extra: with 14 sheets mioad is 4 and the extra is 4 times the
        // price of key a plus the size, recorded as laminaadicional with quantity 4. With ten or
        // fewer sheets no laminaadicional entry is written.
        if (qlaminas > 10) {
            mioad = qlaminas - 10;
            String servico1 = "a" + tamanho;
            String tipo1 = ListaHashMap.getPriceIndice(servico1);
            valor1 = (double) mioad * Double.parseDouble(tipo1) / fator;
            properties.setVariavelEscolha("laminaadicional", ";" + (int) mioad + ";" + servico1 + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        }
        // The miolo entry is always written with quantity 1 and key m plus the size.
        properties.setVariavelEscolha("miolo", ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        // mio combines base and extra; the old mio was sent negated above, so only the new total
        // is sent here.
        mio = valor + valor1;
        pk.setInfoText4(mio);
        // A lamination already chosen is clicked again so lam is recomputed with the current sheet
        // count; a click on a selected radio still fires its action.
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
        // Pages are shown as twice qlaminas.
        jLabelPaginas.setText(String.valueOf(qlaminas * 2));
    }

    /**
     * Runs for every item event of the paper combo, so one change, which brings a deselect and a
     * select event, reaches alteraPapel twice with the same current item. The size is read again
     * from the config for the current orientation.
     */
    private void jComboPapelItemStateChanged(java.awt.event.ItemEvent evt) {
        papel = jComboPapel.getSelectedItem().toString();
        // The combo text may carry the accented name while the files and the price logic use
        // Metalico.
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
     * Reprices the revelation for a paper: picks the price key, sets whether lamination is
     * allowed, recomputes rev and subtotal, reprices a chosen lamination and saves the paper in
     * both CONFIG_ENCAD and CONFIG.
     */
    private void alteraPapel(String papel) {
        switch (papel) {
            case "Silk":
                precolamina = ListaHashMap.getPriceIndice("s" + tamanho);
                // A size with no price for this paper falls back to Fosco: setting index 0 fires
                // the item events, which run alteraPapel again for Fosco before this call returns.
                if (precolamina == null) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Papel não disponível para este tamanho.\nAlterado para Fosco.");
                    jComboPapel.setSelectedIndex(0);
                    precolamina = ListaHashMap.getPriceIndice(tamanho);
                    return;
                }
                // Sem laminação is clicked before the other radios are disabled; the click must
                // come first, as a click on a disabled radio would do nothing.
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
                // Fosco and Brilhante are priced by the plain size, which must have an entry, or
                // parseDouble below throws.
                precolamina = ListaHashMap.getPriceIndice(tamanho);
                jRadioLaminacaoFosca.setEnabled(true);
                jRadioLaminacaoBrilhante.setEnabled(true);
                break;
        }
        // As in calculaMiolo, this value is divided by fator and is not sent to pk.
        double valor = (double) qlaminas * Double.parseDouble(precolamina) / fator;
        rev = valor;
        vlRevelacao.setText("  R$  " + String.format("%,.2f", rev));
        jLabel20.setText("  R$  " + String.format("%,.2f", rev));
        subtotal = rev + mio + lam + capa + cant + corte + bord + est + fest + acric + acrie;
        jLabel27.setText("  R$  " + String.format("%,.2f", subtotal));
        // As in calculaMiolo, a selected lamination is clicked again to reprice it for the new
        // state.
        if (jRadioLaminacaoBrilhante.isSelected()) {
            jRadioLaminacaoBrilhante.doClick();
        }
        if (jRadioLaminacaoFosca.isSelected()) {
            jRadioLaminacaoFosca.doClick();
        }
        // The paper is written to both files, so the next simulaEncad reads it back as PADRAO_P.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("PADRAO_P", papel);
        properties.setFilename(System.getProperty("CONFIG"));
        properties.setVariavel("PADRAO_P", papel);
    }

    /**
     * Magnetic cover with photo: clears the text options and embroidery, removes any window charge
     * and prices the cover from key y plus the size, showing the cover image or the prompt to pick
     * one.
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
            capa = capa + a01;
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelApaga("fotojanela", "");
            a01 = 0;
        }
        String tipo, servico;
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
        // Unlike the plain magnetic cover, cover lamination is enabled here, so jButtonOk asks for
        // it.
        jRadioLamCapaF.setEnabled(true);
        jRadioLamCapaB.setEnabled(true);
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
        pk.setInfoText4(valor);
        String name = "capa";
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    /**
     * Number of cover and case files, taken from the PEDIDOCFG count or the config and shown in
     * jLabel17 and jLabel34.
     */
    private int qcapa, qestojo;

    /**
     * Box with photo: the separate photo option and the case material are disabled, the acrylic
     * stays available, the detail colour is disabled, and the box is priced from key o plus the
     * size.
     */
    private void jRadioBoxFotoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ESTOJO", "box c/foto");
        properties.setVariavel("FOTO ESTOJO", "não");
        properties.setVariavel("ACRILICO ESTOJO", "não");

        this.grupoFotoEstojo.clearSelection();
        this.grupoAcrilicoEstojo.clearSelection();

        // Photo radios are disabled without a click, so any photo charge is removed directly
        // further down.
        this.jRadioComFotoEstojo.setEnabled(false);
        this.jRadioSemFotoEstojo.setEnabled(false);
        this.jRadioComAcrilicoEstojo.setEnabled(true);
        this.jRadioSemAcrilicoEstojo.setEnabled(true);
        this.jComboBoxRevestimentoEstojo.setEnabled(false);

        if (this.est > 0.0) {
            this.est = this.est * -1;
            String name = "estojo";
            pk.setInfoText4(this.est);
            properties.setFilename(System.getProperty("PEDIDOCFG"));
            properties.setVariavelEscolha(name, ";1;-;-;-;-;-;-;-;-;-;-;-;encad;-");
            this.est = 0.0;
            this.vlEstojo.setText("  R$  " + String.format("%,.2f", this.est));
            this.jLabelEst.setText("  R$  " + String.format("%,.2f", this.est));
            this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                    + this.fest + this.acric + this.acrie;
            this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        }
        
        // The acrylic radios were enabled above, so this click runs the Sem acrylic handler and
        // removes any acrylic charge.
        this.jRadioSemAcrilicoEstojo.doClick();
        
        
        this.grupoDetalheEstojo.clearSelection();
        this.jRadioDetalhePrata.setEnabled(false);
        this.jRadioDetalheDourado.setEnabled(false);

        // Shows the case thumbnail or a red prompt; the photo option was cleared above, so
        // jButtonOk does not ask for a case file here.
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

        String servico = "o" + this.tamanho;
        String tipo = ListaHashMap.getPriceIndice(servico);

        double valor = Double.parseDouble(tipo) / this.fator;

        this.est = valor;
        this.vlEstojo.setText("  R$  " + String.format("%,.2f", this.est));
        this.jLabelEst.setText("  R$  " + String.format("%,.2f", this.est));
        this.subtotal = this.rev + this.mio + this.lam + this.capa + this.cant + this.corte + this.bord + this.est
                + this.fest + this.acric + this.acrie;
        this.jLabel27.setText("  R$  " + String.format("%,.2f", this.subtotal));
        
        
        // A photo charge left from an earlier case is taken out here, since the photo radios
        // cannot run their own handler while disabled.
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
            String name = "acrilicoestojo";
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
        
        // The new box price is sent last, after the removals above.
        pk.setInfoText4(valor);
        String name = "estojo";
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha(name, ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        
        
    }

    /**
     * Removes an existing acrylic charge: the negated amount goes to pk, the acrilicoestojo entry
     * is reset with service - and acrie is zeroed. With no charge only the config value changes.
     */
    private void jRadioSemAcrilicoEstojoActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("ACRILICO ESTOJO", "não");
        
        if (this.acrie > 0.0) {
            this.acrie = this.acrie * -1;
            String name = "acrilicoestojo";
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

    /**
     * Records the matte finish only; no price or entry is touched.
     */
    private void jRadioLamCapaFActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO CAPA", "fosca");

    }

    private void jRadioLamCapaBActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO CAPA", "brilhante");
    }

    /**
     * The detail colour is saved, and copied to COR CANTONEIRA only while corner pieces are
     * charged.
     */
    private void jRadioDetalhePrataActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("DETALHES", "prata");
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
     * Opens the chooser for cover files, hands the selection to pk.lerDiretorio, then reads the
     * cover count and path back from CONFIG_ENCAD and shows a thumbnail with size argument 150.
     */
    private void jPanel1MouseClicked(java.awt.event.MouseEvent evt) {
        File[] f = getFile(0);
        if (f != null && f.length > 0) {
            pk.lerDiretorio(f, false, false, "c");
            pk.getQtLaminas();

            properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            // NUMERO CAPA must hold an integer, or parseInt throws.
            this.qcapa = Integer.parseInt(properties.getVariavel("NUMERO CAPA"));

            this.jLabel17.setText(String.valueOf(this.qcapa));

            this.fcapa = properties.getVariavel("URL CAPA TMP");
            // Falls back to URL CAPA when the temporary file does not exist.
            if (!new File(fcapa).exists()) {
                this.fcapa = properties.getVariavel("URL CAPA");

            }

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
    
    /**
     * Shows a multi-select open dialog starting in the user's home folder. i is 0 for cover files
     * and anything else for case files; the filter accepts folders and files whose lower-case name
     * contains capa or estojo. Returns null on cancel.
     */
    public File[] getFile(int i) {
        JFileChooser fC = new JFileChooser();

        String texto;
        if (i == 0) {
            texto = "Arquivo deve conter capa no nome";
        } else {
            texto = "Arquivo deve conter estojo no nome";
        }

        // The anonymous filter reads i, which Java allows because i is effectively final.
        FileFilter ff = new FileFilter() {
            @Override
            public boolean accept(File f) {
                if (f.isDirectory()) {
                    return true;
                }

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
        
        // The accept-all filter is removed so only the name filter is offered.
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
        // length() is the file size in bytes: a single file of 7 bytes or fewer counts as no
        // choice and gives null, while two or more files are always returned.
        if (f[0].length() <= 7 && f.length <= 1) {
            return null;
        } else {
            return fC.getSelectedFiles();
        }
    }

    /**
     * Saves the thread colour as shown, including the Selecione placeholder.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

        String selecionado = this.jComboBox1.getSelectedItem().toString();
        
        properties.setVariavel("COR DA LINHA", selecionado);

    }

    /**
     * Closing the window clicks OK, so the same checks and confirmation apply, and choosing Não
     * leaves the dialog open.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        this.jButtonOk.doClick();
    }

    private void jComboPapelActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Box counterpart of jPanel1MouseClicked, reading NUMERO ESTOJO and the estojo image paths;
     * the count is shown in the case count label jLabel34.
     */
    private void jPanel3MouseClicked(java.awt.event.MouseEvent evt) {
        File[] f = getFile(1);
        if (f != null && f.length > 0) {
            pk.lerDiretorio(f, false, false, "c");
            pk.getQtLaminas();

            properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            this.qestojo = Integer.parseInt(properties.getVariavel("NUMERO ESTOJO"));

            this.jLabel34.setText(String.valueOf(this.qestojo));

            this.festojo = properties.getVariavel("URL ESTOJO TMP");
            // Falls back to URL ESTOJO when the temporary case file does not exist.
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

    /**
     * True once a PEDIDOCFG file was read without naming errors; false when there was no such file
     * or a file name was wrong.
     */
    public boolean getLiberado() {
        return this.liberado;
    }
    private int qcm = 0;
}
