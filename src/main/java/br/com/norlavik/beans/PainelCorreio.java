package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelThumbsPedido;

import correios.api.CorreiosManager;
import correios.api.Item;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Entrega por Sedex: endereço de entrega e cotação dos Correios (CorreiosManager) de "ceporigem"
 * ao CEP de entrega, um item por linha do pedido (PEDIDOCFG) com as medidas do tamanho. PAC e Sedex
 * são mostrados; o pedido segue pelo Sedex (método correios03220 de PainelThumbsPedido).
 */
public class PainelCorreio extends PainelEndereco {

    public PainelCorreio(PainelThumbsPedido ptp, boolean modal) {
        super(ptp, modal, "Entrega por Sedex");
    }

    @Override
    boolean cota() {
        List<String> opcoes;
        try {
            // Any runtime failure of the quote shows a retry message and returns false, so
            // Confirmar stays disabled.
            opcoes = new CorreiosManager().calcularPrecoPrazo(System.getProperty("ceporigem"), getCep(), itens());
        } catch (RuntimeException ex) {
            System.err.println("PainelCorreio " + ex);
            jLabelValor.setText("<html><font color=red>Não foi possível consultar os Correios. Tente novamente.</font></html>");
            return false;
        }
        // Reset so that a previous quote never survives a new one.
        valor = 0;
        StringBuilder texto = new StringBuilder("<html>");
        for (String opcao : opcoes) {
            texto.append(opcao).append("<br>");
            // Only a line starting "Sedex R$ " sets the value, and the last such line wins. PAC
            // lines are only shown. "Sedex R$ 23.456" gives 23.46 after rounding to cents.
            Matcher m = Pattern.compile("^Sedex R\\$ ([0-9.]+)").matcher(opcao);
            if (m.find()) {
                valor = Math.round(Double.parseDouble(m.group(1)) * 100) / 100.0;
            }
        }
        // No Sedex line, or a price of zero, means no Sedex to this CEP.
        if (valor <= 0) {
            jLabelValor.setText(texto + "<font color=red>Sedex indisponível para este CEP.</font></html>");
            return false;
        }
        jLabelValor.setText(texto + "<br><b>Entrega por Sedex: R$ " + String.format("%,.2f", valor) + "</b></html>");
        return true;
    }

    /**
     * Um item por linha do pedido; largura e comprimento do tamanho "LxC" (cm), o resto fica com
     * os mínimos de CorreiosManager.
     */
    static List<Item> itens() {
        List<Item> itens = new ArrayList<>();
        try {
            for (String linha : Files.readAllLines(Paths.get(System.getProperty("PEDIDOCFG")))) {
                String[] campo = linha.split("=", 2);
                // A line needs "key=" and at least three ";" fields, because the third field holds
                // the size.
                if (campo.length < 2 || campo[1].split(";").length < 3) {
                    continue;
                }
                // "20x30" gives the item (30, 20, null, null), with the larger side first. A size
                // that does not match gives an all-null item.
                Matcher m = Pattern.compile("^([0-9.]+)x([0-9.]+)").matcher(campo[1].split(";")[2]);
                if (m.find()) {
                    double a = Double.parseDouble(m.group(1)), b = Double.parseDouble(m.group(2));
                    itens.add(new Item(Math.max(a, b), Math.min(a, b), null, null));
                } else {
                    itens.add(new Item(null, null, null, null));
                }
            }
        } catch (IOException | RuntimeException ex) {
            System.err.println("PainelCorreio " + ex);
        }
        // The quote always gets at least one package, even when PEDIDOCFG cannot be read.
        if (itens.isEmpty()) {
            itens.add(new Item(null, null, null, null));
        }
        return itens;
    }

    @Override
    void aplica() {
        ptp.setvalorSedex(valor);
    }
}
