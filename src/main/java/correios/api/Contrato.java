/*
 * Mutable holder for a number, dr and api codes in public fields with plain accessors. getApi
 * returns the stored array itself.
 */
package correios.api;

public class Contrato {
    public String numero;
    public int dr;
    public int[] api;
    public String getNumero() {
        return numero;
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
    public void setDr(int dr){
        this.dr = dr;
    }
    public void setApi(int[] api){
        this.api = api;
    }
}
