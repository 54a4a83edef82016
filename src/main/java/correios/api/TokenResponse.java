/*
 * Holds the token reply: the token text, its expiry and the posting card, with unknown keys
 * ignored.
 */
package correios.api;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.Date;

/** Token reply; the API gives expiraEm in Brasília time without offset. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {
    private String token;
    /**
     * The pattern has no offset, so the timezone attribute makes Jackson read the wall-clock time
     * as America/Sao_Paulo time; without it Jackson would read it as UTC.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss", timezone = "America/Sao_Paulo")
    private Date expiraEm;
    private CartaoPostagem cartaoPostagem;

    public String getToken() {
        return token;
    }

    public Date getExpiraEm() {
        return expiraEm;
    }

    public CartaoPostagem getCartaoPostagem() {
        return cartaoPostagem;
    }
}
