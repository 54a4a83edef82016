/*
 * Asks the Mercado Pago payments API to refund a payment, using an amount and payment id read from
 * the cancelacc system property and a bearer token from basicAuthPassword, and returns a message
 * for the user. Once the response reports a positive amount_refunded_to_payer, those properties
 * and the other payment-related properties are cleared, so a second call returns an empty string.
 */
package br.com.norlavik.mainApps;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class CancelaMercadoPago {

	private static final String CANCEL_ACC_PROPERTY = "cancelacc";
	private static final String BASIC_AUTH_PASSWORD_PROPERTY = "basicAuthPassword";
	private static final String API_URL = "https://api.mercadopago.com/v1/payments/";

	public static String cancelaMercadoPago() {
		if (System.getProperty(CANCEL_ACC_PROPERTY, "").equals("")
				|| System.getProperty(BASIC_AUTH_PASSWORD_PROPERTY, "").equals("")) {
			// Valores não presentes
			return "";
		}

		// The property is "amount;paymentId", for example "12.5;abcde" gives the amount 12.5 and
		// the id "abcde".
		String[] dadoscc = System.getProperty("cancelacc").split(";");
		double amount = Double.parseDouble(dadoscc[0]);
		String payid = dadoscc[1];

		// Amounts under 0.51 or ids shorter than 5 characters produce an empty string and no
		// request.
		if (amount < 0.51 || payid.length() < 5) {
			return "";
		}

		String token = System.getProperty(BASIC_AUTH_PASSWORD_PROPERTY);
		String message = "Erro na requisição. Código de status: Api";

		try {
			String apiUrl = API_URL + payid + "/refunds";

			JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("amount", amount);

			HttpClient httpClient = HttpClients.createDefault();
			HttpPost httpPost = new HttpPost(apiUrl);
			httpPost.setHeader("Content-Type", "application/json");
			httpPost.setHeader("X-Idempotency-Key", "77e1c83b-7bb0-437b-bc50-a7a58e5660ac");
			httpPost.setHeader("Authorization", "Bearer " + token);

			StringEntity requestEntity = new StringEntity(jsonRequest.toJSONString(), ContentType.APPLICATION_JSON);
			httpPost.setEntity(requestEntity);

			HttpResponse response = httpClient.execute(httpPost);
			System.err.println("54 " + response);
			int statusCode = response.getStatusLine().getStatusCode();

			// A 2xx reply whose status is not "approved" keeps the default error text, even when a
			// refunded amount is put in front of it.
			if (statusCode == 200 || statusCode == 201) {
				String responseJson = EntityUtils.toString(response.getEntity());

				JSONObject jsonResponse = JSONObject.parseObject(responseJson);

				if (jsonResponse.containsKey("status")) {
					String msg = jsonResponse.getString("status");
					if ("approved".equals(msg)) {
						message = " estornado com sucesso";
					}
				}

				if (jsonResponse.containsKey("amount_refunded_to_payer")) {
					double valor = jsonResponse.getDoubleValue("amount_refunded_to_payer");
					if (valor > 0) {
						System.setProperty("basicAuthPassword", "");
						System.setProperty("cancelacc", "");
						// "%,.2f" follows the default locale; in a US locale 1234.5 becomes
						// "Pagamento de R$ 1,234.50 estornado com sucesso".
						message = "Pagamento de R$ " + String.format("%,.2f", valor) + message;
						System.setProperty("_paymentid", "");
						System.setProperty("_autorizacao", "");
						System.setProperty("_bandeira", "");
						System.setProperty("_status", "");
						System.setProperty("_captura", "");
						System.setProperty("_returnmessage", "");
						System.setProperty("_responsebody", "");
						System.setProperty("_vr_cartao", "");
						System.setProperty("CardNumber", "");
						System.setProperty("Usuario", "");
						System.setProperty("Validade", "");
						System.setProperty("cancelacc", "");
					}
				}
			} else {
				// Any other status code is reported, and I/O failures get a generic message.
				message = "Erro ao estornar pagamento. Código de status: " + statusCode;
			}
		} catch (IOException e) {
			message = "Erro ao estornar pagamento. Código de status: Api";
		}

		return message;
	}
}
