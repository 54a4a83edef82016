package correios.api;

/** Body of the token request: the posting card number. */
public class TokenRequest {
    /**
     * Stored as given, with no format check.
     */
    private String numero;

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
}
