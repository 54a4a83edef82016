package br.com.norlavik.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;
import org.junit.jupiter.api.io.TempDir;

/**
 * PainelEntrada's envelope numbering: a new number from the table, or one reused for a phone with
 * open services.
 */
class PainelEntradaTest {

    @TempDir
    Path dir;

    /** A staff login's "Finalizar" (PainelThumbsPedido): the dialog for the OS, filled and sent. */
    private PainelEntrada envia(String os, String nome, String tel, String cel) throws Exception {
        // All properties are set before PainelEntrada is built.
        System.setProperty("dbf.dir", dir.resolve("dbf").toString());
        System.setProperty("ip", "127.0.0.1");
        System.setProperty("EMAIL", "balcao@aurora-loja.example");
        System.setProperty("CUSTOMERID", "9");
        System.setProperty("CONFIG", dir.resolve("config").toString());
        System.setProperty("_numero_os", os);
        System.setProperty("PATH_OS", Files.createDirectories(dir.resolve(os)) + File.separator);
        PainelEntrada[] pe = new PainelEntrada[1];
        SwingUtilities.invokeAndWait(() -> {
            pe[0] = new PainelEntrada(new MainPhoto(), true);
            campo(pe[0], "jTextNome").setText(nome);
            campo(pe[0], "jFormattedTextTel").setText(tel);
            campo(pe[0], "jFormattedTextCel").setText(cel);
            campo(pe[0], "jTextSeuCodigo").setText("AB");
            // A decimal comma; SINAL is expected to hold 12.5.
            campo(pe[0], "jFormattedTextSinal").setText("12,50");
        });
        // Queued, not waited on, so the test thread stays free to watch the windows this opens.
        SwingUtilities.invokeLater(() -> botao(pe[0], "Fechar").doClick());
        return pe[0];
    }

    private static JTextField campo(PainelEntrada pe, String nome) {
        try {
            var f = PainelEntrada.class.getDeclaredField(nome);
            f.setAccessible(true);
            return (JTextField) f.get(pe);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static <T extends Component> T acha(Container c, Class<T> tipo, String texto) {
        for (Component filho : c.getComponents()) {
            // The cast to AbstractButton happens only when texto is given. With null, the first
            // component of the type matches (used for the JList).
            if (tipo.isInstance(filho) && (texto == null || texto.equals(((AbstractButton) filho).getText()))) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = acha((Container) filho, tipo, texto);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    private static AbstractButton botao(Container c, String texto) {
        return acha(c, AbstractButton.class, texto);
    }

    private static void espera(BooleanSupplier cond) throws InterruptedException {
        // Up to 30 s; the final assert checks the condition once more.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(cond.getAsBoolean());
    }

    private String envelopeGravado(String os) {
        Propertie p = new Propertie();
        p.setFilename(dir.resolve(os).resolve("Envelope").toString());
        return p.getVariavel("ENVELOPE");
    }

    private static ResultSet linhaDaOs(Connection con, String os) throws Exception {
        PreparedStatement ps = con.prepareStatement("SELECT NOENV, SINAL, NOME, TEL FROM enveloba WHERE OS = ?");
        ps.setString(1, os);
        return ps.executeQuery();
    }

    /** A phone with no open service: the site's highest envelope (1000231) plus one, its check digit, the row inserted. */
    @Test
    @Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
    void envelopeNovoNumeradoDaTabelaComDigito() throws Exception {
        PainelEntrada pe = envia("7001_9_1", "Paulo Reis", "(71) 3555-1212", "");
        espera(() -> !pe.isDisplayable());
        // Stored as number/check digit: 1000231 + 1 = 1000232, digit 7.
        assertEquals("1000232/7", envelopeGravado("7001_9_1"));
        try (Connection con = DriverManager.getConnection("jdbc:dbf:smb://192.168.1.2/tableos");
                ResultSet rs = linhaDaOs(con, "7001_9_1")) {
            assertTrue(rs.next());
            assertEquals("1000232", rs.getString("NOENV"));
            assertEquals(12.5, rs.getDouble("SINAL"));
            assertEquals("Paulo Reis", rs.getString("NOME"));
            assertEquals("(71) 3555-1212", rs.getString("TEL"));
        }
    }

    /** The seeded mobile has two open services: the operator reuses 1000230; no new row, the number kept for the site. */
    @Test
    @Timeout(value = 60, threadMode = ThreadMode.SEPARATE_THREAD)
    void envelopeReusadoParaTelefoneComServicos() throws Exception {
        PainelEntrada pe = envia("7002_9_1", "Maria Souza", "", "(71) 91234-5678");
        PainelEnvelopes[] lista = new PainelEnvelopes[1];
        espera(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof PainelEnvelopes && w.isShowing()) {
                    lista[0] = (PainelEnvelopes) w;
                }
            }
            return lista[0] != null;
        });
        SwingUtilities.invokeAndWait(() -> {
            JList<?> l = acha(lista[0].getContentPane(), JList.class, null);
            assertEquals(2, l.getModel().getSize());
            // Index 1 is expected to be envelope 1000230.
            l.setSelectedIndex(1);
            botao(lista[0], "Usar este envelope").doClick();
        });
        espera(() -> !pe.isDisplayable());
        assertEquals("1000230/1", envelopeGravado("7002_9_1"));
        assertEquals(1000230, pe.env);
        try (Connection con = DriverManager.getConnection("jdbc:dbf:smb://192.168.1.2/tableos");
                ResultSet rs = linhaDaOs(con, "7002_9_1")) {
            // A reused envelope adds no row for this OS.
            assertFalse(rs.next());
        }
    }
}
