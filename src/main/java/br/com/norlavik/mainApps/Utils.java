/*
 * Static helpers for file names and text. They read or lowercase the extension after a name's last
 * dot, rebuild names with a changed extension, unpack a zip archive into a temporary folder,
 * zero-pad codes, strip accents and punctuation, and collect digits. The five dot-based helpers
 * return null when the last dot is the first or the final character, or when there is no dot. The
 * methods share no state except the system properties pv.tmp, pcfi and pcfk, which must be set
 * before temporaryUnzip or normatize runs.
 */
package br.com.norlavik.mainApps;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;

public class Utils {
    /**
     * Format names are kept in lowercase, the same form that getExtension and getExtensionString
     * return, so the two can be compared directly.
     */
    public final static String jpeg = "jpeg";
    public final static String jpg = "jpg";
    public final static String png = "png";
    public final static String tif = "tif";
    public final static String tiff = "tiff";
    public final static String bmp = "bmp";
    public final static String psd = "psd";
    public final static String pcx = "pcx";
    public final static String jp2 = "jpeg2000";
    public final static String jpg2 = "jpeg2000";
    public final static String pgm = "pgm";
    public final static String wbmp = "wbmp";
    public final static String pdf = "pdf";
    public final static String gif = "gif";
    public final static String nef = "nef";
    public final static String cr2 = "cr2";
    public final static String crw = "crw";
    public final static String heic = "heic";
    public final static String webp = "webp";

