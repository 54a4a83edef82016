/*
 * File chooser filter that shows folders and accepts image or document files by extension,
 * rejecting files under 4000 bytes or with ; or = in their name.
 */
package br.com.norlavik.mainApps;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ImageFilter extends FileFilter {

    @Override
    public boolean accept(final File f) {
        // Directories are always accepted so the user can browse into them.
        if (f.isDirectory()) {
            return true;
        }

        final String extension = Utils.getExtension(f);

        final Long tamanho = f.length();

        if (extension != null) {
            // Compared with equals, so matching is case-sensitive on whatever Utils.getExtension
            // returns; a null extension is rejected below.
            if (extension.equals("jpeg")
                    || extension.equals("jpg")
                    || extension.equals("tif")
                    || extension.equals("tiff")
                    || extension.equals("psd")
                    || extension.equals("bmp")
                    || extension.equals("png")
                    || extension.equals("pdf")
                    || extension.equals("heic")
                    || extension.equals("webp")) {
                // For example, a 3999-byte photo.jpg is rejected and a 4000-byte one is accepted.
                if (tamanho < 4000 || f.getName().contains(";") || f.getName().contains("=") ) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public String getDescription() {
        return "Arquivos com ; ou = no nome não é permitido! \n Formatos: jpeg, jpg, tif, tiff, heic, bmp, webp e png, com mais de 4Kb e nome de arquivo com até 55 caracteres";
    }
}
