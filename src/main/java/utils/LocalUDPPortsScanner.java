package utils;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Vector;

/**
 * Finds busy local UDP ports by binding each port in [firstPort, lastPort]. Any SocketException on
 * bind is taken to mean the port is in use.
 */
public class LocalUDPPortsScanner {
    int firstPort;
    int lastPort;

    public LocalUDPPortsScanner() {
        // Starts above the privileged ports below 1024.
        this.firstPort = 1024;
        this.lastPort = 65535;
    }

    public LocalUDPPortsScanner (int firstPort, int lastPort) {
        this.firstPort = firstPort;
        this.lastPort = lastPort;
    }


    public void scanner() {
        // This is the socket that will hold UDP Datagrams
        DatagramSocket server;

        for (int port = this.firstPort; port <= this.lastPort; port++ ){
            try {
                // Attempt to instantiate a new UDP Socket at each port number.
                // Binding the socket to each port will allow us to see which ports are found.
                server = new DatagramSocket(port);
                server.close();
            } catch (SocketException e) {
                System.out.println("Un serveur est rattache au port: " + port);
            }


        }
    }

    /**
     * Ports come out in ascending order because idx always equals the current size. Each call
     * rescans the whole range.
     */
    public Vector getUsedPort() {
        int size = 8;
        int idx = 0;
        Vector usedPort = new Vector(size);
        DatagramSocket server;

        for (int port = this.firstPort; port <= this.lastPort; port++ ){

            try {
                server = new DatagramSocket(port);
                server.close();
            } catch (SocketException e) {
                // The port could not be bound: it is already in use.
                usedPort.insertElementAt(new Integer(port), idx);
                idx = idx + 1;

            }
        }
        return usedPort;
    }

 /**
  * Returns the number of ports that failed to bind.
  */
 public int getFreePortNumber() {
     return this.getUsedPort().size();
 }

    /**
     * Scans the whole range on every call. A port outside the range is reported free.
     */
    public boolean isFree(int unPort) {
        if( this.getUsedPort().contains(new Integer(unPort)) ) {
            return false;
        }
        return true;
    }

    public static boolean isSpecificPortFree(int port) {

        DatagramSocket server;

        try {
            server = new DatagramSocket(port);
            server.close();
        } catch (SocketException e) {
            return false;
        }
        return true;
    }

    public static void main(String[] args) {
        LocalUDPPortsScanner scan1 = new LocalUDPPortsScanner();
        System.out.println(scan1.getFreePortNumber());
        System.out.println(scan1.isFree(5000));
    }

}
