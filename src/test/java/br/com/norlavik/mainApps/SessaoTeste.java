package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;
import standin.HostTeste;

/** A customer's session for the order tests: the kiosk's folders in home, logged in, with an OS. */
final class SessaoTeste {

    private SessaoTeste() {
    }

    /** Settings and the price/SKU tables as DownLoad leaves them; then login and OS. */
    static <T extends MainPhoto> T abre(Path home, Supplier<T> janela, String email, String senha) throws Exception {
        HostTeste.inicia();
        System.setProperty("ip", "127.0.0.1");
        System.setProperty("photokiosk", "senha-admin-de-teste");
        System.setProperty("pv.user.home", home + File.separator);
        System.setProperty("pv.tmp", home.resolve("tmp") + File.separator);
        System.setProperty("CONFIG", home.resolve("photokiosk.cfg").toString());
        Path tabela = Path.of(System.getProperty("standin.dir", "stubs"), "arquivos/photokiosk_ws/Tabela");
        for (String t : new String[]{".indice_price-m2", ".indice_sku-m2"}) {
            // Replaced, since home may already hold tables from an earlier call or a test's own
            // version.
            Files.copy(tabela.resolve(t), home.resolve(t), StandardCopyOption.REPLACE_EXISTING);
        }
        ListaHashMap.produto();
        // The supplier lets a test pass a MainPhoto subclass, as FinalizaPedidoTest does.
        T mp = janela.get();
        assertEquals(0, mp.entrar(email, senha));
        assertTrue(CriaPedidoHttps.criaPedidoHttps(mp));
        return mp;
    }
}
