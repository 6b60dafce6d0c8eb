package temp;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import traffic.SocketLecture;
import traffic.UDPSocketReader;

/**
 * Panneau du serveur UDP dans la fenetre GestionUDP. Lecteur partage par toutes les
 * SocketLecture du serveur : a chaque reveil, il affiche les messages recus.
 */
public class GestionUDPServeur extends JPanel implements UDPSocketReader {
	/** Pointer to the main window */
	protected GestionUDP gestionUDP;
	protected JTextArea textAreaEtatConnexion;
	protected JTextArea textAreaEtatApplication;
	protected JProgressBar progressBar;

	public GestionUDPServeur(GestionUDP gestionUDP,JTextArea textAreaEtatConnexion,JTextArea textAreaEtatApplication,JProgressBar progressBar){
		this("UDP server", gestionUDP, textAreaEtatConnexion, textAreaEtatApplication, progressBar);
	}

	protected GestionUDPServeur(String titre,GestionUDP gestionUDP,JTextArea textAreaEtatConnexion,JTextArea textAreaEtatApplication,JProgressBar progressBar){
		super(new BorderLayout());
		this.gestionUDP = gestionUDP;
		this.textAreaEtatConnexion = textAreaEtatConnexion;
		this.textAreaEtatApplication = textAreaEtatApplication;
		this.progressBar = progressBar;
		setBorder(BorderFactory.createTitledBorder(titre));
		JPanel etats = new JPanel(new GridLayout(2, 1));
		JScrollPane sp = new JScrollPane(textAreaEtatConnexion);
		sp.setBorder(BorderFactory.createTitledBorder("Connection state"));
		etats.add(sp);
		sp = new JScrollPane(textAreaEtatApplication);
		sp.setBorder(BorderFactory.createTitledBorder("Received messages"));
		etats.add(sp);
		add(etats, BorderLayout.CENTER);
		add(progressBar, BorderLayout.SOUTH);
		gestionUDP.getContentPane().add(this);
		gestionUDP.validate();
	}

	/**
	 * Appele par la SocketLecture qui vient de recevoir un message dans une file vide :
	 * vide sa file dans la zone des messages.
	 */
	public synchronized void wakeUp(){
		SocketLecture sl = (SocketLecture) Thread.currentThread();
		int port = sl.getSocket().getLocalPort();
		textAreaEtatConnexion.append("Messages on local port " + port + "\n");
		while (!sl.pasDeMessagesReçu()){
			textAreaEtatApplication.append(port + " > " + sl.premierMessageReçu() + "\n");
		}
	}
}
