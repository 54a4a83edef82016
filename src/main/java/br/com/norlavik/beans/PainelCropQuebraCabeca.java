/*
 * Lets the user fit a photo under a puzzle-shaped mask, then crops the matching region from the
 * full-size original and saves it as a print-ready JPEG. selectMascara must be called first: it
 * picks the mask and crop window from the requested size, loads the preview, and scales it so it
 * covers the window. The zoom slider, the drag handlers and the rotate button all change the
 * preview's scale, position or orientation through shared fields (imgW, imgH, deslocax/deslocay,
 * glxi/glyi, rot). Crop maps the preview's offset back to original pixels, resamples to 300 dpi,
 * writes the file, reports to the parent ThumbSelecao and closes the window.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.imgscalr.Scalr;

public class PainelCropQuebraCabeca extends  JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Used only in btCortar, to load the full-size original.
     */
    CreateImageCache cic;
    public PainelCropQuebraCabeca() {
        cic=new CreateImageCache();
        initComponents();
    }
    
    /**
     * Path of the preview image loaded by selectMascara; FQDNOriginal is the full-size source and
     * FQDNPedido the output path.
     */
    String FQDNThumb;
    String FQDNOriginal;
    String FQDNPedido;
    /**
     * Kept as "larger x smaller" in centimetres once selectMascara runs, and split again by
     * btCortar.
     */
    String tamanhopedido;
    String rotate;
    String borda;
    /**
     * proporpedido is long side over short side; respedido is the pixel count the print needs at
     * 300 dpi.
     */
    double proporpedido;
    double respedido;
    double resreal;
    /**
     * Side of the 1024 by 1024 labelImage, needed in setImage because the icon is centred inside
     * that label.
     */
    double lbimage;
    double fzoom;
    
    
    /**
     * Does the full setup when texto is non-empty. The rotate button calls it with empty strings
     * so only the rescaling after the if block runs, on the bufferInicial it has just rotated.
     * largura and altura must parse as integers in setTexto.
     */
    public void selectMascara(String arqEntrada,String arqOriginal,String arqThumb, ThumbSelecao parentThumb,String tamanho,int rotacao,String texto,String largura,String altura) {
       
        if (!texto.equals(""))
        {
        FQDNThumb=arqEntrada; 
             
        FQDNOriginal=arqOriginal;
        
        FQDNPedido=arqThumb;
        
        parent = parentThumb;
        
        lbimage=1024;
        
        tamanhopedido=tamanho;
        // Puts the longer side first, so "14x17.7" becomes a1=17.7, a2=14.0. Double concatenation
        // then gives "17.7x14.0", the form the switch cases match.
        String[] tt = tamanhopedido.split("x");
        double t1=Double.parseDouble(tt[0]);
        double t2=Double.parseDouble(tt[1]); 
        double a1;
        double a2;
        if (t1>t2)
        {a1=t1; a2=t2;}
        else {a1=t2; a2=t1; }
        tamanhopedido=a1+"x"+a2;
        
        proporpedido=a1/a2; 
        
        // Example: 17.7 cm is about 2090.6 px and 14 cm about 1653.5 px at 300 dpi, so respedido
        // is about 3.46 million. It must be set before setTexto, which divides by it.
        respedido=((t1/2.54)*300)*((t2/2.54)*300);
        setTexto(texto,largura,altura);
        
        
        // Each case picks the mask overlay, the crop window origin (desx, desy) and its size
        // (mascaraX by mascaraY). Any unlisted size uses the default mask.
        switch (tamanhopedido){        
         case "17.7x14.0":
        labelMascara.setIcon(new javax.swing.ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"qc550-35.png"));
        desx=50; desy=107;  mascaraX=550; mascaraY=434;     
         labelMascara.setBounds(50, 50, 550, 550);
        break;
     
        case "27.2x19.0":
        labelMascara.setIcon(new javax.swing.ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"qc550-40.png"));
        desx=50; desy=131; mascaraX=550; mascaraY=383;
        labelMascara.setBounds(50, 50, 550, 550);
        break;
          
        default:
        labelMascara.setIcon(new javax.swing.ImageIcon(System.getProperty("pv.user.home")+"FotoProduto"+filesep+"qc550-60.png")); 
        desx=50; desy=131; mascaraX=550; mascaraY=383;
        labelMascara.setBounds(50, 50, 550, 550);
        break;
        }
         
         try { 
               
               // The loaded image is stored both as the unrotated source (bufferimage) and as the
               // starting point for scaling (bufferInicial).
               BufferedImage imagem = ImageIO.read(new File(FQDNThumb));
               
               setImageBuffer(imagem);
               
               setBuffInicial(imagem);
               
               imagem.flush(); 
           
               } catch (IOException ex) {
                  
		System.err.println("229  "+ex);
           }
       
        }
                
        // Works out a target size so the scaled preview covers the crop window on both axes.
        imgW=bufferInicial.getWidth();
        imgH=bufferInicial.getHeight();
        
        x=0;
        if (imgW>imgH)
        {
        // imgW and imgH are doubles, so this is a real ratio. Example: 800x600 with mascaraY=434
        // gives 578.67, truncated to 578. That is at least 550, so x stays 578. A portrait image
        // takes the else branch and fills mascaraX instead.
        x=(int)(imgW/imgH * mascaraY);
        if (x<mascaraX)
        x=mascaraX;          
           
        }
        else {
             x=(int)(imgH/imgW * mascaraX);
                if (x<mascaraY)
                    x=mascaraY;          
        }
        // One extra pixel offsets the truncation, so the short side still reaches the window size
        // (579 wide gives about 434 high in the example).
        x=x+1;
        
        // With one target size, imgscalr fits the longer side to x and keeps the aspect ratio.
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.ULTRA_QUALITY, (int) x, (BufferedImageOp) null);
        
        imgW=bufferzoom.getWidth();
        imgH=bufferzoom.getHeight();
                
        // bufferInicial now holds the base-scaled preview. Every zoom resamples from it, so
        // repeated zooming does not add up loss.
        setBuffInicial(bufferzoom);
        setImage(bufferzoom);
        // Moving the slider to 1 fires its listener when the value changes, which applies the
        // smallest zoom.
        jSlider1.setValue(1);
        
        
       }
    
    /**
     * Recomputes the cover size from the current imgW/imgH and adds the slider value in pixels. It
     * resizes bufferInicial and re-centres the preview through setImage.
     */
    public void zoomImage(double z) {
        x=0;
        
        if (imgW>=imgH)
        {
        x=(int)(imgW/imgH * mascaraY);
        if (x<mascaraX)
        x=mascaraX;          
        }
        else 
        {
        x=(int)(imgH/imgW * mascaraX);
        if (x<mascaraY)
        x=mascaraY;          
        } 
        
        // Example: a base of 550 and a slider at 40 resize the long side to 590 px.
        z=x+z;
              
        
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.ULTRA_QUALITY, (int) z, (BufferedImageOp) null);
       
        imgW=bufferzoom.getWidth();
        imgH=bufferzoom.getHeight();
        
        setImage(bufferzoom);
       
        fzoom=imgW/mascaraX;
    }
    
    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt)
    {
        int valor=jSlider1.getValue();
        jSlider1.setToolTipText(valor+"");
        
        // Values 0 and -1 (the slider minimum) leave the current zoom as it is.
        if (valor>0)
        zoomImage(valor);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(153, 153, 153));
        setMinimumSize(new Dimension(800, 600));
        setResizable(false);
        setSize(new Dimension(800, 600));
        // Null layout: every component is placed by the setBounds calls below.
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        // The maximum of 100 is replaced by setTexto with a value based on the original's
        // resolution.
        jSlider1.setMaximum(100);
        jSlider1.setMinimum(-1);
        jSlider1.setOrientation(1);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel3.setFont(new Font("Roboto", 0, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(0);
        jLabel3.setText("ZOOM");

        btRotate.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/gira-48.png"))); // NOI18N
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
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().add(jPanel1);
        jPanel1.setBounds(720, 80, 50, 430);

        btCortar.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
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
        btCortar.setBounds(725, 555, 50, 40);

        jLabel1.setHorizontalAlignment(0);
        jLabel1.setText("Clique na imagem e arraste");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(210, 0, 160, 15);

        jLabel2.setHorizontalAlignment(4);
        jLabel2.setHorizontalTextPosition(4);
        getContentPane().add(jLabel2);
        jLabel2.setBounds(570, 10, 220, 20);

        jLabel4.setHorizontalAlignment(4);
        jLabel4.setHorizontalTextPosition(4);
        getContentPane().add(jLabel4);
        jLabel4.setBounds(570, 25, 220, 20);

        // labelMascara is added before labelImage. With overlapping children Swing paints
        // earlier-added components on top, so the mask overlay appears over the photo.
        labelMascara.setHorizontalAlignment(0);
        labelMascara.setBorder(null);
        getContentPane().add(labelMascara);
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(0);
        labelImage.setToolTipText("");
        labelImage.setBorder(null);
        labelImage.setInheritsPopupMenu(false);
        // The icon is centred in this oversized label, so setImage moves the whole label to place
        // the picture.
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
        labelImage.setBounds(0, 0, 1024, 1024);

        setSize(new Dimension(800, 649));
        setLocationRelativeTo(null);
    }

    /**
     * Maps the crop window onto the rotated original, crops it, resamples it to the print size at
     * 300 dpi, writes a JPEG, then hands the result to the parent and closes.
     */
    private void btCortarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btCortarActionPerformed
            
            // glx-glxi is how far the user dragged the label since setImage. desx-deslocax equals
            // (imgW-mascaraX)/2, the window's offset inside the centred preview.
            double glx=labelImage.getLocation().getX();
            double gly=labelImage.getLocation().getY();
           
            // posição do corte na imagem exibida, descontando o arrasto do label
            double cropx=desx-deslocax-(glx-glxi);
            double cropy=desy-deslocay-(gly-glyi);
            
            // Example: imgW=579 and mascaraX=550 give 14.5. Dragging 20 px right would make it
            // -5.5, which is clamped to 0.
            if (cropx<0){ cropx=0;}
            if (cropy<0){ cropy=0;}
        
            String ext = Utils.getExtensionString(FQDNPedido);

            File file;
            // Names containing "jp" (jpg, jpeg) are written as they are. Any other name goes
            // through Utils.renomeiaParaJPG, because the writer below always produces JPEG.
            if (ext.contains("jp")){

               file = new File(FQDNPedido);

            }
            else
            {        

                file = new File(Utils.renomeiaParaJPG(FQDNPedido));


            }
		 
            imgoriginal=cic.ImageRead(FQDNOriginal);
            
            imgoriginalW=imgoriginal.getWidth();
            imgoriginalH=imgoriginal.getHeight();
            
            // Applies the same quarter turns as the preview, so the coordinates line up with what
            // the user saw.
            switch (rot)
            {
            case 1:
             imgoriginal=Scalr.rotate(imgoriginal, Scalr.Rotation.CW_90,new BufferedImageOp[0]);
            break;
                
            case 2:
             imgoriginal=Scalr.rotate(imgoriginal, Scalr.Rotation.CW_180,new BufferedImageOp[0]);
            break;
                
            case 3:
             imgoriginal=Scalr.rotate(imgoriginal, Scalr.Rotation.CW_270,new BufferedImageOp[0]);
            break;
            }
            
            imgoriginalW=imgoriginal.getWidth();
            imgoriginalH=imgoriginal.getHeight();
            
            // Scale from preview pixels to original pixels. Example: a 4000 px wide original shown
            // at 579 px gives zz of about 6.91, so a 550 px window becomes about 3800 px.
            double zz= (double)imgoriginalW/(double)imgW;
            BufferedImage croppedImage ;
                    
           try{
            // Scalr.crop throws IllegalArgumentException if the region goes past the image edge,
            // for example when the window outruns a barely covered preview.
            croppedImage = Scalr.crop(imgoriginal,(int)(cropx*zz),(int)(cropy*zz), (int)(mascaraX*zz), (int)(mascaraY*zz),new BufferedImageOp[0]);         

            int croppedImageW=croppedImage.getWidth();
            int croppedImageH=croppedImage.getHeight();

            String[] tt = tamanhopedido.split("x");
            double t1=Double.parseDouble(tt[0]);
            double t2=Double.parseDouble(tt[1]); 

            // Centimetres to pixels at 300 dpi: 17.7 cm gives 2090 px. t1 is the longer side
            // because tamanhopedido was normalised.
            int pixelWidth = (int)((t1/2.54)*300);
            int pixelHeight = (int)((t2/2.54)*300);

            // A landscape crop has its width fitted to pixelWidth; otherwise its height is fitted
            // to pixelHeight.
            if (croppedImageW> croppedImageH){
           croppedImage = Scalr.resize(croppedImage,Scalr.Method.ULTRA_QUALITY,pixelWidth,new BufferedImageOp[0]);
            }
           else
            {
            croppedImage = Scalr.resize(croppedImage,Scalr.Method.ULTRA_QUALITY,pixelHeight,new BufferedImageOp[0]);
            }
           
            }
           catch (IllegalArgumentException ex){
               System.out.println("347  "+ex);
                JOptionPane.showMessageDialog(null,"Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
               return;
           }
            
           
           try{
                   // ImageIO.write returns false when no writer fits, so this is turned into the
                   // same error path as an I/O failure.
                   if (!ImageIO.write(croppedImage, "jpg", file))
                       throw new IOException("Nenhum gravador JPEG para a imagem");
              }catch(IOException | java.lang.IllegalArgumentException ex) {
                    System.err.println("354  "+ex);
                    JOptionPane.showMessageDialog(null,"Erro ao gravar a imagem!");
                    return;
                   }         
           
           
            
            // The parent gets the final pixel size, then builds its thumbnail from the written
            // file.
            parent.setImageResolucao(String.valueOf(croppedImage.getWidth()),String.valueOf(croppedImage.getHeight()));
                                                
            croppedImage.flush();
            
            parent.criaThumbQc(file.toString());
            
            this.dispose();
    }//GEN-LAST:event_btCortarActionPerformed

    private void btRotateActionPerformed(ActionEvent evt)//GEN-FIRST:event_btRotateActionPerformed
    {//GEN-HEADEREND:event_btRotateActionPerformed
        
        // Cycles 0→1→2→3→0; each step is another 90 degrees clockwise.
        rot = (rot + 1) % 4;
                
        // Rotates the unrotated loaded preview (bufferimage) by the total rot, so turns never
        // build up on an already rotated or scaled image.
        bufferInicial = rotateImage(bufferimage, rot);
         
        selectMascara(FQDNThumb,FQDNOriginal,FQDNPedido,parent, tamanhopedido,rot,"","","");
    }//GEN-LAST:event_btRotateActionPerformed
    /**
     * Maps rot 1, 2 and 3 to 90, 180 and 270 degrees clockwise; any other value returns the image
     * unchanged.
     */
    private BufferedImage rotateImage(BufferedImage image, int rotation) {
        switch (rotation) {
            case 1:
                return Scalr.rotate(image, Scalr.Rotation.CW_90);
            case 2:
                return Scalr.rotate(image, Scalr.Rotation.CW_180);
            case 3:
                return Scalr.rotate(image, Scalr.Rotation.CW_270);
            default:
                // No Rotation
                return image;
        }
    }
    private void labelImageMousePressed(MouseEvent evt)//GEN-FIRST:event_labelImageMousePressed
    {//GEN-HEADEREND:event_labelImageMousePressed
        // Coloco este ponto como a posição inicial para arrastar as bordas
        mousepressX= new Double(evt.getX());
        mousepressY= new Double(evt.getY());
        // The label's location at press time; drag and release update locx/locy from here.
        locx=labelImage.getLocation().x;
        locy=labelImage.getLocation().y;
        
    }//GEN-LAST:event_labelImageMousePressed

    private void labelImageMouseDragged(MouseEvent evt)//GEN-FIRST:event_labelImageMouseDragged
    {//GEN-HEADEREND:event_labelImageMouseDragged
        // Event coordinates are relative to the label, which moves, so this adds the pointer's
        // offset from the press point to the current location.
        locx=labelImage.getLocation().x+evt.getX()-mousepressX;
        locy=labelImage.getLocation().y+evt.getY()-mousepressY;
        
        // Both branches simplify to locx itself, so the label follows the pointer freely while
        // dragging; the limits are applied on release.
        if (locx>locxmax)
            locx=locxmax+(locx-locxmax);
        else if (locx<locxmin)
            locx=locxmin+(locx-locxmin);
        
        if (locy>locymax)
            locy=locymax+(locy-locymax);
        else if (locy<locymin)
            locy=locymin+(locy-locymin);
        
        
        labelImage.setLocation((int)locx,(int)locy);
       
    }//GEN-LAST:event_labelImageMouseDragged

    private void labelImageMouseReleased(MouseEvent evt)//GEN-FIRST:event_labelImageMouseReleased
    {//GEN-HEADEREND:event_labelImageMouseReleased
        
         // Clamps into [locxmax, locxmin]. Example: a 579 px wide preview over a 550 px window may
         // sit up to 14.5 px either side of its centred spot.
         if (locx<locxmax)
            locx=locxmax;
        else if (locx>locxmin)
            locx=locxmin;
        
        if (locy<locymax)
            locy=locymax;
        else if (locy>locymin)
            locy=locymin;
         
         labelImage.setLocation((int)locx,(int)locy);
         
    }//GEN-LAST:event_labelImageMouseReleased

    
    /**
     * Shows buff and centres it on the crop window. It then resets the drag limits and the
     * reference position that btCortar uses. imgW and imgH must already hold buff's size.
     */
    public void setImage(BufferedImage buff){
               
        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);
        
        if (imgW>imgH)
        {
            // The picture's left edge in the frame, such that its centre matches the window's
            // centre at desx + mascaraX/2.
            deslocax=desx-(imgW-mascaraX)/2;
            deslocay=desy-(imgH-mascaraY)/2;
        } else if (imgW<imgH)
                {
                    deslocax=desx-(imgW-mascaraX)/2;
                    deslocay=desy-(imgH-mascaraY)/2 ;
                } else {
                    
                    deslocax=desx-(imgW-mascaraX)/2;
                    deslocay=desy-(imgH-mascaraY)/2;
                }
        
          // The icon sits (lbimage-imgW)/2 inside the label, so this offset puts the picture's
          // edge at deslocax. Example: imgW=579, deslocax=35.5 gives x=(int)(-187.0)=-187.
          labelImage.setLocation((int)((imgW-lbimage)/2+deslocax),(int)((imgH-lbimage)/2+deslocay));
          
          // Half the overflow on each side: locxmax is the smaller limit and locxmin the larger
          // one.
          locxmax=labelImage.getLocation().getX()+((imgW-mascaraX)/2)*-1;
          locxmin=(labelImage.getLocation().getX()+(imgW-mascaraX)/2);
                
          locymax=labelImage.getLocation().getY()+((imgH-mascaraY)/2)*-1;
          locymin=(labelImage.getLocation().getY()+(imgH-mascaraY)/2) ;
          
          // Centred reference position; btCortar measures the drag from it.
          glxi=labelImage.getLocation().getX();
          glyi=labelImage.getLocation().getY();
           
    }
    
    /**
     * Shows the text and the original size, and sets the zoom slider's range. respedido must
     * already be set.
     */
    public void setTexto(String s1,String s2,String s3) { jLabel2.setText(s1); jLabel4.setText(s2+" x "+s3);
                    imgoriginalW=Integer.parseInt(s2);
                    imgoriginalH=Integer.parseInt(s3);
                    
                    
                    // Example: a 4000x3000 original needs 12000 against 3457 for a 17.7x14 print,
                    // giving 347. The slider then goes up to 347, and never past 1000.
                    resreal=(imgoriginalW*imgoriginalH)/1000;
                    double max=(resreal/(respedido/1000))*100;
                    if (max>1000)
                        max=1000;
                    jSlider1.setMaximum((int)max);
                    
                    }
    
    /**
     * bufferimage holds the preview as loaded, never rotated or scaled.
     */
    public void setImageBuffer(BufferedImage bi) { bufferimage=bi; }
    public BufferedImage getImageBuffer() { return bufferimage; }
    public void setBuffInicial(BufferedImage bi) { bufferInicial=bi; }
    public BufferedImage getBuffInicial() { return bufferInicial; }
     
    ThumbSelecao parent;
    BufferedImage bufferimage;
    BufferedImage bufferzoom;
    BufferedImage  imgoriginal;
    BufferedImage bufferInicial;
    
    
    /**
     * Cover size for the long side, computed in selectMascara and zoomImage.
     */
    double x=0; 
    double mousepressX;
    double mousepressY;
    double locxmax;
    double locxmin;
    double locymax;
    double locymin;
    double locx; 
    double locy;
    double imgW; 
    double imgH;
    double imgoriginalW;    
    double imgoriginalH;
    double deslocax;
    double deslocay;
    double glxi;
    double glyi;
    /**
     * Crop window origin within the frame, set by the mask choice in selectMascara.
     */
    double desx=0;
    double desy=0;
    double mascaraX;
    double mascaraY;
    
   
    /**
     * Quarter turns clockwise (0 to 3), applied to both the preview and the original.
     */
    int rot=0;
    int wfinal;
    int hfinal;
    
    /**
     * Separator for building the mask image paths.
     */
    String filesep=System.getProperty("file.separator");
    
     // Variables declaration - do not modify//GEN-BEGIN:variables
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
    // End of variables declaration//GEN-END:variables
}
