/*
 * Stand-in for the shop's servers: its REST API in Magento 2's paths and shapes (/rest/[store/]V1/:
 * customer and admin tokens, customers/me, customers/{id}, carts/mine and its items, shipping
 * estimate and information, payment information placing the order, products/{sku}, orders/{id}
 * with comments and items) and its order service (/registeros/Cria/RegisterOs/,
 * /updateos/Update/UpdateOs/). State in memory: customers, admin users, store views, delivery
 * and payment methods from stubs/loja.json; one product per SKU of the SKU table the file server
 * gives (Tabela/.indice_sku-m2, priced by .indice_price-m2), each with one custom option, the OS
 * number. Admins log in with the password of the setting "photokiosk".
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request runs under the class lock in atende and is routed by matching method and path text
 * in rest against the shared maps. A buyer's flow is customer token, then POST carts/mine, then
 * items, then shipping-information, then payment-information, which turns the cart into an order
 * and removes the cart.
 */
public class Loja {

    static JSONObject semente;
    static final Map<Long, JSONObject> clientes = new LinkedHashMap<>();
    static final Map<Long, String> senhas = new HashMap<>();
    /**
     * Tokens here never expire and are never removed. In Magento, customer and admin tokens expire
     * after their configured lifetime.
     */
    static final Map<String, String[]> tokens = new HashMap<>();          // token -> {"cliente", id} / {"admin", user}
    static final Map<String, JSONObject> produtos = new LinkedHashMap<>();
    static final Map<Long, JSONObject> carrinhos = new HashMap<>();       // customer id -> active cart
    static final Map<Long, JSONObject> pedidos = new LinkedHashMap<>();
    static final Map<String, JSONObject> oss = new LinkedHashMap<>();
    static long ultimoCarrinho, ultimoItem, ultimoPedido, ultimoEndereco, ultimaOs;

    static final String SEM_ROTA = "A requisição não corresponde a nenhuma rota.";

    public static void registra(HttpsServer server) throws IOException {
        carrega();
        server.createContext("/rest/", ex -> atende(ex, Loja::rest));
        server.createContext("/registeros/Cria/RegisterOs/", ex -> atende(ex, Loja::criaOs));
        server.createContext("/updateos/Update/UpdateOs/", ex -> atende(ex, Loja::atualizaOs));
    }

    interface Rota {
        void trata(HttpExchange ex) throws IOException;
    }

    static void atende(HttpExchange ex, Rota rota) throws IOException {
        try {
            synchronized (Loja.class) {
                rota.trata(ex);
            }
        } catch (RuntimeException e) {
            Host.json(ex, 400, erro("Requisição inválida: " + e.getMessage()));
        }
    }

    static synchronized void carrega() throws IOException {
        semente = JSON.parseObject(Files.readString(new File(Host.dir(), "loja.json").toPath()));
        clientes.clear(); senhas.clear(); tokens.clear(); produtos.clear(); carrinhos.clear(); pedidos.clear(); oss.clear();
        ultimoCarrinho = 0; ultimoItem = 0; ultimoPedido = 0; ultimoEndereco = 0;
        ultimaOs = semente.getLongValue("primeira_os") - 1;
        for (Object o : semente.getJSONArray("clientes")) {
            JSONObject c = JSON.parseObject(JSON.toJSONString(o));
            senhas.put(c.getLong("id"), (String) c.remove("senha"));
            c.put("created_at", agora());
            c.put("updated_at", agora());
            c.put("created_in", "Default Store View");
            c.put("disable_auto_group_change", 0);
            enderecos(c, c.getJSONArray("addresses"));
            clientes.put(c.getLong("id"), c);
        }
        Map<String, String> skus = tabela("Tabela/.indice_sku-m2");
        Map<String, String> precos = tabela("Tabela/.indice_price-m2");
        long id = 0;
        for (Map.Entry<String, String> e : skus.entrySet()) {
            String sku = e.getValue();
            if (produtos.containsKey(sku)) {
                continue;
            }
            id++;
            JSONObject opcao = new JSONObject(new LinkedHashMap<>());
            opcao.put("product_sku", sku);
            opcao.put("option_id", id);
            opcao.put("title", "Número da OS");
            opcao.put("type", "field");
            opcao.put("sort_order", 1);
            opcao.put("is_require", true);
            opcao.put("price", 0);
            opcao.put("price_type", "fixed");
            opcao.put("max_characters", 0);
            opcao.put("image_size_x", 0);
            opcao.put("image_size_y", 0);
            JSONObject p = new JSONObject(new LinkedHashMap<>());
            p.put("id", id);
            p.put("sku", sku);
            p.put("name", "Serviço " + e.getKey());
            p.put("attribute_set_id", 4);
            p.put("price", Double.parseDouble(precos.getOrDefault(e.getKey(), "0")));
            p.put("status", 1);
            p.put("visibility", 1);
            p.put("type_id", "simple");
            p.put("options", new JSONArray(List.of(opcao)));
            produtos.put(sku, p);
        }
    }

