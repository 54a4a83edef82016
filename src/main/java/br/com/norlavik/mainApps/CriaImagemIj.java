/*
 * Turns an image file into a print-ready preview. newImg either returns a quick thumbnail for the
 * labelw codes 178, 179, 181 and 182, or runs the full pipeline. That pipeline copies the order
 * options into the atual_* fields and reads the original size. defineLabel then works out the
 * print area, the colour mode is applied, semMargem crops a Sem borda image to the label
 * proportions (with aplicarMargem padding margin and filete), and scaleImage fits the result. The
 * steps hand data to each other through instance fields (original size, area_pw/area_ph,
 * propor_lh, tm, mm), so each step depends on values left by the earlier steps of the same call.
 * avalQualidade, getWio and getHio report on the last image handled this way.
 */
package br.com.norlavik.mainApps;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.ImagingOpException;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.imgscalr.Scalr;

/**
 * Has no explicit constructor; all per-image state lives in fields filled during newImg, so the
 * non-static methods give meaningful results only after newImg has run its general branch.
 */
public class CriaImagemIj {

    /**
     * Written at the end of defineLabel and read by scaleImage, which uses it as the width target
     * for landscape images.
     */
    private float area_pw;  // tamanho da area de impressao não ecxedida, para o eixo da largura
    private float area_ph;  // tamanho da area de impressao não excedida, para o eixo da altura
    /**
     * Computed by defineLabel as the second label side over the first (each minus twice the border
     * when margins apply) and read by semMargem as the crop ratio; e.g. 10.2x15.2 with no margin
     * gives about 1.469.
     */
    private float propor_lh; // proporcao entre largura e altura da moldura
    /**
     * Reciprocal of propor_lh, set by semMargem for portrait and square images and compared
     * against the image's own width/height ratio.
     */
    private float propor_lv;
    /**
     * Width over height of the original, set by newImg through setPropor_i; above 1 means
     * landscape, below 1 portrait, and exactly 1 square, which scaleImage treats as its own case.
     */
    private float propor_i; // proporcao de largura e altura da imagem original

