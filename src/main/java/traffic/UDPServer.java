package traffic;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import temp.GestionUDP;
import temp.GestionUDPServeur;

import utils.FileAttenteSynchronisee;
import utils.FileTest;

/**
 * Classe de Serveur UDP
 */

public class UDPServer extends Thread {
	protected int srcPort ;
	protected DatagramSocket socketUDP ;
	protected boolean waitConnection ;
	protected Vector listeThreadLecture;
	protected Vector listeThreadEcriture;
	protected int nbConnection;
	protected int sendBufferSize;
	protected int receiveBufferSize;
	protected FileAttenteSynchronisee messagesServeur;
	protected UDPSocketReader udpSocketReader;	
	protected int receivedPacketBufferSize;
	protected File f ;
	protected FileReader fr;
	/**
	 * UDPServer
	 * @param int srcPort
	 * @param int receiveBufferSize
	 * @param int sendBufferSize 
	 */

	public UDPServer(int srcPort,int receiveBufferSize,int sendBufferSize,UDPSocketReader reader,int receivedPacketBufferSize) throws IOException{
		// Binds srcPort and starts the thread at once. A failed bind is printed and thrown, and
		// the thread is not started.
		this.srcPort = srcPort;
		this.receiveBufferSize = receiveBufferSize;
		this.sendBufferSize = sendBufferSize;
		this.udpSocketReader = reader;
		this.receivedPacketBufferSize = receivedPacketBufferSize;
		this.listeThreadLecture = new Vector();
		this.listeThreadEcriture = new Vector();
		nbConnection = 0;
		messagesServeur = new FileAttenteSynchronisee();
		try {
			socketUDP = new DatagramSocket(srcPort);
			//Création du DatagramSocket sur lequel attendre les connexions des clients
			messagesServeur.ajouter(
				new StringBuffer("Création du DatagramSocket sur lequel attendre les connexions des clients <")
				.append(socketUDP.getLocalAddress().getCanonicalHostName())
				.append(" , ")
				.append(socketUDP.getLocalPort())
				.append(">").toString());

		}catch (NullPointerException npe){
			npe.printStackTrace();
		}  catch (IOException e) {
	    		System.out.println(new StringBuffer("UDPServer: UDPServer =>")
				.append(e.toString())
				.toString());
	    		throw e;
	    	}
		  catch (ArrayIndexOutOfBoundsException aioobe) {
		    System.out.println(new StringBuffer("UDPServer: UDPServer =>")
				.append(aioobe.toString())
				.toString());
		    aioobe.printStackTrace();
		  }
		// Set before start(), since run() loops while it is true.
		waitConnection = true;
		// creation du thread
		start();
	}
	
	/**
	 * Administre la boucle infinie du serveur UDP
	 * Utilise un flag indiquant s'il faut encore attendre une connexion
	 */
	public void run()
	{
		boolean start;
		int newPort ;
		DatagramPacket packet = null ;
		byte[] tampon = new byte[256];
		start = false;
		newPort = srcPort;
		try
		{
		  messagesServeur.ajouter("Client connection wait...");
		  // start forces at least one receive, even if fermetureServeur() ran first. The loop then
		  // ends at the first datagram received once waitConnection is false.
		  while(this.waitConnection || !start){
		  	start = true;
		    packet = new DatagramPacket(tampon, tampon.length);
			// Attente d'une requête de connexion de la part d'un client
			socketUDP.receive(packet);
			// A datagram arriving after shutdown, such as the one from fermetureServeur(), only
			// ends the loop.
			if(this.waitConnection){
			  InetAddress clientAddress = packet.getAddress();
			  int destPort = packet.getPort();
			  messagesServeur.ajouter(
			    new StringBuffer("New connection with client <")
			    .append(clientAddress.getHostAddress()).append(" , ")
			    .append(destPort).append(">")
			    .toString());
				// Initialisation d'un nouveau DatagramSocket pour le nouveau client	
				newPort++;
				// Each client gets the next port above srcPort: with 1120, the first gets 1121 and
				// the second 1122. Ports are not reused when connections end.
				DatagramSocket newDS = new DatagramSocket(newPort);
				newDS.setReceiveBufferSize(this.receiveBufferSize);
				newDS.setSendBufferSize(this.sendBufferSize);
					
				// Reponse au client 
				packet = new DatagramPacket(tampon, tampon.length, clientAddress, destPort);
				// Sent from newPort and echoing the 256-byte request buffer, so the client sees
				// the dedicated port as the reply's source port.
				newDS.send(packet);
					
				// Creation du reader et du writer pour le nouveau client				
				SocketEcriture socketEcriture = new SocketEcriture(newDS,this.messagesServeur,clientAddress,destPort);
				listeThreadEcriture.add(socketEcriture);
				listeThreadLecture.add(new SocketLecture(newDS,socketEcriture,this.messagesServeur,this.udpSocketReader,clientAddress,destPort,this.receivedPacketBufferSize));
					
                // Counted after both adds, so index i names the same client in both vectors and
                // nbConnection matches their size.
                nbConnection++;
			}
		    
		  
		  }
		  socketUDP.close();
        messagesServeur.ajouter("Fermeture du DatagramSocket pour la connexion des clients");
			
		}catch (UnknownHostException e) {
			System.out.println(new StringBuffer("UDPServer:run : Don't know about host:")
				.append(packet.getAddress())
				.toString());
			System.exit(1);
		    } catch (IOException e) {
		    	System.out.println(new StringBuffer("UDPServer:run : ")
					.append(e.toString())
					.append(" port : ")
					.append(packet.getPort())
					.toString());
		      }
	}