    /** A table of the file server in the kiosk's "key = value" format. */
    static Map<String, String> tabela(String nome) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        File f = new File(Host.dir(), "arquivos/photokiosk_ws/" + nome);
        for (String linha : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            int i = linha.lastIndexOf(" = ");
            if (i > 0) {
                m.put(linha.substring(0, i), linha.substring(i + 3).trim());
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- REST API

    static void rest(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/rest/".length()).split("/");
        int i = 0;
        if (p.length > 0 && !p[0].equals("V1")) {
            if (!semente.getJSONArray("lojas").contains(p[0])) {
                Host.json(ex, 400, erro("A loja solicitada não foi encontrada. Verifique a loja e tente novamente."));
                return;
            }
            i = 1;
        }
        if (p.length <= i || !p[i].equals("V1")) {
            Host.json(ex, 404, erro(SEM_ROTA));
            return;
        }
        String rota = ex.getRequestMethod() + " " + String.join("/", java.util.Arrays.copyOfRange(p, i + 1, p.length));
        String corpo = Host.corpo(ex);
        JSONObject req = corpo.isBlank() ? new JSONObject() : JSON.parseObject(corpo);
        Matcher m;
        if (rota.equals("POST integration/customer/token")) {
            tokenCliente(ex, req);
        } else if (rota.equals("POST integration/admin/token")) {
            tokenAdmin(ex, req);
        } else if (rota.equals("GET customers/me")) {
            JSONObject c = cliente(ex);
            if (c != null) {
                Host.json(ex, 200, c);
            }
        } else if ((m = casa("(GET|PUT) customers/(\\d+)", rota)) != null) {
            if (admin(ex, "Magento_Customer::manage")) {
                JSONObject c = clientes.get(Long.parseLong(m.group(2)));
                if (c == null) {
                    Host.json(ex, 404, erro("Nenhuma entidade encontrada com customerId = " + m.group(2)));
                } else if (m.group(1).equals("GET")) {
                    Host.json(ex, 200, c);
                } else {
                    atualizaCliente(ex, c, req.getJSONObject("customer"));
                }
            }
        } else if (rota.startsWith("POST carts/mine") || rota.startsWith("GET carts/mine") || rota.startsWith("DELETE carts/mine")) {
            carrinho(ex, rota, req, i == 1 ? p[0] : "default");
        } else if ((m = casa("GET products/(.+)", rota)) != null) {
            if (admin(ex, "Magento_Catalog::products")) {
                JSONObject prod = produtos.get(m.group(1));
                if (prod == null) {
                    Host.json(ex, 404, erro("O produto que foi solicitado não existe. Verifique o produto e tente novamente."));
                } else {
                    Host.json(ex, 200, prod);
                }
            }
        } else if (rota.startsWith("GET orders/") || rota.startsWith("POST orders/")) {
            if (admin(ex, "Magento_Sales::actions_view")) {
                pedido(ex, rota, req);
            }
        } else {
            Host.json(ex, 404, erro(SEM_ROTA));
        }
    }

    static void tokenCliente(HttpExchange ex, JSONObject req) throws IOException {
        String email = req.getString("username");
        for (JSONObject c : clientes.values()) {
            long id = c.getLongValue("id");
            if (c.getString("email").equalsIgnoreCase(String.valueOf(email)) && senhas.get(id).equals(req.getString("password"))) {
                Host.json(ex, 200, novoToken("cliente", String.valueOf(id)));
                return;
            }
        }
        Host.json(ex, 401, erro("O login da conta estava incorreto ou sua conta está desativada temporariamente. Aguarde e tente novamente mais tarde."));
    }

    /**
     * Every user in the seed's admins list logs in with the same password, the one from the
     * setting. In Magento, each admin user has a password of their own.
     */
    static void tokenAdmin(HttpExchange ex, JSONObject req) throws IOException {
        String senha = System.getProperty("photokiosk");
        if (semente.getJSONArray("admins").contains(req.getString("username")) && senha != null && !senha.isEmpty()
                && senha.equals(req.getString("password"))) {
            Host.json(ex, 200, novoToken("admin", req.getString("username")));
        } else {
            Host.json(ex, 401, erro("O login da conta estava incorreto ou sua conta está desativada temporariamente. Aguarde e tente novamente mais tarde."));
        }
    }

    static String novoToken(String tipo, String quem) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, new String[] {tipo, quem});
        return t;
    }

