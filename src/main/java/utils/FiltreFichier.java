/*
 * A Swing file-chooser filter that accepts every directory and any file whose lower-cased name
 * starts with prefixe and ends with suffixe, shown under the given description.
 */
package utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FiltreFichier extends FileFilter {

    /** Fields **/
    private String prefixe;
    private String suffixe;
    private String descriptionFichiers;


    public FiltreFichier(String prefixe, String suffixe, String descriptionFichiers) {

        this.prefixe = prefixe;
        this.suffixe = suffixe;
        this.descriptionFichiers = descriptionFichiers;

    }

    public boolean accept(File f) {

        boolean b = true;
        String nom = f.getName().toLowerCase();

        if(!f.isDirectory()) {
            // Names shorter than either affix are rejected before substring runs, which would
            // otherwise throw. The match uses the lower-cased name, so affixes containing capitals
            // never match.
            if(nom.length() >= prefixe.length()&&nom.length()>=suffixe.length()) {
                if(!nom.endsWith(suffixe)) b = false;
                if(!nom.substring(0,prefixe.length()).equals(prefixe)) b = false;
            } else {
                b = false;
            }
        }
        return b;

    }
    public String getDescription() {
        return descriptionFichiers;
    }
}
