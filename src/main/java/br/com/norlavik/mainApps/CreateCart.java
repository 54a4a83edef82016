/*
 * Builds an HTML summary of the cart for the order panel. exibir runs CalculaCart, then turns each
 * map value into a table row through escreveCorpoHtml. It closes the table and hands it to the
 * panel before enabling the cart button and delivery options. Each row also passes its line total
 * to the panel and updates the fa flag on MainPhoto.
 */
package br.com.norlavik.mainApps;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CreateCart {

    MainPhoto pk;
    PainelThumbsPedido ptp1;
    CalculaCart cp;
    String textocompra;
    String email;
    String senha;
    /**
     * Once any row sets it to true it stays true for this instance, and each row pushes the
     * current value to MainPhoto.
     */
    boolean fa = false;

    public CreateCart(int quote, MainPhoto main, PainelThumbsPedido ptp) {

        pk = main;
        ptp1 = ptp;
        cp = new CalculaCart();

    }

    public void exibir() {
        email = System.getProperty("EMAIL");
        senha = System.getProperty("senha");

        cp.calculaCart();
        textocompra = "<html><table  border = '0' width ='590'><tr><th align = 'center' width = '50' height='60'><font color = 'black' size = '4' > Código     </font></th><th align = 'center' width = '290'><font color = 'black' size = '4' > Descrição  </font></th><th align = 'center' width = '50' ><font color = 'black' size = '4' > Quantidade </font></th><th align = 'center' right = '100'><font color = 'black' size = '4' > Unitário   </font></th><th align = 'center' right = '100'><font color = 'black' size = '4' > Total      </font></th></tr>";
        Map<String, String> resumo = cp.getArray();

        // Rows appear in the map's key iteration order.
        resumo.keySet().forEach((key) -> {
            String value = resumo.get(key);
            escreveCorpoHtml(value);

        });

        textocompra = textocompra + "</table></html>";
        ptp1.setResumo(textocompra);
        ptp1.btCarrinhoSetEnable();
        ptp1.setEntrega();

    }

    // Each line is ';'-separated: [1] quantity, [2] unit price, [4] description, [5] SKU
    public void escreveCorpoHtml(String html) {

        // Lines with fewer than six fields throw ArrayIndexOutOfBoundsException. For quantity
        // "2,5" and price "10,00", both become dot decimals, giving 2.5 × 10.0 = 25.0 as the row
        // total.
        String[] parte_linha = html.split(";");

        String q = parte_linha[1];
        if (q.contains(",")) {
            q = (parte_linha[1].replaceAll(",", "."));
        }

        String pu = parte_linha[2];
        if (pu.contains(",")) {
            pu = (parte_linha[2].replaceAll(",", "."));
        }

        double qti = Double.parseDouble(q);
        double pui = Double.parseDouble(pu);
        double pti = qti * pui;
        String sku = parte_linha[5];

        ptp1.settotalServico(pti);

        // String.format uses the default locale, so the number separators follow it.
        textocompra = textocompra + "<tr><td align = 'center' width = '50' ><font color = 'black' size = '4' > " + sku + "</font></td><td align = 'center' width = '290'><font color = 'black' size = '4' >" + parte_linha[4] + "</font></td><td align = 'right' width = '50' ><font color = 'black' size = '4' >" + String.format("%,.3f", qti) + "</font></td><td align = 'right' width = '100'><font color = 'black' size = '4' > R$" + String.format("%,.2f", pui) + "</font></td><td align = 'right' width = '100'><font color = 'black' size = '4' > R$" + String.format("%,.2f", pti) + "</font></td></tr>";

        // The first-character test uses the untrimmed SKU while the set lookup trims it, so " P50"
        // still matches the set. An empty SKU makes substring throw.
        if (sku.substring(0, 1).equals("X")) {
            fa = true;
        } else {

            Set<String> valoresDesejados = new HashSet<>(Arrays.asList("X", "P50", "P55", "P56", "P57", "P58", "P48", "P11", "P12"));
            if (valoresDesejados.contains(sku.trim())) {
                fa = true;
            }
        }
        pk.setFa(fa);

    }

    public boolean getFa() {
        return fa;
    }
}