    static String[] portador(HttpExchange ex) {
        String a = ex.getRequestHeaders().getFirst("Authorization");
        return a != null && a.startsWith("Bearer ") ? tokens.get(a.substring(7).trim()) : null;
    }

    /** The customer of the bearer token, or null after a 401. */
    static JSONObject cliente(HttpExchange ex) throws IOException {
        String[] q = portador(ex);
        if (q == null || !q[0].equals("cliente")) {
            Host.json(ex, 401, erro("O consumidor não está autorizado a acessar self"));
            return null;
        }
        return clientes.get(Long.parseLong(q[1]));
    }

    /**
     * Only the token's type is checked. recurso just fills in the message, so any admin token
     * reaches every admin route, unlike Magento, which checks the resource against the admin's
     * role.
     */
    static boolean admin(HttpExchange ex, String recurso) throws IOException {
        String[] q = portador(ex);
        if (q == null || !q[0].equals("admin")) {
            Host.json(ex, 401, erro("O consumidor não está autorizado a acessar " + recurso));
            return false;
        }
        return true;
    }

    static void atualizaCliente(HttpExchange ex, JSONObject c, JSONObject novo) throws IOException {
        if (novo == null) {
            Host.json(ex, 400, erro("\"customer\" é um valor obrigatório."));
            return;
        }
        for (String campo : new String[] {"firstname", "lastname", "email"}) {
            if (novo.containsKey(campo) && (novo.getString(campo) == null || novo.getString(campo).isBlank())) {
                Host.json(ex, 400, erro("\"" + campo + "\" é um valor obrigatório."));
                return;
            }
        }
        String email = novo.getString("email");
        for (JSONObject outro : clientes.values()) {
            if (outro != c && email != null && outro.getString("email").equalsIgnoreCase(email)) {
                Host.json(ex, 400, erro("Um cliente com o mesmo endereço de e-mail já existe em um site associado."));
                return;
            }
        }
        for (String campo : novo.keySet()) {
            if (!campo.equals("id") && !campo.equals("addresses") && !campo.equals("custom_attributes")) {
                c.put(campo, novo.get(campo));
            }
        }
        JSONArray atributos = novo.getJSONArray("custom_attributes");
        if (atributos != null) {
            JSONArray atuais = c.getJSONArray("custom_attributes");
            for (Object o : atributos) {
                JSONObject a = (JSONObject) o;
                atuais.removeIf(x -> ((JSONObject) x).getString("attribute_code").equals(a.getString("attribute_code")));
                atuais.add(a);
            }
        }
        if (novo.getJSONArray("addresses") != null) {
            enderecos(c, novo.getJSONArray("addresses"));
        }
        c.put("updated_at", agora());
        Host.json(ex, 200, c);
    }