    /**
     * metodo chamado pela classe principal para iniciar o tratamento da imagem
     * receberá uma imagem e tratará com base nos parâmetros passados.
     *
     * @param name
     * @param atual_t
     * @param atual_c
     * @param atual_m
     * @param atual_cm
     * @param atual_b
     * @param atual_f
     * @param atual_cf
     * @param atual_dou
     * @param ps
     * @param big
     * @param labelw
     * @return newimage
     */
    public BufferedImage newImg(String name, String atual_t, String atual_c, String atual_m, String atual_cm, String atual_b, String atual_f, String atual_cf, String atual_dou, PrintStream ps, boolean big, float labelw) {
        // Stays null whenever reading or processing fails, so the caller can receive null from any
        // branch.
        BufferedImage imgscale = null;

        // The labelw codes are compared exactly; a float holds these small integers exactly, so
        // 178 matches only a labelw of 178. These four branches skip the option fields,
        // defineLabel and checkHeapSize entirely.
        if (labelw == 178) {// confère se não é o procedimento para gerar imagens diferentes(encomenda, passe 10x15, ...)
            BufferedImage imgc, imgc_crop;
            try {
                imgc = ImageIO.read(new File(name));
                // Takes the top-left 1066 by 1332 region and fits it into a 200-pixel box. Only
                // IOException is caught, so a read that throws returns null, while an image
                // smaller than the crop makes Scalr.crop throw an IllegalArgumentException out of
                // this method.
                imgc_crop = Scalr.crop(imgc, 0, 0, 1066, 1332);
                imgscale = Scalr.resize(imgc_crop, Scalr.Method.ULTRA_QUALITY, 200);
            } catch (IOException ex) {
            }
            return imgscale;

        } else if (labelw == 179) {     // 179 - config e job de 15x10
            BufferedImage imgc, imgc_crop;
            try {
                imgc = ImageIO.read(new File(name));
                // Same as the 178 path with the crop turned to 1332 by 1066, the landscape
                // counterpart.
                imgc_crop = Scalr.crop(imgc, 0, 0, 1332, 1066);
                imgscale = Scalr.resize(imgc_crop, Scalr.Method.ULTRA_QUALITY, 200);
            } catch (IOException ex) {
            }
            return imgscale;
        } else if (labelw == 181) {     //original menor 

            BufferedImage imgc;
            try {
                imgc = ImageIO.read(new File(name));
                // No crop here: the whole image is fitted into a 100-pixel box, keeping its aspect
                // ratio.
                imgscale = Scalr.resize(imgc, Scalr.Method.ULTRA_QUALITY, 100);
            } catch (IOException ex) {
            }
            return imgscale;
        } else if (labelw == 182) { // preview de encomenda para teladimagens
            BufferedImage imgc;
            try {
                imgc = ImageIO.read(new File(name));
                // Like the 181 path but with a 126-pixel box.
                imgscale = Scalr.resize(imgc, Scalr.Method.ULTRA_QUALITY, 126);
            } catch (IOException ex) {
            }
            return imgscale;
        } else {
            BufferedImage imgc;
            BufferedImage imgcor = null;
            BufferedImage imgscm = null;

            // The options are copied into fields first because defineLabel, semMargem and
            // aplicarMargem read them from there rather than from parameters.
            atual_T = atual_t;
            atual_DOU = atual_dou;
            atual_B = atual_b;
            atual_COR = atual_c;
            atual_M = atual_m;
            atual_F = atual_f;
            if (atual_M.equals("Com margem")) {

                // Strips the first and last characters and turns commas into semicolons, e.g.
                // (255,255,255) becomes 255;255;255, the form aplicarMargem splits on ';'. tm2 is
                // the margin width and tm the total border; defineLabel may overwrite both per
                // label size.
                atual_CM = atual_cm.substring(1, atual_cm.length() - 1).replace(",", ";");
                tm2 = 5.0f;
                tm = tm2;
            } else {
                atual_CM = atual_cm;
            }
            if (atual_F.equals("Com filete")) {

                // Same reshaping for the filete colour; the filete adds 0.5 to the border, so with
                // both options tm is 5.5 here. With margin off, tm2 keeps whatever value an
                // earlier call left in it.
                atual_CF = atual_cf.substring(1, atual_cf.length() - 1).replace(",", ";");
                tm1 = 0.5f;
                tm = tm2 + tm1;
            } else {
                atual_CF = atual_cf;
            }
            try {
                // Unlike the thumbnail branches, a read error here is logged to System.err and
                // null is returned at once.
                imgc = ImageIO.read(new File(name));
            } catch (IOException ex) {
                System.err.println("103 cij " + name + "   " + ex);
                return null;
            }
            // ImageIO.read returns null instead of throwing when no registered reader recognises
            // the file, so this check covers unsupported formats.
            if (imgc == null) {
                return null;
            }
            // The original size must be stored before defineLabel, which picks the landscape or
            // portrait formula from it; avalQualidade, getWio and getHio later read these same
            // fields.
            larguraOriginal = (float) imgc.getWidth();
            alturaOriginal = (float) imgc.getHeight();

            // Fills area_pw, area_ph, propor_lh and, with margins, mm. labelw is passed as the
            // pixel length of the side that follows the image orientation, and 0 makes defineLabel
            // take it from its own size table. Its parse errors happen outside the try below and
            // leave this method.
            defineLabel(atual_T, labelw);
           
            try {

                // Stored before the switch because semMargem and scaleImage read it through the
                // field.
                setPropor_i(larguraOriginal / alturaOriginal);
                imgcor = null;

                // Any colour name other than P&B or Sepia keeps the original pixels, exactly as
                // Original does.
                switch (atual_COR) {
                    case "Original":
                        imgcor = imgc;
                        break;
                    case "P&B":
                        imgcor = Scalr.apply(imgc, Scalr.OP_GRAYSCALE);
                        break;
                    case "Sepia":
                        imgcor = Sepia.toSepia(imgc, 5);
                        break;
                    default:
                        imgcor = imgc;
                        break;
                }

                // For Original, imgcor is the same object as imgc; flush only drops
                // reconstructable cached resources of a BufferedImage, so the pixels used below
                // remain available.
                imgc.flush();
                imgc = null;
                // Only the Sem borda path crops to the label proportions and adds margin and
                // filete; any other border value passes the coloured image to scaleImage uncropped
                // and unpadded.
                if (atual_B.equals("Sem borda")) {
                    imgscm = semMargem(imgcor);

                } else {
                    imgscm = imgcor;
                }
                imgcor.flush();
                imgcor = null;

                // scaleImage fits the image to the area that defineLabel stored in area_pw and
                // area_ph.
                imgscale = scaleImage(imgscm, atual_B);
                imgscm.flush();
                imgscm = null;

            } catch (IllegalArgumentException | ImagingOpException e) {
                System.err.println("135 cij Erro na geracao do novo arquivo: " + e);

            }
        }
        // Reached only by the general branch; the four thumbnail branches return before it.
        checkHeapSize();
        return imgscale;
    }// cria nova imgem

