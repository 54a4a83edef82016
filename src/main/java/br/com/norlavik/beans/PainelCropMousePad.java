/*
 * Lets the user frame a thumbnail behind a fixed mousepad-shaped mask, then cuts the matching
 * region out of the full-size original for printing. selectMascara must run first with a non-empty
 * texto1: it stores the paths and size, picks the mask, loads the thumbnail and scales it so it
 * just covers the mask. The zoom slider rescales that image, dragging moves the oversized label
 * that holds it, and setImage recentres it and records the drag limits and the start position that
 * the crop later subtracts. The crop button turns the label's displacement into mask coordinates
 * and scales them to the original, which is rotated by the same quarter-turns as the preview. It
 * then resizes the cut to 300 dpi for the requested centimetres, writes a JPEG and hands the
 * resolution and path to the parent ThumbSelecao before closing.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Utils;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import org.imgscalr.Scalr;

/**
 * MousePad editor
 *
 */
public class PainelCropMousePad extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Source of the full-resolution original read in btCortarActionPerformed.
     */
    CreateImageCache cic = new CreateImageCache();
    private javax.swing.JButton btCortar;
    private javax.swing.JButton btRotate;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSlider jSlider1;
    private javax.swing.JLabel labelImage;
    private javax.swing.JLabel labelMascara;
    /**
     * Receives the final resolution and output path once a crop is saved.
     */
    ThumbSelecao parent;
    /**
     * Thumbnail exactly as read from disk, never rotated; each rotation starts again from this
     * image.
     */
    BufferedImage bufferimage;
    /**
     * Image currently shown in labelImage; its size is kept in imgW/imgH.
     */
    BufferedImage bufferzoom;
    BufferedImage imgoriginal;
    /**
     * After selectMascara this holds the thumbnail scaled to just cover the mask, and every zoom
     * step is resized from it.
     */
    BufferedImage bufferInicial;
    String FQDNThumb;
    String FQDNOriginal;
    String FQDNPedido;
    /**
     * Requested size in centimetres, rewritten by selectMascara as "larger x smaller", so the
     * first number is always the longer side.
     */
    String tamanhopedido;
    String rotate;
    String borda;
    double proporpedido;
    /**
     * Pixel count the print needs at 300 dpi, used by setTexto to size the slider.
     */
    double respedido;
    double resreal;
    /**
     * Side of the square labelImage, used to centre its icon over the mask.
     */
    double lbimage;
    double fzoom;

    /**
     * Creates new form PainelCropMousePad
     */
    public PainelCropMousePad() {
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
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
        // Absolute layout: every component is placed by setBounds, so the mask offsets desx/desy
        // are frame coordinates.
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        // The maximum of 100 is only initial; setTexto replaces it with a limit derived from the
        // original's resolution.
        jSlider1.setMaximum(100);
        jSlider1.setOrientation(javax.swing.JSlider.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Roboto", 0, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("ZOOM");

        btRotate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/gira-48.png"))); // NOI18N
        btRotate.setBorder(null);
        btRotate.setBorderPainted(false);
        btRotate.setContentAreaFilled(false);
        btRotate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btRotateActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        getContentPane().add(jPanel1);
        jPanel1.setBounds(720, 80, 50, 430);

        btCortar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        btCortar.setBorder(null);
        btCortar.setBorderPainted(false);
        btCortar.setContentAreaFilled(false);
        btCortar.setPreferredSize(new java.awt.Dimension(85, 30));
        btCortar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCortarActionPerformed(evt);
            }
        });
        getContentPane().add(btCortar);
        btCortar.setBounds(725, 555, 50, 40);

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
        // Added before labelImage, so it sits earlier in the container's z-order and Swing paints
        // it on top of the picture; the transparent window of the mask PNG shows the image behind
        // it.
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setBorder(null);
        labelImage.setInheritsPopupMenu(false);
        // The label is larger than the frame so the centred icon can be shifted in every direction
        // while the label itself is dragged.
        labelImage.setPreferredSize(new java.awt.Dimension(1024, 1024));
        labelImage.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                labelImageMouseDragged(evt);
            }
        });
        labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                labelImageMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                labelImageMouseReleased(evt);
            }
        });
        getContentPane().add(labelImage);
        labelImage.setBounds(0, 0, 1024, 1024);

        // This final size overrides the earlier setSize, leaving room for the crop button at y
        // 555.
        setSize(new java.awt.Dimension(800, 649));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Loads and prepares an image for framing. When texto1 is non-empty it stores the paths,
     * reorders the size so the longer side comes first, computes the required pixel count, updates
     * the slider limit, chooses the mask and loads the thumbnail into both bufferimage and
     * bufferInicial. With an empty texto1, as the rotate button passes, that block is skipped and
     * the method reuses bufferInicial and the mask fields from an earlier call. In both cases it
     * ends by scaling bufferInicial so it covers the mask and displaying it.
     */
    public void selectMascara(
            String fqdnThumb, String fqdnOriginal, String fqdnPedido,
            ThumbSelecao parentSelecao, String tamanho, int rotation,
            String texto1, String texto2, String texto3) {

        if (!texto1.equals("")) {
            FQDNThumb = fqdnThumb;  // Nome da thumb
            FQDNOriginal = fqdnOriginal; // Nome da imagem original
            FQDNPedido = fqdnPedido;    // Nome de saida
            parent = parentSelecao; // Parent
            lbimage = 1024;
            // tamanho
            tamanhopedido = tamanho;
            // Example: "14.5x19.8" gives t1 14.5 and t2 19.8; after the swap tamanhopedido becomes
            // "19.8x14.5", built from the doubles' string form.
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);
            double t2 = Double.parseDouble(tt[1]);
            double a1, a2;
            if (t1 > t2) {
                a1 = t1;
                a2 = t2;
            } else {
                a1 = t2;
                a2 = t1;
            }
            tamanhopedido = a1 + "x" + a2;
            proporpedido = a1 / a2;
            // Centimetres to inches to pixels at 300 dpi: 19.8 cm ≈ 2338.6 px and 14.5 cm ≈ 1712.6
            // px, about 4.0 million pixels.
            respedido = (((t1 / 2.54) * 300) * ((t2 / 2.54) * 300));
            // Must follow the respedido assignment, because setTexto divides by it.
            setTexto(texto1, texto2, texto3);
            // The comparison only matches the reordered string, so a size such as "20x15", which
            // becomes "20.0x15.0", takes the other mask.
            if (tamanhopedido.equals("19.8x14.5")) {
                this.labelMascara.setIcon(new javax.swing.ImageIcon(
                        System.getProperty("pv.user.home") + "FotoProduto" + filesep + "mousepad-550x402.png"));
                // desx/desy are the frame coordinates of the mask's top-left corner: the 550-wide
                // mask starts at the label's x of 50, and the 402-high image centred in a 550-high
                // label starts (550-402)/2 = 74 below y 50, at 124.
                desx = 50.0d;
                desy = 124.0d;
                mascaraX = 550d;
                mascaraY = 402d;
                labelMascara.setBounds(50, 50, 550, 550);
            } else {
                this.labelMascara.setIcon(new javax.swing.ImageIcon(
                        System.getProperty("pv.user.home") + "FotoProduto" + filesep + "mousepad-550x451.png"));
                desx = 50.0d;
                // (550-451)/2 = 49.5 truncated to 49, plus the label's y of 50.
                desy = 99.0d;
                mascaraX = 550d;
                mascaraY = 451d;
                labelMascara.setBounds(50, 50, 550, 550);
            }
            try {
                BufferedImage _imagem = ImageIO.read(new File(FQDNThumb));
                setImageBuffer(_imagem);
                setBuffInicial(_imagem);
                _imagem.flush();
            } catch (IOException ex) {
                System.err.println("221  " + ex);
            }
        }
        // Mínimo para executar corte retangular
        imgW = bufferInicial.getWidth();
        imgH = bufferInicial.getHeight();
        x = 0;
        if (imgW >= imgH) {
            x = (int) ((imgW / imgH) * mascaraY);
            if (x < mascaraX) {
                x = mascaraX;
            }
        } else {
            x = (int) ((imgH / imgW) * mascaraX);
            if (x < mascaraY) {
                x = mascaraY;
            }
        }
        // redimensiona para cobrir a máscara
        x = x + 1;
        bufferzoom = Scalr.resize(bufferInicial,
                Scalr.Method.ULTRA_QUALITY, (int) x, (BufferedImageOp) null);
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        // From here on, zooming scales this cover-sized image, not the loaded thumbnail.
        setBuffInicial(bufferzoom);
        setImage(bufferzoom);
        // If the slider value actually changes, this fires jSlider1StateChanged and applies a
        // one-pixel zoom.
        jSlider1.setValue(1);
    }

    /**
     * Adds z pixels to the cover size's longest side and rescales bufferInicial to that size.
     * Example: with a 550x412 image and the 402-high mask, x becomes 550, so slider value 100
     * gives a longest side of 650. setImage then recentres the image, which discards any drag.
     */
    public void zoomImage(double z) {
        x = 0;
        if (imgW >= imgH) {
            x = (int) ((imgW / imgH) * mascaraY);
            if (x < mascaraX) {
                x = mascaraX;
            }
        } else {
            x = (int) ((imgH / imgW) * mascaraX);
            if (x < mascaraY) {
                x = mascaraY;
            }
        }
        z = x + z;
        bufferzoom = Scalr.resize(bufferInicial,
                Scalr.Method.ULTRA_QUALITY, (int) z, (BufferedImageOp) null);
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        setImage(bufferzoom);
        fzoom = imgW / mascaraX;
    }

    /**
     * Value 0 is ignored, so the image keeps its cover size until the slider moves; the maximum
     * comes from setTexto.
     */
    private void jSlider1StateChanged(ChangeEvent evt) {
        int valor = jSlider1.getValue();
        jSlider1.setToolTipText("" + valor);
        if (valor > 0) {
            zoomImage(valor);
        }
    }

    private void btCortarActionPerformed(ActionEvent evt) {
        double glx = labelImage.getLocation().getX();
        double gly = labelImage.getLocation().getY();
        // determina as posições x,y de corte
        double cropx = (desx - deslocax) - (glx - glxi);
        double cropy = (desy - deslocay) - (gly - glyi);
        if (cropx < 0) {
            cropx = 0d;
        }
        if (cropy < 0) {
            cropy = 0d;
        }
        String ext = Utils.getExtensionString(FQDNPedido);
        File file;
        // A path whose extension contains "jp" is kept; any other extension is replaced by the
        // path from Utils.renomeiaParaJPG, since the output is always written as JPEG.
        if (ext.contains("jp")) {
            file = new File(FQDNPedido);
        } else {
            file = new File(Utils.renomeiaParaJPG(FQDNPedido));
        }
        // faz leitura da imagem original
        imgoriginal = cic.ImageRead(FQDNOriginal);
       
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        /*
        Rotate imagem graus
        */
        // Propaga rotação
        switch (rot) {
            case 0:
                // Não rotaciona a imagem
                break;
            case 1:
                // 90º
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_90);
                break;
            case 2:
                // 180º
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_180);
                break;
            case 3:
                // 270º
                imgoriginal = Scalr.rotate(imgoriginal, Scalr.Rotation.CW_270);
                break;
            default:
                break;
        }
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        // cálculo da % de redução da imagem , para recortar na imagem original
        double zz = imgoriginalW / imgW;
        // Faz o corte
        BufferedImage croppedImage;
        try {
            // Scalr.crop throws IllegalArgumentException when the scaled region runs past the
            // original's edges, which the catch below handles.
            croppedImage = Scalr.crop(imgoriginal,
                    (int) (cropx * zz),
                    (int) (cropy * zz),
                    (int) (mascaraX * zz),
                    (int) (mascaraY * zz));
            // Corte concluido, redimensiona a imagem para preservar pixels
            int croppedImageW = croppedImage.getWidth();
            int croppedImageH = croppedImage.getHeight();
            // calcula a dimensão em pixel a partir do tamanho em cm
            String[] tt = tamanhopedido.split("x");
            double t1 = Double.parseDouble(tt[0]);
            double t2 = Double.parseDouble(tt[1]);
            // Because tamanhopedido lists the longer side first, pixelWidth is the long-side
            // target: 19.8 cm gives 2338 pixels.
            int pixelWidth = (int) ((t1 / 2.54) * 300);
            int pixelHeight = (int) ((t2 / 2.54) * 300);
            // Redimensiona até obter a resolução desejada para impressão
            if (croppedImageW > croppedImageH) {
                // redimensiona pela maior
                croppedImage = Scalr.resize(croppedImage,
                        Scalr.Method.ULTRA_QUALITY,
                        (int) pixelWidth);
            } else {
                // redimensiona pela maior
                croppedImage = Scalr.resize(croppedImage,
                        Scalr.Method.ULTRA_QUALITY,
                        (int) pixelHeight);
            }
        } catch (IllegalArgumentException ex) {
            System.out.println("339  " + ex);
            JOptionPane.showMessageDialog(null,"Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            // Setting the slider to 2 triggers a small zoom, which also recentres the image before
            // the user retries.
            jSlider1.setValue(2);
            return;
        }

        try {
            // Salva a imagem recortada
            if (!ImageIO.write(croppedImage, "jpg", file)) {
                throw new IOException("Nenhum gravador JPEG para esta imagem");
            }
        } catch (IOException | IllegalArgumentException ex) {
            System.err.println("347  " + ex);
            JOptionPane.showMessageDialog(null, "Não foi possível salvar a imagem recortada.");
            return;
        }
        // Devolve a resolução da imagem ao parent
        parent.setImageResolucao(String.valueOf(croppedImage.getWidth()),
                String.valueOf(croppedImage.getHeight()));
        croppedImage.flush();
        parent.criaThumbMousePad( file.toString());

        dispose();
        
    }

    private void btRotateActionPerformed(ActionEvent evt) {
        // rot cycles 0, 1, 2, 3 quarter-turns clockwise; btCortarActionPerformed later applies it
        // to the original.
        rot = (rot + 1) % 4;
        // Rotating the stored unrotated thumbnail by the total turns, instead of turning the
        // current image again, avoids compounding resize losses.
        bufferInicial = this.rotateImage(bufferimage, rot);
        // Empty texts skip the reload block in selectMascara, so only the cover sizing and display
        // run again on the rotated image.
        this.selectMascara(FQDNThumb, FQDNOriginal, FQDNPedido, parent, tamanhopedido, rot, "", "", "");
    }

    /**
     * Maps 0 to 3 onto Scalr's clockwise rotations; any other value returns the image unchanged.
     */
    private BufferedImage rotateImage(BufferedImage image, int rotation) {
        switch (rotation) {
            case 0:
                // Não rotaciona a imagem
                return image;
            case 1:
                // 90º
                return Scalr.rotate(image, Scalr.Rotation.CW_90);
            case 2:
                // 180º
                return Scalr.rotate(image, Scalr.Rotation.CW_180);
            case 3:
                // 270º
                return Scalr.rotate(image, Scalr.Rotation.CW_270);
            default:
                return image;
        }
    }
    
    /**
     * Records where inside the label the press happened, so dragging moves the label by the
     * pointer's offset from that point.
     */
    private void labelImageMousePressed(java.awt.event.MouseEvent evt) {
        mousepressX = evt.getX();
        mousepressY = evt.getY();
        locx = labelImage.getLocation().x;
        locy = labelImage.getLocation().y;
    }

    private void labelImageMouseDragged(java.awt.event.MouseEvent evt) {
        // evt.getX is relative to the label, which moves with each event, so adding it to the
        // label's current location keeps the grabbed point under the pointer.
        locx = labelImage.getLocation().x + evt.getX() - mousepressX;
        locy = labelImage.getLocation().y + evt.getY() - mousepressY;
        // Each branch leaves locx unchanged, so the image follows the pointer freely while
        // dragging; the limits are enforced on release.
        if (locx > locxmax) {
            locx = locxmax + (locx - locxmax);
        } else if (locx < locxmin) {
            locx = locxmin + (locx - locxmin);
        }

        if (locy > locymax) {
            locy = locymax + (locy - locymax);
        } else if (locy < locymin) {
            locy = locymin + (locy - locymin);
        }
        labelImage.setLocation((int) locx, (int) locy);
    }

    /**
     * Snaps the label back into the range set by setImage so the image still covers the whole
     * mask. locxmax is the smaller bound and locxmin the larger, so the comparisons run opposite
     * to the names; the same applies to the y bounds.
     */
    private void labelImageMouseReleased(java.awt.event.MouseEvent evt) {
        if (locx < locxmax) {
            locx = locxmax;
        } else if (locx > locxmin) {
            locx = locxmin;
        }
        if (locy < locymax) {
            locy = locymax;
        } else if (locy > locymin) {
            locy = locymin;
        }
        labelImage.setLocation((int) locx, (int) locy);
    }

    /**
     * Shows buff and positions the label so the icon is centred on the mask. It then stores the
     * drag limits and the start location that btCortarActionPerformed measures displacement from.
     * imgW and imgH must already hold buff's size.
     */
    public void setImage(BufferedImage buff) {
        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);

        if (imgW > imgH) {
            // deslocax/deslocay are the frame coordinates where the icon's top-left must sit for
            // the image to be centred on the mask.
            deslocax = (desx - (((imgW - mascaraX) / 2)));
            deslocay = (desy - (((imgH - mascaraY) / 2)));
        } else if (imgW < imgH) {
            deslocax = (desx - (((imgW - mascaraX) / 2)));
            deslocay = (desy - (((imgH - mascaraY) / 2)));
        } else {
            deslocax = (desx - (((imgW - mascaraX) / 2)));
            deslocay = (desy - (((imgH - mascaraY) / 2)));
        }
        // The icon is centred in the 1024-wide label, so its left edge lies (1024 - imgW)/2 inside
        // it; this location puts that edge at deslocax. Example: imgW 551 and desx 50 give
        // deslocax 49.5 and a label x of -187.
        labelImage.setLocation((int) (((imgW - lbimage) / 2) + deslocax),
                (int) (((imgH - lbimage) / 2) + deslocay));

        // máximo e mínimo deslocamento para X e Y
        locxmax = labelImage.getLocation().getX() + (((imgW - mascaraX) / 2)) * -1;
        locxmin = labelImage.getLocation().getX() + (((imgW - mascaraX) / 2));
        locymax = labelImage.getLocation().getY() + (((imgH - mascaraY) / 2) * -1);
        locymin = labelImage.getLocation().getY() + (((imgH - mascaraY) / 2));

        // registra a posição inicial do label
        glxi = labelImage.getLocation().getX();
        glyi = labelImage.getLocation().getY();
    }

    /**
     * texto2 and texto3 must be integer strings, since they are parsed as the original's width and
     * height.
     */
    public void setTexto(String texto1, String texto2, String texto3) {
        jLabel2.setText(texto1);
        jLabel4.setText(texto2 + " x " + texto3);
        imgoriginalW = Integer.parseInt(texto2);
        imgoriginalH = Integer.parseInt(texto3);
        resreal = (imgoriginalW * imgoriginalH) / 1000;
        // Percentage of the original's pixel count over the pixel count the print needs, capped at
        // 1000. Example: 4000x3000 against about 4.0 million pixels gives 300.
        double max = (resreal / (respedido / 1000)) * 100;
        if (max > 1000) {
            max = 1000;
        }
        jSlider1.setMaximum((int) max);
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

    /*
     * VARIÁVEIS 
     */
    double x = 0d;
    double mousepressX;
    double mousepressY;
    /**
     * Range of label locations allowed on release, filled by setImage.
     */
    double locxmax;
    double locxmin;
    double locymax;
    double locymin;
    double locx;
    double locy;
    /**
     * Size of the displayed image; btCortarActionPerformed also divides by imgW to map the crop
     * onto the original.
     */
    double imgW;
    double imgH;
    double imgoriginalW;
    double imgoriginalH;
    double deslocax;
    double deslocay;
    /**
     * Label location right after setImage, the reference for measuring how far the user dragged.
     */
    double glxi;
    double glyi;
    /**
     * Mask top-left in frame coordinates, set by selectMascara.
     */
    double desx = 0;
    double desy = 0;
    double mascaraX;
    double mascaraY;
    /**
     * Quarter-turns applied to both the preview and the original.
     */
    int rot = 0;
    String filesep = System.getProperty("file.separator");
}
