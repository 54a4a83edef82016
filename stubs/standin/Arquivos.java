/*
 * Stand-in for the shop's file server (printshop.example/photokiosk_ws/...): serves the files of
 * stubs/arquivos/photokiosk_ws/ with their Content-Length (price and SKU tables, news, art);
 * 404 for anything not there. Resource/Teste and Resource/Photo hide the program's own settings
 * and are never served.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

public class Arquivos {

    public static void registra(HttpsServer server) {
        server.createContext("/photokiosk_ws/", Arquivos::serve);
    }

    static void serve(HttpExchange ex) throws IOException {
        Path raiz = Host.dir().toPath().resolve("arquivos").toAbsolutePath().normalize();
        String caminho = ex.getRequestURI().getPath().substring(1);
        Path f = raiz.resolve(caminho).normalize();
        boolean oculto = caminho.equals("photokiosk_ws/Resource/Teste") || caminho.equals("photokiosk_ws/Resource/Photo");
        if (!ex.getRequestMethod().equals("GET") || !f.startsWith(raiz) || oculto || !Files.isRegularFile(f)) {
            Host.responde(ex, 404, "text/html", "<html>404 Not Found</html>");
            return;
        }
        byte[] b = Files.readAllBytes(f);
        String tipo = Files.probeContentType(f);
        ex.getResponseHeaders().set("Content-Type", tipo == null ? "application/octet-stream" : tipo);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
