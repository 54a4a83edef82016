package br.com.norlavik.beans;

import br.com.norlavik.mainApps.DistanciaWS;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.PainelThumbsPedido;

/**
 * Entrega por motoboy: endereço de entrega, distância da loja (DistanciaWS) e valor = km x preço
 * do km da tabela de preços (índice "motoboy"). A loja de origem vem de "ceporigem", que
 * PainelThumbsPedido grava antes de abrir o diálogo.
 */
public class PainelMotoboy extends javax.swing.JDialog {

    PainelThumbsPedido ptp;
    PainelEndereco endereco;
    String calculado = "";
    double valor;

    public PainelMotoboy(PainelThumbsPedido ptp, boolean modal) {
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
        setTitle("Entrega por MotoBoy");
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

        pack();
        setLocationRelativeTo(null);
    }

    private void calcular() {
        jButtonConfirmar.setEnabled(false);
        String falta = endereco.valida();
        if (!falta.isEmpty()) {
            jLabelValor.setText("<html><font color=red>Preencha o campo " + falta + ".</font></html>");
            return;
        }
        double precokm = Double.parseDouble(ListaHashMap.getPriceIndice("motoboy"));
        if (precokm <= 0) {
            jLabelValor.setText("<html><font color=red>Entrega por MotoBoy indisponível.</font></html>");
            return;
        }
        String distancia;
        try {
            distancia = DistanciaWS.calcular(endereco.getEndereco());
            valor = Math.round(km(distancia) * precokm * 100) / 100.0;
        } catch (RuntimeException ex) {
            System.err.println("PainelMotoboy " + ex);
            jLabelValor.setText("<html><font color=red>Não foi possível calcular a distância. Tente novamente.</font></html>");
            return;
        }
        calculado = endereco.getEndereco();
        jLabelValor.setText("Distância: " + distancia + "     Entrega: R$ " + String.format("%,.2f", valor));
        jButtonConfirmar.setEnabled(true);
    }

    /**
     * Distância em km do texto de DistanciaWS ("12.3 km", "850 m").
     */
    static double km(String distancia) {
        String d = distancia.trim().toLowerCase();
        String n = d.replaceAll("[^0-9.,]", "");
        n = n.contains(".") ? n.replace(",", "") : n.replace(",", ".");
        double v = Double.parseDouble(n);
        return d.endsWith("km") ? v : v / 1000;
    }

    private void confirmar() {
        // endereço alterado depois do cálculo: calcula de novo
        if (!calculado.equals(endereco.getEndereco())) {
            calcular();
            return;
        }
        endereco.grava();
        if ("00000-200".equals(System.getProperty("ceporigem"))) {
            ptp.setvalorMotoBoyPcd(valor);
        } else {
            ptp.setvalorMotoBoyPcf(valor);
        }
        dispose();
    }

    /**
     * Sem endereço confirmado não há entrega por motoboy: a opção de entrega é desmarcada.
     */
    private void cancelar() {
        ptp.clearButtonEntrega();
        dispose();
    }

    private javax.swing.JButton jButtonCalcular;
    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonConfirmar;
    private javax.swing.JLabel jLabelValor;
}
