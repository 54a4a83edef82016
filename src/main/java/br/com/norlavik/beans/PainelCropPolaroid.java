/*
 * Lets the user frame a photo inside a polaroid window, then crops the full-size original to match
 * and saves it as a framed JPEG. selectMascara must run first with a non-empty title: it asks for
 * horizontal or vertical, registers the drag listeners and loads the thumbnail. setHorizontal or
 * setVertical then fixes the window geometry and nudges the slider, which drives zoomImage and
 * setImage to scale and center the preview. Dragging moves labelImage, and btCortarActionPerformed
 * converts its offset from the position setImage recorded back into original-image pixels.
 * Rotation, zoom and crop share the rot counter and the preview's imgW and imgH fields, and on
 * success the saved path goes to the ThumbSelecao parent before the window closes.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.ListaHashMap;
import br.com.norlavik.mainApps.Propertie;
import br.com.norlavik.mainApps.Utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImagingOpException;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.imgscalr.Scalr;

public class PainelCropPolaroid extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Reads the full-resolution original in btCortarActionPerformed; the preview itself is built
     * from the thumbnail file instead.
     */
    CreateImageCache cic = new CreateImageCache();
    private javax.swing.JButton btCortar;
    private javax.swing.JButton btRotate;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSlider jSlider1;
    private javax.swing.JLabel labelImage;
    private javax.swing.JLabel labelMascara;
    /**
     * Set only by a selectMascara call with a non-empty title; the rotate button passes null, but
     * that call skips the assignment, so the first parent is kept.
     */
    ThumbSelecao parent;
    /**
     * bufferimage is the thumbnail as read, bufferInicial that thumbnail turned by rot (the source
     * of every zoom), bufferzoom the scaled preview on screen, imgoriginal the full-size file used
     * for the crop.
     */
    BufferedImage bufferimage, bufferzoom, imgoriginal, bufferInicial;
    boolean ismascarahorizontal; // se for falso é vertical
    ImageIcon mascara;
    String FQDNThumb, FQDNOriginal, FQDNPedido, tamanhopedido;
    /**
     * lbimage holds the 1024 px side of labelImage, which setImage needs to turn the centered
     * icon's position into a label position.
     */
    double proporpedido, respedido, resreal, lbimage, fzoom;

    public PainelCropPolaroid() {
        initComponents();
    }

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
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        labelImage = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(153, 153, 153));
        setMinimumSize(new java.awt.Dimension(800, 600));
        setResizable(false);
        setSize(new java.awt.Dimension(800, 600));
        // With a null layout every component is placed only by its setBounds call below.
        getContentPane().setLayout(null);

        jPanel1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED, new java.awt.Color(204, 204, 255), new java.awt.Color(204, 204, 204), new java.awt.Color(204, 255, 204), new java.awt.Color(255, 204, 204)));

        jSlider1.setMaximum(100);
        jSlider1.setOrientation(javax.swing.SwingConstants.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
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
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel3)))
                                .addComponent(btRotate, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(12, 12, 12))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(btRotate, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(6, 6, 6)
                        .addComponent(jLabel3)
                        .addGap(6, 6, 6)
                        .addComponent(jSlider1, javax.swing.GroupLayout.PREFERRED_SIZE, 263, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        getContentPane().add(jPanel1);
        // Right-hand column holding the rotate button and the vertical zoom slider.
        jPanel1.setBounds(720, 70, 50, 350);

        btCortar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        btCortar.setPreferredSize(new java.awt.Dimension(85, 30));
        btCortar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btCortarActionPerformed(evt);
            }
        });
        getContentPane().add(btCortar);
        btCortar.setBounds(720, 560, 50, 40);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Clique na imagem e arraste");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(210, 0, 160, 15);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(jLabel2);
        jLabel2.setBounds(570, 10, 220, 20);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        getContentPane().add(jLabel4);
        jLabel4.setBounds(570, 25, 220, 20);

        labelMascara.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // mascara is still null here, so the mask label stays empty until setHorizontal or
        // setVertical loads a mask image.
        labelMascara.setIcon(mascara);
        getContentPane().add(labelMascara);
        // In a null layout, components added earlier sit higher in the z-order, so this label,
        // added before labelImage, paints the mask over the photo.
        labelMascara.setBounds(50, 50, 550, 550);

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/print-polV-50.png"))); // NOI18N
        jButton1.setBorder(null);
        jButton1.setBorderPainted(false);
        jButton1.setContentAreaFilled(false);
        jButton1.setPreferredSize(new java.awt.Dimension(50, 50));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton1);
        jButton1.setBounds(720, 440, 50, 50);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/norlavik/imagens/print-polH-50.png"))); // NOI18N
        jButton2.setBorder(null);
        jButton2.setBorderPainted(false);
        jButton2.setContentAreaFilled(false);
        jButton2.setPreferredSize(new java.awt.Dimension(50, 50));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        getContentPane().add(jButton2);
        jButton2.setBounds(720, 500, 50, 50);

        labelImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setPreferredSize(new java.awt.Dimension(1024, 1024));
        getContentPane().add(labelImage);
        // The label is larger than the frame and its icon is centered in it, so moving the label
        // moves the photo behind the mask window.
        labelImage.setBounds(0, 0, 1024, 1024);

        setSize(new java.awt.Dimension(800, 649));
        setLocationRelativeTo(null);
    }

    /**
     * Follows the pointer freely during the drag; the allowed range is enforced only when the
     * button is released.
     */
    private void labelImageMouseDragged(java.awt.event.MouseEvent evt) {
        // evt coordinates are relative to the label, which itself moves, so the press offset is
        // subtracted to keep the grabbed point under the pointer.
        locx = labelImage.getLocation().x + evt.getX() - mousepressX;
        locy = labelImage.getLocation().y + evt.getY() - mousepressY;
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
     * Records where inside the label the press happened, and the label's start position, for the
     * drag arithmetic.
     */
    private void labelImageMousePressed(java.awt.event.MouseEvent evt) {
        mousepressX = evt.getX();
        mousepressY = evt.getY();
        locx = labelImage.getLocation().x;
        locy = labelImage.getLocation().y;
    }

    /**
     * locxmax is the smaller bound and locxmin the larger, so this holds locx in [locxmax,
     * locxmin]. Example: preview 645 px wide in a 501 px window leaves 72 px spare per side, so
     * the label may end up at most 72 px either way from where setImage put it, and the window
     * never leaves the photo.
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
     * Must first be called with a non-empty titulo to set paths, parent, orientation and
     * listeners. The rotate button calls it again with an empty titulo, which skips all of that
     * and only re-measures bufferInicial and reapplies the current mask.
     */
    public void selectMascara(String fqdnThumb, String fqdnOriginal, String fqdnPedido, ThumbSelecao thumb, String tamanho, int rotacao, String titulo, String largura, String altura) {
        if (!titulo.equals("")) {
            FQDNThumb = fqdnThumb;
            FQDNOriginal = fqdnOriginal;
            FQDNPedido = fqdnPedido;
            parent = thumb;
            lbimage = 1024d;
            tamanhopedido = tamanho;
            parent = thumb;
            String mensagem = "<html> <br>Selecione estilo vertical ou horizontal<br></html>";
            Object[] opcoes2 = {"Horizontal", "Vertical"};
            // Option 0 is "Horizontal"; choosing "Vertical" or closing the dialog (result -1) both
            // take the vertical branch.
            int conf = JOptionPane.showOptionDialog(null, mensagem, "Atenção", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes2, null);
            if (conf == 0) {
                // tamanho is expected as two numbers joined by "x"; a value without "x" or with
                // non-numeric parts throws here.
                String tt[] = tamanhopedido.split("x");

                double t1 = Double.parseDouble(tt[0]);
                double t2 = Double.parseDouble(tt[1]);
                double a1, a2;
                // Orders the two sides larger first, so "10x15" and "15x10" both become a1 = 15,
                // a2 = 10.
                if (t1 > t2) {
                    a1 = t1;
                    a2 = t2;
                } else {
                    a1 = t2;
                    a2 = t1;
                }

                // Rebuilt from doubles, so "10x15" is stored as "15.0x10.0"; the rotate call
                // passes this string back in.
                tamanhopedido = a1 + "x" + a2;

                proporpedido = a1 / a2;
                // respedido is read by setTexto to cap the slider, so it has to be computed before
                // the setTexto call.
                respedido = t1 * t2 / 25.4d * 300d;
                setTexto(titulo, largura, altura);
                ismascarahorizontal = true;
                labelMascara.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                labelMascara.setMaximumSize(new java.awt.Dimension(550, 550));
                labelMascara.setMinimumSize(new java.awt.Dimension(550, 550));
                labelMascara.setPreferredSize(new java.awt.Dimension(550, 550));
                // Re-adding moves each label to the end of the child list; adding labelMascara
                // before labelImage keeps the mask above the photo.
                getContentPane().add(labelMascara);
                labelMascara.setBounds(50, 50, 550, 550);

                labelImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                labelImage.setToolTipText("");
                labelImage.setPreferredSize(new java.awt.Dimension(1024, 1024));
                // Listeners are registered here rather than in initComponents, so the photo can be
                // dragged only after a titled selectMascara call; each such call adds another set.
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
                });
                labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mouseReleased(java.awt.event.MouseEvent evt) {
                        labelImageMouseReleased(evt);
                    }
                });
                getContentPane().add(labelImage);

            } else {
                String tt[] = tamanhopedido.split("x");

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
                // Example: a 10x15 request gives (10/2.54*300) * (15/2.5*300) = 1181.1 * 1800,
                // about 2,125,984.
                respedido = (t1 / 2.54d * 300) * (t2 / 2.5d * 300);
                setTexto(titulo, largura, altura);
                ismascarahorizontal = false;
                labelMascara.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                labelMascara.setMaximumSize(new java.awt.Dimension(550, 550));
                labelMascara.setMinimumSize(new java.awt.Dimension(550, 550));
                labelMascara.setPreferredSize(new java.awt.Dimension(550, 550));
                getContentPane().add(labelMascara);
                labelMascara.setBounds(50, 50, 550, 550);

                labelImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                labelImage.setToolTipText("");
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
                });
                labelImage.addMouseListener(new java.awt.event.MouseAdapter() {
                    @Override
                    public void mouseReleased(java.awt.event.MouseEvent evt) {
                        labelImageMouseReleased(evt);
                    }
                });
                getContentPane().add(labelImage);
            }
            try {
                // The same thumbnail object becomes both the untouched copy and the current zoom
                // source.
                BufferedImage _imagem = ImageIO.read(new File(FQDNThumb));
                setImageBuffer(_imagem);
                setBuffInicial(_imagem);
                _imagem.flush();
            } catch (IOException ex) {
                System.err.println("342  "+ex);
            }
        }
        // Measured from the turned thumbnail, so after a rotation width and height swap before
        // zoomImage computes its base size.
        imgW = bufferInicial.getWidth();
        imgH = bufferInicial.getHeight();
        x = 0;
        if (ismascarahorizontal == true) {
            setHorizontal();
        } else {
            setVertical();
        }
    }

    public void setHorizontal() {
        // The mask image comes from the pv.user.home system property plus "FotoProduto", not from
        // the application resources.
        mascara = new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "pol550h.png");
        ismascarahorizontal = true;
        Propertie p = new Propertie();
        p.setFilename(System.getProperty("CONFIG"));
        String preco;
        // For the two e-mail domains checked, the listed price is divided by 0.9, e.g. 45 becomes
        // 50.00; the result is formatted with two decimals and grouping in the default locale.
        if (p.getVariavel("E-MAIL").contains("@filial-a.example") || p.getVariavel("E-MAIL").contains("@filial-b.example")) {
            preco = String.format("%,.2f", (Double.parseDouble(ListaHashMap.getPriceIndice("11.0x9.0")) / 0.9d));
        } else {
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("11.0x9.0")));
        }
        // Writes the price and the standard size key to the configuration that p was pointed at.
        p.setVariavel("PRECO", preco);
        p.setVariavel("PADRAO_T", "11.0x9.0");
        p.setVariavel("PRECO", preco);
        labelMascara.setIcon(mascara);
        // Top-left (75,130) and size 501x322 of the landscape window, in content-pane coordinates,
        // matching the mask drawn in the 550x550 label at (50,50).
        desx = 75;
        desy = 130;
        mascaraX = 501;
        mascaraY = 322;
        // A JSlider fires no change event when set to its current value, so going through 0
        // (ignored by the listener) makes the move to 1 always run zoomImage(1).
        jSlider1.setValue(0);
        jSlider1.setValue(1);
    }

    public void setVertical() {
        mascara = new ImageIcon(System.getProperty("pv.user.home") + "FotoProduto" + filesep + "pol550v.png");
        ismascarahorizontal = false;
        Propertie p = new Propertie();
        p.setFilename(System.getProperty("CONFIG"));
        String preco;
        if (p.getVariavel("E-MAIL").contains("@filial-a.example") || p.getVariavel("E-MAIL").contains("@filial-b.example")) {
            preco = String.format("%,.2f", (Double.parseDouble(ListaHashMap.getPriceIndice("9.0x11.0")) / 0.9d));
        } else {
            preco = String.format("%,.2f", Double.parseDouble(ListaHashMap.getPriceIndice("9.0x11.0")));
        }
        p.setVariavel("PRECO", preco);
        p.setVariavel("PADRAO_T", "9.0x11.0");
        p.setVariavel("PRECO", preco);
        labelMascara.setIcon(mascara);
        // Square 403x403 window at (123,75); since mascaraX equals mascaraY, zoomImage can use
        // mascaraX for either photo shape.
        desx = 123;
        desy = 75;
        mascaraX = 403;
        mascaraY = 403;

        jSlider1.setValue(0);
        jSlider1.setValue(1);
    }

    /**
     * Finds the longest-side length x at which the photo just covers the window, then adds the
     * slider value z. Example with the 501x322 window: a 1000x500 thumbnail gives x = 2*322 = 644,
     * above 501 so kept, and slider 1 yields about 645x322; an 800x600 thumbnail gives 429.3,
     * raised to 501, so about 502x376.
     */
    public void zoomImage(double z) {
        if (ismascarahorizontal == true) {
            if (imgW >= imgH) {
                x = (imgW / imgH) * mascaraY;
                if (mascaraX > x) {
                    x = mascaraX;
                }
            } else {
                // Portrait photo in the landscape window: the height is set so the width equals
                // mascaraX, e.g. 600x800 gives a 668 px height and 501 px width.
                x = (imgH / imgW) * (mascaraX);
            }
        } else if (imgW >= imgH) {
            x = (imgW / imgH) * (mascaraX);
        } else {
            x = (imgH / imgW) * (mascaraX);
        }
        z = x + z;
        // Scalr.resize with a single size fits the image into that square, keeping proportions, so
        // z becomes the length of the longer side.
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.ULTRA_QUALITY, (int) z, (BufferedImageOp) null);
        // From here on imgW and imgH describe the preview, which the next zoom, setImage and the
        // crop all rely on.
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        setImage(bufferzoom);
        fzoom = imgW / mascaraX;
    }

    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {
        int valor = jSlider1.getValue();
        jSlider1.setToolTipText("" + valor);
        // Value 0 does nothing, which setHorizontal and setVertical rely on when resetting the
        // slider.
        if (valor > 0) {
            zoomImage(valor);
        }
    }

    private void btCortarActionPerformed(java.awt.event.ActionEvent evt) {

        // cropx starts from the window's offset inside the centered preview, desx - deslocax =
        // (imgW - mascaraX)/2, and subtracts the drag distance. Example: imgW 645 and window 501
        // give 72; dragging the photo 30 px right gives cropx 42.
        double glx = labelImage.getLocation().getX();
        double gly = labelImage.getLocation().getY();
        double cropx = desx - deslocax - (glx - glxi);
        double cropy = desy - deslocay - (gly - glyi);
        // A negative start becomes 0; a crop still running past the far edge is caught below and
        // reported to the user.
        if (cropx < 0) {
            cropx = 0;
        }
        if (cropy < 0) {
            cropy = 0;
        }
        String ext = Utils.getExtensionString(FQDNPedido);
        File file;
        // Any extension containing "jp" is written under its own name; other names are passed
        // through Utils.renomeiaParaJPG first.
        if (ext.contains("jp")) {
            file = new File(FQDNPedido);
        } else {
            file = new File(Utils.renomeiaParaJPG(FQDNPedido));
        }
        imgoriginal = cic.ImageRead(FQDNOriginal);
        try {
            // Applies the same quarter turns as the preview, so crop coordinates measured on the
            // turned preview match the original. If rotating fails, the message is printed and the
            // unturned original is used.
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
        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("479  "+ex);
        }

        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        // Scale from preview pixels to original pixels. Example: a 4000 px wide original and a 645
        // px preview give about 6.2, so cropx 42 becomes 260 and the 501x322 window becomes a
        // 3107x1996 region.
        double zz = imgoriginalW / imgW;
        BufferedImage bi;
        try {
            bi = Scalr.crop(imgoriginal, (int) (cropx * zz), (int) (cropy * zz), (int) (mascaraX * zz), (int) (mascaraY * zz), Scalr.OP_ANTIALIAS);

            if (ismascarahorizontal) {
                // the crop (of the horizontal window) decides, not the original: a portrait photo gave a
                // 760 px wide photo in the 1190 px frame
                if (bi.getWidth() > bi.getHeight()) {
                    // Landscape crop width 1190 ends at x 1259 on the canvas, left of the line at
                    // 1330; a crop 1190 wide from 501x322 is about 765 high, ending near y 822 of
                    // 1066.
                    bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, (int) 1190, (BufferedImageOp) null);
                } else {
                    bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, (int) 760, (BufferedImageOp) null);
                }
            } else {
                // The square window gives a 951x951 crop, which fits at (57,72) on the 1066x1800
                // canvas and stays above the line at y 1330.
                bi = Scalr.resize(bi, Scalr.Method.ULTRA_QUALITY, (int) 951, (BufferedImageOp) null);
            }
        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("503  "+ex);
            // A region reaching outside the original makes Scalr.crop throw; zooming in enlarges
            // the preview so the window falls inside it again.
            JOptionPane.showMessageDialog(null, "Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            return;
        }
        // The file chosen above receives the framed image; the window stays open if writing fails.
        boolean gravada = polaroid(bi, "jpg", file);
        bi.flush();

        // The parent is notified only after the file has been written. If writing fails inside
        // polaroid, the window stays open with a message.
        if (!gravada) {
            JOptionPane.showMessageDialog(null, "Não foi possível salvar a imagem.");
            return;
        }
        parent.criaThumbPol(file.toString(), ismascarahorizontal);
        this.dispose();
    }

    // monta a moldura branca da polaroid com a linha de corte e grava sempre como jpg
    public boolean polaroid(BufferedImage bi, String ext, File file) {

        if (ismascarahorizontal) {
            try {
                // Landscape canvas 1800x1066, with a black vertical line at x 1330 separating the
                // photo area from the strip on the right.
                BufferedImage base = new BufferedImage(1800, 1066, BufferedImage.TYPE_INT_RGB);
                Graphics g1 = base.createGraphics();
                g1.setColor(Color.WHITE);
                g1.fillRect(0, 0, 1800, 1066);
                g1.setColor(Color.BLACK);
                g1.drawLine(1330, 0, 1330, 1066);
                // Photo placed at a 69 px left margin and 57 px top margin.
                g1.drawImage(bi, 69, 57, null);
                ImageIO.write(base, "jpg", file);
                g1.dispose();
                parent.setImageResolucao(String.valueOf(base.getWidth()), String.valueOf(base.getHeight()));
                base.flush();
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ImagingOpException | IOException ex) {
                System.err.println("527  "+ex);
                return false;
            }

        } else {
            try {
                // Portrait canvas 1066x1800, the same layout turned: a horizontal line at y 1330
                // and the photo at (57,72).
                BufferedImage fundo1 = new BufferedImage(1066, 1800, BufferedImage.TYPE_INT_RGB);
                Graphics g1 = fundo1.createGraphics();
                g1.setColor(Color.WHITE);
                g1.fillRect(0, 0, 1066, 1800);
                g1.setColor(Color.BLACK);
                g1.drawLine(0, 1330, 1066, 1330);
                g1.drawImage(bi, 57, 72, null);
                ImageIO.write(fundo1, "jpg", file);
                g1.dispose();
                parent.setImageResolucao(String.valueOf(fundo1.getWidth()), String.valueOf(fundo1.getHeight()));
                fundo1.flush();
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | ImagingOpException | IOException ex) {
                System.err.println("543  "+ex);
                return false;
            }
        }
        return true;
    }
    private void btRotateActionPerformed(java.awt.event.ActionEvent evt) {
        // Cycles 0, 1, 2, 3, 0 and so on; each step means one more quarter turn clockwise.
        rot = (rot + 1) % 4;
        // Turns the untouched bufferimage by the total rot, so repeated clicks do not compound
        // loss from earlier turns.
        bufferInicial = rotateImage(bufferimage, rot);
        // The empty title skips the setup block, so only the dimensions are re-read and the
        // current mask reapplied, which also resets the zoom to 1.
        selectMascara(FQDNThumb, FQDNOriginal, FQDNPedido, null, tamanhopedido, rot, "", "", "");
    }

    /**
     * Maps 1, 2 and 3 to 90, 180 and 270 degrees clockwise; any other value returns the same image
     * object unturned.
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
                return image;
        }

    }

    /**
     * Button with the vertical polaroid icon; switches the mask without reloading the photo.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        setVertical();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        setHorizontal();
    }

    /**
     * Shows the preview and centers it on the mask window, then records the drag limits and the
     * starting position for the crop.
     */
    public void setImage(BufferedImage buff) {
        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);
        if (imgW > imgH) {
            // Offsets put the photo's top-left at desx minus half the spare width. Example: imgW
            // 645, window 501 at desx 75 gives 75 - 72 = 3, so the photo spans 3 to 648 around a
            // window from 75 to 576.
            deslocax = desx - ((imgW - mascaraX) / 2d);
            deslocay = desy - ((imgH - mascaraY) / 2d);

        } else {
            if (imgW < imgH) {
                deslocax = desx - ((imgW - mascaraX) / 2d);
                deslocay = desy - ((imgH - mascaraY) / 2d);

            } else {
                deslocax = desx - ((imgW - mascaraX) / 2d);
                deslocay = desy - ((imgH - mascaraY) / 2d);

            }
        }

        // The icon is centered in the 1024 px label, so the label goes (imgW - 1024)/2 further
        // left than the photo's wanted left edge; with the example, (645 - 1024)/2 + 3 = -186.
        labelImage.setLocation((int) (((imgW - lbimage) / 2d) + deslocax), (int) (((imgH - lbimage) / 2d) + deslocay));
        // SETA as variaveis de controle de movimento da imagem
        locxmax = labelImage.getLocation().getX() + ((imgW - mascaraX) / 2d) * -1d;
        // With locxmax set just above to the location minus half the spare width, locxmin adds it
        // instead; together they are the range labelImageMouseReleased allows, e.g. -258 to -114
        // for the example.
        locxmin = labelImage.getLocation().getX() + ((imgW - mascaraX) / 2d);
        locymax = labelImage.getLocation().getY() + ((imgH - mascaraY) / 2d) * -1d;
        locymin = labelImage.getLocation().getY() + ((imgH - mascaraY) / 2d);
        // Start position of this zoom level; btCortarActionPerformed measures the drag distance
        // from it, so every zoom resets any earlier drag.
        glxi = labelImage.getLocation().getX();
        glyi = labelImage.getLocation().getY();
    }

    /**
     * Shows title and pixel size, then caps the slider by how far the original exceeds respedido.
     * Example: 4000x3000 gives resreal 12000; with respedido 2,125,984 the ratio is about 5.64, so
     * the slider maximum becomes 564 (never above 1000).
     */
    public void setTexto(String titulo, String largura, String altura) {
        jLabel2.setText(titulo);
        jLabel4.setText(largura + " x " + altura);
        // largura and altura must be whole numbers or parseInt throws; btCortarActionPerformed
        // later replaces these with the measured size of the original.
        imgoriginalW = Integer.parseInt(largura);
        imgoriginalH = Integer.parseInt(altura);
        resreal = (imgoriginalW * imgoriginalH) / 1000d;
        double max = (resreal / (respedido / 1000d)) * 100d;
        if (max > 1000d) {
            max = 1000d;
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
    /**
     * Base longest-side length from the last zoomImage call; reset to 0 by selectMascara.
     */
    double x = 0;
    /**
     * Drag state and preview size shared by the mouse handlers, setImage, zoomImage and the crop.
     */
    double mousepressX, mousepressY, locxmax, locxmin, locymax, locymin, locx, locy, imgW, imgH, imgoriginalW, imgoriginalH;
    /**
     * desx, desy, mascaraX and mascaraY stay 0 until setHorizontal or setVertical has run.
     */
    double deslocax, deslocay, glxi, glyi, desx = 0, desy = 0, mascaraX, mascaraY;
    /**
     * Quarter turns applied to both the preview and the original, kept between 0 and 3.
     */
    int rot = 0;
    String filesep = System.getProperty("file.separator");
}
