package temp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import traffic.SocketEcriture;
import traffic.SocketLecture;
import traffic.UDPServer;
import traffic.UDPSocketReader;

import utils.ChaineAleatoire;
import utils.FileLineCounter;
import utils.FileTest;
import utils.MyNumberFormat;

/**
 * ----------------------------------------------------
 * Bench Scenario Player
 * ----------------------------------------------------
 * The class BenchUDPScenarioPlayer performs some speed testing on
 * a UDP socket server. 
 *
 *  What does this class do?
 *  It plays a scenario file on the server socket.
 *  -> you get statistics on your UDP client socket
 *  from this Thread.
 */
public class  BenchUDPScenarioPlayer extends Thread 
implements UDPSocketReader {


	/*
	 =======================
	 Attributs d'instances
	 =======================    
	 */
	/** Pointer to the main window */
	protected GestionUDP gestionUDP;
	/** Pointer to the UDP server threads */
	protected UDPServer server;
	/** To display state application*/
	protected JTextArea textAreaEtatApplication;
	/** Progress Bar */
	protected JProgressBar progressBar;
	/** Fichier contenant le scénario du player à jouer */
	protected File file;
	/** Fichier reader */
	protected FileReader fr;
	/** Longueur des messages à envoyer */
	protected int longueurMessages;
	/** Nombre de messages à envoyer */
	protected int nbMessages;
	protected int cos;
	/** Numéro du prochain paquet à envoyer */
	protected int noDatagrammeEnvoye=2;

	/*
	 ================
	 Constructeur(s)
	 ================
	 */

	/**
	 * Constructor
	 */
	public BenchUDPScenarioPlayer(GestionUDP gestionUDP, UDPServer serveur, JTextArea textAreaEtatApplication, JProgressBar progressBar) throws FileNotFoundException{
		// run() is started only if demanderParamètres() returns true.
		super();
		this.gestionUDP = gestionUDP;
		server = serveur;
		this.textAreaEtatApplication = textAreaEtatApplication;
		this.progressBar = progressBar;
		if(demanderParamètres())
			start();
	}//

	/*
	 ======================
	 Methodes d'instances
	 ======================
	 */

	public synchronized void wakeUp(){
		// Releases the thread blocked in attendre().
		notify();
	}

	/**
	 * An interrupt is logged and the method returns, so callers must recheck their condition, as
	 * run() does in its while loop.
	 */
	protected synchronized void attendre(){
		try{wait();}
		catch(InterruptedException e){
			System.out.println(e.toString());
		}//catch
	}//attendre

	public void run() {

		// on lance la bataille
		if (server.nbConnection()!=0){
			textAreaEtatApplication.append("Bench: Scenario Player: "+file.getName()+".\n");
			// Only connection 0 is used, both for sending and for reading replies.
			SocketEcriture se = server.getThreadEcriture(0);
			SocketLecture sl = server.getThreadLecture(0);
			BufferedReader br = new BufferedReader (fr);
			// Registers this player as the reader's callback target.
			sl.setUDPSocketReader(this);		

			// Initialisation des variables
			nbMessages = FileLineCounter.countLines(file.getPath());
			//à l'aide du nb messages, je dois déterminer le paramétrage à adpoter
			//pour la taille des numéros de paquets
			short packetNumberSize = (short)(MyNumberFormat.getPacketNumberHeaderSize(nbMessages)+1);
			//Formatage des numéros de paquets 
			int messageSize = longueurMessages - packetNumberSize;
			// packetNumberSize is one more than the header size, leaving a spare digit, and the
			// payload is shortened by that width. Numbers are zero-padded to it: a width of 4
			// gives pattern "0000", so 2 is sent as "0002".
			String decF = "0";
			//j'ai toujours génaré un "0" plutôt qu'un "1" pour laisser une plage
			for (int k = 1; k<packetNumberSize; k++)
				decF = decF.concat("0");
			DecimalFormat myPacketNumberSizeFormatter = new DecimalFormat(decF);

			// on envoie le page "page de démarage" du client (commandé par le serveur de benchs)
			se.messageAEnvoyer("1 scenarioplayer");

			// on envoie le nombre de messages que l'on souhaite envoyer pour le test
			se.messageAEnvoyer("1 "+nbMessages);

			progressBar.setStringPainted(true);
			// f is percent per message, e.g. 200 messages give 0.5, so line i sets the bar to i/2.
			float f = (float)nbMessages;
			f = (float)100.0/f;
			// Emission du scénario 
			int i=1;
			String date = new Date().toString();
			textAreaEtatApplication.append("Start emission: "+date+".\n");
			try{
				String c = null;
				// Each line is "delay nanoseconds" or "delay nanoseconds size"; every line needs
				// at least two tokens, or nextToken throws NoSuchElementException out of run().
				while ((c=br.readLine())!=null){
					// Parse une chaîne
					StringTokenizer st = new StringTokenizer (c);
					int nbTokens = st.countTokens(); // nombre de elements de la chaîne de caractères
					String token1 = st.nextToken(); // on obtient le premier : Time second
					String token2 = st.nextToken(); // on obtient le deuxième : Time nanosecond
					// Two tokens: the number, a space, then messageSize random characters.
					if(nbTokens==2){
						// Envoie d'un message de longueur connue
						ChaineAleatoire ca = new ChaineAleatoire(messageSize);
						//Envoi du numéro de paquet sur X caractères où X est déterminé trivialement en
						//calculant le logarithme du nombre de paquets 
						se.messageAEnvoyer(myPacketNumberSizeFormatter.format(noDatagrammeEnvoye)+" "+ca.générerChaîne());
					}
					// A third token gives the whole message size, from which the number width is
					// subtracted for the payload.
					if(nbTokens==3){
						// Envoie d'un message de la longueur spécfiée 
						try{
							String token3 = st.nextToken(); // on obtient le troisième : taille message
							ChaineAleatoire ca = new ChaineAleatoire(Integer.valueOf(token3).intValue()-packetNumberSize);
							se.messageAEnvoyer(myPacketNumberSizeFormatter.format(noDatagrammeEnvoye)+" "+ca.générerChaîne());
						}
						catch(NoSuchElementException e){
							System.out.println(e);
						}
					}
					// Attente avant envoi du prochain message
					try{
						// The wait follows the send. sleep takes token1 as milliseconds and token2
						// as extra nanoseconds, which must be 0 to 999999 or
						// IllegalArgumentException is thrown.
						Thread.sleep(Long.valueOf(token1).longValue(), Integer.valueOf(token2).intValue());
					}
					catch(InterruptedException e){
						System.out.println(e);
					}
					progressBar.setValue((int)(f*i));
					i++;
					// Numbers start at 2 and rise by one per line, including lines with other
					// token counts that send nothing.
					noDatagrammeEnvoye++;
					
				}// while
				textAreaEtatApplication.append("\nFin d'emission: "+(new Date().toString())+".\n");
			}// try
			catch (IOException e){
				System.out.println("UDPServer:run : "+e.toString());
			}
			progressBar.setValue(0);		
			progressBar.setStringPainted(false);
			// Traitement des résultats du bench
			textAreaEtatApplication.append(">Réception des résultats du bench.\n");
			progressBar.setStringPainted(true);	
			// One reply is expected per scenario line; a reply that is not an integer leaves its
			// slot at 0.
			int[] messageArrivalTime = new int[nbMessages];
			for (int j=0;j<nbMessages;j++){
				progressBar.setValue((int)(f*j));
				// Loops instead of waiting once, so a wake-up or interrupt before a message is
				// queued just waits again. The check and the wait hold this player's lock, so a
				// wakeUp between them waits for the wait and is not lost.
				synchronized(this){
					while (sl.pasDeMessagesReçu()){
						System.out.println("Debug attente");
						attendre();
					}//while
				}
				String message = sl.premierMessageReçu(); 
				try{
					messageArrivalTime[j] = Integer.parseInt(message);
				}// try
				catch (NumberFormatException nfe){
					System.out.println(nfe.toString());
				}
				catch (Exception e) {
					System.out.println(e.toString());
				}//catch
			}//for
			progressBar.setValue(0);
			progressBar.setStringPainted(false);
			// Affichage et sauvegarde des résultats
			resultsSave(messageArrivalTime);
			textAreaEtatApplication.append(">Fin de l'analyse.\n");
		}
		else{
			textAreaEtatApplication.append("No connected client.\n");
		}




	}//run

	/**
	 * Saves arrival times with connection 0's socket buffer sizes; a SocketException leaves the
	 * unread sizes at 0. The message length recorded is always 1000. A results file that cannot be
	 * written is reported in the state area.
	 */
	protected void resultsSave(int[] benchResults){
		SocketLecture sl = server.getThreadLecture(0);
		DatagramSocket socket = sl.getSocket();
		int tailleBufferReception = 0;
		int tailleBufferEmission = 0;
		try{
			tailleBufferReception = socket.getReceiveBufferSize();
			tailleBufferEmission = socket.getSendBufferSize();
		}//try
		catch(SocketException e){
			System.out.println(e.toString());
		}
		try{
			BenchUDPScenarioPlayerS b = new BenchUDPScenarioPlayerS(benchResults,1000, tailleBufferReception, tailleBufferEmission, sl.getTailleBufferRéceptionPaquet());
			textAreaEtatApplication.append(">>Les résultats du bench ont été sauvegardés dans le fichier : "+b.getNomFichier()+"\n");
		}//try
		catch(IOException e){
			textAreaEtatApplication.append(">>Les résultats du bench n'ont pas pu être sauvegardés : "+e.toString()+"\n");
		}
	}//resultsSave

	/**
	 * Demande les paramètres du scénario
	 */
	protected boolean demanderParamètres() throws FileNotFoundException{
		throw new Error("Unresolved compilation problems: \n\tBoiteSaisies cannot be resolved or is not a type\n\tBoiteSaisies cannot be resolved or is not a type\n");
	}//demanderParamètres
	
	/**
	 * Only records the file, and returns false without changing it when FileTest.isExistent
	 * rejects the name.
	 */
	public boolean setScenarioFile(String fileName) throws FileNotFoundException{
		if(FileTest.isExistent(fileName)){
			file = new File(fileName);
			return true;
		}
		else{
			System.out.println("File: "+fileName
					+" doesn't exist!");
			return false;
		}
	}//setScenarioFile
}