    /**
     * este metodo define o tamanho da area de impressao - largura e altura, de
     * acordo com os parâmetros passados
     *
     * @param atualt
     * @param w
     * @return boolean
     *
     */
    public boolean defineLabel(String atualt, float w) {
        // Expects "NxM" with two decimal numbers; the first becomes a and the second l, and a
        // missing x or a bad number throws out of this method. Both label variables are always set
        // before being copied into area_pw and area_ph.
        String[] tT = atualt.split("x");
        float a = Float.parseFloat(tT[0]);
        float l = Float.parseFloat(tT[1]);
        float larguraLabel, alturaLabel;

        // A w of 0 means no pixel length was given, so the switch supplies one; any other w is
        // used as that length, and l keeps the parsed value. A size string missing from the table
        // leaves w at 0, which makes both area sides 0.
        if (w == 0) {

            // Each case sets the long side in pixels and replaces l with the table's pixel ratio
            // times a; e.g. 10.2x15.2 gives l = 1930 / 1314 × 10.2 ≈ 14.98. With margin on, tm2 is
            // reset per size (5.0, 4.7, 4.3 or 4.2), and tm becomes tm2, or tm2 + 0.5 with a
            // filete.
            switch (atualt) {
                case "10.2x15.2":
                    larguraLabel = 1930;
                    alturaLabel = 1314;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 5.0f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "10.2x30.5":
                    larguraLabel = 3840;
                    alturaLabel = 1310;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "15.2x21.6":
                    larguraLabel = 2749;
                    alturaLabel = 1930;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "12.7x17.8":
                    larguraLabel = 2268;
                    alturaLabel = 1625;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.7f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "7.6x10.2":
                    larguraLabel = 1314;
                    alturaLabel = 965;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 5.0f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "15.2x20.3":
                    larguraLabel = 2583;
                    alturaLabel = 1930;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "15.2x30.5":
                    larguraLabel = 3850;
                    alturaLabel = 1940;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "15.2x15.2":
                    larguraLabel = 1930;
                    alturaLabel = 1930;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 5.0f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "12.0x12.0":
                    larguraLabel = 1640;
                    alturaLabel = 1640;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 5.0f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "15.2x22.5":
                    larguraLabel = 2860;
                    alturaLabel = 1930;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "18.0x24.0":
                    larguraLabel = 3060;
                    alturaLabel = 2292;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.2f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "18.2x27.2":
                    larguraLabel = 3450;
                    alturaLabel = 2296;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "20.3x20.3":
                    larguraLabel = 2582;
                    alturaLabel = 2582;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "20.3x25.4":
                    larguraLabel = 3224;
                    alturaLabel = 2582;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "20.3x28.0":
                    larguraLabel = 3554;
                    alturaLabel = 2582;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "20.3x30.5":
                    larguraLabel = 3840;
                    alturaLabel = 2582;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "25.4x25.4":
                    larguraLabel = 3224;
                    alturaLabel = 3224;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "25.4x30.5":
                    larguraLabel = 3840;
                    alturaLabel = 3224;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "21.6x30.5":
                    larguraLabel = 3840;
                    alturaLabel = 2740;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
                case "24.0x30.5":
                    larguraLabel = 3840;
                    alturaLabel = 3060;
                    w = larguraLabel;
                    if (atual_M.equals("Com margem")) {
                        tm2 = 4.3f;
                        tm = tm2;
                        if (atual_F.equals("Com filete")) {
                            tm1 = 0.5f;
                            tm = tm2 + tm1;
                        }
                    }
                    l = larguraLabel / alturaLabel * a;
                    break;
            }
        }
        // obs. - esta calculando o tamanho da imagem para preencher a area de impressao

        if (atual_M.equals("Sem margem")) {

            float hb = l;
            float wb = a;
            propor_lh = (hb / wb);

            // The side given by w follows the image orientation: landscape images get width w,
            // while portrait and square images get height w. For example, a landscape 10.2x15.2
            // image gives 1930 by about 1314.
            if (larguraOriginal > alturaOriginal) {
                //       imagem paisagem
                larguraLabel = w;
                alturaLabel = larguraLabel / propor_lh;
            } else {
                //        imagem retrato
                alturaLabel = w;
                larguraLabel = alturaLabel / propor_lh;
            }
        } else {
            // Sides are multiplied by 10 to share units with tm, and the border is taken twice
            // from each side before the ratio is formed. For 10.2x15.2 with a 5.0 margin: a = 102,
            // l ≈ 149.8, mm = 5 / 149.8 ≈ 0.0334, and propor_lh = 139.8 / 92 ≈ 1.52. A landscape
            // image therefore gets an area of 1930 by about 1270.
            a = a * 10;
            l = l * 10;

            mm = tm / l; // tamanho da margem em relacao ao lado do jpg
            float hb = l;
            float wb = a;
            propor_lh = ((hb - (2 * tm)) / (wb - (2 * tm)));

            if (larguraOriginal > alturaOriginal) {
                //       imagem paisagem
                larguraLabel = w;
                alturaLabel = larguraLabel / propor_lh;
            } else {
                //        imagem retrato
                alturaLabel = w;
                larguraLabel = alturaLabel / propor_lh;
            }
        }
        // These two fields are the result scaleImage reads; the boolean return is always true.
        area_pw = larguraLabel;     // tamanho da area de impressao , para o eixo da largura
        area_ph = alturaLabel;      // tamanho da area de impressao , para o eixo da altura
        return true;
    } // define o tamanho da area de impressao 

