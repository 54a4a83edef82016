/*
 * Opens a connection to the shop's root address and prints its HTTP status code; the connection is
 * kept in con so the other methods can query or close it.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsClient {

    /**
     * Stays null until testIt opens a connection; getProxy, getResponse and close all dereference
     * it, so testIt must run first.
     */
    HttpsURLConnection con = null;

    public static void main(final String[] args) {
        new HttpsClient().testIt();
    }

    public void testIt() {
        final String https_url = "https://shop.example/";
        final URL url;
        try {
            url = new URL(https_url);
            con = (HttpsURLConnection) url.openConnection();
            System.out.println("30 " + con.getResponseCode());
        } catch (final MalformedURLException e) {
            System.out.println("32" + e);
        } catch (final IOException e) {
            System.out.println("35" + e);
        }
    }

    public boolean getProxy() {
        return con.usingProxy();
    }

    /**
     * Prints and returns the status code, or returns 0 when reading it throws IOException.
     */
    public int getResponse() {
        int retorna = 0;
        try {
            System.out.println("47 " + con.getResponseCode());
            return con.getResponseCode();
        } catch (final IOException e) {
            return retorna;
        }
    }

    public void close() {
        con.disconnect();
    }
}
