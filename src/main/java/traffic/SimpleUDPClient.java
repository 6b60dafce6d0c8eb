package traffic;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * Client of a RemoteMultipleClientUDPServer: sends the connection datagram from clientPort to the
 * server, takes the reply's source port as the traffic port, then counts the packets received from
 * it until the end message and reports the count in "NBPAQUETS:n" lines.
 */
public class SimpleUDPClient extends Thread {
    /**
     * Message sent by the server once the scenario has been replayed.
     */
    public static final String END = "End of scenario";

    protected int serverPort;
    protected int clientPort;
    protected String serverName;
    protected boolean ipv4;

    public SimpleUDPClient(int serverPort, int clientPort, String serverName, boolean ipv4) {
        super();
        this.serverPort = serverPort;
        this.clientPort = clientPort;
        this.serverName = serverName;
        this.ipv4 = ipv4;
        start();
    }

    public void run() {
        int nbPackets = 0;
        long nbBytes = 0;
        try {
            // the server address of the client's IP version
            InetAddress server = InetAddress.getByName(serverName);
            InetAddress addresses[] = InetAddress.getAllByName(serverName);
            for (int i = 0; i < addresses.length; i++)
                if ((addresses[i] instanceof Inet4Address) == ipv4) {
                    server = addresses[i];
                    break;
                }
            DatagramSocket ds = new DatagramSocket(clientPort);
            byte sendBuf[] = "Hello server".getBytes();
            ds.send(new DatagramPacket(sendBuf, sendBuf.length, server, serverPort));
            byte tampon[] = new byte[65536];
            DatagramPacket packet = new DatagramPacket(tampon, tampon.length);
            ds.receive(packet);
            int trafficPort = packet.getPort();
            System.out.println("Connection on server <" + server.getHostAddress() + " , " + trafficPort + "> from port " + clientPort);
            System.out.println("NBPAQUETS:0");
            while (true) {
                packet = new DatagramPacket(tampon, tampon.length);
                ds.receive(packet);
                if (packet.getPort() != trafficPort)
                    continue;
                if (new String(tampon, 0, packet.getLength()).equals(END))
                    break;
                nbPackets++;
                nbBytes += packet.getLength();
                System.out.println("NBPAQUETS:" + nbPackets);
            }
            ds.close();
            System.out.println("End of traffic: " + nbPackets + " packets (" + nbBytes + " bytes) received");
        } catch (IOException ioe) {
            System.out.println("SimpleUDPClient:run : " + ioe.toString());
        }
    }
}
