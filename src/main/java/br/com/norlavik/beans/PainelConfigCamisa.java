/*
 * Runs a dialog for ordering a printed shirt: the user picks an art type and a size, types a
 * phrase and a description, and confirms. Choosing a size sets a product code (C69 for polo sizes,
 * C67 for all others), swaps the photo and computes a formatted unit price from ListaHashMap.
 * Confirming checks the choices, writes fixed print settings and the price through the Propertie
 * bound to the CONFIG system property, appends the order details to a system property, sets
 * confirma and disposes the dialog. cod and preco are shared by the size listener and the confirm
 * handler, so a real size must be picked before confirming.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.Propertie;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class PainelConfigCamisa extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Shared by the size listener, which reads E-MAIL and writes PRECO, and by the confirm
     * handler, which writes the print settings; its file name is set in the constructor.
     */
    private final Propertie properties = new Propertie();
    public PainelConfigCamisa(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // The file name is set before the combos are reset, because the size listener reads and
        // writes through properties.
        properties.setFilename(System.getProperty("CONFIG"));
        // Index 0 in both combos is a placeholder entry, which the confirm handler rejects, so the
        // user has to make a real choice.
        this.jComboTamanho.setSelectedIndex(0);
        this.jComboTipo.setSelectedIndex(0);
        // HTML lets the label break lines with br, and the &nbsp; pairs indent the wrapped bullet
        // lines.
        this.jLabelMsg.setText("<html><font color=black >- Camisa branca;<br>- Masculina, Baby Look e Polo;<br>- Tecido poliéster;<br>- Impressão sublimática;<br>- Diversos tamanhos;<br>- Tamanho max. da arte: &nbsp;&nbsp;20x29cm;<br>- Escreva uma breve descrição<br>&nbsp;&nbsp;de como gostaria a arte e<br>&nbsp;&nbsp;enviaremos para aprovação;<br></font></html>");
    }
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabelFoto = new JLabel();
        jLabelValor = new JLabel();
        jLabelMsg = new JLabel();
        jButton1 = new JButton();
        jComboTamanho = new JComboBox<>();
        jScrollPane1 = new JScrollPane();
        jTextFrase = new JTextArea();
        jComboTipo = new JComboBox<>();
        jButton2 = new JButton();
        jScrollPane2 = new JScrollPane();
        jTextObs = new JTextArea();

        // Closing only disposes the dialog; confirma stays false unless the confirm button got
        // through its checks.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Foto camisa");
        setPreferredSize(new java.awt.Dimension(625, 342));
        setResizable(false);
        // windowClosed fires after dispose, including the dispose done by either button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Utopia", 1, 24)); 
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Foto Camisa");

        jLabelFoto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/fotocamisa.jpg")));

        jLabelValor.setHorizontalAlignment(SwingConstants.CENTER);

        jLabelMsg.setHorizontalAlignment(SwingConstants.LEFT);
        jLabelMsg.setVerticalTextPosition(javax.swing.SwingConstants.TOP);

        jButton1.setIcon(new ImageIcon(this.getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Entries containing "polo" map to code C69 and all other real sizes to C67; the
        // placeholder is detected by its "Sele" text.
        jComboTamanho.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione tamanho", "Masculino P", "Masculino M", "Masculino G", "Masculino GG", "Masculino polo P", "Masculino polo M", "Masculino polo G", "Masculino polo GG", "Baby Look P", "Baby Look M", "Baby Look G", "Feminino polo P", "Feminino polo M", "Feminino polo G", "Feminino polo GG", "Infantil 6 meses", "Infantil 1 anos", "Infantil 2 anos", "Infantil 4 anos", "Infantil 6 anos", "Infantil 8 anos" }));
        // ItemListener is called for both the deselected and the selected item, so the handler
        // runs twice per change; it reads the current selection each time, so both runs give the
        // same result.
        jComboTamanho.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jComboTamanhoItemStateChanged(evt);
            }
        });

        jTextFrase.setColumns(20);
        jTextFrase.setLineWrap(true);
        jTextFrase.setRows(2);
        jTextFrase.setTabSize(0);
        // A single space, so the trimmed text the confirm handler checks starts out empty.
        jTextFrase.setText(" ");
        jTextFrase.setWrapStyleWord(true);
        jTextFrase.setBorder(BorderFactory.createTitledBorder(null, "Frase", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jTextFrase.setMinimumSize(new java.awt.Dimension(248, 61));
        jScrollPane1.setViewportView(jTextFrase);

        // "Somente foto" forbids a phrase; the two entries containing "texto" require one.
        jComboTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Selecione tipo", "Somente foto", "Somente texto", "Com foto e texto" }));

        jButton2.setIcon(new ImageIcon(this.getClass().getResource("/br/com/norlavik/imagens/sair.png"))); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jTextObs.setColumns(20);
        jTextObs.setLineWrap(true);
        jTextObs.setRows(2);
        jTextObs.setTabSize(0);
        // The description is not checked; it is only appended to the order details on confirm.
        jTextObs.setText(" ");
        jTextObs.setWrapStyleWord(true);
        jTextObs.setBorder(BorderFactory.createTitledBorder(null, "Descrição", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jTextObs.setMinimumSize(new java.awt.Dimension(248, 61));
        jScrollPane2.setViewportView(jTextObs);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 576, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                            .addGap(12)
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(jLabelFoto, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(jLabelMsg, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                    .addGap(25)
                                    .addComponent(jLabelValor, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jComboTamanho, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)))
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                    .addGap(0, 110, Short.MAX_VALUE)
                                    .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jComboTipo, Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jScrollPane2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
                                .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                    .addGap(12, 12, 12))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabelFoto, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jComboTipo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2))
                            .addComponent(jLabelMsg, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabelValor, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jComboTamanho, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(16, Short.MAX_VALUE))
        );

        jComboTamanho.getAccessibleContext().setAccessibleName("");

        // No pack() is called, so this size, not the preferred size set earlier, is the dialog's
        // size; null centres it on the screen.
        setSize(new Dimension(665, 358));
        setLocationRelativeTo(null);
    }

    /**
     * Checks run in order and the first failure shows a message and returns, leaving properties
     * untouched; only when all pass are the settings written and the dialog closed with confirma
     * set.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        String tipo=this.jComboTipo.getSelectedItem().toString();
        String tamanho=this.jComboTamanho.getSelectedItem().toString();
        String frase=this.jTextFrase.getText().trim();
        // Both placeholders contain "Sele" and no real entry does, so this rejects only an
        // unchosen type or size.
        if(tipo.contains("Sele"))
        {
            JOptionPane.showMessageDialog(null, "Selecione o tipo de arte!");
            return;
        }
        else if(tamanho.contains("Sele"))
        {
            JOptionPane.showMessageDialog(null, "Selecione o tamanho!");
            return;
        }
        else if(tipo.contains("Somente foto") && !frase.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Opção somente foto, apague o campo de frase ou altere o tipo!");
            return;
        }
        else if((tipo.contains("texto") || tipo.contains("texto")) && frase.equals(""))
        {
            JOptionPane.showMessageDialog(null, "Opção com foto e texto, escreva no campo de frase ou altere o tipo!");
            return;
        }
        
        // Fixed print settings for a shirt: no border, margin or fillet, original colour and
        // sublimation.
        properties.setVariavel("PADRAO_B", "Sem borda");
        properties.setVariavel("PADRAO_M", "Sem margem");
        properties.setVariavel("PADRAO_CM", "");
        properties.setVariavel("PADRAO_F", "Sem filete");
        properties.setVariavel("PADRAO_CF", "");
        properties.setVariavel("PADRAO_C", "Original");
        // Art size follows the code from the size listener; if cod is neither value, PADRAO_T
        // keeps whatever value it had.
        if (cod.equals("C67")) {
           properties.setVariavel("PADRAO_T", "20.1x29.1");
        } else if (cod.equals("C69")) {
           properties.setVariavel("PADRAO_T", "20.2x29.2");
        }
        properties.setVariavel("PADRAO_P", "Sublimacao");
        // The same formatted string the size listener last computed and already stored.
        properties.setVariavel("PRECO", preco);
        properties.setVariavel("SERVICO", "prod");
        
        // Appended to any existing value with no separator, so each confirmed order in the same
        // run adds to the text; the phrase is taken untrimmed here.
        System.setProperty("_informacoes_adicionais", System.getProperty("_informacoes_adicionais", "") + "Tamanho: " + tamanho + " Frase: " + this.jTextFrase.getText() + " Recomendações: " + this.jTextObs.getText());

        // Set only on this path.
        confirma=true;
        this.dispose();
    }

    /**
     * Routes every close through the exit button's handler, which disposes the dialog.
     */
    private void formWindowClosed(WindowEvent evt) {
        jButton2.doClick();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Sets the code and the photo for the chosen size, then looks up the price for that code and
     * shows it. The placeholder entry has no "polo", so it also yields C67 and a price.
     */
    private void jComboTamanhoItemStateChanged(ItemEvent evt) {
        String tamanho=this.jComboTamanho.getSelectedItem().toString();
        if(tamanho.contains("polo")){
            cod="C69";
            // The home property is joined straight to "FotoProduto", so its value must already end
            // with a file separator.
            jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"camisa-polo.jpg"));
        }else{
            cod="C67";
            jLabelFoto.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"fotocamisa.jpg"));
        }
        // For the two listed e-mail domains the price is divided by 0.9, e.g. a listed 90 becomes
        // 100.00, about 11.1% more.
        if (properties.getVariavel("E-MAIL").contains("@filial-um.example") || properties.getVariavel("E-MAIL").contains("@filial-dois.example")) {
            // parseDouble throws if the looked-up price is null or not a number; %,.2f groups
            // thousands and rounds to two decimals by the default locale, e.g. 1234.5 gives
            // "1,234.50" in an English locale, so preco is display text, not a value to parse
            // back.
            preco=String.format("%,.2f",Double.parseDouble(ListaHashMap.getPriceIndice(cod))/0.9);
        }else{
            preco=String.format("%,.2f",Double.parseDouble(ListaHashMap.getPriceIndice(cod)));
        }
        // Written on every size change, so the stored price always matches the size last picked.
        properties.setVariavel("PRECO", preco);
        jLabelValor.setText("Unitário R$ "+preco);
    }
    
    /**
     * True only after a confirm that passed all checks.
     */
    boolean confirma=false;
    /**
     * Both stay null until the size listener first runs; the confirm handler relies on them being
     * set.
     */
    String preco,cod;
    /**
     * Separator between the FotoProduto folder and the image file name.
     */
    String filesep=System.getProperty("file.separator");
    private JButton jButton1;
    private JButton jButton2;
    private JComboBox<String> jComboTamanho;
    private JComboBox<String> jComboTipo;
    private JLabel jLabel1;
    private JLabel jLabelFoto;
    private JLabel jLabelMsg;
    private JLabel jLabelValor;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextFrase;
    private JTextArea jTextObs;
}
