package correios.api;

/** One item to ship: sizes in cm, weight in grams; null values take CorreiosManager's minimums. */
public class Item {
    /**
     * Boxed, so null can mean "not given". Nothing here checks the values.
     */
    private final Double comprimento;
    private final Double largura;
    private final Double altura;
    private final Double peso;

    public Item(Double comprimento, Double largura, Double altura, Double peso) {
        this.comprimento = comprimento;
        this.largura = largura;
        this.altura = altura;
        this.peso = peso;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public Double getLargura() {
        return largura;
    }

    public Double getAltura() {
        return altura;
    }

    public Double getPeso() {
        return peso;
    }
}
