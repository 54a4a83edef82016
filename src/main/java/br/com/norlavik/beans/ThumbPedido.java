package br.com.norlavik.beans;

/**
 * Thumbnail tile: an image in the center and a progress bar along the bottom edge. It is
 * identified by thumbID.
 */
public final class ThumbPedido extends javax.swing.JPanel {

    //variaveis auxiliares
    private javax.swing.JLabel thumbImage;
    private javax.swing.JProgressBar progressbar;

    // variavel para salvar o número selecionado
    private int thumbID;

    /**Creates new form ThumbPedido*/
    public ThumbPedido(int i) {
        /**inicializa os componentes*/
        initComponents();
        /**seta a variavel com o número selecionado*/
        thumbID = i;
    }

    /**inicializa os componentes do painel */
    private void initComponents() {
        /**variaveis de usuário*/
        thumbImage = new javax.swing.JLabel();
        progressbar = new javax.swing.JProgressBar();

        /**Configurações basicas do painel*/
        setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0), 1, true));
        setPreferredSize(new java.awt.Dimension(62, 84));
        setLayout(new java.awt.BorderLayout());

        /**Altera o label que contem a imagem na seguinte ordem Horizontal Alignment; Icon Text Gap; Preferred Size; */
        thumbImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        thumbImage.setIconTextGap(0);
        thumbImage.setPreferredSize(new java.awt.Dimension(60, 60));
        /**adiciona o label que contem a imagem no centro do panel*/
        add(thumbImage, java.awt.BorderLayout.CENTER);

        /** Altera o progressbar na seguinte ordem : opaque ;preferred size;*/
        progressbar.setOpaque(true);
        progressbar.setPreferredSize(new java.awt.Dimension(62, 20));
        /**seta a por centagem dentro do progressbar*/
        progressbar.setStringPainted(true);
        /**Adiciona o progressbar na inferior do panel*/
        add(progressbar, java.awt.BorderLayout.PAGE_END);

    }

    /**seta o id da thumb selecionada*/
    public void setThumbID(int i) {
        thumbID = i;
    }

    /**pega o id da thumb selecionada*/
    public int getThumbID() {
        return thumbID;
    }

    /**configura a imagem*/
    public void setIcon(javax.swing.Icon icon) {
        thumbImage.setIcon(icon);
    }

    /**valor acumulado do progressbar*/
    public int soma = 0;

    /**configura o progress value*/
    public void setProgressValue(int i) {

        // i is a step, not an absolute value. Calling it with 10 three times shows 30.
        soma = soma + i;

        progressbar.setValue(soma);
    }

    /**Configura o progress bar*/
    public void setProgressBar(int i, int m) {

        remove(progressbar);
        progressbar = new javax.swing.JProgressBar(i, m);

        progressbar.setPreferredSize(new java.awt.Dimension(138, 20));
        progressbar.setStringPainted(true);

        add(progressbar, java.awt.BorderLayout.PAGE_END);

        // The tile is already laid out, so after removing and adding a child it has to be
        // validated and repainted for the new bar to appear.
        validate();
        repaint();
    }

    /**Configura o maximo do progressbar*/
    public void setProgressMax(int m) {
        // Only affects the bar that is current now. A later setProgressBar replaces it with one
        // using its own maximum.
        progressbar.setMaximum(m);
    }

    /**Configura a ação do progressbar*/
    public void setProgressAcao(String s) {
        progressbar.setString(s);
    }
}
