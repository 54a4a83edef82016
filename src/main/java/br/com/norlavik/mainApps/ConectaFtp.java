/*
 * Opens a fresh FTP session on each getFtp call and keeps it in a static field that printNames and
 * Desconecta also use. The host comes from the ip system property, while user, password and port
 * come from Teste lookups. After connecting it checks the greeting reply, logs in, switches to
 * binary passive transfers and keeps the session only if the marker file is listed. IO errors and
 * a missing marker yield null, but a negative greeting or a failed login still returns the client
 * object.
 */
package br.com.norlavik.mainApps;

import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class ConectaFtp {

    private static FTPClient ftp = null;
    public static String path;

    public static FTPClient getFtp() {

        Teste teste = new Teste();
        String uftp = teste.getProperty("?");
        String sftp = teste.getProperty("<");
        String endereco = System.getProperty("ip");       
        String port = teste.getProperty("*");
        // A missing or non-numeric port throws NumberFormatException here, outside the IOException
        // handler.
        int porta = Integer.parseInt(port);

        try {

            ftp = new FTPClient();
            ftp.connect(endereco, porta);
            showServerReply(ftp);
            int replyCode = ftp.getReplyCode();

            if (!FTPReply.isPositiveCompletion(replyCode)) {
                System.out.println("Operation failed. Server reply code: " + replyCode);
                Desconecta();
            } else {

                boolean success = ftp.login(uftp, sftp);

                if (success) {
                    // Sends keep-alive NOOPs on the control channel every 200 seconds during long
                    // transfers.
                    ftp.setControlKeepAliveTimeout(200);
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);
                    ftp.enterLocalPassiveMode();

                    if (printNames() == false) {
                        Desconecta();
                        ftp = null;
                    }
                }

            }

        } catch (IOException e) {
            ftp = null;
        }

        return ftp;

    }

    private static void showServerReply(FTPClient ftpClient) {

        String[] replies = ftpClient.getReplyStrings();
        if (replies != null && replies.length > 0) {
            for (String aReply : replies) {
            }
        }
    }

    // The connection is only accepted when the server lists the WorkFlowM2.sh file
    private static boolean printNames() {

        boolean retorna = false;

        try {
            String fileNames[] = ftp.listNames("WorkFlowM2.sh");
            // listNames returns null when the listing fails, and any returned name counts as
            // found.
            if (fileNames != null) {
                for (String fileName : fileNames) {
                    retorna = true;
                }
            }
        } catch (IOException e) {

        }
        return retorna;
    }

    public static String getPath() {
        return path;
    }

    public static void Desconecta() {
        try {
            if (ftp != null && ftp.isConnected()) {
                ftp.logout();
                ftp.disconnect();
            }
        } catch (IOException e) {

        }
    }
}
