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
public class PainelCorreio extends javax.swing.JDialog {

    PainelThumbsPedido ptp;
    PainelEndereco endereco;
    String calculado = "";
    double valor;

    public PainelCorreio(PainelThumbsPedido ptp, boolean modal) {
        super(ptp.pk, modal);
        this.ptp = ptp;
        initComponents();
    }

    private void initComponents() {

        endereco = new PainelEndereco();
        jLabelValor = new javax.swing.JLabel("Informe o endereço de entrega e clique em Calcular.");
        jButtonCalcular = new javax.swing.JButton("Calcular");
        jButtonConfirmar = new javax.swing.JButton("Confirmar");
        jButtonCancelar = new javax.swing.JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Entrega por Sedex");
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancelar();
            }
        });

        jButtonConfirmar.setEnabled(false);
        jButtonCalcular.addActionListener(evt -> calcular());
        jButtonConfirmar.addActionListener(evt -> confirmar());
        jButtonCancelar.addActionListener(evt -> cancelar());

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
        getContentPane().add(endereco, java.awt.BorderLayout.NORTH);
        getContentPane().add(jLabelValor, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel sul = new javax.swing.JPanel();
        sul.add(jButtonCalcular);
        sul.add(jButtonConfirmar);
        sul.add(jButtonCancelar);
        getContentPane().add(sul, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));

        setSize(460, 400);
        setLocationRelativeTo(null);
    }

    private void calcular() {
        jButtonConfirmar.setEnabled(false);
        String falta = endereco.valida();
        if (!falta.isEmpty()) {
            jLabelValor.setText("<html><font color=red>Preencha o campo " + falta + ".</font></html>");
            return;
        }
        calculado = endereco.getEndereco();
        List<String> opcoes;
        try {
            opcoes = new CorreiosManager().calcularPrecoPrazo(System.getProperty("ceporigem"), endereco.getCep(), itens());
        } catch (RuntimeException ex) {
            System.err.println("PainelCorreio " + ex);
            jLabelValor.setText("<html><font color=red>Não foi possível consultar os Correios. Tente novamente.</font></html>");
            return;
        }
        valor = 0;
        StringBuilder texto = new StringBuilder("<html>");
        for (String opcao : opcoes) {
            texto.append(opcao).append("<br>");
            Matcher m = Pattern.compile("^Sedex R\\$ ([0-9.]+)").matcher(opcao);
            if (m.find()) {
                valor = Math.round(Double.parseDouble(m.group(1)) * 100) / 100.0;
            }
        }
        if (valor <= 0) {
            jLabelValor.setText(texto + "<font color=red>Sedex indisponível para este CEP.</font></html>");
            return;
        }
        jLabelValor.setText(texto + "<br><b>Entrega por Sedex: R$ " + String.format("%,.2f", valor) + "</b></html>");
        jButtonConfirmar.setEnabled(true);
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
                if (campo.length < 2 || campo[1].split(";").length < 3) {
                    continue;
                }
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
        if (itens.isEmpty()) {
            itens.add(new Item(null, null, null, null));
        }
        return itens;
    }

    private void confirmar() {
        if (!calculado.equals(endereco.getEndereco())) {
            calcular();
            return;
        }
        endereco.grava();
        ptp.setvalorSedex(valor);
        dispose();
    }

    private void cancelar() {
        ptp.clearButtonEntrega();
        dispose();
    }

    private javax.swing.JButton jButtonCalcular;
    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonConfirmar;
    private javax.swing.JLabel jLabelValor;
}
