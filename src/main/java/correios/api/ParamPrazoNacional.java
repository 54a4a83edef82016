/*
 * Holds one entry of the delivery-time batch that PrazoRequest carries: product code, request
 * number, origin and destination postal codes and event date, all as text, through plain getters
 * and setters. Nothing is checked or converted here.
 */
package correios.api;

/** One product of a delivery-time batch. */
public class ParamPrazoNacional {
    private String coProduto;
    private String nuRequisicao;
    private String cepOrigem;
    private String cepDestino;
    /**
     * Kept as text, so the date's format is whatever the caller sets.
     */
    private String dtEvento;

    public String getCoProduto() {
        return coProduto;
    }

    public void setCoProduto(String coProduto) {
        this.coProduto = coProduto;
    }

    public String getNuRequisicao() {
        return nuRequisicao;
    }

    public void setNuRequisicao(String nuRequisicao) {
        this.nuRequisicao = nuRequisicao;
    }

    public String getCepOrigem() {
        return cepOrigem;
    }

    public void setCepOrigem(String cepOrigem) {
        this.cepOrigem = cepOrigem;
    }

    public String getCepDestino() {
        return cepDestino;
    }

    public void setCepDestino(String cepDestino) {
        this.cepDestino = cepDestino;
    }

    public String getDtEvento() {
        return dtEvento;
    }

    public void setDtEvento(String dtEvento) {
        this.dtEvento = dtEvento;
    }
}
