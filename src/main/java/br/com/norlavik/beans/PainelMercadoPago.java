/*
 * Collects credit card data in a dialog, exchanges it for a Mercado Pago card token, then posts a
 * payment that carries the token and acts on the status that comes back. pagar validates the
 * fields and builds both requests, mercadoPago performs each HTTP call, and situacao routes the
 * answer to approval, waiting or rejection. A pending payment is polled by acompanha on a daemon
 * thread, which hands the final answer back to situacao on the Swing thread. The idempotency key
 * and payment id persist across attempts in fields, and setInfo has to run before Pagar or the
 * amount sent is zero.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Pagamento com cartão de crédito no Mercado Pago (token do cartão e pagamento com o token
 * "basicAuthPassword", como CancelaMercadoPago). getEnvia() só é true depois que o Mercado Pago
 * aprova; um pagamento em análise é consultado enquanto o diálogo está aberto. Aprovado, grava as
 * propriedades que FinalizaPedido, HttpClientPs001M2 e CancelaMercadoPago leem.
 */
public class PainelMercadoPago extends javax.swing.JDialog {

    /**
     * Base for every request; callers pass only the path after it, such as "card_tokens",
     * "payments" or "payments/" plus an id.
     */
    static final String API_URL = "https://api.mercadopago.com/v1/";

    PainelThumbsPedido ptp;
    String tipo;
    double total;
    /**
     * Set true only in the approved branch of situacao, right before the dialog is disposed.
     */
    boolean envia = false;
    /**
     * Id of a payment still under analysis; non-null means a polling thread was started and
     * cancelar must check it before closing.
     */
    String paymentid;
    /**
     * Idempotency key for the payment POST, kept across retries after a failed send so a resend
     * reuses it; it is cleared when a payment is rejected, so a new attempt gets a new key.
     */
    String chave;

    public PainelMercadoPago(PainelThumbsPedido ptp, boolean modal, String tipo) {
        super(ptp.pk, modal);
        this.ptp = ptp;
        this.tipo = tipo;
        initComponents();
    }

