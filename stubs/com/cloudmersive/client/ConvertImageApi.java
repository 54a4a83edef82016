/*
 * Stand-in for the Cloudmersive image-conversion client library (not served on Maven Central),
 * which sends the image to a conversion service. This one converts here, for real: HEIC/HEIF input
 * through Debian's heif-convert command (package libheif-examples), other input through ImageIO;
 * the result is encoded by ImageIO in the requested output format.
 */
package com.cloudmersive.client;

import com.cloudmersive.client.invoker.ApiClient;
import com.cloudmersive.client.invoker.ApiException;
import com.cloudmersive.client.invoker.Configuration;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class ConvertImageApi {

    private final ApiClient cliente = Configuration.getDefaultApiClient();

    /** Returns the bytes of inputFile (in format1) encoded in format2. */
    public byte[] convertImageImageFormatConvert(String format1, String format2, File inputFile) throws ApiException {
        // Only a missing or blank key is refused here; any other value passes, while the
        // Cloudmersive service checks the key itself.
        String chave = cliente.getAuthentication("Apikey").getApiKey();
        if (chave == null || chave.isBlank()) {
            throw new ApiException(401, "Unauthorized: no API key");
        }
        if (inputFile == null || !inputFile.isFile()) {
            throw new ApiException(400, "Input file not found: " + inputFile);
        }
        String entrada = format1.toLowerCase();
        String saida = format2.toLowerCase();
        BufferedImage img;
        try {
            // Converted on this machine; the Cloudmersive library sends the file to its service
            // instead.
            img = (entrada.equals("heic") || entrada.equals("heif")) ? heifConvert(inputFile) : ImageIO.read(inputFile);
        } catch (IOException ex) {
            throw new ApiException(400, "Cannot read " + inputFile + ": " + ex.getMessage());
        }
        if (img == null) {
            throw new ApiException(400, "Not a readable " + entrada + " image: " + inputFile);
        }
        if (!saida.equals("png") && !saida.equals("gif") && (img.getColorModel().hasAlpha() || img.getColorModel().getComponentSize(0) > 8)) {
            // JPEG and BMP carry no alpha and no 16-bit samples (heif-convert's output for 10-bit HEIC): redraw in 8-bit RGB
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.drawImage(img, 0, 0, java.awt.Color.WHITE, null);
            g.dispose();
            img = rgb;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, saida, out)) {
                throw new ApiException(400, "Unsupported output format: " + format2);
            }
        } catch (IOException ex) {
            throw new ApiException(500, "Cannot encode " + format2 + ": " + ex.getMessage());
        }
        return out.toByteArray();
    }

    /** Decodes a HEIC file with heif-convert (to a lossless PNG in a temporary folder). */
    private BufferedImage heifConvert(File heic) throws ApiException, IOException {
        Path dir = Files.createTempDirectory("heic");
        try {
            File log = dir.resolve("heif-convert.log").toFile();
            Process p;
            try {
                p = new ProcessBuilder("heif-convert", heic.getAbsolutePath(), dir.resolve("saida.png").toString())
                        .redirectErrorStream(true).redirectOutput(log).start();
            } catch (IOException ex) {
                throw new ApiException(500, "heif-convert not available (Debian package libheif-examples): " + ex.getMessage());
            }
            try {
                if (!p.waitFor(cliente.getTempoMaximo(), TimeUnit.MILLISECONDS)) {
                    p.destroyForcibly();
                    throw new ApiException(408, "Conversion timed out: " + heic);
                }
            } catch (InterruptedException ex) {
                p.destroyForcibly();
                Thread.currentThread().interrupt();
                throw new ApiException(500, "Conversion interrupted");
            }
            if (p.exitValue() != 0) {
                throw new ApiException(400, "heif-convert failed: " + Files.readString(log.toPath()).trim());
            }
            // several images in one file come out as saida-1.png, saida-2.png...: the first is taken
            try (Stream<Path> s = Files.list(dir)) {
                Path png = s.filter(f -> f.getFileName().toString().matches("saida(-1)?\\.png"))
                        .findFirst().orElseThrow(() -> new IOException("heif-convert wrote no image"));
                return ImageIO.read(png.toFile());
            }
        } finally {
            try (Stream<Path> s = Files.walk(dir)) {
                s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}
