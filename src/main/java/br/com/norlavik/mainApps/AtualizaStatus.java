/*
 * Prints the given status to standard error and returns false in every case.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.AvisoConexao;

public class AtualizaStatus {
    static AvisoConexao alerta = new AvisoConexao();
    public static boolean statusPedido(String status, String pedido) {
        boolean retorna = false;
        
          System.err.println("87 Status      "+ status);
      return retorna;
    }
}