    /**
     * este método fará o 'tratamento' para simulacao de impressao além da
     * moldura em relacao a area de impressao
     *
     * @param i
     * @return BufferedImag
     */
    public BufferedImage semMargem(BufferedImage i) {

        // The crop keeps the label ratio propor_lh, trimming whichever dimension is too long;
        // atual_DOU chooses which part of the image survives.
        BufferedImage imgc_sm = i;

        BufferedImage imgc_crop = null;

        float w = (float) i.getWidth();
        float h = (float) i.getHeight();
        float proporcao = propor_lh;
        float nh, nw, x, y;

        try {
            // Example: a 4000 by 2000 image has propor_i 2, above a proporcao of 1.469. The full
            // height is kept, nw = 2000 × 1.469 ≈ 2938, and the centred x is (4000 − 2938) / 2 ≈
            // 531. When propor_i is not above proporcao, the full width is kept and the height is
            // trimmed instead.
            if (getPropor_i() > 1) { // teste para imagens paisagem
                if (getPropor_i() > proporcao) {
                    nh = h;
                    nw = nh * proporcao;
                    // For the width-trimmed crop, D keeps the left edge, U keeps the right edge,
                    // and any other value centres it.
                    switch (atual_DOU) {
                        case "D":
                            x = 0;
                            break;
                        case "U":
                            x = (w - nw);
                            break;
                        default:
                            x = ((w - nw) / 2);
                            break;
                    }
                    y = 0;
                } else {
                    nw = w;
                    nh = nw / proporcao;
                    // For the height-trimmed landscape crop, D keeps the bottom, U keeps the top,
                    // and anything else centres it.
                    switch (atual_DOU) {
                        case "D":
                            y = (h - nh);
                            break;
                        case "U":
                            y = 0;
                            break;
                        default:
                            y = ((h - nh) / 2);
                            break;
                    }
                    x = 0;
                }

            } else {   // teste para imagens retrato
                // Portrait and square images compare against the reciprocal ratio. If the image is
                // at least that wide, the width is cut to alturaOriginal × propor_lv, otherwise
                // the height is cut to w / propor_lv. Here D keeps the left edge or the top, and U
                // keeps the right edge or the bottom.
                propor_lv = 1 / proporcao;
                if (getPropor_i() >= propor_lv) {
                    nh = h;
                    nw = alturaOriginal * propor_lv;
                    switch (atual_DOU) {
                        case "D":
                            x = 0;
                            break;
                        case "U":
                            x = (w - nw);
                            break;
                        default:
                            x = ((w - nw) / 2);
                            break;
                    }
                    y = 0;
                } else {
                    nw = w;
                    nh = nw / propor_lv;
                    switch (atual_DOU) {
                        case "D":
                            y = 0;
                            break;
                        case "U":
                            y = (h - nh);
                            break;
                        default:
                            y = ((h - nh) / 2);
                            break;
                    }
                    x = 0;
                }
            }
            // Offsets and sizes are truncated to whole pixels; on a crop error the message is
            // printed and imgc_crop stays null.
            imgc_crop = Scalr.crop(imgc_sm, (int) x, (int) (int) y, (int) nw, (int) nh);

        } catch (IllegalArgumentException | ImagingOpException ex) {
            System.err.println("655 " + ex);
        }
        // The margin is added after the crop, so the padding grows the image outward instead of
        // eating into the cropped area.
        if (atual_M.equals("Com margem")) {
            imgc_crop = aplicarMargem(imgc_crop);
        }
        imgc_sm.flush();
        imgc_sm = null;

        return imgc_crop;
    } // fará o tratamento de 'sem borda'

