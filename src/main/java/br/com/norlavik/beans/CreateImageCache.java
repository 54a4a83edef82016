/*
 * Loads an image into a shared BufferedImage, makes resized cache copies, thumbnails and print
 * copies for an order, and grades how well the pixel size fits a print size given in centimetres.
 * ImageRead is the common first step: it fills bufimg, w, h and the format flags, falling back
 * from ImageIO to ImageJ. HEIC files are converted to JPEG by a remote ConvertImageApi call, with
 * a copy kept in the directory named by the dir_heic system property. createImageCache,
 * copiaImagemPedido and avalicaoRecup call ImageRead and then work on those fields, so each call
 * on one instance replaces the previous image's state. avalQualidade reads tamanho, w and h, so
 * they must be set before it runs.
 */
package br.com.norlavik.beans;

import br.com.norlavik.mainApps.Sepia;
import br.com.norlavik.mainApps.Utils;

import com.cloudmersive.client.ConvertImageApi;
import com.cloudmersive.client.invoker.ApiClient;
import com.cloudmersive.client.invoker.ApiException;
import com.cloudmersive.client.invoker.Configuration;
import com.cloudmersive.client.invoker.auth.ApiKeyAuth;

import ij.IJ;

import java.awt.image.BufferedImage;
import java.awt.image.ImagingOpException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.imaging.ImageInfo;
import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.Imaging;
import org.imgscalr.Scalr;

public class CreateImageCache {
    /**
     * bufimg holds the image most recently read or processed; bufcache holds the last resized
     * output, which getThumb and getBuf return.
     */
    private BufferedImage bufcache,bufimg = null;
    /**
     * isResize gates the rescale step in copiaImagemPedido; it is set when the source has alpha,
     * several frames, transparency, progressive encoding or a non-JPEG extension, or when its
     * short side exceeds 3600 px.
     */
    private boolean isBig =false,isTransparente, isCmyk,isAlpha,isProgressive,isResize = false,isHorizontal;
    /**
     * Pixel size of the last image read, or the values passed to the four-argument avalicaoRecup.
     */
    private int w,h;
    String colorTypeDescription = "";
    String tipo,tamanho,qualidade,err="";
    boolean propor,save;
    /**
     * pedidomaior and pedidomenor are the requested sides in cm, ordered by size; maiorcm and
     * menorcm are the image sides in cm at 300 dpi; resol_arquivo and resol_pedido are pixel
     * counts; wr and hr are the target pixel sizes for rescaling.
     */
    double pedidomaior,pedidomenor,maiorcm,menorcm,resol_arquivo=0,resol_pedido = 0,resol,wr = 0,hr = 0;
    String filesep = System.getProperty("file.separator");
    
