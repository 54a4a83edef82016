/*
 * Creates and updates a service order (os) on a remote shop server, with JVM system properties as
 * the state shared between calls. criaOs logs in with the EMAIL and senha properties and posts the
 * client id, origin, confirmation code and _tid to the register endpoint. It checks the JSON reply
 * and copies its os fields into underscore-prefixed properties such as _os and _numero_os.
 * updateStatus picks one of five update methods by a one-letter code; each logs in with its own
 * WeldeVel client, sends _os plus code-specific properties to the update endpoint, and turns the
 * reply into a boolean. The update methods read _os as written by criaOs, so criaOs runs first in
 * a flow.
 */
package br.com.norlavik.mainApps;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

import java.util.HashMap;
import java.util.Map;

import weldevel.WeldeVel;

public class HttpClientPs001M2 {

    /**
     * Update endpoint, used by every updateStatus method; endpoint below is used only by criaOs,
     * and url is the base address given to each new WeldeVel client.
     */
    String endpointUp = "https://shop.example/updateos/Update/UpdateOs/";
    String endpoint = "https://shop.example/registeros/Cria/RegisterOs/";
    String url = "https://shop.example";

    /**
     * Returns false when login yields an empty token and true once the reply has been stored;
     * logout runs on both paths. The status argument is sent under the confirma key.
     */
    public boolean criaOs(String idcli, String origem, String status) {

        boolean retorna = true;
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        // An empty token skips the request, so properties stored from an earlier order are left as
        // they were.
        if (token.isEmpty()) {
            retorna = false;
        } else {

            Map<String, Object> data = new HashMap<>();
            data.put("id_cli", idcli);
            data.put("origem", origem);
            data.put("confirma", status);
            data.put("tid", System.getProperty("_tid"));

            // registerOs
            String response = client.CriaOs(endpoint, data);

            // The same base message serves both failure paths below; the exception path appends
            // the exception text between <br> separators.
            String mesg;
            mesg = "Erro desconhecido ao criar Os";

            // testa retorno de criação de os e grava em property
            try {
                // This generic map parse only checks that the reply carries an os key before the
                // typed parse below. A reply that fails to parse or lacks os leads to
                // Reiniciar.reiniciar with code 0.
                Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                        new TypeReference<Map<String, Object>>() {
                        }.getType(), new Feature[0]);
                if (!dataobject.containsKey("os")) {
                    Reiniciar.reiniciar(0, mesg);
                }
            } catch (Exception exception) {
                Reiniciar.reiniciar(0, mesg + "<br>" + exception + "<br>");
            }
            Os os = JSON.parseObject(response, Os.class);

            // System.setProperty throws NullPointerException for a null value, so os, id_cli,
            // os_cli, numero_os, pago and confirma must all be present in the reply.
            System.setProperty("_os", os.getOs());
            System.setProperty("_id_cli", os.getIdCli());
            System.setProperty("_os_cli", os.getOsCli());
            System.setProperty("_numero_os", os.getNumeroOs());
            // An empty numero_os is replaced by os, id_cli and os_cli joined with underscores; for
            // example os 12, id_cli 7 and os_cli 3 give 12_7_3.
            if (os.getNumeroOs().isEmpty()) {
                System.setProperty("_numero_os", os.getOs() + "_" + os.getIdCli() + "_" + os.getOsCli());
            }
            System.setProperty("_pago", os.getPago());
            System.setProperty("_confirma", os.getConfirma());
        }

