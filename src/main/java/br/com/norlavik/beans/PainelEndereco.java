/*
 * Base dialog for the delivery choices. It builds the address form and fills it from system
 * properties, preferring the "s"-prefixed delivery values to the customer's. Each subclass
 * supplies the pricing through cota and aplica. Calcular validates the fields, asks cota for a
 * price and only then enables Confirmar, keeping the one-line address it priced. Confirmar prices
 * again if the address was edited since; otherwise it writes the delivery properties, calls aplica
 * and closes. Cancelar and the window's close button both clear the delivery choice on the order
 * panel.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

/**
 * Diálogo de entrega de PainelCorreio e PainelMotoboy: o endereço começa com o do cliente; Calcular
 * cota a entrega (cota(), de cada um) e Confirmar grava o endereço nas propriedades "s*" que
 * FinalizaPedido envia como shipping address e em "_endereco_entrega" e passa o valor (aplica()).
 */
abstract class PainelEndereco extends javax.swing.JDialog {

    // ids de região da loja, na ordem de AutenticaUser (485 = AC ... 511 = DF)
    static final String[] UF = {"AC", "AL", "AP", "AM", "BA", "CE", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB",
        "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO", "DF"};
    /**
     * Full state names in the same order as UF, so one combo index picks both in grava.
     */
    static final String[] ESTADO = {"Acre", "Alagoas", "Amap\u00e1", "Amazonas", "Bahia", "Cear\u00e1", "Esp\u00edrito Santo",
        "Goi\u00e1s", "Maranh\u00e3o", "Mato Grosso", "Mato Grosso do Sul", "Minas Gerais", "Par\u00e1", "Para\u00edba",
        "Paran\u00e1", "Pernambuco", "Piau\u00ed", "Rio de Janeiro", "Rio Grande do Norte", "Rio Grande do Sul",
        "Rond\u00f4nia", "Roraima", "Santa Catarina", "S\u00e3o Paulo", "Sergipe", "Tocantins", "Distrito Federal"};

    javax.swing.JFormattedTextField jTextCep;
    javax.swing.JTextField jTextEndereco, jTextNumero, jTextComplemento, jTextBairro, jTextCidade;
    javax.swing.JComboBox<String> jComboEstado;
    /**
     * Two-column grid filled by linha, one row per field.
     */
    javax.swing.JPanel campos = new javax.swing.JPanel(new java.awt.GridBagLayout());
    javax.swing.JLabel jLabelValor = new javax.swing.JLabel("Informe o endereço de entrega e clique em Calcular.");
    javax.swing.JButton jButtonConfirmar = new javax.swing.JButton("Confirmar");
    PainelThumbsPedido ptp;
    /**
     * Address from the last successful cota; it starts empty, and getEndereco never returns an
     * empty string, so confirmar cannot match before a calculation.
     */
    String calculado = "";
    /**
     * Set by the subclass's cota and read by its aplica.
     */
    double valor;

