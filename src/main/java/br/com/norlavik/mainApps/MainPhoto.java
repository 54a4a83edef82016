/*
 * Main kiosk window and program entry. main sets system properties and folders, runs the clean-up
 * of old work, and calls inicia. inicia builds the window, tests the connection, logs the customer
 * in, offers an update, loads tables, and creates the service order before showing the frame. The
 * product buttons write product defaults to the CONFIG file, which ThumbSelecao tiles read when
 * clicked, and opening photos adds a numbered PainelThumbsSelecao tab that loads on its own
 * thread. Going to the order turns the PEDIDOCFG lines into files, opens PainelThumbsPedido and
 * starts an upload; finalizarOS closes the order once both upload and cart report done, then the
 * cycle restarts for the next customer.
 */
package br.com.norlavik.mainApps;

import br.com.norlavik.beans.PainelConfigCamisa;
import br.com.norlavik.beans.PainelConfigCaneca;
import br.com.norlavik.beans.PainelConfigEncad;
import br.com.norlavik.beans.StatusBarPanel;
import br.com.norlavik.beans.ThumbSelecao;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FileUtils;

/**
 * Janela principal e início do PhotoKiosk: configurações, login do cliente, criação da OS,
 * escolha do produto, seleção das fotos e fechamento do pedido.
 */
public class MainPhoto extends JFrame {

    private static final long serialVersionUID = 1L;
    static final String SEP = File.separator;

    // Usados pelas classes do pedido e da seleção
    public PainelThumbsPedido painelThumbPedido;
    public StatusBarPanel statusBar;
    /**
     * is counts tiles handled during a select-all run and totalfile is the current tab's file
     * count for that run; both are reset by clickSelecionarTodas.
     */
    public int is, totalfile;
    /**
     * Worker built by selecionaTodas; it is not started there.
     */
    public Thread selecionaThread;

    private final Propertie properties = new Propertie();
    private final JTabbedPane abas = new JTabbedPane();
    private final CardLayout cartoes = new CardLayout();
    private final JPanel centro = new JPanel(cartoes);
    private final ButtonGroup grupoProduto = new ButtonGroup();
    private final JLabel lbProduto = new JLabel("Produto: nenhum");
    private final JLabel lbOs = new JLabel("OS: ");
    private final JTextField quant = new JTextField("1", 3);
    /**
     * Product toggles and selection actions, including btPedido, which are all disabled while the
     * order view is shown and enabled again on return.
     */
    private final ArrayList<AbstractButton> controlesSelecao = new ArrayList<>();
    private JButton btPedido;
    private JToggleButton btPausa;
    private ProgressSelecao progresso;
    private PainelThumbsSelecao painelAlbumBox;
    private UpManagerS3 upManagerS3;
    private UpManager upManager;
    /**
     * Only grows, so each new selection tab in this window gets a number not used before; the tab
     * title and the panel both get it.
     */
    private int proximoPainel = 1;
    /**
     * True from the start of a load until setEnableB2; volatile because the select-all worker
     * polls it from its own thread.
     */
    private volatile boolean carregando = false;
    /**
     * Keeps finalizarOS from closing the same order twice; reset each time a new order view is
     * built.
     */
    private boolean osFinalizada = false;
    /**
     * Name of the chosen product; null means none, and select-all refuses to run without one.
     */
    private String produto;
    private String confirmaOs, pago;
    private boolean fa, liberacaoEncad;