    /*
     * Get the extension of a file.
     *
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        // The last dot decides the result, so 'foto.tar.gz' gives 'gz'. A name that starts with
        // its only dot, such as '.bashrc', or ends with a dot returns null.
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Uses the same dot rule as getExtension but keeps the dot, so 'Foto.PNG' gives '.png'.
     */
    public static String getExtensionComPonto(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');

        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i).toLowerCase();
        }

        return ext;
    }

    /**
     * This is the String form of getExtension for a bare file name, and nome must not be null.
     */
    public static String getExtensionString(String nome) {
        String ext = null;
        int i = nome.lastIndexOf('.');
        if (i > 0 && i < nome.length() - 1) {
            ext = nome.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Returns an ImageIcon, or null if the path was invalid.
     *
     */
    protected static ImageIcon createImageIcon(String path) {
        // Class.getResource resolves a path without a leading slash relative to this class's
        // package, and it returns null when no resource matches.
        URL imgURL = Utils.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            return null;
        }
    }

    /**
     * Returns everything before the last dot, so 'a.b.jpg' gives 'a.b'. Under the dot rule it
     * returns null.
     */
    public static String nomeSemExtensao(String nome) {
        String ext = null;
        int i = nome.lastIndexOf('.');
        if (i > 0 && i < nome.length() - 1) {
            ext = nome.substring(0, i);
        }
        return ext;
    }

    /**
     * A name whose lowercase form contains 'pdf' anywhere comes back unchanged. Any other name has
     * its last extension replaced by '.jpg', so 'scan.tiff' gives 'scan.jpg'.
     */
    public static String renomeiaParaJPG(String nome) {
        if (!nome.toLowerCase().contains("pdf")) {
            if (nome.toLowerCase().contains("jpg")) {
                return (nomeSemExtensao(nome) + ".jpg");
            } else {
                return (nomeSemExtensao(nome) + ".jpg");
            }

        } else {
            return nome;
        }
    }

    /**
     * The PNG, TIFF and PSD renames only lowercase the existing extension, so 'Logo.PNG' gives
     * 'Logo.png'. They never substitute a different format name.
     */
    public static String renomeiaParaPNG(String nome) {
        return toLowerExtension(nome);
    }

    public static String renomeiaParaTIFF(String nome) {
        return toLowerExtension(nome);
    }

    public static String renomeiaParaPSD(String nome) {
        return toLowerExtension(nome);
    }

    /**
     * Behaves exactly like nomeSemExtensao, and toLowerExtension builds on this copy.
     */
    public static String getNomeSemExtensao(String nome) {
        String ext = null;
        int i = nome.lastIndexOf('.');
        if (i > 0 && i < nome.length() - 1) {
            ext = nome.substring(0, i);
        }
        return ext;
    }

    /**
     * Rebuilds the name from the part before the last dot and the lowercased extension, so only
     * the extension's case changes: 'Foto.JPG' becomes 'Foto.jpg'.
     */
    public static String toLowerExtension(String nome) {
        return getNomeSemExtensao(nome)
                + "."
                + getExtensionString(nome);
    }

    /**
     * Extracts each file entry into pv.tmp/<zip name minus its last extension>, so 'lote.zip' goes
     * to pv.tmp/lote. It returns the written files in archive order, and directory entries produce
     * no file. An existing folder of that name is reused, so files with the same names are
     * overwritten, and every extracted file is marked for deletion when the JVM exits.
     */
    public static File[] temporaryUnzip(File file) throws IOException {
        Path temporaryDirectory = Paths.get(System.getProperty("pv.tmp"),
                file.getName().replaceFirst("[.][^.]+$", ""));
        if (!temporaryDirectory.toFile().exists()) {
            temporaryDirectory.toFile().mkdirs();
        }

        // The absolute, normalized form serves as the fixed reference for the containment check on
        // each entry.
        Path baseDirectory = temporaryDirectory.toAbsolutePath().normalize();

        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(file));
        ZipEntry entry = zipIn.getNextEntry();
        List<File> files = new ArrayList<>();
        while (entry != null) {
            if (!entry.isDirectory()) {
                // Normalizing collapses '..' segments, so an entry such as '../x' resolves outside
                // the folder and fails with an IOException before its contents are written.
                Path target = baseDirectory.resolve(entry.getName()).normalize();
                if (!target.startsWith(baseDirectory)) {
                    zipIn.close();
                    throw new IOException("Entrada do zip fora do diretório de destino: " + entry.getName());
                }
                // Entries are written at their stated path; missing parent folders of a nested
                // entry are created first.
                File temp = new File(temporaryDirectory.resolve(entry.getName()).toString());
                temp.getParentFile().mkdirs();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(temp));

                // Copies in 4096-byte chunks until read returns -1, which marks the end of the
                // current entry rather than the whole archive.
                byte[] bytesIn = new byte[4096];
                int read = 0;
                temp.deleteOnExit();


                while ((read = zipIn.read(bytesIn)) != -1) {
                    bos.write(bytesIn, 0, read);
                }

                bos.close();

                files.add(temp);
            }
            zipIn.closeEntry();
            entry = zipIn.getNextEntry();
        }
        zipIn.close();

        File[] result = new File[files.size()];
        result = files.toArray(result);

        return result;
    }

    /**
     * Left-pads to five characters based on the trimmed length, so '42' gives '00042'. Lengths 0
     * and 5 or more come back unchanged.
     */
    public static String strZero(String cod) {
        switch(cod.trim().length()){
            case 1 :
                cod = "0000"+cod;
                break;
            case 2 :
                cod = "000"+cod;
                break;
            case 3 :
                cod = "00"+cod;
                break;
            case 4 :
                cod = "0"+cod;
                break;
        }
        return cod;

    }

    /**
     * For -1 or 1 it reads system property pcfi, and for any other value pcfk. It then replaces
     * five punctuation characters with fixed letters or digits in the order shown. The chosen
     * property must be set, because replaceAll is called on it directly.
     */
    public static String normatize(int i){
        System.err.println(" "+ i  );
        String s;
        switch (i){
            case -1 : s = System.getProperty("pcfi");break;
            case 1 : s = System.getProperty("pcfi");break;
            case 2 : s = System.getProperty("pcfk");break;
            default : s = System.getProperty("pcfk");break;
        }
        return s.replaceAll("\\*", "-")
                .replaceAll(":", "9")
                .replaceAll("%", "2")
                .replaceAll("&", "a")
                .replaceAll(";", "3");
    }

    /**
     * Each accented letter is mapped through the two parallel strings, then everything that is not
     * an ASCII letter, digit or space is dropped, so 'São Paulo-SP!' gives 'Sao PauloSP'.
     */
    public static String normalize(String textoSujo) {
        // Define o conjunto de caracteres acentuados e seus equivalentes sem acento
        String comAcento = "ÀÁÂÃÄÅàáâãäåÒÓÔÕÕÖØòóôõöøÈÉÊËèéêëðÇçÐÌÍÎÏìíîïÙÚÛÜùúûüÑñŠšŸÿýŽž";
        // Must stay aligned with comAcento position by position, because the index found there is
        // read here. Both strings hold 62 characters, and a duplicated source letter only uses its
        // first position.
        String semAcento = "AAAAAAaaaaaaOOOOOOOooooooEEEEeeeeeCcDIIIIiiiiUUUUuuuuNnSsYyyZz";

        // Cria um construtor de sequência para armazenar o caractere normalizado
        StringBuilder textoNormalizado = new StringBuilder();

        // Itera pelos caracteres da string
        for (char caractereAtual : textoSujo.toCharArray()) {
            // Verifica se o caractere atual é um acentuado
            int posicao = comAcento.indexOf(caractereAtual);

            if (posicao >= 0) {
                // Se for acentuado, adiciona o caractere sem acento correspondente
                textoNormalizado.append(semAcento.charAt(posicao));
            } else {
                // Se não for acentuado, adiciona o caractere original
                textoNormalizado.append(caractereAtual);
            }
        }
        String st = textoNormalizado.toString().replaceAll("[^A-Za-z0-9 ]", "");
        // Retorna a string normalizada
        return st;
    }

    /**
     * Concatenates every run of digits in order, so 'CEP 01310-100' gives '01310100', and input
     * without digits gives an empty string. The result is also printed to standard output.
     */
    public static String retornaDigitos(String a){
        Pattern pattern = Pattern.compile("\\d+");

        Matcher matcherA = pattern.matcher(a);

        String digitsA = "";
        while (matcherA.find()) {
            digitsA += matcherA.group();
        }

        System.out.println("Digits of a: " + digitsA);
        return digitsA;
    }

}
