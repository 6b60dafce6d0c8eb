package temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;

/** The echo server and the bench results loader of temp. */
public class StandaloneUDPTest {

  /** Built without a scenario file, the server echoes what it receives. */
  @Test
  public void serverWithoutFileEchoes() throws Exception {
    ServeurUDP serveur = new ServeurUDP();
    serveur.setDaemon(true);
    serveur.start();
    DatagramSocket client = new DatagramSocket();
    client.setSoTimeout(5000);
    client.send(new DatagramPacket("Bonjour".getBytes(), 7, InetAddress.getByName("127.0.0.1"), 7545));
    DatagramPacket reçu = new DatagramPacket(new byte[256], 256);
    client.receive(reçu);
    client.close();
    assertEquals("Bonjour", new String(reçu.getData(), 0, 7));
  }

  /** A chosen results file that cannot be read is not reported as loaded. */
  @Test
  public void unreadableResultsAreNotLoaded() {
    BenchUDPScenarioPlayerC c = new BenchUDPScenarioPlayerC(null) {
      protected boolean obtenirCheminFichier() {
        nomFichier = "envoi-messages-absent.txt";
        return true;
      }
    };
    assertFalse(c.chargementOk());
  }
}
