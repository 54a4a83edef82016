/*
 * Wraps a batch id and the list of ParamPrazoNacional entries; the setter keeps the caller's list
 * itself, so later changes to that list show in the request.
 */
package correios.api;

import java.util.List;

/** Batch body of /prazo/v1/nacional. */
public class PrazoRequest {
    private String idLote;
    private List<ParamPrazoNacional> parametrosPrazo;

    public String getIdLote() {
        return idLote;
    }

    public void setIdLote(String idLote) {
        this.idLote = idLote;
    }

    public List<ParamPrazoNacional> getParametrosPrazo() {
        return parametrosPrazo;
    }

    public void setParametrosPrazo(List<ParamPrazoNacional> parametrosPrazo) {
        this.parametrosPrazo = parametrosPrazo;
    }
}
