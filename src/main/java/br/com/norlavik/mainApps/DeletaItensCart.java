/*
 * Removes from the kiosk cart every item that belongs to the current service order. It logs in
 * with the EMAIL and senha properties and calls newQuote with the store code. It then reads the
 * cart once and deletes each item whose OS number equals the _numero_os property.
 */
package br.com.norlavik.mainApps;

import com.alibaba.fastjson.JSON;

import java.util.regex.PatternSyntaxException;

import weldevel.WeldeVel;
import weldevel.models.CartItemKiosk;
import weldevel.models.ItensKiosk;

public class DeletaItensCart {

    public void deleta(String codelj) throws Exception {
        String email = System.getProperty("EMAIL");
        String senha = System.getProperty("senha");
        String magento_site_url = "https://printshop.example";
        WeldeVel client = new WeldeVel(magento_site_url);
        client.loginAsClient(email, senha);
        client.myCart().newQuote(codelj);

        try {
            String estaos = System.getProperty("_numero_os");
            ItensKiosk data = client.myCart().getCartItens();
            // The item count is read once; deletions go through the client while the loop keeps
            // indexing the list already fetched.
            int out, i, in, a = data.getItems().size();
            String os, json1, json2;
            CartItemKiosk kioskItem;
            boolean sucesso;
            int itemId;

            for (i = 0; i < a; i++) {
                json1 = data.getItems().get(i).toString();
                kioskItem = JSON.parseObject(json1, CartItemKiosk.class);
                // the OS number is the first option_value of the item
                in = json1.indexOf("option_value\":\"") + 15;
                json2 = json1.substring(in);
                out = json2.indexOf("\"");
                os = json2.substring(0, out);
                itemId = (int) kioskItem.getItem_id();
                
                if (estaos.equals(os)) {
                    sucesso = client.myCart().deleteItemInCart(itemId);
                    // A failed deletion stops the loop at once, so any later matching items stay
                    // in the cart.
                    if (!sucesso) {
                        throw new Exception("Erro ao deletar item do carrinho.");
                    }
                }
            }
        } catch (PatternSyntaxException | NumberFormatException ex) {
            System.out.println("48 "+ex);
            throw new Exception("Erro durante a execução do método deleta.", ex);
        }
    }
}
