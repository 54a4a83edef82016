package br.com.norlavik.beans;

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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that lays out the album configurator: grouped radio buttons, material combos,
 * per-item "R$" price labels, a summary panel and four preview panels. Every field is created in
 * initComponents, so nothing may touch a field before it has run.
 */
public class PainelFormEncad extends javax.swing.JDialog {
    private JLabel TecidoCapa;
    private JLabel TecidoEstojo;
    private ButtonGroup grupoAcrilicoEstojo;
    private ButtonGroup grupoCantoneira;
    private ButtonGroup grupoCapa;
    private ButtonGroup grupoCorte;
    private ButtonGroup grupoDetalheCapa;
    private ButtonGroup grupoDetalheEstojo;
    private ButtonGroup grupoEstojo;
    private ButtonGroup grupoFotoEstojo;
    private ButtonGroup grupoLaminacaoCapa;
    private ButtonGroup grupoLaminacaoFoto;
    private JButton jButtonOk;
    private JComboBox<String> jComboBox1;
    private JComboBox jComboBoxRevestimentoCapa;
    private JComboBox jComboBoxRevestimentoEstojo;
    private JComboBox<String> jComboPapel;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel23;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel34;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelAcr;
    private JLabel jLabelArquivoEstojo;
    private JLabel jLabelArquivosCapa;
    private JLabel jLabelBor;
    private JLabel jLabelCan;
    private JLabel jLabelEst;
    private JLabel jLabelFot;
    private JLabel jLabelIniciais;
    private JLabel jLabelLam;
    private JLabel jLabelMaterialCapa;
    private JLabel jLabelNomes;
    private JLabel jLabelOu;
    private JLabel jLabelPaginas;
    private JLabel jLabelRevestimentoEstojo;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanelAcrilicoEstojo;
    private JPanel jPanelCantoneira;
    private JPanel jPanelCapa;
    private JPanel jPanelCorte;
    private JPanel jPanelEstojo;
    private JPanel jPanelFormato;
    private JPanel jPanelFotoEstojo;
    private JPanel jPanelLaminacaoFoto;
    private JPanel jPanelSelecionado;
    private JRadioButton jRadioBox;
    private JRadioButton jRadioBoxFoto;
    private JRadioButton jRadioBoxMagenetico;
    private JRadioButton jRadioCantoneiraFrente;
    private JRadioButton jRadioCantoneiraFrenteVerso;
    private JRadioButton jRadioCapaAltoRelevo;
    private JRadioButton jRadioCapaBaixoRelevo;
    private JRadioButton jRadioCapaBordada;
    private JRadioButton jRadioCapaLTecido;
    private JRadioButton jRadioCapaMagnetica;
    private JRadioButton jRadioCapaMagneticafoto;
    private JRadioButton jRadioCapaRevestida;
    private JRadioButton jRadioComAcrilicoEstojo;
    private JRadioButton jRadioComAlca;
    private JRadioButton jRadioComFotoEstojo;
    private JRadioButton jRadioCorteBranco;
    private JRadioButton jRadioCorteOuro;
    private JRadioButton jRadioCortePrata;
    private JRadioButton jRadioCortePreto;
    private JRadioButton jRadioDetalheDourado;
    private JRadioButton jRadioDetalhePrata;
    private JRadioButton jRadioFotoFrente;
    private JRadioButton jRadioFotoFrenteAcrilico;
    private JRadioButton jRadioFotoFrenteVerso;
    private JRadioButton jRadioFotoJanela;
    private JRadioButton jRadioLamCapaB;
    private JRadioButton jRadioLamCapaF;
    private JRadioButton jRadioLaminacaoBrilhante;
    private JRadioButton jRadioLaminacaoFosca;
    private JRadioButton jRadioMagnata;
    private JRadioButton jRadioSemAcrilicoEstojo;
    private JRadioButton jRadioSemAlca;
    private JRadioButton jRadioSemCantoneira;
    private JRadioButton jRadioSemEstojo;
    private JRadioButton jRadioSemFotoEstojo;
    private JRadioButton jRadioSemLaminacao;
    private JRadioButton jRadioVP;
    private JSeparator jSeparator1;

/**
 * Builds, wires and lays out every component in one pass. The order matters in a few places:
 * button groups exist before buttons join them, combo models are set before listeners are added,
 * and pack() runs before centering.
 */
private void initComponents() {
        // Each ButtonGroup lets at most one member be selected at a time. Nothing is selected when
        // the dialog opens, so handlers and readers must cope with a group that has no selection.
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
        // Creation order only allocates objects; on-screen position comes entirely from the
        // GroupLayout definitions further down.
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
        
        // The window close button is ignored by Swing itself. Closing happens only if
        // formWindowClosing disposes or hides the dialog, so that handler owns the close path.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Title shown in the dialog's window bar.
        setTitle("CONFIGURE E CALCULE O PREÇO DO SEU ÁLBUM");
        setBackground(new java.awt.Color(255, 255, 255));
        // Equal minimum and maximum sizes, together with setResizable(false), pin the window at
        // 1130x750. The layout below is tuned for that size and is not meant to reflow.
        setMaximumSize(new java.awt.Dimension(1130, 750));
        setMinimumSize(new java.awt.Dimension(1130, 750));
        // Modal: when the dialog is shown, it blocks input to its owner, and setVisible(true) does
        // not return to the caller until the dialog is hidden or disposed.
        setModal(true);
        setResizable(false);
        // The size set here is a starting value; pack() at the end of this method recomputes the
        // size from the components' preferred sizes.
        setSize(new java.awt.Dimension(1130, 750));
        // Delegates to formWindowClosing. Because of DO_NOTHING_ON_CLOSE, this listener is the
        // only reaction to the close button.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        
        // Two titled borders are nested. The inner one has an empty title, so only "Revelação" is
        // visible; the inner border only adds an extra frame.
        this.jPanelFormato.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP), "Revelação", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        // Equal minimum, maximum and preferred sizes keep this panel at 354x175 whatever space the
        // parent layout offers.
        this.jPanelFormato.setMaximumSize(new java.awt.Dimension(354, 175));
        this.jPanelFormato.setMinimumSize(new java.awt.Dimension(354, 175));
        this.jPanelFormato.setPreferredSize(new java.awt.Dimension(354, 175));
        
