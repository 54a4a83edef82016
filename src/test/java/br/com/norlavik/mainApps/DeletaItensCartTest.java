/*
 * Fills a client's cart with three items: one tagged with OS 9000_3_1 and two with 9001_3_2. It
 * then runs deleta for 9001_3_2 and expects only the other OS's item to remain. DeletaItensCart
 * receives the OS number and the client's login only through system properties.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.HostTeste;
import weldevel.WeldeVel;
import weldevel.models.CartItem;
import weldevel.models.ItensKiosk;

class DeletaItensCartTest {

    @BeforeAll
    static void host() throws Exception {
        HostTeste.inicia();
    }

    @Test
    void tiraDoCarrinhoSoOsItensDestaOs() throws Exception {
        System.setProperty("photokiosk", "senha-admin-de-teste");
        WeldeVel admin = new WeldeVel("https://loja.example");
        admin.loginAsAdmin("quiosque_admin", System.getProperty("photokiosk"));
        WeldeVel cliente = new WeldeVel("https://loja.example");
        cliente.loginAsClient("carla.mendes@cliente.example", "Jabuticaba#3");
        cliente.myCart().newQuote("norlavik_view");
        adiciona(admin, cliente, "9000_3_1", "REV-10.2x15.2", 2);
        adiciona(admin, cliente, "9001_3_2", "REV-10.2x15.2", 3);
        adiciona(admin, cliente, "9001_3_2", "C81", 1);

        // These are the same credentials as the session that filled the cart, so deleta works on
        // that cart.
        System.setProperty("EMAIL", "carla.mendes@cliente.example");
        System.setProperty("senha", "Jabuticaba#3");
        System.setProperty("_numero_os", "9001_3_2");
        new DeletaItensCart().deleta("norlavik_view");

        ItensKiosk resto = cliente.myCart().getCartItens();
        assertEquals(1, resto.getItems().size());
        // The OS number travels in the item's option_value, which is how the remaining item is
        // told apart from the others.
        assertTrue(resto.getItems().get(0).toString().contains("\"option_value\":\"9000_3_1\""));
    }

    /**
     * Looks up the product's first option id through the admin session and sets _numero_os before
     * the add, since the OS tag is taken at that moment.
     */
    private static void adiciona(WeldeVel admin, WeldeVel cliente, String os, String sku, double qtd) {
        int opcao = admin.products().getProductBySku(sku).getOptions().get(0).getIntValue("option_id");
        CartItem item = new CartItem();
        item.setSku(sku);
        item.setQty(qtd);
        System.setProperty("_numero_os", os);
        assertTrue(cliente.myCart().addItemToCart(item, opcao));
    }
}
