package standin;

import java.net.BindException;

/** Starts the stand-in host once per test JVM (another test class may have started it already). */
public final class HostDeTeste {

    private static boolean iniciado;

    private HostDeTeste() {
    }

    public static synchronized void inicia() throws Exception {
        if (!iniciado) {
            try {
                Host.start(443);
            } catch (BindException e) {
                // already listening in this JVM
            }
            iniciado = true;
        }
    }
}
