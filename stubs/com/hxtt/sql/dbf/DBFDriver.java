/*
 * Stand-in for the HXTT DBF JDBC driver (com.hxtt.sql.dbf.DBFDriver, not served): takes the
 * "jdbc:dbf:" URLs that ConectaDBF opens and hands them on to an H2 database in a local folder
 * (setting "dbf.dir", default <user.home>/.photokiosk/dbf/), one database per folder the URL
 * names (its last path part, e.g. "tableos"). Opens no network, whatever host the URL names.
 * A new database gets the tables envelogv, enveloba and nce00200 with a small seed from
 * stubs/dbf-schema.sql (folder of the setting "standin.dir"). H2's own mode takes the given SQL
 * (ILIKE, scrollable result sets) unchanged.
 */
package com.hxtt.sql.dbf;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class DBFDriver implements Driver {

    static {
        try {
            DriverManager.registerDriver(new DBFDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:dbf:");
    }

    /** Folder the URL names: "jdbc:dbf:smb://host/tableos" and "jdbc:dbf:////dbfg_bahia/?lockType=..." give "tableos" and "dbfg_bahia". */
    static String pasta(String url) {
        String caminho = url.substring("jdbc:dbf:".length());
        int q = caminho.indexOf('?');
        if (q >= 0) {
            // URL options such as lockType are dropped here; the HXTT driver reads them as
            // connection settings.
            caminho = caminho.substring(0, q);
        }
        String nome = "dbf";
        for (String parte : caminho.split("[/\\\\]")) {
            if (!parte.isBlank() && !parte.endsWith(":")) {
                nome = parte;
            }
        }
        return nome.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        File dir = new File(System.getProperty("dbf.dir",
                System.getProperty("user.home") + File.separator + ".photokiosk" + File.separator + "dbf"));
        dir.mkdirs();
        Properties h2 = new Properties();
        h2.setProperty("user", "sa");
        h2.setProperty("password", "");
        Connection con = new org.h2.Driver().connect("jdbc:h2:file:"
                + new File(dir, pasta(url)).getAbsolutePath(), h2);
        try (Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES "
                        + "WHERE TABLE_NAME IN ('ENVELOGV', 'ENVELOBA', 'NCE00200')")) {
            rs.next();
            if (rs.getInt(1) < 3) {
                File schema = new File(System.getProperty("standin.dir", "stubs"), "dbf-schema.sql");
                st.execute("RUNSCRIPT FROM '" + schema.getAbsolutePath().replace("'", "''") + "' CHARSET 'UTF-8'");
            }
        } catch (SQLException ex) {
            con.close();
            throw ex;
        }
        return con;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
