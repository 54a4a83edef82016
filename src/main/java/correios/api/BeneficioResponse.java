/*
 * Mutable holder for one benefit entry. Each value is exposed three ways: a public field, a getter
 * and a setter, which all read or write the same field. Every property is a String except
 * criterio, which nests a CriterioAtendidoResponse. Amount-like values such as vlBaseCalculo,
 * percentual and valor stay as text, so callers must parse them themselves.
 */
package correios.api;

/**
 * Package-private, so only code in correios.api can refer to this type.
 */
class BeneficioResponse {
    public String codigo;
    public String tipoBeneficio;
    public String tipo;
    public String abrangencia;
    public String coPacote;
    public String noPacote;
    public String incondicional;
    /**
     * The only nested object. It stays null until setCriterio or a direct field write supplies
     * one.
     */
    public CriterioAtendidoResponse criterio;
    public String vlBaseCalculo;
    public String percentual;
    public String valor;
    public String getCodigo() {
        return codigo;
    }
    public String getTipoBeneficio() {
        return tipoBeneficio;
    }
    public String getTipo() {
        return tipo;
    }
    public String getAbrangencia() {
        return abrangencia;
    }
    public String getCoPacote() {
        return coPacote;
    }
    public String getNoPacote() {
        return noPacote;
    }
    public String getIncondicional() {
        return incondicional;
    }
    public CriterioAtendidoResponse getCriterio() {
        return criterio;
    }
    public String getVlBaseCalculo() {
        return vlBaseCalculo;
    }
    public String getPercentual() {
        return percentual;
    }
    public String getValor() {
        return valor;
    }
    public void setCodigo(String codigo){
        this.codigo = codigo;
    }
    public void setTipoBeneficio(String tipoBeneficio){
        this.tipoBeneficio = tipoBeneficio;
    }
    public void setTipo(String tipo){
        this.tipo = tipo;
    }
    public void setAbrangencia(String abrangencia){
        this.abrangencia = abrangencia;
    }
    public void setCoPacote(String coPacote){
        this.coPacote = coPacote;
    }
    public void setNoPacote(String noPacote){
        this.noPacote = noPacote;
    }
    public void setIncondicional(String incondicional){
        this.incondicional = incondicional;
    }
    public void setCriterio(CriterioAtendidoResponse criterio){
        this.criterio = criterio;
    }
    public void setVlBaseCalculo(String vlBaseCalculo){
        this.vlBaseCalculo = vlBaseCalculo;
    }
    public void setPercentual(String percentual){
        this.percentual = percentual;
    }
    public void setValor(String valor){
        this.valor = valor;
    }

}
