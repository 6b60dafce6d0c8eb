package temp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import traffic.ClasseService;
import traffic.SocketEcriture;
import traffic.SocketLecture;
import traffic.UDPSocketReader;

import utils.FileAttenteSynchronisee;

/**
 *  UDPClient
 * <br>
 *
 * <br>Cette classe de sert à réaliser une socket client
 * en UDP. Les datagrammes se succèdent. On les
 * envoie simplement sans pouvoir s'assurer qu'ils sont reçus
 * par le client distant. Les datagrammes peuvent dans certains
 * contextes être même acceptés et acceptés dans le mauvais ordre.
 * 
 */

public class UDPClient {
	
	/**
	 * Le port de dialogue sur le client.
	 */
	public int srcPort;
	/**
	 * Le port de dialogue sur le serveur.
	 */
	public int destPort;	
	/**
	 * Nom du serveur auquel se conencter
	 */
	public String host = null;	
	/** 
	 * Adresse de la socket locale 
	 */    
	public InetAddress localaddr;
	/** 
	 * Adresse du serveur
	 */
	protected InetAddress serverAddress=null;
	/**	
	 *	Taille du buffer d'émission
	 */
	protected int sendBufferSize;
	/**
	 *	Taille du buffer de réception
	 */
	protected int receiveBufferSize;
	/**	
	 *	Taille des paquets reçus qui seront
	 *	affichés. Les paquets plus gros
	 *	seront exclus.
	 */
	protected int receivedPacketBufferSize;
	/**
	 *	Interface pour assurer la dé-sérialisation.
	 */
	protected UDPSocketReader udpSocketReader;
	/**
	 *	Type de service (QoS).
	 */
	public int cs;
	/**
	 * Thread pour le flux UDP en lecture sur le client (réception des messages envoyés au client par le serveur).
	 */
	protected SocketLecture socketLecture;
	/**
	 * Thread pour le flux UDP en écriture sur le client émission des messages envoyés par le client au serveur).
	 */
	protected SocketEcriture socketEcriture;
	/** 
	 * La file des messages liés à la connexion
	 */	
	protected FileAttenteSynchronisee messagesClient;	
	/** 
	 * Constructeur du client.
	 * <br>Un Dialogue est immédiatement établi.
	 * <br>Des instances de Datagram sont en effet créées en cascade.
	 * @param unHote La chaîne indiquant le Nom du serveur en question.
	 * @param unPortDest L'entier attribué au port de la réception du client i.e. du serveur.
	 * @param unPortSrc L'entier attribué au port de la transmission du client.
	 * @param tailleBufferReception La taille du buffer de réception.
	 * @param tailleBufferEmission La taille du buffer d'émission.
	 * @param reader Le buffer de désérialisation.
	 * @param tailleBufferReceptionPaquet La taille du paquet reçu.
	 * @param uneCS Le paramètre lié au type de service (QoS).
	 */	
	public UDPClient(	String unHote, int unPortDest, int unPortSrc, int tailleBufferReception, int tailleBufferEmission, 
						UDPSocketReader reader,int tailleBufferReceptionPaquet,int uneCS) 
													throws UnknownHostException,SocketException,IOException{

        	// Handshake: send a greeting to host:destPort, wait for one reply, then use the
        	// reply's source port for all later traffic. The server may answer from a port other
        	// than destPort.
        	destPort=unPortDest;
        	host = unHote;
		sendBufferSize=tailleBufferEmission;
		cs =uneCS;
		srcPort=unPortSrc;
		receiveBufferSize=tailleBufferReception;
		receivedPacketBufferSize=tailleBufferReceptionPaquet;
		udpSocketReader=reader;
		messagesClient = new FileAttenteSynchronisee();
		// Any IOException here, including UnknownHostException from the name lookup, is printed
		// and thrown, so no client is built without its reader and writer threads.
		try {
			// This local cs hides the field, which keeps uneCS. The socket bound to srcPort is
			// shared by the writer and reader threads.
			ClasseService cs  = new ClasseService(new DatagramSocket(srcPort),uneCS);
			cs.getDS().setSendBufferSize(sendBufferSize);
			cs.getDS().setReceiveBufferSize(receiveBufferSize);
			String message = "1 Hello server";
			byte[] sendBuf = message.getBytes();
			InetAddress adresseConnexion = InetAddress.getByName(host);
			DatagramPacket packet = new DatagramPacket(sendBuf, sendBuf.length, adresseConnexion,destPort);
			cs.getDS().send(packet);
                          // The reply reuses the greeting buffer, so it is cut to 14 bytes ("1
                          // Hello server"). receive blocks until a datagram arrives, and no
                          // timeout is set here.
                          packet = new DatagramPacket(sendBuf, sendBuf.length);
                          cs.getDS().receive(packet);
                          int portConnection=packet.getPort();
                          // This connection notice is the first entry of the queue and is what
                          // getPremierMessageConnexion returns.
                          messagesClient.ajouter(new StringBuffer("Connection on server <").append(adresseConnexion.getHostAddress()).append(" , ").append(portConnection).append(">").toString());
			
			  socketEcriture = new SocketEcriture(
						cs.getDS(),
						messagesClient,
						adresseConnexion,
						portConnection);				
			
		         // The writer must exist first, because the reader takes it as an argument.
		         socketLecture = new SocketLecture(cs.getDS(),
		                                             socketEcriture,
		                                             messagesClient,
		                                             udpSocketReader,
		                                             adresseConnexion,
		                                             portConnection,
		                                             receivedPacketBufferSize);			
		} catch (IOException e) { System.out.println(new StringBuffer("UDPClient:UDPClient : ").append(e.toString()).toString()); throw e; }
             }             

