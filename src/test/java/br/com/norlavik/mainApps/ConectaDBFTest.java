package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConectaDBFTest {

    @TempDir
    Path dir;

    /** The site's DBF tables as PainelEntrada reads them: the phone's open services, the site's last envelope. */
    @Test
    void consultasDoEnvelopeNasTabelasDoSite() throws Exception {
        // Each run gets a new temporary dbf.dir, so the driver finds no tables there and loads the
        // seed again, which keeps the expected numbers fixed.
        System.setProperty("dbf.dir", dir.toString());
        System.setProperty("urldbf", "jdbc:dbf:smb://192.168.1.2/tableos");
        Connection con = ConectaDBF.getConn();
        PreparedStatement ps = con.prepareStatement("SELECT DS, NOENV, TEL, OS, CUPOM, CUPSIN, CODCLI, NC, NOME FROM nce00200 WHERE TEL LIKE ? ",
                ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, "%91234-5678%");
        List<String> abertos = new ArrayList<>();
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            // An envelope counts as open only while CUPOM, NC and CUPSIN are all null.
            if (rs.getString("CUPOM") == null && rs.getString("NC") == null && rs.getString("CUPSIN") == null) {
                abertos.add(rs.getString("NOENV"));
            }
        }
        assertEquals(List.of("1000229", "1000230"), abertos);
        ps = con.prepareStatement("SELECT NOENV FROM enveloba WHERE NOENV ILIKE ? ORDER BY noenv ASC",
                ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        ps.setString(1, "1%");
        rs = ps.executeQuery();
        // last() needs the scrollable result set asked for above; with NOENV in ascending order,
        // it lands on the highest number.
        rs.last();
        assertEquals("1000231", rs.getString("NOENV").trim());
        ConectaDBF.fecharConexao();
    }
}
