/*
 * Replays one client's scenario file over UDP. The constructor starts the thread at once. run asks
 * the server for the file name that matches this client's address and port. For each non-blank
 * line it sleeps for the given milliseconds and nanoseconds, then sends a zero-filled datagram of
 * the line's size, or of messageSize when the line gives no size. After the last line it sends
 * SimpleUDPClient.END, which ends the client's counting loop.
 */
package traffic.distributed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.StringTokenizer;

import traffic.SimpleUDPClient;

/**
 * Serves one client on its own socket: replays the client's scenario file to it, one datagram per
 * line "ms ns size" after waiting that time, then sends the end message.
 */
public class SingleUDPServer extends Thread {
    protected DatagramSocket socketUDP;
    protected InetAddress client;
    protected int clientPort;
    protected int messageSize;
    protected RemoteMultipleClientUDPServer server;

    public SingleUDPServer(DatagramSocket socketUDP, InetAddress client, int clientPort, int messageSize, RemoteMultipleClientUDPServer server) {
        super();
        this.socketUDP = socketUDP;
        this.client = client;
        this.clientPort = clientPort;
        this.messageSize = messageSize;
        this.server = server;
        // start is called last, so every field is already assigned when run begins.
        start();
    }

    public void run() {
        int nbPackets = 0;
        try {
            String fileName = server.getScenarioFileName(client.getHostAddress(), clientPort);
            System.out.println("Scenario " + fileName + " for client <" + client.getHostAddress() + " , " + clientPort + ">");
            System.out.println("Debut d'emission: " + new Date().toString());
            BufferedReader br = new BufferedReader(new FileReader(fileName));
            String c;
            // Chaque ligne : délai en millisecondes, délai en nanosecondes, taille du paquet à émettre
            while ((c = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(c);
                if (!st.hasMoreTokens())
                    continue;
                // The first two fields are the wait; the nanosecond part must be in 0 to 999999.
                // For example, "12 500000 200" waits 12.5 ms and then sends 200 bytes.
                Thread.sleep(Long.parseLong(st.nextToken()), Integer.parseInt(st.nextToken()));
                int size = messageSize;
                if (st.hasMoreTokens())
                    size = Integer.parseInt(st.nextToken());
                // The payload is left all zero; the receiving client counts only the packet and
                // its length.
                socketUDP.send(new DatagramPacket(new byte[size], size, client, clientPort));
                nbPackets++;
            }
            br.close();
            byte end[] = SimpleUDPClient.END.getBytes();
            socketUDP.send(new DatagramPacket(end, end.length, client, clientPort));
            System.out.println("Fin d'emission: " + new Date().toString() + ", " + nbPackets + " packets sent to <" + client.getHostAddress() + " , " + clientPort + ">");
        } catch (InterruptedException ie) {
            System.out.println(ie);
        } catch (IOException ioe) {
            System.out.println("SingleUDPServer:run : " + ioe.toString());
        }
        // Reached after a full replay as well as after a caught IOException or
        // InterruptedException.
        socketUDP.close();
    }
}