    /**
     * método para definição e aplicação de margem(+filete, se houver)
     *
     * @param i
     * @return i (BufferedImage)
     */
    public BufferedImage aplicarMargem(BufferedImage i) {
        // Margin size in pixels is the original's longer side times mm, e.g. 3000 × 0.0334 ≈ 100
        // for a 3000 by 2000 original. It is measured on the original, not on the cropped image.
        BufferedImage imgc_m = i;

        try {
            if (larguraOriginal > alturaOriginal) {
                margem = larguraOriginal * mm;
            } else {
                margem = alturaOriginal * mm;
            }

            // Colours arrive as "r;g;b" from newImg. Integer.parseInt's NumberFormatException and
            // Color's out-of-range error are both IllegalArgumentException, so bad values print a
            // message and the image is returned as it was at that point.
            String[] corm = atual_CM.split(";");
            int rem = Integer.parseInt(corm[0]);
            int grm = Integer.parseInt(corm[1]);
            int blm = Integer.parseInt(corm[2]);
            Color colorMargem = new Color(rem, grm, blm);

            if (atual_F.equals("Com filete")) {
                String[] cor = atual_CF.split(";");
                int re = Integer.parseInt(cor[0]);
                int gr = Integer.parseInt(cor[1]);
                int bl = Integer.parseInt(cor[2]);
                Color colorFilet = new Color(re, gr, bl);

                // The total pad is split in the proportion tm1 : tm2. With tm = 5.5 the margem is
                // about 110, so the filete gets 110 / 5.5 × 0.5 = 10 pixels and the margin 100.
                // The filete is padded first so it forms the inner ring, and each Scalr.pad call
                // adds its width to all four sides.
                imgc_m = Scalr.pad(imgc_m, (int) ((margem / tm) * tm1), colorFilet);
                imgc_m = Scalr.pad(imgc_m, (int) ((margem / tm) * tm2), colorMargem);

            } else {

                // Without a filete the whole margem width goes to the margin colour.
                imgc_m = Scalr.pad(imgc_m, (int) margem, colorMargem);
            }
        } catch (IllegalArgumentException | ImagingOpException ex) {
            System.err.println("594 " + ex);
        }
        return imgc_m;
    }// trata e aplica a margem e filete a imagem
    /*
     redimensiona a imagem para 'mascarar' posteriormente a moldura 
     caso possuir a borda
     @param : i - recebe a imagem que vem para redimencionar
     return : BufferedImage i 
     */

