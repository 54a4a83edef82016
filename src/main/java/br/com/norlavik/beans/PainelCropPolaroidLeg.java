/*
 * Lets the user frame a photo inside a landscape or portrait polaroid mask, add a caption and an
 * optional icon, and save the finished card as a JPEG. selectMascara is the entry point. It asks
 * for the orientation, attaches the mouse listeners and calls setHorizontal or setVertical, which
 * set the mask window and call criaImage. criaImage loads and rotates the thumbnail and the
 * full-size original, then moves the slider so that zoomImage rescales the thumbnail and
 * setImageInicio or setImage places it behind the mask. Dragging moves the photo within limits
 * that zoomImage computes. btCortarActionPerformed maps the visible window back onto the original,
 * crops it and hands it to polaroid, which draws the 1800x1066 or 1066x1800 card and writes it.
 * The shared double fields carry sizes, offsets and drag positions from one step to the next, so
 * the steps depend on running in this order.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ImagePreview;
import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.Propertie;
import br.com.norlavik.mainApps.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImagingOpException;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

import org.imgscalr.Scalr;

public class PainelCropPolaroidLeg extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Reads the full-size original for criaImage and btCortarActionPerformed; the constructor
     * creates it before initComponents builds the form.
     */
    CreateImageCache cic;

    /**
     * Creates new form PainelCropPolaroidLeg
     */
    public PainelCropPolaroidLeg() {
        cic = new CreateImageCache();
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jSlider1 = new JSlider();
        jLabel3 = new JLabel();
        btRotate = new JButton();
        btCortar = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel5 = new JLabel();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jLabel4 = new JLabel();
        icoV = new JLabel();
        jButton2 = new JButton();
        jButton3 = new JButton();
        textPane = new JTextArea();
        labelMascara = new JLabel();
        labelImage = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new Color(153, 153, 153));
        setMinimumSize(new Dimension(800, 600));
        setResizable(false);
        setSize(new Dimension(800, 600));
        // With a null layout, every component below is placed by setBounds in content-pane pixels;
        // the drag limits, crop offsets and caption ranges elsewhere all use these pixels.
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        // max is still 0 during construction, and the cast binds to max before the multiply, so
        // the maximum becomes 0 and the slider model clamps any value to 0; setTexto must raise it
        // before criaImage's setValue(1) can fire a zoom.
        jSlider1.setMaximum((int) max * 550);
        jSlider1.setOrientation(SwingConstants.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        // Every value change, including the ones set in code by criaImage and rotate, calls
        // zoomImage with the new value as extra pixels on the image's longer side.
        jSlider1.addChangeListener(evt -> jSlider1StateChanged(evt));

        jLabel3.setFont(new Font("Roboto", 0, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("ZOOM");

        btRotate.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/gira-48.png"))); // NOI18N
        btRotate.setBorderPainted(false);
        btRotate.setContentAreaFilled(false);
        btRotate.addActionListener(evt -> btRotateActionPerformed(evt));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel3)))
                                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                        .addGap(12, 12, 12))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel3)
                        .addGap(6, 6, 6)
                        .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        getContentPane().add(jPanel1);
        jPanel1.setBounds(720, 70, 50, 350);

        btCortar.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        btCortar.setPreferredSize(new Dimension(85, 30));
        btCortar.addActionListener(evt -> btCortarActionPerformed(evt));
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

        jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel5.setHorizontalTextPosition(SwingConstants.RIGHT);
        getContentPane().add(jLabel5);
        jLabel5.setBounds(570, 25, 220, 20);

        jButton4.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/print-polV-50.png"))); // NOI18N
        jButton4.setBorderPainted(false);
        jButton4.setContentAreaFilled(false);
        jButton4.addActionListener(evt -> jButton4ActionPerformed(evt));
        getContentPane().add(jButton4);
        jButton4.setBounds(720, 440, 50, 50);

        jButton5.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/print-polH-50.png"))); // NOI18N
        jButton5.setBorderPainted(false);
        jButton5.setContentAreaFilled(false);
        jButton5.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton5.addActionListener(evt -> jButton5ActionPerformed(evt));
        getContentPane().add(jButton5);
        jButton5.setBounds(720, 500, 50, 50);

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setBorder(null);
        jLabel4.setHorizontalTextPosition(SwingConstants.CENTER);
        getContentPane().add(jLabel4);
        jLabel4.setBounds(603, 445, 118, 20);

        icoV.setHorizontalAlignment(SwingConstants.CENTER);
        icoV.setAlignmentY(0.0F);
        icoV.setBorder(null);
        icoV.setHorizontalTextPosition(SwingConstants.CENTER);
        icoV.setMaximumSize(new Dimension(200, 40));
        icoV.setMinimumSize(new Dimension(28, 28));
        getContentPane().add(icoV);
        // Stays zero-sized until selectMascara or the icon chooser gives it real bounds.
        icoV.setBounds(603, 470, 0, 0);

        jButton2.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/fonte.png"))); // NOI18N
        jButton2.addActionListener(evt -> jButton2ActionPerformed(evt));
        getContentPane().add(jButton2);
        jButton2.setBounds(600, 560, 50, 40);

        jButton3.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/icone.png"))); // NOI18N
        jButton3.addActionListener(evt -> jButton3ActionPerformed(evt));
        getContentPane().add(jButton3);
        jButton3.setBounds(660, 560, 50, 40);

        textPane.setColumns(20);
        textPane.setFont(new Font("Utopia", 0, 28)); // NOI18N
        textPane.setLineWrap(true);
        textPane.setRows(5);
        textPane.setTabSize(0);
        textPane.setWrapStyleWord(true);
        textPane.setBorder(BorderFactory.createLineBorder(new Color(235, 235, 235)));
        getContentPane().add(textPane);
        // These bounds are also the area the icon may be dragged in for landscape cards (x 75 to
        // 575, y 460 to 540), and the box that polaroid prints onto the card.
        textPane.setBounds(75, 460, 500, 80);

        labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
        getContentPane().add(labelMascara);
        // In a null layout the component added earlier is painted on top, so the caption and icon
        // sit over the mask, and the mask sits over the photo label added after it.
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setPreferredSize(new Dimension(1024, 1024));
        getContentPane().add(labelImage);
        // The 1024-square label centers its icon, so the photo's on-screen left edge is the
        // label's x plus (1024 - image width) / 2; lbimage holds this 1024 for those sums.
        labelImage.setBounds(0, 0, 1024, 1024);

        setSize(new Dimension(800, 649));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void labelImageMouseDragged(MouseEvent evt) {                                        
        
        // Event coordinates are relative to the label, so adding the pointer's movement since the
        // press to the label's location makes the photo follow the pointer.
        locx = labelImage.getLocation().x + evt.getX() - mousepressX;
        locy = labelImage.getLocation().y + evt.getY() - mousepressY;

        // The label moves only when both axes stay inside the ranges zoomImage set; locxmax and
        // locymax hold the lower bounds and locxmin and locymin the upper ones.
        if (locx >= locxmax && locx <= locxmin && locy >= locymax && locy <= locymin)
        {
            labelImage.setLocation((int)locx, (int)locy);
        }
        
        // When the zoomed width equals the window width, the x range shrinks to one value and the
        // test above almost never passes; this case pins x and lets y follow.
        if( locxmax == locxmin && (locy >= locymax && locy <= locymin)){
            labelImage.setLocation((int)locxmin, (int)locy);
        }

        // Same case for the height: y stays at its single allowed value while x follows within its
        // range.
        if( locx >= locxmax && locx <= locxmin && locymax == locymin){
            labelImage.setLocation((int)locx, (int)locymax);
        }                              
    } 
    
    private void labelImageMousePressed(MouseEvent evt) {                                                                
        // Press position inside the label, used as the anchor by labelImageMouseDragged; the icon
        // drag uses the same two fields.
        mousepressX = evt.getX();
        mousepressY = evt.getY();
    }    
    
    private void icoVMouseDragged(MouseEvent evt) {
        
        locx = icoV.getLocation().x + evt.getX() - mousepressX;
        locy = icoV.getLocation().y + evt.getY() - mousepressY;

        // Clamps the icon's top-left so the whole icon stays inside the caption box for the
        // current orientation; locix and lociy keep the last position, which polaroid maps onto
        // the card.
        if (ismascarahorizontal == true) { //HORIZONTAL
            if (locx < 75) {
                locx = 75;
            }
            if (locx > 575 - icoV.getWidth()) {
                locx = 575 - icoV.getWidth();
            }

            if (locy < 460) {
                locy = 460;
            }
            if (locy > 540 - icoV.getHeight()) {
                locy = 540 - icoV.getHeight();
            }

            locix = locx;
            lociy = locy;
            icoV.setLocation((int) locix, (int) lociy);
        } else { //VERTICAL
            // The portrait limits match the caption box at 125,490, which is 400x100.
            if (locx < 125) {
                locx = 125;
            }
            if (locx > 525 - icoV.getWidth()) {
                locx = 525 - icoV.getWidth();
            }

            if (locy < 490) {
                locy = 490;
            }
            if (locy > 590 - icoV.getHeight()) {
                locy = 590 - icoV.getHeight();
            }

            locix = locx;
            lociy = locy;
            icoV.setLocation((int) locix, (int) lociy);
        }
    }
    
    private void icoVMousePressed(MouseEvent evt) {                                                                
        mousepressX = evt.getX();
        mousepressY = evt.getY();
    }     
    
    /**
     * Stores the paths, size key and rotation, asks for the orientation, wires the drag listeners
     * and builds the first view. Any dialog result other than 0, including closing the dialog
     * (-1), takes the portrait branch.
     */
    public void selectMascara(String fqdnThumb, String fqdnOriginal, String fqdnPedido, ThumbSelecao ps, String tamanhoPedido, int rotation) {
        
        // Side of labelImage, used when centering the photo inside it.
        lbimage = 1024;
        
        FQDNThumb = fqdnThumb;
        FQDNOriginal = fqdnOriginal;
        FQDNPedido = fqdnPedido;
        tamanho = tamanhoPedido;
        parent = ps;
        // rot becomes the starting point that rotate() advances and that btCortarActionPerformed
        // applies to the original.
        rot = rotation;

        String mensagem = "<html> <br>Selecione estilo vertical ou horizontal<br></html>";

        Object[] opcoes2 = {"Horizontal", "Vertical"};
        int conf2 = JOptionPane.showOptionDialog(null, mensagem, "Atenção", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes2, null);

        if (conf2 == 0) { // bt Horizontal

            // Adding a component that is already present moves it to the end of the child list, so
            // re-adding them in this order keeps icon and caption above the mask and the mask
            // above the photo.
            getContentPane().add(icoV);
            icoV.setHorizontalAlignment(SwingConstants.CENTER);
            icoV.setToolTipText("");
            icoV.setBounds(603, 470, 118, 31);
            icoV.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                public void mouseDragged(java.awt.event.MouseEvent evt) {
                    icoVMouseDragged(evt);
                }
            });

            icoV.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    icoVMousePressed(evt);
                }
            });

            textPane.setColumns(20);
            textPane.setLineWrap(true);
            textPane.setRows(5);
            textPane.setTabSize(0);
            textPane.setWrapStyleWord(true);
            textPane.setBorder(BorderFactory.createLineBorder(new Color(235, 235, 235)));

            getContentPane().add(textPane);
            textPane.setBounds(75, 460, 500, 80);

            labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
            labelMascara.setMaximumSize(new Dimension(550, 550));
            labelMascara.setMinimumSize(new Dimension(550, 550));
            labelMascara.setPreferredSize(new Dimension(550, 550));
            getContentPane().add(labelMascara);
            labelMascara.setBounds(50, 50, 550, 550);

            labelImage.setHorizontalAlignment(SwingConstants.CENTER);
            labelImage.setToolTipText("");
            labelImage.setPreferredSize(new Dimension(1024, 1024));
            // The drag listeners are attached here rather than in initComponents, so the photo can
            // be moved only once an orientation has been chosen.
            labelImage.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                public void mouseDragged(java.awt.event.MouseEvent evt) {
                    labelImageMouseDragged(evt);
                }
            });
            
            labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    labelImageMousePressed(evt);
                }
            });            
            
            getContentPane().add(labelImage);
            
            setHorizontal(rotation);

        } else { // bt vertical
            
            getContentPane().add(icoV);
            icoV.setHorizontalAlignment(SwingConstants.CENTER);
            icoV.setToolTipText("");
            icoV.setBounds(603, 470, 118, 31);

            icoV.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                public void mouseDragged(java.awt.event.MouseEvent evt) {
                    icoVMouseDragged(evt);
                }
            });

            icoV.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    icoVMousePressed(evt);
                }
            });                                    

            textPane.setColumns(20);
            textPane.setLineWrap(true);
            textPane.setRows(5);
            textPane.setTabSize(0);
            textPane.setWrapStyleWord(true);
            textPane.setBorder(BorderFactory.createLineBorder(new Color(235, 235, 235)));

            getContentPane().add(textPane);
            textPane.setBounds(125, 490, 400, 100);

            labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
            labelMascara.setMaximumSize(new Dimension(550, 550));
            labelMascara.setMinimumSize(new Dimension(550, 550));
            labelMascara.setPreferredSize(new Dimension(550, 550));
            getContentPane().add(labelMascara);
            labelMascara.setBounds(50, 50, 550, 550);

            labelImage.setHorizontalAlignment(SwingConstants.CENTER);
            labelImage.setToolTipText("");
            labelImage.setPreferredSize(new Dimension(1024, 1024));
            
            labelImage.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
                public void mouseDragged(java.awt.event.MouseEvent evt) {
                    labelImageMouseDragged(evt);
                }
            });

            labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent evt) {
                    labelImageMousePressed(evt);
                }
            });            
            
            getContentPane().add(labelImage);
            
            setVertical(rotation);
        }
    }

    /**
     * Switches to the landscape card: caption box, mask image, a 501x322 window with its top-left
     * at 75,130 in content-pane pixels, then the price and the 11.1x9.0 size, then a rebuild of
     * the photo through criaImage.
     */
    public void setHorizontal(int rotation) {

        textPane.setBounds(75, 460, 500, 80);

        // The path is built by joining the pv.user.home property directly to FotoProduto, with no
        // separator added between them.
        mascara = new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "pol550h.png");
        labelMascara.setIcon(mascara);
        ismascarahorizontal = true;

        desx = 75;
        desy = 130;
        mascaraX = 501;
        mascaraY = 322;

        Propertie properties = new Propertie();
        properties.setFilename(System.getProperty("CONFIG"));

        String preco;
        
        // When the configured E-MAIL contains either listed domain, the list price is divided by
        // 0.90 (45.00 becomes 50.00); either way it is formatted with grouping and two decimals in
        // the default locale.
        if (properties.getVariavel("E-MAIL").contains("@filial-um.example") || properties.getVariavel("E-MAIL").contains("@filial-dois.example")){
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("11.1x9.0")) / 0.90);
        }else{    
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("11.1x9.0")));
        }
        
        // The price and size key go both to the properties object and to the parent selection.
        properties.setVariavel("PRECO", preco);
        properties.setVariavel("PADRAO_T", "11.1x9.0");
        properties.setVariavel("PRECO", preco);
        parent.setTamanho("11.1x9.0");

        criaImage(rotation);

    }

    /**
     * Portrait counterpart of setHorizontal: a 403x403 window at 123,75, the caption box at
     * 125,490 and the 9.0x11.1 size.
     */
    public void setVertical(int rotation) {

        textPane.setBounds(125, 490, 400, 100);
        mascara = new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "pol550v.png");

        ismascarahorizontal = false;
        labelMascara.setIcon(mascara);

        desx = 123; // desloca a mascara em relacao a imagem
        desy = 75;

        mascaraX = 403;
        mascaraY = 403;

        Propertie properties = new Propertie();
        properties.setFilename(System.getProperty("CONFIG"));

        String preco;
        
        if (properties.getVariavel("E-MAIL").contains("@filial-um.example") || properties.getVariavel("E-MAIL").contains("@filial-dois.example")){
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("9.0x11.1")) / 0.90);
        }else{    
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("9.0x11.1")));
        }        
        
        properties.setVariavel("PRECO", preco);
        properties.setVariavel("PADRAO_T", "9.0x11.1");
        properties.setVariavel("PRECO", preco);
        parent.setTamanho("9.0x11.1");

        criaImage(rotation);
    }

    /**
     * Rebuilds both images for 0 to 3 clockwise quarter turns; any other value leaves them
     * unrotated. The thumbnail becomes bufferimage, the base for every zoom, and imgW and imgH
     * start at its size.
     */
    public void criaImage(int rotation) {

        try {
            
            // A read failure is only logged, which leaves the previous bufferimage and sizes in
            // place.
            BufferedImage _imagem = ImageIO.read(new File(FQDNThumb));
            
            switch (rotation) {
                case 1:
                    _imagem = Scalr.rotate(_imagem, Scalr.Rotation.CW_90, new BufferedImageOp[]{});
                    break;
                case 2:
                    _imagem = Scalr.rotate(_imagem, Scalr.Rotation.CW_180, new BufferedImageOp[]{});
                    break;
                case 3:
                    _imagem = Scalr.rotate(_imagem, Scalr.Rotation.CW_270, new BufferedImageOp[]{});
                    break;
                default:
                    break;
            }
            
            imgW = _imagem.getWidth();
            imgH = _imagem.getHeight();
            
            setImageBuffer(_imagem);

        } catch (IOException ex) {
            System.err.println("486 " + ex);
        }

        // The original is read outside the try, so it must load for the rotation and size calls
        // below to work.
        imgoriginal = cic.ImageRead(FQDNOriginal);
        
        switch (rotation) {
            case 1:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_90, new BufferedImageOp[]{});
                break;
            case 2:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_180, new BufferedImageOp[]{});
                break;
            case 3:
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_270, new BufferedImageOp[]{});
                break;
            default:
                break;
        }

        // These sizes are taken again in btCortarActionPerformed after it re-reads the original.
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();

        // Setting 0 and then 1 makes the slider fire for the final value even if it already held
        // 1. The 0 runs zoomImage through setImageInicio, which centers the photo and records glxi
        // and glyi; the 1 then zooms through setImage. A setValue that leaves the value unchanged
        // fires nothing, so when the value is already 0 only the second step runs.
        jSlider1.setValue(0);
        jSlider1.setValue(1);
    }

    /**
     * Rescales the thumbnail so the mask window stays covered, plus z extra pixels. Scalr.resize
     * with one target size scales the longer side to that size. x is therefore the longer side at
     * which the shorter side equals the matching side of the window, never less than the other
     * window side. imgW and imgH may hold the previous zoom's size; only their ratio matters here.
     */
    public void zoomImage(double z) {

        if (ismascarahorizontal == true) {   //HORIZONTAL
            if (imgW > imgH) {
                // Example: a 501x322 window and a 1000x600 image give x = 1000/600*322 = 536 after
                // the cast; that is above 501, so it is kept, and at slider 1 the target is
                // 536+1+30 = 567, which gives about 567x340.
                x = (int) ((imgW / imgH * mascaraY));
                if (x < mascaraX) {
                    x = mascaraX;
                }
            } else {
                x = (int) ((imgH / imgW * mascaraX));
                if (x < mascaraY) {
                    x = mascaraY;
                }
            }

        } else { //VERTICAL
            if (imgW > imgH) {
                x = (int) ((imgW / imgH * mascaraY));
                if (x < mascaraX) {
                    x = mascaraX;
                }
            } else {
                x = (int) ((imgH / imgW * mascaraX));
                if (x < mascaraY) {
                    x = mascaraY;
                }
            }
        }

        // The 30 px are added on top of x, so even at slider 0 the longer side is 30 px more than
        // x.
        z = x + z;
        bufferzoom = Scalr.resize(bufferimage, Scalr.Method.ULTRA_QUALITY, (int) (z + 30), new BufferedImageOp[]{null});

        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();

        // Only slider 0, where z equals x, re-centers through setImageInicio; any positive value
        // keeps the label in place and updates the offsets through setImage.
        if (z > x) {
            setImage(bufferzoom);
        } else {
            setImageInicio(bufferzoom);
        }

        // The label may move by half the image's excess over the window in either direction from
        // its current location; a 567 px image over a 501 px window allows 33 px on each side.
        locxmax = labelImage.getLocation().getX() + (imgW - mascaraX) / 2 * -1;
        locxmin = labelImage.getLocation().getX() + (imgW - mascaraX) / 2;

        locymax = labelImage.getLocation().getY() + (imgH - mascaraY) / 2 * -1;
        locymin = labelImage.getLocation().getY() + (imgH - mascaraY) / 2;

        fzoom = imgoriginalW / bufferzoom.getWidth();
    }

    private void jSlider1StateChanged(ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
        int valor = jSlider1.getValue();
        jSlider1.setToolTipText("" + valor);
        zoomImage(valor);
    }//GEN-LAST:event_jSlider1StateChanged

    /**
     * Cuts the window's area out of the original and saves the card. cropx and cropy are the
     * window's position inside the displayed image: desx - deslocax is half the excess set when
     * the image was placed, minus how far the label has been dragged since glxi and glyi were
     * recorded.
     */
    private void btCortarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btCortarActionPerformed

        double cropx;
        double cropy;
        double zz;

        double glx = labelImage.getLocation().getX();
        double gly = labelImage.getLocation().getY();

        // Example: a 567 px image over a 501 px window gives desx - deslocax = 33, and after a 10
        // px drag to the right cropx = 23; dragging past the edge gives a negative value, which is
        // clamped to 0 below.
        cropx = desx - deslocax - (glx - glxi);
        cropy = desy - deslocay - (gly - glyi);
        
        if (cropx < 0) cropx = 0;
        if (cropy < 0) cropy = 0;
        
        File file;

        // Paths whose extension contains "jp" keep their name; any other path is renamed through
        // Utils so it matches the JPEG written below.
        String ext =  Utils.getExtensionString(FQDNPedido);

        if (ext.contains("jp")) {
            file = new File(FQDNPedido);
        } else {
            file = new File(Utils.renomeiaParaJPG(FQDNPedido));
        }
        
        // The original is read again instead of reusing the copy criaImage kept, then the current
        // rot is applied to it.
        imgoriginal = cic.ImageRead(FQDNOriginal);

        try {
            // The saved crop uses rot, which selectMascara sets from its rotation and rotate()
            // then changes.
            switch (rot) {
                case 1:
                    imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_90, new BufferedImageOp[]{});
                    break;
                case 2:
                    imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_180, new BufferedImageOp[]{});
                    break;
                case 3:
                    imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_270, new BufferedImageOp[]{});
                    break;
                default:
                    break;
            }
        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("479  " + ex);
        }

        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();

        // zz converts display pixels to original pixels: a 4000 px original shown 567 px wide
        // gives about 7.05, so a 501 px window becomes about 3534 px.
        zz = imgoriginalW / imgW;
        BufferedImage bi;

        try {

            // A window that reaches past the original makes the crop throw; the catch shows a hint
            // to zoom a little and returns with the frame still open.
            bi = Scalr.crop(imgoriginal, (int) (cropx * zz), (int) (cropy * zz), (int) (mascaraX * zz), (int) (mascaraY * zz), Scalr.OP_ANTIALIAS);

            if (ismascarahorizontal) {

                // the crop (of the horizontal window) decides, not the original: a portrait photo gave a
                // 760 px wide photo in the 1190 px frame
                if (bi.getWidth() > bi.getHeight()) {

                    bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, 1190, new BufferedImageOp[]{null});

                } else {
                    bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, 760, new BufferedImageOp[]{null});

                }
            } else {

                // Portrait crops are scaled so their longer side is 951 px.
                bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, 951, new BufferedImageOp[]{null});
            }

        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("503  " + ex);
            JOptionPane.showMessageDialog(null, "Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            return;
        }

        // The caption's border is removed before polaroid prints the text area, so the border does
        // not appear on the card; it is restored only if saving fails.
        textPane.setBorder(null);
        boolean gravada = polaroid(bi, "jpg", file);
        bi.flush();
        if (!gravada) {
            textPane.setBorder(BorderFactory.createLineBorder(new Color(235, 235, 235)));
            JOptionPane.showMessageDialog(null, "Não foi possível salvar a imagem.");
            return;
        }
        // On success the parent builds its thumbnail from the written file and the orientation,
        // and then this frame is closed.
        parent.criaThumbPol(file.toString(), ismascarahorizontal);

        this.dispose();

    }//GEN-LAST:event_btCortarActionPerformed

    private void btRotateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btRotateActionPerformed
        rotate();
    }//GEN-LAST:event_btRotateActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Opens the font chooser as a modal dialog owned by this frame, 1200 px left of the
        // screen's right edge and 50 px from the top; refreshFont is the method here that applies
        // a font and color to the caption.
        ChosserFont cf = new ChosserFont(this, true);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        double w = (double) d.getWidth();
        int l = (int) (w - 800 - 400);
        cf.setLocation(l, 50);
        cf.setVisible(true);

    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed

        // Picks an icon image from the Templates folder under pv.user.home, using IconFilter and a
        // preview. The chosen path goes to iconname for polaroid, and the icon is centered in the
        // 118 px slot at x 603: a 60 px icon lands at x 632.
        JFileChooser fC = new JFileChooser();
        fC.setCurrentDirectory(new File(System.getProperty("pv.user.home") + "Templates/"));
        fC.setFileFilter(new IconFilter());
        fC.setAcceptAllFileFilterUsed(false);
        fC.setAccessory(new ImagePreview(fC));
        fC.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int result = fC.showOpenDialog(this);
        if (result != JFileChooser.CANCEL_OPTION) {
            File file = fC.getSelectedFile();
            iconname = file.getPath();
            jLabel4.setText("Clique e arraste");
            jLabel4.setBounds(603, 445, 118, 20);

            ico = new ImageIcon(file.getPath());

            icoV.setBounds(603 + ((118 - ico.getIconWidth()) / 2), 470, ico.getIconWidth(), ico.getIconHeight());
            icoV.setIcon(ico);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed

        // The orientation buttons rebuild the view using the current rotation.
        setVertical(rot);
    }//GEN-LAST:event_jButton4ActionPerformed

    private void jButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        setHorizontal(rot);
    }//GEN-LAST:event_jButton5ActionPerformed


    /**
     * Clockwise quarter turns from 0 to 3, applied by criaImage in rotate and the orientation
     * buttons and by the cut to the original.
     */
    int rot = 0;

    /**
     * Draws the card: a white canvas, a black fold line, the caption text area printed and scaled
     * up, the optional icon mapped from its drag position, and the cropped photo. It then writes
     * the card as JPEG and reports its size to the parent. Returns false when drawing, reading the
     * icon or writing throws one of the caught exceptions.
     */
    public boolean polaroid(BufferedImage bi, String ext, File file) {

        if (ismascarahorizontal) {

            try {
                BufferedImage base = new BufferedImage(1800, 1066, BufferedImage.TYPE_INT_RGB);
                Graphics canvas = base.createGraphics();

                canvas.setColor(Color.WHITE);
                canvas.fillRect(0, 0, 1800, 1066);
                canvas.setColor(Color.BLACK);
                // A vertical line at x 1330 divides the 1800 px wide card.
                canvas.drawLine(1330, 0, 1330, 1066);

                BufferedImage texto = new BufferedImage(500, 80, BufferedImage.TYPE_INT_ARGB);
                Graphics gTexto = texto.getGraphics();

                // Prints the 500x80 caption box into an image of the same size, scales it to 1190
                // wide (a factor of 2.38) and draws it into a 1190x190 area at 70,837.
                textPane.printAll(gTexto);
                texto = Scalr.resize(texto, Scalr.Method.ULTRA_QUALITY, 1190, new BufferedImageOp[]{null});
                canvas.drawImage(texto, 70, 837, 1190, 190, null);
                
                gTexto.dispose();

                if (iconname != null) {
                    double tx = 75;
                    double ty = 460;

                    // Maps the icon from caption-box pixels to card pixels using a factor of 2.375
                    // and the caption's position on the card: locix 175 gives (175-75)*2.375+70 =
                    // 307.
                    int xxx = (int) ((locix - tx) * 2.375 + 70);
                    int yyy = (int) ((lociy - ty) * 2.375 + 837);

                    // The chosen file name's "31.png" is replaced by "74.png", and that file is
                    // drawn at its own size.
                    iconname = iconname.replace("31.png", "74.png");

                    BufferedImage icon = ImageIO.read(new File(iconname));

                    canvas.drawImage(icon, xxx, yyy, icon.getWidth(), icon.getHeight(), null);
                }
                
                // The photo's top-left sits at 69,57; its size comes from the resize in
                // btCortarActionPerformed.
                canvas.drawImage(bi, 69, 57, null);

                ImageIO.write(base, "jpg", file);

                canvas.dispose();
                
                parent.setImageResolucao(String.valueOf(base.getWidth()), String.valueOf(base.getHeight()));
                
                base.flush();

            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ImagingOpException | IOException ex) {
                System.err.println("671  " + ex);
                return false;
            }

        } else {
            try {
                BufferedImage base = new BufferedImage(1066, 1800, BufferedImage.TYPE_INT_RGB);
                Graphics canvas = base.createGraphics();

                canvas.setColor(Color.WHITE);
                canvas.fillRect(0, 0, 1066, 1800);
                canvas.setColor(Color.BLACK);
                // A horizontal line at y 1330 divides the 1800 px tall card.
                canvas.drawLine(0, 1330, 1066, 1330);

                BufferedImage texto = new BufferedImage(400, 100, BufferedImage.TYPE_INT_ARGB);
                Graphics gTexto = texto.getGraphics();

                // The 400x100 caption box scales by exactly 2.375 to 950 px wide and is drawn into
                // a 950x240 area at 59,1058.
                textPane.printAll(gTexto);
                texto = Scalr.resize(texto, Scalr.Method.ULTRA_QUALITY, 950, new BufferedImageOp[]{null});
                canvas.drawImage(texto, 59, 1058, 950, 240, null);

                if (iconname != null) {

                    double tx = 125;
                    double ty = 490;

                    // Example: locix 225 and lociy 500 give x = (225-125)*2.375+59 = 296 and y =
                    // (500-490)*2.375+1058 = 1081 after truncation.
                    int xxx = (int) ((locix - tx) * 2.375 + 59);
                    int yyy = (int) ((lociy - ty) * 2.375 + 1058);

                    iconname = iconname.replace("31.png", "74.png");

                    BufferedImage icon = ImageIO.read(new File(iconname));

                    canvas.drawImage(icon, xxx, yyy, icon.getWidth(), icon.getHeight(), null);
                    gTexto.dispose();
                    

                }

                // The portrait photo's top-left sits at 59,72.
                canvas.drawImage(bi, 59, 72, null);

                ImageIO.write(base, "jpg", file);

                canvas.dispose();

                parent.setImageResolucao(String.valueOf(base.getWidth()), String.valueOf(base.getHeight()));

                base.flush();

            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ImagingOpException | IOException ex) {
                System.err.println("703  " + ex);
                return false;
            }
        }
        return true;
    }

    /**
     * Advances the rotation by one quarter turn, wrapping from 3 to 0, and rebuilds the images. It
     * then picks a slider value large enough for the rotated image to cover the window, re-centers
     * the label and applies that value.
     */
    public void rotate() {
        rot = rot + 1;

        if (rot > 3) {
            rot = 0;
        }
        criaImage(rot);

        int zoom = 1;
        double dif;

        if (ismascarahorizontal) {
            
            // imgW and imgH here are the sizes left by the zoom that criaImage triggered. If the
            // height falls short, the zoom is how much the width must grow for the height to reach
            // mascaraY: 501x300 against 322 gives dif = 537.7 and zoom = round(36.7 + 1.5) = 38.
            if (imgH < mascaraY) {
                dif = (mascaraY / imgH) * imgW;
                zoom = (int) Math.round((dif - imgW) + 1.5);
            } else if (imgW < mascaraX) {
                dif = (mascaraX / imgW) * imgH;
                zoom = (int) Math.round((dif - imgH) + 1.5);
            } else {
                zoom = 1;
            }

            // A square image keeps a zoom of 1.
            if (imgW == imgH){ zoom = 1;};
            
            // deslocay adds half the difference between window width and height, (501-322)/2 =
            // 89.5 for the landscape window; the label's location is then derived from the window
            // size, the 1024 label side and these offsets.
            deslocax = desx;
            deslocay = desy + (int) (((mascaraX - mascaraY) / 2.0));
            
            labelImage.setLocation((int) ((mascaraX - lbimage) / 2.0 + deslocax), (int) ((mascaraY - lbimage) / 2.0 + deslocay));

        } else {

            if (imgW < mascaraX) {
                
                dif = (mascaraX / imgW) * imgH;
                zoom = (int) Math.round((dif - imgH) + 1.5);
                
            } else if (imgH < mascaraY) {
                
                dif = (mascaraY / imgH) * imgW;
                zoom = (int) Math.round((dif - imgW) + 1.5);
                
            } else {
                zoom = 1;
            }

            // For the portrait window the difference goes to deslocax instead; with a 403x403
            // window it adds 0.
            deslocax = desx + (int) (((mascaraY - mascaraX) / 2.0));
            deslocay = desy;

            labelImage.setLocation((int) ((mascaraX - lbimage) / 2.0 + deslocax), (int) ((mascaraY - lbimage) / 2.0 + deslocay));
        }

        // Setting 0 first makes the later value always fire, and the 0 re-centers through
        // setImageInicio on the way; a zoom above the slider maximum is clamped by the slider
        // model.
        jSlider1.setValue(0);
        jSlider1.setValue(zoom);
    }

    /**
     * Shows a newly zoomed image centered on the mask window and records that label location as
     * glxi and glyi, the drag origin used by the cut. Placing the label at (imgW - 1024)/2 +
     * deslocax puts the image's left edge at deslocax = desx - (imgW - mascaraX)/2. For example,
     * imgW 567 on the landscape card gives deslocax 42 and a label x of -186.
     */
    public void setImageInicio(BufferedImage buff) {

        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);

        if (ismascarahorizontal) {

            if (imgW > imgH) {

                deslocax = desx - (((imgW - mascaraX) / 2.0));
                deslocay = desy - (((imgH - mascaraY) / 2.0));
                labelImage.setLocation((int) ((imgW - lbimage) / 2.0 + deslocax), (int) ((imgH - lbimage) / 2.0 + deslocay));

            } else {

                deslocax = desx - (((imgW - mascaraX) / 2.0));
                deslocay = desy - (((imgH - mascaraY) / 2.0));
                labelImage.setLocation((int) ((imgW - lbimage) / 2.0 + deslocax), (int) ((imgH - lbimage) / 2.0 + deslocay));
            }

            glxi = labelImage.getLocation().getX();
            glyi = labelImage.getLocation().getY();

        } else {
            if (imgW > imgH) {

                deslocax = desx - (((imgW - mascaraX) / 2.0));
                deslocay = desy - (((imgH - mascaraY) / 2.0));
                labelImage.setLocation((int) ((imgW - lbimage) / 2.0 + deslocax), (int) ((imgH - lbimage) / 2.0 + deslocay));

            } else {

                deslocax = desx - (((imgW - mascaraX) / 2.0));
                deslocay = desy - (((imgH - mascaraY) / 2.0));

                labelImage.setLocation((int) ((imgW - lbimage) / 2.0 + deslocax), (int) ((imgH - lbimage) / 2.0 + deslocay));

            }

            glxi = labelImage.getLocation().getX();
            glyi = labelImage.getLocation().getY();

        }

    }

    /**
     * Swaps in the zoomed image without moving the label, so the image grows around the label's
     * center and any drag is kept. deslocax and deslocay are recomputed for the new size, so the
     * cut's desx - deslocax stays at half the current excess.
     */
    public void setImage(BufferedImage buff) {

        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);

        deslocax = desx - (((imgW - mascaraX) / 2.0));
        deslocay = desy - (((imgH - mascaraY) / 2.0));

    }

    /**
     * Sets the slider's range from the original's pixel size: the longer side divided by 960, at
     * least 1, truncated and multiplied by 100. For example, 3000 by 2000 gives 3.125 and a
     * maximum of 300, while any side up to 1919 px gives 100. Text that is not a number makes
     * parseInt throw NumberFormatException.
     */
    public void setTexto(String texto, String alturaStr, String larguraStr) {

        ho = Integer.parseInt(alturaStr);
        wo = Integer.parseInt(larguraStr);

        max = 0;
        if (ho > wo) {
            max = (ho / 960);
        } else {
            max = (wo / 960);
        }

        if (max < 1) {
            max = 1;
        }

        jSlider1.setMaximum((int) max * 100);
    }

    /**
     * bufferimage is the rotated, unzoomed thumbnail that every zoom starts from.
     */
    public void setImageBuffer(BufferedImage bi){
        bufferimage = bi;
    }
    
    public BufferedImage getImageBuffer(){
        return bufferimage;
    }
    
    /**
     * The caption text area keeps this font and color when polaroid prints it onto the card.
     */
    public void refreshFont(Font f, Color c) {
        textPane.setForeground(c);
        textPane.setFont(f);
    }

    /**
     * bufferimage is the rotated thumbnail, bufferzoom the last zoomed copy shown, and imgoriginal
     * the rotated full-size image, which is read again when cutting.
     */
    BufferedImage bufferimage;
    BufferedImage bufferzoom;
    BufferedImage imgoriginal;

    /**
     * Paths of the thumbnail, the full-size original and the output file, as given to
     * selectMascara.
     */
    String FQDNThumb;
    String FQDNOriginal;
    String FQDNPedido;

    /**
     * ismascarahorizontal picks the landscape or portrait branch at every step; iconname stays
     * null until an icon is chosen, and polaroid draws no icon while it is null.
     */
    boolean ismascarahorizontal;
    String tamanho;
    String iconname;

    ImageIcon mascara, ico;
    ThumbSelecao parent;

    /**
     * ho, wo and max come from setTexto; x is the base longer side computed in zoomImage; fzoom is
     * the original width over the zoomed width.
     */
    double ho, wo, max, fzoom, x = 0, z = 0;
    /**
     * The press anchor shared by the photo and icon drags, and the photo label's allowed location
     * range set by zoomImage.
     */
    double mousepressX, mousepressY, locxmax, locxmin, locymax, locymin;
    /**
     * imgW and imgH hold the displayed image's size (the thumbnail after criaImage, the zoomed
     * copy after zoomImage); locix and lociy hold the icon position; deslocax and deslocay hold
     * the image's top-left in content-pane pixels; glxi and glyi hold the label location at the
     * last centering.
     */
    double imgW, imgH, imgoriginalW, imgoriginalH, locx, locy, locix, lociy, deslocax, deslocay, glxi, glyi;

    /**
     * desx and desy are the mask window's top-left, mascaraX and mascaraY its size, and lbimage
     * the side of labelImage.
     */
    double desx = 0, desy = 0, mascaraX, mascaraY, lbimage; 

    String filesep = System.getProperty("file.separator");

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btCortar;
    private JButton btRotate;
    private JLabel icoV;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JSlider jSlider1;
    private JLabel labelMascara;
    private JLabel labelImage;
    private JTextArea textPane;
    // End of variables declaration//GEN-END:variables


}