    public MainPhoto() {
        super("PhotoKiosk");
        setIconImage(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/icone.png")).getImage());
        // Closing the frame asks for confirmation through the same path as the Sair button,
        // instead of exiting directly.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                btSairActionPerformed();
            }
        });
        properties.setFilename(System.getProperty("CONFIG"));

        // Produtos: cada um abre a configuração que grava o padrão em CONFIG
        JPanel produtos = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        produtos.add(new JLabel("Produtos:"));
        botaoProduto(produtos, "Revelação", null, e -> clickRevelacao());
        botaoProduto(produtos, "Álbum", null, e -> clickAlbum());
        botaoProduto(produtos, "Caneca", null, e -> clickCaneca());
        botaoProduto(produtos, "Camisa", null, e -> clickCamisa());
        // Each sized product passes the labels shown, the size codes written as PADRAO_T and the
        // price indices, in matching order; these size codes are the ones ThumbSelecao.cortar maps
        // to its crop windows.
        botaoProduto(produtos, "Almofada", null, e -> clickTamanho("Almofada",
                new String[]{"Almofada 20x30", "Almofada 30x30", "Almofada 40x40"},
                new String[]{"20.3x29.3", "20.4x29.4", "20.5x29.5"}, new String[]{"A04", "A05", "A06"}, "Sublimacao"));
        botaoProduto(produtos, "Mouse pad", null, e -> clickTamanho("Mouse pad",
                new String[]{"Mouse pad 19,8x14,5"}, new String[]{"19.8x14.5"}, new String[]{"R21"}, "Sublimacao"));
        botaoProduto(produtos, "Quebra-cabeça", null, e -> clickTamanho("Quebra-cabeça",
                new String[]{"Quebra-cabeça 17,7x14", "Quebra-cabeça 27,2x19"},
                new String[]{"17.7x14.0", "27.2x19.0"}, new String[]{"C98", "C99"}, "Sublimacao"));
        // For the polaroids the price index passed is the size code itself.
        botaoProduto(produtos, "Polaroid", "print-polV-50.png", e -> clickTamanho("Polaroid",
                new String[]{"Polaroid 11x9"}, new String[]{"11.0x9.0"}, new String[]{"11.0x9.0"}, "Brilhante"));
        botaoProduto(produtos, "Polaroid c/ legenda", "print-polH-50.png", e -> clickTamanho("Polaroid com legenda",
                new String[]{"Polaroid com legenda 11x9"}, new String[]{"11.1x9.0"}, new String[]{"11.1x9.0"}, "Brilhante"));
        lbProduto.setForeground(new Color(0, 102, 153));
        produtos.add(lbProduto);

        // Ações sobre a seleção
        JPanel acoes = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        controlesSelecao.add(botao(acoes, "Abrir fotos", "direita.png", e -> clickAbrirFotos()));
        controlesSelecao.add(botao(acoes, "Selecionar todas", null, e -> clickSelecionarTodas()));
        controlesSelecao.add(botao(acoes, "Cancelar todas", null, e -> clickCancelaTodas()));
        acoes.add(new JLabel("Quantidade:"));
        quant.setHorizontalAlignment(JTextField.RIGHT);
        // Leaving the field runs getQuant, which puts 1 back into the field for anything that is
        // not a whole number of at least 1.
        quant.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                getQuant();
            }
        });
        acoes.add(quant);
        // Disabled until a set of thumbnails finishes loading and setEnableB2 turns it on.
        btPedido = botao(acoes, "Ir para o pedido", "carrinho.png", e -> clickPedido());
        btPedido.setEnabled(false);
        controlesSelecao.add(btPedido);
        btPausa = new JToggleButton("Pausar envio", new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/pause.png")));
        btPausa.addActionListener(e -> clickPausa());
        // Pausing only applies while an order uploads; modoPedido enables it on entering the order
        // view and disables it on return.
        btPausa.setEnabled(false);
        acoes.add(btPausa);
        botao(acoes, "Ajuda", null, e -> new GuiaRapido());
        botao(acoes, "Sair", "sair.png", e -> btSairActionPerformed());
        acoes.add(lbOs);

        JPanel topo = new JPanel(new GridLayout(2, 1));
        topo.add(produtos);
        topo.add(acoes);

        centro.add(abas, "selecao");
        statusBar = new StatusBarPanel();

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(centro, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        setSize(1400, 900);
        setLocationRelativeTo(null);
    }

    private JButton botao(JPanel p, String texto, String icone, java.awt.event.ActionListener a) {
        JButton b = icone == null ? new JButton(texto)
                : new JButton(texto, new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/" + icone)));
        b.addActionListener(a);
        p.add(b);
        return b;
    }

    private void botaoProduto(JPanel p, String texto, String icone, java.awt.event.ActionListener a) {
        JToggleButton b = icone == null ? new JToggleButton(texto)
                : new JToggleButton(texto, new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/" + icone)));
        b.addActionListener(a);
        grupoProduto.add(b);
        controlesSelecao.add(b);
        p.add(b);
    }

    // ---------------------------------------------------------------- início do programa

    public static void main(String[] args) {
        // configura must run first, since the clean-up and everything after it read the folders
        // and files it defines.
        configura();
        // Clean-up runtime failures are only logged, so the kiosk still starts.
        try {
            DeletaOs.deletaOs(System.getProperty("pv.user.home"), 5);
            DeletaAlbumBox.deletaCache();
        } catch (RuntimeException ex) {
            System.err.println("limpeza " + ex);
        }
        inicia();
    }

    /** Propriedades do sistema e pastas; as dadas com -D são mantidas. */
    static void configura() {
        String os = System.getProperty("os.name").toLowerCase();
        // so is Win or Mac from the os.name text; any other name counts as Linux.
        define("so", os.contains("win") ? "Win" : os.contains("mac") ? "Mac" : "Linux");
        // Everything lives under ~/.photokiosk, e.g. CONFIG becomes
        // <home>/.photokiosk/.kiosk.user/photokiosk.cfg.
        String base = System.getProperty("user.home") + SEP + ".photokiosk" + SEP;
        define("pv.user.home", base + ".kiosk.user" + SEP);
        define("pv.tmp", base + ".cliente" + SEP + ".tmp" + SEP);
        String home = System.getProperty("pv.user.home");
        define("CONFIG", home + "photokiosk.cfg");
        define("user_resource", home + "Resource" + SEP);
        define("foto_produto", home + "FotoProduto" + SEP);
        define("dir_template", home + "Templates" + SEP);
        define("dir_font", home + "Font" + SEP);
        define("dir_tecido", home + "Tecido" + SEP);
        define("dir_heic", home + "heicTojpg" + SEP);
        // Pasta da instalação (onde chegam novidade e atualização); Reiniciar relança a partir dela
        String instalacao = base + "PhotoKiosk" + SEP;
        try {
            // When the running code sits in a path containing PhotoKiosk, its parent folder
            // becomes the installation folder; any failure keeps the default under base.
            File local = new File(MainPhoto.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (local.getPath().contains("PhotoKiosk")) {
                instalacao = local.getParent() + SEP;
            }
        } catch (URISyntaxException | RuntimeException ex) {
        }
        define("PhotoKiosk", instalacao);
        define("PhotoKiosk_path", System.getProperty("PhotoKiosk").substring(1));
        // Creates each folder, including parents; folders that already exist are left alone.
        for (String k : new String[]{"pv.user.home", "pv.tmp", "user_resource", "foto_produto", "dir_template",
            "dir_font", "dir_tecido", "dir_heic", "PhotoKiosk"}) {
            new File(System.getProperty(k)).mkdirs();
        }
    }

    private static void define(String chave, String valor) {
        if (System.getProperty(chave) == null) {
            System.setProperty(chave, valor);
        }
    }

    /** Atende um cliente: conexão, login, novidades, tabelas, OS e a janela. */
    static void inicia() {
        // The window is built before login so it can own the dialogs, but it is shown only after
        // the service order is created.
        MainPhoto mp = new MainPhoto();
        TesteHttp teste = new TesteHttp();
        // The connection test only sets the status bar image and text; a failed test does not stop
        // the login.
        teste.testURL();
        mp.statusBar.setImage(teste.getConect());
        mp.statusBar.setText();
        // Giving up at the login form ends the whole program.
        if (!mp.login()) {
            System.exit(0);
        }
        mp.novidades();
        // Downloads and the product table come after login; CriaPedidoHttps then creates the
        // service order, and a false result leaves this window hidden.
        DownLoad.downloadInit(mp);
        ListaHashMap.produto();
        if (CriaPedidoHttps.criaPedidoHttps(mp)) {
            // Shown on the event thread, since inicia also runs on a plain worker thread when the
            // next customer starts.
            SwingUtilities.invokeLater(() -> {
                mp.setExtendedState(MAXIMIZED_BOTH);
                mp.setVisible(true);
            });
        }
    }

    /**
     * Autentica o cliente. 0 = entrou (E-MAIL gravado em CONFIG, padrões do cliente zerados),
     * 1 = e-mail ou senha incorretos, 2/3 = cadastro incompleto.
     */
    int entrar(String email, String senha) {
        int r = AutenticaUser.autenticaUser(email, senha);
        if (r == 0) {
            properties.setFilename(System.getProperty("CONFIG"));
            // Copies the EMAIL system property into CONFIG, then clears the previous customer's
            // product defaults.
            properties.setVariavel("E-MAIL", System.getProperty("EMAIL"));
            limpaConfig();
            // ip is looked up only when unset; a value given with -D or set for an earlier
            // customer is kept, as limpaCliente does not clear it.
            if (System.getProperty("ip") == null) {
                System.setProperty("ip", DefineIp.defineIp(System.getProperty("EMAIL")));
            }
        }
        return r;
    }

    /** Formulário de login até entrar; false quando o cliente desiste. */
    boolean login() {
        JTextField email = new JTextField(25);
        JPasswordField senha = new JPasswordField(25);
        JLabel msg = new JLabel(" ");
        msg.setForeground(Color.RED);
        JPanel p = new JPanel(new GridLayout(0, 1, 2, 2));
        p.add(new JLabel("E-mail:"));
        p.add(email);
        p.add(new JLabel("Senha:"));
        p.add(senha);
        p.add(msg);
        ImageIcon icone = new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"));
        // Loops until a login succeeds or the dialog is cancelled; the same panel is reused, so
        // the e-mail and the last message stay and only the password is emptied.
        while (true) {
            senha.setText("");
            int op = JOptionPane.showConfirmDialog(this, p, "PhotoKiosk - Entrar", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE, icone);
            if (op != JOptionPane.OK_OPTION) {
                return false;
            }
            String e = email.getText().trim(), s = new String(senha.getPassword());
            try {
                int r = entrar(e, s);
                // Cadastro incompleto: o cliente atualiza e a autenticação é refeita
                while (r == 2 || r == 3) {
                    CadastroUsuario cad = new CadastroUsuario(this, true, r);
                    cad.setLocationRelativeTo(null);
                    cad.setVisible(true);
                    if (!cad.getConfirma()) {
                        break;
                    }
                    r = entrar(e, s);
                }
                if (r == 0) {
                    return true;
                }
                // Code 1 shows the wrong-password text; any other non-zero code shows the
                // incomplete-registration text.
                msg.setText(r == 1 ? "E-mail ou senha incorretos. Tente novamente."
                        : "Cadastro incompleto. Atualize seus dados para continuar.");
            } catch (RuntimeException ex) {
                System.err.println("login " + ex);
                msg.setText("Sem conexão com a loja. Tente novamente.");
            }
        }
    }

    /** Novidades da versão; "Atualizar agora" baixa a atualização e reinicia. */
    void novidades() {
        File novidade = new File(System.getProperty("PhotoKiosk") + "novidade.html");
        // The old file is deleted first, so a length above 0 afterwards means downloadNovidade
        // wrote it in this run.
        novidade.delete();
        DownLoad.downloadNovidade();
        if (novidade.length() > 0) {
            String html;
            try {
                html = Files.readString(novidade.toPath(), StandardCharsets.UTF_8);
            } catch (IOException ex) {
                html = "Nova versão disponível.";
            }
            Atualizacao at = new Atualizacao(this, true, html);
            at.setVisible(true);
            // Only choice 2 updates, and the restart happens only when the update download reports
            // success.
            if (at.getAtualizacao() == 2 && DownLoad.downlodUpdade()) {
                Reiniciar.reiniciar(2, "");
            }
        }
    }

    /** Os padrões de produto do cliente anterior não passam para o próximo. */
    private void limpaConfig() {
        properties.setFilename(System.getProperty("CONFIG"));
        // Keys are set to empty strings rather than removed; the product checks read empty as not
        // chosen.
        for (String k : new String[]{"SERVICO", "PADRAO_T", "PADRAO_P", "PADRAO_C", "PADRAO_B", "PADRAO_M",
            "PADRAO_CM", "PADRAO_F", "PADRAO_CF"}) {
            properties.setVariavel(k, "");
        }
        properties.setVariavel("PRECO", "0.00");
    }

    // ---------------------------------------------------------------- a OS

    public void setPathOs() {
        // Needs _numero_os. The order folder is pv.user.home plus the number, and the order file
        // inside it has the same name, e.g. .../1234/1234.
        String os = System.getProperty("_numero_os");
        String path = System.getProperty("pv.user.home") + os + SEP;
        new File(path).mkdirs();
        System.setProperty("PATH_OS", path);
        System.setProperty("PEDIDOCFG", path + os);
        System.setProperty("CONFIG_ENCAD", path + "encadernacao.cfg");
        properties.setFilename(System.getProperty("PEDIDOCFG"));
        iniciaEncad();
    }

    /** Chaves da encadernação que os diálogos do álbum leem antes de gravar. */
    private void iniciaEncad() {
        properties.setFilename(System.getProperty("CONFIG_ENCAD"));
        for (String k : new String[]{"ALBUM BOX", "URL CAPA", "URL ESTOJO", "URL CAPA TMP", "URL ESTOJO TMP",
            "MATERIAL DA CAPA", "MATERIAL DO ESTOJO", "ESTOJO", "ORIENTACAO", "PADRAO_T", "PADRAO_P"}) {
            // Only missing keys are added, so values of an album being set up survive the second
            // call from clickAlbum.
            if (properties.getVariavel(k) == null) {
                properties.setVariavel(k, "");
            }
        }
        // Counts start at 0 when missing or empty, so they can always be read as numbers.
        for (String k : new String[]{"NUMERO CAPA", "NUMERO ESTOJO", "NUMERO DE PAGINAS"}) {
            String v = properties.getVariavel(k);
            if (v == null || v.isEmpty()) {
                properties.setVariavel(k, "0");
            }
        }
    }

    public void setConfirmaOs(String confirma) {
        confirmaOs = confirma;
    }

    public void setPago(String pg) {
        pago = pg;
    }

    public void status() {
        String os = System.getProperty("_numero_os");
        // Title and label are set on the event thread, so callers on worker threads do not touch
        // Swing directly.
        SwingUtilities.invokeLater(() -> {
            setTitle("PhotoKiosk - OS " + os);
            lbOs.setText("OS: " + os);
        });
    }

    public void setFa(boolean f) {
        fa = f;
    }

    /** Configurações desta sessão são ocultas e não são decodificadas aqui. */
    public static String do_RSADecryption(byte[] texto, PublicKey chave) {
        throw new UnsupportedOperationException("As configurações do programa são ocultas e não são decodificadas aqui.");
    }

    // ---------------------------------------------------------------- produtos

    private void produtoEscolhido(String nome) {
        produto = nome;
        lbProduto.setText("Produto: " + nome);
        // Um produto novo sobre fotos já selecionadas abre outro painel com as mesmas fotos
        PainelThumbsSelecao atual = painelAtual();
        // With a selected tile and a file list on the current tab, the same files load into a new
        // tab under the new product; the old tab and its lines stay as they are.
        if (atual != null && temSelecionado(atual) && atual.getFull_file_list() != null) {
            lerDiretorio(atual.getFull_file_list(), false, false, "");
        }
    }

    public void restauraOpcao() {
        // Clears the product and the toggle group, so no product button stays pressed.
        produto = null;
        grupoProduto.clearSelection();
        lbProduto.setText("Produto: nenhum");
    }

    private String config(String chave) {
        // Reads CONFIG again each time because the product dialogs write it; a missing key returns
        // an empty string.
        properties.setFilename(System.getProperty("CONFIG"));
        String v = properties.getVariavel(chave);
        return v == null ? "" : v;
    }

    private void clickRevelacao() {
        PainelRevelacao pr = new PainelRevelacao(this, true);
        pr.setLocationRelativeTo(this);
        pr.setVisible(true);
        // The dialog is modal, so CONFIG is read after it closes. The product counts only when
        // SERVICO is rev or pers, PADRAO_T contains an x, and paper, colour and border are set.
        String t = config("PADRAO_T");
        if ((config("SERVICO").equals("rev") || config("SERVICO").equals("pers")) && t.contains("x")
                && !config("PADRAO_P").isEmpty() && !config("PADRAO_C").isEmpty() && !config("PADRAO_B").isEmpty()) {
            produtoEscolhido("Revelação " + t);
        } else {
            restauraOpcao();
        }
    }

    private void clickAlbum() {
        produto = "Álbum";
        lbProduto.setText("Produto: Álbum");
        // The album is named at once; setLiberacaoEncad later marks it released or removes its
        // options from the order.
        iniciaEncad();
        PainelConfigEncad pce = new PainelConfigEncad(this, true);
        pce.setLocationRelativeTo(this);
        pce.setVisible(true);
    }

    public void setLiberacaoEncad(boolean liberado) {
        liberacaoEncad = liberado;
        if (liberado) {
            lbProduto.setText("Produto: Álbum (liberado)");
        } else {
            apagaOpcoesEncad();
        }
    }

    /** Álbum não liberado: a configuração é apagada, e as linhas de opção (miolo, capa…) e os seus valores saem do pedido. */
    private void apagaOpcoesEncad() {
        File arquivo = new File(System.getProperty("PEDIDOCFG"));
        Propertie pedido = new Propertie();
        pedido.setFilename(arquivo.getPath());
        double valor = 0;
        try {
            for (String linha : arquivo.exists() ? Files.readAllLines(arquivo.toPath()) : new ArrayList<String>()) {
                int i = linha.lastIndexOf(" = ");
                // Removes lines that have " = ", a key without a dot (an option, not a photo file)
                // and the ;encad; field, e.g. "miolo = ;2;X1;..." with a table price of 50.00 adds
                // 2 x 50.00 = 100.00 to valor.
                if (i > 0 && !linha.substring(0, i).contains(".") && linha.contains(";encad;")) {
                    pedido.setVariavelApaga(linha.substring(0, i), "");
                    String[] campos = linha.substring(i + 3).split(";");
                    valor += Integer.parseInt(campos[1]) * Double.parseDouble(ListaHashMap.getPriceIndice(campos[2]));
                }
            }
        } catch (IOException ex) {
            System.err.println("apagaOpcoesEncad " + ex);
        }
        // quantity x table price / fator, as the album forms charge them, in cents
        setInfoText4(-Math.round(valor * 100 / fatorEncad()) / 100.0);
    }

    /** The album forms' discount rule: 0.9 for the two company domains, else 1. */
    public static double fatorEncad() {
        String email = System.getProperty("EMAIL", "");
        return email.contains("@empresa-a.example") || email.contains("@empresa-b.example") ? 0.9 : 1;
    }

    private void clickCaneca() {
        properties.setFilename(System.getProperty("CONFIG"));
        // PADRAO_T is emptied before the dialog, so escolhaProd can tell a confirmed choice from a
        // cancelled one.
        properties.setVariavel("PADRAO_T", "");
        PainelConfigCaneca pc = new PainelConfigCaneca(this, true);
        pc.setVisible(true);
        escolhaProd("Caneca");
    }

    private void clickCamisa() {
        properties.setFilename(System.getProperty("CONFIG"));
        properties.setVariavel("PADRAO_T", "");
        PainelConfigCamisa pc = new PainelConfigCamisa(this, true);
        pc.setLocationRelativeTo(this);
        pc.setVisible(true);
        escolhaProd("Camisa");
    }

    /** Os diálogos gravam PADRAO_T só ao confirmar. */
    private void escolhaProd(String nome) {
        if (config("SERVICO").equals("prod") && !config("PADRAO_T").isEmpty()) {
            produtoEscolhido(nome + " " + config("PADRAO_T"));
        } else {
            restauraOpcao();
        }
    }

    /**
     * Almofada, mouse pad, quebra-cabeça e polaroids: grava em CONFIG o código do tamanho (testado
     * pelas janelas de recorte) e os demais padrões, como os diálogos de caneca e camisa.
     */
    private void clickTamanho(String nome, String[] opcoes, String[] codigos, String[] indices, String papel) {
        int i = 0;
        // With a single size there is no question. With several, a cancelled dialog returns null,
        // indexOf gives -1, and the product is reset.
        if (opcoes.length > 1) {
            Object op = JOptionPane.showInputDialog(this, "Escolha o tamanho:", nome, JOptionPane.QUESTION_MESSAGE,
                    null, opcoes, opcoes[0]);
            i = Arrays.asList(opcoes).indexOf(op);
        }
        if (i < 0) {
            restauraOpcao();
            return;
        }
        gravaPadrao(codigos[i], papel, indices[i]);
        produtoEscolhido(opcoes[i]);
    }

    void gravaPadrao(String tamanho, String papel, String indice) {
        properties.setFilename(System.getProperty("CONFIG"));
        properties.setVariavel("PADRAO_B", "Sem borda");
        properties.setVariavel("PADRAO_M", "Sem margem");
        properties.setVariavel("PADRAO_CM", "");
        properties.setVariavel("PADRAO_F", "Sem filete");
        properties.setVariavel("PADRAO_CF", "");
        properties.setVariavel("PADRAO_C", "Original");
        properties.setVariavel("PADRAO_T", tamanho);
        properties.setVariavel("PADRAO_P", papel);
        // PRECO holds the table price with grouping and two decimals in the default locale, e.g.
        // 1234.5 as "1,234.50" in an English locale.
        properties.setVariavel("PRECO", String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice(indice))));
        // SERVICO prod marks an object product rather than a print; it is the value escolhaProd
        // tests.
        properties.setVariavel("SERVICO", "prod");
    }

    // ---------------------------------------------------------------- fotos e painéis de seleção

    private void clickAbrirFotos() {
        JFileChooser fc = new JFileChooser(System.getProperty("user.home"));
        fc.setDialogTitle("Abrir fotos");
        fc.setMultiSelectionEnabled(true);
        // Files and folders can be picked together; a folder adds its own files that pass the
        // image filter, but not its subfolders.
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.addChoosableFileFilter(new FileNameExtensionFilter("Projeto AlbumBox (.zip)", "zip"));
        ImageFilter filtro = new ImageFilter();
        fc.setFileFilter(filtro);
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        ArrayList<File> fotos = new ArrayList<>();
        for (File f : fc.getSelectedFiles()) {
            if (f.isDirectory()) {
                File[] lista = f.listFiles(x -> !x.isDirectory() && filtro.accept(x));
                if (lista != null) {
                    fotos.addAll(Arrays.asList(lista));
                }
            } else if (f.getName().toLowerCase().endsWith(".zip")) {
                abreAlbumBox(f);
                return;
            } else {
                fotos.add(f);
            }
        }
        if (fotos.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Nenhuma foto aceita na seleção.\n" + filtro.getDescription());
            return;
        }
        lerDiretorio(fotos.toArray(new File[0]), false, false, "");
    }

    private void abreAlbumBox(File zip) {
        // A false result means the zip is not taken as a project, and nothing is loaded.
        if (!AlbumBox.storeInPropertiesFile(zip)) {
            JOptionPane.showMessageDialog(this, "O arquivo não é um projeto AlbumBox.");
            return;
        }
        try {
            lerDiretorio(Utils.temporaryUnzip(zip), false, false, "");
            // The new tab is remembered so resetAlbumBox can later unselect its tiles and remove
            // it.
            painelAlbumBox = painelAtual();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Erro ao abrir o projeto AlbumBox:\n" + ex.getMessage());
        }
    }

    /**
     * Carrega as fotos num painel de seleção novo (numerado a partir de 1). Com tipo "c" (capa e
     * estojo do álbum) os arquivos entram no painel atual e são registrados em CONFIG_ENCAD.
     */
    public void lerDiretorio(File[] files, boolean totalCor, boolean recup, String tipo) {
        if (files == null || files.length == 0) {
            return;
        }
        PainelThumbsSelecao painel = painelAtual();
        // numero names the loading thread; with tipo c on an open tab no tab is added, so the name
        // uses the next unused number.
        int numero = proximoPainel;
        if ("c".equals(tipo) && painel != null) {
            // Cover and case files are merged with the tab's current list; the TreeSet sorts by
            // path and drops files already there, so the tab reloads with the union.
            TreeSet<File> uniao = new TreeSet<>(getFilet());
            uniao.addAll(Arrays.asList(files));
            files = uniao.toArray(new File[0]);
            registraCapaEstojo(files);
        } else {
            if ("c".equals(tipo)) {
                registraCapaEstojo(files);
            }
            painel = new PainelThumbsSelecao(this, proximoPainel, totalCor, recup);
            abas.addTab(proximoPainel + " - " + (produto == null ? "fotos" : produto), painel);
            abas.setSelectedComponent(painel);
            proximoPainel++;
        }
        cartoes.show(centro, "selecao");
        // Stays true until setEnableB2. Meanwhile clickPedido refuses, and the select-all worker
        // waits.
        carregando = true;
        statusBar.setQtNaPasta(files.length);
        // The panel receives its files before its own thread starts loading them.
        painel.displayImages(files, recup);
        new Thread(painel, "painel" + numero).start();
    }

    /** Capa e estojo: quantos e onde estão (original e cópia de 1024 px que o painel cria). */
    private void registraCapaEstojo(File[] files) {
        TreeSet<File> ordem = new TreeSet<>(Arrays.asList(files));
        // The thumbnail folder mirrors the parent of the first file in path order under pv.tmp.
        String parent = ordem.first().getParent();
        String pathThumb;
        if (System.getProperty("os.name").toLowerCase().contains("win")) {
            pathThumb = System.getProperty("pv.tmp") + parent + SEP;
            pathThumb = pathThumb.substring(0, 3) + pathThumb.substring(3).replaceAll(":", "_");
        } else {
            pathThumb = System.getProperty("pv.tmp") + parent.substring(1) + SEP;
        }
        int capas = 0, estojos = 0;
        Propertie p = new Propertie();
        p.setFilename(System.getProperty("CONFIG_ENCAD"));
        for (File f : ordem) {
            String nome = f.getName().toLowerCase();
            // A name containing capa is a cover even if it also contains estojo. Each match
            // overwrites the URL keys, so the last file in path order wins while the counts add
            // up.
            String tipo = nome.contains("capa") ? "CAPA" : nome.contains("estojo") ? "ESTOJO" : null;
            if (tipo != null) {
                if (tipo.equals("CAPA")) {
                    capas++;
                } else {
                    estojos++;
                }
                p.setVariavel("URL " + tipo, f.getPath());
                p.setVariavel("URL " + tipo + " TMP", pathThumb + Utils.renomeiaParaJPG(f.getName()));
            }
        }
        p.setVariavel("NUMERO CAPA", String.valueOf(capas));
        p.setVariavel("NUMERO ESTOJO", String.valueOf(estojos));
    }

    private PainelThumbsSelecao painelAtual() {
        // Null when no tab exists; every caller checks for that.
        return (PainelThumbsSelecao) abas.getSelectedComponent();
    }

    private static boolean temSelecionado(PainelThumbsSelecao p) {
        ThumbSelecao[] t = p.getThumbPanel();
        if (t != null) {
            for (ThumbSelecao ts : t) {
                if (ts != null && ts.getSelecionado()) {
                    return true;
                }
            }
        }
        return false;
    }

    public ArrayList<File> getFilet() {
        // A new list with the current tab's files, empty when there is no tab or no list.
        PainelThumbsSelecao p = painelAtual();
        ArrayList<File> l = new ArrayList<>();
        if (p != null && p.getFull_file_list() != null) {
            l.addAll(Arrays.asList(p.getFull_file_list()));
        }
        return l;
    }

    /** Lâminas do álbum: as fotos carregadas que não são capa nem estojo. */
    public int getQtLaminas() {
        int q = 0;
        for (File f : getFilet()) {
            String n = f.getName().toLowerCase();
            if (!n.contains("capa") && !n.contains("estojo")) {
                q++;
            }
        }
        return q;
    }

    public int getPainelCount() {
        return abas.getTabCount();
    }

    /**
     * Clears ALBUM BOX and, if an AlbumBox tab was opened, unselects its tiles, which removes
     * their lines, before removing the tab.
     */
    public void resetAlbumBox() {
        Propertie p = new Propertie();
        p.setFilename(System.getProperty("CONFIG_ENCAD"));
        p.setVariavel("ALBUM BOX", "");
        if (painelAlbumBox != null) {
            cancela(painelAlbumBox);
            abas.remove(painelAlbumBox);
            painelAlbumBox = null;
        }
    }

    // ---------------------------------------------------------------- seleção

    public String getQuant() {
        String q = quant.getText().trim();
        // Anything not made only of digits, or equal to 0, is replaced by 1 in the field as well
        // as in the returned value.
        if (!q.matches("[0-9]+") || Integer.parseInt(q) < 1) {
            q = "1";
            setQuant(q);
        }
        return q;
    }

    public void setQuant(String q) {
        quant.setText(q);
    }

    public void clickSelecionarTodas() {
        PainelThumbsSelecao p = painelAtual();
        if (p == null) {
            JOptionPane.showMessageDialog(this, "Abra as fotos antes de selecionar.");
            return;
        }
        if (produto == null) {
            JOptionPane.showMessageDialog(this, "Escolha um produto antes de selecionar.");
            return;
        }
        is = 0;
        // is is reset for this run, and totalfile comes from the current tab's full file list.
        totalfile = p.getFull_File_List_Length();
        progresso = new ProgressSelecao(this, "Selecionando fotos", true, this);
        // modal: volta quando o trabalho termina, é cancelado ou a janela é fechada
        progresso.setVisivel(true);
    }

    /** Prepara o trabalho de "selecionar todas"; ProgressSelecao.setVisivel o inicia. */
    public void selecionaTodas() {
        final PainelThumbsSelecao painel = painelAtual();
        final ProgressSelecao ps = progresso;
        // The worker waits for loading to end or an abort, then clicks each tile on the event
        // thread and waits, so PEDIDOCFG is written one tile at a time. Pause and abort are polled
        // before each tile.
        selecionaThread = new Thread(() -> {
            try {
                while (carregando && !ps.abort) {
                    Thread.sleep(200);
                }
                // The tile array is read only after loading ends, so tiles created late are
                // included.
                ThumbSelecao[] tiles = painel == null ? null : painel.getThumbPanel();
                for (int i = 0; tiles != null && i < tiles.length; i++) {
                    while (ps.pausa_on && !ps.abort) {
                        Thread.sleep(300);
                    }
                    if (ps.abort) {
                        break;
                    }
                    final ThumbSelecao t = tiles[i];
                    // Tiles already selected are skipped, so select-all never unselects; a null
                    // slot still counts toward progress.
                    if (t != null && !t.getSelecionado()) {
                        SwingUtilities.invokeAndWait(t::clicaThumb);
                    }
                    is++;
                    ps.setProgressValue(is);
                    ps.setLabel1(t == null ? "" : t.labelName.getText());
                    ps.setLabel2();
                    ps.setLabel3();
                    ps.fimSelecao();
                }
            } catch (InterruptedException | java.lang.reflect.InvocationTargetException ex) {
                System.err.println("selecionaTodas " + ex);
            }
            // The progress dialog is hidden on every way out, including abort or an exception, so
            // the modal call in clickSelecionarTodas returns.
            SwingUtilities.invokeLater(() -> ps.setVisivel(false));
        }, "selecionaTodas");
    }

    public void clickCancelaTodas() {
        // Runs on the event thread whether the caller is on it or not, since unselecting touches
        // tiles and the status bar.
        noEdt(() -> {
            for (int i = 0; i < abas.getTabCount(); i++) {
                cancela((PainelThumbsSelecao) abas.getComponentAt(i));
            }
        });
    }

    private void cancela(PainelThumbsSelecao p) {
        ThumbSelecao[] t = p.getThumbPanel();
        for (int i = 0; t != null && i < t.length; i++) {
            if (t[i] != null && t[i].getSelecionado()) {
                // clicaThumb on a selected tile unselects it, removing its line and its order
                // file.
                t[i].clicaThumb();
            }
        }
    }

    private static void noEdt(Runnable r) {
        // Already on the event thread, it runs directly; otherwise invokeAndWait makes the caller
        // wait, and errors are only logged.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException | java.lang.reflect.InvocationTargetException ex) {
                System.err.println(ex);
            }
        }
    }

    // ---------------------------------------------------------------- barra de status

    public void setInfoText4(double valor) {
        statusBar.setInfoText4(valor);
    }

    public void setProgressValueBar1(int valor) {
        SwingUtilities.invokeLater(() -> statusBar.setStatusBar1Value(valor));
    }

    /** Miniaturas carregadas: o pedido pode seguir. */
    public void setEnableB2() {
        // Ends the loading state that clickPedido and the select-all worker read.
        carregando = false;
        SwingUtilities.invokeLater(() -> btPedido.setEnabled(true));
    }

    // ---------------------------------------------------------------- pedido

    /** Os arquivos do pedido: um por linha de foto de PEDIDOCFG, na pasta da OS com o nome da linha. */
    File[] arquivosPedido() {
        ArrayList<File> l = new ArrayList<>();
        String pathOs = System.getProperty("PATH_OS");
        try (BufferedReader r = new BufferedReader(new FileReader(System.getProperty("PEDIDOCFG")))) {
            for (String linha = r.readLine(); linha != null; linha = r.readLine()) {
                // Only lines of the form key = ;... are order lines; the key is everything before
                // the last " = ;", e.g. "2-foto.jpg = ;1;10x15;..." gives 2-foto.jpg.
                if (!linha.contains(" = ;")) {
                    continue;
                }
                String nome = linha.substring(0, linha.lastIndexOf(" = ;"));
                if (!nome.contains(".")) {
                    continue;   // opção do álbum (miolo, capa, bordado…): não é arquivo
                }
                File f = new File(pathOs + nome);
                // If the exact name is missing but its .jpg rename exists in the order folder,
                // that file is used.
                if (!f.exists() && new File(pathOs + Utils.renomeiaParaJPG(nome)).exists()) {
                    f = new File(pathOs + Utils.renomeiaParaJPG(nome));
                }
                String[] campos = linha.substring(linha.lastIndexOf(" = ;") + 3).split(";");
                // As a last step, the line's source path (index 11 of the split value) is copied
                // into the folder under the key's name. A copy failure ends the whole list at that
                // line, returning the files found so far.
                if (!f.exists() && campos.length > 11 && new File(campos[11]).exists()) {
                    FileUtils.copyFile(new File(campos[11]), f);
                }
                // Each order line adds a file here, whether or not it now exists on disk.
                l.add(f);
            }
        } catch (IOException ex) {
            System.err.println("arquivosPedido " + ex);
        }
        return l.toArray(new File[0]);
    }

    private void clickPedido() {
        if (carregando) {
            JOptionPane.showMessageDialog(this, "Aguarde o carregamento das fotos.");
            return;
        }
        File[] arquivos = arquivosPedido();
        if (arquivos.length == 0) {
            JOptionPane.showMessageDialog(this, "Nenhuma foto selecionada.");
            return;
        }
        // The previous order view is removed so the card layout keeps a single pedido card.
        if (painelThumbPedido != null) {
            centro.remove(painelThumbPedido);
        }
        // Reset so this new order can be finalized even if an earlier one was.
        osFinalizada = false;
        painelThumbPedido = new PainelThumbsPedido(this);
        painelThumbPedido.DisplayImages(arquivos);
        centro.add(painelThumbPedido, "pedido");
        cartoes.show(centro, "pedido");
        modoPedido(true);
        new Thread(painelThumbPedido, "pedido").start();
        String os = System.getProperty("_numero_os");
        // A bucketName property picks the S3 uploader; otherwise UpManager sends the same files.
        if (System.getProperty("bucketName") != null) {
            upManagerS3 = new UpManagerS3(arquivos, this, os);
            upManagerS3.start();
        } else {
            upManager = new UpManager(arquivos, this, os, "");
            upManager.start();
        }
    }

    /**
     * Selection controls and the quantity field are locked while the order view shows; the pause
     * button is unpressed and usable only then.
     */
    private void modoPedido(boolean pedido) {
        for (AbstractButton b : controlesSelecao) {
            b.setEnabled(!pedido);
        }
        quant.setEnabled(!pedido);
        btPausa.setSelected(false);
        btPausa.setEnabled(pedido);
    }

    /** Volta do pedido para a seleção; o envio em curso fica parado. */
    public void retornaPedido() {
        paraEnvio();
        // finalizado goes back to false, so a cart finished earlier cannot close the order after
        // the customer has returned to selection.
        System.setProperty("finalizado", "false");
        noEdt(() -> {
            cartoes.show(centro, "selecao");
            modoPedido(false);
        });
    }

    private void paraEnvio() {
        if (painelThumbPedido != null) {
            painelThumbPedido.Stop();
        }
        if (upManagerS3 != null) {
            upManagerS3.pausaUpload(true);
        }
        if (upManager != null) {
            upManager.pausaUpload(true);
        }
        // The uploaders are dropped after pausing, so pausaFinaliza no longer sees them and a new
        // order creates fresh ones.
        upManagerS3 = null;
        upManager = null;
    }

    private void clickPausa() {
        boolean p = btPausa.isSelected();
        btPausa.setText(p ? "Continuar envio" : "Pausar envio");
        btPausa.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/" + (p ? "play.png" : "pause.png"))));
        if (upManagerS3 != null) {
            upManagerS3.pausaUpload(p);
        }
        if (upManager != null) {
            upManager.pausaUpload(p);
        }
        // o envio que terminou durante a pausa não finalizou: finaliza agora
        if (!p) {
            // On resume, finalizarOS is tried on a new thread; it returns at once unless both
            // flags are "true" and nothing is paused.
            new Thread(() -> finalizarOS(""), "finalizarOS").start();
        }
    }

    public boolean pausaFinaliza() {
        return (upManagerS3 != null && upManagerS3.getPausaUpload()) || (upManager != null && upManager.getPausaUpload());
    }

    /**
     * Chamado pelo envio (enviado) e pelo carrinho (finalizado): só com os dois concluídos grava o
     * pagamento, consulta o pedido, atualiza a OS e passa ao próximo cliente.
     */
    public synchronized void finalizarOS(String s) {
        // Both flags must be the string "true". The method is synchronized, and osFinalizada is
        // set before the slow steps, so a second caller returns here.
        if (!"true".equals(System.getProperty("enviado")) || !"true".equals(System.getProperty("finalizado"))
                || pausaFinaliza() || osFinalizada || painelThumbPedido == null || painelThumbPedido.fp == null) {
            return;
        }
        // 0 means the payment was not recorded. finalizado is reset, so a retry must set it again,
        // and the back button is enabled.
        int pedido = painelThumbPedido.fp.setPaymentMethod();
        if (pedido == 0) {
            System.setProperty("finalizado", "false");
            painelThumbPedido.setTextoMsg("Erro ao enviar o pagamento. Clique em \"Finalizar novamente\".", "red");
            painelThumbPedido.btRetorna.setEnabled(true);
            return;
        }
        osFinalizada = true;
        ConsultaOrder.consultaOrder(pedido);
        HttpClientPs001M2 cph = new HttpClientPs001M2();
        // Both status updates are always sent, since &= still evaluates the second; a failure only
        // shows error 2 before the success message and the next customer follow.
        boolean ok = cph.updateStatus("p");
        // pagamento na loja: OS confirmada; pago no Mercado Pago: OS com os dados do pagamento
        ok &= cph.updateStatus("pl".equals(System.getProperty("paymentmethod_code")) ? "s" : "w");
        if (!ok) {
            fechaErro(2);
        }
        painelThumbPedido.jProgressBar1.setValue(100);
        painelThumbPedido.setTextoMsg("Pedido No. " + System.getProperty("_pedido", "" + pedido), "green");
        JOptionPane.showMessageDialog(this, "<html><font size='5'>Pedido finalizado!</font><br><br>"
                + "Ordem de Serviço (OS): <b>" + System.getProperty("_numero_os") + "</b><br>"
                + "Pedido: <b>" + System.getProperty("_pedido", "" + pedido) + "</b><br><br>"
                + "Anote o número da OS. Obrigado!</html>", "PhotoKiosk", JOptionPane.INFORMATION_MESSAGE);
        proximoCliente();
    }

    /** 2: a OS não foi atualizada no servidor; 8: os arquivos não foram enviados. */
    public void fechaErro(int codigo) {
        String msg = codigo == 2 ? "Não foi possível atualizar a Ordem de Serviço no servidor."
                : codigo == 8 ? "Não foi possível enviar os arquivos do pedido." : "Erro no pedido.";
        // Only code 8 reopens the back button on the order view; code 2 only shows the message.
        if (codigo == 8 && painelThumbPedido != null) {
            painelThumbPedido.setTextoMsg("Erro no envio dos arquivos.", "red");
            painelThumbPedido.btRetorna.setEnabled(true);
        }
        JOptionPane.showMessageDialog(this, "<html>" + msg + " (erro " + codigo + ")<br>OS: "
                + System.getProperty("_numero_os") + "<br><br>Retorne à seleção e tente novamente.<br>"
                + "Se o erro persistir, contate o suporte: (00) 90000-0000</html>", "Erro " + codigo, JOptionPane.ERROR_MESSAGE);
    }

    // ---------------------------------------------------------------- saída

    private void btSairActionPerformed() {
        int op = JOptionPane.showConfirmDialog(this, "Deseja realmente sair?\nA seleção e a Ordem de Serviço serão canceladas.",
                "Sair", JOptionPane.YES_NO_OPTION);
        if (op == JOptionPane.YES_OPTION) {
            // Leaving runs off the event thread, because it calls the server and deletes files.
            new Thread(this::clickBtSair, "sair").start();
        }
    }

    /** Encerra a sessão do cliente: OS cancelada, arquivos do servidor apagados, volta ao login. */
    public void clickBtSair() {
        // The upload is stopped and paused before the order is cancelled and the server files are
        // removed.
        paraEnvio();
        try {
            // Each server step catches its own failures, so the local folder is still deleted and
            // the next customer still starts.
            new HttpClientPs001M2().updateStatus("c");
        } catch (RuntimeException ex) {
            System.err.println("sair " + ex);
        }
        try {
            if (System.getProperty("bucketName") != null) {
                new CancelaObjS3().limpaServidor(null);
            } else {
                new CancelaPedido().limpaServidor();
            }
        } catch (Exception ex) {
            System.err.println("sair " + ex);
        }
        // a OS cancelada não volta: sua pasta local também sai
        if (System.getProperty("PATH_OS") != null) {
            FileUtils.deleteQuietly(new File(System.getProperty("PATH_OS")));
        }
        proximoCliente();
    }

    private void proximoCliente() {
        // Session data is cleared before the new inicia reads any property; the old window is
        // disposed on the event thread, and inicia builds a fresh one.
        limpaCliente();
        SwingUtilities.invokeLater(this::dispose);
        new Thread(MainPhoto::inicia, "inicia").start();
    }

    /** Apaga da sessão os dados do cliente e da OS. */
    private void limpaCliente() {
        limpaConfig();
        String[] chaves = {"EMAIL", "senha", "NOME", "SOBRE", "CUSTOMERID", "TAXVAT", "CPF", "CNPJ", "IE", "RG",
            "TRADENAME", "SOCIALNAME", "TIPO", "CONVENIO", "CODIGO", "DESCONTO", "desc", "GRUPOID", "WEBSITEID",
            "STOREID", "PRINCIPAL", "OPCIONAL", "TELEFONE", "CELULAR", "PAISID", "ENDERECOID", "PROFISSAO", "BILLING",
            "SHIPPING", "NASCIMENTO", "SEXO", "CEP", "ENDERECO", "NUMERO", "BAIRRO", "COMPLEMENTO", "CIDADE", "ESTADO",
            "ESTADOCODE", "ESTADOID", "paymentmethod_code", "paymentmethod_titulo", "cancelacc",
            "shipping_carrier_code", "shipping_method_code", "ceporigem", "enviado", "finalizado", "fechar",
            "PATH_OS", "PEDIDOCFG", "CONFIG_ENCAD"};
        for (String k : chaves) {
            // Each key is cleared both as it is and with an s prefix, e.g. EMAIL and sEMAIL.
            System.clearProperty(k);
            System.clearProperty("s" + k);
        }
        // Properties starting with _, such as _numero_os and _pedido, belong to one order and are
        // cleared too.
        for (String k : System.getProperties().stringPropertyNames()) {
            if (k.startsWith("_")) {
                System.clearProperty(k);
            }
        }
    }
}
