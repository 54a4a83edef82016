/*
 * Loads each .ttf or .otf file from the folder in the "dir_font" system property into a map keyed
 * by font name, lists the names, and previews the selected font at the spinner size and the chosen
 * colour on a sample label. Every change of list selection, size or colour runs exemplo again,
 * which rebuilds the preview from the map. OK derives the selected font at the current size and
 * passes it with the colour to the parent's refreshFont before closing. Cancelar only closes. With
 * no loadable fonts the list is empty and OK stays disabled.
 */
package br.com.norlavik.beans;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Escolha da fonte, do tamanho e da cor da legenda da polaroid. As fontes são as da pasta
 * "dir_font" (baixadas por DownLoad); OK devolve a escolha com refreshFont.
 */
public class ChosserFont extends javax.swing.JDialog {

    PainelCropPolaroidLeg parent;
    /**
     * Keyed by the font's own name, in file-name order; two files with the same font name leave
     * one entry holding the later file's font, at the first file's position.
     */
    Map<String, Font> fontes = new LinkedHashMap<>();
    /**
     * Caption colour; starts black and changes only when the colour chooser returns a colour.
     */
    Color cor = Color.BLACK;

    public ChosserFont(PainelCropPolaroidLeg parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        carregaFontes();
        initComponents();
    }

    private void carregaFontes() {
        // listFiles returns null when the path is not a readable directory, which the check below
        // turns into an empty font list.
        File[] arquivos = new File(System.getProperty("dir_font", "")).listFiles(
                (dir, nome) -> nome.toLowerCase().endsWith(".ttf") || nome.toLowerCase().endsWith(".otf"));
        if (arquivos == null) {
            return;
        }
        // Sorting by path gives a list order that does not depend on the order the file system
        // lists the files in.
        Arrays.sort(arquivos);
        for (File arquivo : arquivos) {
            try {
                // Each file, .otf included, is loaded as TRUETYPE_FONT; a file the loader rejects
                // ends in the catch and is left out.
                Font f = Font.createFont(Font.TRUETYPE_FONT, arquivo);
                fontes.put(f.getFontName(), f);
            } catch (java.awt.FontFormatException | java.io.IOException ex) {
                // arquivo de fonte incompleto ou corrompido: fica fora da lista
                System.err.println("ChosserFont " + arquivo.getName() + " " + ex);
            }
        }
    }

    private void initComponents() {

        // The list model is fixed here, so fonts added to the folder later appear only in a new
        // dialog.
        jListFonte = new javax.swing.JList<>(fontes.keySet().toArray(new String[0]));
        // Size starts at 28 points, bounded from 8 to 96 in steps of 1.
        jSpinnerTamanho = new javax.swing.JSpinner(new javax.swing.SpinnerNumberModel(28, 8, 96, 1));
        jButtonCor = new javax.swing.JButton("Cor");
        jLabelExemplo = new javax.swing.JLabel("Sua legenda aqui", javax.swing.SwingConstants.CENTER);
        jButtonOk = new javax.swing.JButton("OK");
        jButtonCancelar = new javax.swing.JButton("Cancelar");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Fonte da legenda");

        jListFonte.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        if (!fontes.isEmpty()) {
            // Preselecting the first font gives exemplo and OK a font to use without a click.
            jListFonte.setSelectedIndex(0);
        }
        jListFonte.addListSelectionListener(evt -> exemplo());
        jSpinnerTamanho.addChangeListener(evt -> exemplo());
        jButtonCor.addActionListener(evt -> {
            Color c = javax.swing.JColorChooser.showDialog(this, "Cor da legenda", cor);
            if (c != null) {
                cor = c;
                exemplo();
            }
        });
        jLabelExemplo.setOpaque(true);
        jLabelExemplo.setBackground(Color.WHITE);
        jLabelExemplo.setPreferredSize(new java.awt.Dimension(380, 90));
        // With no fonts escolhida can only return null, so OK is disabled and the dialog can only
        // be cancelled.
        jButtonOk.setEnabled(!fontes.isEmpty());
        jButtonOk.addActionListener(evt -> ok());
        jButtonCancelar.addActionListener(evt -> dispose());

        javax.swing.JPanel opcoes = new javax.swing.JPanel();
        opcoes.add(new javax.swing.JLabel("Tamanho"));
        opcoes.add(jSpinnerTamanho);
        opcoes.add(jButtonCor);
        javax.swing.JPanel centro = new javax.swing.JPanel(new java.awt.BorderLayout(5, 5));
        centro.add(opcoes, java.awt.BorderLayout.NORTH);
        centro.add(jLabelExemplo, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel botoes = new javax.swing.JPanel();
        botoes.add(jButtonOk);
        botoes.add(jButtonCancelar);
        centro.add(botoes, java.awt.BorderLayout.SOUTH);

        getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
        getContentPane().add(new javax.swing.JScrollPane(jListFonte), java.awt.BorderLayout.CENTER);
        getContentPane().add(centro, java.awt.BorderLayout.SOUTH);
        getRootPane().setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));

        setSize(420, 460);
        // Runs once after building so the sample starts with the preselected font and the starting
        // colour.
        exemplo();
    }

    private Font escolhida() {
        Font f = fontes.get(jListFonte.getSelectedValue());
        // createFont gives a font of size 1, so the size from the spinner is applied with
        // deriveFont before the font is used; the spinner value arrives as a Number and is read as
        // a float.
        return f == null ? null : f.deriveFont(((Number) jSpinnerTamanho.getValue()).floatValue());
    }

    private void exemplo() {
        Font f = escolhida();
        if (f != null) {
            jLabelExemplo.setFont(f);
        }
        // The colour is applied even with no font selected, so the sample still follows the colour
        // chooser.
        jLabelExemplo.setForeground(cor);
    }

    private void ok() {
        Font f = escolhida();
        if (f != null) {
            // Without a selected font the parent is left unchanged, but the dialog still closes.
            parent.refreshFont(f, cor);
        }
        dispose();
    }

    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonCor;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JLabel jLabelExemplo;
    private javax.swing.JList<String> jListFonte;
    private javax.swing.JSpinner jSpinnerTamanho;
}
