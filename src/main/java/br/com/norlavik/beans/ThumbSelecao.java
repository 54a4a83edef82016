package br.com.norlavik.beans;

import br.com.norlavik.mainApps.CalculaPreco;
import br.com.norlavik.mainApps.MainPhoto;
import br.com.norlavik.mainApps.Propertie;
import br.com.norlavik.mainApps.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Tile of one photo in the selection grid. A click selects the photo with the product chosen in
 * CONFIG and writes its line in PEDIDOCFG, or removes it; "Cortar" opens the crop window of the
 * product, and the cut becomes the line's source file.
 *
 * Line: key "painel-name" (the name of the order file in PATH_OS) = ;qty;size;color;paper;margin;
 * marginRGB;border;fillet;filletRGB;D/U;src;original;service;s ("s" when src is a cut).
 */
public class ThumbSelecao extends JPanel {

    private static final long serialVersionUID = 1L;

    public JLabel labelName, labelResolucao;
    private final JLabel labelImage, labelAviso, labelPedido;
    private final JButton btCortar;
    private final MainPhoto mainPhoto;
    private final Propertie properties = new Propertie();
    private final CreateImageCache cic = new CreateImageCache();
    private int painel, quant;
    /**
     * quant and preco are those of the line when it was written, so conta(-1) takes off exactly
     * what conta(1) added.
     */
    private double preco;
    private boolean selecionado, cortado, horizontal, cropMascara;
    private BufferedImage imageBuffer;
    private String original, nome, fullThumb, corte, wOriginal, hOriginal;
    private String tamanho, cor, papel, margem, corMargem, borda, filete, corFilete, servico;

