/*
 * Probes an HTTPS server with a 5-second connect timeout. testURL records whether a proxy was
 * used, whether the connection succeeded, and the response code. On IOException it records conect
 * = false and code 1000, which lies outside the HTTP status range. The getters return the results
 * of the last testURL call. close needs testURL to have set urlConn first.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class TesteHttp {

    HttpsURLConnection urlConn;
    boolean proxy;
    boolean conect;
    int codigoretorno;

    public void testURL() {

        String strUrl = "https://loja-servidor.example/";
        proxy = false;
        conect = true;
        codigoretorno = 0;
        try {
        	URL url = new URL(strUrl);
        	urlConn = (HttpsURLConnection) url.openConnection();
        	 urlConn.setConnectTimeout(5000);
        	 urlConn.connect();

            // Verificar se a conexão está usando proxy
            proxy = urlConn.usingProxy();
            if (proxy) {
                 System.err.println("Creating HTTPs connection. Usando Proxy");
            }
            // Only the connect timeout is set, so reading the response code can wait for the
            // server without a limit.
            codigoretorno =  urlConn.getResponseCode();
            System.err.println("Creating HTTPs connection " + codigoretorno);
          
        } catch (IOException e) {
        	System.err.println("Error creating HTTPs connection   "+e);

            conect = false;
            codigoretorno = 1000;
        }

    }

    public boolean getProxy() {
        return proxy;
    }

    public boolean getConect() {
        return conect;
    }

    public int getResponse() {
        return codigoretorno;
    }
    public void close(){
    	urlConn.disconnect();
    }
}
