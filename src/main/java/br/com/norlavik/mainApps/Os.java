/*
 * Plain data holder for one service order as exchanged with the server: twenty-nine String fields,
 * each with a getter and setter. All of them carry Jackson JsonProperty annotations that bind them
 * to snake_case JSON names. criaOs builds one from the register reply and copies os, id_cli,
 * os_cli, numero_os, pago and confirma into system properties; most other fields mirror keys that
 * the update methods send. Every field is a String, so amounts such as vr_frete are held as text.
 */
package br.com.norlavik.mainApps;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Under Jackson, null fields are left out when serializing and the rest are written in the listed
 * order; both annotations affect output only, not reading.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "os",
    "id_cli",
    "os_cli",
    "numero_os",
    "quote_id",
    "dte",
    "dts",
    "vr_servico",
    "entrega",
    "vr_frete",
    "confirma",
    "vr_cartao",
    "origem",
    "pago",
    "informacoes_adicionais",
    "endereco_entrega",
    "dtpg",
    "bandeira",
    "order_magento",
    "autorizacao",
    "tid",
    "status",
    "captura",
    "reasonmessage",
    "responsebody",
    "responsebodycaptura",
    "returnmessage",
    "pedido",
    "paymentid"
})
public class Os {

    // Stored by criaOs as _os, and every update method sends it back under os.
    @JsonProperty("os")
    private String os;
    // Stored as _id_cli; id_cli is also the key criaOs fills from its idcli argument.
    @JsonProperty("id_cli")
    private String idCli;
    // Stored as _os_cli; together with os and id_cli it builds the fallback numero_os.
    @JsonProperty("os_cli")
    private String osCli;
    // Stored as _numero_os; updateStatusE and updateStatusC send it back.
    @JsonProperty("numero_os")
    private String numeroOs;
    // updateStatusW, updateStatusP and updateStatusS fill quote_id from the _quote property.
    @JsonProperty("quote_id")
    private String quoteId;
    // dte, dts and dtpg appear in no request or property copy here and are only carried by this
    // object.
    @JsonProperty("dte")
    private String dte;
    @JsonProperty("dts")
    private String dts;
    // vr_servico, entrega, vr_frete and endereco_entrega match keys sent by updateStatusW and
    // updateStatusS.
    @JsonProperty("vr_servico")
    private String vrServico;
    @JsonProperty("entrega")
    private String entrega;
    @JsonProperty("vr_frete")
    private String vrFrete;
    // Stored as _confirma; the same key carries the one-letter code in every request.
    @JsonProperty("confirma")
    private String confirma;
    // vr_cartao is sent only by updateStatusW.
    @JsonProperty("vr_cartao")
    private String vrCartao;
    // origem is sent by criaOs from its origem argument.
    @JsonProperty("origem")
    private String origem;
    // Stored as _pago by criaOs and sent back by updateStatusW and updateStatusS.
    @JsonProperty("pago")
    private String pago;
    // informacoes_adicionais is sent by updateStatusP and updateStatusS, defaulting to empty.
    @JsonProperty("informacoes_adicionais")
    private String informacoesAdicionais;
    @JsonProperty("endereco_entrega")
    private String enderecoEntrega;
    @JsonProperty("dtpg")
    private String dtpg;
    // bandeira, autorizacao, status, captura, reasonmessage, returnmessage, responsebody and
    // responsebodycaptura are sent only by updateStatusW, each from its underscore property.
    @JsonProperty("bandeira")
    private String bandeira;
    // order_magento is filled from _ordermagento by updateStatusP and updateStatusS and from
    // _pedido by updateStatusW.
    @JsonProperty("order_magento")
    private String orderMagento;
    @JsonProperty("autorizacao")
    private String autorizacao;
    // tid is sent by criaOs from _tid.
    @JsonProperty("tid")
    private String tid;
    // The update methods read this same key from a generic map of their reply when it contains
    // mesg, not through this field.
    @JsonProperty("status")
    private String status;
    @JsonProperty("captura")
    private String captura;
    @JsonProperty("reasonmessage")
    private String reasonmessage;
    @JsonProperty("responsebody")
    private String responsebody;
    @JsonProperty("responsebodycaptura")
    private String responsebodycaptura;
    @JsonProperty("returnmessage")
    private String returnmessage;
    // pedido is sent by updateStatusP and updateStatusS from _pedido.
    @JsonProperty("pedido")
    private String pedido;
    // paymentid is sent by updateStatusW from _paymentid, defaulting to empty.
    @JsonProperty("paymentid")
    private String paymentid;

    // Each accessor repeats its field's JsonProperty name, so Jackson binds every JSON key to one
    // getter and setter pair. Each is a plain read or write with no checks, so nulls and empty
    // strings pass through unchanged.
    @JsonProperty("os")
    public String getOs() {
        return os;
    }

    @JsonProperty("os")
    public void setOs(final String os) {
        this.os = os;
    }

    @JsonProperty("id_cli")
    public String getIdCli() {
        return idCli;
    }

    @JsonProperty("id_cli")
    public void setIdCli(final String idCli) {
        this.idCli = idCli;
    }

    @JsonProperty("os_cli")
    public String getOsCli() {
        return osCli;
    }

    @JsonProperty("os_cli")
    public void setOsCli(final String osCli) {
        this.osCli = osCli;
    }

    // criaOs calls isEmpty on this result to decide whether to build the underscore-joined
    // fallback.
    @JsonProperty("numero_os")
    public String getNumeroOs() {
        return numeroOs;
    }

