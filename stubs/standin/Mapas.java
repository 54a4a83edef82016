/*
 * Stand-in for the Google Directions API (maps.googleapis.com/maps/api/directions/json), as
 * com.google.maps:google-maps-services reads it. A plain stand-in: one straight route whose
 * distance comes from the two addresses' texts (the first 5 digits of a postcode, else the sum of
 * the letters) and whose duration is that distance at 30 km/h. The key must equal the setting
 * "apimaps".
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.google.maps.internal.PolylineEncoding;
import com.google.maps.model.LatLng;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Mapas {

    public static void registra(HttpsServer server) {
        server.createContext("/maps/api/directions/json", Mapas::direcoes);
    }

    private static void direcoes(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String par : (query == null ? "" : query).split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                q.put(par.substring(0, i), URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject r = new JSONObject();
        String chave = System.getProperty("apimaps", "");
        if (chave.isEmpty() || !chave.equals(q.get("key"))) {
            r.put("status", "REQUEST_DENIED");
            r.put("error_message", "The provided API key is invalid.");
            r.put("routes", new Object[0]);
            Host.json(ex, 200, r);
            return;
        }
        String origem = q.getOrDefault("origin", "").trim(), destino = q.getOrDefault("destination", "").trim();
        if (origem.isEmpty() || destino.isEmpty()) {
            r.put("status", "INVALID_REQUEST");
            r.put("error_message", "Invalid request. Missing the 'origin' or 'destination' parameter.");
            r.put("routes", new Object[0]);
            Host.json(ex, 200, r);
            return;
        }
        long dif = Math.abs(chave(origem) - chave(destino));
        // Distances here stay between 500 and 45,499 m, or are 0 when both keys match, whatever
        // the addresses, where the real API measures the road route. For example, keys 30130 and
        // 30140 differ by 10, giving 500 + 370 = 870 m and 104 s ("2 mins").
        long metros = dif == 0 ? 0 : 500 + (dif * 37) % 45000;
        long segundos = Math.round(metros * 0.12);

        // Every route starts at this fixed point and ends due north of it, unlike the real
        // service, whose points come from the geocoded addresses.
        LatLng inicio = new LatLng(-19.9167, -43.9345);
        LatLng fim = new LatLng(inicio.lat + metros / 111320.0, inicio.lng);
        String linha = PolylineEncoding.encode(List.of(inicio, fim));

        JSONObject passo = trecho(metros, segundos, inicio, fim);
        passo.put("html_instructions", "Siga de <b>" + origem + "</b> até <b>" + destino + "</b>");
        passo.put("polyline", Map.of("points", linha));
        passo.put("travel_mode", "DRIVING");
        JSONObject perna = trecho(metros, segundos, inicio, fim);
        perna.put("start_address", origem);
        perna.put("end_address", destino);
        perna.put("steps", new Object[]{passo});
        JSONObject rota = new JSONObject();
        rota.put("summary", "rota direta");
        rota.put("legs", new Object[]{perna});
        rota.put("overview_polyline", Map.of("points", linha));
        rota.put("bounds", Map.of("northeast", ponto(fim), "southwest", ponto(inicio)));
        rota.put("copyrights", "Stand-in");
        rota.put("warnings", new Object[0]);
        rota.put("waypoint_order", new Object[0]);
        r.put("status", "OK");
        r.put("routes", new Object[]{rota});
        Host.json(ex, 200, r);
    }

    /** A postcode's first 5 digits when the text has 5 or more digits, else the sum of its letters. */
    static long chave(String endereco) {
        String digitos = endereco.replaceAll("\\D", "");
        if (digitos.length() >= 5) {
            return Long.parseLong(digitos.substring(0, 5));
        }
        return endereco.toLowerCase(Locale.ROOT).chars().filter(Character::isLetter).sum();
    }

    private static JSONObject trecho(long metros, long segundos, LatLng inicio, LatLng fim) {
        JSONObject t = new JSONObject();
        t.put("distance", Map.of("value", metros, "text", metros < 1000 ? metros + " m"
                : String.format(Locale.ROOT, metros < 100000 ? "%.1f km" : "%.0f km", metros / 1000.0)));
        long min = Math.max(1, Math.round(segundos / 60.0));
        String texto = min < 60 ? min + (min == 1 ? " min" : " mins")
                : (min / 60) + (min / 60 == 1 ? " hour " : " hours ") + (min % 60) + (min % 60 == 1 ? " min" : " mins");
        t.put("duration", Map.of("value", segundos, "text", texto));
        t.put("start_location", ponto(inicio));
        t.put("end_location", ponto(fim));
        return t;
    }

    private static Map<String, Double> ponto(LatLng p) {
        return Map.of("lat", p.lat, "lng", p.lng);
    }
}