        this.jLabel2.setText("Tamanho fechado:");
        
        // Red text (204, 0, 51) marks values as opposed to captions. The same colour is used for
        // the closed size, the open size, the orientation and the page count.
        this.jLabel3.setForeground(new java.awt.Color(204, 0, 51));
        // Fixed text; it is not derived from any selection in this method.
        this.jLabel3.setText("30,5x45,0");
        
        this.jLabel4.setText("Tamanho aberto:");
        
        this.jLabel5.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabel5.setText("30,5x90,5");
        
        this.jLabel6.setText("Orientação:");
        
        this.jLabel7.setForeground(new java.awt.Color(204, 0, 51));
        // No text is set here, so the orientation label starts empty and right-aligned until other
        // code fills it.
        this.jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel10.setText("Quantidade de laminas::");
        
        this.jLabel12.setText("Quantidade de páginas:");
        
        // A JLabel is non-opaque by default, so this background colour is not painted. Only the
        // rounded border and the red text show.
        this.jLabelPaginas.setBackground(new java.awt.Color(51, 51, 51));
        this.jLabelPaginas.setForeground(new java.awt.Color(204, 0, 51));
        this.jLabelPaginas.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts at "0". The page count is plain label text, so any arithmetic on it has to parse
        // the string.
        this.jLabelPaginas.setText("0");
        this.jLabelPaginas.setBorder(new LineBorder(new java.awt.Color(51, 51, 51), 1, true));
        
        this.jLabel1.setText("Papel");
        