    PainelEndereco(PainelThumbsPedido ptp, boolean modal, String titulo) {
        super(ptp.pk, modal);
        this.ptp = ptp;
        try {
            // The mask keeps input in the #####-### shape that valida checks; if the mask cannot
            // be built, a plain field is used and valida still rejects anything not in that shape.
            jTextCep = new javax.swing.JFormattedTextField(new javax.swing.text.MaskFormatter("#####-###"));
        } catch (java.text.ParseException ex) {
            jTextCep = new javax.swing.JFormattedTextField();
        }
        jTextEndereco = new javax.swing.JTextField(28);
        jTextNumero = new javax.swing.JTextField(8);
        jTextComplemento = new javax.swing.JTextField(20);
        jTextBairro = new javax.swing.JTextField(20);
        jTextCidade = new javax.swing.JTextField(20);
        // The combo holds only the two-letter codes; its index is reused as the index into ESTADO
        // and as the id offset.
        jComboEstado = new javax.swing.JComboBox<>(UF);

        linha(0, "CEP", jTextCep);
        linha(1, "Endereço", jTextEndereco);
        linha(2, "Número", jTextNumero);
        linha(3, "Complemento", jTextComplemento);
        linha(4, "Bairro", jTextBairro);
        linha(5, "Cidade", jTextCidade);
        linha(6, "Estado", jComboEstado);
        // Runs after the fields exist, so the form opens already filled.
        carrega();

        javax.swing.JButton jButtonCalcular = new javax.swing.JButton("Calcular");
        javax.swing.JButton jButtonCancelar = new javax.swing.JButton("Cancelar");
        // The close button does nothing by itself; the listener below sends it through cancelar,
        // so closing also clears the delivery choice.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(titulo);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancelar();
            }
        });
        // Confirmar starts disabled and is enabled only by a successful calcular.
        jButtonConfirmar.setEnabled(false);
        jButtonCalcular.addActionListener(evt -> calcular());
        jButtonConfirmar.addActionListener(evt -> confirmar());
        jButtonCancelar.addActionListener(evt -> cancelar());

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
        getContentPane().add(campos, java.awt.BorderLayout.NORTH);
        getContentPane().add(jLabelValor, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel sul = new javax.swing.JPanel();
        sul.add(jButtonCalcular);
        sul.add(jButtonConfirmar);
        sul.add(jButtonCancelar);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        setSize(460, 400);
        setLocationRelativeTo(null);
    }

    /**
     * Cota a entrega para o endereço: grava valor e o texto em jLabelValor; false quando não há.
     */
    abstract boolean cota();

    /**
     * Passa o valor confirmado para o pedido.
     */
    abstract void aplica();

    private void calcular() {
        // Disabled first so a failed validation or quote leaves no earlier price that can be
        // confirmed.
        jButtonConfirmar.setEnabled(false);
        String falta = valida();
        if (!falta.isEmpty()) {
            jLabelValor.setText("<html><font color=red>Preencha o campo " + falta + ".</font></html>");
            return;
        }
        if (cota()) {
            // Keeps the address exactly as priced, so confirmar can tell if it was edited
            // afterwards.
            calculado = getEndereco();
            jButtonConfirmar.setEnabled(true);
        }
    }

    private void confirmar() {
        // endereço alterado depois do cálculo: calcula de novo
        if (!calculado.equals(getEndereco())) {
            // The new calculation disables Confirmar and enables it again only if the new quote
            // succeeds, so the user must press Confirmar a second time.
            calcular();
            return;
        }
        // grava runs before aplica, so the delivery properties are already set when the subclass
        // passes the value to the order.
        grava();
        aplica();
        dispose();
    }

    /**
     * Sem endereço confirmado não há essa entrega: a opção de entrega é desmarcada.
     */
    private void cancelar() {
        ptp.clearButtonEntrega();
        dispose();
    }

    /**
     * The label is placed first in row y, right-aligned; the field goes in column 1, stretched
     * across the spare width.
     */
    private void linha(int y, String texto, javax.swing.JComponent campo) {
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.gridy = y;
        c.insets = new java.awt.Insets(3, 5, 3, 5);
        c.anchor = java.awt.GridBagConstraints.LINE_END;
        campos.add(new javax.swing.JLabel(texto), c);
        c.gridx = 1;
        c.anchor = java.awt.GridBagConstraints.LINE_START;
        c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        campos.add(campo, c);
    }

    /**
     * Prefers "s" + key, the delivery value written by grava, then the plain key, then "":
     * prop("CEP") reads sCEP, else CEP.
     */
    private static String prop(String chave) {
        String v = System.getProperty("s" + chave);
        return v != null ? v : System.getProperty(chave, "");
    }

    private void carrega() {
        // Keeps only digits and adds the hyphen back when exactly eight remain, so "01234567"
        // shows as "01234-567"; any other length leaves the field empty.
        String cep = prop("CEP").replaceAll("\\D", "");
        jTextCep.setText(cep.length() == 8 ? cep.substring(0, 5) + "-" + cep.substring(5) : "");
        jTextEndereco.setText(prop("ENDERECO"));
        jTextNumero.setText(prop("NUMERO"));
        jTextComplemento.setText(prop("COMPLEMENTO"));
        jTextBairro.setText(prop("BAIRRO"));
        jTextCidade.setText(prop("CIDADE"));
        // A missing or unknown code leaves the combo on its current item, the first state.
        jComboEstado.setSelectedItem(prop("ESTADOCODE"));
    }

    String getCep() {
        return jTextCep.getText().trim();
    }

    /**
     * Texto do campo que falta, ou "" quando o endereço está completo.
     */
    String valida() {
        // Only the format is checked, hyphen included; Complemento and Estado are not checked.
        if (!getCep().matches("\\d{5}-\\d{3}")) {
            return "CEP";
        }
        if (jTextEndereco.getText().trim().isEmpty()) {
            return "Endereço";
        }
        if (jTextNumero.getText().trim().isEmpty()) {
            return "Número";
        }
        if (jTextBairro.getText().trim().isEmpty()) {
            return "Bairro";
        }
        if (jTextCidade.getText().trim().isEmpty()) {
            return "Cidade";
        }
        return "";
    }

    /**
     * Endereço em uma linha, como vai para "_endereco_entrega" e para o cálculo da distância.
     */
    String getEndereco() {
        String compl = jTextComplemento.getText().trim();
        // Example: "Rua A", "10", "fundos", "Centro", "Cidade", SP, "01234-567" give "Rua A, 10
        // fundos - Centro - Cidade/SP - CEP 01234-567"; an empty Complemento adds nothing.
        return jTextEndereco.getText().trim() + ", " + jTextNumero.getText().trim() + (compl.isEmpty() ? "" : " " + compl)
                + " - " + jTextBairro.getText().trim() + " - " + jTextCidade.getText().trim() + "/"
                + jComboEstado.getSelectedItem() + " - CEP " + getCep();
    }

    void grava() {
        // The same index selects the code, the full name and the id.
        int i = jComboEstado.getSelectedIndex();
        System.setProperty("sCEP", getCep());
        System.setProperty("sENDERECO", jTextEndereco.getText().trim());
        System.setProperty("sNUMERO", jTextNumero.getText().trim());
        System.setProperty("sCOMPLEMENTO", jTextComplemento.getText().trim());
        System.setProperty("sBAIRRO", jTextBairro.getText().trim());
        System.setProperty("sCIDADE", jTextCidade.getText().trim());
        System.setProperty("sESTADO", ESTADO[i]);
        System.setProperty("sESTADOCODE", UF[i]);
        System.setProperty("sESTADOID", String.valueOf(485 + i));
        // The one-line address is saved beside the separate fields.
        System.setProperty("_endereco_entrega", getEndereco());
    }
}