    @JsonProperty("numero_os")
    public void setNumeroOs(final String numeroOs) {
        this.numeroOs = numeroOs;
    }

    @JsonProperty("quote_id")
    public String getQuoteId() {
        return quoteId;
    }

    @JsonProperty("quote_id")
    public void setQuoteId(final String quoteId) {
        this.quoteId = quoteId;
    }

    @JsonProperty("dte")
    public String getDte() {
        return dte;
    }

    @JsonProperty("dte")
    public void setDte(final String dte) {
        this.dte = dte;
    }

    @JsonProperty("dts")
    public String getDts() {
        return dts;
    }

    @JsonProperty("dts")
    public void setDts(final String dts) {
        this.dts = dts;
    }

    @JsonProperty("vr_servico")
    public String getVrServico() {
        return vrServico;
    }

    @JsonProperty("vr_servico")
    public void setVrServico(final String vrServico) {
        this.vrServico = vrServico;
    }

    @JsonProperty("entrega")
    public String getEntrega() {
        return entrega;
    }

    @JsonProperty("entrega")
    public void setEntrega(final String entrega) {
        this.entrega = entrega;
    }

    @JsonProperty("vr_frete")
    public String getVrFrete() {
        return vrFrete;
    }

    @JsonProperty("vr_frete")
    public void setVrFrete(final String vrFrete) {
        this.vrFrete = vrFrete;
    }

    @JsonProperty("confirma")
    public String getConfirma() {
        return confirma;
    }

    @JsonProperty("confirma")
    public void setConfirma(final String confirma) {
        this.confirma = confirma;
    }

    @JsonProperty("vr_cartao")
    public String getVrCartao() {
        return vrCartao;
    }

    @JsonProperty("vr_cartao")
    public void setVrCartao(final String vrCartao) {
        this.vrCartao = vrCartao;
    }

    @JsonProperty("origem")
    public String getOrigem() {
        return origem;
    }

    @JsonProperty("origem")
    public void setOrigem(final String origem) {
        this.origem = origem;
    }

    @JsonProperty("pago")
    public String getPago() {
        return pago;
    }

    @JsonProperty("pago")
    public void setPago(final String pago) {
        this.pago = pago;
    }

    @JsonProperty("informacoes_adicionais")
    public String getInformacoesAdicionais() {
        return informacoesAdicionais;
    }

    @JsonProperty("informacoes_adicionais")
    public void setInformacoesAdicionais(final String informacoesAdicionais) {
        this.informacoesAdicionais = informacoesAdicionais;
    }

    @JsonProperty("endereco_entrega")
    public String getEnderecoEntrega() {
        return enderecoEntrega;
    }

    @JsonProperty("endereco_entrega")
    public void setEnderecoEntrega(final String enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    @JsonProperty("dtpg")
    public String getDtpg() {
        return dtpg;
    }

    @JsonProperty("dtpg")
    public void setDtpg(final String dtpg) {
        this.dtpg = dtpg;
    }

    @JsonProperty("bandeira")
    public String getBandeira() {
        return bandeira;
    }

    @JsonProperty("bandeira")
    public void setBandeira(final String bandeira) {
        this.bandeira = bandeira;
    }

    @JsonProperty("order_magento")
    public String getOrderMagento() {
        return orderMagento;
    }

    @JsonProperty("order_magento")
    public void setOrderMagento(final String orderMagento) {
        this.orderMagento = orderMagento;
    }

    @JsonProperty("autorizacao")
    public String getAutorizacao() {
        return autorizacao;
    }

    @JsonProperty("autorizacao")
    public void setAutorizacao(final String autorizacao) {
        this.autorizacao = autorizacao;
    }

    @JsonProperty("tid")
    public String getTid() {
        return tid;
    }

    @JsonProperty("tid")
    public void setTid(final String tid) {
        this.tid = tid;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(final String status) {
        this.status = status;
    }

    @JsonProperty("captura")
    public String getCaptura() {
        return captura;
    }

    @JsonProperty("captura")
    public void setCaptura(final String captura) {
        this.captura = captura;
    }

    @JsonProperty("reasonmessage")
    public String getReasonmessage() {
        return reasonmessage;
    }

    @JsonProperty("reasonmessage")
    public void setReasonmessage(final String reasonmessage) {
        this.reasonmessage = reasonmessage;
    }

    @JsonProperty("responsebody")
    public String getResponsebody() {
        return responsebody;
    }

    @JsonProperty("responsebody")
    public void setResponsebody(final String responsebody) {
        this.responsebody = responsebody;
    }

    @JsonProperty("responsebodycaptura")
    public String getResponsebodycaptura() {
        return responsebodycaptura;
    }

    @JsonProperty("responsebodycaptura")
    public void setResponsebodycaptura(final String responsebodycaptura) {
        this.responsebodycaptura = responsebodycaptura;
    }

    @JsonProperty("returnmessage")
    public String getReturnmessage() {
        return returnmessage;
    }

    @JsonProperty("returnmessage")
    public void setReturnmessage(final String returnmessage) {
        this.returnmessage = returnmessage;
    }

    @JsonProperty("pedido")
    public String getPedido() {
        return pedido;
    }

    @JsonProperty("pedido")
    public void setPedido(final String pedido) {
        this.pedido = pedido;
    }

    @JsonProperty("paymentid")
    public String getPaymentid() {
        return paymentid;
    }

    @JsonProperty("paymentid")
    public void setPaymentid(final String paymentid) {
        this.paymentid = paymentid;
    }

}
