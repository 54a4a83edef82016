/*
 * Checks that a PDF given to the thumbnail panel becomes one JPEG per page, named after the PDF
 * with a three-digit page number, and that page order and colour survive the conversion. The PDF
 * is built here with a red page and a blue page, each 4 x 6 in.
 */
package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.beans.ThumbSelecao;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PainelThumbsSelecaoTest {

    @TempDir
    Path home;

    @Test
    void pdfViraUmaFotoPorPagina() throws Exception {
        // The panel's home, temporary folder and configuration paths all point into the test's
        // temporary folder.
        System.setProperty("pv.user.home", home + File.separator);
        System.setProperty("pv.tmp", Files.createDirectories(home.resolve("tmp")) + File.separator);
        System.setProperty("CONFIG", home.resolve("config").toString());
        System.setProperty("PEDIDOCFG", home.resolve("77").toString());
        File pdf = home.resolve("convite.pdf").toFile();
        try (PDDocument doc = new PDDocument()) {
            for (Color cor : new Color[]{Color.RED, Color.BLUE}) {
                PDPage pagina = new PDPage(new PDRectangle(288, 432));  // 4 x 6 in
                doc.addPage(pagina);
                try (PDPageContentStream cs = new PDPageContentStream(doc, pagina)) {
                    cs.setNonStrokingColor(cor);
                    cs.addRect(0, 0, 288, 432);
                    cs.fill();
                }
            }
            doc.save(pdf);
        }

        PainelThumbsSelecao painel = new PainelThumbsSelecao(new MainPhoto(), 1, false, false);
        painel.displayImages(new File[]{pdf}, false);
        // run is called directly on this thread rather than started as a separate thread.
        painel.run();

        ThumbSelecao[] t = painel.getThumbPanel();
        assertEquals(2, t.length);
        assertEquals("convite_pag001.jpg", t[0].labelName.getText());
        assertEquals("convite_pag002.jpg", t[1].labelName.getText());
        String resolucao = t[1].labelResolucao.getText();
        assertTrue(resolucao.startsWith("1200 x "), resolucao);  // 4 in at 300 dpi
        // This is the centre of a 1200 x 1800 render of the 6 in page. Blue above 200 and red
        // below 60 shows that page 2 kept its blue.
        Color segunda = new Color(ImageIO.read(painel.getFull_file_list()[1]).getRGB(600, 900));
        assertTrue(segunda.getBlue() > 200 && segunda.getRed() < 60, "página 2 " + segunda);
    }
}
