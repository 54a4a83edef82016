/*
 * Stand-in for the Correios REST API (api.correios.com.br): the token for a posting card
 * (Basic auth with the settings usc/cac, card number cpc) and the national price and delivery-time
 * batches. Price and days are computed from the request: a base by product, the billed weight
 * (real or cubic, per kg) and the distance between the two postcodes' 2-digit prefixes.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Price and delivery-time batches only succeed with a Bearer token that the token call issued in
 * the same run, because lote finds the contract through the shared tokens map and checks each
 * item's nuContrato against it.
 */
public class Correios {

    /** Product code → {base R$, R$ per kg, R$ per prefix step, base days, prefix steps per extra day}. */
    static final Map<String, double[]> TABELA = Map.of(
            "03220", new double[]{20.0, 8.0, 0.5, 1, 10},   // Sedex
            "03298", new double[]{15.0, 4.0, 0.25, 3, 5});  // PAC

    private static final ZoneId BRASILIA = ZoneId.of("America/Sao_Paulo");
    /** token → contract number of the card it was issued for */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void registra(HttpsServer server) {
        server.createContext("/token/v1/autentica/cartaopostagem", Correios::token);
        server.createContext("/preco/v1/nacional", ex -> lote(ex, "parametrosProduto", true));
        server.createContext("/prazo/v1/nacional", ex -> lote(ex, "parametrosPrazo", false));
    }

    private static void token(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            erro(ex, 405, "Método não permitido");
            return;
        }
        String usuario = System.getProperty("usc", ""), senha = System.getProperty("cac", "");
        String esperado = "Basic " + Base64.getEncoder().encodeToString((usuario + ":" + senha).getBytes(StandardCharsets.UTF_8));
        if (usuario.isEmpty() || !esperado.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            erro(ex, 401, "Usuário ou código de acesso inválido");
            return;
        }
        JSONObject pedido = JSON.parseObject(Host.corpo(ex));
        String cartao = pedido == null ? null : pedido.getString("numero");
        if (cartao == null || !cartao.equals(System.getProperty("cpc"))) {
            erro(ex, 400, "Cartão de postagem não encontrado");
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String contrato = "99120" + cartao.substring(Math.max(0, cartao.length() - 5));
        tokens.put(token, contrato);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
        LocalDateTime agora = LocalDateTime.now(BRASILIA);
        JSONObject cp = new JSONObject(new LinkedHashMap<>());
        cp.put("numero", cartao);
        cp.put("contrato", contrato);
        cp.put("dr", 10 + Integer.parseInt(contrato.substring(contrato.length() - 1)));
        cp.put("api", new int[]{34, 35, 36, 37});
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("ambiente", "PRODUCAO");
        r.put("id", usuario);
        r.put("perfil", "PJ");
        r.put("cartaoPostagem", cp);
        r.put("emissao", f.format(agora));
        r.put("expiraEm", f.format(agora.plusHours(24)));
        r.put("zoneOffset", "-03:00");
        r.put("token", token);
        Host.json(ex, 201, r);
    }

    /** One price or delivery-time batch: 200 when every item was answered, 206 when some carry txErro. */
    private static void lote(HttpExchange ex, String lista, boolean preco) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // The token is looked up with no expiry check. Entries in tokens are never removed, so a
        // token keeps working after the expiraEm it was issued with, unlike the real API, whose
        // tokens expire.
        String contrato = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (contrato == null) {
            erro(ex, 403, "Token inválido ou expirado");
            return;
        }
        JSONObject pedido = JSON.parseObject(Host.corpo(ex));
        JSONArray itens = pedido == null ? null : pedido.getJSONArray(lista);
        if (itens == null || itens.isEmpty()) {
            erro(ex, 400, "Lote sem " + lista);
            return;
        }
        JSONArray resposta = new JSONArray();
        boolean parcial = false;
        for (int i = 0; i < itens.size(); i++) {
            JSONObject p = itens.getJSONObject(i);
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("coProduto", p.getString("coProduto"));
            r.put("nuRequisicao", p.getString("nuRequisicao"));
            String falta = validaItem(p, preco, contrato);
            if (falta != null) {
                r.put("txErro", falta);
                parcial = true;
            } else {
                double[] t = TABELA.get(p.getString("coProduto"));
                int passos = Math.abs(prefixo(p.getString("cepOrigem")) - prefixo(p.getString("cepDestino")));
                if (preco) {
                    double cm3 = numero(p.getString("comprimento")) * numero(p.getString("largura")) * numero(p.getString("altura"));
                    double kg = Math.max(numero(p.getString("psObjeto")) / 1000, cm3 / 6000);
                    double kgCobrado = Math.max(1, Math.ceil(kg));
                    // The price is a formula, not the carrier's tariff tables. For example, Sedex
                    // with 1500 g in a 20×15×10 box, from prefix 01 to 30: kg = max(1.5,
                    // 3000/6000) = 1.5, which bills as 2. Then 20 + 8·2 + 0.5·29 = 50.50, sent as
                    // "50,50" with psCobrado "2000".
                    double valor = Math.round((t[0] + t[1] * kgCobrado + t[2] * passos) * 100) / 100.0;
                    r.put("psCobrado", String.valueOf((int) kgCobrado * 1000));
                    r.put("pcFinal", String.format(Locale.ROOT, "%.2f", valor).replace('.', ','));
                } else {
                    r.put("prazoEntrega", (int) t[3] + passos / (int) t[4]);
                    r.put("entregaDomiciliar", "S");
                    r.put("entregaSabado", "N");
                }
            }
            resposta.add(r);
        }
        Host.json(ex, parcial ? 206 : 200, resposta);
    }

    private static String validaItem(JSONObject p, boolean preco, String contrato) {
        if (!TABELA.containsKey(p.getString("coProduto"))) {
            return "Produto " + p.getString("coProduto") + " não disponível para o contrato";
        }
        if (prefixo(p.getString("cepOrigem")) < 0) {
            return "CEP de origem inválido";
        }
        if (prefixo(p.getString("cepDestino")) < 0) {
            return "CEP de destino inválido";
        }
        if (preco) {
            if (!contrato.equals(p.getString("nuContrato"))) {
                return "Contrato " + p.getString("nuContrato") + " não pertence ao cartão do token";
            }
            for (String campo : new String[]{"psObjeto", "comprimento", "largura", "altura"}) {
                if (!(numero(p.getString(campo)) > 0)) {
                    return "Informe " + campo;
                }
            }
        }
        return null;
    }

    /** First two digits of an 8-digit postcode, -1 when it is not one. */
    static int prefixo(String cep) {
        String d = cep == null ? "" : cep.replaceAll("[-.\\s]", "");
        return d.matches("\\d{8}") ? Integer.parseInt(d.substring(0, 2)) : -1;
    }

    private static double numero(String texto) {
        try {
            return Double.parseDouble(texto.replace(',', '.'));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static void erro(HttpExchange ex, int status, String msg) throws IOException {
        JSONObject r = new JSONObject();
        r.put("msgs", new String[]{msg});
        Host.json(ex, status, r);
    }
}
