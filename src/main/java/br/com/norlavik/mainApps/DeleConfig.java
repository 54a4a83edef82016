/*
 * Marks every plain file directly inside the pv.user.home and pv.tmp directories for deletion when
 * the JVM exits; subdirectories and their contents are left alone.
 */
package br.com.norlavik.mainApps;

import java.io.File;

public class DeleConfig {
    public static void DeleConfig(){
                   
        try {
            File[] file = new File(System.getProperty("pv.user.home")).listFiles();

            for (File file1 : file) {
                if (!file1.isDirectory()) {
                    // deleteOnExit only registers the file, and nothing is removed until the JVM
                    // shuts down normally.
                    file1.deleteOnExit();
                }
            }

        } catch (SecurityException e) {
            System.out.print(e);
        }

        try {
            File[] file = new File(System.getProperty("pv.tmp")).listFiles();

            for (File file1 : file) {
                if (!file1.isDirectory()) {
                    file1.deleteOnExit();
                }
            }

        } catch (SecurityException e) {
            System.out.print(e);
        }
        
        
    }
}
