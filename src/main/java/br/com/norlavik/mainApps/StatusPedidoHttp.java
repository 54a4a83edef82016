/*
 * Reports a confirmation status through HttpClientPs001M2.updateStatus. It shows the shared static
 * connection notice only when visivel is "0" and closes it afterwards. The confirmation is stored
 * on MainPhoto whether or not the update succeeded.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.AvisoConexao;

public class StatusPedidoHttp {

    static AvisoConexao alerta = new AvisoConexao();

    public static boolean statusPedido(MainPhoto photokiosk,String confirma,String visivel) {

        alerta.avisoConexao(2,0);
        if (visivel.equals("0")) {
            alerta.setVisible();
            alerta.setTexto("Aguarde ... Conectando ao servidor.");
        }
        boolean retorna;
        MainPhoto pk = photokiosk;
        HttpClientPs001M2 cph = new HttpClientPs001M2();

        retorna = cph.updateStatus(confirma);
        alerta.fecha();
        pk.setConfirmaOs(confirma);
        return retorna;
    }
}
