/*
 * Keeps a first-in, first-out queue of strings in a Vector, and every read or change goes through
 * the synchronized action method, selected by an integer code. ajouter appends, ajouterEnTete
 * inserts at the front, and vide reports emptiness as a one-letter string. retirer holds the
 * object lock across its emptiness check and the removal.
 */
package utils;

import java.util.Vector;

public class FileAttenteSynchronisee {
    /**
     * Holds the messages with the head at index 0; only action reads or changes it.
     */
    Vector file = new Vector();

    /** Constructeurs */
    public FileAttenteSynchronisee() {

    }

    /** Methodes **/
    public void ajouter (String message) {
        message = this.action(1, message);
    }

    public void ajouterEnTete (String message) {
        message = this.action(3, message);
    }

    /**
     * Takes the head element, or throws FileVideException when the queue is empty. The check and
     * the removal hold this object's lock together.
     */
    public synchronized String retirer() {
        // vide and action lock this same object again, which Java's reentrant monitors allow, so
        // no other thread can empty the queue between this check and the removal.
        if (this.vide()) {
            throw new FileVideException("La file est vide: impossible de retirer un élément");
        }

        String message = "";
        message = this.action(0, message);
        return message;
    }

    public boolean vide() {
        String s = "";
        s = this.action(2, s);

        // action returns "o" for an empty Vector and "n" otherwise.
        if (s.equals("o")) {
            return true;
        }

        return false;
    }

    // Action definish:
    // i=0 -> retirer
    // i=1 -> ajouter
    // i=2 -> vide
    // i=3 -> ajouterEnTete
    protected synchronized String action (int i, String message) {
        String s = "";
        try{
            switch (i) {
                case 0 :
                    // On an empty Vector, remove(0) throws ArrayIndexOutOfBoundsException, which
                    // is caught below, so the call returns an empty string.
                    s = (String)file.remove(0);
                    break;

                case 1:
                    file.add(message);
                    break;

                case 2:
                    if (file.isEmpty()) {
                        s = "o";
                    } else {
                        s = "n";
                    }
                    break;

                case 3:
                    file.add(0, message);

                default:
                    break;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("FileAttenteSynchronisee: action =>" + e.toString());
        }
        return s;
    }

    public static void main(String[] args) {
        FileAttenteSynchronisee file = new FileAttenteSynchronisee();
        file.ajouter("Bonjour");
        file.ajouter("Aurevoir");
        file.ajouterEnTete("Salut");
        // Prints Salut, Bonjour, Aurevoir, because the head insert placed Salut before the two
        // appended messages.
        System.out.println(file.retirer());
        System.out.println(file.retirer());
        System.out.println(file.retirer());
    }
}
