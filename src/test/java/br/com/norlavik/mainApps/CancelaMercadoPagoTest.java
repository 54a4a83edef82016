package br.com.norlavik.mainApps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.jupiter.api.Test;
import standin.HostTeste;
import standin.MercadoPago;

class CancelaMercadoPagoTest {

    @Test
    void estornoRecusadoSemPagamentoEAceitoDepoisDeAprovado() throws Exception {
        System.setProperty("basicAuthPassword", "TEST-token-do-quiosque");
        HostTeste.inicia();
        HttpResponse<String> criado = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("https://api.mercadopago.com/v1/payments"))
                .header("Authorization", "Bearer TEST-token-do-quiosque")
                .POST(HttpRequest.BodyPublishers.ofString("{\"transaction_amount\":12.5,\"payment_method_id\":\"pix\","
                        + "\"payer\":{\"email\":\"cliente.teste@example.com\"}}")).build(),
                HttpResponse.BodyHandlers.ofString());
        String id = JSON.parseObject(criado.body()).getString("id");
        System.setProperty("cancelacc", "12.5;" + id);

        assertEquals("Erro ao estornar pagamento. Código de status: 400", CancelaMercadoPago.cancelaMercadoPago());

        assertTrue(MercadoPago.aprova(id));
        assertEquals("Pagamento de R$ 12,50 estornado com sucesso", CancelaMercadoPago.cancelaMercadoPago());
        assertEquals("", System.getProperty("cancelacc"));
    }
}
