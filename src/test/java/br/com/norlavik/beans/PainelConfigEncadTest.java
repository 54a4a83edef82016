/*
 * Drives the album configuration dialog the way a user would and checks the messages it shows and
 * the settings files it writes. Each test builds a new order with PainelFormEncadTest.novaOs in a
 * temporary home and creates the dialog on the event thread. The click that ends a test is queued
 * with invokeLater because it can open a modal message, and invokeAndWait would then wait until
 * that message closed; mensagem polls for the message from the test thread and closes it. The
 * dialog's private fields are read by reflection, so renaming one of them makes campo throw
 * IllegalStateException.
 */
package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PainelConfigEncadTest {

    /**
     * JUnit gives each test a new directory here, and novaOs points the application's home and
     * temp properties into it.
     */
    @TempDir
    Path home;

    @Test
    void recusaLaminaComNomeErrado() throws Exception {
        MainPhoto mp = PainelFormEncadTest.novaOs(home);
        Path pasta = Files.createDirectories(home.resolve("fotos"));
        // One name the check accepts and one it rejects; the assertions expect only foto1 to be
        // listed.
        String[] nomes = {"00-01.jpg", "foto1.jpg"};
        File[] fotos = new File[nomes.length];
        for (int i = 0; i < nomes.length; i++) {
            fotos[i] = pasta.resolve(nomes[i]).toFile();
            // The files must be real JPEGs so the directory reader can load them; only their names
            // matter to the check.
            ImageIO.write(new BufferedImage(720, 360, BufferedImage.TYPE_INT_RGB), "jpg", fotos[i]);
        }
        mp.lerDiretorio(fotos, false, false, "");
        // the selection panel records each photo's size, which the check reads
        Propertie dados = new Propertie();
        dados.setFilename(System.getProperty("pv.tmp") + ".data");
        // The sizes are written in the background, so this polls the data file until both names
        // appear, at most 300 tries of 100 ms (30 s). Without the wait the check could run before
        // the sizes exist.
        for (int i = 0; i < 300 && (dados.getVariavel("00-01.jpg") == null || dados.getVariavel("foto1.jpg") == null); i++) {
            Thread.sleep(100);
        }

        // A one-element array lets the lambdas reach the dialog, because a lambda can capture only
        // effectively final locals.
        PainelConfigEncad[] pce = {albumEscolhido(mp)};
        // Queued rather than awaited: the click shows a modal message, and mensagem closes it from
        // this thread.
        SwingUtilities.invokeLater(() -> clica(pce[0], "btOrcamento"));
        String msg = mensagem();

        assertTrue(msg.contains("nomes incorretos") && msg.contains("foto1"), msg);
        // The accepted name must not appear in the list of wrong names.
        assertFalse(msg.contains("00-01<br>"), msg);
        Propertie encad = new Propertie();
        encad.setFilename(System.getProperty("CONFIG_ENCAD"));
        assertNull(encad.getVariavel("NUMERO DE LAMINAS"));   // no quote form
        SwingUtilities.invokeAndWait(() -> {
            pce[0].dispose();
            mp.dispose();
        });
    }

    @Test
    void continuarSemEscolhasPedeAsOpcoes() throws Exception {
        MainPhoto mp = PainelFormEncadTest.novaOs(home);
        PainelConfigEncad[] pce = new PainelConfigEncad[1];
        // Nothing is chosen, so Continue must name the missing options, including orientation.
        SwingUtilities.invokeAndWait(() -> pce[0] = new PainelConfigEncad(mp, true));
        SwingUtilities.invokeLater(() -> clica(pce[0], "btOrcamento"));
        String msg = mensagem();

        assertTrue(msg != null && msg.contains("Você deve selecionar") && msg.contains("Orientação"), msg);
        SwingUtilities.invokeAndWait(() -> {
            pce[0].dispose();
            mp.dispose();
        });
    }

    /** Choices that the screen no longer shows do not pass the check: after the type, a new size, the placeholder. */
    @Test
    void escolhaDesfeitaPedeAsOpcoesDeNovo() throws Exception {
        MainPhoto mp = PainelFormEncadTest.novaOs(home);
        Propertie encad = new Propertie();
        encad.setFilename(System.getProperty("CONFIG_ENCAD"));
        // Key and value pairs, read two at a time below.
        String[] anterior = {"ORIENTACAO", "Horizontal", "PADRAO_T", "30.5x61.0", "PADRAO_P", "Fosco"};
        for (int i = 0; i < anterior.length; i += 2) {
            encad.setVariavel(anterior[i], anterior[i + 1]);     // left by an album quoted before
        }
        PainelConfigEncad[] pce = new PainelConfigEncad[1];
        SwingUtilities.invokeAndWait(() -> {
            pce[0] = new PainelConfigEncad(mp, true);
            // The type is clicked after the stale values are stored, so orientation and paper must
            // still be asked for.
            clica(pce[0], "btLivro");
        });
        SwingUtilities.invokeLater(() -> clica(pce[0], "btOrcamento"));
        String msg = mensagem();
        assertTrue(msg != null && msg.contains("Orientação") && msg.contains("Papel"), msg);
        SwingUtilities.invokeAndWait(pce[0]::dispose);

        // Second case: a complete album choice, then the size changed to 20x30, which must ask for
        // orientation and paper again.
        pce[0] = albumEscolhido(mp);
        SwingUtilities.invokeLater(() -> {
            ((JComboBox<?>) campo(pce[0], "comboTamanho")).setSelectedItem("20x30");
            clica(pce[0], "btOrcamento");
        });
        msg = mensagem();
        assertTrue(msg != null && msg.contains("Orientação") && msg.contains("Papel"), msg);

        // Third case: orientation and paper are set but the size combo is back at index 0, so only
        // the size is asked for.
        SwingUtilities.invokeLater(() -> {
            ((JComboBox<?>) campo(pce[0], "comboTamanho")).setSelectedIndex(0);
            clica(pce[0], "btOrientacaoH");
            clica(pce[0], "jRadioPapelF");
            clica(pce[0], "btOrcamento");
        });
        msg = mensagem();
        assertTrue(msg != null && msg.contains("Tamanho"), msg);
        SwingUtilities.invokeAndWait(() -> {
            pce[0].dispose();
            mp.dispose();
        });
    }

    /** An album configured before: its option line and cover leave when the album is configured again. */
    @Test
    void configurarDeNovoTiraAsOpcoesEACapaDoAlbumAnterior() throws Exception {
        MainPhoto mp = PainelFormEncadTest.novaOs(home);
        // A cover line from an earlier configuration, fields separated by semicolons like the
        // other order lines.
        Files.writeString(Path.of(System.getProperty("PEDIDOCFG")), "capa = ;1;b30.5x61.0;-;-;-;-;-;-;-;-;-;-;encad;-\n");
        Propertie encad = new Propertie();
        encad.setFilename(System.getProperty("CONFIG_ENCAD"));
        encad.setVariavel("URL CAPA TMP", home.resolve("capa.jpg").toString());
        PainelConfigEncad[] pce = {albumEscolhido(mp)};
        SwingUtilities.invokeLater(() -> clica(pce[0], "btOrcamento"));
        Window form = null;
        // Polls up to 10 s for a showing quote form; the click that opens it was queued on the
        // event thread.
        for (int i = 0; i < 100 && form == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // Keeps the last showing form found, or the earlier value if none is showing.
                form = w instanceof PainelFormEncad && w.isShowing() ? w : form;
            }
        }

        assertTrue(form != null, "the quote form opens");
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        // Opening the quote form has already removed the earlier cover line.
        assertNull(pedido.getVariavel("capa"));
        SwingUtilities.invokeAndWait(form::dispose);     // left without a quote: the album dialog's exit cleans up
        // An empty task waits until the events queued by the dispose have run, so the cleanup is
        // finished before the setting is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("", encad.getVariavel("URL CAPA TMP"));
        SwingUtilities.invokeAndWait(mp::dispose);
    }

    /** The album dialog with a 30x30 horizontal album on matte paper chosen. */
    private static PainelConfigEncad albumEscolhido(MainPhoto mp) throws Exception {
        // A one-element array carries the dialog out of the event-thread lambda.
        PainelConfigEncad[] pce = new PainelConfigEncad[1];
        SwingUtilities.invokeAndWait(() -> {
            pce[0] = new PainelConfigEncad(mp, true);
            clica(pce[0], "btAlbum");
            ((JComboBox<?>) campo(pce[0], "comboTamanho")).setSelectedItem("30x30");
            clica(pce[0], "btOrientacaoH");
            clica(pce[0], "jRadioPapelF");
        });
        return pce[0];
    }

    /** The first message dialog shown within 30 s, closed; null if none. */
    private static String mensagem() throws Exception {
        // 300 polls of 100 ms give the 30 s limit.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                // A message dialog is recognised by a JOptionPane as the first component of its
                // content pane.
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    String msg = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage().toString();
                    // Closing it on the event thread lets the modal call return, so the queued
                    // click can finish.
                    SwingUtilities.invokeAndWait(w::dispose);
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * doClick runs the button's listeners at once, on the calling thread.
     */
    private static void clica(PainelConfigEncad pce, String botao) {
        ((AbstractButton) campo(pce, botao)).doClick();
    }

    private static Object campo(PainelConfigEncad pce, String nome) {
        try {
            // getDeclaredField finds only fields declared in PainelConfigEncad itself, not in its
            // superclasses.
            java.lang.reflect.Field f = PainelConfigEncad.class.getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(pce);
        } catch (ReflectiveOperationException ex) {
            // Rethrown unchecked so that campo can be called inside Runnable lambdas.
            throw new IllegalStateException(ex);
        }
    }
}