	/**
	 * Permet de quitter le serveur 
	 */
	public void fermetureServeur(){
		// Clearing the flag alone leaves run() blocked in receive(). This datagram to the server's
		// own port wakes it, and its content is not examined.
		waitConnection = false ;
		try{
			String message = "1 Hello server";
			byte[] sendBuf = message.getBytes();
			DatagramPacket packet = new DatagramPacket(sendBuf,sendBuf.length,InetAddress.getByName("localhost"), srcPort);
			socketUDP.send(packet);			
		} catch(UnknownHostException e){
			System.out.println("The IP address of the local host could not be determined.");	
		    } catch (IOException e) {
				System.out.println(new StringBuffer("UDPServer: => fermetureServeur() ")
					.append(e.toString())
					.toString());
	      }
	}	
	
	/**
	 * Permet de recuperer un thread SocketLecture
	 * 
	 * @param n: position ds thread dans le vecteur
	 * @return le thread
	 */
	public SocketLecture getThreadLecture(int n){
	  // Ended pairs are dropped first, so n counts only live connections and may shift between
	  // calls.
	  this.majVecteursThread();
		return (SocketLecture) listeThreadLecture.get(n);
	}
	
	/**
	 * Permet de recuperer un thread SocketEcriture
	 * 
	 * @param n: position ds thread dans le vecteur
	 * @return le thread
	 */
	public SocketEcriture getThreadEcriture(int n){
	  this.majVecteursThread();
		return (SocketEcriture) listeThreadEcriture.get(n);
	}
	/**
	 * @return int nbConnection
	 */
	public int nbConnection(){	
		return nbConnection;
	}
	
	/**
	 * Permet de mettre a jour les vecteurs
	 * contenant les thread
	 * 
	 * Supprime les threads morts ainsi que
	 * leurs autres du vecteur 
	 * 
	 * Attention : pour que un thread lecteur et son thread ecrivain soit effacés,
	 * il faut que ces deux threads aient une connection terminée.
	 */
	protected void majVecteursThread(){
	  SocketEcriture se;
	  SocketLecture sl;
	  for(int i=0 ; i < this.nbConnection ; i++){
	    se = (SocketEcriture) this.listeThreadEcriture.get(i);
	    sl = (SocketLecture) this.listeThreadLecture.get(i);
	    // A pair is removed only when both threads ended and the reader holds no unread message.
	    if (se.estTerminé() && sl.estTerminé() && sl.pasDeMessagesReçu()){
	      this.listeThreadEcriture.removeElementAt(i);
	      this.listeThreadLecture.removeElementAt(i);
	      nbConnection --;
	      // l'element suivant a pris la place de l'element supprime
	      i--;
	    }
	  }
	}
	
	/**
	 * Permet de retirer le premier message sur la file de connexion
	 * 
	 * @return le premier message de connexion de la file
	 */
	public String getPremierMessageConnexion(){	
		return messagesServeur.retirer();
	}
	
	/**
	 * Permet de verifier si la file des messages de connexion est vide
	 * @return true si elle est vide sinon false
	 */
	public boolean fileMessageConnexionVide(){
		return messagesServeur.vide();
	}
	
	/**
	 * Permet de preciser quel fichier utiliser dans le cas de parcours de fichier
	 * @param un fichier de scenarios
	 */
	public void setScenarioFile(String fileName) throws FileNotFoundException{
	 // A missing file only prints a message and leaves f unchanged.
	 if(FileTest.isExistent(fileName)) {f = new File(fileName);}
	 else System.out.println(new StringBuffer("File: ").append(fileName).append(" doesn't exist!").toString());
	}

	/**
	 * Ajoute un message dans la file des messages
	 * Ajout pour enrichir l'affichage lors d'appel d'un scenario type d'un fichier de scernario
	 * @param message un message
	 */
	   public void putApplicationMessage(String message) { 
	     messagesServeur.ajouter(new StringBuffer("\n").append(message).toString());
	   }

	public static void main (String args[]) throws IOException {
		
		GestionUDP gu = new GestionUDP();
		JTextArea textAreaEtatConnexion = new JTextArea() ;
		JTextArea textAreaEtatApplication = new JTextArea() ;
		JProgressBar progressBar = new JProgressBar() ;
		GestionUDPServeur gus = new GestionUDPServeur(gu, textAreaEtatConnexion, textAreaEtatApplication, progressBar);
		System.out.println(gus.toString());
		// Port 1120, buffers of 1000 bytes, and the GestionUDPServeur as the reader handed to
		// every SocketLecture.
		new UDPServer(1120,1000,1000,gus,34);
		
	}
	
}
