package br.com.norlavik.beans;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for the caption icons (names ending in "31.png"). Directories pass so the
 * user can navigate.
 */
public class IconFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        // The match ignores case, so "Flor31.PNG" passes.
        return f.isDirectory() || f.getName().toLowerCase().endsWith("31.png");
    }

    @Override
    public String getDescription() {
        return "Ícones (*31.png)";
    }
}
