/*
 * Shirt-print crop window: it shows a scaled thumbnail under a fixed horizontal or vertical shirt
 * mask and lets the user drag it, zoom it with a vertical slider and rotate it in quarter turns.
 * It then cuts the matching region out of the full-size original. selectMascara must run first: it
 * reads the order size and mask orientation, fills the mask geometry fields and scales the
 * thumbnail so it just covers the mask window. Rotation calls it again with an empty description,
 * which redoes only the scaling. The slider, drag handlers and setImage share the image-size,
 * offset and label-position fields. btCortarActionPerformed turns those back into original-image
 * coordinates, resizes the crop to the order size at 300 dpi, saves it as JPEG and hands its
 * resolution and path to the parent ThumbSelecao.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.imgscalr.Scalr;
import org.imgscalr.Scalr.Method;

public class PainelCropCamisa extends javax.swing.JFrame{

    private static final long serialVersionUID = 1L;
    /**
     * Loads the full-size original when cutting; the thumbnail itself is read directly with
     * ImageIO.
     */
    CreateImageCache cic;
    private JButton btCortar;
    private JButton btRotate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JSlider jSlider1;
    private JLabel labelImage;
    private JLabel labelMascara;
    
    /**
     * Gets the final pixel size and the saved file path once the JPEG has been written.
     */
    ThumbSelecao parent;
    
    /**
     * Thumbnail exactly as read from FQDNThumb, never rotated or scaled; each rotation starts from
     * it, so rot is an absolute count of quarter turns, not a step from the previous state.
     */
    BufferedImage bufferimage; 
    /**
     * Image currently on screen: bufferInicial scaled to its cover size plus the slider amount.
     */
    BufferedImage bufferzoom;
    /**
     * Full-size original, loaded and rotated only when cutting.
     */
    BufferedImage imgoriginal;
    /**
     * Source for every zoom; after selectMascara it holds the thumbnail, rotated per rot, scaled
     * so it just covers the mask window.
     */
    BufferedImage bufferInicial;
    
    /**
     * Orientation picked in the dialog, passed on when the parent builds the thumbnail.
     */
    boolean ismascarahorizontal;
    
    String FQDNThumb;
    String FQDNOriginal;
    /**
     * FQDNPedido is the output path; if its extension does not contain "jp", the file is written
     * under the name Utils.renomeiaParaJPG returns.
     */
    String FQDNPedido;
    /**
     * Order size in centimetres, rewritten by selectMascara as "long x short"; the parts are
     * parsed as doubles, so "20x30" becomes "30.0x20.0".
     */
    String tamanhopedido;
    String rotate;
    String borda;
    
    double proporpedido;
    /**
     * Pixel count the order needs at 300 dpi, the product of both sides converted from
     * centimetres.
     */
    double respedido;
    /**
     * Pixel count of the original divided by 1000, compared with respedido/1000 to size the zoom
     * slider.
     */
    double resreal;
    /**
     * Side of the square labelImage, used to place its centred icon relative to the label's own
     * position.
     */
    double lbimage;
    double fzoom;
       
    public PainelCropCamisa()
    {
        cic = new CreateImageCache();
        initComponents();
    }
    
    private void initComponents() {

        jPanel1 = new JPanel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        btRotate = new JButton();
        btCortar = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        labelMascara = new JLabel();
        labelImage = new JLabel();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBackground(new Color(153, 153, 153));
        setMinimumSize(new Dimension(800, 600));
        setResizable(false);
        setSize(new Dimension(800, 600));
        // With a null layout every component is placed by setBounds; labelMascara is added before
        // labelImage, so Swing paints the mask above the image.
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        jSlider1.setMaximum(100);
        jSlider1.setOrientation(SwingConstants.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel3.setFont(new Font("Roboto", 0, 14));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("ZOOM");

        btRotate.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/gira-48.png")));
        btRotate.setBorder(null);
        btRotate.setBorderPainted(false);
        btRotate.setContentAreaFilled(false);
        btRotate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btRotateActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel3).addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE).addContainerGap())
        );

        getContentPane().add(jPanel1);
        jPanel1.setBounds(720, 80, 50, 430);

        btCortar.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png")));
        btCortar.setBorder(null);
        btCortar.setBorderPainted(false);
        btCortar.setContentAreaFilled(false);
        btCortar.setPreferredSize(new Dimension(85, 30));
        btCortar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCortarActionPerformed(evt);
            }
        });
        getContentPane().add(btCortar);
        btCortar.setBounds(720, 560, 50, 40);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Clique na imagem e arraste");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(210, 0, 160, 15);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(SwingConstants.RIGHT);
        getContentPane().add(jLabel2);
        jLabel2.setBounds(570, 10, 220, 20);

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setHorizontalTextPosition(SwingConstants.RIGHT);
        getContentPane().add(jLabel4);
        jLabel4.setBounds(570, 25, 220, 20);

        labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(labelMascara);
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setBorder(null);
        labelImage.setInheritsPopupMenu(false);
        labelImage.setPreferredSize(new Dimension(1024, 1024));
        labelImage.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                labelImageMouseDragged(evt);
            }
        });
        labelImage.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                labelImageMousePressed(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                labelImageMouseReleased(evt);
            }
        });
        getContentPane().add(labelImage);
        // The label is 1024x1024, larger than the window, and centres its icon, so dragging moves
        // the whole label and slides the image under the mask.
        labelImage.setBounds(0, 0, 1024, 1024);

        // Replaces the earlier 800x600 size; the frame is not resizable, so this is the final
        // window size.
        setSize(new Dimension(800, 649));
        setLocationRelativeTo(null);
    }

    public void selectMascara(String caminhoThumb, String caminhoOriginal, String caminhoPedido, ThumbSelecao thumbPai, String tamanho, int rotacao, String descricao, String largura, String altura) {

        // A non-empty descricao means full setup; "" (as sent by the rotate button) skips to the
        // rescaling below and keeps paths, mask and slider range.
        if (!descricao.equals("")) {
            FQDNThumb = caminhoThumb;
            FQDNOriginal = caminhoOriginal;
            FQDNPedido = caminhoPedido;
            
            parent = thumbPai;
            lbimage = 1024d;
            
            tamanhopedido = tamanho;
            // The size must be "AxB" with numeric parts, or the parse throws.
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);
            double t2 = Double.parseDouble(tt[1]);
                        
            double maior, menor;
            if(t1 > t2){
                maior = t1;
                menor = t2;
            }
            else{
                maior = t2;
                menor = t1;
            }
            // Rewritten so btCortarActionPerformed can take the first part as the long side.
            tamanhopedido = maior+"x"+menor;
            
            //Proporcao largura x altura da foto
            proporpedido = maior / menor;
            
            //Resolucao em pixels do pedido a 300 dpi
            respedido = (t1 / 2.54) * 300 * (t2 / 2.54) * 300;

            // Must follow the respedido assignment, because setTexto divides by it.
            setTexto(descricao, largura, altura);
            
            //Dialogo de conf
            String mensagem = "<html> <br>Foto na posição vertical ou horizontal<br></html>";
            Object[] opcoes = {"Horizontal", "Vertical"};
            // The dialog returns 0 for Horizontal, 1 for Vertical and -1 if closed, so closing it
            // also selects the vertical mask.
            int conf = JOptionPane.showOptionDialog(null,mensagem,"Atenção",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opcoes,null);

            //Mascara flutuante na orientacao correta
            if(conf == 0){
                // The pv.user.home value is joined directly to "FotoProduto", so it must end with
                // a separator. desx/desy give the mask window's top-left in content-pane
                // coordinates; mascaraX/mascaraY give its size, 276x184 here.
                labelMascara.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"camisa-h-550.png"));
                desx = 190;
                desy = 222;
                mascaraX = 276;
                mascaraY = 184;
                labelMascara.setBounds(50, 50, 550, 550);
                ismascarahorizontal = true;
            }
            else{
                // Vertical window: 228x344 at 210,206.
                labelMascara.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"camisa-v-550.png"));
                desx = 210;
                desy = 206;
                mascaraX = 228;
                mascaraY = 344;
                labelMascara.setBounds(50, 50, 550, 550);
                ismascarahorizontal = false;
            }
            
            //Cria o bufferedimage original
            try{
                BufferedImage _imagem = ImageIO.read(new File(FQDNThumb));
                setImageBuffer(_imagem);

                setBuffInicial(_imagem);
                
                _imagem.flush();
            } 
            catch (IOException ex) {
                System.err.println("224  "+ex);
            }
        }
        
        // Runs in both modes: it fits bufferInicial, freshly read or just rotated, to the current
        // mask.
        imgW = bufferInicial.getWidth();
        imgH = bufferInicial.getHeight();

        //Lado maior da imagem para que ela cubra a mascara
        x = 0;
        // The long side is chosen so both sides reach the mask window; imgW and imgH are doubles,
        // so the ratio is exact. Example: a 1200x800 thumb under the 276x184 mask gives 1.5*184 =
        // 276; under the 228x344 mask it gives 1.5*344 = 516.
        if(imgW > imgH){
            x = (int)((imgW/imgH) * mascaraY);
            if(x < mascaraX)
                x = mascaraX;
        }
        else{
            x = (int)((imgH/imgW) * mascaraX);
            if(x < mascaraY)
                x = mascaraY;
        }
        
        // One extra pixel offsets the truncation of the int cast above.
        x=x+1d;
        
        // With a single target size, Scalr scales the longer dimension to it and keeps the aspect
        // ratio.
        bufferzoom = Scalr.resize(bufferInicial, Method.ULTRA_QUALITY, (int)x, (BufferedImageOp) null);
        
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();

        //Seta a imagem no JLabel
        setBuffInicial(bufferzoom);
        setImage(bufferzoom);
        
        // The listener fires only if the value changes; zoomImage(1) yields the same base+1 size,
        // so the display matches either way.
        jSlider1.setValue(1);

    }

    //Funcao de zoom baseado no primeiro buffimage aberto para tamanho do label
    public void zoomImage(double z){
        
        x = 0;
        // The base is recomputed from the current dimensions, whose ratio matches bufferInicial.
        // For a square image both this >= test and the > test in selectMascara give max(mascaraX,
        // mascaraY).
        if(imgW >= imgH){
            x = (int)((imgW/imgH) * mascaraY);
            if(x < mascaraX)
                x = mascaraX;
        }
        else{
            x = (int)((imgH/imgW) * mascaraX);
            if(x < mascaraY)
                x = mascaraY;
        }
        
        z = x+z;
        
        // Always scales from bufferInicial, so repeated slider moves do not compound resampling.
        bufferzoom = Scalr.resize(bufferInicial, Method.ULTRA_QUALITY, (int)z, (BufferedImageOp) null);

        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        
        setImage(bufferzoom);
        fzoom = imgW / mascaraX;

    }

    private void jSlider1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged

        int valor = jSlider1.getValue();
        jSlider1.setToolTipText(""+valor);
        
        // A value of 0 is ignored and the last zoom stays on screen.
        if(valor > 0){
            zoomImage(valor);
        }
       
        
    }//GEN-LAST:event_jSlider1StateChanged

    private void btCortarActionPerformed(ActionEvent evt) {

        //Pega o crop do display e converte em relacao tamanho
        double glx = labelImage.getLocation().getX();
        double gly = labelImage.getLocation().getY();
        
        // desx - deslocax equals (imgW - mascaraX)/2, the centred crop offset; dragging the label
        // right by d moves the crop window left by d. Example: imgW 376 at rest gives cropx 50,
        // and after a 30 px drag right it gives 20.
        double cropx = desx - deslocax - (glx - glxi);
        double cropy = desy - deslocay - (gly - glyi);
        
        //Teste de segurança
        if(cropx < 0)
            cropx = 0;
        
        if(cropy < 0)
            cropy = 0;

        //Variaveis botao Cortar
        BufferedImage croppedImage;
        

        //Arquivo 
        File file;       
        String ext = Utils.getExtensionString(FQDNPedido);
        if(ext.contains("jp"))
            file = new File(FQDNPedido);
        else{
            file = new File(Utils.renomeiaParaJPG(FQDNPedido));
        }
        
        // Reads the original and overwrites the dimensions setTexto stored.
        imgoriginal = cic.ImageRead(FQDNOriginal);
        
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        
        // Applies the same quarter turns as the thumbnail so display and original coordinates
        // match.
        switch (rot) {
            case 1:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_90);
                break;
            case 2:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_180);
                break;
            case 3:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_270);
                break;
            default:
                break;
        }
        
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        
        // Display-to-original scale, taken from widths only. Example: original 3760 wide, display
        // 376, gives zz 10, so a 276x184 display window becomes 2760x1840.
        double zz = imgoriginalW/imgW;
        
        try{
            // A region reaching past the image makes Scalr.crop throw IllegalArgumentException;
            // the user is told, and the window stays open.
            croppedImage = Scalr.crop(imgoriginal, (int)(cropx * zz), (int)(cropy * zz), (int)(mascaraX * zz), (int)(mascaraY * zz));
            
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);

            // t1 is the long side after the rewrite in selectMascara (always "maior x menor", also
            // for the vertical mask), so the cropped image's longest side is resized to t1 either way.
            int pixelWidth = (int)((t1 / 2.54) * 300);
            
            // Example: a 30 cm long side gives (30/2.54)*300, about 3543 px; Scalr scales up as
            // well as down, so the saved size follows the order, not the crop.
            croppedImage = Scalr.resize(croppedImage, Method.ULTRA_QUALITY, pixelWidth);

        }
        catch (IllegalArgumentException ex) {
            System.out.println("345  "+ex);
            JOptionPane.showMessageDialog(null, "Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            return;
        }

        //Salvando o corte
        try {
            // ImageIO.write returns false when no JPEG writer accepts the image; throwing sends
            // that case down the same error path.
            if (!ImageIO.write(croppedImage, "jpg", file)) {
                throw new IOException("Nenhum writer JPEG para a imagem");
            }
        } 
        catch (IOException | IllegalArgumentException ex) {
            System.err.println("352  "+ex);
            JOptionPane.showMessageDialog(null, "Erro ao salvar o corte!");
            return;
        }

        // The parent is updated only after a successful save; both failure paths return earlier
        // and leave the window open.
        parent.setImageResolucao(String.valueOf(croppedImage.getWidth()), String.valueOf(croppedImage.getHeight()));

        croppedImage.flush();
        
        parent.criaThumbCamisa(file.toString(), ismascarahorizontal);
        
        this.dispose();
    }

    private void btRotateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btRotateActionPerformed
   
        // Cycles 0..3 clockwise quarter turns.
        rot = (rot + 1) % 4;

        // Rotates the unscaled thumb by the absolute count, then selectMascara with "" rescales it
        // to cover the unchanged mask.
        bufferInicial = rotateImage(bufferimage, rot);
        
        selectMascara(FQDNThumb, FQDNOriginal, FQDNPedido, parent, tamanhopedido, rot, "", "", "");
        
    }//GEN-LAST:event_btRotateActionPerformed

    /**
     * Values other than 1 to 3 return the image unchanged.
     */
    private BufferedImage rotateImage(BufferedImage image, int rotation) {
        switch (rotation) {
            case 1:
                image = Scalr.rotate(image, Scalr.Rotation.CW_90);
                break;
            case 2:
                image = Scalr.rotate(image, Scalr.Rotation.CW_180);
                break;
            case 3:
                image = Scalr.rotate(image, Scalr.Rotation.CW_270);
                break;
            default:
                break;
        }
        return image;
    }

    private void labelImageMousePressed(MouseEvent evt) {//GEN-FIRST:event_labelImageMousePressed
        // Press point relative to the label, kept as the grab offset for dragging.
        mousepressX = evt.getX();
        mousepressY = evt.getY();
        locx = labelImage.getLocation().x;
        locy = labelImage.getLocation().y;
    }//GEN-LAST:event_labelImageMousePressed

    private void labelImageMouseDragged(MouseEvent evt) {//GEN-FIRST:event_labelImageMouseDragged
        
        // Event coordinates are relative to the moving label, so adding its location and
        // subtracting the grab offset keeps the grabbed pixel under the cursor.
        locx = labelImage.getLocation().x+evt.getX() - (int)mousepressX;
        locy = labelImage.getLocation().y+evt.getY() - (int)mousepressY;
        
        if(locx > locxmax)
            locx = locxmax + (locx - locxmax);
        else if(locx < locxmin)
            locx = locxmin + (locx - locxmin);
        
        if(locy > locymax)
            locy = locymax + (locy - locymax);
        else if(locy < locymin)
            locy = locymin + (locy - locymin);
        
        labelImage.setLocation((int)locx, (int)locy);

    }//GEN-LAST:event_labelImageMouseDragged

    private void labelImageMouseReleased(MouseEvent evt) {//GEN-FIRST:event_labelImageMouseReleased
        
        // On release the label snaps back into the range where the image still covers the mask
        // window. locxmax is the lower bound and locxmin the upper one.
        if(locx < locxmax)
            locx = locxmax;
        else if(locx > locxmin)
            locx = locxmin;

        if(locy < locymax)
            locy = locymax;
        else if(locy > locymin)
            locy = locymin;

        labelImage.setLocation((int)locx, (int)locy);

    }//GEN-LAST:event_labelImageMouseReleased

    /**
     * Displays buff and resets its placement and drag range; it expects imgW, imgH and the mask
     * fields to already describe buff.
     */
    public void setImage(BufferedImage buff) {
        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);
        
        // All three branches compute the same offsets.
        if(imgW > imgH){
            deslocax = desx - (imgW - mascaraX)/2d ;
            deslocay = desy - (imgH - mascaraY)/2d ;
        }
        else if(imgW < imgH){
            deslocax = desx - (imgW - mascaraX)/2d ;
            deslocay = desy - (imgH - mascaraY)/2d ;
        }
        else{
            deslocax = desx - (imgW - mascaraX)/2d ;
            deslocay = desy - (imgH - mascaraY)/2d ;
        }
        
        // The label's left edge works out to desx + (mascaraX - 1024)/2 whatever imgW is, so the
        // icon centre sits on the window centre. Example: horizontal mask, imgW 376: deslocax 140,
        // label x -184, icon spans 140..516 around the window 190..466.
        labelImage.setLocation((int)((((double)imgW - (double)lbimage)/2d) + deslocax), (int)((((double)imgH - (double)lbimage)/2d) + deslocay));
        //Variaveis que controlam o arraste
        locxmax = labelImage.getLocation().getX() + (imgW-mascaraX)/2d * -1d;
        locxmin = labelImage.getLocation().getX() + (imgW-mascaraX)/2d;
        
        locymax = labelImage.getLocation().getY() + (imgH-mascaraY)/2d * -1d;
        locymin = labelImage.getLocation().getY() + (imgH-mascaraY)/2d;
        
        //Posicao inicial do label para calcular o deslocamento no corte
        glxi = labelImage.getLocation().getX();
        glyi = labelImage.getLocation().getY();
        
    }
    
    public void setTexto(String descricao, String largura, String altura) {

        jLabel2.setText(descricao);
        jLabel4.setText(largura+" x "+altura);
        // Both values must be integer strings, or parseInt throws.
        imgoriginalW = Integer.parseInt(largura);
        imgoriginalH = Integer.parseInt(altura);
        resreal = imgoriginalW * imgoriginalH / 1000;
        
        //Um pedido tem resolucao de 3000x4000 e uma imagem suficiente 1500x2000
        //respedido = 12000K e resreal = 3000K
        //maximo de 25% do zoom para casos como este
        double max = (resreal / (respedido/1000)) * 100;
        // Example: a 6000x4000 original (24000) against a 12000 order gives 200; the cap keeps the
        // slider at 1000 at most.
        if(max > 1000)
            max = 1000;
        
        // The slider maximum is the most pixels the zoom can add to the long side.
        jSlider1.setMaximum((int)max);

    }
    
    public void setImageBuffer(BufferedImage bi){
        this.bufferimage = bi;
    }
    
    public BufferedImage getImageBuffer(){
        return this.bufferimage;
    }
    
    public void setBuffInicial(BufferedImage bi){
        this.bufferInicial = bi;
    }
    
    public BufferedImage getBuffInicial(){
        return this.bufferInicial;
    }
    
    //Variaveis globais
    double x = 0;
    
    //Controle do arraste
    double mousepressX;
    double mousepressY;
    /**
     * The smallest x the label may rest at.
     */
    double locxmax;
    /**
     * The largest x the label may rest at.
     */
    double locxmin;
    double locymax;
    double locymin;
    double locx;
    double locy;
    
    //Dimensoes da imagem do label
    double imgW;
    double imgH;
    /**
     * Set from setTexto, then replaced with the real, rotated size in btCortarActionPerformed.
     */
    double imgoriginalW;
    double imgoriginalH;
    
    //Controla a exibicao do label central graficamente
    double deslocax;
    /**
     * deslocax/deslocay shift the label so the icon centres on the mask window.
     */
    double deslocay;
    double glxi;
    double glyi;
    /**
     * Top-left of the mask window in content-pane coordinates, set by the orientation choice.
     */
    double desx = 0;
    double desy = 0;
            
    //Variaveis da mascara
    double mascaraX;
    double mascaraY;
    
    //Variavel que controla rotacao
    int rot = 0;

    int wfinal;
    int hfinal;

    /**
     * Used only to build the mask image paths.
     */
    String filesep = System.getProperty("file.separator");
    
}
