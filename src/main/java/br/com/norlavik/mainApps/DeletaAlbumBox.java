/*
 * Prunes cached files under the pv.tmp directory by walking each of its subdirectories recursively
 * and deleting files either by a name pattern or by age. Files sitting directly in pv.tmp are not
 * examined; only those inside its subdirectories are.
 */
package br.com.norlavik.mainApps;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class DeletaAlbumBox {
    
    
    public static void deletaCache() {

        File folder = new File(System.getProperty("pv.tmp"));
        
        File[] listOfFiles = folder.listFiles();
        for (File file : listOfFiles) {
            if (!file.isFile()) {
                listOfFiles(file);
            }
        }
    }

    public static void listOfFiles(final File folder) {
 
        for (File fileEntry : folder.listFiles()) {
            if (fileEntry.isFile()) {
                
                String ext = Utils.getExtension(fileEntry);
                
                // Names of 8 characters or fewer, and names with no extension, skip the pattern
                // test and are judged by age alone.
                if(fileEntry.getName().length()>8 && ext != null){
                    // names ending in "dd-dd.<ext>" are cache entries
                    if (fileEntry.getName().substring(fileEntry.getName().length() - ext.length() - 5, fileEntry.getName().length() - ext.length() + 1).matches("\\d\\d\\-\\d\\d\\.[jpt]")) {
                        FileUtils.deleteQuietly(fileEntry);
                    }else if(System.currentTimeMillis() - fileEntry.lastModified() > 432000000){//5 dias
                        FileUtils.deleteQuietly(fileEntry);
                    }
                }else if(System.currentTimeMillis() - fileEntry.lastModified() > 432000000){//5 dias
                    FileUtils.deleteQuietly(fileEntry);
                }
            } else {
                listOfFiles(fileEntry);
            }
        }
    }
    
    /**
     * Lets the cleanup run on its own, outside the application.
     */
    public static void main(String[] args) throws IOException {        
        deletaCache();
    }

}
