package traffic;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import utils.FileAttenteSynchronisee;

/**
 * Thread d'ecriture d'une connexion UDP : envoie au correspondant, dans l'ordre,
 * les messages deposes par messageAEnvoyer.
 */
public class SocketEcriture extends Thread {
	protected DatagramSocket socket;
	protected FileAttenteSynchronisee messagesConnexion;
	protected FileAttenteSynchronisee messagesAEnvoyer;
	protected InetAddress adresseDistante;
	protected int portDistant;
	protected boolean arrêt;
	protected volatile boolean terminé;

	/**
	 * SocketEcriture : le thread est lance des sa creation
	 * @param socket la socket de la connexion
	 * @param messagesConnexion la file des messages lies a la connexion
	 * @param adresseDistante adresse du correspondant
	 * @param portDistant port du correspondant
	 */
	public SocketEcriture(DatagramSocket socket,FileAttenteSynchronisee messagesConnexion,InetAddress adresseDistante,int portDistant){
		this.socket = socket;
		this.messagesConnexion = messagesConnexion;
		this.adresseDistante = adresseDistante;
		this.portDistant = portDistant;
		messagesAEnvoyer = new FileAttenteSynchronisee();
		arrêt = false;
		terminé = false;
		start();
	}

	/**
	 * Depose un message a envoyer au correspondant
	 * @param message le message
	 */
	public synchronized void messageAEnvoyer(String message){
		messagesAEnvoyer.ajouter(message);
		notify();
	}

	/**
	 * @return true quand le thread d'ecriture est termine
	 */
	public boolean estTerminé(){
		return terminé;
	}

	/**
	 * Arrete le thread une fois les messages deja deposes envoyes (appele par la SocketLecture
	 * associee quand sa socket est fermee).
	 */
	synchronized void arrêter(){
		arrêt = true;
		notify();
	}

	/**
	 * Attend le prochain message a envoyer
	 * @return le message, ou null quand le thread doit s'arreter
	 */
	protected synchronized String prochainMessage(){
		while(messagesAEnvoyer.vide() && !arrêt){
			try{wait();}
			catch(InterruptedException e){
				System.out.println(e.toString());
			}
		}
		if(messagesAEnvoyer.vide()) return null;
		return messagesAEnvoyer.retirer();
	}

	public void run(){
		String message;
		try{
			while((message = prochainMessage()) != null){
				byte[] tampon = message.getBytes();
				socket.send(new DatagramPacket(tampon, tampon.length, adresseDistante, portDistant));
			}
		} catch (IOException e) {
			messagesConnexion.ajouter(new StringBuffer("SocketEcriture: ").append(e.toString()).toString());
		}
		terminé = true;
		messagesConnexion.ajouter(new StringBuffer("End of writing to <")
			.append(adresseDistante.getHostAddress()).append(" , ")
			.append(portDistant).append(">").toString());
	}
}
