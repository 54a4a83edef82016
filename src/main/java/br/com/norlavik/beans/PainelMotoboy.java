package br.com.norlavik.beans;

import br.com.norlavik.mainApps.DistanciaWS;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.PainelThumbsPedido;

/**
 * Entrega por motoboy: endereço de entrega, distância da loja (DistanciaWS) e valor = km x preço
 * do km da tabela de preços (índice "motoboy"). A loja de origem vem de "ceporigem", que
 * PainelThumbsPedido grava antes de abrir o diálogo.
 */
public class PainelMotoboy extends PainelEndereco {

    public PainelMotoboy(PainelThumbsPedido ptp, boolean modal) {
        super(ptp, modal, "Entrega por MotoBoy");
    }

    @Override
    boolean cota() {
        // A price per km of zero or less means motoboy delivery is turned off.
        double precokm = Double.parseDouble(ListaHashMap.getPriceIndice("motoboy"));
        if (precokm <= 0) {
            jLabelValor.setText("<html><font color=red>Entrega por MotoBoy indisponível.</font></html>");
            return false;
        }
        String distancia;
        try {
            distancia = DistanciaWS.calcular(getEndereco());
            // e.g. "12.3 km" at 2.50 per km gives 30.75.
            valor = Math.round(km(distancia) * precokm * 100) / 100.0;
        } catch (RuntimeException ex) {
            System.err.println("PainelMotoboy " + ex);
            jLabelValor.setText("<html><font color=red>Não foi possível calcular a distância. Tente novamente.</font></html>");
            return false;
        }
        jLabelValor.setText("Distância: " + distancia + "     Entrega: R$ " + String.format("%,.2f", valor));
        return true;
    }

    /**
     * Distância em km do texto de DistanciaWS ("12.3 km", "850 m").
     */
    static double km(String distancia) {
        String d = distancia.trim().toLowerCase();
        String n = d.replaceAll("[^0-9.,]", "");
        // If a dot is present, commas are thousands separators ("1,234.5" -> 1234.5). Otherwise
        // the comma is the decimal mark ("12,3" -> 12.3).
        n = n.contains(".") ? n.replace(",", "") : n.replace(",", ".");
        double v = Double.parseDouble(n);
        // Anything not ending in "km" is taken as meters: "850 m" -> 0.85.
        return d.endsWith("km") ? v : v / 1000;
    }

    @Override
    void aplica() {
        // The origin CEP decides which of the two motoboy values on the order receives this price.
        if ("00000-200".equals(System.getProperty("ceporigem"))) {
            ptp.setvalorMotoBoyPcd(valor);
        } else {
            ptp.setvalorMotoBoyPcf(valor);
        }
    }
}