        // The model is set before any listener is attached. Installing it therefore selects
        // "Fosco" (index 0) without calling either handler.
        this.jComboPapel.setModel(new DefaultComboBoxModel<>(new String[] { "Fosco", "Brilhante", "Silk" }));
        // ItemListener fires twice per user change: once with DESELECTED for the old item and once
        // with SELECTED for the new one. jComboPapelItemStateChanged must check
        // evt.getStateChange() if it should react only once.
        this.jComboPapel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jComboPapelItemStateChanged(evt);
            }
        });
        
        // ActionListener fires once per selection, including programmatic
        // setSelectedItem/setSelectedIndex calls and re-selecting the same item. Together with the
        // ItemListener above, one change can trigger both handlers.
        this.jComboPapel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboPapelActionPerformed(evt);
            }
        });
        
        // setOpaque(true) is what makes the gray background (102, 102, 102) paint behind the white
        // caption. Without it the caption would be white on the panel colour. Every lb* header
        // label below relies on the same pair of settings.
        this.lbRevelacao.setBackground(new java.awt.Color(102, 102, 102));
        this.lbRevelacao.setForeground(new java.awt.Color(255, 255, 255));
        this.lbRevelacao.setHorizontalAlignment(SwingConstants.CENTER);
        this.lbRevelacao.setText("Revelação");
        this.lbRevelacao.setOpaque(true);
        
        this.vlRevelacao.setBackground(new java.awt.Color(51, 51, 51));
        // Starts as the bare currency prefix "R$". Price updates are expected to replace the whole
        // text, so the prefix must be written again with each amount.
        this.vlRevelacao.setText("R$");
        // LineBorder with roundedCorners = true draws a 1-pixel rounded frame that marks the label
        // as a value box.
        this.vlRevelacao.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        this.jLabelArquivosCapa.setText("Arquivo para capa:");
        // A 15-pixel preferred height matches the 15-pixel rows these labels get in the vertical
        // layout.
        this.jLabelArquivosCapa.setPreferredSize(new java.awt.Dimension(109, 15));
        
        this.jLabelArquivoEstojo.setText("Arquivo para estojo:");
        
        this.jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
        // Empty 15x15 framed boxes beside the "Arquivo para..." captions. No text is set, so they
        // start blank.
        this.jLabel17.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        this.jLabel17.setPreferredSize(new java.awt.Dimension(15, 15));
        
        this.jLabel34.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel34.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        this.jLabel34.setPreferredSize(new java.awt.Dimension(15, 15));
        
        // Background is set but the label is not opaque, so only the red foreground is visible.
        this.jLabel37.setBackground(new java.awt.Color(255, 51, 51));
        this.jLabel37.setForeground(new java.awt.Color(255, 51, 51));
        this.jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
        // Starts at "0" like jLabelPaginas and sits in the row captioned "Quantidade de laminas".
        this.jLabel37.setText("0");
        this.jLabel37.setBorder(new LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        
        // Layout size arguments follow GroupLayout constants: -1 is DEFAULT_SIZE, -2 is
        // PREFERRED_SIZE, and 32767 (Short.MAX_VALUE) means "may grow without limit". So (-2, 81,
        // -2) fixes a width of 81, and (-1, -1, 32767) lets a component stretch.
        GroupLayout jPanelFormatoLayout = new GroupLayout(this.jPanelFormato);
        this.jPanelFormato.setLayout(jPanelFormatoLayout);
        // Every component added to this panel must appear in both the horizontal and the vertical
        // group. GroupLayout throws IllegalStateException at layout time if one is missing.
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
        // Vertical arrangement: price header and value at the top right, sizes and orientation on
        // the left, the counts row, the file markers, and then the paper combo at the bottom.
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
        
        // The case (Estojo) panel is fixed at 354x354 through equal minimum, maximum and preferred
        // sizes.
        this.jPanelEstojo.setBorder(BorderFactory.createTitledBorder(null, "Estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelEstojo.setMaximumSize(new java.awt.Dimension(354, 354));
        this.jPanelEstojo.setMinimumSize(new java.awt.Dimension(354, 354));
        this.jPanelEstojo.setPreferredSize(new java.awt.Dimension(354, 354));
        
        // grupoEstojo holds every case type ("Sem estojo", with and without handle, both cases,
        // three box kinds), so choosing one deselects all the others.
        this.grupoEstojo.add(this.jRadioSemEstojo);
        this.jRadioSemEstojo.setText("Sem estojo");
        // 150x20 is a preferred size only. The layout below may override it (jRadioSemAlca, for
        // example, is laid out at 178).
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
        
        // Index 0, "Selecione aqui", is a placeholder rather than a material, so code reading the
        // selection must treat index 0 as "nothing chosen". The list is identical to
        // jComboBoxRevestimentoCapa's; if one is edited, the other must be edited too for the two
        // to match.
        this.jComboBoxRevestimentoEstojo.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione aqui", "CN-01 CAPRA NOVA PRETO", "CN-02 CAPRA NOVA BRANCO", "CN-03 CAPRA NOVA MARROM", "CP-01 COURISSIMO PLUS", "CS-01 CASCO PRETO", "CS-03 CASCO MARROM", "CS-04 CASCO BEGE", "CS-08 CASCO VERMELHO", "FC-01 FACTOR PRETO", "FC-18 FACTOR CAFÉ", "FC-05 FACTOR CHAMPAGNE", "FC-09 FACTOR AZUL ROYAL", "FC-11 FACTOR AZUL MARINHO", "FC-19 FACTOR CAPUCCINO", "LN-01 LINHO PRETO", "LN-06 LINHO DOURADO", "LN-07 LINHO PRATA", "LN-13 LINHO ROSA BB", "LN-14 LINHO AZUL BB", "LN-16 LINHO LILÁS", "LN-17 LINHO VERDE BB", "LX-01 LEXUS PRETO", "TC-03 TECIDO MARROM", "TC-04 TECIDO BEGE", "TC-12 TECIDO CINZA", "TC-20 TECIDO GRAFITE" }));
        // Added after setModel, so filling the model does not call the handler. Later programmatic
        // selection changes do fire it.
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
        
        // Sub-panel for the case photo option, with its own button group independent of the case
        // type.
        this.jPanelFotoEstojo.setBorder(BorderFactory.createTitledBorder(null, "Foto", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        // grupoFotoEstojo only makes "Sem Foto" and "Com Foto" exclusive of each other. It has no
        // link to the case type chosen in grupoEstojo.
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
        
        // (-1, 82, 32767) and (-2, 0, 32767) inside a non-resizable parallel group stretch both
        // buttons to the group's width, so they line up.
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
        
        // jRadioBox is created in the case-panel block but joins grupoEstojo like the options
        // above, so it is mutually exclusive with them.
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
        
        // Header/value pairs (lbEstojo/vlEstojo, jLabel16/vlFoto, jLabel36/vlAcrilico) form the
        // case pricing column. Each header is opaque gray and each value box starts at "R$".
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
        
        // Outer title "Acrílico" wraps an inner titled border spelled "Acrilíco". Both strings are
        // painted, so both appear on screen.
        this.jPanelAcrilicoEstojo.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "Acrilíco", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP), "Acrílico", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        // grupoAcrilicoEstojo is separate from grupoFotoEstojo, so photo and acrylic choices for
        // the case are independent.
        this.grupoAcrilicoEstojo.add(this.jRadioComAcrilicoEstojo);
        this.jRadioComAcrilicoEstojo.setText("Com acrilíco");
        this.jRadioComAcrilicoEstojo.setPreferredSize(new java.awt.Dimension(158, 20));
        this.jRadioComAcrilicoEstojo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The handler name repeats "Estojo" twice; it must match the method declared
                // elsewhere in this class exactly.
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
        // addGap(0, 12, 32767) lets the space after "Sem acrilíco" absorb any extra width, while
        // the "Com" button stretches across the full width.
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
        // The accessible name differs from the visible text "Com acrilíco"; screen readers
        // announce "Com Foto Acrilico".
        this.jRadioComAcrilicoEstojo.getAccessibleContext().setAccessibleName("Com Foto Acrilico");
        
        this.jLabel36.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel36.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel36.setText("Acrilíco");
        this.jLabel36.setOpaque(true);
        
        this.vlAcrilico.setHorizontalAlignment(SwingConstants.LEFT);
        this.vlAcrilico.setText("R$");
        this.vlAcrilico.setBorder(new LineBorder(new java.awt.Color(102, 102, 102), 1, true));
        
        // Case panel layout: type radios in a column on the left, the material caption and combo
        // to the right of the first two radios, price boxes to the right of the column, and the
        // photo and acrylic sub-panels side by side at the bottom.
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
        // addGap(0, 0, 0) puts "Box magnético" directly under "Box revest. c/foto" with no
        // spacing.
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
        // Overrides the accessible name of the "Foto" header; screen readers announce "75" instead
        // of the visible text.
        this.jLabel16.getAccessibleContext().setAccessibleName("75");
        
        // Minimum and maximum are both 354x103, but the main layout gives this panel a width of
        // 197, which lies outside that range; GroupLayout uses the sizes it is given there.
        this.jPanelLaminacaoFoto.setBorder(BorderFactory.createTitledBorder(null, "Laminação das fotos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelLaminacaoFoto.setMaximumSize(new java.awt.Dimension(354, 103));
        this.jPanelLaminacaoFoto.setMinimumSize(new java.awt.Dimension(354, 103));
        
        // grupoLaminacaoFoto makes the three photo lamination options exclusive; none is
        // pre-selected.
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
        
        // An empty tooltip string is set explicitly. The header still draws like the other opaque
        // gray headers.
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
        // The lamination price header and value sit to the right of the two UV options, aligned
        // with "UV Fosca" vertically.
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
        
        // The cut (Corte) panel also shows the Miolo price pair, so lbMiolo/vlMiolo live here
        // rather than in their own panel.
        this.jPanelCorte.setBorder(BorderFactory.createTitledBorder(null, "Corte", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelCorte.setPreferredSize(new java.awt.Dimension(150, 90));
        
        // grupoCorte makes the four cut colours exclusive. Only Preto and Branco start enabled.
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
        // Disabled at start, so the user cannot pick Ouro until other code calls setEnabled(true).
        // A disabled button in a group can still be selected programmatically.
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
        // Prata starts disabled for the same reason as Ouro.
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
        // Horizontally the radios form a left column of width 75 and the price boxes a right
        // column of width 75–80, with flexible gaps between them.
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
        
        // Cover (Capa) panel: cover types on the left; material combo, initials/names fields,
        // price boxes, lamination and embroidery colour sub-panels on the right.
        this.jPanelCapa.setBorder(BorderFactory.createTitledBorder(null, "Capa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        // grupoCapa makes the cover types exclusive of one another.
        this.grupoCapa.add(this.jRadioCapaLTecido);
        this.jRadioCapaLTecido.setText("Tecido");
        // Minimum height 23 is larger than the preferred height 20. GroupLayout uses the sizes
        // passed in the layout calls (25 here), not these.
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
        // This action command is later set to the same string again. Both set "Foto na frente com
        // acrilico", the value read through getActionCommand.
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
        // Disabled at start, like Baixo relevo and Magnética c/foto; they only become usable if
        // other code enables them.
        this.jRadioCapaAltoRelevo.setEnabled(false);
        this.jRadioCapaAltoRelevo.setMaximumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaAltoRelevo.setMinimumSize(new java.awt.Dimension(192, 23));
        this.jRadioCapaAltoRelevo.setPreferredSize(new java.awt.Dimension(192, 20));
        this.jRadioCapaAltoRelevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioCapaAltoRelevoActionPerformed(evt);
            }
        });
        
        // jRadioCapaBaixoRelevo is never added to grupoCapa and has no listener here. Selecting it
        // would neither deselect the other cover types nor call a handler.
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
        
        // Font style 1 is Font.BOLD: bold 14-point logical "Dialog" font, centred text.
        this.jTextFieldIniciais.setFont(new Font("Dialog", 1, 14)); // NOI18N
        this.jTextFieldIniciais.setHorizontalAlignment(SwingConstants.CENTER);
        // Preferred width 4 is only a placeholder; the layout sets the real width (48 for
        // initials, 278 for names).
        this.jTextFieldIniciais.setPreferredSize(new java.awt.Dimension(4, 24));
        // Focus gained and lost each call their own handler, so text entered without pressing
        // Enter can still be picked up on focus loss.
        this.jTextFieldIniciais.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextFieldIniciaisFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextFieldIniciaisFocusLost(evt);
            }
        });
        // Fires only when Enter is pressed in the field, not on each keystroke.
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
        
        // Same list as jComboBoxRevestimentoEstojo, with placeholder index 0 "Selecione aqui"; the
        // two lists must be edited together to stay equal.
        this.jComboBoxRevestimentoCapa.setModel(new DefaultComboBoxModel<>(new String[] { "Selecione aqui", "CN-01 CAPRA NOVA PRETO", "CN-02 CAPRA NOVA BRANCO", "CN-03 CAPRA NOVA MARROM", "CP-01 COURISSIMO PLUS", "CS-01 CASCO PRETO", "CS-03 CASCO MARROM", "CS-04 CASCO BEGE", "CS-08 CASCO VERMELHO", "FC-01 FACTOR PRETO", "FC-18 FACTOR CAFÉ", "FC-05 FACTOR CHAMPAGNE", "FC-09 FACTOR AZUL ROYAL", "FC-11 FACTOR AZUL MARINHO", "FC-19 FACTOR CAPUCCINO", "LN-01 LINHO PRETO", "LN-06 LINHO DOURADO", "LN-07 LINHO PRATA", "LN-13 LINHO ROSA BB", "LN-14 LINHO AZUL BB", "LN-16 LINHO LILÁS", "LN-17 LINHO VERDE BB", "LX-01 LEXUS PRETO", "TC-03 TECIDO MARROM", "TC-04 TECIDO BEGE", "TC-12 TECIDO CINZA", "TC-20 TECIDO GRAFITE" }));
        this.jComboBoxRevestimentoCapa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxRevestimentoCapaActionPerformed(evt);
            }
        });
        
        this.jLabelMaterialCapa.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabelMaterialCapa.setText("Material da capa");
        
        // The "ou" caption between the cover options and the material combo signals a choice
        // between the two.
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
        
        // grupoLaminacaoCapa is the cover lamination group, separate from grupoLaminacaoFoto for
        // the photos.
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
        
        // Index 0, "Selecione", is a placeholder for the embroidery colour, not a colour.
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
        
        // The action command "Lisa" differs from the visible text "Tecido". Code that reads
        // getActionCommand sees "Lisa".
        this.jRadioCapaLTecido.setActionCommand("Lisa");
        
        // Action commands set after the listeners still take effect, because the command is read
        // when the event fires, not when the listener is added.
        this.jRadioCapaRevestida.setActionCommand("Revestida com foto");
        
        this.jRadioFotoFrente.setActionCommand("Foto na frente");
        
        // "Foto frente e verso" differs from the visible text "Foto na frente e verso";
        // comparisons must use this string.
        this.jRadioFotoFrenteVerso.setActionCommand("Foto frente e verso");
        
        this.jRadioFotoFrenteAcrilico.setActionCommand("Foto na frente com acrilico");
        
        this.jRadioCapaBordada.setActionCommand("Bordado");
        
        // "Capa magnética" differs from the visible text "Magnética". Buttons without a command
        // set here (janela, magnética c/foto, baixo relevo) report their text, because
        // AbstractButton falls back to getText when no command is set.
        this.jRadioCapaMagnetica.setActionCommand("Capa magnética");
        
        this.jRadioCapaAltoRelevo.setActionCommand("Alto relevo");
        
        GroupLayout jPanelCapaLayout = new GroupLayout(this.jPanelCapa);
        this.jPanelCapa.setLayout(jPanelCapaLayout);
        // The cover options stay at a fixed width of 160 (Alto relevo 154); the material combo
        // takes whatever width is left.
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
        // Vertically the option rows are 25 pixels high with 4-pixel gaps; Iniciais lines up with
        // Magnética, Nomes with Baixo relevo, and the names field with Alto relevo.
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
        // Accessible name set to match the action command rather than the visible text.
        this.jRadioFotoFrenteAcrilico.getAccessibleContext().setAccessibleName("Foto na frente com acrilico");
        
        // Summary panel: labels showing the chosen option per category, the total, and the button
        // that saves and exits.
        this.jPanelSelecionado.setBorder(BorderFactory.createTitledBorder(null, "Opção selecinada", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
        this.jLabel8.setText("Revelação:");
        
        this.jLabel9.setText("Miolo:");
        
        this.jLabel13.setText("Capa:");
        
        this.jLabel11.setText("Laminação:");
        
        this.jLabel14.setText("Bordado:");
        
        this.jLabel15.setText("Cantoneira:");
        
        this.jLabel18.setText("Corte:");
        
        // The value labels (jLabel20, 21, 23, jLabelLam, jLabelBor, jLabelCan, jLabel26) start
        // empty and right-aligned, ready to receive right-aligned values.
        this.jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelLam.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelBor.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabelCan.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel26.setHorizontalAlignment(SwingConstants.RIGHT);
        
        this.jLabel19.setBackground(new java.awt.Color(102, 102, 102));
        // Font style 0 is Font.PLAIN. If "Roboto" is not installed, Java substitutes a default
        // font, which may change the text width.
        this.jLabel19.setFont(new Font("Roboto", 0, 18)); // NOI18N
        this.jLabel19.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel19.setText("Total");
        this.jLabel19.setOpaque(true);
        
        // Opaque gray box beside "Total" with no initial text; it holds the total value.
        this.jLabel27.setBackground(new java.awt.Color(102, 102, 102));
        this.jLabel27.setFont(new Font("Roboto", 0, 18)); // NOI18N
        this.jLabel27.setForeground(new java.awt.Color(255, 255, 255));
        this.jLabel27.setHorizontalAlignment(SwingConstants.CENTER);
        this.jLabel27.setOpaque(true);
        
        this.jSeparator1.setBackground(new java.awt.Color(153, 153, 153));
        // Vertical separators are opaque so their gray background draws as a solid 4-pixel bar 110
        // pixels tall.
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
        
        // getResource returns null if the image is missing from the classpath, and ImageIcon then
        // throws NullPointerException, so the dialog cannot be built without this resource.
        this.jButtonOk.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        this.jButtonOk.setText("Sair e salvar configuração");
        // jButtonOkActionPerformed is the save-and-exit path, separate from the window close
        // button.
        this.jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });
        
        GroupLayout jPanelSelecionadoLayout = new GroupLayout(this.jPanelSelecionado);
        this.jPanelSelecionado.setLayout(jPanelSelecionadoLayout);
        // Captions and values form three column pairs split by the two separators, with the total
        // row and the OK button below.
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
        // The separators span the top 110 pixels, and the total row and button share one 35-pixel
        // row at the bottom.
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
        
        // The corner-piece (Cantoneira) panel is given width 275 and height 168 by the main
        // layout, not the 360x90 preferred size set here.
        this.jPanelCantoneira.setBorder(BorderFactory.createTitledBorder(null, "Cantoneira", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelCantoneira.setPreferredSize(new java.awt.Dimension(360, 90));
        
        // grupoCantoneira makes none, one pair and two pairs exclusive.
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
        // Flexible gaps (0, 25, 32767) spread the three options over the panel's height, and the
        // price pair stays near the top.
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
        
        // Cover file preview. Clicks anywhere on the panel, including its border, reach
        // jPanel1MouseClicked.
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Arquivo da capa", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanel1.setPreferredSize(new java.awt.Dimension(220, 175));
        this.jPanel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jPanel1MouseClicked(evt);
            }
        });
        
        // The image label is centred and gets a fixed 190x120 area inside the panel.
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
        
        // Cover fabric preview; the TecidoCapa label has the same 190x120 area as the other
        // previews.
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
        
        // Case fabric preview, sized like the others.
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
        
        // Case file preview; clicks on the panel go to jPanel3MouseClicked.
        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Arquivo do estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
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
        
        // The metal-detail panel covers both cover and case, but its radios join
        // grupoDetalheEstojo. grupoDetalheCapa is created but not given any buttons here.
        this.painelDetalheMetalico.setBorder(BorderFactory.createTitledBorder(null, "Detalhes de capa e estojo", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        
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
        
        // The labelDetalhes label has no initial text or icon and fills 79 pixels below the two
        // radios.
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
        
        // Main grid: the left column (revelação, lamination + cut, case), the middle column
        // (cover, corner pieces + details, summary) and the right column of four previews, with
        // 12-pixel outer margins.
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
        // The top row height is driven by the tallest of the revelação stack, the cover panel and
        // the first two previews, using a non-resizable parallel group.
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
        // Accessible name for the whole dialog; it is different from the window title.
        getAccessibleContext().setAccessibleName("FormEncad");
        // pack() sizes the dialog from the layout and must run after all layouts are set; it
        // replaces the size given by setSize earlier.
        pack();
        // Must come after pack(), because centering on screen (null parent) uses the final window
        // size.
        setLocationRelativeTo(null);
}

}
