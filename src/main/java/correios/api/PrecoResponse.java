/*
 * Reply entry matched by field name, unknown keys skipped; pcFinal stays text, so turning "25,30"
 * into a number needs the comma swapped for a point first.
 */
package correios.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Price of one product; pcFinal has a decimal comma ("25,30"). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrecoResponse {
    private String coProduto;
    private String pcFinal;
    private String txErro;

    public String getCoProduto() {
        return coProduto;
    }

    public String getPcFinal() {
        return pcFinal;
    }

    public String getTxErro() {
        return txErro;
    }
}
