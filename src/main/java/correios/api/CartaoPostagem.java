/*
 * Mutable holder for a card number, contract number, dr and api codes, exposed as public fields
 * and plain accessors. getApi returns the stored array itself.
 */
package correios.api;

public class CartaoPostagem {
    public String numero;
    public String contrato;
    public int dr;
    public int[] api;
    public String getNumero() {
        return numero;
    }
    public String getContrato() {
        return contrato;
    }
    public int getDr() {
        return dr;
    }
    public int[] getApi() {
        return api;
    }
    public void setNumero(String numero){
        this.numero = numero;
    }
    public void setContrato(String contrato){
        this.contrato = contrato;
    }
    public void setDr(int dr){
        this.dr = dr;
    }
    public void setApi(int[] api){
        this.api = api;
    }
}