    public ThumbSelecao(int p, MainPhoto mp) {
        painel = p;
        mainPhoto = mp;
        setLayout(new BorderLayout());
        setBackground(new Color(204, 204, 204));
        setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));

        labelName = new JLabel(" ", SwingConstants.CENTER);
        labelName.setFont(new Font("Roboto", 0, 12));
        labelImage = new JLabel("", SwingConstants.CENTER);
        labelResolucao = new JLabel(" ", SwingConstants.CENTER);
        labelResolucao.setFont(new Font("Roboto", 0, 12));
        labelAviso = new JLabel(" ", SwingConstants.CENTER);
        labelAviso.setFont(new Font("Roboto", 0, 12));
        labelAviso.setForeground(Color.RED);
        labelPedido = new JLabel(" ", SwingConstants.CENTER);
        labelPedido.setFont(new Font("Roboto", 1, 12));
        btCortar = new JButton("Cortar");
        btCortar.setFont(new Font("Roboto", 0, 12));
        btCortar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cortar();
            }
        });
        labelImage.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                clicaThumb();
            }
        });

        JPanel rodape = new JPanel(new GridLayout(0, 1));
        rodape.setOpaque(false);
        rodape.add(labelResolucao);
        rodape.add(labelAviso);
        rodape.add(labelPedido);
        rodape.add(btCortar);
        add(labelName, BorderLayout.NORTH);
        add(labelImage, BorderLayout.CENTER);
        add(rodape, BorderLayout.SOUTH);
    }

    /** Does what a click on the photo does: selects it with the current CONFIG, or unselects it. */
    public void clicaThumb() {
        // tiles without a readable photo (error icons, placeholders) do nothing
        if (original == null) {
            return;
        }
        if (selecionado) {
            desseleciona();
        } else {
            // CONFIG is read at each click, so each tile takes the product chosen at the moment it
            // is selected.
            setConfigPadrao();
            if (produtoEscolhido(tamanho)) {
                // getQuant never returns less than 1.
                quant = Integer.parseInt(mainPhoto.getQuant());
                // the order file is the photo in the order's size and colour (JPEG but for gf/encad)
                if (cic.copiaImagemPedido(original, arquivoPedido(), tamanho, cor, servico, true)) {
                    grava();
                } else {
                    labelAviso.setText("Erro ao copiar a foto");
                }
            }
        }
    }

    private void desseleciona() {
        // Runs while servico and painel are still the line's own, so the same key and order file
        // are removed.
        apaga(null);
        if (cortado) {
            // the cut goes with the line: the tile shows the photo again
            new File(corte).delete();
            cortado = false;
            corte = null;
            // Without a cache thumb the buffered image is shown; if neither exists the tile keeps
            // the cut's icon.
            if (fullThumb != null && cic.createImageThumb(fullThumb, 200, "")) {
                labelImage.setIcon(cic.getThumb());
            } else if (imageBuffer != null) {
                labelImage.setIcon(new ImageIcon(imageBuffer));
            }
            labelResolucao.setText(wOriginal + " x " + hOriginal);
        }
        selecionado = false;
        mostraSelecao();
    }

    /** Removes the line, its order file (unless it is manter) and its share of the status bar. */
    private void apaga(String manter) {
        // The one Propertie object serves both CONFIG and PEDIDOCFG, so every access sets its file
        // first.
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavelApaga(chave(servico), "");
        File arquivo = new File(arquivoPedido());
        // File.equals compares paths. When a new cut was written to this same order path, it is
        // kept.
        if (manter == null || !arquivo.equals(new File(manter))) {
            arquivo.delete();
        }
        conta(-1);
    }

    /** Writes the line from the tile's settings and adds it to the status bar. */
    private void grava() {
        // a HEIC photo is read from its JPEG conversion (CreateImageCache, dir_heic)
        String fonte = cortado ? corte : Utils.getExtensionString(original).toLowerCase().equals(Utils.heic)
                ? System.getProperty("dir_heic") + Utils.renomeiaParaJPG(nome) : original;
        // The leading ';' makes field 0 empty, which setRecuperacao relies on: qty is field 1, src
        // field 11, service field 13 and s/n field 14. A ';' inside any value shifts these fields.
        String linha = ";" + quant + ";" + tamanho + ";" + cor + ";" + papel + ";" + margem + ";" + corMargem + ";"
                + borda + ";" + filete + ";" + corFilete + ";C;" + fonte + ";" + original + ";" + servico + ";"
                + (cortado ? "s" : "n");
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        properties.setVariavel(chave(servico), linha);
        // Kept so that conta and a later removal use this price.
        preco = new CalculaPreco().CalculaPreco(String.valueOf(quant), tamanho, papel, chave(servico), servico);
        selecionado = true;
        conta(1);
        mostraSelecao();
    }

    /** sinal 1 adds the line to the status bar (photos, copies, total), -1 takes it off. */
    private void conta(int sinal) {
        mainPhoto.statusBar.setQtSelecionados(sinal);
        // The copies move by quant: with quant 3, selecting adds 3 and removing takes off 3.
        mainPhoto.statusBar.setQtPedido(sinal * quant);
        mainPhoto.setInfoText4(sinal * preco);
    }

    private void mostraSelecao() {
        if (selecionado) {
            setBorder(BorderFactory.createLineBorder(new Color(0, 153, 0), 3));
            labelPedido.setText(quant + " x " + tamanho + " " + papel);
        } else {
            setBorder(BorderFactory.createLineBorder(Color.GRAY, 3));
            labelPedido.setText(" ");
        }
    }

    private boolean produtoEscolhido(String t) {
        // Every product size holds an "x" ("10x15", "20.3x29.3"); null or empty means no product
        // was chosen.
        if (t == null || !t.contains("x")) {
            JOptionPane.showMessageDialog(null, "Escolha o produto antes de selecionar as fotos.");
            return false;
        }
        return true;
    }

    /** Key of the line: the order file's name, the panel number first ("2-foto.jpg"). */
    private String chave(String s) {
        String ext = Utils.getExtensionString(nome);
        // gf and encad keep the file name. Others keep it when the extension contains "jp"
        // (case-sensitive, so ".JPG" is renamed) and otherwise take the Utils.renomeiaParaJPG
        // name. Example: panel 2, "foto.jpg" gives "2-foto.jpg".
        if (s.equals("gf") || s.equals("encad") || (ext != null && ext.contains("jp"))) {
            return painel + "-" + nome;
        }
        return painel + "-" + Utils.renomeiaParaJPG(nome);
    }

    private String arquivoPedido() {
        return System.getProperty("PATH_OS") + chave(servico);
    }

    private String padrao(String chave, String valor) {
        String v = properties.getVariavel(chave);
        // A missing key and an empty value both give the default.
        return (v == null || v.equals("")) ? valor : v;
    }

    /* **************************************************************************************
     *      Corte: abre a janela do produto pelo tamanho em CONFIG PADRAO_T
     * **************************************************************************************/
    private void cortar() {
        if (original == null || fullThumb == null) {
            return;
        }
        // read apart from the tile's settings, which stay those of its line until a cut arrives
        properties.setFilename(System.getProperty("CONFIG"));
        String tamanho = properties.getVariavel("PADRAO_T");
        String servico = padrao("SERVICO", "rev");
        String borda = padrao("PADRAO_B", "Sem borda");
        String cor = padrao("PADRAO_C", "Original");
        if (!produtoEscolhido(tamanho)) {
            return;
        }
        // The key uses CONFIG's service, which may differ from the current line's. recebeCorte's
        // apaga(arquivo) keeps this file when it is the same path.
        String destino = System.getProperty("PATH_OS") + chave(servico);
        // The cases are the size codes that MainPhoto writes for these products; any other size,
        // including prints, goes to PainelCropImage.
        switch (tamanho) {
            case "20.3x29.3":
            case "20.4x29.4":
            case "20.5x29.5":
                PainelCropAlmofada almofada = new PainelCropAlmofada();
                almofada.selectMascara(fullThumb, original, destino, this, tamanho, 0, nome, wOriginal, hOriginal);
                almofada.setVisible(true);
                break;
            case "19.8x14.5":
                PainelCropMousePad mousePad = new PainelCropMousePad();
                mousePad.selectMascara(fullThumb, original, destino, this, tamanho, 0, nome, wOriginal, hOriginal);
                mousePad.setVisible(true);
                break;
            case "17.7x14.0":
            case "27.2x19.0":
                PainelCropQuebraCabeca quebraCabeca = new PainelCropQuebraCabeca();
                quebraCabeca.selectMascara(fullThumb, original, destino, this, tamanho, 0, nome, wOriginal, hOriginal);
                quebraCabeca.setVisible(true);
                break;
            // the polaroid windows write the size of the orientation chosen back to PADRAO_T
            case "11.0x9.0":
            case "9.0x11.0":
                PainelCropPolaroid polaroid = new PainelCropPolaroid();
                polaroid.selectMascara(fullThumb, original, destino, this, tamanho, 0, nome, wOriginal, hOriginal);
                polaroid.setVisible(true);
                break;
            case "11.1x9.0":
            case "9.0x11.1":
                PainelCropPolaroidLeg legenda = new PainelCropPolaroidLeg();
                legenda.selectMascara(fullThumb, original, destino, this, tamanho, 0);
                // setTexto raises the zoom slider's maximum (0 until then): that first change
                // shows the photo and records its start; before selectMascara there is no photo yet
                legenda.setTexto(nome, hOriginal, wOriginal);
                legenda.setVisible(true);
                break;
            case "20.1x29.1":
            case "20.2x29.2":
                PainelCropCamisa camisa = new PainelCropCamisa();
                camisa.selectMascara(fullThumb, original, destino, this, tamanho, 0, nome, wOriginal, hOriginal);
                camisa.setVisible(true);
                break;
            default:
                // "fd" (document photo) takes the vertical mask without asking
                PainelCropImage image = new PainelCropImage();
                image.selectMascara(fullThumb, original, destino, this, tamanho, 0, borda, servico.equals("fd"), nome,
                        wOriginal, hOriginal, cor);
                image.setVisible(true);
                break;
        }
    }

    /** The cut of a crop window becomes the tile's picture and the line's source. */
    private void recebeCorte(String arquivo) {
        // Taken before apaga: a tile already selected keeps its quantity, while a new selection
        // takes the main window's.
        boolean jaSelecionado = selecionado;
        if (jaSelecionado) {
            // the line is written again with the cut (the same order file, unless the product changed)
            apaga(arquivo);
        }
        // Set before grava, which writes the cut as the source and "s" as the last field.
        corte = arquivo;
        cortado = true;
        if (cic.createImageThumb(arquivo, 200, "")) {
            labelImage.setIcon(cic.getThumb());
        }
        // the polaroid windows may have changed PADRAO_T, so CONFIG is read again
        setConfigPadrao();
        if (!jaSelecionado) {
            quant = Integer.parseInt(mainPhoto.getQuant());
        }
        grava();
    }

    public void criaThumb2(String arquivo) {
        recebeCorte(arquivo);
    }

    public void criaThumbAlmofada(String arquivo, boolean h) {
        horizontal = h;
        recebeCorte(arquivo);
    }

    public void criaThumbCamisa(String arquivo, boolean h) {
        horizontal = h;
        recebeCorte(arquivo);
    }

    public void criaThumbMousePad(String arquivo) {
        recebeCorte(arquivo);
    }

    public void criaThumbPol(String arquivo, boolean h) {
        horizontal = h;
        recebeCorte(arquivo);
    }

    public void criaThumbQc(String arquivo) {
        recebeCorte(arquivo);
    }

    /* **************************************************************************************
     *      Dados do painel de selecao
     * **************************************************************************************/
    public void setPainelID(int p) {
        painel = p;
    }

    public void setImageIcon(Icon icon) {
        labelImage.setIcon(icon);
    }

    public void setImageBuffer(BufferedImage bi) {
        imageBuffer = bi;
    }

    public void setFile(String orig, String name) {
        original = orig;
        nome = name;
        labelName.setText(name);
    }

    /** The 1024-px cache of the photo, which the crop windows show. */
    public void setFullThumbs(String cachePath) {
        fullThumb = cachePath;
    }

    /** Takes the product settings from CONFIG. */
    public void setConfigPadrao() {
        properties.setFilename(System.getProperty("CONFIG"));
        tamanho = properties.getVariavel("PADRAO_T");
        cor = padrao("PADRAO_C", "Original");
        papel = padrao("PADRAO_P", "-");
        margem = padrao("PADRAO_M", "Sem margem");
        corMargem = padrao("PADRAO_CM", "");
        borda = padrao("PADRAO_B", "Sem borda");
        filete = padrao("PADRAO_F", "Sem filete");
        corFilete = padrao("PADRAO_CF", "");
        servico = padrao("SERVICO", "rev");
    }

    public void setOrientacao(boolean h) {
        horizontal = h;
    }

    public void setImageResolucao(String w, String h) {
        labelResolucao.setText(w + " x " + h);
    }

    public void setImageResolucaoOriginal(String w, String h, boolean h1) {
        wOriginal = w;
        hOriginal = h;
        horizontal = h1;
    }

    /** 1 progressive JPEG, 2 CMYK, 3 transparency, 4 too big. */
    public void qualidade(int q) {
        // Codes outside 1..4, and 0, leave the warning as it is.
        String[] aviso = {"", "JPEG progressivo", "Cores CMYK", "Com transparência", "Arquivo muito grande"};
        if (q > 0 && q < aviso.length) {
            labelAviso.setText(aviso[q]);
        }
    }

    /** The cut in PATH_OS of a line found again: the tile already shows it. */
    public void setThumbsRecup(String arquivo) {
        // Only records the cut; the icon and the resolution text are not changed.
        corte = arquivo;
        cortado = true;
    }

    /** The photo already has a line in PEDIDOCFG: the tile takes its settings and is selected. */
    public void setRecuperacao(String name, String orig) {
        nome = name;
        original = orig;
        labelName.setText(name);
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        // Lines are looked up first under "panel-name", then under the bare name.
        String linha = properties.getVariavel2(painel + "-" + name);
        if (linha == null) {
            linha = properties.getVariavel2(name);
        }
        if (linha == null) {
            return;
        }
        // The line must have at least 15 fields with a numeric field 1, or this throws.
        String[] c = linha.split(";");
        quant = Integer.parseInt(c[1]);
        tamanho = c[2];
        cor = c[3];
        papel = c[4];
        margem = c[5];
        corMargem = c[6];
        borda = c[7];
        filete = c[8];
        corFilete = c[9];
        servico = c[13];
        if (c[14].trim().equals("s")) {
            setThumbsRecup(c[11]);
        }
        // The status bar is not touched here; setRecup adds the recovered line afterwards.
        preco = new CalculaPreco().CalculaPreco(c[1], tamanho, papel, chave(servico), servico);
        selecionado = true;
        mostraSelecao();
    }

    /** A recovered order: its line counts again on the status bar. */
    public void setRecup() {
        // Only a recovered line counts, so calling this on an unselected tile changes nothing.
        if (selecionado) {
            conta(1);
        }
    }

    public void setDuplicado() {
        labelAviso.setText("Foto repetida");
    }

    public boolean getSelecionado() {
        return selecionado;
    }

    public void setTamanho(String t) {
        tamanho = t;
    }

    /** Orientation of the crop mask (true horizontal). */
    public void setCropMascara(boolean h) {
        cropMascara = h;
    }
}
