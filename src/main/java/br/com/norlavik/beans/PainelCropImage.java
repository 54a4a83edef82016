/*
 * Shows a thumbnail behind a crop mask with a fixed aspect ratio, lets the user drag, zoom and
 * rotate it, then cuts the matching area out of the full-size original and saves it as a
 * print-sized JPEG. The caller creates the window and then calls selectMascara, which builds the
 * mask from a "AxB" size string, loads the thumbnail and scales it to cover the mask. The slider
 * feeds zoomImage, and each resize goes through setImage, which recomputes the image offset, the
 * drag limits and the reference point. The crop button turns that screen geometry into
 * original-image pixels, writes the file through CreateImageCache and reports the result to the
 * ThumbSelecao parent. All handlers share the package-private fields declared at the end of the
 * class.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.PainelDesenho;
import br.com.norlavik.mainApps.Sepia;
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
import java.awt.image.ImagingOpException;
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

/**
 * Holds one crop session per window; the fields at the bottom are the shared state between the
 * mouse, slider and button handlers.
 */
public class PainelCropImage extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Reads the original image in btCortarActionPerformed and writes the cropped result; its write
     * method returns false on failure.
     */
    CreateImageCache imageCache;
    /**
     * After construction the window has no mask and no image; selectMascara must run before the
     * slider, rotate or crop controls are used, since it sets bufferInicial, the mask size and the
     * drag listeners.
     */
    public PainelCropImage() {
        imageCache = new CreateImageCache();
        initComponents();
    }

    /**
     * The content pane uses absolute positioning, so every child needs setBounds. With a null
     * layout, children added earlier are painted above later ones, so labelMascara (added before
     * labelImage) draws over the image.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel3 = new JLabel();
        jSlider1 = new JSlider();
        btRotate = new JButton();
        btCortar = new JButton();
        btCancelat = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        labelMascara = new JLabel();
        labelImage = new JLabel();

        // Closing the window only disposes it, like the cancel button; nothing is written and the
        // parent is not notified.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBackground(new Color(153, 153, 153));
        setMinimumSize(new Dimension(800, 600));
        setResizable(false);
        setSize(new Dimension(800, 600));
        getContentPane().setLayout(null);

        jPanel1.setBorder(null);

        jLabel3.setFont(new Font("Roboto", 0, 14)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("ZOOM");

        // This range is temporary: setTexto replaces the maximum with a value clamped to
        // 100..1000, and the change handler ignores values of 0 or -1.
        jSlider1.setMaximum(550);
        jSlider1.setMinimum(-1);
        jSlider1.setOrientation(JSlider.VERTICAL);
        jSlider1.setToolTipText("");
        jSlider1.setValue(0);
        jSlider1.setBorder(null);
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        btRotate.setFont(new Font("Roboto", 0, 14)); // NOI18N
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
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(6, 6, 6)
                                                .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jLabel3))))
                                .addGap(12, 12, 12))
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(btRotate, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSlider1, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        getContentPane().add(jPanel1);
        // The panel with the rotate button, zoom label and slider sits to the right of the
        // 550-pixel mask area.
        jPanel1.setBounds(720, 80, 50, 430);

        btCortar.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/acessar.png"))); // NOI18N
        btCortar.setBorder(null);
        btCortar.setBorderPainted(false);
        btCortar.setContentAreaFilled(false);
        btCortar.setFocusPainted(false);
        btCortar.setPreferredSize(new Dimension(85, 30));
        btCortar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCortarActionPerformed(evt);
            }
        });
        getContentPane().add(btCortar);
        btCortar.setBounds(725, 555, 50, 40);

        btCancelat.setIcon(new ImageIcon(getClass().getResource("/br/com/norlavik/imagens/sair.png"))); // NOI18N
        btCancelat.setBorder(null);
        btCancelat.setBorderPainted(false);
        btCancelat.setContentAreaFilled(false);
        btCancelat.setPreferredSize(new Dimension(85, 30));
        btCancelat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCancelatActionPerformed(evt);
            }
        });
        getContentPane().add(btCancelat);
        btCancelat.setBounds(670, 560, 40, 30);

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Clique na imagem e arraste");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(210, 0, 160, 15);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(jLabel2);
        // Shows texto1 from setTexto; jLabel6 below shows the original's "width x height".
        jLabel2.setBounds(570, 10, 220, 20);

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setHorizontalTextPosition(SwingConstants.CENTER);
        getContentPane().add(jLabel6);
        jLabel6.setBounds(570, 25, 220, 20);

        labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
        labelMascara.setBorder(null);
        labelMascara.setMinimumSize(new Dimension(550, 550));
        labelMascara.setPreferredSize(new Dimension(550, 550));
        getContentPane().add(labelMascara);
        // The 550x550 box at (50,50) is the frame that setHorizontal and setVertical center the
        // mask in; desx and desy are derived from this 50 offset and 550 size.
        labelMascara.setBounds(50, 50, 550, 550);

        labelImage.setHorizontalAlignment(SwingConstants.CENTER);
        labelImage.setToolTipText("");
        labelImage.setPreferredSize(new Dimension(1024, 1024));
        getContentPane().add(labelImage);
        // Must stay 1024x1024 to match lbimage: the label centers its icon, so the icon's top-left
        // sits at the label location plus (1024 - imgW)/2, which setImage relies on.
        labelImage.setBounds(0, 0, 1024, 1024);

        // This final size replaces the 800x600 set above.
        setSize(new Dimension(818, 667));
        setLocationRelativeTo(null);
    }

    /* **************************************************************************************************************************************************
     *      Acoes e eventos
     * **************************************************************************************************************************************************/
    //passa o mouse sobre a imagem e esta se move
    private void labelImageMouseDragged(MouseEvent evt) {
        //Mover se nao estiver menor que a mascara
        locx = labelImage.getLocation().x + evt.getX() - mousepressX;
        // evt coordinates are relative to labelImage, so adding (evt.getX() - mousepressX) to the
        // label's current location moves it by exactly the drag distance.
        locy = labelImage.getLocation().y + evt.getY() - mousepressY;
        // Each branch assigns locx its own value, so the label follows the mouse without limit
        // while dragging; the limits are applied by labelImageMouseReleased.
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
        // The double position is truncated toward zero when it is applied.
        labelImage.setLocation((int) locx, (int) locy);
    }

    //clicou no mouse sobre a imagem
    private void labelImageMousePressed(MouseEvent evt) {
        //ponto de referencia
        mousepressX = evt.getX();
        // The press point is kept in label coordinates; locx and locy are seeded so that a click
        // with no drag snaps from the current position on release.
        mousepressY = evt.getY();
        locx = labelImage.getLocation().x;
        locy = labelImage.getLocation().y;
    }

    //liberou o mouse sobre a imagem
    private void labelImageMouseReleased(MouseEvent evt) {
        //corrige ajuste final
        if (locx < locxmax) {
            // Numerically locxmax is the lower bound and locxmin the upper bound (see setImage),
            // so these checks hold locx within [locxmax, locxmin] and the mask stays covered.
            // Example: displayed width 751, mask 550, start at 0, so a release at -150 snaps to
            // -100.5.
            locx = locxmax;
        } else if (locx > locxmin) {
            locx = locxmin;
        }
        // The same bound logic as for X, using the image and mask heights.
        if (locy < locymax) {
            locy = locymax;
        } else if (locy > locymin) {
            locy = locymin;
        }
        labelImage.setLocation((int) locx, (int) locy);
    }

    //Seleciona mascara para crop desejado
    public void selectMascara(String thumb, String mainThumb, String dest, ThumbSelecao thumbPainel, String tm, int rot, String _borda,
                              boolean doc, String texto1, String texto2, String texto3, String corview) {

        // The full setup runs only when texto1 is non-empty. btRotateActionPerformed passes "" so
        // that only the fit-to-mask code below re-runs on the rotated bufferInicial. A null texto1
        // throws here.
        if (!texto1.equals("")) {
            cor = corview;
            FQDNThumb = thumb;
            FQDNOriginal = mainThumb;
            FQDNPedido = dest;

            // Matches labelImage's fixed 1024-pixel size; setImage uses it to place the centered
            // icon.
            lbimage = 1024;
            //formato do pedido
            tamanhopedido = tm;
            //utilizado para repassar o thumb cropado
            parent = thumbPainel;
            //principal ou documento
            isdoc = doc;
            // The result is 0 for "Horizontal" and 1 for "Vertical". If the dialog is closed,
            // showOptionDialog returns -1, which takes the vertical branch.
            int conf; //0 horizontal 1 vertical
            if (doc) {
                conf = 1;
                isborda = false;
            } else {
                // Kept only so btRotateActionPerformed can pass the same border text back.
                isborda = _borda.equals("Com borda");
                //selecioner o sentido da mascara desejado, apenas para fotos principais
                String mensagem = "<html> <br>Selecione sentido vertical ou horizontal<br></html>";
                Object[] opcoes2 = {"Horizontal", "Vertical"};
                conf = JOptionPane.showOptionDialog(null, mensagem,
                        "Atenção", JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, opcoes2, null);
            }
            // Only the mask orientation differs between the branches; the listener and label setup
            // is the same in both.
            if (conf == 0) {
                //horizontal             
                //cria pixels em 300 dpi                                                          
                String[] partes = tamanhopedido.split("x");
                double valor1 = Double.parseDouble(partes[0]);
                double valor2 = Double.parseDouble(partes[1]);
                double maior, menor;
                if (valor1 > valor2) {
                    maior = valor1;
                    menor = valor2;
                } else {
                    maior = valor2;
                    menor = valor1;
                }

                // Rebuilt larger side first, so "10x15" becomes "15.0x10.0" and proporpedido 1.5.
                // The crop later parses this string again and uses the first number as the target
                // width.
                tamanhopedido = maior + "x" + menor;
                proporpedido = maior / menor;
                // The print area in pixels at 300 dpi: 15 cm gives 1771.65 px and 10 cm gives
                // 1181.1 px, about 2.09 million in total. setTexto divides by this value.
                respedido = (valor1 / 2.54 * 300) * (valor2 / 2.54 * 300);
                // Must follow the respedido assignment, because setTexto computes the slider
                // maximum from it.
                setTexto(texto1, texto2, texto3);//Only once!!
                setHorizontal();
                labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
                labelMascara.setMaximumSize(new Dimension(550, 550));
                labelMascara.setMinimumSize(new Dimension(550, 550));
                labelMascara.setPreferredSize(new Dimension(550, 550));
                // Re-adding a child that is already in the container moves it to the end of the
                // child list; the mask is re-added before the image, so the mask stays painted on
                // top.
                getContentPane().add(labelMascara);
                labelMascara.setBounds(50, 50, 550, 550);
                labelImage.setHorizontalAlignment(SwingConstants.CENTER);
                labelImage.setToolTipText("");
                labelImage.setPreferredSize(new Dimension(1024, 1024));
                // The drag listeners are attached only here, so the image cannot be moved before a
                // mask has been chosen.
                labelImage.addMouseMotionListener(new MouseMotionAdapter() {
                    public void mouseDragged(MouseEvent evt) {
                        labelImageMouseDragged(evt);
                    }
                });
                labelImage.addMouseListener(new MouseAdapter() {
                    public void mousePressed(MouseEvent evt) {
                        labelImageMousePressed(evt);
                    }
                });
                labelImage.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent evt) {
                        labelImageMouseReleased(evt);
                    }
                });
                getContentPane().add(labelImage);

            } else {
                //vertical
                //cria pixels em 300 dpi                                  
                String[] partes = tamanhopedido.split("x");
                double valor1 = Double.parseDouble(partes[0]);
                double valor2 = Double.parseDouble(partes[1]);
                double maior, menor;
                if (valor1 > valor2) {
                    // Here the smaller value goes first: "15x10" becomes "10.0x15.0" and
                    // proporpedido about 0.667, so setVertical builds a mask about 366.7 wide and
                    // 550 high.
                    maior = valor2;
                    menor = valor1;
                } else {
                    maior = valor1;
                    menor = valor2;
                }

                tamanhopedido = maior + "x" + menor;
                proporpedido = maior / menor;
                // The product does not depend on order, so respedido is the same as in the
                // horizontal branch.
                respedido = (valor1 / 2.54 * 300) * (valor2 / 2.54 * 300);
                setTexto(texto1, texto2, texto3);//Only once!!
                setVertical();
                labelMascara.setHorizontalAlignment(SwingConstants.CENTER);
                labelMascara.setMaximumSize(new Dimension(550, 550));
                labelMascara.setMinimumSize(new Dimension(550, 550));
                labelMascara.setPreferredSize(new Dimension(550, 550));
                getContentPane().add(labelMascara);
                labelMascara.setBounds(50, 50, 550, 550);
                labelImage.setHorizontalAlignment(SwingConstants.CENTER);
                labelImage.setToolTipText("");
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
                });
                labelImage.addMouseListener(new MouseAdapter() {
                    public void mouseReleased(MouseEvent evt) {
                        labelImageMouseReleased(evt);
                    }
                });
                getContentPane().add(labelImage);
            }

            // The loaded thumbnail becomes both bufferimage, the unrotated source for
            // btRotateActionPerformed, and bufferInicial, the base for the fit below. On an
            // IOException neither is updated.
            try {
                //le thumb
                BufferedImage _imagem = ImageIO.read(new File(FQDNThumb));             
                
                //define como BufferedImage
                setImageBuffer(_imagem);
                setBuffInicial(_imagem);

                _imagem.flush();

            } catch (IOException ex) {
                System.err.println("353  " + ex);
            }

        }

        // The fit-to-mask code runs on every call, including the refit after a rotation. imgW and
        // imgH are doubles, so the ratios below are not rounded to whole numbers.
        imgW = bufferInicial.getWidth();
        imgH = bufferInicial.getHeight();
        x=0;
        //Seta o zoom inicial para caber na mascara
        //se a imagem for horizontal ... seta zoom vertical uma folga de 1px baseado no tamanho do bufferedimage para a mascara            
        if (imgW > imgH && mascaraX > mascaraY) {
            //figura horizontal e mascara horizontal  
            x = mascaraX;
            if (x / (imgW / imgH) < mascaraY) {
                x = mascaraY * (imgW / imgH);
            }

        } else if (imgW > imgH && mascaraX < mascaraY) {
            //figura horizontal mascara vertical
            x = (imgW / imgH) * mascaraY;
        } else if (imgW < imgH && mascaraX < mascaraY) {
            //figura vertical mascara vertical
            x = (mascaraX * imgH / imgW);
            if (x < mascaraY) {
                x = mascaraY;
            }
        } else if (imgW < imgH && mascaraX > mascaraY) {
            //figura vertical mascara horizontal
            x = mascaraY;
            if (mascaraX > (mascaraY / (imgH / imgW))) {
                x = mascaraX * (imgH / imgW);
            }
        } else if (imgW > imgH && mascaraX == mascaraY) {
            //figura horizontal mascara quadrada
            x = (mascaraY) * (imgW / imgH);
        } else if (imgW < imgH && mascaraX == mascaraY) {
            //figura vertical mascara quadrada
            x = (mascaraY) * (imgH / imgW);
        } else {
            //demais casos
            x = 550;
        }
        // The one pixel of slack keeps the mask covered when the (int) cast truncates the
        // fractional size.
        x = x + 1;
        bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.QUALITY, (int) x, (BufferedImageOp) null);
        imgW = bufferzoom.getWidth();
        imgH = bufferzoom.getHeight();
        // From here on bufferInicial is this fitted copy, so later zooms rescale it rather than
        // the loaded thumbnail. imgW and imgH now hold the displayed size.
        setBuffInicial(bufferzoom);
        setImage(bufferzoom);
        //set zoom min para garantir pixels corretos
        jSlider1.setValue(1);
    }

    /**
     * The mask spans the full 550 width with height 550 / proporpedido, centered vertically in the
     * 550 frame. Example: ratio 1.5 gives height 366.67 and desy = 50 + 91.67 = 141.67. The icon
     * from PainelDesenho.RETANGULOCUSTOM is centered by labelMascara both ways, which matches desx
     * and desy.
     */
    public void setHorizontal() {

        //dimensoes mascara
        mascaraX = 550;
        mascaraY = (550) / proporpedido;
        //posicao de referencia
        desx = 50;
        desy = 50 + (550 - mascaraY) / 2;
        Icon iconMascara = br.com.norlavik.mainApps.PainelDesenho.RETANGULOCUSTOM((int) mascaraX, (int) mascaraY);
        labelMascara.setIcon(iconMascara);
        //atualiza status
        ismascarahorizontal = true;

    }

    /**
     * The mask spans the full 550 height with width 550 * proporpedido. Example: ratio 0.667 gives
     * width 366.7 and desx = 50 + 91.67 = 141.67. proporpedido must already be set by
     * selectMascara.
     */
    public void setVertical() {

        //dimensoes mascara
        mascaraX = (550) * proporpedido;
        mascaraY = 550;
        //posicao de referencia
        desx = 50 + (550 - mascaraX) / 2;
        desy = 50;
        Icon iconMascara = br.com.norlavik.mainApps.PainelDesenho.RETANGULOCUSTOM((int) mascaraX, (int) mascaraY);
        labelMascara.setIcon(iconMascara);
        //atualiza status
        ismascarahorizontal = false;

    }

    /**
     * The base size is recomputed from the current imgW/imgH ratio with the same rules as in
     * selectMascara, and the slider value is added as extra pixels on the long side. Example: base
     * 551 with slider value 200 resizes the long side to 751.
     */
    public void zoomImage(double zoom) {
        //Seta o zoom inicial para caber na mascara  
        
    	x=0;
        //se a imagem for horizontal ... seta zoom vertical uma folga de 1px baseado no tamanho do bufferedimage para a mascara            
        if (imgW > imgH && mascaraX > mascaraY) {
            //figura horizontal e mascara horizontal  
            x = mascaraX;
            if (x / (imgW / imgH) < mascaraY) {
                x = mascaraY * (imgW / imgH);
            }

        } else if (imgW > imgH && mascaraX < mascaraY) {
            //figura horizontal mascara vertical
            x = (imgW / imgH) * mascaraY;
        } else if (imgW < imgH && mascaraX < mascaraY) {
            //figura vertical mascara vertical
            x = (mascaraX * imgH / imgW);
            if (x < mascaraY) {
                x = mascaraY;
            }
        } else if (imgW < imgH && mascaraX > mascaraY) {
            //figura vertical mascara horizontal
            x = mascaraY;
            if (mascaraX > (mascaraY / (imgH / imgW))) {
                x = mascaraX * (imgH / imgW);
            }
        } else if (imgW > imgH && mascaraX == mascaraY) {
            //figura horizontal mascara quadrada
            x = (mascaraY) * (imgW / imgH);
        } else if (imgW < imgH && mascaraX == mascaraY) {
            //figura vertical mascara quadrada
            x = (mascaraY) * (imgH / imgW);
        } else {
            //demais casos
            x = 550;
        }
        // There is no separate +1 here; the slider's minimum handled value of 1 gives the same
        // one-pixel slack as the initial fit.
        zoom = x + zoom;

        try {

            bufferzoom = Scalr.resize(bufferInicial, Scalr.Method.QUALITY, (int) (zoom), (BufferedImageOp) null);
            imgW = bufferzoom.getWidth();
            imgH = bufferzoom.getHeight();
            // setImage re-centers the resized image on the mask, so any earlier drag position is
            // reset on each zoom.
            setImage(bufferzoom);
            //atualiza estado entre imagem final e mascara
            fzoom = (imgW / mascaraX);

        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("438  " + ex);
            // Only out-of-memory messages mentioning the heap get a dialog; the other caught
            // errors are just printed and the previous image stays shown.
            if (ex.getMessage().contains("heap")) {

                JOptionPane.showMessageDialog(null, "Arquivo muito grande!\nMemória insuficiente.");
            }

        }

    }

    private void jSlider1StateChanged(ChangeEvent evt) {

        int valor = jSlider1.getValue();
        jSlider1.setToolTipText("" + valor);
        // Values of 0 and the minimum -1 leave the image at its last zoom.
        if (valor > 0) {
            zoomImage(valor);
        }
    }

    //Cropa a imagem final
    private void btCortarActionPerformed(ActionEvent evt) {

        //Posicao labelImage
        //nova posicao da imagem
        double glx = labelImage.getLocation().getX();
        // Both coordinates are content-pane coordinates of the label after any drag. glxi and glyi
        // record where setImage put it.
        double gly = labelImage.getLocation().getY();
        //corte tem que considerar a posicao inicial          
        double cropx = desx - deslocax - (glx - glxi);
        double cropy = desy - deslocay - (gly - glyi);

        // Negative offsets are clamped to 0. An overshoot past the right or bottom edge is not
        // clamped here; it makes Scalr.crop throw and leads to the "Corte fora da imagem" dialog
        // below.
        if (cropx < 0) {
            cropx = 0;
        }
        if (cropy < 0) {
            cropy = 0;
        }

        //define o arquivo resultante
        //render salva em .jpeg então o arquivo é chamado .jpg
        String ext = Utils.getExtensionString(FQDNPedido);
        File file;
        // Paths whose extension contains "jp" are kept; any other path is replaced by the name
        // returned by Utils.renomeiaParaJPG.
        if (ext.contains("jp")) {
            file = new File(FQDNPedido);
        } else {
            file = new File(Utils.renomeiaParaJPG(FQDNPedido));
        }

        // imagem original recuperando do cache file    
        imgoriginal = imageCache.ImageRead(FQDNOriginal);
        //testa se o P&B 
        if (cor.equals("P&B")) {
            imgoriginal = Scalr.apply(imgoriginal, Scalr.OP_GRAYSCALE);
        } else if (cor.equals("Sepia")) {
            imgoriginal = Sepia.toSepia(imgoriginal, 5);
        }

        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();

        //insere rotacao da original se ocorrida!
        try {
            // Uses the field rot, the number of clockwise quarter turns from the rotate button, so
            // the original is turned the same way as the thumbnail shown.
            switch (rot) {
                case 1:
                    //nao pode exceder buffer                      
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
            System.out.println("490  " + ex);
            if (ex.getMessage().contains("heap")) {
                JOptionPane.showMessageDialog(null, "Arquivo muito grande!\nMemória insuficiente.");
                imgoriginal.flush();
                return;
            }

        }
        
        // Read again after rotating, because 90 and 270 degree turns swap width and height.
        imgoriginalW = imgoriginal.getWidth();
        imgoriginalH = imgoriginal.getHeight();
        //zz eh o fator de imagem final editada versus imagem original ---------------------------------- >>>>>      
        double zz = (imgoriginalW / imgW);

        //faz crop do pedido do cliente
        BufferedImage croppedImage;
        //Verifica se transposição para memoria eh possivel!
        try {
            // Scalr.crop throws IllegalArgumentException when the area goes outside the original;
            // the catch below reports that as a cut outside the image.
            croppedImage = Scalr.crop(imgoriginal,
                    (int) (cropx * zz),
                    (int) (cropy * zz),
                    (int) (mascaraX * zz),
                    (int) (mascaraY * zz));
            int croppedImageW = croppedImage.getWidth();
            int croppedImageH = croppedImage.getHeight();

            //cria versao alta resolução
            String[] partes = tamanhopedido.split("x");
            double valor1 = Double.parseDouble(partes[0]);
            double valor2 = Double.parseDouble(partes[1]);
            int pixelWidth = (int) (valor1 / 2.54 * 300);
            int pixelHeight = (int) (valor2 / 2.54 * 300);
            // The longer side is resized to the print size. Horizontal "15.0x10.0" gives
            // pixelWidth 1771; vertical "10.0x15.0" gives pixelHeight 1771. A crop smaller than
            // that is scaled up.
            if (croppedImageW > croppedImageH) {
                //gera width compatível horizontal
                croppedImage = Scalr.resize(croppedImage, Scalr.Method.ULTRA_QUALITY, pixelWidth);

            } else {
                //gera height compatível vertical
                croppedImage = Scalr.resize(croppedImage, Scalr.Method.ULTRA_QUALITY, pixelHeight);

            }
        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("522  " + ex);
            if (ex.getMessage().contains("heap")) {
                JOptionPane.showMessageDialog(null, "Arquivo muito grande!\nMemória insuficiente.");
            } else {
                JOptionPane.showMessageDialog(null, "Corte fora da imagem!\nExperimente aplicar um pequeno zoom.");
            }
            // Any failure here returns with nothing written, and the window stays open so the user
            // can adjust and retry.
            return;
        }

        //grava no Thumb .jpg resultante...esse arquivo será repassado para o caminho principal
        if (!imageCache.write(file.toString(), croppedImage)) {
            JOptionPane.showMessageDialog(null, "Erro ao gravar a imagem cortada!");
            return;
        }
        
        //envia as dimensoes e orientacao da imagem para o parent     
        int w = croppedImage.getWidth();
        int h = croppedImage.getHeight();
        boolean horizontal;
        // Equal width and height count as vertical.
        if (w > h) {
            horizontal = true;
        } else {
            horizontal = false;
        }
        //Px x Px repassado      
        parent.setImageResolucao(String.valueOf(w), String.valueOf(h));
        parent.setOrientacao(horizontal);
        //Gera miniatura para o painel                  
        parent.criaThumb2(file.toString());
        //Status horizontal = true ; false = vertical        
        parent.setCropMascara(getIsmascara());
        croppedImage.flush(); //Faz liberar espaço e evitar outofmemory        
        // The window closes only after a successful write and the parent updates.
        dispose();
    }

    /**
     * Closes without writing anything or calling the parent.
     */
    private void btCancelatActionPerformed(ActionEvent evt) {

        dispose();
    }

    private void btRotateActionPerformed(ActionEvent evt) {

        // rot cycles through 0..3. The unrotated bufferimage is turned by the total, not by the
        // last step, so four presses bring back the original orientation.
        rot = (rot + 1) % 4;
        //rotaciona a imagem
        bufferInicial = rotateImage(bufferimage, rot);
        borda = "Sem borda";
        if (isborda) {
            borda = "Com borda";
        }
        //refresh
        selectMascara(FQDNThumb, FQDNOriginal, FQDNPedido, parent, tamanhopedido, rot, borda, isdoc, "", "", "", "");

    }

    /**
     * Rotation values 1, 2 and 3 map to 90, 180 and 270 degrees clockwise; any other value returns
     * the same image object. On a caught error it shows a dialog and returns null.
     */
    private BufferedImage rotateImage(BufferedImage image, int rotation) {
        BufferedImage rotated;

        try {
            switch (rotation) {
                case 1:
                    //nao pode exceder buffer 
                    rotated = Scalr.rotate(image, Scalr.Rotation.CW_90);
                    break;
                case 2:
                    rotated = Scalr.rotate(image, Scalr.Rotation.CW_180);
                    break;
                case 3:
                    rotated = Scalr.rotate(image, Scalr.Rotation.CW_270);
                    break;
                default:
                    rotated = image;
                    break;
            }

        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.out.println("569  " + ex);
            if (ex.getMessage().contains("heap")) {
                JOptionPane.showMessageDialog(null, "Arquivo muito grande!\nMemória insuficiente.");
            } else {
                JOptionPane.showMessageDialog(null, "Corte fora da imagem");
            }
            return null;

        }
        return rotated;
    }

    /**
     * Called after each resize. It places the icon so that it is centered on the mask, then
     * derives the drag limits and the crop reference point from that position.
     */
    public void setImage(BufferedImage buff) {
        //PLota a imagem
        Icon icon = new ImageIcon(buff);
        labelImage.setIcon(icon);

        //Seta a nova posicao icicial da imagem em funcao de sua dimensao
        if (imgW > imgH) {
            //para horizontal
            deslocax = desx - (imgW - mascaraX) / 2;
            deslocay = desy - (imgH - mascaraY) / 2;

        } else if (imgW < imgH) {
            //para vertical
            deslocax = desx - (imgW - mascaraX) / 2;
            deslocay = desy - (imgH - mascaraY) / 2;

        } else {
            //para quadrada           
            deslocax = desx - (imgW - mascaraX) / 2;
            deslocay = desy - (imgH - mascaraY) / 2;

        }
        //posicao inicial 
        labelImage.setLocation((int) ((imgW - lbimage) / 2 + deslocax), (int) ((imgH - lbimage) / 2 + deslocay));
        //faz uma margem controlada ao entrar com a imagem nas bordas (locxmax  locxmin cordenadas )
        locxmax = labelImage.getLocation().getX() + ((imgW - mascaraX) / 2) * -1;
        locxmin = labelImage.getLocation().getX() + ((imgW - mascaraX) / 2);
        locymax = labelImage.getLocation().getY() + ((imgH - mascaraY) / 2) * -1;
        locymin = labelImage.getLocation().getY() + ((imgH - mascaraY) / 2);
        //ponto de referencia posicao inicial labelImg
        glxi = labelImage.getLocation().getX();
        glyi = labelImage.getLocation().getY();

    }

    /**
     * texto2 and texto3 must parse as integers (the original's width and height), otherwise this
     * throws. The slider maximum is the original's pixel count as a percentage of the print pixel
     * count, clamped to 100..1000. Example: 4500x3000 = 13.5M against 2.09M gives 645. With
     * respedido still 0 the result is Infinity, which clamps to 1000.
     */
    public void setTexto(String texto1, String texto2, String texto3) {

        jLabel2.setText(texto1);
        jLabel6.setText(texto2 + " x " + texto3);
        //LIMITE DO MAXIMUM SLIDER ENTRE 100 E 1000
        imgoriginalW = Integer.parseInt(texto2);
        imgoriginalH = Integer.parseInt(texto3);
        resreal = (imgoriginalW * imgoriginalH);
        double max = (resreal / respedido * 100);
        if (max > 1000) {
            max = 1000;
        }
        if (max < 100) {
            max = 100;
        }
        //Define Máximo do slider
        jSlider1.setMaximum((int) max);

    }

    /**
     * Holds the loaded thumbnail without rotation; it is the source for every rotation.
     */
    public void setImageBuffer(BufferedImage bi) {
        //ImageBufferImagem original   
        bufferimage = bi;
    }

    public BufferedImage getImageBuffer() {
        //ImageBufferImagem original   
        return bufferimage;
    }

    /**
     * Holds the image that selectMascara fits and zoomImage rescales. After a fit it is the fitted
     * copy, and after a rotation it is the rotated thumbnail.
     */
    public void setBuffInicial(BufferedImage bi) {
        //ImageBufferAjustada
        bufferInicial = bi;
    }

    public BufferedImage getBuffInicial() {
        //ImageBufferAjustada
        return bufferInicial;
    }

    public double getWFinal() {
        return wfinal;
    }

    public double getHFinal() {
        return hfinal;
    }

    /**
     * True when setHorizontal built the last mask and false after setVertical; it is passed to the
     * parent as the crop mask orientation.
     */
    public boolean getIsmascara() {
        return ismascarahorizontal;
    }

    /**
     * The working long-side target computed by the fit rules in selectMascara and zoomImage.
     */
    double x = 0;
    /**
     * Drag state in content-pane coordinates. Despite the names, locxmax and locymax hold the
     * lower bounds and locxmin and locymin the upper bounds.
     */
    double mousepressX, mousepressY, locxmax, locxmin, locymax, locymin, locx, locy;
    /**
     * imgW and imgH are the displayed image size after the last resize. imgoriginalW and
     * imgoriginalH first come from setTexto and are overwritten by the original's real size during
     * a crop.
     */
    double imgW, imgH, imgoriginalW, imgoriginalH;
    double deslocax, deslocay, glxi, glyi;
    /**
     * The top-left of the mask in content-pane coordinates, set by setHorizontal or setVertical.
     */
    double desx = 0, desy = 0;
    double mascaraX, mascaraY;    //dimensao da mascara
    /**
     * The number of clockwise quarter turns, 0..3, applied to both the thumbnail and the original.
     */
    int rot = 0;
    int wfinal, hfinal;
    boolean ismascarahorizontal;
    boolean isborda;
    boolean isdoc;
    private JButton btCancelat;
    private JButton btCortar;
    private JButton btRotate;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JSlider jSlider1;
    private JLabel labelImage;
    private JLabel labelMascara;
    ThumbSelecao parent;
    BufferedImage bufferimage, bufferzoom, imgoriginal, bufferInicial;
    String FQDNThumb, FQDNOriginal, FQDNPedido, tamanhopedido, rotate, borda, cor;
    /**
     * proporpedido is the mask width divided by its height. respedido and resreal are the print
     * and original pixel counts used for the slider maximum. lbimage is the image label's size.
     */
    double proporpedido, respedido, resreal, lbimage, fzoom;

}
