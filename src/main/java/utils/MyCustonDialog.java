/*
 * A modal dialog that shows one labelled text field for each entry of listeChamps, prefilled from
 * the matching entry of listeValeursParDefaut, with ok and annuler buttons. The constructor builds
 * and shows the window. Because the dialog is modal, the constructor returns only after either
 * button hides it. etat then tells whether ok was pressed, and getValeursChamps reads the current
 * texts of the fields in the same order as the labels.
 */
package utils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MyCustonDialog extends JDialog {

    private Vector listeChamps;
    private Vector listeValeursParDefaut;
    private String nomBoite;
    private Container container;
    private Vector listeJTextField;
    private JButton ok, annuler;
    private boolean etat; // vrai si la boite a été validée par "ok"


    public MyCustonDialog
            (JFrame frame, String nomBoite, Vector listeChamps, Vector listeValeursParDefaut) {

        // The true flag makes the dialog modal.
        super(frame, nomBoite, true);

        this.listeChamps = listeChamps;
        this.listeValeursParDefaut = listeValeursParDefaut;
        this.nomBoite = nomBoite;
        this.listeJTextField = new Vector();
        this.etat = false;
        this.container = getContentPane();

        drawWindow();

    }

    private void drawWindow() {

        String string;
        // Holds one grid row per field plus a last row for the buttons, in two columns: label then
        // field, and ok then annuler.
        container.setLayout(new GridLayout(this.listeChamps.size()+1,2));
        JLabel label;
        // Ajout des labels et des champs
        for (int i=0; i<this.listeChamps.size() ; i++) {
            string = (String)this.listeChamps.get(i);
            label = new JLabel(string, JLabel.CENTER);
            container.add(label);
            // listeValeursParDefaut needs at least as many entries as listeChamps, or get(i)
            // throws ArrayIndexOutOfBoundsException.
            string = (String)this.listeValeursParDefaut.get(i);
            JTextField textfield = new JTextField(string);
            // Kept in label order, so getValeursChamps returns the values by field index.
            this.listeJTextField.add(textfield);
            container.add(textfield);
        }


        ActionListener aa = new ActionListener() {
            public void  actionPerformed(ActionEvent evt) {
                // etat is set before hiding, so the blocked setVisible(true) call returns with
                // etat true; annuler leaves it false.
                etat = true;
                setVisible(false);
            }
        };
        ok = new JButton("ok");
        ok.addActionListener(aa);
        container.add(ok);
        aa = new ActionListener() {
            public void  actionPerformed(ActionEvent evt) {
                setVisible(false);
            }
        };
        annuler = new JButton("annuler");
        annuler.addActionListener(aa);
        container.add(annuler);


        // Height is 25 pixels per field plus 50; with 4 fields the dialog is 340 by 150.
        setSize(340, 25* this.listeChamps.size() + 30 + 20);

        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension d = tk.getScreenSize();
        int hauteur = d.height;
        int largeur = d.width;


        // The horizontal position uses a width of 640. On a 1920x1080 screen with 4 fields, the
        // dialog lands at (640, 465).
        setLocation((largeur - 640)/2, (hauteur - (25*this.listeChamps.size() + 30 + 20))/2);


        // Blocks here until ok or annuler hides the dialog, so the constructor returns only after
        // the user answers.
        setVisible(true);

    }

    public boolean getEtat() {
        return etat;
    }



    public Vector getValeursChamps() {

        Vector listeChampsRemplis = new Vector();

        for (int i=0 ; i<listeJTextField.size() ; i++) {

         JTextField textField = (JTextField)listeJTextField.get(i);
         // Returns the edited texts whichever button closed the dialog; check getEtat to tell ok
         // from annuler.
         listeChampsRemplis.add(textField.getText());

        }

        return listeChampsRemplis;
    }


    private static void main(String[] args) {

        Vector v1 = new Vector();
        v1.add("Champ 1");
        v1.add("Champ 2");
        v1.add("Champ 3");
        v1.add("Champ 4");

        Vector v2 = new Vector();
        v2.add("Valeur par défaut 1");
        v2.add("Valeur par défaut 2");
        v2.add("Valeur par défaut 3");
        v2.add("Valeur par défaut 4");

        JFrame frame = new JFrame();
        MyCustonDialog f = new MyCustonDialog(frame, "Titre", v1, v2);

        // Runs only after the modal dialog has closed, so it prints the texts as the user left
        // them.
        Vector v3 = f.getValeursChamps();
        String string;
        for (int i=0; i<v1.size() ; i++) {
            string = (String)v3.get(i);
            System.out.println(string);

        }



    }

}
