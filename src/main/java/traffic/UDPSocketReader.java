package traffic;

/**
 * Interface programmant le reveil du traitant des messages recu par le serveur.
 * Un evenement est associe au changement suivant : passer d'une liste vide de message a une liste 
 * deja alimentee.
 * Programme ainsi cette interface va permettre de reveiller le thread GestionUDPTableAffichage associe au serveur lors 
 * de la reception du premier paquet suite a une liste de paquets vide (valeur "isEmpty()" de  RecevedPacket retourne TRUE).
*/
public interface UDPSocketReader {
	
  /**
   * One instance is shared by all SocketLecture threads of a UDPServer.
   */
  public void wakeUp();
}
