package standin;

import com.sun.net.httpserver.HttpsServer;

/** Starts the stand-in host once per test JVM, whichever test needs it first. */
public final class HostTeste {

    private static HttpsServer server;

    private HostTeste() {
    }

    /**
     * Starts on port 443 only once; later calls return at once and nothing here stops it.
     */
    public static synchronized void inicia() throws Exception {
        if (server == null) {
            server = Host.start(443);
        }
    }
}
