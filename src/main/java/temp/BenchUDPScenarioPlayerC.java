package temp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import utils.FiltreFichier;

/**
 * Cette classe permet de charger le fichier contenant les résultats du bench UDP sur la version 3 du protocole
 * avant de ramener ces résultats au modèle.
 */

public class BenchUDPScenarioPlayerC {

	/*
	  =======================
      Attributs d'instances
      =======================    
     */
	/** Pointer le tableau contenant les résultats sur le bench */
	protected int[] benchResults;
	/** Longueur des messages utilisée */
	protected int longueurMessages;
	/** nombre de messages envoyés */
	protected int nbMessages;
	/** Taille du buffer de réception du socket sur le client */
	protected int tailleBufferReception;
	/** Taille du buffer d'émission du socket sur le client */
	protected int tailleBufferEmission;
	/** Taille du buffer pour la réception de paquets du socket sur le client */
	protected int tailleBufferRéceptionPaquet;
	/** Nom du fichier contenant les résultats du bench */
	protected String nomFichier;
	/** Fenêtre mère pour l'affichage de la jchooser */
	protected JFrame frame;
	/** Indique que tous les résultats ont été chargés */
	protected boolean ok;
	
	/*
     ================
      Constructeur(s)
     ================
    */
	/** Constructeur */
	public BenchUDPScenarioPlayerC(JFrame frame){
		// Loading runs in the constructor. ok becomes true once a file is chosen, and false again
		// if reading it then fails.
		this.frame = frame;
		ok = false;
		if(obtenirCheminFichier()){
			ok = true;
			lectureFichier();
		}//if
	}//Constructeur

	/*
	 ======================
      Methodes d'instances
     ======================
    */
	
	/**
	 * Renvoie si tous les résultats ont été chargés
	 * @return boolean
	 */
	public boolean chargementOk(){
		return ok;
	}//chargementOk

	/**
	 * Renvoie un vecteur contenant dans l'ordre les différents types contenus dans le fichier de configuration
	 * @return Vector
	 */
	public Vector getResults(){
		// Order is fixed: results array, message length, message count, then the three buffer
		// sizes; callers read by position.
		Vector v = new Vector();
		v.add(benchResults);
		v.add(new Integer(longueurMessages));
		v.add(new Integer(nbMessages));
		v.add(new Integer(tailleBufferReception));
		v.add(new Integer(tailleBufferEmission));
		v.add(new Integer(tailleBufferRéceptionPaquet));
		return v;
	}//getResults
	
	/**
	 * Permet de sélectionner le chemin du fichier de configuration
	 */
	protected boolean obtenirCheminFichier(){
		//Demande d'un répertoire pour le path
		JFileChooser fc = new JFileChooser();
		// Opens in the working directory, where BenchUDPScenarioPlayerS writes its files.
		fc.setCurrentDirectory(new File("."));
		fc.setFileFilter(new FiltreFichier("envoi-messages",".txt","fichier résultat bench envoi de messages"));
		if(fc.showOpenDialog(frame)== JFileChooser.APPROVE_OPTION) { 
			nomFichier =  fc.getSelectedFile().toString(); 
			return true;
		}//if
		// A cancelled dialog clears the file name.
		nomFichier = null;
		return false;
	}//obtenirCheminFichier
	
	/**
	 * Values are taken from fixed line positions, so the file must keep the layout written by
	 * BenchUDPScenarioPlayerS. readLine also ends a line at a lone "\r", so the "\r" written
	 * before each line separator affects the line count.
	 */
	protected void lectureFichier(){
		try{
			BufferedReader in = new BufferedReader (new FileReader(nomFichier));
			String s = in.readLine(); // lecture des 4 premières lignes qui ne nous intéressent pas
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			//On stocke la valeur du lonsMessages
			StringTokenizer t = new StringTokenizer(s,"\r\t");
			s = t.nextToken();
			longueurMessages = Integer.parseInt(t.nextToken());
			s = in.readLine();
			s = in.readLine(); // lecture de la ligne correspondant au nombre de messages
			t = new StringTokenizer(s,"\r\t");
			s = t.nextToken();
			nbMessages = Integer.parseInt(t.nextToken());
			s = in.readLine();
			s = in.readLine(); // lecture de la ligne correspondant à la tailleBufferReception
			t = new StringTokenizer(s,"\r\t");
			s = t.nextToken();
			tailleBufferReception = Integer.parseInt(t.nextToken());
			s = in.readLine();
			s = in.readLine(); // lecture de la ligne correspondant à la tailleBufferEmission
			t = new StringTokenizer(s,"\r\t");
			s = t.nextToken();
			tailleBufferEmission = Integer.parseInt(t.nextToken());
			s = in.readLine();
			s = in.readLine(); // lecture de la ligne correspondant à la tailleBufferRéceptionPaquet
			t = new StringTokenizer(s,"\r\t");
			s = t.nextToken();
			tailleBufferRéceptionPaquet = Integer.parseInt(t.nextToken());
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			s = in.readLine();
			/* Ce qui suit correspond aux résultats du bench
			 * à chaque message envoyé, on a une ligne correspondant au numéro du message suivi de
			 * son heure d'arrivé en nanosecondes
			 */
			//On fixe la taille du tableau contenant les résultats
			benchResults = new int[nbMessages];
			// nbMessages from the header sizes the array; each message takes two reads, and the
			// second holds "number<TAB>time".
			for(int i=0;i<nbMessages;i++){
				s = in.readLine();
				s = in.readLine();
				t = new StringTokenizer(s,"\r\t");
				s = t.nextToken(); // Numéro du message
				benchResults[i] = Integer.parseInt(t.nextToken()); // Heure d'arrivée en nanosecondes
			}//for
			in.close();
		}//try
		catch(FileNotFoundException e){
			System.out.println("BenchUDPS3C:lectureFichier"+e.toString());
			ok = false;
		}//catch
		catch(IOException e){
			System.out.println("BenchUDPS3C:lectureFichier"+e.toString());
			ok = false;
		}//catch
	}//lectureFichier
	
	/**
	 * MAIN USED FOR TEST ONLY !!!!
	 */
	protected static void main(String[] arg){
		JFrame frame = new JFrame();
		new BenchUDPScenarioPlayerC(frame);
	}//main
}//class BenchUDPScenarioPlayerC
