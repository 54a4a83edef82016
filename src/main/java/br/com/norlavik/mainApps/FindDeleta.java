/*
 * Walks a fixed temporary directory and deletes files according to their name and age, passing
 * each deleted file name to setVariavelApaga on a Propertie whose file name is the pv.tmp property
 * plus ".data". Finder is a file visitor: visitFile and preVisitDirectory both hand each path to
 * find, which skips directories. find tests names in order: those containing capa or estojo, those
 * with a digits-hyphen-digits run, and finally files older than three days. main builds a Finder
 * that matches every name and starts the walk.
 */
package br.com.norlavik.mainApps;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindDeleta {

    public static class Finder
            extends SimpleFileVisitor<Path> {

        private final PathMatcher matcher;
        private final int numMatches = 0;
        /**
         * Start time of the walk; every age check compares against this single instant.
         */
        private final Long lm_data;
        Pattern r;
        Matcher m;
        Propertie properties = new Propertie();

        Finder(String pattern) {
            lm_data = System.currentTimeMillis();
            matcher = FileSystems.getDefault()
                    .getPathMatcher("glob:" + pattern);
            
            properties.setFilename(System.getProperty("pv.tmp")+".data");
            
            // Matches a hyphen between two digit runs anywhere in the base name, such as "12-3" in
            // "foto12-3", so such files are deleted regardless of age.
            String pattern1 = "(\\d+?)\\-(\\d+)";
            r = Pattern.compile(pattern1);
        }

        // Compares the glob pattern against
        // the file or directory name.
        void find(Path file) {
            Path name = file.getFileName();
            File arq = file.toFile();

            if (name != null && matcher.matches(name) && !arq.isDirectory()) {
                // Checks the name without its extension; only the capa and estojo tests ignore
                // case.
                String name1 = Utils.getNomeSemExtensao(arq.getName());
                if (name1 != null) {
                    
                    m = r.matcher(name1);

                    if (name1.toLowerCase().contains("capa")) {
                        new File(arq.toString()).delete();
                        properties.setVariavelApaga(arq.getName().trim(), "");
                        
                    } else if (name1.toLowerCase().contains("estojo")) {
                        new File(arq.toString()).delete();
                        properties.setVariavelApaga(arq.getName().trim(), "");
                        
                    } else if (m.find()) {
                        new File(arq.toString()).delete();
                        properties.setVariavelApaga(arq.getName().trim(), "");
                        
                    // files older than three days
                    } else if (arq.lastModified() < lm_data - 259200000L) {
                        new File(arq.toString()).delete();
                        properties.setVariavelApaga(arq.getName().trim(), "");
                    }

                }
            }
        }

        // Prints a fixed match count
        // to standard out.
        void done() {
            System.out.println("Matched: 0");
        }

        @Override
        public FileVisitResult visitFile( Path file, BasicFileAttributes attrs) {
            find(file);
            return FileVisitResult.CONTINUE;
        }

        @Override
        public FileVisitResult preVisitDirectory( Path dir,  BasicFileAttributes attrs) {
            find(dir);
            return FileVisitResult.CONTINUE;
        }

        @Override
        public FileVisitResult visitFileFailed( Path file,  IOException exc) {
            // An unreadable entry is logged and skipped, and the walk continues.
            System.err.println(exc);
            return FileVisitResult.CONTINUE;
        }
    }

    static void usage() {
        System.err.println("java Find <path>" + " -name \"<glob_pattern>\"");
        System.exit(-1);
    }

    public static void main(String[] args)
            throws IOException {


                // Hard-coded start directory and a glob that matches every name, so all filtering
                // happens in find.
                Path startingDir = Paths.get("/home/usuario/.photokiosk/.cliente/.tmp/");
                String pattern = "*";

                Finder finder = new Finder(pattern);
                Files.walkFileTree(startingDir, finder);
                finder.done();
       

    }

}