    /**
     * Prints the registered JPEG readers, then runs copiaImagemPedido on matching files of a fixed
     * folder as a grayscale 10.2x15.2 order of type "rev", with saving on.
     */
    public void init() {
    // Rescans the classpath so that reader plugins added to it are registered before the list is
    // printed.
    ImageIO.scanForPlugins();   
    Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("jpg");
    while (readers.hasNext()) {
        System.err.println("reader: " + readers.next());
    }

    String name;
    File[] lista = new File("/home/usuario/Downloads/heic/").listFiles();
    for (File lista1 : lista) {
        if (lista1.isFile() && lista1.toString().toLowerCase().contains("20231019_174717")) {
            System.err.println("====================================================================");
            String inname = lista1.toString();
            System.err.println(inname);
            name = "/home/usuario/Imagens/png/tmp/"+Utils.renomeiaParaJPG(lista1.getName());
            copiaImagemPedido(inname,name,"10.2x15.2", "P&B", "rev", true);
            System.err.println("  ====================================================================");
        }
    }    
    }
    /**
     * Manual check: sets dir_heic and reads a single HEIC file through ImageRead.
     */
    public static void main(String[] args) {
        CreateImageCache cic = new CreateImageCache();
        System.getProperty("apicloudm","YOUR_API_KEY");
        System.setProperty("dir_heic","/home/usuario/.photokiosk/.usuario.exemplo/heicTojpg/");
        cic.ImageRead("/home/usuario/Downloads/heic/465531_7071_2-crop-crop-20231019_174717.heic");
    }
    public BufferedImage ImageRead (String inname) {
        // Clears the flags so that values from the previous image do not carry over.
        isBig = false;isTransparente=false;isCmyk=false;isAlpha=false;isProgressive=false;
        File f = new File(inname);
        // Any extension other than "heic" goes through the local decoders; HEIC takes the
        // conversion and cache path below.
        if(!Utils.getExtensionString(inname).equals("heic")) {
            err = "";
            try {
                // Commons Imaging reads header facts such as progressive encoding, colour type,
                // transparency and image count; an unsupported format throws ImageReadException
                // and sends control to the outer fallback.
                final ImageInfo info = Imaging.getImageInfo(new File(inname));
                try {bufimg = ImageIO.read(f);
                    
                    // ImageIO.read returns null when no reader fits, so the NullPointerException
                    // from getWidth lands in the catch below.
                    w = bufimg.getWidth(); h = bufimg.getHeight();
                    isAlpha = bufimg.getColorModel().hasAlpha();
                    isProgressive = info.isProgressive();
                    colorTypeDescription = info.getColorType().toString();
                    isTransparente = info.isTransparent();
                    // Images with alpha, several frames or transparency are decoded again through
                    // ImageJ and flagged with isResize so the print copy is rewritten.
                    if(isAlpha||info.getNumberOfImages()>1||isTransparente) {
                        bufimg = IJ.openImage(inname).getBufferedImage();
                        isResize = true;
                    } else {
                        if (isProgressive){
                            isResize = true;
                        }
                    }
                    // Read again because the ImageJ decode may have replaced bufimg.
                    w = bufimg.getWidth();
                    h = bufimg.getHeight();

                } catch (IOException | NullPointerException | OutOfMemoryError ex) {
                    System.err.println("CIC 191 "+inname+"  "+ex);
                    // An OutOfMemoryError message such as "Java heap space" contains "heap" and
                    // selects the memory text; every other failure is reported as a corrupt file.
                    if (ex.getMessage().contains("heap")) {
                        err +="1 - Arquivo muito grande!\n Memória insuficiente.";
                    } else {
                        err +="2 - Arquivo corrompido!\n  "+err;
                    }
                    return null;
                }
            } catch (ImageReadException | IOException | NullPointerException | OutOfMemoryError  ex) {
                System.err.println("CIC 200 "+inname+"  "+ex);
                System.err.println("CIC 201 "+inname+"  "+ex.getMessage());
                try {bufimg = ImageIO.read(f);
                    w = bufimg.getWidth(); h = bufimg.getHeight();
                    isResize = true;
                } catch (NullPointerException | IOException | OutOfMemoryError ex2) {
                    System.err.println("CIC 208 "+inname+"  "+ex2);
                    System.err.println("CIC 209 "+inname+"  "+ex2.getMessage());
                    err +="3 - "+ex2.getMessage();
                    try {bufimg = IJ.openImage(inname).getBufferedImage();
                        w = bufimg.getWidth();h = bufimg.getHeight();
                        isResize = true;
                    } catch (NullPointerException | OutOfMemoryError ext) {
                        System.err.println("CIC 217 "+inname+"  "+ext);
                        System.err.println("CIC 218 "+inname+"  "+ext.getMessage());
                        err +="4 - "+ext.getMessage();
                        return bufimg;
                    }
                }
            }
        } else {
            // Keeps only the file name; when its second character is '-', the first two characters
            // are dropped, so "a-foto.heic" is looked up as "foto.heic".
            String name = inname.substring(inname.lastIndexOf(filesep)+1);
            if (!name.substring(1,2).equals("-")) {
            } else {
                name = name.substring(2);
            }
            // dir_heic is joined to the name by plain concatenation, so it must end with a
            // separator.
            boolean existe = new File(System.getProperty("dir_heic")+Utils.renomeiaParaJPG(name.substring(name.lastIndexOf(filesep)+1))).exists();
            if(!existe) {
                // The shared default client takes its key from the apicloudm system property; all
                // three timeouts are 300000 ms, five minutes.
                ApiClient defaultClient = Configuration.getDefaultApiClient();
                // Configure API key authorization: Apikey
                ApiKeyAuth Apikey = (ApiKeyAuth) defaultClient.getAuthentication("Apikey");
                Apikey.setApiKey(System.getProperty("apicloudm"));
                defaultClient.setReadTimeout(300000);
                defaultClient.setWriteTimeout(300000);
                defaultClient.setConnectTimeout(300000);

                ConvertImageApi apiInstance = new ConvertImageApi();
                File inputFile = new File(inname);
                System.err.println("129 "+inputFile.length()+"  "+inname);
                try {
                    // The service returns the JPEG bytes, which are decoded in memory with
                    // ImageIO.
                    byte[] result = apiInstance.convertImageImageFormatConvert("heic","jpg",inputFile);
                    System.err.println("132 ----------------------------------");
                                    try (ByteArrayInputStream bis = new ByteArrayInputStream(result)) {
                                        bufimg = ImageIO.read(bis);
                                        w = bufimg.getWidth();h = bufimg.getHeight();
                                        // Stores a JPEG copy in dir_heic, named from the input
                                        // file name without its extension, when the decoded width
                                        // is positive.
                                        if(w>0) write(System.getProperty("dir_heic")+Utils.getNomeSemExtensao(inputFile.getName())+".jpg",bufimg);
                                    }
                } catch (ApiException | IOException e) {
                  e.printStackTrace();
                  System.err.println("144 "+e +" -> Exception when calling ConvertImageApi#convertImageImageFormatConvert");
                }

            } else{
                try {
                    // A cached JPEG exists, so it is read locally and no remote call is made.
                    bufimg = ImageIO.read(new File(System.getProperty("dir_heic")+Utils.renomeiaParaJPG(name.substring(name.lastIndexOf(filesep)+1))));
                    w = bufimg.getWidth();h = bufimg.getHeight();
                } catch (IOException | NullPointerException | OutOfMemoryError ex) {
                    System.err.println("CIC 144 "+inname+"  "+ex);
                    return null;
                }
            }
        }
        return bufimg;
    }
    
