package br.com.norlavik.mainApps;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a URL to a local file, overwriting that file.
 */
public class HttpDownloadUtility {

    private static final int BUFFER_SIZE = 8192;
    /**
     * Static and shared by all calls. The catch blocks print the code from the last call that got
     * one.
     */
    static int responseCode;

    /**
     * Downloads a file from a URL
     *
     * @param fileURL HTTP URL of the file to be downloaded
     * @param saveDir path of the file to save into
     * @param len known length; the download is skipped when it matches, unless the path names a file always refreshed
     */
    public static void downloadFile(final String fileURL, final String saveDir, final long len) {

        try {
            final URL url = new URL(fileURL);
            final HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();

            responseCode = httpConn.getResponseCode();

            // always check HTTP response code first
            if (responseCode == HttpURLConnection.HTTP_OK) {

                final int contentLength = httpConn.getContentLength();

                // The file is downloaded again when the length differs, or when the path contains
                // one of these words. "id" matches any path containing those two letters.
                if ((len != contentLength) || saveDir.contains("novidade") || saveDir.contains("tabela") || saveDir.contains("Photo") || saveDir.contains("sku") || saveDir.contains("Teste") || saveDir.contains("price") || saveDir.contains("id") || saveDir.contains("indice") || saveDir.contains("Aviso") || saveDir.contains("pix")) {

                    // opens input stream from the HTTP connection
                    try (final InputStream inputStream = httpConn.getInputStream()) {

                        final String saveFilePath = saveDir;
                        // opens an output stream to save into file
                        try (final FileOutputStream outputStream = new FileOutputStream(saveFilePath)) {
                            int bytesRead = -1;
                            final byte[] buffer = new byte[BUFFER_SIZE];
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        } catch (final FileNotFoundException ex) {
                            // Thrown when the target path cannot be opened for writing.
                            System.out.println("64 No file to download. Server replied HTTP code: " + responseCode + "  " + fileURL);
                        }
                    }
                }
            }
            // Not reached when an exception is thrown, so the connection is left open in that
            // case.
            httpConn.disconnect();
        } catch (final MalformedURLException ex) {
            System.out.println("73 No file to download. Server replied HTTP code: " + responseCode + "  " + fileURL);
        } catch (final IOException ex) {
            System.out.println("75 No file to download. Server replied HTTP code: " + responseCode + "  " + fileURL);
        }
    }
}
