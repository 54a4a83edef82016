package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import standin.HostTeste;

class DistanciaWSTest {

    @Test
    void distanciaDaRotaEntreOrigemEDestino() throws Exception {
        System.setProperty("apimaps", "AIzaChaveDeTeste");
        System.setProperty("ceporigem", "30140-071");
        HostTeste.inicia();

        // The sectors differ by 30320 - 30140 = 180, so 500 + 180 x 37 = 7160 m, shown as 7.2 km.
        String distancia = DistanciaWS.calcular("30320-010, Belo Horizonte");

        // postcode sectors 30140 and 30320: 500 m + 180 x 37 m, at 30 km/h
        assertEquals("7.2 km", distancia);
        // 7.16 km at 30 km/h takes 14.3 minutes.
        assertEquals("14 mins", DistanciaWS.tempo);
    }
}
