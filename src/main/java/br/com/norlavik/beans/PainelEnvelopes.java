/*
 * Lists text built from html, one entry for each line that contains "|", and records the
 * operator's choice. Usar este envelope is enabled only while a line is selected. It takes the
 * envelope from the second "|" field, adds its check digit when the field has no "/", and closes.
 * Envelope novo, or closing the window, leaves the result null. The caller reads getSimNao after
 * the dialog closes.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.MainPhoto;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the customer's open services ("date | envelope | OS", one per line) and lets the operator
 * reuse one of their envelopes or take a new one.
 */
public class PainelEnvelopes extends javax.swing.JDialog {

    private final DefaultListModel<String> linhas = new DefaultListModel<>();
    private final JList<String> lista = new JList<>(linhas);
    private final JButton btUsar = new JButton("Usar este envelope");
    /**
     * Null until Usar is pressed, so closing the window and Envelope novo both mean a new
     * envelope.
     */
    private String simnao = null;

    public PainelEnvelopes(MainPhoto parent, boolean modal, String envelope) {
        super(parent, modal);
        setTitle("Envelopes do cliente");
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        JLabel titulo = new JLabel("<html><b>Serviços em aberto deste cliente</b>"
                + (envelope == null ? "" : "<br>Envelope atual: " + envelope) + "</html>");
        titulo.setBorder(javax.swing.BorderFactory.createEmptyBorder(8, 8, 8, 8));
        lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Keeps the button enabled only while a line is selected, so the button never passes a
        // null line to envelopeDaLinha.
        lista.addListSelectionListener(e -> btUsar.setEnabled(lista.getSelectedIndex() >= 0));
        btUsar.setEnabled(false);
        btUsar.addActionListener(e -> {
            simnao = envelopeDaLinha(lista.getSelectedValue());
            dispose();
        });
        JButton btNovo = new JButton("Envelope novo");
        btNovo.addActionListener(e -> {
            simnao = null;
            dispose();
        });
        JPanel botoes = new JPanel();
        botoes.add(btUsar);
        botoes.add(btNovo);
        getContentPane().add(titulo, java.awt.BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(lista), java.awt.BorderLayout.CENTER);
        getContentPane().add(botoes, java.awt.BorderLayout.SOUTH);
    }

    /** The lines of the html list (joined with br), one entry each; pieces without "|" are skipped. */
    public void setTexto(String html) {
        linhas.clear();
        for (String linha : html.replace("<html>", "").split("<br>")) {
            if (linha.contains("|")) {
                // Each entry gets its own html wrapper so the list renders the markup of each row.
                linhas.addElement("<html>" + linha + "</html>");
            }
        }
        // Packs to the content and then enforces at least 480 by 260 pixels, so a short list still
        // gets a usable window.
        pack();
        setSize(Math.max(getWidth(), 480), Math.max(getHeight(), 260));
        setLocationRelativeTo(getParent());
    }

    /** The envelope to reuse, as "number/digit", or null for a new one. */
    public String getSimNao() {
        return simnao;
    }

    private static String envelopeDaLinha(String linha) {
        // Removes the row wrapper, takes the second "|" field and strips &nbsp; padding: "01/02 |
        // 1234 | 55" gives "1234", and with no "/" DigitoVerificador's digit is added after a "/".
        String e = linha.replace("<html>", "").replace("</html>", "").split("\\|")[1]
                .replace("&nbsp;", "").trim();
        return e.contains("/") ? e : e + "/" + DigitoVerificador.DigitoVerificador(e);
    }
}
