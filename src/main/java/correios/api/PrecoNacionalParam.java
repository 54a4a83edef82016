/*
 * Holds one product entry of the price batch that PrecoRequest carries, through plain getters and
 * setters. Every value is text, weight and sides included, so the caller formats numbers itself.
 * The one exception is nuDR, an int. Nothing is validated or converted here.
 */
package correios.api;

/** One product of a price batch; sizes in cm and weight in grams, as text. */
public class PrecoNacionalParam {
    private String coProduto;
    private String nuRequisicao;
    private String nuContrato;
    /**
     * A primitive int, unlike the String fields, so an entry that never sets it reads 0 rather
     * than null.
     */
    private int nuDR;
    private String cepOrigem;
    private String cepDestino;
    /**
     * Weight as text, in grams per the class note; e.g. a 300 g object is set as whatever string
     * the caller builds, with no conversion here.
     */
    private String psObjeto;
    private String tpObjeto;
    /**
     * The three sides are text in cm; a value with a comma or a point passes through exactly as
     * set.
     */
    private String comprimento;
    private String largura;
    private String altura;
    /**
     * Text like the sides; nothing ties it to comprimento, largura or altura here, so any of them
     * may be left null.
     */
    private String diametro;
    /**
     * Kept as text, so the date's format is up to the caller.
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

    public String getNuContrato() {
        return nuContrato;
    }

    public void setNuContrato(String nuContrato) {
        this.nuContrato = nuContrato;
    }

    public int getNuDR() {
        return nuDR;
    }

    public void setNuDR(int nuDR) {
        this.nuDR = nuDR;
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

    public String getPsObjeto() {
        return psObjeto;
    }

    public void setPsObjeto(String psObjeto) {
        this.psObjeto = psObjeto;
    }

    public String getTpObjeto() {
        return tpObjeto;
    }

    public void setTpObjeto(String tpObjeto) {
        this.tpObjeto = tpObjeto;
    }

    public String getComprimento() {
        return comprimento;
    }

    public void setComprimento(String comprimento) {
        this.comprimento = comprimento;
    }

    public String getLargura() {
        return largura;
    }

    public void setLargura(String largura) {
        this.largura = largura;
    }

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getDiametro() {
        return diametro;
    }

    public void setDiametro(String diametro) {
        this.diametro = diametro;
    }

    public String getDtEvento() {
        return dtEvento;
    }

    public void setDtEvento(String dtEvento) {
        this.dtEvento = dtEvento;
    }
}
