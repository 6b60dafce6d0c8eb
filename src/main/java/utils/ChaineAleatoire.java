/*
 * Builds random strings: each call to générerChaîne draws longueur characters uniformly from the
 * 62 letters and digits, using one Random shared by all instances, so a length of zero or less
 * gives an empty string.
 */
package utils;

import java.util.Random;

/**
 * Random string of a given length (padding of the UDP bench messages).
 */
public class ChaineAleatoire {
    protected static final String CARACTERES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    protected static Random random = new Random();
    protected int longueur;

    public ChaineAleatoire(int longueur) {
        this.longueur = longueur;
    }

    public String générerChaîne() {
        StringBuffer chaine = new StringBuffer();
        for (int i = 0; i < longueur; i++) {
            chaine.append(CARACTERES.charAt(random.nextInt(CARACTERES.length())));
        }
        return chaine.toString();
    }
}
