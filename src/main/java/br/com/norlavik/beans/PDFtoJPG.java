/*
 * Renders each page of a PDF at 300 dpi into a JPEG in a folder named after the PDF under the
 * "pv.tmp" property, and returns the page files in page order. It runs as a Callable away from the
 * event thread. Progress is shared with the main window through pk.is and pk.totalfile and through
 * a ConvertePdf window, which is shown, updated after each page and disposed at the end. The pause
 * flag is checked before each page and abort ends the loop early, so only the pages done are
 * returned. A page file newer than the PDF is reused instead of rendered again.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ConvertePdf;
import br.com.norlavik.mainApps.MainPhoto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Converte um PDF em um JPG por página (300 dpi) na pasta "pv.tmp"/&lt;nome&gt;_pdf/, com o progresso
 * em ConvertePdf (pk.is de pk.totalfile páginas); Cancelar para na página em que está. Páginas já
 * convertidas de um PDF que não mudou são aproveitadas.
 */
public class PDFtoJPG implements Callable<File[]> {

    MainPhoto pk;
    File pdf;

    public PDFtoJPG(MainPhoto pk, File pdf) {
        this.pk = pk;
        this.pdf = pdf;
    }

    @Override
    public File[] call() throws IOException, InterruptedException {
        // Drops the last four characters, taken to be a ".pdf"-style extension: "album.pdf"
        // becomes "album".
        String nome = pdf.getName().substring(0, pdf.getName().length() - 4);
        // The property value is joined with no separator, so it must end with a path separator for
        // the folder to sit inside it.
        File pasta = new File(System.getProperty("pv.tmp") + nome + "_pdf");
        pasta.mkdirs();
        List<File> jpgs = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            int paginas = doc.getNumberOfPages();
            // Reset before the progress window is built, so the window starts at zero of paginas.
            pk.is = 0;
            pk.totalfile = paginas;
            ConvertePdf progresso = new ConvertePdf(pk, "Convertendo PDF", false, pk);
            // só invokeLater: quem chama pode estar esperando no thread do Swing
            SwingUtilities.invokeLater(() -> progresso.setVisivel(true));
            progresso.setLabel1(pdf.getName());
            PDFRenderer renderer = new PDFRenderer(doc);
            for (int i = 0; i < paginas; i++) {
                // Waits in 300 ms steps while paused; an abort during the pause also ends the
                // wait.
                while (progresso.pausa_on && !progresso.abort) {
                    Thread.sleep(300);
                }
                if (progresso.abort) {
                    break;
                }
                // Three-digit zero-padded numbers keep the names sorted in page order: page 7 of
                // "album" is album_pag007.jpg.
                File jpg = new File(pasta, nome + String.format("_pag%03d.jpg", i + 1));
                // Renders only when the file is missing or older than the PDF, so pages left by an
                // earlier run on the same PDF are reused.
                if (!jpg.exists() || jpg.lastModified() < pdf.lastModified()) {
                    grava(renderer.renderImageWithDPI(i, 300, ImageType.RGB), jpg);
                }
                // Each page reached is added, whether reused or rendered, so after an abort the
                // array holds page 1 up to the last finished page.
                jpgs.add(jpg);
                pk.is = i + 1;
                progresso.setProgressValue(pk.is);
                progresso.setLabel2();
                progresso.setLabel3();
                progresso.fimSelecao();
            }
            SwingUtilities.invokeLater(progresso::dispose);
        }
        return jpgs.toArray(new File[0]);
    }

    private static void grava(BufferedImage img, File jpg) throws IOException {
        // Uses the first JPEG writer ImageIO offers; explicit compression mode is what makes the
        // 0.95 quality take effect.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // The output stream writes into the existing file without truncating it, so the old file
        // is deleted first to keep a longer old image from leaving bytes past the new one.
        jpg.delete();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(0.95f);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(jpg)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(img, null, null), param);
        } finally {
            // Writer and image are released even when the write fails; each page is a large image
            // at 300 dpi.
            writer.dispose();
            img.flush();
        }
    }
}
