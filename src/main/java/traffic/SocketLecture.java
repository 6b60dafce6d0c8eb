package traffic;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import utils.FileAttenteSynchronisee;

/**
 * Thread de lecture d'une connexion UDP : met en file les messages recus sur la socket et
 * reveille son UDPSocketReader quand la file passe de vide a non vide. wakeUp() est appele
 * depuis ce thread, le lecteur peut donc retrouver la SocketLecture par Thread.currentThread().
 */
public class SocketLecture extends Thread {
	protected DatagramSocket socket;
	protected SocketEcriture socketEcriture;
	protected FileAttenteSynchronisee messagesConnexion;
	protected FileAttenteSynchronisee messagesReçus;
	protected UDPSocketReader udpSocketReader;
	protected InetAddress adresseDistante;
	protected int portDistant;
	protected int tailleBufferRéceptionPaquet;
	protected volatile boolean terminé;

	/**
	 * SocketLecture : le thread est lance des sa creation
	 * @param socket la socket de la connexion
	 * @param socketEcriture le thread d'ecriture de la meme connexion, arrete avec celui-ci
	 * @param messagesConnexion la file des messages lies a la connexion
	 * @param reader le lecteur a reveiller
	 * @param adresseDistante adresse du correspondant
	 * @param portDistant port du correspondant
	 * @param tailleBufferRéceptionPaquet taille maximale des paquets retenus, les plus gros sont exclus
	 */
	public SocketLecture(DatagramSocket socket,SocketEcriture socketEcriture,FileAttenteSynchronisee messagesConnexion,
			UDPSocketReader reader,InetAddress adresseDistante,int portDistant,int tailleBufferRéceptionPaquet){
		this.socket = socket;
		this.socketEcriture = socketEcriture;
		this.messagesConnexion = messagesConnexion;
		this.udpSocketReader = reader;
		this.adresseDistante = adresseDistante;
		this.portDistant = portDistant;
		this.tailleBufferRéceptionPaquet = tailleBufferRéceptionPaquet;
		messagesReçus = new FileAttenteSynchronisee();
		terminé = false;
		start();
	}

	public void run(){
		// One byte more than the size kept, so that a larger packet is seen and excluded.
		byte[] tampon = new byte[tailleBufferRéceptionPaquet + 1];
		try{
			while(true){
				DatagramPacket packet = new DatagramPacket(tampon, tampon.length);
				socket.receive(packet);
				if(packet.getLength() > tailleBufferRéceptionPaquet){
					messagesConnexion.ajouter(new StringBuffer("Packet excluded, larger than ")
						.append(tailleBufferRéceptionPaquet).append(" bytes").toString());
					continue;
				}
				boolean premier;
				synchronized(this){
					premier = messagesReçus.vide();
					messagesReçus.ajouter(new String(packet.getData(), 0, packet.getLength()));
				}
				if(premier){
					try{
						réveillerLecteur();
					} catch (UDPSocketReaderIndefiniException e) {
						messagesConnexion.ajouter(e.getMessage());
					}
				}
			}
		} catch (IOException e) {
			messagesConnexion.ajouter(new StringBuffer("SocketLecture: ").append(e.toString()).toString());
		}
		terminé = true;
		socketEcriture.arrêter();
		messagesConnexion.ajouter(new StringBuffer("End of reading from <")
			.append(adresseDistante.getHostAddress()).append(" , ")
			.append(portDistant).append(">").toString());
	}

	protected void réveillerLecteur(){
		UDPSocketReader reader = udpSocketReader;
		if(reader == null){
			throw new UDPSocketReaderIndefiniException(new StringBuffer("No UDPSocketReader to wake up for <")
				.append(adresseDistante.getHostAddress()).append(" , ")
				.append(portDistant).append(">").toString());
		}
		reader.wakeUp();
	}

	/**
	 * @return le premier message recu, retire de la file
	 */
	public synchronized String premierMessageReçu(){
		return messagesReçus.retirer();
	}

	/**
	 * @return true si aucun message recu n'attend
	 */
	public synchronized boolean pasDeMessagesReçu(){
		return messagesReçus.vide();
	}

	public boolean estTerminé(){
		return terminé;
	}

	public void setUDPSocketReader(UDPSocketReader reader){
		udpSocketReader = reader;
	}

	public DatagramSocket getSocket(){
		return socket;
	}

	public int getTailleBufferRéceptionPaquet(){
		return tailleBufferRéceptionPaquet;
	}
}
