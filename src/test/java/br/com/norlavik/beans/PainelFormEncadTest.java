/*
 * Opens the album quote form for a stored 30x30 album of 12 spreads, clicks cover, case and paper
 * options, and checks the order lines and the total that follow. novaOs writes a price table, a
 * config file and system properties into a temporary home, then starts a MainPhoto for a new
 * order. The tests then read the files named by PEDIDOCFG and CONFIG_ENCAD, which novaOs does not
 * set itself. linha reads the order file again on each call, and total reads the status bar label
 * by reflection. Expected totals are sums of the table's prices, written with a decimal comma.
 */
package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PainelFormEncadTest {

    @TempDir
    Path home;
    /**
     * Set by abreForm and disposed by fecha after each test; they stay null if a test fails before
     * the form opens.
     */
    MainPhoto mp;
    PainelFormEncad form;

    /** A new order (MainPhoto.setPathOs) with the price table and the choices PainelConfigEncad leaves. */
    static MainPhoto novaOs(Path home) throws Exception {
        // Price table, one key = value per line. The assertions tie order lines to its keys, for
        // example capa to b30.5x61.0 at 26.33 and bordado to e52 at 60.00.
        Files.writeString(home.resolve(".indice_price-m2"), "30.5x61.0 = 18.57\nm30.5x61.0 = 15.16\n"
                + "a30.5x61.0 = 7.72\nb30.5x61.0 = 26.33\ne51 = 35.00\ne52 = 60.00\nj30.5x61.0 = 9.58\na02 = 25.00\nz30.5x61.0 = 7.48\n"
                + "a01 = 15.00\nd30.5x61.0 = 20.00\np30.5x61.0 = 30.00\n");
        // Empty service and empty default size and paper, so only the album choices written in
        // abreForm apply.
        Files.writeString(home.resolve("config"), "E-MAIL = cliente@example.com\nSERVICO = \nPADRAO_T = \nPADRAO_P = \n");
        System.setProperty("pv.user.home", home + File.separator);
        System.setProperty("pv.tmp", Files.createDirectories(home.resolve("tmp")) + File.separator);
        System.setProperty("CONFIG", home.resolve("config").toString());
        System.setProperty("EMAIL", "cliente@example.com");
        System.setProperty("_numero_os", "88");
        // Called after the files above are written; ThumbSelecaoTest also calls it again after
        // rewriting the price table.
        ListaHashMap.produto();
        MainPhoto mp = new MainPhoto();
        // After this the order file and album settings exist under the PEDIDOCFG and CONFIG_ENCAD
        // properties.
        mp.setPathOs();
        return mp;
    }

    private void abreForm() throws Exception {
        abreForm("cliente@example.com");
    }

    /** Album 30x30 horizontal, Fosco, 12 spreads: its quote form, shown, for the login's e-mail. */
    private void abreForm(String email) throws Exception {
        mp = novaOs(home);
        // Overrides the e-mail set by novaOs. The company address in two tests produces prices
        // divided by 0.9.
        System.setProperty("EMAIL", email);
        Propertie encad = new Propertie();
        encad.setFilename(System.getProperty("CONFIG_ENCAD"));
        // Pairs written two at a time. NUMERO DE LAMINAS 12 gives the 24 pages checked later.
        String[] escolhas = {"ALBUM FECHADO", "30x30", "ORIENTACAO", "Horizontal", "PADRAO_TH", "30.5x61.0",
            "PADRAO_TV", "30.5x61.0", "PADRAO_P", "Fosco", "NUMERO DE LAMINAS", "12"};
        for (int i = 0; i < escolhas.length; i += 2) {
            encad.setVariavel(escolhas[i], escolhas[i + 1]);
        }
        // Built with a new configuration dialog for the same MainPhoto; simulaEncad fills in the
        // values and shows the form.
        form = new PainelFormEncad(new PainelConfigEncad(mp, true), "Orçamento ", true);
        // Queued rather than awaited; the loop below polls up to 30 s for the form to show.
        SwingUtilities.invokeLater(() -> form.simulaEncad(mp));
        for (int i = 0; i < 300 && !form.isShowing(); i++) {
            Thread.sleep(100);
        }
    }

    /** Embroidered initials: typed and confirmed, then the cover clicked again. */
    private void bordado() {
        clica("jRadioCapaBordada");
        JTextField iniciais = (JTextField) campo("jTextFieldIniciais");
        iniciais.setText("AB");
        // postActionEvent fires the field's action listeners, as pressing Enter would.
        iniciais.postActionEvent();
        clica("jRadioCapaBordada");
    }

    /** Embroidered initials, front corners, case with photo. */
    private void bordadoCantoneirasEstojoComFoto() throws Exception {
        // All the clicks run in a single event-thread task, so each listener has finished before
        // the assertions read the files.
        SwingUtilities.invokeAndWait(() -> {
            bordado();
            clica("jRadioCantoneiraFrente");
            clica("jRadioComAlca");
            clica("jRadioComFotoEstojo");
        });
    }

    @Test
    void albumBordadoComEstojoEFotoDaAsLinhasEOTotalDaTabela() throws Exception {
        abreForm();
        bordadoCantoneirasEstojoComFoto();

        // linha keeps only the quantity and the price key; each key matches a price in the table
        // written by novaOs.
        assertEquals(";1;m30.5x61.0", linha("miolo"));
        assertEquals(";2;a30.5x61.0", linha("laminaadicional"));
        assertEquals(";1;b30.5x61.0", linha("capa"));
        assertEquals(";1;e52", linha("bordado"));
        assertEquals(";1;e51", linha("cantoneira"));
        assertEquals(";1;j30.5x61.0", linha("estojo"));
        assertEquals(";1;a02", linha("fotoestojo"));
        // 15.16 + 2 x 7.72 + 26.33 + 60.00 + 35.00 + 9.58 + 25.00 (the prints come with the spreads' own lines)
        assertEquals("186,51", total());
    }

    @Test
    void tirarAFotoDoEstojoDeixaOBordado() throws Exception {
        abreForm();
        bordadoCantoneirasEstojoComFoto();
        SwingUtilities.invokeAndWait(() -> clica("jRadioSemFotoEstojo"));

        assertEquals(";1;-", linha("fotoestojo"));
        assertEquals(";1;e52", linha("bordado"));
        assertEquals(";1;j30.5x61.0", linha("estojo"));
        // 186,51 less the case photo's 25.00; the embroidery and the case stay priced.
        assertEquals("161,51", total());
    }

    @Test
    void boxMagneticoTiraAFotoEOAcrilicoDoEstojo() throws Exception {
        abreForm();
        bordadoCantoneirasEstojoComFoto();
        SwingUtilities.invokeAndWait(() -> {
            clica("jRadioComAcrilicoEstojo");
            clica("jRadioBoxMagenetico");
        });

        assertEquals(";1;-", linha("fotoestojo"));
        assertEquals(";1;-", linha("acrilicoestojo"));
        assertEquals(";1;p30.5x61.0", linha("estojo"));
        assertEquals("181,93", total());     // 186,51 - the case 9.58 - its photo 25.00 + the box 30.00
    }

    @Test
    void bordadoDeEmpresaComDescontoDivideOPrecoUmaVez() throws Exception {
        abreForm("compras@empresa-a.example");
        SwingUtilities.invokeAndWait(this::bordado);

        assertEquals("  R$  66,67", ((JLabel) campo("vlBordado")).getText());     // 60.00 / 0.9
    }

    @Test
    void papelTrocadoDeEmpresaComDescontoDivideARevelacao() throws Exception {
        abreForm("compras@empresa-a.example");
        SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) campo("jComboPapel")).setSelectedItem("Brilhante"));

        assertEquals("  R$  247,60", ((JLabel) campo("vlRevelacao")).getText());     // 12 x 18.57 / 0.9
    }

    @Test
    void opcaoClicadaDeNovoNaoSomaDuasVezesEAlbumNaoLiberadoTiraOsValores() throws Exception {
        abreForm();
        bordadoCantoneirasEstojoComFoto();
        SwingUtilities.invokeAndWait(() -> {
            clica("jRadioComFotoEstojo");
            // Clicking the photo again must not add it twice, and the acrylic clicked twice counts
            // once. The 7.48 difference below is the table's z30.5x61.0 entry.
            clica("jRadioComAcrilicoEstojo");
            clica("jRadioComAcrilicoEstojo");
        });
        assertEquals("193,99", total());     // 186,51 + the acrylic once

        // With the album no longer released, the cover line is removed and the total drops to
        // zero.
        SwingUtilities.invokeAndWait(() -> mp.setLiberacaoEncad(false));
        assertNull(linha("capa"));
        assertEquals("0,00", total());
    }

    @Test
    void capaJanelaComFotoEntraUmaVezESaiComSuaLinha() throws Exception {
        abreForm();
        SwingUtilities.invokeAndWait(() -> clica("jRadioFotoJanela"));
        assertEquals("71,93", total());     // 15.16 + 2 x 7.72 + 26.33 + the window photo 15.00
        SwingUtilities.invokeAndWait(() -> clica("jRadioFotoFrente"));
        assertNull(linha("fotojanela"));
        // 50,60 is 15.16 + 2 x 7.72 + 20.00, so with the front photo neither the window photo's
        // 15.00 nor the 26.33 cover price is counted.
        assertEquals("50,60", total());

        SwingUtilities.invokeAndWait(() -> mp.setLiberacaoEncad(false));
        assertEquals("0,00", total());
    }

    @Test
    void sairDeNomesVazioGuardaAsIniciaisEPaginasSaoDuasPorLamina() throws Exception {
        abreForm();
        SwingUtilities.invokeAndWait(() -> {
            clica("jRadioCapaBordada");
            JTextField iniciais = (JTextField) campo("jTextFieldIniciais");
            iniciais.setText("BL");
            // Leaving the initials field must store them; leaving the empty names field must not
            // clear them.
            saiDe(iniciais);
            saiDe((JTextField) campo("jTextFieldNomes"));
        });

        assertEquals("BL", ((JTextField) campo("jTextFieldIniciais")).getText());
        assertEquals(";1;e52", linha("bordado"));
        Propertie encad = new Propertie();
        encad.setFilename(System.getProperty("CONFIG_ENCAD"));
        assertEquals("BL", encad.getVariavel("INICIAIS"));
        assertEquals("24", ((JLabel) campo("jLabelPaginas")).getText());   // 12 sheets
    }

    /**
     * Calls each focus listener with a FOCUS_LOST event directly, because in a test the field
     * never really has focus.
     */
    private static void saiDe(JTextField campo) {
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }

    @AfterEach
    void fecha() throws Exception {
        // Windows are disposed on the event thread; form and mp are null when a test failed before
        // abreForm set them.
        SwingUtilities.invokeAndWait(() -> {
            if (form != null) {
                form.dispose();
            }
            if (mp != null) {
                mp.dispose();
            }
        });
    }

    /** Quantity and price key of an order line. */
    private static String linha(String nome) {
        Propertie pedido = new Propertie();
        pedido.setFilename(System.getProperty("PEDIDOCFG"));
        String v = pedido.getVariavel(nome);
        // Cuts at the third semicolon. For ";1;m30.5x61.0;..." the first search from 1 finds 2,
        // the next finds 13, giving ";1;m30.5x61.0". With fewer than three semicolons indexOf
        // returns -1 and substring throws.
        return v == null ? null : v.substring(0, v.indexOf(';', v.indexOf(';', 1) + 1));
    }

    private String total() throws Exception {
        // The status bar keeps the order total in its private infoLabel4, formatted as in
        // "186,51".
        java.lang.reflect.Field f = StatusBarPanel.class.getDeclaredField("infoLabel4");
        f.setAccessible(true);
        return ((JLabel) f.get(mp.statusBar)).getText();
    }

    private void clica(String botao) {
        ((AbstractButton) campo(botao)).doClick();
    }

    private Object campo(String nome) {
        try {
            java.lang.reflect.Field f = PainelFormEncad.class.getDeclaredField(nome);
            f.setAccessible(true);
            return f.get(form);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