        client.logout();
        return retorna;
    }

    /**
     * Dispatches on a one-letter code: e, w, s, p and c each reach their own method. Any other
     * code, for example x, returns true without contacting the server, and a null status throws
     * NullPointerException from the switch.
     */
    boolean updateStatus(String status) {
        switch (status) {
            case "e":
                return updateStatusE(status);
            case "w":
                return updateStatusW(status);
            case "s":
                return updateStatusS(status);
            case "p":
                return updateStatusP(status);
            case "c":
                return updateStatusC(status);
        }
        return true;
    }

    /**
     * Sends _os, _numero_os and the code under confirma. Every update method derives its result
     * the same way: when the reply has a mesg key, status is replaced by the reply's status value,
     * and the result is false only for a null status or the text 400. For example, a reply with
     * mesg and status 400 gives false, while a reply without mesg keeps the code e and gives true.
     */
    public boolean updateStatusE(String status) {
        Map<String, Object> data = new HashMap<>();
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        boolean retorna;
        if (token.isEmpty()) {
            retorna = false;
        } else {
            data.put("os", System.getProperty("_os"));
            data.put("numero_os", System.getProperty("_numero_os"));
            data.put("confirma", status);

            String response = client.UpdateOs(endpointUp, data);

            Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                    new TypeReference<Map<String, Object>>() {
                    }.getType(), new Feature[0]);

            if (dataobject.containsKey("mesg")) {
                status = dataobject.get("status").toString();
            }

            retorna = !(status == null || status.equals("400"));
            client.logout();
        }
        return retorna;
    }

    /**
     * Sends the payment and delivery details gathered in underscore properties, including status
     * from _status. Every property except _os has an empty-string default, so unset ones go out as
     * empty text. Here order_magento takes _pedido and quote_id takes _quote.
     */
    public boolean updateStatusW(String status) {
        Map<String, Object> data = new HashMap<>();
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        boolean retorna;
        if (token.isEmpty()) {
            retorna = false;

        } else {

            data.put("os", System.getProperty("_os"));
            data.put("paymentid", System.getProperty("_paymentid", ""));
            data.put("pago", System.getProperty("_pago", ""));
            data.put("bandeira", System.getProperty("_bandeira", ""));
            data.put("reasonmessage", System.getProperty("_reasonmessage", ""));
            data.put("returnmessage", System.getProperty("_returnmessage", ""));
            data.put("entrega", System.getProperty("_entrega", ""));
            data.put("endereco_entrega", System.getProperty("_endereco_entrega", ""));
            data.put("responsebody", System.getProperty("_responsebody", ""));
            data.put("responsebodycaptura", System.getProperty("_responsebodycaptura", ""));
            data.put("autorizacao", System.getProperty("_autorizacao", ""));
            data.put("status", System.getProperty("_status", ""));
            data.put("captura", System.getProperty("_captura", ""));
            data.put("vr_cartao", System.getProperty("_vr_cartao", ""));
            data.put("vr_servico", System.getProperty("_vr_servico", ""));
            data.put("vr_frete", System.getProperty("_vr_frete", ""));
            data.put("order_magento", System.getProperty("_pedido", ""));
            data.put("quote_id", System.getProperty("_quote", ""));

            data.put("confirma", status);

            String response = client.UpdateOs(endpointUp, data);

            Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                    new TypeReference<Map<String, Object>>() {
                    }.getType(), new Feature[0]);

            if (dataobject.containsKey("mesg")) {
                status = dataobject.get("status").toString();
            }

            retorna = !(status == null || status.equals("400"));
            client.logout();
        }
        return retorna;
    }

    /**
     * Sends order, quote and additional-information properties. Only informacoes_adicionais has an
     * empty default, so the others are put as null when unset; the result is derived as in
     * updateStatusE.
     */
    public boolean updateStatusP(String status) {
        Map<String, Object> data = new HashMap<>();
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        boolean retorna;
        if (token.isEmpty()) {
            retorna = false;
        } else {
            data.put("os", System.getProperty("_os"));
            data.put("order_magento", System.getProperty("_ordermagento"));
            data.put("pedido", System.getProperty("_pedido"));
            data.put("quote_id", System.getProperty("_quote"));
            data.put("informacoes_adicionais", System.getProperty("_informacoes_adicionais", ""));
            data.put("confirma", status);

            String response = client.UpdateOs(endpointUp, data);

            Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                    new TypeReference<Map<String, Object>>() {
                    }.getType(), new Feature[0]);

            if (dataobject.containsKey("mesg")) {
                status = dataobject.get("status").toString();
            }

            retorna = !(status == null || status.equals("400"));
            client.logout();
        }
        return retorna;
    }

    /**
     * Always sends confirma as s, whatever status holds. Status still seeds the result, so a reply
     * without mesg returns true for any non-null argument.
     */
    public boolean updateStatusS(String status) {
        Map<String, Object> data = new HashMap<>();
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        boolean retorna;
        if (token.isEmpty()) {
            retorna = false;
        } else {
            data.put("os", System.getProperty("_os"));
            data.put("confirma", "s");
            data.put("pedido", System.getProperty("_pedido"));
            data.put("order_magento", System.getProperty("_ordermagento"));
            data.put("quote_id", System.getProperty("_quote"));
            data.put("vr_frete", System.getProperty("_vr_frete", ""));
            // Unlike vr_frete and informacoes_adicionais, these properties have no default and are
            // put as null when unset.
            data.put("vr_servico", System.getProperty("_vr_servico"));
            data.put("pago", System.getProperty("_pago"));
            data.put("entrega", System.getProperty("_entrega"));
            data.put("endereco_entrega", System.getProperty("_endereco_entrega"));
            data.put("informacoes_adicionais", System.getProperty("_informacoes_adicionais", ""));

            String response = client.UpdateOs(endpointUp, data);

            Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                    new TypeReference<Map<String, Object>>() {
                    }.getType(), new Feature[0]);

            if (dataobject.containsKey("mesg")) {
                status = dataobject.get("status").toString();
            }
            retorna = !(status == null || status.equals("400"));
            client.logout();
        }
        return retorna;
    }

    /**
     * Sends _os, _numero_os and the code; the result is derived as in updateStatusE.
     */
    public boolean updateStatusC(String status) {
        Map<String, Object> data = new HashMap<>();
        final WeldeVel client = new WeldeVel(url);
        String token = client.loginAsClient(System.getProperty("EMAIL"), System.getProperty("senha"));
        boolean retorna;
        if (token.isEmpty()) {
            retorna = false;
        } else {
            data.put("os", System.getProperty("_os"));
            data.put("confirma", status);
            data.put("numero_os", System.getProperty("_numero_os"));
            String response = client.UpdateOs(endpointUp, data);

            Map<String, Object> dataobject = (Map<String, Object>) JSON.parseObject(response,
                    new TypeReference<Map<String, Object>>() {
                    }.getType(), new Feature[0]);

            if (dataobject.containsKey("mesg")) {
                status = dataobject.get("status").toString();
            }

            retorna = !(status == null || status.equals("400"));
            client.logout();
        }
        return retorna;
    }

}
