/*
 * Reads the comment stored in a zip archive and saves it as the "ALBUM BOX" variable of a
 * Propertie whose file name comes from the CONFIG_ENCAD system property.
 */
package br.com.norlavik.mainApps;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

public class AlbumBox {
    
    /**
     * Returns false if the archive cannot be opened (the IOException is logged) or has no comment,
     * since ZipFile.getComment gives null then.
     */
    public static boolean storeInPropertiesFile(File imageFile) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(AlbumBox.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (zipFile == null) {
            return false;
        }
        String comment = zipFile.getComment();
        try {
            zipFile.close();
        } catch (IOException ex) {
            Logger.getLogger(AlbumBox.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        Propertie propertie = new Propertie();
        propertie.setFilename(System.getProperty("CONFIG_ENCAD"));
        if(comment == null) {
            return false;
        } else {
        propertie.setVariavel("ALBUM BOX", comment); //grava o comentário do arquivo zip na variável "ALBUM BOX"
        return true;
        }
    }
}