    /** A customer's addresses in the shop's shape: ids, region object from region_id, defaults. */
    static void enderecos(JSONObject c, JSONArray lista) {
        JSONArray novos = new JSONArray();
        for (Object o : lista) {
            JSONObject a = JSON.parseObject(JSON.toJSONString(o));
            long id = a.getLongValue("id");
            if (id == 0 || id > ultimoEndereco) {
                id = ++ultimoEndereco;
            }
            a.put("id", id);
            a.put("customer_id", c.getLong("id"));
            Object reg = a.get("region");
            String regiaoId = a.getString("region_id");
            if (regiaoId == null && reg instanceof JSONObject) {
                regiaoId = ((JSONObject) reg).getString("region_id");
            }
            JSONArray r = regiaoId == null ? null : semente.getJSONObject("regioes").getJSONArray(regiaoId);
            if (r != null) {
                JSONObject regiao = new JSONObject(new LinkedHashMap<>());
                regiao.put("region_code", r.getString(0));
                regiao.put("region", r.getString(1));
                regiao.put("region_id", Integer.parseInt(regiaoId));
                a.put("region", regiao);
                a.put("region_id", Integer.parseInt(regiaoId));
            }
            if (a.getBooleanValue("default_billing")) {
                c.put("default_billing", String.valueOf(id));
            }
            if (a.getBooleanValue("default_shipping")) {
                c.put("default_shipping", String.valueOf(id));
            }
            novos.add(a);
        }
        c.put("addresses", novos);
    }

    // ---------------------------------------------------------------- carts

    static void carrinho(HttpExchange ex, String rota, JSONObject req, String loja) throws IOException {
        JSONObject c = cliente(ex);
        if (c == null) {
            return;
        }
        long idCliente = c.getLongValue("id");
        JSONObject cart = carrinhos.get(idCliente);
        if (rota.equals("POST carts/mine")) {
            if (cart == null) {
                cart = new JSONObject(new LinkedHashMap<>());
                cart.put("id", ++ultimoCarrinho);
                cart.put("created_at", agora());
                cart.put("is_active", true);
                cart.put("items", new JSONArray());
                JSONObject quem = new JSONObject(new LinkedHashMap<>());
                quem.put("id", idCliente);
                quem.put("email", c.getString("email"));
                quem.put("firstname", c.getString("firstname"));
                quem.put("lastname", c.getString("lastname"));
                cart.put("customer", quem);
                carrinhos.put(idCliente, cart);
            }
            cart.put("store_code", loja);
            Host.json(ex, 200, cart.getLongValue("id"));
            return;
        }
        if (cart == null) {
            Host.json(ex, 404, erro("Nenhuma entidade encontrada com customerId = " + idCliente));
            return;
        }
        JSONArray itens = cart.getJSONArray("items");
        Matcher m;
        if (rota.equals("GET carts/mine")) {
            Host.json(ex, 200, cart);
        } else if (rota.equals("GET carts/mine/items")) {
            Host.json(ex, 200, itens);
        } else if (rota.equals("POST carts/mine/items")) {
            adicionaItem(ex, cart, req.getJSONObject("cartItem"));
        } else if ((m = casa("DELETE carts/mine/items/(\\d+)", rota)) != null) {
            long item = Long.parseLong(m.group(1));
            if (itens.removeIf(x -> ((JSONObject) x).getLongValue("item_id") == item)) {
                Host.json(ex, 200, true);
            } else {
                Host.json(ex, 404, erro("O carrinho " + cart.get("id") + " não contém o item " + item));
            }
        } else if (rota.equals("POST carts/mine/estimate-shipping-methods")) {
            if (req.getJSONObject("address") == null) {
                Host.json(ex, 400, erro("\"address\" é um valor obrigatório."));
                return;
            }
            // The address only has to be present. Every delivery method in the seed comes back
            // with its fixed amount, whereas Magento's carriers compute rates from the address.
            JSONArray metodos = new JSONArray();
            for (Object o : semente.getJSONArray("entregas")) {
                metodos.add(metodo((JSONObject) o));
            }
            Host.json(ex, 200, metodos);
        } else if (rota.equals("POST carts/mine/shipping-information")) {
            defineEntrega(ex, cart, req.getJSONObject("addressInformation"));
        } else if (rota.equals("POST carts/mine/payment-information")) {
            fazPedido(ex, c, cart, req);
        } else {
            Host.json(ex, 404, erro(SEM_ROTA));
        }
    }

