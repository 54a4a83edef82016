/*
 * Shows a waiting notice and asks HttpClientPs001M2 to create a service order for the CUSTOMERID
 * customer, then closes the notice. On success it sets the order path, copies the _confirma and
 * _pago properties into the MainPhoto and refreshes its status. On failure it restarts through
 * Reiniciar.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.AvisoConexao;

public class CriaPedidoHttps {

    public static boolean criaPedidoHttps(MainPhoto main) {

        MainPhoto pk = main;
        AvisoConexao alerta = new AvisoConexao();
        alerta.avisoConexao(1, 0);

        alerta.setVisible();
        alerta.setTexto("Aguarde ... Criando Ordem de Serviço (OS)");
        
        HttpClientPs001M2 cph = new HttpClientPs001M2();

        boolean retorna;
        retorna = cph.criaOs(System.getProperty("CUSTOMERID"), "k", " ");

        alerta.fecha();

        if (retorna) {
            pk.setPathOs();
            pk.setConfirmaOs(System.getProperty("_confirma"));
            pk.setPago(System.getProperty("_pago"));
            pk.status();
        }
        else {
            Reiniciar.reiniciar(0, "Criação da Os");
        }

        return retorna;

    }
}
