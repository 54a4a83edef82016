/*
 * Stand-in for the Mercado Pago payments API (api.mercadopago.com/v1/payments): create a payment
 * (Pix with its BR Code and QR image, or card with a card token from /v1/card_tokens), read it,
 * refund it. A billing stand-in: every
 * payment stays "pending" (unpaid); no HTTP path approves one, only a test's own call to
 * MercadoPago.aprova(id). A refund is accepted only for an approved payment. The bearer token
 * must equal the setting "basicAuthPassword".
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

public class MercadoPago {

    /**
     * Payments live only in this process's memory and are lost when it stops, unlike the real
     * service, and ids simply count up from a fixed start within a run.
     */
    private static final Map<String, JSONObject> pagamentos = new ConcurrentHashMap<>();
    private static final AtomicLong numero = new AtomicLong(1320000001L);
    private static final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();

    public static void registra(HttpsServer server) {
        server.createContext("/v1/payments", MercadoPago::trata);
        server.createContext("/v1/card_tokens", MercadoPago::token);
    }

    /** Test-only: the payer pays. True when the payment was pending and is now approved. */
    public static boolean aprova(String id) {
        JSONObject p = pagamentos.get(id);
        if (p == null) {
            return false;
        }
        synchronized (p) {
            if (!"pending".equals(p.getString("status"))) {
                return false;
            }
            p.put("status", "approved");
            p.put("status_detail", "accredited");
            p.put("date_approved", agora());
            p.put("date_last_updated", agora());
        }
        return true;
    }

    private static void trata(HttpExchange ex) throws IOException {
        String token = System.getProperty("basicAuthPassword", "");
        if (token.isEmpty() || !("Bearer " + token).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            erro(ex, 401, "unauthorized", "invalid access token");
            return;
        }
        String[] partes = ex.getRequestURI().getPath().replaceAll("/+$", "").split("/");
        String metodo = ex.getRequestMethod();
        if (partes.length == 3 && metodo.equals("POST")) {
            cria(ex);
        } else if (partes.length == 4 && metodo.equals("GET")) {
            // A path such as /v1/payments/search is taken as a payment id here and gives 404,
            // while the real API answers it with a search; this stub has no search or listing.
            JSONObject p = pagamentos.get(partes[3]);
            if (p == null) {
                erro(ex, 404, "not_found", "Payment not found");
            } else {
                synchronized (p) {
                    Host.json(ex, 200, p);
                }
            }
        } else if (partes.length == 5 && partes[4].equals("refunds") && metodo.equals("POST")) {
            estorna(ex, partes[3]);
        } else {
            erro(ex, 404, "not_found", "resource not found");
        }
    }

    private static void cria(HttpExchange ex) throws IOException {
        JSONObject req;
        try {
            req = JSON.parseObject(Host.corpo(ex));
        } catch (RuntimeException e) {
            req = null;
        }
        BigDecimal valor = req == null ? null : req.getBigDecimal("transaction_amount");
        String meio = req == null ? null : req.getString("payment_method_id");
        JSONObject pagador = req == null ? null : req.getJSONObject("payer");
        if (valor == null || valor.signum() <= 0) {
            erro(ex, 400, "bad_request", "transaction_amount must be positive");
            return;
        }
        if (meio == null || meio.isEmpty()) {
            erro(ex, 400, "bad_request", "payment_method_id is required");
            return;
        }
        if (pagador == null || pagador.getString("email") == null || !pagador.getString("email").contains("@")) {
            erro(ex, 400, "bad_request", "payer.email must be a valid email");
            return;
        }
        valor = valor.setScale(2, RoundingMode.HALF_UP);
        String id = String.valueOf(numero.getAndIncrement());
        JSONObject p = new JSONObject();
        p.put("id", Long.parseLong(id));
        p.put("date_created", agora());
        p.put("date_approved", null);
        p.put("date_last_updated", agora());
        p.put("status", "pending");
        p.put("currency_id", "BRL");
        p.put("transaction_amount", valor);
        p.put("transaction_amount_refunded", BigDecimal.ZERO);
        p.put("description", req.getString("description"));
        p.put("external_reference", req.getString("external_reference"));
        p.put("payment_method_id", meio);
        p.put("payer", pagador);
        p.put("refunds", new JSONArray());
        if (meio.equals("pix")) {
            String codigo = brCode(valor, id);
            p.put("payment_type_id", "bank_transfer");
            p.put("status_detail", "pending_waiting_transfer");
            p.put("date_of_expiration", OffsetDateTime.now(ZoneOffset.ofHours(-3)).plusMinutes(30).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            JSONObject dados = new JSONObject();
            dados.put("qr_code", codigo);
            dados.put("qr_code_base64", imagem(codigo));
            dados.put("ticket_url", "https://www.mercadopago.com.br/payments/" + id + "/ticket");
            JSONObject ponto = new JSONObject();
            ponto.put("type", "PIX");
            ponto.put("transaction_data", dados);
            p.put("point_of_interaction", ponto);
        } else if (req.getString("token") == null || tokens.remove(req.getString("token")) == null) {
            erro(ex, 400, "bad_request", "Invalid card_token_id");
            return;
        } else {
            p.put("payment_type_id", "credit_card");
            // A card payment is never authorized with the card issuer here and stays pending with
            // this detail, where the real API settles a card payment's status when it is created.
            p.put("status_detail", "pending_contingency");
            p.put("installments", Math.max(1, req.getIntValue("installments")));
        }
        pagamentos.put(id, p);
        Host.json(ex, 201, p);
    }

    private static void estorna(HttpExchange ex, String id) throws IOException {
        JSONObject p = pagamentos.get(id);
        if (p == null) {
            erro(ex, 404, "not_found", "Payment not found");
            return;
        }
        String texto = Host.corpo(ex);
        JSONObject req = texto.isBlank() ? new JSONObject() : JSON.parseObject(texto);
        synchronized (p) {
            if (!"approved".equals(p.getString("status"))) {
                erro(ex, 400, "bad_request", "Payment status " + p.getString("status") + " can not be refunded");
                return;
            }
            BigDecimal resta = p.getBigDecimal("transaction_amount").subtract(p.getBigDecimal("transaction_amount_refunded"));
            BigDecimal valor = req.getBigDecimal("amount") == null ? resta : req.getBigDecimal("amount").setScale(2, RoundingMode.HALF_UP);
            if (valor.signum() <= 0 || valor.compareTo(resta) > 0) {
                erro(ex, 400, "bad_request", "Invalid refund amount: " + valor + " (refundable " + resta + ")");
                return;
            }
            JSONArray estornos = p.getJSONArray("refunds");
            JSONObject r = new JSONObject();
            // Refund ids here are built from the payment id and the refund count, e.g. payment
            // 1320000001's second refund gets 1320000001 × 100 + 1 + 1 = 132000000102, whereas the
            // real service issues its own ids.
            r.put("id", Long.parseLong(id) * 100 + estornos.size() + 1);
            r.put("payment_id", Long.parseLong(id));
            r.put("amount", valor);
            r.put("amount_refunded_to_payer", valor);
            r.put("status", "approved");
            r.put("refund_mode", "standard");
            r.put("date_created", agora());
            estornos.add(r);
            p.put("transaction_amount_refunded", p.getBigDecimal("transaction_amount_refunded").add(valor));
            if (valor.compareTo(resta) == 0) {
                p.put("status", "refunded");
                p.put("status_detail", "refunded");
            }
            p.put("date_last_updated", agora());
            Host.json(ex, 201, r);
        }
    }

    /**
     * Card token (used once by a payment): card number by the Luhn check, expiry not past,
     * security code of 3 or 4 digits.
     */
    private static void token(HttpExchange ex) throws IOException {
        String chave = System.getProperty("basicAuthPassword", "");
        if (chave.isEmpty() || !("Bearer " + chave).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            erro(ex, 401, "unauthorized", "invalid access token");
            return;
        }
        JSONObject req;
        try {
            req = JSON.parseObject(Host.corpo(ex));
        } catch (RuntimeException e) {
            req = new JSONObject();
        }
        String cartao = String.valueOf(req.getString("card_number"));
        int mes = req.getIntValue("expiration_month"), ano = req.getIntValue("expiration_year");
        OffsetDateTime hoje = OffsetDateTime.now(ZoneOffset.ofHours(-3));
        int soma = 0;
        for (int i = 0; i < cartao.length() && cartao.matches("\\d{13,19}"); i++) {
            int d = cartao.charAt(cartao.length() - 1 - i) - '0';
            soma += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        if (!cartao.matches("\\d{13,19}") || soma % 10 != 0) {
            erro(ex, 400, "bad_request", "invalid parameter card_number");
        } else if (mes < 1 || mes > 12 || ano * 12 + mes < hoje.getYear() * 12 + hoje.getMonthValue()) {
            erro(ex, 400, "bad_request", "invalid parameter expiration date");
        } else if (!String.valueOf(req.getString("security_code")).matches("\\d{3,4}")) {
            erro(ex, 400, "bad_request", "invalid parameter security_code");
        } else {
            JSONObject t = new JSONObject();
            t.put("id", java.util.UUID.randomUUID().toString().replace("-", ""));
            t.put("first_six_digits", cartao.substring(0, 6));
            t.put("last_four_digits", cartao.substring(cartao.length() - 4));
            t.put("expiration_month", mes);
            t.put("expiration_year", ano);
            t.put("cardholder", req.getJSONObject("cardholder"));
            t.put("status", "active");
            t.put("date_created", agora());
            tokens.put(t.getString("id"), t);
            Host.json(ex, 201, t);
        }
    }

    /** Pix "copia e cola" code (EMV BR Code) for the amount, with the payment id as txid. */
    static String brCode(BigDecimal valor, String txid) {
        // The receiver key, name and city are fixed for every payment here, whereas a real Pix
        // code from the service carries the collecting account's own data; only the amount and the
        // txid vary between codes.
        String conta = campo("00", "br.gov.bcb.pix") + campo("01", "recebedor@loja.example");
        String s = campo("00", "01") + campo("26", conta) + campo("52", "0000") + campo("53", "986")
                + campo("54", valor.toPlainString()) + campo("58", "BR") + campo("59", "LOJA FOTO")
                + campo("60", "BELO HORIZONTE") + campo("62", campo("05", txid)) + "6304";
        int crc = 0xFFFF;
        for (byte b : s.getBytes(StandardCharsets.US_ASCII)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return s + String.format("%04X", crc & 0xFFFF);
    }

    private static String campo(String id, String valor) {
        return id + String.format("%02d", valor.length()) + valor;
    }

    /** A small QR-like PNG (not a readable QR): modules from the code's bytes and three corner marks. */
    static String imagem(String codigo) throws IOException {
        int n = 29, m = 5;
        BufferedImage img = new BufferedImage((n + 4) * m, (n + 4) * m, BufferedImage.TYPE_BYTE_BINARY);
        byte[] b = codigo.getBytes(StandardCharsets.US_ASCII);
        for (int y = 0; y < n + 4; y++) {
            for (int x = 0; x < n + 4; x++) {
                int cx = x - 2, cy = y - 2;
                boolean preto;
                if (cx < 0 || cy < 0 || cx >= n || cy >= n) {
                    preto = false;
                } else if ((cx < 7 || cx >= n - 7) && cy < 7 || cx < 7 && cy >= n - 7) {
                    int lx = cx < 7 ? cx : cx - (n - 7), ly = cy < 7 ? cy : cy - (n - 7);
                    int borda = Math.min(Math.min(lx, ly), Math.min(6 - lx, 6 - ly));
                    preto = borda != 1;
                } else {
                    int k = cy * n + cx;
                    preto = ((b[k % b.length] >> (k % 7)) & 1) == 1;
                }
                int cor = preto ? 0x000000 : 0xFFFFFF;
                for (int i = 0; i < m; i++) {
                    for (int j = 0; j < m; j++) {
                        img.setRGB(x * m + i, y * m + j, cor);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String agora() {
        return OffsetDateTime.now(ZoneOffset.ofHours(-3)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    private static void erro(HttpExchange ex, int status, String erro, String msg) throws IOException {
        JSONObject r = new JSONObject();
        r.put("message", msg);
        r.put("error", erro);
        r.put("status", status);
        r.put("cause", new Object[0]);
        Host.json(ex, status, r);
    }
}
