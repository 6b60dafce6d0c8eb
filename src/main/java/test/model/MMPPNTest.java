package test.model;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.model.MMPPNModel;

import statistic.RandomGenerator;

import utils.MyTableOperation;
import utils.myPlotter.OneGraphPlotter;

/**
 *
 * <p>Titre : MMPPNTest</p>
 * <p>Description : Classe de test pour le modele MMPPNModel</p>
 */
public class MMPPNTest	extends GenericModelTest implements RandomGenerator, AudioCodecExample{

	/**
	 * modele du flux Audio
	 */
	protected MMPPNModel model;

	/**
	 * constructeur de la classe <B> MMPPNModèle Test </B>
	 *
	 * @param model le modele du flux protre Audio
	 * @param tpsSimul la duree de simulation en minutes
	 * @param fichierReq le fichier de destination de la simulation
	 */
	public MMPPNTest(MMPPNModel model, int tpsSimul, String fichierReq, boolean graphic) throws IOException{
		this.model=model;
		this.tpsSimul=tpsSimul;
		// fichierReq and resultFile are not set here, so the methods that write need them assigned
		// first.
		this.resultFileName = fichierReq;
	}

	/**
	 * Permet d'obtenir le liste des etats du modele MMPPN
	 * @exception IOException declanchee lors de l'ecriture du fichier
	**/
	public void getStateList() throws IOException{
			int tpsSimulS=60*tpsSimul; //en secondes
			int etat = model.getEtatDepart();
			double T1= 0;
			double p;
			for (double time = 0; time < tpsSimulS;){
				// Time spent in a state is exponential with rate alpha+beta. The chain then moves
				// up with probability beta/(alpha+beta), else down. For example, alpha 1 and beta
				// 3 go up with probability 0.75.
				T1=model.calculT(model.getParam(etat, "alpha") + model.getParam(etat, "beta")); // le debit suit une expon de parametre (alpha+beta)
				p=random.nextDouble();
				if (p <= model.getParam(etat, "beta")/(model.getParam(etat, "alpha") + model.getParam(etat, "beta"))){
					// Writer.write(int) writes one character with that code. The post-increment
					// writes the state before the move.
					fichierReq.write(etat++);
				}else
					fichierReq.write(etat--);

				time+=T1;
			}
			fichierReq.flush();
			System.out.println("File "+ resultFile.getName() +" created!");
		}

	/**
	 * Permet de tracer un etat de la chaine de Markov en fonction du temps
	**/
	public void traceStateEvolution(){
		int tpsSimulS=60*tpsSimul; //en secondes
		int etat = model.getEtatDepart();
		double T1= 0;
		double p;
		Vector stateList=new Vector();
		int cpt=0;
		// time advances after each record, so the last stay may run past tpsSimulS, and the number
		// of records is random.
		for (double time = 0; time < tpsSimulS;){
			T1=model.calculT(model.getParam(etat, "alpha") + model.getParam(etat, "beta")); // le debit suit une expon de parametre (alpha+beta)
			p=random.nextDouble();
			if (p <= model.getParam(etat, "beta")/(model.getParam(etat, "alpha") + model.getParam(etat, "beta"))){
				// Records the state before the move.
				stateList.add(cpt, new Integer(etat++));
			}else
				stateList.add(cpt, new Integer(etat--));

			cpt++;
			time+=T1;
		}
		int[] states=MyTableOperation.transformV2IT(stateList);

		OneGraphPlotter rp = new OneGraphPlotter();
		rp.plotIntTableData(states, tpsSimul, "States changement in the course of time", "Time", "States number", true, false);
	}


	/**
	 * Permet de trouver le nombre de packets generees  du modele MMPP pendant chaque periode d'observation
	 * @param duration la duree de la periode d'observation
	 * @exception IOException declanchee lors de l'ecriture du fichier
   **/


	public void getPacketNumberAtTime(double duration) throws IOException{
			int tpsSimulS=60*tpsSimul; //en secondes
			int etat = model.getEtatDepart();
			double T1=0;
			double T2=0;
			double s=0, sOld=0, p;
			// The loop is bounded by duration, while packets are limited to tpsSimulS.
			for (double time = 0; time < duration;){
				 s=time;
				 T1=model.calculT(model.getParam(etat, "alpha") + model.getParam(etat, "beta")); // le debit suit une expon de parametre (alpha+beta)
				 // State 0 emits no packets.
				 if (etat!=0){
					int packetNb=0;
					for ( ; s<Math.min(time+T1, tpsSimulS);){
						// Packet gaps are exponential with rate lambda. A packet that would reach
						// the end of the stay is dropped.
						T2=model.calculT(model.getParam(etat, "lambda"));
						if (s+T2>=time+T1) break;
						s+=T2;
						packetNb++;

					}
					fichierReq.write("Number of packets generated during states " +etat+":  " + packetNb + "\n");
				 }

					p=random.nextDouble();
					if (p <= model.getParam(etat, "beta")/(model.getParam(etat, "alpha") + model.getParam(etat, "beta")))
						etat++;
					else
						etat--;

					time+=T1;
					sOld=s;
			}
			fichierReq.flush();
			System.out.println("File "+ resultFile.getName() +" created!");
	}


	/**
	 * Begin the test
     */
	public static void main(String argv[]) throws IOException{
		String s2 = new String("MMPPNGene");
		MMPPNModel mmpp20 = new MMPPNModel(20, 1, 3.12, 0.78,  new AudioCodec(1000, 0.25));
		MMPPNTest mmpp20test = new MMPPNTest(mmpp20, 20, s2, false);

		System.out.println("Debut: " + new Date().toString());
		mmpp20test.traceStateEvolution();
		System.out.println("Fin: " + new Date().toString());
	}

}
