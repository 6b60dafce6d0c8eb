package temp;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Cette classe crée un fichier contenant tous les résultats du bench.
 */

public class BenchUDPScenarioPlayerS{

	/*
	  =======================
      Attributs d'instances
      =======================    
     */
	/** Pointer le tableau contenant les résultats */
	protected int[] résultatsBench;
	/** Longueur des messages utilisée */
	protected int longueurMessages;
	/** Taille du buffer de réception du socket sur le client */
	protected int tailleBufferReception;
	/** Taille du buffer d'émission du socket sur le client */
	protected int tailleBufferEmission;
	/** Taille du buffer de réception paquet du socket sur le client */
	protected int tailleBufferRéceptionPaquet;
	/** Out pour l'écriture dans le fichier résultat */
	protected PrintWriter out;
	/** Nom du fichier de résultats */
	protected String nomFichier;
	
	/*
     ================
      Constructeur(s)
     ================
    */
	/** Constructeur */
	public BenchUDPScenarioPlayerS(int[] résultatsBench, int longueurMessages, int tailleBufferReception, int tailleBufferEmission, int tailleBufferRéceptionPaquet) throws IOException{
		// The file is written at once, in the constructor; getNomFichier then gives its name. A
		// file that cannot be created is thrown.
		this.résultatsBench = résultatsBench;
		this.longueurMessages = longueurMessages;
		this.tailleBufferReception = tailleBufferReception;
		this.tailleBufferEmission = tailleBufferEmission;
		this.tailleBufferRéceptionPaquet = tailleBufferRéceptionPaquet;
		sauvegarderRésultats();
	}//Constructeur

	/*
	 ======================
      Methodes d'instances
     ======================
    */
	private void sauvegarderRésultats() throws IOException{
		//Construction du nom du fichier contenant les résultats
		Date date = new Date();
		// The millisecond clock is all that makes the name unique, so a second save in the same
		// millisecond overwrites the first file.
		long time = date.getTime();
		nomFichier = "envoi-messages"+time+".txt";
		try{ 
			// A relative name, so the file lands in the working directory.
			out = new PrintWriter (new FileWriter(nomFichier));
		}//try
		catch(IOException e){
			System.out.println("BenchUDPS3S:sauvegarderRésultats => "+e.toString());
			throw e;
		}//catch
		//Ecriture du résultat
		out.println("Résultats du bench scenario player"+"\r");
		out.println("-----------------------------------------------------------------------------------"+"\r");
		out.println("Longueur des messages utilisée pour effectuer le bench envoi de messages :"+"\t"+longueurMessages+"\r");
		// The message count written is the array length.
		out.println("Nombre de messages envoyés lors du bench :"+"\t"+résultatsBench.length+"\r");
		out.println("Taille du buffer de réception du socket du serveur :"+"\t"+tailleBufferReception+"\r");
		out.println("Taille du buffer d'émission du socket du serveur :"+"\t"+tailleBufferEmission+"\r");
		out.println("Taille du buffer pour la réception de paquets sur le serveur :"+"\t"+tailleBufferRéceptionPaquet+"\r");
		out.println("-----------------------------------------------------------------------------------"+"\r");
		out.println("Précisions :"+"\r");
		out.println("Le temps d'arrivée est à considérer par rapport au temps d'origine 0. Les temps sont donnés en millisecondes."+"\r");
		out.println("-----------------------------------------------------------------------------------"+"\r");
		out.println("Temps d'arrivée de chacun des messages envoyés :"+"\r");
		for(int i=0;i<résultatsBench.length;i++){
			// One line per message: its index from 0, a tab, then the stored value.
			out.println(i+"\t"+résultatsBench[i]+"\r");
		}//for
		//Fermeture du flux
		out.close();
	}//sauvegarderRésultats
	
	/**
	 * Renvoie le nom du fichier contenant les résultats du bench
	 */
	public String getNomFichier(){
		return nomFichier;
	}//getNomFichier
	
	
	/**
	 * MAIN USED FOR TEST ONLY !!!!
	 */
	
	private static void main(String args[]) throws IOException{
		int[] i = new int[10];
		i[0]=0;
		i[1]=0;
		i[2]=0;
		i[3]=0;
		i[4]=110;
		i[5]=110;
		i[6]=110;
		i[7]=110;
		i[8]=110;
		i[9]=110;
		new BenchUDPScenarioPlayerS(i,20,1000,1000,34);
	}//main
	
}//class BenchUDPScenarioPlayerS
