package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.HostTeste;
import weldevel.WeldeVel;
import weldevel.models.Address;
import weldevel.models.CartItem;

class ConsultaOrderTest {

    @BeforeAll
    static void host() throws Exception {
        HostTeste.inicia();
    }

    @Test
    void publicaOsNumerosDoPedidoFeito() {
        System.setProperty("photokiosk", "senha-admin-de-teste");
        WeldeVel admin = new WeldeVel("https://loja.example");
        admin.loginAsAdmin("quiosque_admin", System.getProperty("photokiosk"));
        WeldeVel cliente = new WeldeVel("https://loja.example");
        cliente.loginAsClient("diego.alves@cliente.example", "Cajueiro!55");
        String quote = cliente.myCart().newQuote("loja_parceira_view");
        CartItem item = new CartItem();
        item.setSku("C81");
        item.setQty(2);
        // Set before addItemToCart, because the cart item is tagged with this OS number when it is
        // added.
        System.setProperty("_numero_os", "9100_4_1");
        cliente.myCart().addItemToCart(item, admin.products().getProductBySku("C81").getOptions().get(0).getIntValue("option_id"));
        Address end = new Address();
        end.setFirstname("Diego");
        end.setLastname("Alves");
        end.setStreet(List.of("Rua da Bahia", "1040", "Lourdes"));
        end.setCity("Belo Horizonte");
        end.setPostcode("30160-011");
        end.setRegion_id("496");
        end.setCountry_id("BR");
        end.setTelephone("(31) 98888-1212");
        assertNotNull(cliente.myCart().setShippingMethod(end, end,
                Map.of("shipping_carrier_code", "pcf", "shipping_method_code", "pcf")));
        // The payment call returns the order id as a quoted string, so the quotes are stripped
        // before parsing.
        int pedido = Integer.parseInt(cliente.myCart().setPaymentMethod(quote, end, "pl").replace("\"", ""));

        assertTrue(ConsultaOrder.consultaOrder(pedido));

        // The increment id differs from the numeric id (000000012 against 12 in the status test),
        // so both values are checked.
        assertEquals(admin.getNorlavikSalesOrder().getOrder(pedido).getIncrement_id(), System.getProperty("_pedido"));
        assertEquals(quote, System.getProperty("_quote"));
        assertEquals(String.valueOf(pedido), System.getProperty("_ordermagento"));
    }
}