    /**
     * Returns true only when the image was read, scaled so its longer side is (int)wt, written as
     * JPEG to outname, and then shrunk to a 200 px thumbnail kept in bufcache for getThumb; for
     * example 800.9 becomes 800 px.
     */
    public boolean createImageCache(String inname, String outname, double wt, double ht) {
        isBig = false;isTransparente=false;isCmyk=false;isAlpha=false;isProgressive=false;
        boolean retorna = false;
        File f = new File(inname);
        String name = f.getName();
        ImageRead(inname);
        if(bufimg!=null) {
            try {
                bufcache = Scalr.resize(bufimg, Scalr.Method.QUALITY, (int)wt);
                if (bufcache!=null){
                    if(write(outname,bufcache)) {
                        bufcache = Scalr.resize(bufcache, Scalr.Method.QUALITY, 200);//thumb
                        if (bufcache!=null){
                            retorna = true;}
                    }
                }
            } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError  ex) {
                System.err.println("CIC 242 "+name+"  "+ex);
                // A heap message marks the image as too big for isBig callers.
                if (ex.getMessage().contains("heap")) {isBig = true;}
                retorna = false;
            }
            // Drops the source image so that it can be collected before checkHeapSize runs.
            bufimg = null;
        }else {retorna = false;}
        checkHeapSize();
        return retorna;
    }
    /**
     * Reads with ImageIO alone, without the fallbacks of ImageRead, and scales the longer side to
     * w; on a failure the error is logged and bufcache is returned as it stands.
     */
    public BufferedImage createProduct(String inname,int w) {
        try {
            bufimg = ImageIO.read(new File(inname));
            bufcache = Scalr.resize(bufimg, Scalr.Method.AUTOMATIC, w);
            bufimg.flush();
            checkHeapSize();
        }catch(NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError | IOException ioex2) {
                System.err.println("CIC 255 "+ioex2+"  "+inname);
        }
        return bufcache;
    }
    public boolean createImageThumb(String inname, int wt, String outname) {
        boolean retorna = false;
            try {
                bufimg = ImageIO.read(new File(inname));
                // The result is set as soon as ImageIO decodes the file, before the resize runs.
                retorna = bufimg != null;
                bufcache = Scalr.resize(bufimg, Scalr.Method.AUTOMATIC, wt);//thumb
            }catch(NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError | IOException ex) {
                System.err.println("CIC 267 "+ex);
            }
            if (bufimg != null) bufimg.flush();
            bufimg = null;
            checkHeapSize();
        return retorna;
    }
    /**
     * tamanho t is "AxB" in cm and cor selects "P&B" or "Sepia". Order types "gf" and "encad" copy
     * the file unchanged through copiaImage; any other type is decoded, capped, recoloured and
     * written as JPEG. avalQualidade runs first for every type, so the grade is always refreshed.
     */
    public boolean copiaImagemPedido(String inname,String outname,String t,String cor,String tp,boolean s) {
        isAlpha=false;isBig = false;
        File f = new File(inname);
        tamanho = t;save = s;
        boolean retorna = false;
        ImageRead(inname);
        avalQualidade();        
        if (tp.equals("gf")||tp.equals("encad")) {
            retorna = copiaImage(inname,outname);
        } else {
                if (bufimg == null) return retorna;
                String extension= Utils.getExtensionComPonto(f);
                // write always encodes JPEG, so a non-JPEG source gets a .jpg output name; ".jp"
                // matches both .jpg and .jpeg.
                if (!extension.toLowerCase().contains(".jp")) {
                    isResize = true;
                    outname = Utils.renomeiaParaJPG(outname);
                }
                if(isProgressive) {
                    isResize = true;
                }
                // The size string must parse as two doubles around an "x": "10.2x15.2" gives maior
                // 15.2 and menor 10.2.
                String[] tt = tamanho.split("x");
                double a1 = Double.parseDouble(tt[0]);
                double a2 = Double.parseDouble(tt[1]);
                double maior,menor;
                if(a1>a2) {
                    maior = (double) a1; menor = (double) a2;
                } else{
                    maior = (double) a2;menor = (double) a1;
                }
                boolean podeCropar = false;
                // Only prints under 25.5 by 30.6 cm have their short side capped; larger prints
                // keep full resolution.
                if(menor<25.5&&maior<30.6) {
                    podeCropar = true;    
                }
                if (podeCropar) {
                    // limita o lado menor da imagem a 3600 pixels
                    wr = (double) w;hr = (double) h;isHorizontal = false;
                    if(wr > hr) {
                        isHorizontal = true;
                        if(hr > 3600) {
                            wr = (int)(3600 * (wr/hr));
                            hr = 3600; isResize = true;
                        }
                    } else{
                        if(wr > 3600) {
                            hr = (int)(3600 * (hr/wr));
                            wr = 3600; isResize = true;
                        }
                    }
                    if (isResize) {
                        try {
                            // Scalr fits the longer side to the target, which is the width for a
                            // landscape image and the height for a portrait one.
                            if(isHorizontal) {
                                bufimg = Scalr.resize(bufimg, Scalr.Method.ULTRA_QUALITY, (int)wr+1);
                            } else{
                                bufimg = Scalr.resize(bufimg, Scalr.Method.ULTRA_QUALITY, (int)hr+1);
                            }
                        } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
                            System.err.println("CIC 335 "+ex);
                            // After a heap failure the resize is retried with the lighter QUALITY
                            // method; other failures keep bufimg as it was and go on to writing.
                            if (ex.getMessage().contains("heap")) {
                                try {
                                    if(isHorizontal) {
                                        bufimg = Scalr.resize(bufimg, Scalr.Method.QUALITY, (int)wr+1);
                                    } else{
                                        bufimg = Scalr.resize(bufimg, Scalr.Method.QUALITY, (int)hr+1);
                                    }
                                } catch (NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex2) {
                                    System.err.println("CIC 344 "+ex2);
                                    bufimg = null;
                                    return retorna;
                                }
                            }
                        }
                    }
                }
                // "P&B" becomes grayscale and "Sepia" goes through Sepia.toSepia; any other value
                // keeps the colours.
                if(cor.equals("P&B")) {
                    bufimg = Scalr.apply(bufimg,Scalr.OP_GRAYSCALE);
                } else {
                    if(cor.equals("Sepia")) {
                        bufimg = Sepia.toSepia(bufimg, 5);
                    }
                }
                retorna = write(outname,bufimg);
                bufimg.flush();bufimg = null;
        }
        return retorna;
    }
    /**
     * True when val is within the fraction tol of ref, strictly: ref 15.2 and tol 0.017 allow a
     * difference below 0.2584.
     */
    public boolean testeResolucao(double val,double ref,double tol) {
        return Math.abs(ref-val) < ref*tol;
    }
    public boolean testeProporcao(double val,double ref,double tol) {
        return Math.abs(ref-val) < ref*tol;
    }
    /**
     * Grades an order without reading the file, taking w and h as decimal strings; a non-numeric
     * value throws NumberFormatException, which goes to the caller because only
     * NullPointerException is caught.
     */
    public boolean avalicaoRecup(String inname,String t,String w,String h) {
        boolean retorna = true;
        try {
            tamanho = t;
                wr = this.w = Integer.parseInt(w);
                hr = this.h = Integer.parseInt(h);
                avalQualidade();        
        }catch(NullPointerException ioex1) {
            System.err.println("CIC 355 "+ioex1);
            retorna = false;
        }
        return retorna;
    }
    /**
     * Reads the file, then grades it; when ImageRead leaves bufimg null, the flush throws
     * NullPointerException and the result is false.
     */
    public boolean avalicaoRecup(String inname,String t) {
        boolean retorna = true;
        try {
            ImageRead(inname);
                tamanho = t;
                avalQualidade();
                checkHeapSize();
                bufimg.flush();bufimg = null;
        }catch(NullPointerException | IllegalArgumentException | ImagingOpException | OutOfMemoryError ex) {
            System.err.println("CIC 374 "+ex);
            retorna = false;
        }
        return retorna;
    }
    /**
     * Compares the image with the requested print at 300 dpi and stores the long-side resolution,
     * the aspect check and a grade from "1" to "4". Example: 3000x2000 px for "10x15" gives resol
     * 3000/15*2.54 = 508, ratios 1.5 and 1.5 so propor is true, and a target of about 1772*1181 ≈
     * 2.09 million px, so 6 million px grades "1".
     */
    public void avalQualidade() {
        String[] tt = tamanho.split("x");
        float lado1 = Float.parseFloat(tt[0]);
        float lado2 = Float.parseFloat(tt[1]);
        double pediodlargura = lado1,pedidoaltura=lado2;
        if(pediodlargura>pedidoaltura) {
            pedidomaior = pediodlargura; pedidomenor = pedidoaltura;
        } else {
            pedidomaior = pedidoaltura;pedidomenor = pediodlargura;
        } double ww ,hh;
        if(w>h) {
            ww = (double)w; hh = (double)h;
        } else {
            ww = (double)h;hh = (double)w;
        }
        double proporcaopedido = pedidomaior/pedidomenor,proporcaoreal=ww/hh;
        // Image sides in cm at 300 dpi: 3000 px gives 3000/300*2.54 = 25.4 cm.
        maiorcm = (ww/300)*2.54;menorcm = (hh/300)*2.54;
        if(testeResolucao(maiorcm,pedidomaior,0.017)&&testeResolucao(hh,pedidomenor,0.005)) {
            resol = (ww/pedidomaior)*(2.54);
        }else{
            resol = (ww/pedidomaior)*(2.54);
        }
        double tolerancia = 0.01642036;
        // The two ratios must differ by less than 1.642% of the image ratio.
        propor = testeProporcao(proporcaopedido,proporcaoreal,tolerancia);
        double wpedido = (lado2/(float)2.54)*(300);
        double hpedido = (lado1/(float)2.54)*(300);
        resol_pedido = wpedido*hpedido;
        resol_arquivo = w*h;
        // Above 90% of the target pixel count gives "1", between 60% and 90% gives "2", between
        // 30% and 60% gives "3", and anything else gives "4".
        if(resol_arquivo > resol_pedido*0.9) {
            setQualidade("1");
        }else{
            if(resol_arquivo > resol_pedido*0.60&& resol_arquivo < resol_pedido*0.90) {
                setQualidade("2");
            } else{
                if(resol_arquivo > resol_pedido*0.3&& resol_arquivo < resol_pedido*0.60) {
                    setQualidade("3");
                } else{
                    setQualidade("4");
                }
            }
        }
    }
    /**
     * Asks for garbage collection when the free part of the current heap exceeds half of the
     * maximum heap; freeMemory counts only the heap already allocated.
     */
    public void checkHeapSize()
    {
            Runtime.getRuntime().totalMemory(); 
            long heapMaxSize = Runtime.getRuntime().maxMemory();
            long heapFreeSize = Runtime.getRuntime().freeMemory();
    /*metodo que checa o tamanho do Heap e Memoria Livre*/
            if (heapFreeSize > (heapMaxSize / 2)) {
                System.gc();
            }
    }
    /**
     * The unit index is the highest set bit divided by 10: 1536 has bit 10 as its highest, so z is
     * 1 and the text is "1.5 KB". String.format uses the default locale, so the decimal mark may
     * be a comma.
     */
    public static String formatSize(long v) {
            if (v < 1024) return v + " B";
            int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
            return String.format("%.1f %sB", (double)v / (1L << (z*10)), " KMGTPE".charAt(z));
    }
    /**
     * Always encodes JPEG, whatever extension outname has; the result is ImageIO.write's, which is
     * false when no writer accepts the image.
     */
    public boolean write(String outname,BufferedImage img) {
        boolean retorna;
        String ext = "jpg";
        try {
            retorna = ImageIO.write(img, ext, new File(outname));
        } catch (IOException ex) {
            System.err.println("CIC 469 "+ex);
            retorna = false;
        }
        return retorna;
    }
    /**
     * After createImageCache this is the 200 px thumbnail; copiaImagemPedido does not change
     * bufcache.
     */
    public Icon getThumb() { return new ImageIcon(bufcache); }
    public BufferedImage getBuf() { return bufcache; }
    public String getW() { return String.valueOf(w); }
    public String getH() { return String.valueOf(h); }
    public Boolean isBig() { return isBig; }
    public Boolean isCmyk() { return isCmyk; }
    public Boolean isProgressive() { return isProgressive; }
    public Boolean isAlpha() { return isAlpha; }
    /**
     * True only when the last image is strictly wider than it is tall.
     */
    public Boolean getHorizontal() { return w > h ; }
    /**
     * Copies the bytes unchanged, replacing any existing file, only when save is set; with save
     * off it returns true and copies nothing.
     */
    public boolean copiaImage(String iname,String outname) {
        boolean retorna = true;
        if(save) {
            try {
                Path pathI = Paths.get(iname);
                Path pathO = Paths.get(outname);
                Files.copy(pathI, pathO, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ex) {
                System.err.println("CIC 543 "+ex);
                retorna = false;
            }
        }
    return retorna;  
    }  
    /**
     * @return the qualidade
     */
    public String getQualidade() {
        return qualidade;
    }
    /**
     * avalQualidade stores grades "1" to "4" here.
     */
    public void setQualidade(String quali) {
        qualidade = quali;
    }
    public boolean getPropor() {
        return propor;
    }
    /**
     * Pixels per inch along the image's long side, as set by avalQualidade.
     */
    public double getResolucao() {
        return resol;
    }
    public double getRMaior() {
        return maiorcm;
    }
    public double getRMenor() {
        return menorcm;
    }
    public double getPMaior() {
        return pedidomaior;
    }
    public double getPMenor() {
        return pedidomenor;
    }
    /**
     * copiaImagemPedido overwrites this flag with its own argument before it is used.
     */
    public void setSave(boolean gravar) {
        this.save = gravar;
    }
    public String getErr() {
        return err;
    }
}
