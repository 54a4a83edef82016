/*
 * Holds static lookup state. produto() creates the shared Propertie instance and the empty
 * indice_id map, and the getters read them, so produto must run before any getter.
 */
package br.com.norlavik.mainApps;

import java.util.HashMap;
import java.util.Map;

public class ListaHashMap {

    static public Map<String, String> indice_id;
    static Propertie properties;
    static boolean retornamaps;

    public static void main(final String[] args) {
        properties = new Propertie();

        System.setProperty("pv.user.home", "/home/user/.photokiosk/.kiosk.user/");

        produto();

    }

    public static void produto() {

        properties = new Propertie();
        ListaHashMap.indice_id = new HashMap<>();
        ListaHashMap.retornamaps = true;
    }

    public static boolean getRetorna() {
        return ListaHashMap.retornamaps;
    }

    public static String getIndiceId(final String indice) {
        return ListaHashMap.indice_id.get(indice);
    }

    /**
     * Points the shared Propertie at the price index file under pv.user.home. That path must end
     * with a separator because the name is appended directly, and a missing key yields 0.0.
     */
    public static String getPriceIndice(final String indice) {
        ListaHashMap.properties.setFilename(System.getProperty("pv.user.home") + ".indice_price-m2");
        final String valor = ListaHashMap.properties.getVariavel(indice);
        if (valor != null) {
            return valor;
        } else {
            return "0.0";
        }
    }

    /**
     * Same lookup against the sku index file, but a missing key is returned as null.
     */
    public static String getIndiceSku(final String indice) {
        ListaHashMap.properties.setFilename(System.getProperty("pv.user.home") + ".indice_sku-m2");
        return ListaHashMap.properties.getVariavel(indice);
    }

}
