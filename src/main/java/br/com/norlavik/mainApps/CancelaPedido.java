/*
 * Empties the FTP directory named by the order-number property. It returns false when no
 * connection is made or an IO error occurs, and true once a delete was attempted for each listed
 * name.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

public class CancelaPedido {

    private static FTPClient ftp = null;

    public boolean limpaServidor() {

        boolean retorna = false;
        try {

            String destination = System.getProperty("_numero_os");
            ftp = ConectaFtp.getFtp();
            if (ftp == null) {
                return retorna;
            }
            // mkd creates the directory if it is absent, and its reply is not checked.
            ftp.mkd(destination);
            ftp.changeWorkingDirectory(destination);
            String fileNames[] = ftp.listNames();
            for (String fileName : fileNames) {
                ftp.deleteFile(fileName);

            }
            retorna = true;
        } catch (IOException ex) {

        }
        return retorna;
    }
}