    static void adicionaItem(HttpExchange ex, JSONObject cart, JSONObject novo) throws IOException {
        JSONObject prod = novo == null ? null : produtos.get(novo.getString("sku"));
        if (prod == null) {
            Host.json(ex, 404, erro("O produto que foi solicitado não existe. Verifique o produto e tente novamente."));
            return;
        }
        double qty = novo.getDoubleValue("qty");
        if (qty <= 0) {
            Host.json(ex, 400, erro("A quantidade solicitada não é válida."));
            return;
        }
        JSONArray opcoes = new JSONArray();
        JSONObject po = novo.getJSONObject("product_option");
        if (po != null && po.getJSONObject("extension_attributes") != null
                && po.getJSONObject("extension_attributes").getJSONArray("custom_options") != null) {
            opcoes = po.getJSONObject("extension_attributes").getJSONArray("custom_options");
        }
        Map<String, String> valores = new HashMap<>();
        for (Object o : opcoes) {
            JSONObject op = (JSONObject) o;
            valores.put(op.getString("option_id"), op.getString("option_value"));
        }
        for (Object o : prod.getJSONArray("options")) {
            JSONObject op = (JSONObject) o;
            String v = valores.remove(op.getString("option_id"));
            if (op.getBooleanValue("is_require") && (v == null || v.isBlank())) {
                Host.json(ex, 400, erro("As opções obrigatórias do produto não foram informadas. Verifique as opções e tente novamente."));
                return;
            }
        }
        if (!valores.isEmpty()) {
            Host.json(ex, 400, erro("Alguma das opções personalizadas não é válida."));
            return;
        }
        String chave = JSON.toJSONString(opcoes);
        for (Object o : cart.getJSONArray("items")) {
            JSONObject it = (JSONObject) o;
            if (it.getString("sku").equals(prod.getString("sku"))
                    && JSON.toJSONString(it.getJSONObject("product_option").getJSONObject("extension_attributes").getJSONArray("custom_options")).equals(chave)) {
                it.put("qty", it.getDoubleValue("qty") + qty);
                Host.json(ex, 200, it);
                return;
            }
        }
        JSONObject it = new JSONObject(new LinkedHashMap<>());
        it.put("item_id", ++ultimoItem);
        it.put("sku", prod.getString("sku"));
        it.put("qty", qty);
        it.put("name", prod.getString("name"));
        it.put("price", prod.getDoubleValue("price"));
        it.put("product_type", "simple");
        it.put("quote_id", String.valueOf(cart.get("id")));
        JSONArray guardadas = new JSONArray();
        for (Object o : opcoes) {
            JSONObject op = (JSONObject) o;
            JSONObject g = new JSONObject(new LinkedHashMap<>());
            g.put("option_id", op.getString("option_id"));
            g.put("option_value", op.getString("option_value"));
            guardadas.add(g);
        }
        it.put("product_option", JSON.parseObject("{\"extension_attributes\":{\"custom_options\":" + guardadas.toJSONString() + "}}"));
        cart.getJSONArray("items").add(it);
        Host.json(ex, 200, it);
    }

