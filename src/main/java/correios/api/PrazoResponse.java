/*
 * Reply entry matched by field name against the JSON, with unknown keys skipped; prazoEntrega is
 * an int, so it reads 0 when the reply omits it.
 */
package correios.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** Delivery time of one product, in working days. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrazoResponse {
    private String coProduto;
    private int prazoEntrega;
    private String txErro;

    public String getCoProduto() {
        return coProduto;
    }

    public int getPrazoEntrega() {
        return prazoEntrega;
    }

    public String getTxErro() {
        return txErro;
    }
}
