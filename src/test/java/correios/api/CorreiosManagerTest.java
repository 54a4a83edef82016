/*
 * Checks that CorreiosManager.calcularPrecoPrazo turns two postcodes and a list of items into
 * price-and-deadline strings. Setup sets three system properties and starts HostTeste once, before
 * either test runs.
 */
package correios.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.HostTeste;

class CorreiosManagerTest {

    /**
     * Runs once for the class, so the properties are set before any CorreiosManager is built.
     */
    @BeforeAll
    static void standin() throws Exception {
        System.setProperty("usc", "quiosque");
        System.setProperty("cac", "codigo-de-acesso");
        System.setProperty("cpc", "0077123456");
        HostTeste.inicia();
    }

    @Test
    void cotaPacESedexEntreDoisCeps() {
        // one 20x15x10 box of 300 g is sent as 16x14x14 (1 kg billed); postcode prefixes 30 and 01
        List<String> opcoes = new CorreiosManager().calcularPrecoPrazo("30140071", "01310100",
                List.of(new Item(20.0, 15.0, 10.0, 300.0)));

        // Order and exact text count: PAC comes before Sedex, and 42.50 is written as 42.5.
        assertEquals(List.of("PAC R$ 26.25 até 8 dias úteis", "Sedex R$ 42.5 até 3 dias úteis"), opcoes);
    }

    @Test
    void servicoSemPrecoFicaForaDasOpcoes() {
        // A four-digit destination and an item with every measure null must give an empty list,
        // not an exception.
        List<String> opcoes = new CorreiosManager().calcularPrecoPrazo("30140071", "0131",
                List.of(new Item(null, null, null, null)));

        assertEquals(List.of(), opcoes);
    }
}
