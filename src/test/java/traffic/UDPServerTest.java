package traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.BindException;
import java.net.DatagramSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import org.junit.Test;

import temp.GestionUDP;
import temp.GestionUDPClient;
import temp.GestionUDPServeur;
import temp.UDPClient;
import utils.FileAttenteSynchronisee;
import utils.FileVideException;

public class UDPServerTest {

	/**
	 * The client connects to the server's dedicated port, and messages go both ways; it sets
	 * the service class of its socket and reports a host it cannot resolve.
	 */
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

			DatagramSocket ds = client.getThreadLecture().getSocket();
			client.setCS(ds, 32);
			assertEquals(32, ds.getTrafficClass());
			try { client.natureAdresse("[::1"); fail(); } catch (UnknownHostException e) {}
		} finally {
			serveur.fermetureServeur();
			gu.dispose();
		}
	}

	/** A port in use is thrown to the caller, by the server and by the client. */
	@Test
	public void aPortInUseIsThrown() throws Exception {
		DatagramSocket occupé = new DatagramSocket(0);
		int port = occupé.getLocalPort();
		try {
			try { new UDPServer(port, 1000, 1000, null, 34); fail(); } catch (BindException e) {}
			try { new UDPClient("127.0.0.1", port, port, 256, 256, null, 256, 1); fail(); } catch (BindException e) {}
		} finally {
			occupé.close();
		}
	}

	/** Two threads take the last message: one gets it, the other is told the queue is empty. */
	@Test
	public void theLastMessageIsTakenOnce() throws Exception {
		CountDownLatch pris = new CountDownLatch(1);
		FileAttenteSynchronisee file = new FileAttenteSynchronisee() {
			public boolean vide() {
				boolean v = super.vide();
				// the first thread pauses between its check and its removal
				if (Thread.currentThread().getName().equals("premier"))
					try { pris.await(500, TimeUnit.MILLISECONDS); } catch (InterruptedException e) {}
				return v;
			}
		};
		file.ajouter("x");
		List<String> reçus = Collections.synchronizedList(new ArrayList<String>());
		Runnable retirer = () -> {
			try { reçus.add(file.retirer()); } catch (FileVideException e) { reçus.add("vide"); }
			pris.countDown();
		};
		Thread premier = new Thread(retirer, "premier");
		premier.start();
		Thread.sleep(100);
		Thread second = new Thread(retirer);
		second.start();
		premier.join();
		second.join();
		Collections.sort(reçus);
		assertEquals("[vide, x]", reçus.toString());
	}

	private static void attendre(JTextArea zone, String texte) throws InterruptedException {
		for (int i = 0; i < 100 && !zone.getText().contains(texte); i++) Thread.sleep(50);
		assertTrue(zone.getText(), zone.getText().contains(texte));
	}
}
