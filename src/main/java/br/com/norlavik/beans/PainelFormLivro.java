/*
 * Shows the photo book quote and records the choices in three property files. simulaEncad must be
 * called after construction. It reads sizes, orientation, paper, sheet count and cover count from
 * CONFIG_ENCAD, builds the form, prices the book, restores saved laminations and then shows the
 * dialog. Each price comes from ListaHashMap by service key divided by fator, is written as a line
 * of PEDIDOCFG ("base", "laminaadicional", "laminacao"), and reaches pk.setInfoText4 by
 * subtracting the old amount and adding the new one. OK, or closing the window, saves a summary to
 * CONFIG_ENCAD and CONFIG and tells the parent PainelConfigEncad whether the quote is complete.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ImagePreview;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Quote form of the photo book (foto livro), the book counterpart of PainelFormEncad. The book has
 * one cover, printed from the "capa" file at the size PainelConfigEncad shows (PADRAO_RH/RV), so
 * the choices are the photo and cover laminations. Price keys follow PainelFormEncad: "q" + size
 * the book with ten sheets and its cover, "w" + size each further sheet, "v"/"f" + size the
 * glossy/matte lamination per sheet; the spreads are priced by their own order lines.
 */
public class PainelFormLivro extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;
    PainelConfigEncad ce;
    MainPhoto pk;
    /**
     * Divisor applied to every price; 1.0 leaves prices as listed.
     */
    double fator = 1.0;
    private Propertie properties;
    private CreateImageCache cic;
    private Icon imagecapa = null;
    private String fcapa;
    /**
     * Values read from CONFIG_ENCAD; tamanho is set equal to albumaberto and is the size part of
     * the price keys.
     */
    private String albumfechado, albumaberto, orientacao, papel, tamanho, tamanhocapa, precolamina;
    /**
     * Sheet count and cover file count; pages shown are two per sheet.
     */
    private int qlaminas = 0, qcapa = 0;
    /**
     * rev is the prints, mio the book and cover, lam the lamination; subtotal, shown as Total, is
     * their sum.
     */
    double subtotal = 0, rev = 0, mio = 0, lam = 0;

    private ButtonGroup grupoLaminacaoFoto, grupoLaminacaoCapa;
    private JRadioButton jRadioSemLaminacao, jRadioLaminacaoBrilhante, jRadioLaminacaoFosca, jRadioLamCapaF, jRadioLamCapaB;
    private JLabel jLabelCapas, jLabelPaginas, labelImagemCapa;
    private JLabel vlRevelacao, vlLivro, vlLaminacao, vlTotal;
    private JButton jButtonOk;

    public PainelFormLivro(PainelConfigEncad parent, String title, boolean modal) {
        super(parent, modal);
        // Only the parent is kept here; nothing is built until simulaEncad.
        ce = parent;
    }

    public void simulaEncad(MainPhoto mp) {
        pk = mp;

        // Same discount rule as the album form.
        fator = MainPhoto.fatorEncad();

        properties = new Propertie();
        cic = new CreateImageCache();
        // The one Propertie instance serves CONFIG_ENCAD, PEDIDOCFG and CONFIG in turn, so
        // setFilename is called before each group of reads or writes.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));

        albumfechado = properties.getVariavel("ALBUM FECHADO");
        orientacao = properties.getVariavel("ORIENTACAO");
        // Any orientation other than "Horizontal" takes the vertical sizes.
        if (orientacao.equals("Horizontal")) {
            albumaberto = properties.getVariavel("PADRAO_TH");
            tamanhocapa = properties.getVariavel("PADRAO_RH");
        } else {
            albumaberto = properties.getVariavel("PADRAO_TV");
            tamanhocapa = properties.getVariavel("PADRAO_RV");
        }
        papel = properties.getVariavel("PADRAO_P");
        // NUMERO DE LAMINAS must hold an integer; NUMERO CAPA may be empty and then counts as 0
        // through numero.
        qlaminas = Integer.parseInt(properties.getVariavel("NUMERO DE LAMINAS"));
        qcapa = numero(properties.getVariavel("NUMERO CAPA"));
        tamanho = albumaberto;

        // The components must exist before calculaLivro, which writes to their labels and clicks
        // the radio buttons.
        initComponents();
        calculaLivro();

        // Switches back to CONFIG_ENCAD, because calculaLivro left the instance on PEDIDOCFG.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        fcapa = properties.getVariavel("URL CAPA TMP");
        // The thumbnail replaces the prompt text only when it is created; otherwise the label
        // keeps the prompt and OK lists the cover as missing.
        if (fcapa != null && !fcapa.equals("") && cic.createImageThumb(fcapa, 150, "")) {
            imagecapa = cic.getThumb();
            labelImagemCapa.setText(null);
            labelImagemCapa.setIcon(imagecapa);
        }

        // Runs after calculaLivro, so the restored laminations are priced with the final sheet
        // count.
        preencheCampos();
        // For a modal dialog this call blocks until dispose.
        this.setVisible(true);
    }

    private static int numero(String s) {
        // Null or empty gives 0; any other non-numeric text throws NumberFormatException.
        return (s == null || s.equals("")) ? 0 : Integer.parseInt(s);
    }

    private static String reais(double v) {
        // Grouped, two decimals, in the default locale: 1234.5 shows as "  R$  1,234.50" or "  R$
        // 1.234,50" depending on the locale.
        return "  R$  " + String.format("%,.2f", v);
    }

    private void atualizaTotal() {
        // Called after each part changes, so Total shows the latest rev, mio and lam.
        subtotal = rev + mio + lam;
        vlTotal.setText(reais(subtotal));
    }

    /**
     * Restores the saved laminations; doClick runs their handlers, so prices follow.
     */
    private void preencheCampos() {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        // Reads the choices written by earlier runs of the radio handlers.
        String laminacaofotos = properties.getVariavel("LAMINACAO FOTO");
        String laminacaocapa = properties.getVariavel("LAMINACAO CAPA");
        if (laminacaofotos != null) {
            // Absent or unknown values leave the group unselected, which OK then lists as missing.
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
        if (laminacaocapa != null) {
            switch (laminacaocapa) {
                case "brilhante":
                    jRadioLamCapaB.doClick();
                    break;
                case "fosca":
                    jRadioLamCapaF.doClick();
                    break;
            }
        }
    }

    private void initComponents() {
        // Closing is sent through OK below, so the same save and completeness check runs.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("CONFIGURE E CALCULE O PREÇO DO SEU FOTO LIVRO");
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                jButtonOk.doClick();
            }
        });

        // Format: sizes, sheets and pages, paper, cover file count and the print price.
        JPanel jPanelFormato = new JPanel(new GridLayout(0, 2, 6, 4));
        jPanelFormato.setBorder(BorderFactory.createTitledBorder("Revelação"));
        // Two pages per sheet; calculaLivro sets it again after pricing.
        jLabelPaginas = new JLabel(String.valueOf(qlaminas * 2));
        jLabelCapas = new JLabel(String.valueOf(qcapa));
        vlRevelacao = new JLabel("R$");
        Object[][] linhas = {
            {"Tamanho fechado:", new JLabel(albumfechado)},
            {"Tamanho aberto:", new JLabel(albumaberto)},
            {"Orientação:", new JLabel(orientacao)},
            {"Quantidade de laminas:", new JLabel(String.valueOf(qlaminas))},
            {"Quantidade de páginas:", jLabelPaginas},
            {"Papel:", new JLabel(papel)},
            {"Arquivo para capa:", jLabelCapas},
            {"Revelação:", vlRevelacao}};
        // Captions go in the first column and every value label, shown in red, in the second.
        for (Object[] l : linhas) {
            jPanelFormato.add(new JLabel((String) l[0]));
            JLabel valor = (JLabel) l[1];
            valor.setForeground(new java.awt.Color(204, 0, 51));
            jPanelFormato.add(valor);
        }

        JPanel jPanelLaminacaoFoto = new JPanel(new GridLayout(0, 1));
        jPanelLaminacaoFoto.setBorder(BorderFactory.createTitledBorder("Laminação das fotos"));
        grupoLaminacaoFoto = new ButtonGroup();
        jRadioSemLaminacao = new JRadioButton("Sem laminação");
        jRadioLaminacaoBrilhante = new JRadioButton("UV Brilhante");
        jRadioLaminacaoFosca = new JRadioButton("UV Fosca");
        // Each lamination choice saves itself, prices itself and writes its own PEDIDOCFG line
        // when clicked.
        jRadioSemLaminacao.addActionListener(this::jRadioSemLaminacaoActionPerformed);
        jRadioLaminacaoBrilhante.addActionListener(evt -> laminaFotos("brilhante", "v"));
        jRadioLaminacaoFosca.addActionListener(evt -> laminaFotos("fosca", "f"));
        for (JRadioButton b : new JRadioButton[]{jRadioSemLaminacao, jRadioLaminacaoBrilhante, jRadioLaminacaoFosca}) {
            grupoLaminacaoFoto.add(b);
            jPanelLaminacaoFoto.add(b);
        }

        JPanel jPanelCapa = new JPanel(new GridLayout(0, 1));
        // The cover size in the title comes from PADRAO_RH or PADRAO_RV, chosen by orientation in
        // simulaEncad.
        jPanelCapa.setBorder(BorderFactory.createTitledBorder("Capa com foto " + tamanhocapa + " - laminação"));
        grupoLaminacaoCapa = new ButtonGroup();
        jRadioLamCapaF = new JRadioButton("Fosca");
        jRadioLamCapaB = new JRadioButton("Brilhante");
        jRadioLamCapaF.addActionListener(evt -> laminaCapa("fosca"));
        jRadioLamCapaB.addActionListener(evt -> laminaCapa("brilhante"));
        grupoLaminacaoCapa.add(jRadioLamCapaF);
        grupoLaminacaoCapa.add(jRadioLamCapaB);
        jPanelCapa.add(jRadioLamCapaF);
        jPanelCapa.add(jRadioLamCapaB);

        JPanel esquerda = new JPanel();
        esquerda.setLayout(new BoxLayout(esquerda, BoxLayout.Y_AXIS));
        esquerda.add(jPanelFormato);
        esquerda.add(jPanelLaminacaoFoto);
        esquerda.add(jPanelCapa);

        // Cover file: a click picks the files whose names contain "capa".
        JPanel jPanel1 = new JPanel(new BorderLayout());
        jPanel1.setBorder(BorderFactory.createTitledBorder("Arquivo da capa"));
        labelImagemCapa = new JLabel("<html><font size='4' color='red'>Clique aqui para selecionar<br>arquivo para capa. <br>Arquivo deve conter \"capa\"<br>no nome</font></html>", SwingConstants.CENTER);
        labelImagemCapa.setPreferredSize(new Dimension(210, 150));
        jPanel1.add(labelImagemCapa);
        // The listener is on the panel; the label has no mouse listener of its own, so clicks on
        // it also reach the panel.
        jPanel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });

        JPanel jPanelSelecionado = new JPanel(new GridLayout(0, 2, 6, 4));
        jPanelSelecionado.setBorder(BorderFactory.createTitledBorder("Orçamento"));
        vlLivro = new JLabel("R$");
        vlLaminacao = new JLabel("R$");
        vlTotal = new JLabel("R$");
        vlTotal.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        jPanelSelecionado.add(new JLabel("Livro e capa:"));
        jPanelSelecionado.add(vlLivro);
        jPanelSelecionado.add(new JLabel("Laminação:"));
        jPanelSelecionado.add(vlLaminacao);
        jPanelSelecionado.add(new JLabel("Total:"));
        jPanelSelecionado.add(vlTotal);

        jButtonOk = new JButton("OK");
        jButtonOk.addActionListener(this::jButtonOkActionPerformed);

        JPanel direita = new JPanel();
        direita.setLayout(new BoxLayout(direita, BoxLayout.Y_AXIS));
        direita.add(jPanel1);
        direita.add(jPanelSelecionado);
        direita.add(Box.createVerticalStrut(8));
        direita.add(jButtonOk);

        JPanel conteudo = new JPanel(new BorderLayout(10, 0));
        conteudo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        conteudo.add(esquerda, BorderLayout.CENTER);
        conteudo.add(direita, BorderLayout.EAST);
        setContentPane(conteudo);
        getAccessibleContext().setAccessibleName("FormLivro");
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Prints, and the book: "q" + size for ten sheets and the cover, "w" + size for each sheet
     * past ten. Silk takes no lamination.
     */
    private void calculaLivro() {
        // Silk paper uses the "s" + size print price and allows no lamination; other papers use
        // the plain size key and enable both lamination choices.
        switch (papel) {
            case "Silk":
                precolamina = ListaHashMap.getPriceIndice("s" + albumaberto);
                // doClick runs the handler, which removes any lamination price and resets the
                // PEDIDOCFG line to quantity 0.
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
        // The prints are charged by the spreads' own lines; shown here only.
        rev = (double) qlaminas * Double.parseDouble(precolamina) / fator;
        vlRevelacao.setText(reais(rev));

        // Removes the previous book amount from the running total before recomputing it; on the
        // first call mio is 0.
        pk.setInfoText4(mio * -1);
        String servico = "q" + tamanho;
        double valor = Double.parseDouble(ListaHashMap.getPriceIndice(servico)) / fator;
        double valor1 = 0;
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // Example: 14 sheets add 4 times the "w" price, and the "laminaadicional" line records
        // quantity 4.
        if (qlaminas > 10) {
            int adicional = qlaminas - 10;
            String servico1 = "w" + tamanho;
            valor1 = (double) adicional * Double.parseDouble(ListaHashMap.getPriceIndice(servico1)) / fator;
            properties.setVariavelEscolha("laminaadicional", ";" + adicional + ";" + servico1 + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        } else {
            // At ten sheets or fewer any extra-sheet line from an earlier quote is removed.
            properties.setVariavelApaga("laminaadicional", "");
        }
        // The base line has quantity 1: one book with its first ten sheets and cover.
        properties.setVariavelEscolha("base", ";1;" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
        // Example: a "q" price of 100.00 plus 4 extra sheets at 8.00 gives mio 132.00, which is
        // then added back to the running total.
        mio = valor + valor1;
        pk.setInfoText4(mio);
        vlLivro.setText(reais(mio));
        atualizaTotal();
        jLabelPaginas.setText(String.valueOf(qlaminas * 2));
    }

    /**
     * Removes the lamination: the old lam is subtracted from the running total, lam becomes 0, and
     * the PEDIDOCFG line records quantity 0.
     */
    private void jRadioSemLaminacaoActionPerformed(ActionEvent evt) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO FOTO", "sem laminação");
        pk.setInfoText4(lam * -1);
        lam = 0;
        vlLaminacao.setText(reais(lam));
        atualizaTotal();
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha("laminacao", ";0;-;-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    /**
     * Glossy ("v") or matte ("f") lamination: the price per sheet times the sheets.
     */
    private void laminaFotos(String tipo, String letra) {
        // The choice is saved before pricing so preencheCampos can restore it next time.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO FOTO", tipo);
        pk.setInfoText4(lam * -1);
        String servico = letra + tamanho;
        double valor = Double.parseDouble(ListaHashMap.getPriceIndice(servico)) / fator;
        // Priced per sheet: 12 sheets at 2.00 give 24.00.
        lam = valor * qlaminas;
        vlLaminacao.setText(reais(lam));
        atualizaTotal();
        // The old amount was subtracted above and the new one is added here, so switching between
        // glossy and matte keeps the running total right.
        pk.setInfoText4(lam);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelEscolha("laminacao", ";" + qlaminas + ";" + servico + ";-;-;-;-;-;-;-;-;-;-;encad;-");
    }

    /**
     * The cover lamination is only recorded; no price is attached here.
     */
    private void laminaCapa(String tipo) {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("LAMINACAO CAPA", tipo);
    }

    private void jPanel1MouseClicked(MouseEvent evt) {
        File[] f = getFile();
        if (f != null && f.length > 0) {
            // After lerDiretorio handles the files, the cover count and path are read again from
            // CONFIG_ENCAD.
            pk.lerDiretorio(f, false, false, "c");

            properties.setFilename(System.getProperty("CONFIG_ENCAD"));
            qcapa = numero(properties.getVariavel("NUMERO CAPA"));
            jLabelCapas.setText(String.valueOf(qcapa));

            fcapa = properties.getVariavel("URL CAPA TMP");
            // Falls back to URL CAPA when the temporary path is unset or its file no longer
            // exists.
            if (fcapa == null || !new File(fcapa).exists()) {
                fcapa = properties.getVariavel("URL CAPA");
            }
            if (fcapa != null && !fcapa.equals("")) {
                // A new cache for each pick, so the thumbnail comes from the newly chosen file.
                cic = new CreateImageCache();
                if (cic.createImageThumb(fcapa, 150, "")) {
                    imagecapa = cic.getThumb();
                    labelImagemCapa.setText(null);
                    labelImagemCapa.setIcon(imagecapa);
                }
            }
        }
    }

    /**
     * Chooser for the cover files (names containing "capa"); null on cancel.
     */
    private File[] getFile() {
        JFileChooser fC = new JFileChooser();
        fC.setAcceptAllFileFilterUsed(false);
        fC.setFileFilter(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().contains("capa");
            }

            @Override
            public String getDescription() {
                return "Arquivo deve conter capa no nome";
            }
        });
        fC.setCurrentDirectory(new File(System.getProperty("user.home")));
        fC.setMultiSelectionEnabled(true);
        fC.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // ImagePreview shows the highlighted image beside the file list.
        fC.setAccessory(new ImagePreview(fC));
        if (fC.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File[] f = fC.getSelectedFiles();
        // Rejects an empty selection, or a single file of 7 bytes or less.
        if (f.length == 0 || (f[0].length() <= 7 && f.length <= 1)) {
            return null;
        }
        return f;
    }

    private void jButtonOkActionPerformed(ActionEvent evt) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each choice still missing becomes one line of the warning.
        if (grupoLaminacaoFoto.getSelection() == null)
            stringBuilder.append("- Laminação das fotos<br>");
        if (grupoLaminacaoCapa.getSelection() == null)
            stringBuilder.append("- Laminação da capa <br>");
        if (labelImagemCapa.getIcon() == null)
            stringBuilder.append("- Seleção do arquivo p/capa<br>");

        // The summary is saved whether or not the quote is complete.
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        properties.setVariavel("CAPA", "foto livro");
        properties.setVariavel("ALBUM ABERTO", albumaberto);
        properties.setVariavel("ORIENTACAO", orientacao);
        properties.setVariavel("NUMERO DE PAGINAS", "" + qlaminas * 2);
        // VALOR stores subtotal in the same format as the labels, prints included.
        properties.setVariavel("VALOR", String.format("%,.2f", subtotal));

        // CONFIG gets the print defaults for the book: its open size and paper.
        properties.setFilename(System.getProperty("CONFIG"));
        properties.setVariavel("PADRAO_C", "Original");
        properties.setVariavel("PADRAO_B", "Com borda");
        properties.setVariavel("PADRAO_T", albumaberto);
        properties.setVariavel("PADRAO_P", papel);

        if (stringBuilder.length() > 0) {
            String erro = "<html>Algumas opções não foram definidas:<br><font color=red>" + stringBuilder.toString() + "</font><br>Para um cálculo completo marque todos os campos." +
                    "<br>Optando por sair todas as opçoes já selecionadas serão apagadas.<br>Deseja sair sem completar o orçamento?</html>";
            Object[] opcoes = {"Sim", "Não"};
            int op = JOptionPane.showOptionDialog(this, erro, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, null);
            // Yes marks the quote as not released and closes; No keeps the dialog open so the
            // missing choices can be made.
            if (op == JOptionPane.YES_OPTION) {
                ce.setLiberado(false);
                dispose();
            }
        } else {
            // Every choice is set, so the parent is told the quote is released.
            ce.setLiberado(true);
            dispose();
        }
    }
}