	/** 
	 * Constructeur du client.
	 * <br>Un Message Connection est immédiatement transmis au serveur.
	 * <br>Des instances de socket sont en effet créées en cascade.
	 * @param serverInetAddress L'adresse du serveur.
	 * @param portServeur Le port sur lequel est connecté le serveur.
	 * @param portClient Le port affecté au client.
	 * @param tailleBufferReception La taille du buffer de réception.
	 * @param tailleBufferEmission La taille du buffer d'émission.
	 * @param reader Le buffer de désérialisation.
	 * @param noDelay Non utilisé en UDP.
	 * @param tailleBufferReceptionPaquet La taille du paquet réceptionné.
	 * @param uneCS Le paramètre lié au type de service (QoS).
	 */
	public UDPClient(InetAddress serverInetAddress,int portServeur,int portClient,int tailleBufferReception,
						int tailleBufferEmission,UDPSocketReader reader,boolean noDelay,int tailleBufferReceptionPaquet,int uneCS) throws IOException{	
		// Same handshake as above, but with no name lookup and a 12-byte greeting without the "1 "
		// prefix. noDelay is ignored.
		serverAddress = serverInetAddress;
		destPort=portServeur;
		srcPort=portClient;
		cs=uneCS;
		receiveBufferSize=tailleBufferReception;
		sendBufferSize=tailleBufferEmission;
		udpSocketReader=reader;
		receivedPacketBufferSize=tailleBufferReceptionPaquet;
		messagesClient = new FileAttenteSynchronisee();
		try {
			ClasseService cs  = new ClasseService(new DatagramSocket(srcPort),uneCS);
			cs.getDS().setSendBufferSize(sendBufferSize);
			cs.getDS().setReceiveBufferSize(receiveBufferSize);
			String message = "Hello server";
			byte[] buf = message.getBytes();
			DatagramPacket packet = new DatagramPacket(buf, buf.length, serverAddress, destPort);
			cs.getDS().send(packet);
                          // A reply longer than the 12-byte greeting is truncated.
                          packet = new DatagramPacket(buf, buf.length);
                          cs.getDS().receive(packet);
                          int portConnection=packet.getPort();
                          messagesClient.ajouter(new StringBuffer("Connexion au serveur <").append(serverAddress.getHostAddress()).append(" , ").append(portConnection).append(">").toString());
						  socketEcriture = new SocketEcriture(
							cs.getDS(),
							messagesClient,
							serverAddress,
							portConnection);				

				 socketLecture = new SocketLecture(cs.getDS(),
				                                socketEcriture,
				                                messagesClient,
				                                udpSocketReader,
				                                serverAddress,
				                                portConnection,
				                                receivedPacketBufferSize);			
		} catch (IOException e) { System.out.println(new StringBuffer("UDPClient:UDPClient => ").append(e.toString()).toString()); throw e; }

	}


		public void setCS(DatagramSocket ds,int uneCS) throws SocketException {
			// Sets option 0, the service class, on the given socket.
			ClasseService cs = new ClasseService(ds, uneCS) ;
			cs.setOption(0, new Integer(uneCS));
		}
    

/**
 *	Pour déterminer la nature de l'adresse s'il s'agit d'un
 *	site spécifique, d'un loopback ou d'un multicast.
 */
public String natureAdresse(String host) throws SecurityException, UnknownHostException {
	// The host parameter hides the field of the same name. Loopback is tested before multicast.
	try {
		InetAddress ia = InetAddress.getByName(host);
		if (ia.isLoopbackAddress()) return "Loopback Address";
		else if (ia.isMulticastAddress()) return "Multicast Address";
	} catch (UnknownHostException e) {
                System.out.println("Erreur dans l'adresse IP");
                // An unknown host is thrown to the caller.
                throw e;
	}
	return "Non Specific Address";
}
	/**
	 * Methode permettant de recuperer le thread de lecture socket
	 * @return thread de lecture socket
	 */  
	public SocketLecture getThreadLecture(){
		return socketLecture;
	}
	/**
	 * Methode permettant de recuperer le thread d'ecriture socket
	 * @return thread d'ecriture socket
	 */  
	public SocketEcriture getThreadEcriture(){
		return socketEcriture;
	}
	/**
	 * Methode permettant de recuperer  le premier message recu par le client par le serveur.
     * Pour tester la connexion.
	 * @return le premier message recu par le client.
	 */
	public String getPremierMessageConnexion(){
		return messagesClient.retirer();
	}	
	/**
	 * Methode permettant de tester si la file des messages de connexion est vide.
	 * @return Vrai si la file est vide, sinon faux.
	 */
	public boolean fileMessageConnexionVide(){
		return messagesClient.vide();
	}    
	/* Test unitaire */
	public static void main(String[] argv) {
		try {
            GestionUDP gestionUDP=new GestionUDP();
            JTextArea textAreaEtatConnexion= new JTextArea();
            JTextArea textAreaEtatApplication= new JTextArea();  
            JProgressBar progressBar = new JProgressBar();
			// The server is this machine's traffic.UDPServer (port 1120) unless the udp.server.host
			// and udp.server.port properties name another; local port 1160, 256-byte buffers and
			// service class 1. The constructor blocks until the server answers.
			UDPClient client = new UDPClient(System.getProperty("udp.server.host","localhost"),Integer.getInteger("udp.server.port",1120).intValue(),1160,256,256, new GestionUDPClient(gestionUDP,textAreaEtatConnexion,textAreaEtatApplication,progressBar),256,1);
			if (!client.fileMessageConnexionVide()) System.out.println(client.getPremierMessageConnexion());
		}
		catch (UnknownHostException e) { System.out.println("The IP address of a host could not be determined."); }
		catch (SocketException e) { System.out.println("Traffic class could not be determined."); }	
		catch (IOException e) { System.out.println(e.toString()); }
		}
}
