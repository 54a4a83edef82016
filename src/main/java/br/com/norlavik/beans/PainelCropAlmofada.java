/*
 * Lets the user position a photo under a fixed mask image and saves the framed region as a JPEG.
 * The region is cut from the full-size original and scaled to pixel counts derived from the order
 * size at 300 per inch. selectMascara must run first: it parses the size, picks the mask and its
 * offsets, loads the thumbnail and fits it so it just covers the mask. The zoom slider, the rotate
 * button and mouse drags then change the preview's size, quarter turn and position, all kept in
 * shared fields (imgW, imgH, rot, the label location and its bounds). btCortar maps the mask's
 * place in the preview onto the rotated original, crops, resizes, writes the file, updates the
 * ThumbSelecao parent and closes the window.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Utils;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

import org.imgscalr.Scalr;

/*
 * Ajusta imagem para impressão de almofada (Crop)
 */

public class PainelCropAlmofada extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Cria o painel de corte da almofada
     */
    public PainelCropAlmofada() {
        // cic must exist before btCortarActionPerformed reads the full-size original through it.
        cic = new CreateImageCache();
        initComponents();
    }
    
    /**
     * Uses a null layout, so each component's place comes only from its setBounds call. The
     * closing setSize of 800x649 replaces the earlier 800x600.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jSlider1 = new javax.swing.JSlider();
        jLabel3 = new javax.swing.JLabel();
        btRotate = new javax.swing.JButton();
        btCortar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        labelMascara = new javax.swing.JLabel();
        labelImage = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(153, 153, 153));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setResizable(false);
        setSize(new java.awt.Dimension(800, 600));
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        jSlider1.setMaximum(100);
        jSlider1.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("ZOOM");

        btRotate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/gira-48.png"))); // NOI18N
        btRotate.setBorder(null);
        btRotate.setBorderPainted(false);
        btRotate.setContentAreaFilled(false);
        btRotate.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRotateActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btRotate, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(btRotate, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 351, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().add(jPanel1);
        // This panel stacks the rotate button, the ZOOM caption and the vertical slider at the
        // right edge of the window.
        jPanel1.setBounds(720, 80, 50, 430);

        btCortar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        btCortar.setBorder(null);
        btCortar.setBorderPainted(false);
        btCortar.setContentAreaFilled(false);
        btCortar.setPreferredSize(new java.awt.Dimension(85, 30));
        btCortar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCortarActionPerformed(evt);
            }
        });
        getContentPane().add(btCortar);
        btCortar.setBounds(725, 555, 50, 40);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Ajuste Almofada: Clique na imagem e arraste");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(180, 0, 270, 15);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(jLabel2);
        jLabel2.setBounds(570, 10, 220, 20);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(jLabel4);
        jLabel4.setBounds(570, 25, 220, 20);

        labelMascara.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The mask label is added before the image label, and Swing paints lower-index children on
        // top. The mask therefore overlays the photo, which can be dragged underneath it.
        getContentPane().add(labelMascara);
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setBorder(null);
        labelImage.setInheritsPopupMenu(false);
        // The label is 1024x1024 and centres its icon, which setImage's location math relies on
        // through lbimage.
        labelImage.setPreferredSize(new java.awt.Dimension(1024, 1024));
        labelImage.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            @Override
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                labelImageMouseDragged(evt);
            }
        });
        labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent evt) {
                labelImageMousePressed(evt);
            }
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                labelImageMouseReleased(evt);
            }
        });
        getContentPane().add(labelImage);
        labelImage.setBounds(0, 0, 1024, 1024);

        setSize(new java.awt.Dimension(800, 649));
        setLocationRelativeTo(null);
    }

    //recebe parâmetro inicial (painel de seleção de imagens)
    public void selectMascara(String fqdnThumb,String fqdnOriginal,String fqdnPedido, ThumbSelecao parentThumb, String tamanho, int rotation, String legenda, String largura, String altura) {

        // A non-empty legenda marks the first call, which stores the paths and parent, normalizes
        // the size and picks the mask. btRotateActionPerformed calls back with empty strings, so
        // this whole block is skipped and only the already rotated bufferInicial is refitted
        // below.
        if(!legenda.equals("")) {
            FQDNThumb = fqdnThumb;
            FQDNOriginal = fqdnOriginal;
            FQDNPedido = fqdnPedido;
            parent = parentThumb;   
            
            lbimage = 1024;

            tamanhopedido = tamanho;        //recebe tamanho em AxL
            // The size is parsed from text such as "20.3x29.3"; a value without an 'x' makes tt[1]
            // throw ArrayIndexOutOfBoundsException.
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);
            double t2 = Double.parseDouble(tt[1]);
            
            double a1,a2;
            
            if(t1 > t2) {
                a1 = t1;
                a2 = t2;
             } else {
                a1 = t2;
                a2 = t1;
            }
            
            // The larger value is stored first, so "20.3x29.3" becomes "29.3x20.3".
            // btCortarActionPerformed relies on its t1 being the longer side.
            tamanhopedido = a1+"x"+a2;
            
            proporpedido = a1/a2;
            // Pixels needed at 300 per inch: 20.3/2.54*300 ≈ 2397.6 times 29.3/2.54*300 ≈ 3460.6
            // gives about 8.30 million. setTexto needs this value, which is why it is called after
            // this line.
            respedido = ((t1/2.54*300)*(t2/2.54*300));
            
            setTexto(legenda, largura, altura);
            
            // The switch tests the unsorted tamanho. An unlisted size leaves the mask icon, desx,
            // desy, mascaraX and mascaraY as they were, which is zero on a new window. desx and
            // desy place the mask window's top-left corner in content-pane coordinates, and
            // mascaraX by mascaraY is its size in screen pixels.
            switch (tamanho) {
                case "20.3x29.3": //AxL
                    labelMascara.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto" + filesep +"almofada-20x30-550.png"));
                    desx = 142.0;   //shift da posição da almofada em relação ao limite esquerdo  
                    desy = 198.0;   //shift da posição da almofada em relação ao limite superior
                    mascaraX = 381;
                    mascaraY = 253;
                    labelMascara.setBounds(50, 50, 550, 550);
                    break;
                case "20.4x29.4":
                    labelMascara.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto" + filesep +"almofada-30x30-550.png"));
                    desx = 134.0;   //shift da posição da almofada em relação ao limite esquerdo  
                    desy = 187.0;   //shift da posição da almofada em relação ao limite superior 
                    mascaraX = 381;
                    mascaraY = 254;
                        labelMascara.setBounds(50, 50, 550, 550);
                    break;
                case "20.5x29.5":
                    labelMascara.setIcon(new ImageIcon(System.getProperty("pv.user.home")+"FotoProduto" + filesep +"almofada-40x40-550.png"));
                    desx = 176.0;   //shift da posição da almofada em relação ao limite esquerdo  
                    desy = 201.0;   //shift da posição da almofada em relação ao limite superior
                    mascaraX = 302;
                    mascaraY = 200;
                    labelMascara.setBounds(50, 50, 550, 550);
                    break;
                default:
                    break;
            }

            try
            {
                //thumb
                BufferedImage imagem = ImageIO.read(new File(FQDNThumb));
                // bufferimage keeps the unrotated thumbnail, so rotations always start from it.
                // bufferInicial is the working copy that is refitted below.
                setImageBuffer(imagem);
                setBuffInicial(imagem);       
                imagem.flush();
            } catch(IOException ex) {
                System.err.println("235  "+ex);
            }    
        
        }
        
        imgW = bufferInicial.getWidth();
        imgH = bufferInicial.getHeight();
        
        //tamanho inicial para que a imagem cubra a mascara
        x = 0;
        // Finds the long-side length at which the image covers the mask in both directions. For a
        // 400x300 thumbnail and a 381x253 mask: 400/300*253 = 337, which is below 381, so x = 381.
        if(imgW > imgH) {
            x = (int) (imgW/imgH*mascaraY);
            if(x < mascaraX) {
                x = mascaraX;
            }
        } else {
            x = (int) (imgH/imgW*mascaraX);
            if(x < mascaraY) {
                x = mascaraY; 
            }
        }
     
        // One extra pixel keeps integer truncation in the resize from leaving the image a pixel
        // short of the mask.
        x += 1;

        // With one target size, Scalr's automatic mode fits the longer side to it. In the example,
        // 382 wide gives about 286 high, which is still at least 253.
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.ULTRA_QUALITY, (int)x, (BufferedImageOp) null);
        
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        
        // Later zooms resize from this fitted image rather than from the thumbnail.
        setBuffInicial(bufferzoom);
        
        setImage(bufferzoom);
        // Setting the value fires a change event only if it differs, which zooms by 1 pixel. If
        // the slider already reads 1, the unzoomed fit stays on screen.
        jSlider1.setValue(1);
        
    }
            
    /**
     * Recomputes the covering long side from the current imgW/imgH, whose ratio never changes with
     * resizing, then adds z pixels. A base of 382 with the slider at 100 gives 482. Each zoom
     * starts from bufferInicial, so quality does not degrade over repeated zooms. Because setImage
     * recentres the label, any drag offset is lost.
     */
    public void zoomImage(double z) {
        
        x = 0;
        if(imgW >= imgH) {
            x = (int) (imgW/imgH*mascaraY);
            if(x < mascaraX) {
                x = mascaraX;
            }
        } else {
            x = (int) (imgH/imgW*mascaraX);
            if(x < mascaraY) {
                x = mascaraY;
            }
        }
        
        z = x+z;
        
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.ULTRA_QUALITY, (int)z, (BufferedImageOp) null);
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        setImage(bufferzoom);
        
        // Ratio of the displayed width to the mask width.
        fzoom = imgW/mascaraX;
       
    }
    
    private void jSlider1StateChanged(ChangeEvent evt) {                                      
        int valor = jSlider1.getValue();
        jSlider1.setToolTipText(""+valor);
        
        // A value of 0 leaves the current zoom on screen.
        if(valor > 0) {
            zoomImage(valor);
        }
    }                                     

    private void btCortarActionPerformed(ActionEvent evt) {            

        double glx = labelImage.getLocation().getX(); //Label da foto
        double gly = labelImage.getLocation().getY();

        // The image's left edge sits at deslocax plus the drag since setImage, so subtracting it
        // from desx gives the mask's left edge inside the displayed image. When the image has not
        // been moved, this is (imgW - mascaraX)/2, e.g. 0.5 for 382 over 381. Dragging 20 pixels
        // right subtracts 20.
        double cropx = desx - deslocax - (glx-glxi); //x e y do corte na imagem exibida
        double cropy = desy - deslocay - (gly-glyi);
        
        // A mask edge left of or above the image is pulled back to the image border.
        if(cropx < 0) {
            cropx = 0;
        }
        
        if(cropy < 0) {
            cropy = 0;
        }
        
        File file;
        String ext = Utils.getExtensionString(FQDNPedido);
        
        // Extensions containing "jp" (jpg, jpeg) keep the order path. Anything else uses
        // Utils.renomeiaParaJPG's result, since the file is always written as JPEG.
        if (ext.contains("jp")) {
            file = new File (FQDNPedido);
        } else {
            file = new File (Utils.renomeiaParaJPG(FQDNPedido));  
        }

        imgoriginal = cic.ImageRead(FQDNOriginal);      //Imagem escala original

        imgoriginalW = imgoriginal.getWidth();          //Width e Height da imagem original
        imgoriginalH = imgoriginal.getHeight();
        
        // Applies the same quarter turns as the preview so that preview coordinates line up with
        // this image.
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
        }
  
        imgoriginalW = imgoriginal.getWidth();          //Width e Height da imagem original
        imgoriginalH = imgoriginal.getHeight();
        
        // Scale from preview to original pixels. A 4000-wide original shown 382 wide gives about
        // 10.47, so a 381-pixel mask becomes about 3989 pixels.
        double zz = imgoriginalW/imgW;

        BufferedImage croppedImage;
        int croppedImageW;
        int croppedImageH;
        
        try {
            // Scalr.crop rejects a rectangle extending past the image with
            // IllegalArgumentException, which the handler below reports as a cut outside the
            // image.
            croppedImage = Scalr.crop(imgoriginal, (int) (cropx*zz), (int) (cropy*zz), (int) (mascaraX*zz), (int) (mascaraY*zz));

            // The size is captured before the print resize, so the parent later receives the
            // crop's size in original pixels.
            croppedImageW = croppedImage.getWidth();
            croppedImageH = croppedImage.getHeight();
            
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);
            double t2 = Double.parseDouble(tt[1]);
            
            // 300 per inch on each side; t1 is the longer side because of the sorting in
            // selectMascara, e.g. 29.3 → 3460.
            int pixelWidth = (int) (t1/2.54*300);
            int pixelHeight = (int) (t2/2.54*300);
            
            if(croppedImageW > croppedImageH) 
                croppedImage = Scalr.resize(croppedImage, Scalr.Method.ULTRA_QUALITY, pixelWidth);
            else 
                croppedImage = Scalr.resize(croppedImage, Scalr.Method.ULTRA_QUALITY, pixelHeight);
         
            
        } catch (IllegalArgumentException ex) {
            System.out.println("353  "+ex);
            
            JOptionPane.showMessageDialog(null,"Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            return;
        }
        
        try {
            // ImageIO.write returns false when no writer fits. Turning that into IOException lets
            // one handler show the same error.
            if (!ImageIO.write(croppedImage,"jpg", file)) {
                throw new IOException("Nenhum writer JPEG para a imagem");
            }
        } catch (IOException | IllegalArgumentException ex) {
            System.err.println("360  "+ex); 
            JOptionPane.showMessageDialog(null,"Erro ao gravar a imagem cortada!");
            return;
        }
       
        //Atualiza resolução na thumbnail
        parent.setImageResolucao(String.valueOf(croppedImageW), String.valueOf(croppedImageH));
        // The file is complete at this point, so the parent can build its thumbnail from the
        // written path before the window is disposed.
        croppedImage.flush();
        parent.criaThumbAlmofada(file.toString(), true);
        this.dispose();        

    }                                     

    private void btRotateActionPerformed(ActionEvent evt) {      
        
        // rot cycles through 0–3. It is applied to the untouched bufferimage, so each click sets
        // an absolute angle rather than adding another turn: the third click gives 270 degrees.
        rot = (rot + 1)%4;
        
        bufferInicial = rotateImage(bufferimage, rot);
       
        selectMascara(FQDNThumb,FQDNOriginal,FQDNPedido, parent, tamanhopedido, rot, "", "", "");   
    }       
    

    /**
     * Quarter 0 and any value outside 0–3 return the same image instance.
     */
    private BufferedImage rotateImage(BufferedImage image, int rotation) {
        switch (rotation) {
            case 0:
                return (image);          
            case 1:
                return Scalr.rotate(image, Scalr.Rotation.CW_90);
            case 2:
                return Scalr.rotate(image, Scalr.Rotation.CW_180);
            case 3:
                return Scalr.rotate(image, Scalr.Rotation.CW_270);
        }
        return image;
    }
    
    private void labelImageMousePressed(java.awt.event.MouseEvent evt) {                                        

        // The press point is in label coordinates, and the label's location at that moment is
        // saved with it.
        mousepressX = evt.getX();
        mousepressY = evt.getY();
        locx = labelImage.getLocation().x;
        locy = labelImage.getLocation().y;
    }                                       

    private void labelImageMouseDragged(java.awt.event.MouseEvent evt) {                                        

        // Event coordinates are relative to the moving label, so adding their change to the
        // current location keeps the grabbed point under the cursor. The bounds are applied on
        // release, not during the drag.
        locx = labelImage.getLocation().x + (evt.getX()) - mousepressX;
        locy = labelImage.getLocation().y + (evt.getY()) - mousepressY;

        if(locx > locxmax) {
            locx = locxmax + (locx-locxmax);
        } else if(locx < locxmin) {
            locx = locxmin + (locx-locxmin);
        }

        if(locy > locymax) {
            locy = locymax + (locy-locymax);
        } else if(locy < locymin) {
            locy = locymin + (locy-locymin);
        }

        labelImage.setLocation((int)locx, (int)locy);

    }                                       

    /**
     * Despite the names, locxmax and locymax are the lower bounds and locxmin and locymin the
     * upper ones. With imgW 482 and mascaraX 381, the label may move 50.5 pixels either way from
     * its centred start before it snaps back.
     */
    private void labelImageMouseReleased(java.awt.event.MouseEvent evt) {                                         

        //mantém a imagem cobrindo a mascara
        if(locx < locxmax)
            locx = locxmax;
        else if(locx > locxmin)
            locx = locxmin;

        if(locy < locymax)
            locy = locymax;
        else if(locy > locymin)
            locy = locymin;

        labelImage.setLocation((int)locx, (int)locy);

    }                                        

    /**
     * Every branch uses the same formula, placing the image's left edge at deslocax so the image
     * is centred on the mask window. For desx 142, imgW 382 and mascaraX 381, this gives 141.5.
     */
    public void setImage(BufferedImage buff) {

        Icon icon = new ImageIcon(buff);           
        labelImage.setIcon(icon);

        if(imgW > imgH) {
            deslocax = desx-(imgW - mascaraX) / 2;
            deslocay = desy-(imgH - mascaraY) / 2;
        } else if(imgW < imgH) {
            deslocax = desx-(imgW - mascaraX) / 2;
            deslocay = desy-(imgH - mascaraY) / 2;
        } else {
            deslocax = desx-(imgW - mascaraX) / 2;
            deslocay = desy-(imgH - mascaraY) / 2;
        }

        // The icon is centred in the 1024-wide label, so the label goes to (imgW - 1024)/2 +
        // deslocax: (382 - 1024)/2 + 141.5 = -179.5, stored as -179.
        labelImage.setLocation((int)((imgW-lbimage)/2+deslocax),(int)((imgH-lbimage)/2+deslocay)); 

        // The label may move half the image's excess over the mask to either side before an edge
        // of the mask becomes uncovered.
        locxmax = labelImage.getLocation().getX()+(( (imgW - mascaraX) / 2))*-1;
        locxmin = labelImage.getLocation().getX()+( (imgW - mascaraX) / 2);

        locymax = labelImage.getLocation().getY()+(( (imgH - mascaraY) / 2))*-1;
        locymin = labelImage.getLocation().getY()+( (imgH - mascaraY) / 2);

        // btCortarActionPerformed measures the drag from this placement.
        glxi =  labelImage.getLocation().getX();
        glyi =  labelImage.getLocation().getY();
    }
    
    /**
     * Integer.parseInt throws NumberFormatException when largura or altura is not a whole number.
     */
    public void setTexto(String legenda, String largura, String altura) {
        jLabel2.setText(legenda);
        jLabel4.setText(largura + " x " + altura);
        
        imgoriginalW = Integer.parseInt(largura);
        imgoriginalH = Integer.parseInt(altura);
        
        // A 4000x3000 original gives 12000 thousand pixels; against about 8297 thousand needed,
        // the slider maximum becomes 144.
        resreal = (imgoriginalW*imgoriginalH)/1000;
        double max = ((resreal/(respedido/1000))*100);
        
        // Caps the slider at 1000 extra pixels however large the original is.
        if(max > 1000) {
            max = 1000;
        }
        
        jSlider1.setMaximum((int)max);
    }
    
    public void setImageBuffer(BufferedImage bi) {
        bufferimage = bi;
    }
    
    public BufferedImage getImageBuffer() {
        return bufferimage;
    }
    
    public void setBuffInicial(BufferedImage bi) {
        bufferInicial = bi;
    }
    
    public BufferedImage getBuffInicial() {
        return bufferInicial;
    }
    
    CreateImageCache cic;
    private JButton btCortar;
    private JButton btRotate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JSlider jSlider1;
    private JLabel labelMascara;
    private JLabel labelImage;
    
    ThumbSelecao parent;
    
    BufferedImage bufferimage;
    BufferedImage bufferzoom;
    BufferedImage imgoriginal;
    BufferedImage bufferInicial;
    
    double fzoom;
    /**
     * Must equal labelImage's 1024-pixel size for the centring in setImage.
     */
    double lbimage;
    /**
     * Covering long-side length in preview pixels, shared by selectMascara and zoomImage.
     */
    double x = 0;

    String FQDNThumb, FQDNOriginal, FQDNPedido;
    String tamanhopedido;
    String rotate;
    String borda;
    
    double proporpedido;
    double respedido;
    double resreal;
    
    //Mouse press
    double mousepressX, mousepressY;
    
    //Limites
    double locxmax, locxmin;
    /**
     * Label position bounds, set by setImage and applied on mouse release.
     */
    double locymax, locymin;
    
    //Posicionamento do label (labelimage)
    double locx,locy;
    
    //Largura e Altura da Imagem no label (na interface)
    double imgW, imgH;
    
    //Largura e Altura da Imagem original
    double imgoriginalW, imgoriginalH;
    
    //Deslocamento inicial da imagem no label, relativo a mascara
    double deslocax, deslocay;
    
    //Posição Iniciail da imagem no label
    double glxi, glyi; 
    
    //Deslocamento relativo
    double desx = 0;
    /**
     * Mask window position for the chosen size, in content-pane coordinates.
     */
    double desy = 0;
    
    //Mascara específica
    double mascaraX,mascaraY;
    
    //Rotação em quartos de volta
    int rot = 0;
    
    int wfinal;
    int hfinal;
    
    /**
     * Used to build the mask image paths.
     */
    String filesep = System.getProperty("file.separator");
}