    public BufferedImage scaleImage(BufferedImage i, String atualb) {

        // Orientation comes from propor_i of the original, not from i, while po is i's own width
        // over height and pl is the area's ratio.
        float w = (float) i.getWidth();
        float h = (float) i.getHeight();
        float po = w / h;
        float max;
        float pl = area_pw / area_ph;
        String hor;

        if (propor_i < 1) {
            hor = "v";
        } else if (propor_i > 1) {
            hor = "h";
        } else {
            hor = "q";
        }

        // Sem borda images were already cropped to the area ratio, so their long side is matched
        // directly: area_pw for landscape images, area_ph for portrait and square ones.
        if (atualb.equals("Sem borda")) {
            switch (hor) {
                case "h":
                    max = area_pw;
                    break;
                case "v":
                    max = area_ph;
                    break;
                default:
                    max = area_ph;
                    break;
            }
        } else {
            // Other images are fitted inside the area. A landscape image wider than the area is
            // limited by width; otherwise max is the width that makes its height area_ph. For
            // example, with a 1930 by 1314 area, a 3000 by 2500 image gives 1314 × 1.2 ≈ 1576.
            // Portrait images mirror this with heights.
            switch (hor) {
                case "h":
                    if (po > pl) {
                        max = area_pw;
                    } else {
                        max = area_ph * po;
                    }
                    break;
                case "v":
                    if (po < pl) {
                        max = area_ph;
                    } else {
                        max = area_pw / po;
                    }
                    break;
                default:
                    max = area_pw / po;
                    break;
            }

        }

        // Resizing is skipped when the relevant side is within 10 pixels of the target, e.g. a
        // landscape width of 1925 against 1930 returns i unchanged. Scalr.resize with a single
        // size fits the image into a max by max box, keeping its aspect ratio.
        boolean resizeRequired;
        if (hor.equals("h")) {
            resizeRequired = Math.abs(max - w) > 10;
        } else {
            resizeRequired = Math.abs(max - h) > 10;
        }
        if (resizeRequired) {
            return Scalr.resize(i, Scalr.Method.ULTRA_QUALITY, (int) max);
        } else {
            return i;
        }
    }

    /*  metodo para gerar o arquivo final(em escalas diferente) 
      @param: bi bufferimage - imgaem para gravar, novo - arquivo de troca dos originais
      @return : boolean retorna 
     */
    public boolean Write(BufferedImage bi, File novo) {
        // Encodes bi as JPEG into novo and returns ImageIO.write's result, which is false when no
        // suitable writer is found; an IOException is printed and also yields false.
        boolean retorna = false;
        try {
            retorna = ImageIO.write(bi, "jpg", novo);
        } catch (IOException ex) {
            System.err.println("664 " + ex);
        }
        return retorna;
    } // escreve o arquivop no respectivo diretório

    /**
     * Wraps the image in a Swing ImageIcon so it can be shown as a thumbnail.
     */
    public Icon criaIcon(BufferedImage i) {
        Icon icon = new ImageIcon(i);
        return icon;
    } // cria icons para miniaturar 

    /**
     * Grades how well the last original covers the ordered size, from "1" (best) to "4". It reads
     * atual_T and the original size left by newImg's general branch, so it must run after that
     * branch.
     */
    public String avalQualidade() {
        String[] tt = atual_T.split("x");
        float lado1 = Float.parseFloat(tt[0]);
        float lado2 = Float.parseFloat(tt[1]);
        double pediodlargura = lado1;
        double pedidoaltura = lado2;
        double pedidomaior, pedidomenor;
        if (pediodlargura > pedidoaltura) {
            pedidomaior = pediodlargura;
            pedidomenor = pedidoaltura;
        } else {
            pedidomaior = pedidoaltura;
            pedidomenor = pediodlargura;
        }

        double ww, hh;

        if (larguraOriginal > alturaOriginal) {
            ww = larguraOriginal;
            hh = alturaOriginal;
        } else {
            ww = alturaOriginal;
            hh = larguraOriginal;
        }

        double proporcaopedido = pedidomaior / pedidomenor;
        double proporcaoreal = ww / hh;

        // Converts the original's sides at 300 pixels per inch and 2.54 per inch into the units
        // the order sizes are compared in, e.g. 1800 / 300 × 2.54 = 15.24.
        double maiorcm = ww / 300 * 2.54;
        double menorcm = hh / 300 * 2.54;

        double resolucao_testada;
        double resol;
        // Each branch sets resol to pixels along the longer side per ordered unit, times 2.54,
        // e.g. 1800 / 15.2 × 2.54 ≈ 300.8.
        if (testeResolucao(maiorcm, pedidomaior, 0.017)) {
            if (testeResolucao(hh, pedidomenor, 0.005)) {
                resolucao_testada = (ww / pedidomaior) * 2.54;
                resol = resolucao_testada;
            } else {
                resolucao_testada = (ww / pedidomaior) * 2.54;
                resol = resolucao_testada;
            }
        } else {
            resolucao_testada = (ww / pedidomaior) * 2.54;
            resol = resolucao_testada;
        }

        testeProporcao(proporcaopedido, proporcaoreal, 0.01642036);
//      calculo de qualidade de acordo com a resolução esperada em "dpi" x area de impressao
        double wpedido = (lado2 / 2.54f) * 300;
        double hpedido = (lado1 / 2.54f) * 300;
        double resol_pedido = (wpedido * hpedido) / 1000000;

        double resol_arquivo = (larguraOriginal * alturaOriginal) / 1000000;
        String quali;
        if (resol_arquivo > resol_pedido * 0.9) {
            quali = "1";
        } else if (resol_arquivo > resol_pedido * 0.6 && resol_arquivo < resol_pedido * 0.9) {
            quali = "2";
        } else if (resol_arquivo > resol_pedido * 0.3 && resol_arquivo < resol_pedido * 0.6) {
            quali = "3";
        } else {
            quali = "4";
        }

        return quali;

    }