    static JSONObject metodo(JSONObject e) {
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        m.put("carrier_code", e.getString("carrier_code"));
        m.put("method_code", e.getString("method_code"));
        m.put("carrier_title", e.getString("carrier_title"));
        m.put("method_title", e.getString("method_title"));
        m.put("amount", e.getDoubleValue("amount"));
        m.put("base_amount", e.getDoubleValue("amount"));
        m.put("available", true);
        m.put("error_message", "");
        m.put("price_excl_tax", e.getDoubleValue("amount"));
        m.put("price_incl_tax", e.getDoubleValue("amount"));
        return m;
    }

    static void defineEntrega(HttpExchange ex, JSONObject cart, JSONObject info) throws IOException {
        if (cart.getJSONArray("items").isEmpty()) {
            Host.json(ex, 400, erro("O método de entrega não pode ser definido para um carrinho vazio. Adicione um item ao carrinho e tente novamente."));
            return;
        }
        if (info == null || info.getJSONObject("shipping_address") == null) {
            Host.json(ex, 400, erro("O endereço de entrega está faltando. Defina o endereço e tente novamente."));
            return;
        }
        JSONObject escolhido = null;
        for (Object o : semente.getJSONArray("entregas")) {
            JSONObject e = (JSONObject) o;
            if (e.getString("carrier_code").equals(info.getString("shipping_carrier_code"))
                    && e.getString("method_code").equals(info.getString("shipping_method_code"))) {
                escolhido = e;
            }
        }
        if (escolhido == null) {
            Host.json(ex, 400, erro("O método de entrega está faltando. Selecione o método de entrega e tente novamente."));
            return;
        }
        cart.put("shipping_address", info.getJSONObject("shipping_address"));
        if (info.getJSONObject("billing_address") != null) {
            cart.put("billing_address", info.getJSONObject("billing_address"));
        }
        cart.put("shipping_method", metodo(escolhido));
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("payment_methods", semente.getJSONArray("pagamentos"));
        r.put("totals", totais(cart));
        Host.json(ex, 200, r);
    }

    /**
     * Totals are just subtotal plus shipping, rounded to cents, with no tax or discount as
     * Magento's totals would apply. For example, two items at 12.50 with shipping 9.90 give
     * subtotal 25.00 and grand_total 34.90.
     */
    static JSONObject totais(JSONObject cart) {
        double subtotal = 0, qtd = 0;
        JSONArray itens = new JSONArray();
        for (Object o : cart.getJSONArray("items")) {
            JSONObject it = (JSONObject) o;
            double linha = it.getDoubleValue("price") * it.getDoubleValue("qty");
            subtotal += linha;
            qtd += it.getDoubleValue("qty");
            JSONObject t = new JSONObject(new LinkedHashMap<>());
            t.put("item_id", it.get("item_id"));
            t.put("price", it.get("price"));
            t.put("qty", it.get("qty"));
            t.put("row_total", redondo(linha));
            t.put("name", it.get("name"));
            itens.add(t);
        }
        double frete = cart.getJSONObject("shipping_method") == null ? 0 : cart.getJSONObject("shipping_method").getDoubleValue("amount");
        JSONObject t = new JSONObject(new LinkedHashMap<>());
        t.put("grand_total", redondo(subtotal + frete));
        t.put("base_grand_total", redondo(subtotal + frete));
        t.put("subtotal", redondo(subtotal));
        t.put("shipping_amount", frete);
        t.put("items_qty", qtd);
        t.put("quote_currency_code", "BRL");
        t.put("items", itens);
        return t;
    }

