/*
 * A modal Swing dialog for updating a customer's registration. It exchanges all of its data
 * through JVM system properties rather than through parameters or return values. The constructor
 * builds the widgets in initComponents, then copies properties such as NOME, CPF, CEP and ESTADO
 * into the fields, and picks the CPF or CNPJ tax-id mask. The Confirmar handler checks the fields,
 * writes the accepted values back into the same properties, and if every check passed calls
 * AtualizaUser.atualizaUser(). It records that call's boolean result in confirma, which callers
 * read through getConfirma(). The radio buttons and the state combo box also write properties as
 * soon as they are used, so the property set can change before Confirmar is pressed.
 */
package br.com.norlavik.mainApps;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * The dialog can only be closed by a Confirmar click that passes every check. initComponents sets
 * DO_NOTHING_ON_CLOSE, and the Cancelar button only shows a message. A caller that opens it
 * modally therefore regains control only after dispose() runs in jButtonConfirmaActionPerformed.
 */
public class CadastroUsuario extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Holds the RG for a Física customer and the IE for a Jurídica one. The confirm handler stores
     * its text under the RG or the IE property according to the selected person type.
     */
    private JTextField JtextRg;
    /**
     * Groups the Feminino and Masculino buttons so that at most one is selected. When neither is
     * selected, the confirm handler writes SEXO as "0".
     */
    private ButtonGroup buttonGroupSexo;
    /**
     * Groups the Física and Jurídica buttons. The selected one decides which tax-id length the
     * confirm handler accepts: 14 for CPF, 18 for CNPJ.
     */
    private ButtonGroup buttonGroupTipo;
    /**
     * The Cancelar button. Its handler only shows an informational message and leaves the dialog
     * open.
     */
    private JButton jButton1;
    /**
     * The Confirmar button. Its handler checks the fields, writes the properties and may dispose
     * the dialog.
     */
    private JButton jButtonConfirma;
    /**
     * Position 0 is the "Selecione Estado" prompt, and positions 1 to 27 are the states. Both
     * switch statements that turn the selected index into ESTADOID and ESTADOCODE rely on this
     * order.
     */
    private JComboBox<String> jComboEstado;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel15;
    /**
     * Shows the red centred warning for phone problems. Typing in either phone field clears it.
     */
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabelBairro;
    private JLabel jLabelCel;
    private JLabel jLabelCep;
    private JLabel jLabelCidade;
    private JLabel jLabelComp;
    private JLabel jLabelCpf;
    private JLabel jLabelDtNasc;
    private JLabel jLabelEnd;
    private JLabel jLabelEstado;
    private JLabel jLabelFixo;
    private JLabel jLabelNum;
    private JLabel jLabelRg;
    private JLabel jLabelSexo;
    private JLabel jLabelTipo;
    private JRadioButton jRadioButtonFeminino;
    private JRadioButton jRadioButtonFisica;
    private JRadioButton jRadioButtonJuridica;
    private JRadioButton jRadioButtonMasculino;
    private JTextField jTestComplemento;
    private JTextField jTestNumero;
    private JTextField jTextBairro;
    /**
     * Uses the mask "(##) #####-####", which gives 15 characters when complete. That is the length
     * the confirm handler accepts for a mobile number.
     */
    private JFormattedTextField jTextCel;
    /**
     * Uses the mask "#####-###", which gives 9 characters when complete. The confirm handler
     * checks that length after trimming.
     */
    private JFormattedTextField jTextCep;
    private JTextField jTextCidade;
    private JTextField jTextEmail;
    private JTextField jTextEndereco;
    /**
     * Uses the mask "(##) ####-####", which gives 14 characters when complete. That is the length
     * the confirm handler accepts for a landline.
     */
    private JFormattedTextField jTextFixo;
    /**
     * Uses the mask "##/##/####", which gives 10 characters. The constructor fills it in
     * dd/mm/yyyy form and the confirm handler checks for 10 characters.
     */
    private JFormattedTextField jTextNasc;
    private JTextField jTextNome;
    private JTextField jTextSobre;
    /**
     * Shows either a CPF or a CNPJ. The constructor and the two person-type radio handlers swap
     * its mask, so its text length depends on which mask is installed at the time.
     */
    private JFormattedTextField jTextTaxvat;
    private DefaultFormatterFactory ff;
    private MaskFormatter mf;

    /**
     * A value of 3 for atual turns on the phone warning at the end of the constructor, and any
     * other value is stored as 2. The constructor also requires the CPF property to be set,
     * because it calls equals on that property's value without a null check.
     */
    public CadastroUsuario(Frame parent, boolean modal, int atual) {
        super(parent, modal);

        // The value is kept in the atualiza field, and only the end of this constructor reads it.
        if (atual == 3) atualiza = 3; else atualiza = 2;
        
        // This must run before any setText below, because it is what creates every field. Calling
        // a setter earlier would hit null references.
        initComponents();

        // Each value may be null if the property was never set. The setText calls below then clear
        // the field, since JTextComponent treats null text as empty.
        String nome = System.getProperty("NOME"),
                sobre = System.getProperty("SOBRE"),
                email = System.getProperty("EMAIL"),
                cpf = System.getProperty("CPF"),
                rg = System.getProperty("RG"),
                principal = System.getProperty("PRINCIPAL"),
                opcional = System.getProperty("OPCIONAL"),
                cep = System.getProperty("CEP"),
                dtnc = System.getProperty("NASCIMENTO"),
                endereco = System.getProperty("ENDERECO"),
                numero = System.getProperty("NUMERO"),
                bairro = System.getProperty("BAIRRO"),
                complemento = System.getProperty("COMPLEMENTO"),
                cidade = System.getProperty("CIDADE"),
                estado = System.getProperty("ESTADO");

        // This selects an entry only when the property equals one of the display names exactly,
        // for example "São Paulo". Otherwise the non-editable combo box keeps its current
        // selection, which is the "Selecione Estado" prompt at index 0.
        jComboEstado.setSelectedItem(estado);
        jTextNome.setText(nome);
        jTextSobre.setText(sobre);
        jTextEmail.setText(email);
        // The CPF is written here before any tax-id mask is installed. The branch below installs
        // the mask and then writes the value again, so that the text is laid out by the mask.
        jTextTaxvat.setText(cpf);
        JtextRg.setText(rg);
        jTextCel.setText(principal);
        jTextFixo.setText(opcional);
        jTextCep.setText(cep);
        // The raw property is shown first. When it is non-empty, the conversion block below
        // replaces it with the dd/mm/yyyy form.
        jTextNasc.setText(dtnc);
        jTextEndereco.setText(endereco);
        jTestNumero.setText(numero);
        jTextBairro.setText(bairro);
        jTestComplemento.setText(complemento);
        jTextCidade.setText(cidade);

        // converte aaaa-mm-dd para dd/mm/aaaa
        if (dtnc != null && !dtnc.equals("")) {
            // Assumes the stored date has at least 10 characters in yyyy-mm-dd order; shorter text
            // makes substring throw. For example, "1990-03-25" becomes "25" + "/" + "03" + "/" +
            // "1990", which is "25/03/1990".
            dtnc = dtnc.substring(8, 10) + "/" + dtnc.substring(5, 7) + "/" + dtnc.substring(0, 4);
            jTextNasc.setText(dtnc);
            // Writes the converted date back into the property, so that later code reading
            // NASCIMENTO during this dialog sees the dd/mm/yyyy form.
            System.setProperty("NASCIMENTO", dtnc);
        }

        // A non-empty CPF property takes precedence. The CNPJ property is examined only when the
        // CPF property is the empty string, and in that case the CNPJ property must also be
        // non-null, because equals is called on it.
        if (!System.getProperty("CPF").equals("")) {
            jRadioButtonFisica.setSelected(true);
            try {
                // The CPF mask "###.###.###-##" has 14 characters. That matches the length the
                // confirm handler and jRadioButtonFisicaActionPerformed test for.
                jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
                jTextTaxvat.setText(System.getProperty("CPF"));
                jLabelCpf.setText("CPF");
            } catch (ParseException ex) {
            }
        } else if (!System.getProperty("CNPJ").equals("")) {
            // Reached only when CPF is empty and CNPJ is not, so the Jurídica button is selected
            // and the 18-character mask is installed.
            jRadioButtonJuridica.setSelected(true);
            try {
                // The CNPJ mask "##.###.###/####-##" has 18 characters. That matches the length
                // the confirm handler and jRadioButtonJuridicaActionPerformed test for.
                jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
                jTextTaxvat.setText(System.getProperty("CNPJ"));
                jLabelCpf.setText("CNPJ");
            } catch (ParseException ex) {
            }
        } else {
            // When neither CPF nor CNPJ is filled, the length of the stored TAXVAT decides the
            // type. 18 characters, as in a formatted "12.345.678/0001-90", selects Jurídica. 14
            // characters selects Física.
            if (System.getProperty("TAXVAT") != null && System.getProperty("TAXVAT").length() == 18) {
                jRadioButtonJuridica.setSelected(true);
                try {
                    jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
                    jTextTaxvat.setText(System.getProperty("TAXVAT"));
                } catch (ParseException ex) {
                }
            } else if (System.getProperty("TAXVAT") != null && System.getProperty("TAXVAT").length() == 14) {
                // A 14-character TAXVAT has the formatted CPF length, so the CPF mask is installed
                // and the value is shown with it.
                jRadioButtonFisica.setSelected(true);
                try {
                    jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
                    jTextTaxvat.setText(System.getProperty("TAXVAT"));
                } catch (ParseException ex) {
                }
            } else {
                // Reached when no property decides the person type, including when TAXVAT is null
                // or has any length other than 14 or 18. The user is asked to choose.
                String mensagem = "<html><font color=black >Selecione o tipo de pessoa:<br><br></font></html>";
                Object[] opcoes = {"Física", "Jurídica"};
                // showOptionDialog returns the index of the chosen option: 0 for "Física", 1 for
                // "Jurídica". It returns CLOSED_OPTION (-1) when the prompt is closed without a
                // choice.
                int op = JOptionPane.showOptionDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, null);
                try {
                    // Only an explicit "Física" choice takes this branch. Both "Jurídica" and
                    // closing the prompt fall to the else branch and get the CNPJ mask.
                    if (op == 0) {
                        jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
                        jRadioButtonFisica.setSelected(true);
                        jLabelCpf.setText("CPF");
                        jTextTaxvat.setText(System.getProperty("CPF"));
                    } else {
                        jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
                        jRadioButtonJuridica.setSelected(true);
                        jLabelCpf.setText("CNPJ");
                        jTextTaxvat.setText(System.getProperty("CNPJ"));
                    }
                } catch (ParseException ex) {
                }
            }
        }

        // Maps the stored SEXO code to a radio button: "2" selects Feminino and "1" selects
        // Masculino. Any other value, including "0", leaves both unselected.
        if (System.getProperty("SEXO") != null) {
            switch (System.getProperty("SEXO")) {
                case "2":
                    jRadioButtonFeminino.setSelected(true);
                    break;
                case "1":
                    jRadioButtonMasculino.setSelected(true);
                    break;
            }
        }

        // When opened with atual == 3, both phone labels start in red and the warning label asks
        // for at least one valid phone. This is shown before the user has typed anything.
        if (atualiza == 3) {
            jLabelCel.setForeground(Color.red);
            jLabelFixo.setForeground(Color.red);
            jLabel23.setText("<html><div align='center'>Atenção!<br>Preencha com pelo menos um dos telefones válidos</div></font></html>");
        }
    }

    /**
     * Creates every widget, sets its font, text and mask, wires each listener to a private
     * handler, and lays everything out with GroupLayout. The constructor relies on all fields
     * being non-null after this returns.
     */
    private void initComponents() {

        buttonGroupSexo = new javax.swing.ButtonGroup();
        buttonGroupTipo = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        jLabelTipo = new javax.swing.JLabel();
        jRadioButtonFisica = new javax.swing.JRadioButton();
        jRadioButtonJuridica = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jTextNome = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextSobre = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextEmail = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabelCpf = new javax.swing.JLabel();
        jLabelRg = new javax.swing.JLabel();
        JtextRg = new javax.swing.JTextField();
        jLabelDtNasc = new javax.swing.JLabel();
        jTextNasc = new javax.swing.JFormattedTextField();
        jLabelSexo = new javax.swing.JLabel();
        jRadioButtonFeminino = new javax.swing.JRadioButton();
        jRadioButtonMasculino = new javax.swing.JRadioButton();
        jLabel12 = new javax.swing.JLabel();
        jLabelCel = new javax.swing.JLabel();
        jTextCel = new javax.swing.JFormattedTextField();
        jLabelFixo = new javax.swing.JLabel();
        jTextFixo = new javax.swing.JFormattedTextField();
        jLabel15 = new javax.swing.JLabel();
        jLabelCep = new javax.swing.JLabel();
        jTextCep = new javax.swing.JFormattedTextField();
        jLabelEnd = new javax.swing.JLabel();
        jTextEndereco = new javax.swing.JTextField();
        jLabelNum = new javax.swing.JLabel();
        jTestNumero = new javax.swing.JTextField();
        jLabelComp = new javax.swing.JLabel();
        jTestComplemento = new javax.swing.JTextField();
        jLabelBairro = new javax.swing.JLabel();
        jTextBairro = new javax.swing.JTextField();
        jLabelCidade = new javax.swing.JLabel();
        jTextCidade = new javax.swing.JTextField();
        jLabelEstado = new javax.swing.JLabel();
        jComboEstado = new javax.swing.JComboBox<>();
        jButtonConfirma = new javax.swing.JButton();
        jLabel23 = new javax.swing.JLabel();
        jTextTaxvat = new javax.swing.JFormattedTextField();
        jButton1 = new javax.swing.JButton();

        // The window's close button does nothing. The dialog ends only through the dispose() calls
        // in the confirm handler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Cadastro de Cliente");

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 18)); // NOI18N
        jLabel1.setText("Atualização de Cliente");

        jLabelTipo.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelTipo.setText("Tipo");

        buttonGroupTipo.add(jRadioButtonFisica);
        jRadioButtonFisica.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jRadioButtonFisica.setText("Física");
        jRadioButtonFisica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFisicaActionPerformed(evt);
            }
        });

        buttonGroupTipo.add(jRadioButtonJuridica);
        jRadioButtonJuridica.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jRadioButtonJuridica.setText("Jurídica");
        jRadioButtonJuridica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonJuridicaActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel3.setText("Dados de acesso");

        jLabel4.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabel4.setText("Nome");

        // Nome, Sobrenome and E-mail are display-only. They are filled from properties, and the
        // confirm handler never reads them back.
        jTextNome.setEditable(false);

        jLabel5.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabel5.setText("Sobrenome");

        jTextSobre.setEditable(false);

        jLabel6.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabel6.setText("E-mail");

        jTextEmail.setEditable(false);

        jLabel7.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel7.setText("Dados fiscais");

        jLabelCpf.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelCpf.setText("CPF");

        jLabelRg.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelRg.setText("RG");

        jLabelDtNasc.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelDtNasc.setText("Data de nascimento");

        // A MaskFormatter throws ParseException only for a malformed mask pattern. Each mask here
        // is a fixed literal, so the catch blocks in this method only print the stack trace.
        try {
            jTextNasc.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("##/##/####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }

        jLabelSexo.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelSexo.setText("Sexo");

        buttonGroupSexo.add(jRadioButtonFeminino);
        jRadioButtonFeminino.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jRadioButtonFeminino.setText("Feminino");
        jRadioButtonFeminino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonFemininoActionPerformed(evt);
            }
        });

        buttonGroupSexo.add(jRadioButtonMasculino);
        jRadioButtonMasculino.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jRadioButtonMasculino.setText("Masculino");
        jRadioButtonMasculino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jRadioButtonMasculinoActionPerformed(evt);
            }
        });

        jLabel12.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel12.setText("Dados de contato");

        jLabelCel.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelCel.setText("Celular");

        try {
            // The completed mobile number is 15 characters long, for example "(11) 91234-5678".
            // The confirm handler also looks at index 5, the first digit after the area code.
            jTextCel.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("(##) #####-####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }
        // Any key typed in the mobile field clears the phone warning left by an earlier failed
        // Confirmar.
        jTextCel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextCelKeyTyped(evt);
            }
        });

        jLabelFixo.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelFixo.setText("Fixo");

        try {
            // The completed landline is 14 characters long, for example "(11) 3123-4567". Index 5
            // again holds the first digit after the area code.
            jTextFixo.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("(##) ####-####")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }
        jTextFixo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jTextFixoKeyTyped(evt);
            }
        });

        jLabel15.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        jLabel15.setText("Endereço");

        jLabelCep.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelCep.setText("CEP");

        try {
            // The completed CEP is 9 characters long, for example "01234-567".
            jTextCep.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.MaskFormatter("#####-###")));
        } catch (java.text.ParseException ex) {
            ex.printStackTrace();
        }
        // Fills the CEP from the property as soon as the mask is installed. The constructor later
        // writes the same property value again.
        jTextCep.setText(System.getProperty("CEP"));

        jLabelEnd.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelEnd.setText("Rua/Av.");

        jLabelNum.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelNum.setText("Número");

        jLabelComp.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelComp.setText("Complemento");

        jLabelBairro.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelBairro.setText("Bairro");

        jLabelCidade.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelCidade.setText("Cidade");

        jLabelEstado.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabelEstado.setText("Estado");

        // The position of each name is its code in both index-to-state switches. Inserting,
        // removing or reordering entries here changes which ESTADOID and ESTADOCODE get stored,
        // unless both switches are changed to match.
        jComboEstado.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Selecione Estado", "Acre", "Alagoas", "Amapá", "Amazonas", "Bahia", "Ceará", "Distrito Federal", "Espírito Santo", "Goiás", "Maranhão", "Mato Grosso", "Mato Grosso do Sul", "Minas Gerais", "Pará", "Paraíba", "Paraná", "Pernambuco", "Piauí", "Rio de Janeiro", "Rio Grande do Norte", "Rio Grande do Sul", "Rondônia", "Roraima", "Santa Catarina", "São Paulo", "Sergipe", "Tocantins"}));
        // Recomputes ESTADOID and ESTADOCODE from the selected index whenever this property-change
        // listener fires. The confirm handler recomputes them on its own as well.
        jComboEstado.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jComboEstadoPropertyChange(evt);
            }
        });

        // Both button icons are loaded from the classpath under /br/com/norlavik/imagens.
        jButtonConfirma.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        jButtonConfirma.setText("Confirmar");
        jButtonConfirma.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConfirmaActionPerformed(evt);
            }
        });

        // The warning label starts empty. The constructor and the phone checks in the confirm
        // handler set its text to red HTML messages.
        jLabel23.setFont(new java.awt.Font("Roboto", 1, 14)); // NOI18N
        jLabel23.setForeground(new java.awt.Color(255, 51, 51));
        jLabel23.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel23.setToolTipText("");
        jLabel23.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/sair.png"))); // NOI18N
        jButton1.setText("Cancelar");
        // Routes Cancelar to a handler that only shows a message, so this button never closes the
        // dialog.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // A single GroupLayout places every widget on the content pane. The horizontal and
        // vertical groups below must each include every component added to the layout.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the groups form rows of label-and-field pairs: name, e-mail, person type,
        // tax id with RG and birth date, phones with sex, then CEP, street and number, complement
        // and district, and city and state. The title is right-aligned at the end.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelComp)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTestComplemento, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelCel)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(jTextCel, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(34, 34, 34)
                                                                                .addComponent(jLabelBairro)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextBairro, GroupLayout.PREFERRED_SIZE, 415, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                                                .addComponent(jLabelFixo)
                                                                                                .addGap(18, 18, 18)
                                                                                                .addComponent(jTextFixo, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                                                .addComponent(jLabelRg)
                                                                                                .addGap(18, 18, 18)
                                                                                                .addComponent(JtextRg, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                                                                                                .addGap(19, 19, 19)))
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(jLabelDtNasc)
                                                                                                .addGap(18, 18, 18)
                                                                                                .addComponent(jTextNasc, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                                                                                        .addGroup(layout.createSequentialGroup()
                                                                                                .addComponent(jLabelSexo)
                                                                                                .addGap(34, 34, 34)
                                                                                                .addComponent(jRadioButtonFeminino)
                                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                                .addComponent(jRadioButtonMasculino)))
                                                                                .addGap(19, 19, 19))))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabel6)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextEmail))
                                                                        .addComponent(jLabel3)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabel7)
                                                                                .addGap(36, 36, 36)
                                                                                .addComponent(jLabelTipo)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(jRadioButtonFisica)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(jRadioButtonJuridica))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabel4)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(jTextNome, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(jLabel5)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextSobre))
                                                                        .addComponent(jLabel12)
                                                                        .addComponent(jLabel15)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelCep)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextCep, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                                                .addGap(9, 9, 9)
                                                                                .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jButton1)
                                                                                .addGap(42, 42, 42)
                                                                                .addComponent(jButtonConfirma))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelEnd)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextEndereco, GroupLayout.PREFERRED_SIZE, 496, GroupLayout.PREFERRED_SIZE)
                                                                                .addGap(18, 18, 18)
                                                                                .addComponent(jLabelNum)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTestNumero, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelCidade)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jTextCidade, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jLabelEstado)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addComponent(jComboEstado, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(jLabelCpf)
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addComponent(jTextTaxvat, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)))
                                                                .addGap(12, 12, 12)))
                                                .addContainerGap())
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(jLabel1)
                                                .addGap(315, 315, 315))))
        );
        // Vertically, the rows are stacked in the same order. Each row is baseline-aligned, and
        // the warning label and the two buttons sit at the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jLabel3)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel4)
                                        .addComponent(jTextNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel5)
                                        .addComponent(jTextSobre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel6)
                                        .addComponent(jTextEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabelTipo)
                                                .addComponent(jRadioButtonFisica)
                                                .addComponent(jRadioButtonJuridica))
                                        .addComponent(jLabel7))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelCpf)
                                        .addComponent(jTextNasc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelDtNasc)
                                        .addComponent(jLabelRg)
                                        .addComponent(JtextRg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jTextTaxvat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(jLabel12)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelCel)
                                        .addComponent(jTextCel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelFixo)
                                        .addComponent(jTextFixo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelSexo)
                                        .addComponent(jRadioButtonFeminino)
                                        .addComponent(jRadioButtonMasculino))
                                .addGap(18, 18, 18)
                                .addComponent(jLabel15)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelCep)
                                        .addComponent(jTextCep, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelEnd)
                                        .addComponent(jTextEndereco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelNum)
                                        .addComponent(jTestNumero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelComp)
                                        .addComponent(jTestComplemento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelBairro)
                                        .addComponent(jTextBairro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabelCidade)
                                        .addComponent(jTextCidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabelEstado)
                                        .addComponent(jComboEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGap(0, 0, Short.MAX_VALUE)
                                                                .addComponent(jButtonConfirma))
                                                        .addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGap(12, 12, 12))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jButton1)
                                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );

        // pack() sizes the dialog to the layout's preferred sizes. Passing null to
        // setLocationRelativeTo then centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Writes SEXO as soon as the button is clicked. The confirm handler rewrites it from the radio
     * state in any case.
     */
    private void jRadioButtonFemininoActionPerformed(ActionEvent evt) {
        System.setProperty("SEXO", "2");
    }

    /**
     * Same as the Feminino handler, with code "1".
     */
    private void jRadioButtonMasculinoActionPerformed(ActionEvent evt) {
        System.setProperty("SEXO", "1");
    }

    /**
     * Checks the fields in a fixed order and writes each accepted value to its property as it
     * goes. Failures of the tax id, CEP, street, number, district, city or state checks only clear
     * retorna, so all of them are flagged in one pass. The phone checks instead return at once,
     * which leaves the later fields unchecked and unrecolored. Properties written before such a
     * return stay written.
     */
    private void jButtonConfirmaActionPerformed(ActionEvent evt) {
        // Starts true and is only ever set to false. The update runs only if it is still true
        // after every check.
        Boolean retorna = true;

        // An unfilled mask position shows a space, so removing spaces shortens an incomplete
        // entry. For example, "123.456.789-0 " becomes "123.456.789-0" with 13 characters, and it
        // fails the 14-character test.
        String _taxvat = jTextTaxvat.getText().replaceAll(" ", "");

        // When neither person-type button is selected, no tax-id length is checked, and neither
        // CPF nor CNPJ is written.
        if (jRadioButtonFisica.isSelected()) {
            // A complete CPF such as "123.456.789-01" has 14 characters. Any other length marks
            // both the type and the tax-id labels red.
            if (_taxvat.length() != 14) {
                retorna = false;
                jLabelTipo.setForeground(Color.red);
                jLabelCpf.setForeground(Color.red);
            } else {
                jLabelTipo.setForeground(Color.BLACK);
                jLabelCpf.setForeground(Color.BLACK);
                // Only a full-length CPF is stored, together with the RG field. The RG field may
                // be empty.
                System.setProperty("CPF", _taxvat);
                if (JtextRg.getText().isEmpty()) {
                    System.setProperty("RG", "");
                } else {
                    System.setProperty("RG", JtextRg.getText());
                }
            }
        } else if (jRadioButtonJuridica.isSelected()) {
            // A complete CNPJ such as "12.345.678/0001-90" has 18 characters.
            if (_taxvat.length() != 18) {
                retorna = false;
                jLabelTipo.setForeground(Color.red);
                jLabelCpf.setForeground(Color.red);
            } else {
                jLabelTipo.setForeground(Color.BLACK);
                jLabelCpf.setForeground(Color.BLACK);
                // For Jurídica, the field that holds the RG is stored under IE instead of RG.
                System.setProperty("CNPJ", _taxvat);
                if (JtextRg.getText().isEmpty()) {
                    System.setProperty("IE", "");
                } else {
                    System.setProperty("IE", JtextRg.getText());
                }
            }
        }
        
        // TAXVAT is written with whatever remains after removing spaces, even when the length
        // check above failed.
        System.setProperty("TAXVAT", _taxvat);

        // Records the sex as "2" for Feminino, "1" for Masculino and "0" when neither is selected.
        if (jRadioButtonFeminino.isSelected()) {
            System.setProperty("SEXO", "2");
        } else if (jRadioButtonMasculino.isSelected()) {
            System.setProperty("SEXO", "1");
        } else {
            System.setProperty("SEXO", "0");
        }

        // An untouched date mask "  /  /    " trims to "/  /", which has 4 characters, so
        // NASCIMENTO is cleared. Only a text of 10 characters after trimming is kept.
        if (jTextNasc.getText().trim().length() != 10) {
            System.setProperty("NASCIMENTO", "");
        } else {
            // The kept date is stored with dashes in day-month-year order. For example,
            // "25/03/1990" becomes "25-03-1990", which is not the yyyy-mm-dd form the constructor
            // converts from.
            System.setProperty("NASCIMENTO", jTextNasc.getText().replaceAll("/", "-"));
        }

        // Trimming removes the trailing placeholder spaces. An empty landline trims to "(  )
        // -", which has 10 characters, and an empty mobile trims to "(  )      -", which has 11.
        // The checks below use these lengths.
        String fone = jTextFixo.getText().trim();
        String cel = jTextCel.getText().trim();

        // In a complete mobile number, index 5 is the first digit after "(nn) ", and it must be 9.
        // For example, "(11) 81234-5678" is rejected.
        if (cel.length() == 15 && !cel.substring(5, 6).equals("9")) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de celular inválido</div></font></html>");
            jLabelCel.setForeground(Color.red);
            return;
        }

        // A complete landline must not start with 9 after the area code. For example, "(11)
        // 9123-4567" is rejected.
        if (fone.length() == 14 && fone.substring(5, 6).equals("9")) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de telefone inválido</div></font></html>");
            jLabelFixo.setForeground(Color.red);
            return;
        }

        if (fone.length() == 14 && fone.substring(5, 6).equals("9")) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de telefone inválido</div></font></html>");
            jLabelFixo.setForeground(Color.red);
            return;
        }

        // At least one phone must be complete: a 14-character landline or a 15-character mobile.
        // When both are empty or partial, the landline label is marked and nothing further is
        // checked.
        if (fone.length() != 14 && cel.length() != 15) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de telefone/celular inválido</div></font></html>");
            jLabelFixo.setForeground(Color.red);
            return;
        }

        // A landline longer than the empty 10-character trim but not complete is partially typed
        // and is rejected. An empty landline still passes when the mobile is complete.
        if (fone.length() > 10 && fone.length() != 14) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de telefone inválido</div></font></html>");
            jLabelFixo.setForeground(Color.red);
            return;
        }

        // The same rule applies to the mobile field, using its empty trim length of 11. For
        // example, "(11) 91234-567" has 14 characters and is rejected.
        if (cel.length() > 11 && cel.length() != 15) {
            jLabel23.setText("<html><div align='center'>Atenção!<br>Número de celular inválido</div></font></html>");
            jLabelCel.setForeground(Color.red);
            return;
        }

        // The checks above guarantee that either the mobile has 15 characters or the landline has
        // 14, so one of these assignments always runs. A complete mobile becomes PRINCIPAL, and
        // the landline, possibly in its empty placeholder form, becomes OPCIONAL.
        if (cel.length() == 15) {
            System.setProperty("PRINCIPAL", cel);
            System.setProperty("OPCIONAL", fone);
            System.setProperty("CELULAR", cel);
            System.setProperty("TELEFONE", fone);
        } else if (fone.length() == 14 && cel.length() == 15) {
            System.setProperty("PRINCIPAL", cel);
            System.setProperty("OPCIONAL", fone);
            System.setProperty("CELULAR", cel);
            System.setProperty("TELEFONE", fone);
        } else if (fone.length() == 14 && cel.length() < 15) {
            System.setProperty("PRINCIPAL", fone);
            System.setProperty("OPCIONAL", cel);
            System.setProperty("CELULAR", cel);
            System.setProperty("TELEFONE", fone);
        }

        // An empty CEP mask trims to "-", which has 1 character. Only a fully typed CEP of 9
        // characters is accepted.
        if (jTextCep.getText().trim().length() != 9) {
            jLabelCep.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelCep.setForeground(Color.BLACK);
            // Stores the untrimmed text. At 9 characters after trimming, the masked text holds no
            // placeholders, so the two are the same.
            System.setProperty("CEP", jTextCep.getText());
        }

        // Street, number and district are required. isEmpty() rejects only zero-length text, so
        // text made only of spaces is accepted.
        if (jTextEndereco.getText().isEmpty()) {
            jLabelEnd.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelEnd.setForeground(Color.BLACK);
            System.setProperty("ENDERECO", jTextEndereco.getText());
        }

        if (jTestNumero.getText().isEmpty()) {
            jLabelNum.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelNum.setForeground(Color.BLACK);
            System.setProperty("NUMERO", jTestNumero.getText());
        }

        // The complement is optional. An empty field clears COMPLEMENTO instead of keeping an
        // older value.
        if (jTestComplemento.getText().isEmpty()) {
            System.setProperty("COMPLEMENTO", "");
        } else {
            System.setProperty("COMPLEMENTO", jTestComplemento.getText());
        }

        if (jTextBairro.getText().isEmpty()) {
            jLabelBairro.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelBairro.setForeground(Color.BLACK);
            System.setProperty("BAIRRO", jTextBairro.getText());
        }

        // The city is required, and the same zero-length rule applies as for the street.
        if (jTextCidade.getText().isEmpty() || jTextCidade.getText().equals("")) {
            jLabelCidade.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelCidade.setForeground(Color.BLACK);
            System.setProperty("CIDADE", jTextCidade.getText());
        }

        // Index -1 means nothing is selected, and index 0 is the "Selecione Estado" prompt. Both
        // block the update.
        if (jComboEstado.getSelectedIndex() == -1 || jComboEstado.getSelectedIndex() == 0) {
            jLabelEstado.setForeground(Color.red);
            retorna = false;
        } else {
            jLabelEstado.setForeground(Color.BLACK);
            // The same index-to-state table as in jComboEstadoPropertyChange, and it must follow
            // the combo box order. For example, index 25 ("São Paulo") gives ESTADOID "508" and
            // ESTADOCODE "SP".
            int codigoestado = jComboEstado.getSelectedIndex();
            String estadoid = "";
            String estadocod = "";
            // posição na lista de estados -> id e sigla do estado
            switch (codigoestado) {
                case 0:
                    estadoid = "-1";
                    break;
                case 1:
                    estadoid = "485";
                    estadocod = "AC";
                    break;
                case 2:
                    estadoid = "486";
                    estadocod = "AL";
                    break;
                case 3:
                    estadoid = "487";
                    estadocod = "AP";
                    break;
                case 4:
                    estadoid = "488";
                    estadocod = "AM";
                    break;
                case 5:
                    estadoid = "489";
                    estadocod = "BA";
                    break;
                case 6:
                    estadoid = "490";
                    estadocod = "CE";
                    break;
                case 7:
                    // The ids run from 485 upward in list order, except for Distrito Federal. It
                    // sits at index 7 with id 511, so Espírito Santo at index 8 takes 491.
                    estadoid = "511";
                    estadocod = "DF";
                    break;
                case 8:
                    estadoid = "491";
                    estadocod = "ES";
                    break;
                case 9:
                    estadoid = "492";
                    estadocod = "GO";
                    break;
                case 10:
                    estadoid = "493";
                    estadocod = "MA";
                    break;
                case 11:
                    estadoid = "494";
                    estadocod = "MT";
                    break;
                case 12:
                    estadoid = "495";
                    estadocod = "MS";
                    break;
                case 13:
                    estadoid = "496";
                    estadocod = "MG";
                    break;
                case 14:
                    estadoid = "497";
                    estadocod = "PA";
                    break;
                case 15:
                    estadoid = "498";
                    estadocod = "PB";
                    break;
                case 16:
                    estadoid = "499";
                    estadocod = "PR";
                    break;
                case 17:
                    estadoid = "500";
                    estadocod = "PE";
                    break;
                case 18:
                    estadoid = "501";
                    estadocod = "PI";
                    break;
                case 19:
                    estadoid = "502";
                    estadocod = "RJ";
                    break;
                case 20:
                    estadoid = "503";
                    estadocod = "RN";
                    break;
                case 21:
                    estadoid = "504";
                    estadocod = "RS";
                    break;
                case 22:
                    estadoid = "505";
                    estadocod = "RO";
                    break;
                case 23:
                    estadoid = "506";
                    estadocod = "RR";
                    break;
                case 24:
                    estadoid = "507";
                    estadocod = "SC";
                    break;
                case 25:
                    estadoid = "508";
                    estadocod = "SP";
                    break;
                case 26:
                    estadoid = "509";
                    estadocod = "SE";
                    break;
                case 27:
                    estadoid = "510";
                    estadocod = "TO";
                    break;
            }

            if (estadoid.equals(-1)) {
                retorna = false;
            } else {
                // Stores the display name, for example "Bahia". The constructor later passes that
                // name to setSelectedItem to restore the selection.
                System.setProperty("ESTADO", jComboEstado.getSelectedItem().toString());
                System.setProperty("ESTADOID", estadoid);
                System.setProperty("ESTADOCODE", estadocod);
            }
        }

        // Sets ENDERECOID to "0" only when it has never been set, and leaves any existing value
        // alone.
        if (System.getProperty("ENDERECOID") == null) {
            System.setProperty("ENDERECOID", "0");
        }

        // Runs only when every check left retorna true. The dialog is disposed whatever
        // AtualizaUser.atualizaUser() returns, so getConfirma() is the only way the caller learns
        // the outcome.
        if (retorna) {
            // confirma takes the boolean result of this call.
            if (AtualizaUser.atualizaUser()) {
                confirma = true;
                dispose();
            } else {
                confirma = false;
                dispose();
            }
        }
    }

    /**
     * Recomputes ESTADOID and ESTADOCODE from the current selection each time the combo box
     * reports a property change. Any earlier values of both properties are overwritten.
     */
    private void jComboEstadoPropertyChange(PropertyChangeEvent evt) {
        int codigoestado = jComboEstado.getSelectedIndex();
        String estadoid = "";
        String estadocod = "";
        // This switch must stay in step with the one in jButtonConfirmaActionPerformed and with
        // the order of the combo box model. For example, index 1 ("Acre") gives "485" and "AC".
        switch (codigoestado) {
            case 0:
                // The prompt at index 0 stores ESTADOID "-1" with an empty code. Index -1 matches
                // no case and stores empty strings for both.
                estadoid = "-1";
                break;
            case 1:
                estadoid = "485";
                estadocod = "AC";
                break;
            case 2:
                estadoid = "486";
                estadocod = "AL";
                break;
            case 3:
                estadoid = "487";
                estadocod = "AP";
                break;
            case 4:
                estadoid = "488";
                estadocod = "AM";
                break;
            case 5:
                estadoid = "489";
                estadocod = "BA";
                break;
            case 6:
                estadoid = "490";
                estadocod = "CE";
                break;
            case 7:
                estadoid = "511";
                estadocod = "DF";
                break;
            case 8:
                estadoid = "491";
                estadocod = "ES";
                break;
            case 9:
                estadoid = "492";
                estadocod = "GO";
                break;
            case 10:
                estadoid = "493";
                estadocod = "MA";
                break;
            case 11:
                estadoid = "494";
                estadocod = "MT";
                break;
            case 12:
                estadoid = "495";
                estadocod = "MS";
                break;
            case 13:
                estadoid = "496";
                estadocod = "MG";
                break;
            case 14:
                estadoid = "497";
                estadocod = "PA";
                break;
            case 15:
                estadoid = "498";
                estadocod = "PB";
                break;
            case 16:
                estadoid = "499";
                estadocod = "PR";
                break;
            case 17:
                estadoid = "500";
                estadocod = "PE";
                break;
            case 18:
                estadoid = "501";
                estadocod = "PI";
                break;
            case 19:
                estadoid = "502";
                estadocod = "RJ";
                break;
            case 20:
                estadoid = "503";
                estadocod = "RN";
                break;
            case 21:
                estadoid = "504";
                estadocod = "RS";
                break;
            case 22:
                estadoid = "505";
                estadocod = "RO";
                break;
            case 23:
                estadoid = "506";
                estadocod = "RR";
                break;
            case 24:
                estadoid = "507";
                estadocod = "SC";
                break;
            case 25:
                estadoid = "508";
                estadocod = "SP";
                break;
            case 26:
                estadoid = "509";
                estadocod = "SE";
                break;
            case 27:
                estadoid = "510";
                estadocod = "TO";
                break;
        }

        // Both properties are written on every call, including with the "-1" and empty values.
        System.setProperty("ESTADOID", estadoid);
        System.setProperty("ESTADOCODE", estadocod);
    }

    /**
     * Installs the CPF mask and the CPF and RG labels, unless the field already holds a
     * 14-character text. That length is what the CPF mask produces, so switching away from the
     * 18-character CNPJ layout always swaps the mask.
     */
    private void jRadioButtonFisicaActionPerformed(java.awt.event.ActionEvent evt) {
        // The test is on the field's raw text length. A field already laid out by the CPF mask is
        // left alone, and so is any digits it holds.
        if (jTextTaxvat.getText().length() != 14) {
            try {
                jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("###.###.###-##")));
            } catch (ParseException ex) {
            }
            jLabelCpf.setText("CPF");
            jLabelRg.setText("RG");
        }
        // Records the chosen person type at once, independently of the confirm handler.
        System.setProperty("TIPOPESSOA", "Física");
    }

    /**
     * Mirrors the Física handler for the 18-character CNPJ layout. It also renames the RG label to
     * IE, matching the property the confirm handler uses for Jurídica.
     */
    private void jRadioButtonJuridicaActionPerformed(java.awt.event.ActionEvent evt) {
        if (jTextTaxvat.getText().length() != 18) {
            try {
                jTextTaxvat.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##.###.###/####-##")));
            } catch (ParseException ex) {
            }
            jLabelCpf.setText("CNPJ");
            // Only the label changes. The confirm handler reads the same JtextRg field and stores
            // it under IE.
            jLabelRg.setText("IE");
        }
        System.setProperty("TIPOPESSOA", "Jurídica");
    }

    /**
     * Clears the phone warning as soon as the user types in the mobile field.
     */
    private void jTextCelKeyTyped(java.awt.event.KeyEvent evt) {
        jLabel23.setText("");
    }

    /**
     * Clears the phone warning as soon as the user types in the landline field.
     */
    private void jTextFixoKeyTyped(java.awt.event.KeyEvent evt) {
        jLabel23.setText("");
    }

    /**
     * Shows a reminder to click Confirmar. Since the close button does nothing, this leaves the
     * user in the dialog.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(null, "Se tiver tudo correto clique em Confirmar\n  ", null, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Returns false unless the last Confirmar passed every check and AtualizaUser.atualizaUser()
     * returned true.
     */
    public Boolean getConfirma() {
        return confirma;
    }

    /**
     * Set only in the confirm handler, just before dispose().
     */
    Boolean confirma = false;
    /**
     * Holds 3 when the dialog was opened with atual == 3, and 2 otherwise. Only the constructor
     * reads it, to decide whether to show the phone warning.
     */
    int atualiza;
}
