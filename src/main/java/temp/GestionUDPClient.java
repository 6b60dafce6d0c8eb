package temp;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * Panneau du client UDP dans la fenetre GestionUDP : lecteur des messages recus par le client,
 * affiches comme pour le serveur.
 */
public class GestionUDPClient extends GestionUDPServeur {

	public GestionUDPClient(GestionUDP gestionUDP,JTextArea textAreaEtatConnexion,JTextArea textAreaEtatApplication,JProgressBar progressBar){
		super("UDP client", gestionUDP, textAreaEtatConnexion, textAreaEtatApplication, progressBar);
	}
}
