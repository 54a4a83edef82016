package br.com.norlavik.beans;

/**
 * Endereço de entrega de PainelCorreio e PainelMotoboy: começa com o endereço do cliente e grava
 * nas propriedades "s*" que FinalizaPedido envia como shipping address e em "_endereco_entrega".
 */
class PainelEndereco extends javax.swing.JPanel {

    // ids de região da loja, na ordem de AutenticaUser (485 = AC ... 511 = DF)
    static final String[] UF = {"AC", "AL", "AP", "AM", "BA", "CE", "ES", "GO", "MA", "MT", "MS", "MG", "PA", "PB",
        "PR", "PE", "PI", "RJ", "RN", "RS", "RO", "RR", "SC", "SP", "SE", "TO", "DF"};
    static final String[] ESTADO = {"Acre", "Alagoas", "Amap\u00e1", "Amazonas", "Bahia", "Cear\u00e1", "Espirito do Santo",
        "Goias", "Maranh\u00e3o", "Mato Grosso", "Mato Grosso do Sul", "Minas Gerais", "Par\u00e1", "Para\u00edba",
        "Paran\u00e1", "Penambuco", "Piau\u00ed", "Rio de Janeiro", "Rio Grande do Norte", "Rio Grande do Sul",
        "Rond\u00f2nia", "Roraima", "Santa Catarina", "S\u00e3o Paulo", "Sergipe", "Tocantins", "Distrito Federal"};

    javax.swing.JFormattedTextField jTextCep;
    javax.swing.JTextField jTextEndereco, jTextNumero, jTextComplemento, jTextBairro, jTextCidade;
    javax.swing.JComboBox<String> jComboEstado;

    PainelEndereco() {
        try {
            jTextCep = new javax.swing.JFormattedTextField(new javax.swing.text.MaskFormatter("#####-###"));
        } catch (java.text.ParseException ex) {
            jTextCep = new javax.swing.JFormattedTextField();
        }
        jTextEndereco = new javax.swing.JTextField(28);
        jTextNumero = new javax.swing.JTextField(8);
        jTextComplemento = new javax.swing.JTextField(20);
        jTextBairro = new javax.swing.JTextField(20);
        jTextCidade = new javax.swing.JTextField(20);
        jComboEstado = new javax.swing.JComboBox<>(UF);

        setLayout(new java.awt.GridBagLayout());
        linha(0, "CEP", jTextCep);
        linha(1, "Endereço", jTextEndereco);
        linha(2, "Número", jTextNumero);
        linha(3, "Complemento", jTextComplemento);
        linha(4, "Bairro", jTextBairro);
        linha(5, "Cidade", jTextCidade);
        linha(6, "Estado", jComboEstado);
        carrega();
    }

    private void linha(int y, String texto, javax.swing.JComponent campo) {
        java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
        c.gridy = y;
        c.insets = new java.awt.Insets(3, 5, 3, 5);
        c.anchor = java.awt.GridBagConstraints.LINE_END;
        add(new javax.swing.JLabel(texto), c);
        c.gridx = 1;
        c.anchor = java.awt.GridBagConstraints.LINE_START;
        c.fill = java.awt.GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(campo, c);
    }

    private static String prop(String chave) {
        String v = System.getProperty("s" + chave);
        return v != null ? v : System.getProperty(chave, "");
    }

    private void carrega() {
        String cep = prop("CEP").replaceAll("\\D", "");
        jTextCep.setText(cep.length() == 8 ? cep.substring(0, 5) + "-" + cep.substring(5) : "");
        jTextEndereco.setText(prop("ENDERECO"));
        jTextNumero.setText(prop("NUMERO"));
        jTextComplemento.setText(prop("COMPLEMENTO"));
        jTextBairro.setText(prop("BAIRRO"));
        jTextCidade.setText(prop("CIDADE"));
        jComboEstado.setSelectedItem(prop("ESTADOCODE"));
    }

    String getCep() {
        return jTextCep.getText().trim();
    }

    /**
     * Texto do campo que falta, ou "" quando o endereço está completo.
     */
    String valida() {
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
        return jTextEndereco.getText().trim() + ", " + jTextNumero.getText().trim() + (compl.isEmpty() ? "" : " " + compl)
                + " - " + jTextBairro.getText().trim() + " - " + jTextCidade.getText().trim() + "/"
                + jComboEstado.getSelectedItem() + " - CEP " + getCep();
    }

    void grava() {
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
        System.setProperty("_endereco_entrega", getEndereco());
    }
}
