/*
 * Asks the Google Maps Directions API for the driving distance from the store's postal code in
 * Belo Horizonte to a destination. The result is kept in static fields shared by all callers and
 * read back through the getters.
 */
package br.com.norlavik.mainApps;

import com.google.maps.DirectionsApi;
import com.google.maps.GeoApiContext;
import com.google.maps.errors.ApiException;
import com.google.maps.model.DirectionsResult;
import com.google.maps.model.TravelMode;
import com.google.maps.model.Unit;

import java.io.IOException;

public class DistanciaWS {

    public static String distancia;
    public static String tempo;

    public static String calcular(String destino) {

        String origem = System.getProperty("ceporigem") + ", Belo Horizonte";

        // Preset so that a value is returned even if the request never completes; tempo is not
        // reset and keeps its previous value on failure.
        distancia = "20.00 km";

        GeoApiContext context = new GeoApiContext.Builder()
                .apiKey(System.getProperty("apimaps", "YOUR_API_KEY"))
                .build();

        try {
            DirectionsResult result = DirectionsApi.newRequest(context)
                    .mode(TravelMode.DRIVING)
                    .units(Unit.METRIC)
                    .origin(origem)
                    .destination(destino)
                    .await();

            distancia = result.routes[0].legs[0].distance.humanReadable;
            tempo = result.routes[0].legs[0].duration + "";
        } catch (ApiException | InterruptedException | IOException ex) {
            // API, network and interruption errors report 30 km. Any other Throwable returns
            // whatever distancia holds at that point, normally 20.00 km.
            distancia = "30 km";
        } catch (Throwable ex) {
            return distancia;
        }
        return distancia;
    }

    public String getDistancia() {
        return distancia;
    }

    public String getTempo() {
        return tempo;
    }
}
