/*
 * Deletes, with all their contents, the subdirectories of baseDirectory whose path contains an
 * underscore and that were last modified more than diasAteExclusao days ago.
 */
package br.com.norlavik.mainApps;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class DeletaOs {

    public static void deletaOs(String baseDirectory, int diasAteExclusao) {
        FileFilter directoryFilter = file1 -> {
            if (file1.isDirectory() && file1.toString().contains("_")) {
                // For 7 days, 7 × 24 × 60 × 60 gives 604800, and multiplying by 1000L gives
                // 604800000 ms.
                long tempoExclusao = diasAteExclusao * 24 * 60 * 60 * 1000L;
                if (System.currentTimeMillis() - file1.lastModified() > tempoExclusao) {
                    return true;
                }
            }
            return false;
        };

        File[] files = new File(baseDirectory).listFiles(directoryFilter);
                
        for (File file : files) {
            try {
                FileUtils.deleteDirectory(file);
                System.out.println("Diretório excluído: " + file.getAbsolutePath());
            } catch (IOException ex) {
                System.err.println("Erro ao excluir diretório: " + ex.getMessage());
            }
        }
    }

}
