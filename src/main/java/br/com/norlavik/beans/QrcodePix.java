/*
 * Creates a Pix payment for an order total through PainelMercadoPago, shows its QR code and
 * copy-paste text, and then waits for the outcome while the dialog stays open. The caller runs
 * qrmp first. qrmp fills paymentid and the widgets, and returns false when no usable QR image
 * comes back. Only after that should the dialog be shown, because opening the window hands
 * paymentid to PainelMercadoPago.acompanha with situacao as the callback. situacao on approval and
 * cancelar both end in dispose, and envia turns true only on an approved status, so the caller
 * reads getEnvia once the dialog has closed.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Pagamento por Pix no Mercado Pago: qrmp cria o pagamento e mostra o QR Code (aqui e no painel do
 * pedido); enquanto o diálogo está aberto o pagamento é consultado e getEnvia() só fica true
 * depois que o Mercado Pago o aprova.
 */
public class QrcodePix extends javax.swing.JDialog {

    /**
     * Order panel whose frame owns this dialog; it also receives the scaled QR icon so the order
     * view can show the same code.
     */
    PainelThumbsPedido ptp;
    double total;
    boolean envia = false;
    /**
     * Id of the created payment, set only when qrmp succeeds; both the status watcher started on
     * open and the last look-up in cancelar query the payment by this id.
     */
    String paymentid;

    public QrcodePix(PainelThumbsPedido ptp, boolean modal) {
        super(ptp.pk, modal);
        this.ptp = ptp;
        initComponents();
    }

    private void initComponents() {

        jLabelTotal = new javax.swing.JLabel();
        jLabelQr = new javax.swing.JLabel();
        jTextCopia = new javax.swing.JTextField(30);
        jLabelMsg = new javax.swing.JLabel("Aguardando pagamento ...");
        jButtonCancelar = new javax.swing.JButton("Cancelar");

        // Closing from the window frame is routed through cancelar, so a payment made just before
        // closing is still checked once more.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("QR Code Pix");
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                // Runs when the dialog first appears, after qrmp has set paymentid; situacao
                // receives the payment objects that acompanha reports.
                PainelMercadoPago.acompanha(QrcodePix.this, paymentid, QrcodePix.this::situacao);
            }

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancelar();
            }
        });

        jLabelTotal.setFont(new java.awt.Font("Dialog", 1, 16));
        jLabelQr.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jTextCopia.setEditable(false);
        jLabelMsg.setForeground(new java.awt.Color(0, 153, 51));
        jButtonCancelar.addActionListener(evt -> cancelar());

        javax.swing.JPanel sul = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 5, 5));
        sul.add(new javax.swing.JLabel("Pix copia e cola:"));
        sul.add(jTextCopia);
        sul.add(jLabelMsg);
        javax.swing.JPanel botoes = new javax.swing.JPanel();
        botoes.add(jButtonCancelar);
        sul.add(botoes);

        getContentPane().setLayout(new java.awt.BorderLayout(5, 10));
        getContentPane().add(jLabelTotal, java.awt.BorderLayout.NORTH);
        getContentPane().add(jLabelQr, java.awt.BorderLayout.CENTER);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));

        setSize(420, 520);
        setLocationRelativeTo(null);
    }

    /**
     * Cria o pagamento Pix do total; true quando o QR Code foi feito.
     */
    public boolean qrmp(double total) {
        // Rounds to cents so the label, the payment request and aprovado all use the same amount,
        // e.g. 19.999 becomes 1999.9, rounded to 2000, then 20.0.
        this.total = Math.round(total * 100) / 100.0;
        jLabelTotal.setText("Total a pagar: R$ " + String.format("%,.2f", this.total));
        JSONObject pagamento = PainelMercadoPago.pagamento(this.total);
        pagamento.put("payment_method_id", "pix");
        // Every non-digit is stripped, so "111.222.333-44" becomes "11122233344"; a missing
        // property, or one with no digits, leaves the payer without identification.
        String cpf = System.getProperty("CPF", "").replaceAll("\\D", "");
        if (!cpf.isEmpty()) {
            JSONObject identificacao = new JSONObject();
            identificacao.put("type", "CPF");
            identificacao.put("number", cpf);
            // Relies on the base payment from PainelMercadoPago already carrying a payer object to
            // attach the identification to.
            pagamento.getJSONObject("payer").put("identification", identificacao);
        }
        JSONObject pg = PainelMercadoPago.mercadoPago("payments", pagamento);
        JSONObject dados = null;
        // A null reply, or one without point_of_interaction, leaves dados null, and the code falls
        // through to the error message below.
        if (pg != null && pg.getJSONObject("point_of_interaction") != null) {
            dados = pg.getJSONObject("point_of_interaction").getJSONObject("transaction_data");
        }
        ImageIcon qr = null;
        if (dados != null && dados.getString("qr_code_base64") != null) {
            qr = new ImageIcon(Base64.getDecoder().decode(dados.getString("qr_code_base64")));
        }
        // Bytes that do not form an image give an icon with no positive width, so a bad payload is
        // caught here just like a missing one.
        if (qr == null || qr.getIconWidth() <= 0) {
            JOptionPane.showMessageDialog(null, "Não foi possível gerar o QR Code Pix.\nEscolha outra forma de pagamento.");
            return false;
        }
        // Scaled to 240 px square once, and that same icon is shown here and handed to the order
        // panel.
        qr = new ImageIcon(qr.getImage().getScaledInstance(240, 240, java.awt.Image.SCALE_SMOOTH));
        // paymentid is stored only on this success path, after every check above has passed.
        paymentid = pg.getString("id");
        jLabelQr.setIcon(qr);
        jTextCopia.setText(dados.getString("qr_code"));
        ptp.setQrCode(qr);
        return true;
    }

    public boolean getEnvia() {
        return envia;
    }

    private void situacao(JSONObject pg) {
        // Only the exact status "approved" sends the order on; any other status the watcher
        // reports leaves the dialog open with a red notice and turns the button into Fechar.
        if ("approved".equals(pg.getString("status"))) {
            // aprovado gets the rounded total. envia is set before dispose, so the caller sees
            // true as soon as the dialog is gone.
            PainelMercadoPago.aprovado(pg, "pix", total, "QR Code Pix");
            envia = true;
            dispose();
        } else {
            jLabelMsg.setForeground(java.awt.Color.red);
            jLabelMsg.setText("Pix não aprovado (" + pg.getString("status") + "). Feche e gere outro QR Code.");
            jButtonCancelar.setText("Fechar");
        }
    }

    /**
     * Fechar consulta uma última vez, para não perder um Pix pago nesse meio tempo.
     */
    private void cancelar() {
        // A last look-up of this payment: an approved reply goes through situacao exactly like the
        // watcher's callback, while a null reply or any other status just closes with envia still
        // false.
        JSONObject pg = PainelMercadoPago.mercadoPago("payments/" + paymentid, null);
        if (pg != null && "approved".equals(pg.getString("status"))) {
            situacao(pg);
            return;
        }
        dispose();
    }

    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JLabel jLabelMsg;
    private javax.swing.JLabel jLabelQr;
    private javax.swing.JLabel jLabelTotal;
    private javax.swing.JTextField jTextCopia;
}
