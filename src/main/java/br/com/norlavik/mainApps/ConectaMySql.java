/*
 * Keeps one static MySQL connection and reopens it whenever it is null or closed, using
 * credentials from Teste lookups and a fixed host. The status field records the outcome of the
 * last open attempt for statusConection. ReiniciarConexao closes the current connection before
 * asking getConn for a new one.
 */
package br.com.norlavik.mainApps;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConectaMySql {

    private static Connection conn = null;
    private static String status;

    public ConectaMySql() {
    }

    public void conectaMySql() {
    }

    public static Connection getConn() {
        Teste conf = new Teste();
        String udbm = conf.getProperty("#");
        String sdbm = conf.getProperty("}");

        try {
            if (conn == null || conn.isClosed()) {
                try {
                    Class.forName("com.mysql.jdbc.Driver");
                    String rdbm = "shop-db.example/store_db";
                    // autoReconnect=true asks the MySQL driver to reopen dropped sessions on its
                    // own.
                    conn = DriverManager.getConnection("jdbc:mysql://" + rdbm + "?autoReconnect=true", udbm, sdbm);
                    if (conn != null) {
                        status = ("STATUS Mysql ---> Conectado com sucesso!");

                    } else {
                        status = ("STATUS Mysql ---> Não foi possivel realizar conexão");
                    }

                    System.out.println("STATUS DA CONEXÃO Mysql ---> " + status);

                } catch (ClassNotFoundException ex) {
                    System.out.println("54 Conexão com o banco não pode ser estabelecida. " + ex);
                    return null;
                }

            }
        } catch (SQLException ex) {
            // On SQLException the field keeps its old value, so the returned connection may be
            // null or closed.
            System.out.println("59 Conexão com o banco não pode ser estabelecida. " + ex);
        }

        return conn;
    }

    /**
     * Calling this before any connection was opened throws NullPointerException; ReiniciarConexao
     * checks for null first.
     */
    public static void fecharConexao() throws SQLException {
        try {
            conn.close();
        } catch (SQLException se) {
            throw new SQLException("70 Conexão com o MySql não pode ser fechada " + se);

        }

    }

    public static String statusConection() {
        return status;
    }

    public static Connection ReiniciarConexao() {

        try {
            if (conn != null) {
                fecharConexao();
            }
        } catch (SQLException e) {
        }

        return getConn();

    }

}
