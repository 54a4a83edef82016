/*
 * Hands out one shared static JDBC connection to DBF files through the HXTT driver, opened lazily
 * on first request. getConn targets the URL from the urldbf property, while getConnInsert builds a
 * URL from the servidor property. Both fill the same field, so whichever opens first fixes the
 * target until fecharConexao clears it. Open failures are printed and null is returned.
 */
package br.com.norlavik.mainApps;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConectaDBF {

    private static Connection conexao = null;
    /**
     * Read once when the class loads, so later changes to the property are not seen.
     */
    public static String url = System.getProperty("urldbf");

    public static void fecharConexao() throws SQLException {

        // Does nothing when no connection is open; afterwards the next getter call opens a fresh
        // one.
        if (conexao != null) {
            try {
                conexao.close();
                conexao = null;
                System.gc();
            } catch (SQLException se) {
                throw new SQLException("Conexão  com o DBF não pode ser fechada");
            }
            conexao = null;
        }

    }

    public static Connection getConn() {

        if (conexao == null) {
            try {
                Class.forName("com.hxtt.sql.dbf.DBFDriver");
                conexao = DriverManager.getConnection(url);
               
            } catch (SQLException ex) {
                System.err.println("35 " + ex);
                System.out.println("Conexão com o banco DBF não pode ser estabelecida.");
                
                
            } catch (ClassNotFoundException ex) {
                System.err.println("38 " + ex);
                System.out.println("Não foi possível carregar drive DBF");
               
            }

        }
        return conexao;

    }

    public static Connection getConnInsert() {
        String urlInsert;


       
        // The servidor property must be set, or equals is called on null. The value "ba" picks the
        // first path and any other value picks the second.
        if (System.getProperty("servidor").equals("ba")) {
            urlInsert = "jdbc:dbf:"
                    + "////sistema/dbfg/?"
                    + "lockType=CLIPPER";
        } else {
            urlInsert = "jdbc:dbf:"
                    + "////dbfg_bahia/?"
                    + "lockType=CLIPPER";
        }

        if (conexao == null) {
            try {
                Class.forName("com.hxtt.sql.dbf.DBFDriver");
                conexao = DriverManager.getConnection(urlInsert);
               
            } catch (SQLException ex) {
                System.err.println("57 " + ex);
                System.out.println("Conexão com o banco DBF não pode ser estabelecida.");
                
                
            } catch (ClassNotFoundException ex) {
                System.err.println("60 " + ex);
                System.out.println("Não foi possível carregar drive DBF");
               
            }

        }
        return conexao;

    }
    

}
