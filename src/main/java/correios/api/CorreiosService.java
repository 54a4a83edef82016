/*
 * Sends the three Correios API calls as JSON POSTs using Apache HttpClient and Jackson. getToken
 * logs in with Basic credentials and a posting-card number. getPreco and getPrazo send a batch
 * with the Bearer token that getToken returned. Each call creates and closes its own client. On an
 * unexpected status, an empty body, or an IOException (Jackson's parsing errors are IOExceptions),
 * a call returns null instead of throwing.
 */
package correios.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Base64;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class CorreiosService {
    private final String correiosUrl;

    public CorreiosService(String correiosUrl) {
        this.correiosUrl = correiosUrl;
    }

    /**
     * Only status 201 yields a TokenResponse, and any other status gives null.
     */
    public TokenResponse getToken(String usuario, String codigoAcesso, String cartaoPostagem) {
        TokenResponse tokenResponse = null;
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost request = new HttpPost(correiosUrl + "/token/v1/autentica/cartaopostagem");
            // The Basic header value is Base64 of 'usuario:codigoAcesso', encoded with the
            // platform default charset by getBytes.
            String authorizationValue = Base64.getEncoder().encodeToString((usuario + ":" + codigoAcesso).getBytes());
            request.addHeader("Authorization", "Basic " + authorizationValue);
            request.addHeader("Content-Type", "application/json");

            TokenRequest tokenRequest = new TokenRequest();
            // The JSON body carries only the posting-card number.
            tokenRequest.setNumero(cartaoPostagem);
            ObjectMapper objectMapper = new ObjectMapper();
            String requestBody = objectMapper.writeValueAsString(tokenRequest);
            request.setEntity(new StringEntity(requestBody));

            CloseableHttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() == 201) {
                if (entity != null) {
                    String responseBody = EntityUtils.toString(entity);
                    tokenResponse = objectMapper.readValue(responseBody, TokenResponse.class);
                }
            }
        } catch (IOException e) {

        }
        return tokenResponse;
    }

    /**
     * Posts the price batch. Status 200 and 206 are both accepted, and the body is read as a JSON
     * array of PrecoResponse.
     */
    public List<PrecoResponse> getPreco(PrecoRequest precoRequest, String token) {
        List<PrecoResponse> precoResponse = null;
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost request = new HttpPost(correiosUrl + "/preco/v1/nacional");

            request.addHeader("Authorization", "Bearer " + token);
            request.addHeader("Content-Type", "application/json");

            ObjectMapper objectMapper = new ObjectMapper();
            String requestBody = objectMapper.writeValueAsString(precoRequest);
            request.setEntity(new StringEntity(requestBody));

            CloseableHttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206) {
                if (entity != null) {
                    String responseBody = EntityUtils.toString(entity);
                    // The anonymous TypeReference keeps the List element type, so Jackson builds
                    // PrecoResponse objects rather than maps.
                    precoResponse = objectMapper.readValue(responseBody, new TypeReference<List<PrecoResponse>>() {
                    });
                }
            }
        } catch (IOException e) {
            
        }

        return precoResponse;
    }

    /**
     * Same flow as getPreco, posted to the prazo endpoint and parsed as a list of PrazoResponse.
     */
    public List<PrazoResponse> getPrazo(PrazoRequest precoRequest, String token) {
        List<PrazoResponse> precoResponse = null;
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost request = new HttpPost(correiosUrl + "/prazo/v1/nacional");

            request.addHeader("Authorization", "Bearer " + token);
            request.addHeader("Content-Type", "application/json");

            ObjectMapper objectMapper = new ObjectMapper();
            String requestBody = objectMapper.writeValueAsString(precoRequest);
            request.setEntity(new StringEntity(requestBody));

            CloseableHttpResponse response = httpClient.execute(request);
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 206) {
                if (entity != null) {
                    String responseBody = EntityUtils.toString(entity);
                    precoResponse = objectMapper.readValue(responseBody, new TypeReference<List<PrazoResponse>>() {
                    });
                }
            }
        } catch (IOException e) {
            
        }

        return precoResponse;
    }
}