    /**
     * True when val differs from ref by less than tol as a fraction of ref. For example, ref 15.2
     * with tol 0.017 allows a difference below about 0.258, so 15.24 passes.
     */
    public boolean testeResolucao(double val, double ref, double tol) {
        return Math.abs(ref - val) < (ref * tol);
    }

    /**
     * Same relative-tolerance test as testeResolucao, here taking aspect ratios.
     */
    public boolean testeProporcao(double val, double ref, double tol) {
        return Math.abs(ref - val) < (ref * tol);
    }

    public float getPropor_i() {
        return propor_i;
    }

    /**
     * Truncates the stored float width of the last original read by newImg's general branch; 0
     * before any such read.
     */
    public int getWio() {
        return (int) larguraOriginal;
    }

    /**
     * Height counterpart of getWio, also 0 before the first read.
     */
    public int getHio() {
        return (int) alturaOriginal;
    }

    /**
     * Define a proporção entre largura e altura da imagem original.
     *
     * @param propor_i
     */
    public void setPropor_i(float propor_i) {
        this.propor_i = propor_i;
    }

    /**
     * solicita a coleta de lixo quando mais da metade do heap máximo está livre
     */
    public void checkHeapSize() {
        // freeMemory counts only unused space inside the heap already allocated, so the test can
        // pass only once that heap has grown past half the maximum; System.gc is only a request to
        // the JVM.
        long heapTotalSize = Runtime.getRuntime().totalMemory();
        long heapMaxSize = Runtime.getRuntime().maxMemory();
        long heapFreeSize = Runtime.getRuntime().freeMemory();

        if (heapFreeSize > (heapMaxSize / 2)) {
            System.gc();
        }
    }

    /**
     * Picks the unit from the highest set bit: z = (63 − leading zeros) / 10 is the power of 1024.
     * For example, 1536 has its top bit at position 10, so z = 1, 1536 / 1024 = 1.5, and the
     * result is "1.5 KB". Values under 1024 print as plain bytes, and the decimal separator
     * follows the default locale.
     */
    public static String formatSize(long v
    ) {
        if (v < 1024) {
            return v + " B";
        }
        int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
        return String.format("%.1f %sB", (double) v / (1L << (z * 10)), " KMGTPE".charAt(z));
    }
    /**
     * Pixel size of the last original read, kept as floats so the ratio formulas divide without
     * integer truncation.
     */
    private float larguraOriginal = 0.0f;
    private float alturaOriginal = 0.0f;

    /**
     * Border width divided by the label's second side, in the tenfold units; set only when margins
     * apply, and aplicarMargem multiplies it by the original's longer side.
     */
    private float mm;
    private float margem;
    /**
     * tm is the total border (margin plus filete), tm2 the margin and tm1 the filete, all in the
     * tenfold label units; they keep their values between calls.
     */
    private float tm;
    private float tm1, tm2;

    /**
     * Current order options, copied in by newImg and read by the later steps.
     */
    String atual_T;
    String atual_DOU;
    String atual_B;
    String atual_COR;
    String atual_M;
    String atual_CM;
    String atual_F;
    String atual_CF;

    private final Propertie properties = new Propertie();
    String filesep = System.getProperty("file.separator");

    boolean teste;
}
