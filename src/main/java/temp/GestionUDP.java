package temp;

import java.awt.GridLayout;

import javax.swing.JFrame;

/**
 * Fenetre de gestion UDP : les panneaux serveur (GestionUDPServeur) et client
 * (GestionUDPClient) s'y ajoutent cote a cote.
 */
public class GestionUDP extends JFrame {

	public GestionUDP(){
		super("Gestion UDP");
		getContentPane().setLayout(new GridLayout(1, 0));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(500, 400);
		setVisible(true);
	}
}
