/*
 * Logs in to the store as admin, fetches the order by id and publishes its increment id, its quote
 * id and the order id as system properties for other code to read. Any exception is printed and
 * yields false.
 */
package br.com.norlavik.mainApps;

import weldevel.WeldeVel;
import weldevel.models.NorlavikOrder;

public class ConsultaOrder {

public static boolean consultaOrder(int order) {
        boolean retorna = false;
        
        String magento_site_url = "https://shop.example";
        try {
            WeldeVel client = new WeldeVel(magento_site_url);
            client.loginAsAdmin("kiosk-admin",System.getProperty("photokiosk"));
            NorlavikOrder norlavikOrder = client.getNorlavikSalesOrder().getOrder(order);
            String pedido = norlavikOrder.getIncrement_id();
            long quote = norlavikOrder.getQuote_id();
            System.setProperty("_pedido", pedido);
            System.setProperty("_quote", String.valueOf(quote));
            System.setProperty("_ordermagento", String.valueOf(order));
            
            
               // Set before logout, so a failing logout still returns true.
               retorna = true;
            client.logout();
        } catch (Exception e) {
            System.out.println("32 " + e);
        }
        System.out.println("32 " +retorna);
        return retorna;
}
}