    private void initComponents() {

        jLabelTotal = new javax.swing.JLabel();
        jTextNumero = new javax.swing.JTextField(19);
        jTextNome = new javax.swing.JTextField(19);
        try {
            jTextValidade = new javax.swing.JFormattedTextField(new javax.swing.text.MaskFormatter("##/##"));
        } catch (java.text.ParseException ex) {
            jTextValidade = new javax.swing.JFormattedTextField();
        }
        jTextCvv = new javax.swing.JPasswordField(4);
        jTextCpf = new javax.swing.JTextField(14);
        jLabelMsg = new javax.swing.JLabel(" ");
        jButtonPagar = new javax.swing.JButton("Pagar");
        jButtonCancelar = new javax.swing.JButton("Cancelar");

        // Closing the window does nothing by itself, so every close goes through cancelar and its
        // last status check.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("MercadoPago - Cartão de Crédito");
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancelar();
            }
        });

        jLabelTotal.setFont(new java.awt.Font("Dialog", 1, 16));
        // Prefers the CPF property and falls back to CNPJ when CPF is absent or empty.
        String doc = System.getProperty("CPF", "");
        jTextCpf.setText(doc.isEmpty() ? System.getProperty("CNPJ", "") : doc);
        jButtonPagar.addActionListener(evt -> pagar());
        jButtonCancelar.addActionListener(evt -> cancelar());

        javax.swing.JPanel campos = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 5, 5));
        campos.add(new javax.swing.JLabel("Número do cartão"));
        campos.add(jTextNumero);
        campos.add(new javax.swing.JLabel("Nome impresso no cartão"));
        campos.add(jTextNome);
        campos.add(new javax.swing.JLabel("Validade (MM/AA)"));
        campos.add(jTextValidade);
        campos.add(new javax.swing.JLabel("Código de segurança"));
        campos.add(jTextCvv);
        campos.add(new javax.swing.JLabel("CPF/CNPJ do titular"));
        campos.add(jTextCpf);

        javax.swing.JPanel sul = new javax.swing.JPanel(new java.awt.BorderLayout());
        javax.swing.JPanel botoes = new javax.swing.JPanel();
        botoes.add(jButtonPagar);
        botoes.add(jButtonCancelar);
        sul.add(jLabelMsg, java.awt.BorderLayout.NORTH);
        sul.add(botoes, java.awt.BorderLayout.SOUTH);

        getContentPane().setLayout(new java.awt.BorderLayout(5, 10));
        getContentPane().add(jLabelTotal, java.awt.BorderLayout.NORTH);
        getContentPane().add(campos, java.awt.BorderLayout.CENTER);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));

        setSize(480, 330);
        setLocationRelativeTo(null);
    }

    public void setInfo(double total) {
        // Rounds to cents before display and sending, e.g. 19.999 becomes 2000 cents and then
        // 20.0.
        this.total = Math.round(total * 100) / 100.0;
        jLabelTotal.setText("Total a pagar: R$ " + String.format("%,.2f", this.total));
    }

    public boolean getEnvia() {
        return envia;
    }

    private void pagar() {
        // Non-digits are stripped, so "4111 1111-1111 1111" reaches the checks as 16 digits.
        String numero = jTextNumero.getText().replaceAll("\\D", "");
        String validade = jTextValidade.getText().replaceAll("\\D", "");
        String cvv = new String(jTextCvv.getPassword()).trim();
        String doc = jTextCpf.getText().replaceAll("\\D", "");
        // Computed before the length check so one message covers both a bad length and an
        // unaccepted brand.
        String bandeira = bandeira(numero);
        if (numero.length() < 13 || numero.length() > 19 || bandeira == null) {
            mensagem("Número do cartão inválido ou bandeira não aceita.", true);
            return;
        }
        // Validade must give exactly four digits (MMAA), the code three or four digits, and the
        // document at least eleven digits.
        if (jTextNome.getText().trim().isEmpty() || validade.length() != 4 || !cvv.matches("\\d{3,4}") || doc.length() < 11) {
            mensagem("Preencha nome, validade, código de segurança e CPF/CNPJ.", true);
            return;
        }
        mensagem("Enviando pagamento ...", false);
        jButtonPagar.setEnabled(false);

        JSONObject identificacao = new JSONObject();
        // Eleven digits are sent as CPF and any longer document as CNPJ.
        identificacao.put("type", doc.length() > 11 ? "CNPJ" : "CPF");
        identificacao.put("number", doc);
        JSONObject titular = new JSONObject();
        titular.put("name", jTextNome.getText().trim());
        titular.put("identification", identificacao);
        JSONObject cartao = new JSONObject();
        cartao.put("card_number", numero);
        // With validade "1227", the month is 12 and the year 2000 + 27 = 2027.
        cartao.put("expiration_month", Integer.parseInt(validade.substring(0, 2)));
        cartao.put("expiration_year", 2000 + Integer.parseInt(validade.substring(2)));
        cartao.put("security_code", cvv);
        cartao.put("cardholder", titular);
        // The two-argument overload gives the token request a fresh idempotency key on each click.
        JSONObject token = mercadoPago("card_tokens", cartao);
        if (token == null) {
            mensagem("Cartão não aceito pelo Mercado Pago. Confira os dados.", true);
            jButtonPagar.setEnabled(true);
            return;
        }

        // Amount, description and payer come from the shared builder; the card-specific fields and
        // the holder's document are added to it here.
        JSONObject pagamento = pagamento(total);
        pagamento.put("token", token.getString("id"));
        pagamento.put("installments", 1);
        pagamento.put("payment_method_id", bandeira);
        pagamento.getJSONObject("payer").put("identification", identificacao);
        if (chave == null) {
            chave = UUID.randomUUID().toString();
        }
        // If this send fails, chave stays set, so pressing Pagar again resends with the same key.
        JSONObject pg = mercadoPago("payments", pagamento, chave);
        if (pg == null) {
            mensagem("Não foi possível enviar o pagamento. Tente novamente.", true);
            jButtonPagar.setEnabled(true);
            return;
        }
        // guarda só o final do número, para o estorno (CancelaMercadoPago limpa estas)
        System.setProperty("CardNumber", "**** " + numero.substring(numero.length() - 4));
        System.setProperty("Usuario", jTextNome.getText().trim());
        System.setProperty("Validade", jTextValidade.getText());
        // The Pagar button stays disabled unless situacao reaches the rejection branch.
        situacao(pg);
    }

    private void situacao(JSONObject pg) {
        // Called both directly after the POST and from the polling thread's callback, so it must
        // handle any later status for the same payment.
        String status = pg.getString("status");
        if ("approved".equals(status)) {
            aprovado(pg, tipo, total, "MercadoPago-Cartão de Crédito");
            envia = true;
            dispose();
        } else if (aguardando(status)) {
            // pagamento criado: não se troca mais a forma de pagamento
            ptp.setCartao();
            ptp.revalidate();
            ptp.repaint();
            mensagem("Pagamento em análise no Mercado Pago. Aguarde ...", false);
            // The null check lets a single polling thread start per payment, even though situacao
            // runs again for later answers.
            if (paymentid == null) {
                paymentid = pg.getString("id");
                acompanha(this, paymentid, this::situacao);
            }
        } else {
            // Uses status_detail when present and falls back to the plain status when it is null.
            mensagem("Pagamento não aprovado (" + Objects.toString(pg.getString("status_detail"), status) + "). Confira os dados ou use outro cartão.", true);
            // Clearing both lets the next Pagar create a new payment with a new idempotency key
            // instead of repeating the rejected one.
            paymentid = null;
            chave = null;
            jButtonPagar.setEnabled(true);
        }
    }

    /**
     * Fechar com um pagamento em análise consulta uma última vez, para não perder um pagamento
     * aprovado nesse meio tempo.
     */
    private void cancelar() {
        if (paymentid != null) {
            // A GET (null body) on the pending payment; a failed call or any status other than
            // approved just closes the dialog.
            JSONObject pg = mercadoPago("payments/" + paymentid, null);
            if (pg != null && "approved".equals(pg.getString("status"))) {
                // situacao records the approval and disposes the dialog itself, so the dispose
                // below is skipped.
                situacao(pg);
                return;
            }
        }
        dispose();
    }

    private void mensagem(String texto, boolean erro) {
        // Red for errors, green for progress or waiting messages.
        jLabelMsg.setForeground(erro ? java.awt.Color.red : new java.awt.Color(0, 153, 51));
        // The html wrapper lets long messages wrap inside the label.
        jLabelMsg.setText("<html>" + texto + "</html>");
    }

    /**
     * payment_method_id do Mercado Pago pelo início do número; null quando não é aceita.
     */
    static String bandeira(String numero) {
        // Checked before the visa rule because several of these prefixes start with 4: "4011..."
        // returns elo, not visa.
        if (numero.matches("^(4011|4312|4389|4514|4576|5041|5066|5067|509|6277|6362|6363|650|6516|6550).*")) {
            return "elo";
        }
        if (numero.matches("^(606282|3841).*")) {
            return "hipercard";
        }
        if (numero.startsWith("4")) {
            return "visa";
        }
        // Matches the 51-55 and 22-27 ranges; a number starting with "3" that is not 34 or 37
        // falls through to null.
        if (numero.matches("^(5[1-5]|2[2-7]).*")) {
            return "master";
        }
        if (numero.matches("^3[47].*")) {
            return "amex";
        }
        return null;
    }

    static boolean aguardando(String status) {
        // The statuses treated as still open; pagar, situacao and acompanha all use this one list
        // to decide whether to keep waiting.
        return "pending".equals(status) || "in_process".equals(status) || "authorized".equals(status);
    }

    /**
     * Corpo comum do pagamento (cartão ou Pix): valor, descrição com a OS e o pagador.
     */
    static JSONObject pagamento(double total) {
        JSONObject pagador = new JSONObject();
        // The email has no default, so a missing EMAIL property puts a null value in the payer.
        pagador.put("email", System.getProperty("EMAIL"));
        pagador.put("first_name", System.getProperty("NOME", ""));
        pagador.put("last_name", System.getProperty("SOBRE", ""));
        JSONObject pagamento = new JSONObject();
        pagamento.put("transaction_amount", total);
        // Both the description and external_reference carry the same OS number, empty when the
        // property is unset.
        pagamento.put("description", "Pedido OS " + System.getProperty("_numero_os", ""));
        pagamento.put("external_reference", System.getProperty("_numero_os", ""));
        pagamento.put("payer", pagador);
        return pagamento;
    }

    /**
     * POST do corpo (ou GET sem corpo) na API do Mercado Pago; a resposta, ou null em erro.
     */
    static JSONObject mercadoPago(String caminho, JSONObject corpo) {
        // Each call through this overload gets a new random idempotency key.
        return mercadoPago(caminho, corpo, UUID.randomUUID().toString());
    }

    private static JSONObject mercadoPago(String caminho, JSONObject corpo, String chave) {
        HttpRequestBase req;
        // A null body selects GET, used for status queries; any body selects POST.
        if (corpo == null) {
            req = new HttpGet(API_URL + caminho);
        } else {
            HttpPost post = new HttpPost(API_URL + caminho);
            // The key is sent only on POSTs; GETs carry no idempotency header.
            post.setHeader("X-Idempotency-Key", chave);
            post.setEntity(new StringEntity(corpo.toJSONString(), ContentType.APPLICATION_JSON));
            req = post;
        }
        // The access token comes from the basicAuthPassword property, empty when it is unset.
        req.setHeader("Authorization", "Bearer " + System.getProperty("basicAuthPassword", ""));
        // A new client is created per call and both it and the response are closed by
        // try-with-resources.
        try (CloseableHttpClient httpClient = HttpClients.createDefault();
                CloseableHttpResponse response = httpClient.execute(req)) {
            // The body is read before the status check so it can be logged on failure.
            String json = EntityUtils.toString(response.getEntity());
            int statusCode = response.getStatusLine().getStatusCode();
            // Only 200 and 201 count as success; any other status is logged and ends in null.
            if (statusCode == 200 || statusCode == 201) {
                return JSONObject.parseObject(json);
            }
            System.err.println("Mercado Pago " + caminho + " " + statusCode + " " + json);
        } catch (IOException | RuntimeException ex) {
            System.err.println("Mercado Pago " + caminho + " " + ex);
        }
        return null;
    }

    /**
     * Consulta o pagamento a cada 3 s enquanto o diálogo estiver aberto; quando sai de "em
     * análise", entrega a resposta no thread do Swing.
     */
    static void acompanha(javax.swing.JDialog dialogo, String id, Consumer<JSONObject> fim) {
        // Each loop sleeps first, so the first query happens three seconds after the call.
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ex) {
                    // An interrupt ends polling quietly.
                    return;
                }
                // A disposed dialog ends the loop, which is how closing the dialog stops the
                // thread.
                if (!dialogo.isDisplayable()) {
                    return;
                }
                JSONObject pg = mercadoPago("payments/" + id, null);
                // A null answer (network or HTTP error) keeps polling; only a non-pending status
                // ends it.
                if (pg != null && !aguardando(pg.getString("status"))) {
                    SwingUtilities.invokeLater(() -> {
                        // Checked again on the Swing thread because the dialog may have closed
                        // between the query and this callback.
                        if (dialogo.isDisplayable()) {
                            fim.accept(pg);
                        }
                    });
                    return;
                }
            }
        });
        // Daemon, so a thread still sleeping does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Pagamento aprovado: forma de pagamento do pedido e os dados do estorno ("valor;id").
     */
    static void aprovado(JSONObject pg, String tipo, double total, String titulo) {
        String id = pg.getString("id");
        System.setProperty("paymentmethod_code", tipo);
        System.setProperty("paymentmethod_titulo", titulo);
        System.setProperty("_pago", tipo);
        System.setProperty("_paymentid", id);
        // Stored as total and id joined by ";", e.g. 150.0 and id 123 give "150.0;123".
        System.setProperty("cancelacc", total + ";" + id);
        System.setProperty("_vr_cartao", String.valueOf(total));
        System.setProperty("_status", Objects.toString(pg.getString("status"), ""));
        System.setProperty("_returnmessage", Objects.toString(pg.getString("status_detail"), ""));
        System.setProperty("_autorizacao", Objects.toString(pg.getString("authorization_code"), ""));
        System.setProperty("_bandeira", Objects.toString(pg.getString("payment_method_id"), ""));
        // The whole response is kept as JSON text next to the individual fields.
        System.setProperty("_responsebody", pg.toJSONString());
    }

    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonPagar;
    private javax.swing.JLabel jLabelMsg;
    private javax.swing.JLabel jLabelTotal;
    private javax.swing.JPasswordField jTextCvv;
    private javax.swing.JTextField jTextCpf;
    private javax.swing.JTextField jTextNome;
    private javax.swing.JTextField jTextNumero;
    private javax.swing.JFormattedTextField jTextValidade;
}
