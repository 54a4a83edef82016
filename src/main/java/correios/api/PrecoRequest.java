/*
 * Wraps a batch id and the list of PrecoNacionalParam entries; the setter keeps the caller's list
 * itself, so later changes to that list show in the request.
 */
package correios.api;

import java.util.List;

/** Batch body of /preco/v1/nacional. */
public class PrecoRequest {
    private String idLote;
    private List<PrecoNacionalParam> parametrosProduto;

    public String getIdLote() {
        return idLote;
    }

    public void setIdLote(String idLote) {
        this.idLote = idLote;
    }

    public List<PrecoNacionalParam> getParametrosProduto() {
        return parametrosProduto;
    }

    public void setParametrosProduto(List<PrecoNacionalParam> parametrosProduto) {
        this.parametrosProduto = parametrosProduto;
    }
}
