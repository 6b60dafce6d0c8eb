package traffic.distributed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import utils.LocalUDPPortsScanner;

/**
 * Receives one datagram per client on srcPort. Each client then gets its own socket on a higher
 * free port and a SingleUDPServer. Accepting stops once nbClients clients have connected.
 */
public class RemoteMultipleClientUDPServer extends Thread{
    protected int srcPort;
    protected DatagramSocket socketUDP;
    protected boolean waitConnection;
    protected UDPServerManager rmcus;
    protected int nbConnection, nbClients;
    protected String clientsName[];
    protected String scenarioFilesName[];
    protected int clientsPort[];

    public RemoteMultipleClientUDPServer(int srcPort, UDPServerManager rmcus){
	    super();
        this.srcPort = srcPort;
        this.rmcus = rmcus;
        nbConnection = 0;
        // The expected client count is the number of scenario files. The name and port lists are
        // indexed the same way.
        nbClients = rmcus.getScenarioFilesList().length;
        scenarioFilesName = rmcus.getScenarioFilesList();
        clientsName = rmcus.getClientsList();
        clientsPort = rmcus.getClientsPortList();
        try { 
            //Create socket and check if the port is free
            if (!LocalUDPPortsScanner.isSpecificPortFree(srcPort)){
                System.out.println("The port: " + srcPort + " is already in use. We try to find another one....");
                boolean free = false;
                while (!free){
                    srcPort = srcPort + 1;
                    free = LocalUDPPortsScanner.isSpecificPortFree(srcPort);
                }
                this.srcPort = srcPort;
                //Creation du socket pour le transport des paquets IP
                socketUDP = new DatagramSocket(srcPort);
                System.out.println("We choose port number: " + srcPort + ".");
                
            }else{//Creation du socket pour le transport des paquets IP
                socketUDP = new DatagramSocket(srcPort);
            }
            //display informations
            InetAddress server = InetAddress.getLocalHost();
            System.out.println("Server created on: " + server.getHostName() + " " + server.getHostAddress() + ": listening port: " + srcPort + ".");
        }catch(java.net.UnknownHostException uhe){
            uhe.printStackTrace();
        }catch(NullPointerException npe){
            npe.printStackTrace();
        }catch(IOException e){
            System.out.println("RemoteMultipleClientUDPServer: UDPServer =>" + e.toString());
        }catch(ArrayIndexOutOfBoundsException aioobe){
            System.out.println("RemoteMultipleClientUDPServer: UDPServer =>" + aioobe.toString());
            aioobe.printStackTrace();
        }   
        waitConnection = true;

        start();
    }

    /**
     * Demarrage du serveur
     */
    public void run(){
        boolean first = false;
        int newPort = srcPort;
        DatagramPacket packet = null;
        // message envoye
        byte[] tampon = new byte[256];

        int messageSize = rmcus.getMessageSize();

        try{
            System.out.println("Client connection wait...\n");
            // The body always runs at least once. It then repeats while waitConnection holds.
            while(waitConnection || !first){			
    			first = true;

    			// creation du packet pour la reception
    			packet = new DatagramPacket(tampon, tampon.length);

    			// attente d'un message du client
    			socketUDP.receive(packet);
                // only accept new clients while still waiting for connections
                if (waitConnection){
        			InetAddress clientAddress = packet.getAddress();
        			int destPort = packet.getPort();

        			System.out.println("New connection with client <"+ clientAddress.getHostAddress()+" , "+ clientAddress.getHostName() + " , " + destPort+ ">");

                    // Each client gets a port above the previous one, for example 5001, then 5002,
                    // skipping ports in use.
                    newPort = newPort + 1;
                    DatagramSocket newDS;
                    if (!LocalUDPPortsScanner.isSpecificPortFree(newPort)){
                        System.out.println("The port: " + newPort + " is already in use. We try to find another one....");
                        boolean free = false;
                        while (!free){
                            newPort = newPort + 1;
                            free = LocalUDPPortsScanner.isSpecificPortFree(newPort);
                        }
                        //Creation du socket pour le transport des paquets IP
                        newDS = new DatagramSocket(newPort);
                        System.out.println("We choose port number: " + newPort + ".");
                        
                    }else{//Creation du socket pour le transport des paquets IP
                        newDS = new DatagramSocket(newPort);
                    }
        			//preparation du packet de reponse (sans donnees utiles)
        			packet = new DatagramPacket(tampon, tampon.length, clientAddress, destPort);

        			newDS.send(packet);
        			nbConnection++;

        			new SingleUDPServer(newDS, clientAddress, destPort, messageSize,this);
        			// teste si tous les clients sont connectes
        			if(nbConnection == nbClients){
        			    System.out.println("All expected clients are connected now...");
        	   	   		serverClosing();
        			}
                }
			}
		}catch(InterruptedException ie){
		    ie.printStackTrace();
		}catch(java.net.UnknownHostException uhe){
		    System.out.println("RemoteMultipleClientUDPServer:run : Don't know about host:" + packet.getAddress());
			System.exit(1);
		}catch(java.io.IOException ioe){
		    System.out.println("RemoteMultipleClientUDPServer:run : " + ioe.toString()+ " port : " + packet.getPort());
		}
	}

    /**
     * Matches clientN as a name or as an IP string, plus the port. The last match wins. Each
     * listed name is resolved, and a lookup failure propagates as IOException.
     */
    public synchronized String getScenarioFileName(String clientN, int port) throws IOException, NumberFormatException{
        int k = -1;
        for (int i = 0; i< clientsName.length; i++) {
            String ipaddr = InetAddress.getByName(clientsName[i]).getHostAddress();
            if ( (clientsName[i].equals(clientN) || ipaddr.equals(clientN) ) && clientsPort[i] == port)
                k = i;
        }
        
        if ( k == -1 )
            throw new IllegalArgumentException("The client: " + clientN + " doesn't participate to the test.");

        return scenarioFilesName[k];
    }

    public void serverClosing() throws InterruptedException{
        waitConnection = false;
        try {
            // Send a shutdown message to the own listening port
			String message = "Server is going to be shut down in 60 seconds!";
			byte[] sendBuf = message.getBytes();
			DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, InetAddress.getByName("localhost"), srcPort);
            // A datagram sent to its own port wakes any receive() waiting on this socket.
            socketUDP.send(packet);
                
            // Wait a bit before shutting down the server
            Thread.sleep(60);
            // destroy socket
            socketUDP.close();
        }catch(java.net.UnknownHostException e){
            System.out.println("The IP address of the local host could not be determined.");
        }catch(IOException e){ 
            System.out.println("RemoteMultipleClientUDPServer:serverClosing => fermetureServeur() " + e.toString());
        }
    }
    
    public int getConnectionNb(){
        return nbConnection;
    }

}