    static void fazPedido(HttpExchange ex, JSONObject c, JSONObject cart, JSONObject req) throws IOException {
        JSONObject pagamento = req.getJSONObject("paymentMethod");
        if (pagamento == null || pagamento.getString("method") == null || pagamento.getString("method").isBlank()) {
            Host.json(ex, 400, erro("O método de pagamento solicitado não está disponível."));
            return;
        }
        if (cart.getJSONArray("items").isEmpty()) {
            Host.json(ex, 400, erro("Não é possível fazer o pedido de um carrinho vazio."));
            return;
        }
        if (cart.getJSONObject("shipping_method") == null) {
            Host.json(ex, 400, erro("O método de entrega está faltando. Selecione o método de entrega e tente novamente."));
            return;
        }
        JSONObject cobranca = req.getJSONObject("billingAddress") != null ? req.getJSONObject("billingAddress") : cart.getJSONObject("billing_address");
        long id = ++ultimoPedido;
        JSONObject totais = totais(cart);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("entity_id", id);
        o.put("increment_id", String.format("%09d", id));
        o.put("quote_id", cart.getLongValue("id"));
        o.put("state", "new");
        o.put("status", "pending");
        o.put("store_code", cart.getString("store_code"));
        o.put("created_at", agora());
        o.put("customer_id", c.getLongValue("id"));
        o.put("customer_email", c.getString("email"));
        o.put("customer_firstname", c.getString("firstname"));
        o.put("customer_lastname", c.getString("lastname"));
        o.put("order_currency_code", "BRL");
        o.put("subtotal", totais.get("subtotal"));
        o.put("shipping_amount", totais.get("shipping_amount"));
        o.put("grand_total", totais.get("grand_total"));
        o.put("total_qty_ordered", totais.get("items_qty"));
        JSONObject metodo = cart.getJSONObject("shipping_method");
        o.put("shipping_description", metodo.getString("carrier_title") + " - " + metodo.getString("method_title"));
        JSONArray itens = new JSONArray();
        for (Object x : cart.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject oi = new JSONObject(new LinkedHashMap<>());
            oi.put("item_id", ++ultimoItem);
            oi.put("order_id", id);
            oi.put("quote_item_id", it.get("item_id"));
            oi.put("sku", it.get("sku"));
            oi.put("name", it.get("name"));
            oi.put("product_type", "simple");
            oi.put("qty_ordered", it.get("qty"));
            oi.put("price", it.get("price"));
            oi.put("row_total", redondo(it.getDoubleValue("price") * it.getDoubleValue("qty")));
            oi.put("product_option", it.get("product_option"));
            itens.add(oi);
        }
        o.put("items", itens);
        if (cobranca != null) {
            cobranca = JSON.parseObject(cobranca.toJSONString());
            cobranca.put("address_type", "billing");
            cobranca.put("parent_id", id);
            o.put("billing_address", cobranca);
        }
        JSONObject pag = new JSONObject(new LinkedHashMap<>());
        pag.put("method", pagamento.getString("method"));
        pag.put("amount_ordered", totais.get("grand_total"));
        pag.put("parent_id", id);
        o.put("payment", pag);
        o.put("status_histories", new JSONArray());
        JSONObject entrega = new JSONObject(new LinkedHashMap<>());
        entrega.put("address", cart.getJSONObject("shipping_address"));
        entrega.put("method", metodo.getString("carrier_code") + "_" + metodo.getString("method_code"));
        JSONObject envio = new JSONObject();
        envio.put("shipping", entrega);
        JSONObject ext = new JSONObject();
        ext.put("shipping_assignments", new JSONArray(List.of(envio)));
        o.put("extension_attributes", ext);
        pedidos.put(id, o);
        carrinhos.remove(c.getLongValue("id"));
        Host.json(ex, 200, String.valueOf(id));
    }

    // ---------------------------------------------------------------- orders

