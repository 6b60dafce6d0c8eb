package traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramSocket;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.junit.Test;

import temp.GestionUDP;
import temp.GestionUDPClient;
import temp.GestionUDPServeur;
import temp.UDPClient;

public class UDPServerTest {

	/** Job 14: the client connects to the server's dedicated port, and messages go both ways. */
	@Test
	public void clientConnectsAndMessagesGoBothWays() throws Exception {
		DatagramSocket libre = new DatagramSocket(0);
		int port = libre.getLocalPort();
		libre.close();
		GestionUDP gu = new GestionUDP();
		JTextArea reçusServeur = new JTextArea();
		JTextArea reçusClient = new JTextArea();
		UDPServer serveur = new UDPServer(port, 1000, 1000,
				new GestionUDPServeur(gu, new JTextArea(), reçusServeur, new JProgressBar()), 34);
		try {
			UDPClient client = new UDPClient("127.0.0.1", port, 0, 256, 256,
					new GestionUDPClient(gu, new JTextArea(), reçusClient, new JProgressBar()), 256, 1);
			assertEquals("Connection on server <127.0.0.1 , " + (port + 1) + ">", client.getPremierMessageConnexion());

			client.getThreadEcriture().messageAEnvoyer("1 Hello");
			attendre(reçusServeur, (port + 1) + " > 1 Hello");
			serveur.getThreadEcriture(0).messageAEnvoyer("0002 abc");
			attendre(reçusClient, " > 0002 abc");
		} finally {
			serveur.fermetureServeur();
			gu.dispose();
		}
	}

	private static void attendre(JTextArea zone, String texte) throws InterruptedException {
		for (int i = 0; i < 100 && !zone.getText().contains(texte); i++) Thread.sleep(50);
		assertTrue(zone.getText(), zone.getText().contains(texte));
	}
}
