/*
 * Stand-in host: replaces, on this machine, the servers the kiosk talks to (the shop, its order
 * service and file server, Mercado Pago, Correios, Google Directions). One HTTPS server on
 * 127.0.0.1:443 with the certificate of stubs/standin.p12; stubs/hosts points every host name of
 * the code here (-Djdk.net.hosts.file). Each service registers its own paths.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Host {

    /** Folder of the stand-ins (stubs/), from the setting "standin.dir". */
    public static File dir() {
        return new File(System.getProperty("standin.dir", "stubs"));
    }

    public static HttpsServer start(int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir(), "standin.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        // connection checks (TesteHttp, HttpsClient) and anything unknown
        server.createContext("/", ex -> responde(ex, ex.getRequestURI().getPath().equals("/") ? 200 : 404, "text/html", "<html>ok</html>"));
        // Routing is by path alone, as every host name reaches this one server, so each service's
        // paths also answer under the other services' host names, unlike the real hosts.
        Correios.registra(server);
        Mapas.registra(server);
        MercadoPago.registra(server);
        Loja.registra(server);
        Arquivos.registra(server);
        server.start();
        return server;
    }

    public static String corpo(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void responde(HttpExchange ex, int status, String tipo, String texto) throws IOException {
        byte[] b = texto.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", tipo + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void json(HttpExchange ex, int status, Object json) throws IOException {
        responde(ex, status, "application/json", com.alibaba.fastjson.JSON.toJSONString(json));
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(System.getProperty("standin.port", "443")));
        System.out.println("stand-in host on " + System.getProperty("standin.ip", "127.0.0.1") + ":" + System.getProperty("standin.port", "443"));
    }
}