    static void pedido(HttpExchange ex, String rota, JSONObject req) throws IOException {
        Matcher m;
        if ((m = casa("GET orders/(\\d+)", rota)) != null) {
            JSONObject o = pedidos.get(Long.parseLong(m.group(1)));
            if (o == null) {
                Host.json(ex, 404, erro("A entidade solicitada não existe. Verifique a entidade e tente novamente."));
            } else {
                Host.json(ex, 200, o);
            }
        } else if ((m = casa("GET orders/items/(\\d+)", rota)) != null) {
            long id = Long.parseLong(m.group(1));
            for (JSONObject o : pedidos.values()) {
                for (Object x : o.getJSONArray("items")) {
                    if (((JSONObject) x).getLongValue("item_id") == id) {
                        Host.json(ex, 200, x);
                        return;
                    }
                }
            }
            Host.json(ex, 404, erro("A entidade solicitada não existe. Verifique a entidade e tente novamente."));
        } else if ((m = casa("POST orders/(\\d+)/comments", rota)) != null) {
            JSONObject o = pedidos.get(Long.parseLong(m.group(1)));
            JSONObject h = req.getJSONObject("statusHistory");
            if (o == null) {
                Host.json(ex, 404, erro("A entidade solicitada não existe. Verifique a entidade e tente novamente."));
            } else if (h == null) {
                Host.json(ex, 400, erro("\"statusHistory\" é um valor obrigatório."));
            } else {
                h.put("entity_id", o.getJSONArray("status_histories").size() + 1);
                h.put("parent_id", o.get("entity_id"));
                h.put("entity_name", "order");
                h.put("created_at", agora());
                o.getJSONArray("status_histories").add(h);
                if (h.getString("status") != null && !h.getString("status").isBlank()) {
                    o.put("status", h.getString("status"));
                }
                Host.json(ex, 200, true);
            }
        } else {
            Host.json(ex, 404, erro(SEM_ROTA));
        }
    }

    // ---------------------------------------------------------------- order service (OS)

    /** Creates an OS numbered here: os, the customer's count os_cli, numero_os "os_idcli_oscli". */
    static void criaOs(HttpExchange ex) throws IOException {
        JSONObject c = cliente(ex);
        if (c == null) {
            return;
        }
        JSONObject req = JSON.parseObject(Host.corpo(ex));
        String idCli = req.getString("id_cli") != null ? req.getString("id_cli") : c.getString("id");
        long doCliente = oss.values().stream().filter(o -> o.getString("id_cli").equals(idCli)).count() + 1;
        String os = String.valueOf(++ultimaOs);
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("os", os);
        r.put("id_cli", idCli);
        r.put("os_cli", String.valueOf(doCliente));
        r.put("numero_os", os + "_" + idCli + "_" + doCliente);
        r.put("dte", agora());
        r.put("origem", req.getString("origem") == null ? "" : req.getString("origem"));
        r.put("confirma", req.getString("confirma") == null ? "" : req.getString("confirma"));
        r.put("tid", req.getString("tid") == null ? "" : req.getString("tid"));
        r.put("pago", "n");
        oss.put(os, r);
        Host.json(ex, 200, r);
    }

    /** Merges the fields sent into the OS named by "os"; {"mesg","status":"400"} when unknown. */
    static void atualizaOs(HttpExchange ex) throws IOException {
        if (cliente(ex) == null) {
            return;
        }
        JSONObject req = JSON.parseObject(Host.corpo(ex));
        JSONObject r = oss.get(req.getString("os"));
        if (r == null) {
            JSONObject e = new JSONObject(new LinkedHashMap<>());
            e.put("mesg", "OS " + req.getString("os") + " não encontrada");
            e.put("status", "400");
            Host.json(ex, 200, e);
            return;
        }
        for (String campo : req.keySet()) {
            if (!campo.equals("os") && req.get(campo) != null) {
                r.put(campo, String.valueOf(req.get(campo)));
            }
        }
        r.put("dts", agora());
        Host.json(ex, 200, r);
    }

    /** A copy of an OS record, for tests. */
    public static synchronized Map<String, Object> os(String os) {
        JSONObject r = oss.get(os);
        return r == null ? null : new HashMap<>(r);
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject erro(String mensagem) {
        // Errors here carry only message, with the values already written into it. Magento also
        // sends a parameters object with the placeholders kept in the message.
        JSONObject e = new JSONObject();
        e.put("message", mensagem);
        return e;
    }

    static Matcher casa(String regex, String texto) {
        Matcher m = Pattern.compile(regex).matcher(texto);
        return m.matches() ? m : null;
    }

    static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double redondo(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
