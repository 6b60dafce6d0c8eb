package test.model;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import multimedia.codec.AudioCodecExample;
import multimedia.model.OnOffModel;

import statistic.RandomGenerator;
import statistic.distribution.ExponentialDistribution;

import utils.FileTest;
import utils.MyTableOperation;
import utils.myPlotter.TwoGraphPlotter;

/**
 *
 * <p>Titre : OnOffTest</p>
 * <p>Description : Classe de test pour le modele OnOffModel</p>
 */
public class OnOffTest	extends GenericModelTest implements RandomGenerator, AudioCodecExample{

		/**
		 * modele du flux Audio
		 */
		protected OnOffModel model;
		/**
		 * These values also serve as the state index passed to calculT and as the period selector
		 * in createPeriodFile.
		 */
		protected static final int ON = 0, OFF = 1;

	    /**
	     *  Construit un testeur du modèle On/Off
	     */
	    public OnOffTest(){
	    	// model stays null, so any method that reads model needs it set first.
	    	this.graphic=false;
	    }

		/**
		 * Constructeur de la classe <B> OnOffTest </B>
		 * @param model le modele du flux protre audio
		 * @param tpsSimul la duree de simulation en minutes
		 * @param fichierReq le fichier de destination de la simulation
		 */
		public OnOffTest(OnOffModel model, int tpsSimul, String fichierReq, boolean graphic) throws IOException{
			this.model=model;
			this.tpsSimul=tpsSimul;
			resultFile = new File(fichierReq);
			// resultFile keeps the full path, but the writer is opened with getName() only, which
			// drops any directory part.
			this.fichierReq = FileTest.testExistent(resultFile.getName(), graphic);
		}

	/**
	 *
	 * Permet de calculer les durees des periodes On et OFF generees
	 * @return double[][] les durees des periodes On et OFF generees
	 */

	public double[][] computePeriodOnDuration()
	{
		Vector periodOnDuration = new Vector();
		Vector periodOffDuration = new Vector();
		double time = 0, T1=0, T2=0, s=0, sOld =0;

		int tpsSimulS = 60*tpsSimul; //en secondes
		int etat = model.getEtatDepart();
		int nbPacket=0, nboctet=0, cptOn = 0, cptOff = 0;
		double tpsIP = model.getCodec().getTpsIP();

		// The periods alternate until time reaches tpsSimulS, so the last period may run past the
		// end.
		while (time < tpsSimulS){
			s=time;
			if(etat==ON){
				T1=model.calculT(etat);
				periodOnDuration.add(cptOn, new Double(T1));
				time+= T1;
				cptOn++;
				etat = OFF;

			}else{
				T2=model.calculT(etat);
				periodOffDuration.add(cptOff, new Double(T2));
				time+= T2;
				cptOff++;
				etat = ON;
			}
		}

		int onPeriodNumber = periodOnDuration.size();
		int offPeriodNumber = periodOffDuration.size();
		double[] onPeriod, offPeriod;
		// Because the periods alternate, the counts differ by at most one. A shorter OFF list gets
		// a zero entry.
		if (onPeriodNumber != offPeriodNumber)
		{
			int diff;
			if ((diff = onPeriodNumber - offPeriodNumber) > 0) {
			for(int i=0; i<diff; i++)
			{
				periodOffDuration.add(cptOff, new Double(0));
				cptOff++;
			}
			}else {
				for(int i=0; i<diff; i++)
				{
					periodOnDuration.add(cptOn, new Double(0));
					cptOn++;
				}
			}
		}

		onPeriod = MyTableOperation.transformV2DT(periodOnDuration);
		offPeriod = MyTableOperation.transformV2DT(periodOffDuration);

		// Width is the ON count before padding. For example, 3 ON and 2 OFF periods give an OFF
		// row of 2 values plus one 0.
		double[][] ans = new double[2][onPeriodNumber];
		for (int i=0; i<onPeriodNumber; i++)
			{
				ans[0][i]=onPeriod[i];
				ans[1][i]=offPeriod[i];
		}
		return ans;
	}

	/**
	 * Permet de tracer les durees des periodes On et OFF generees
	 */

	public void tracePeriodTimeEvolution ()
	{
		double[][] periods = computePeriodOnDuration();
		double[] periodOn = MyTableOperation.transformDTT2DT(periods, 0);
		double[] periodOff = MyTableOperation.transformDTT2DT(periods, 1);
		TwoGraphPlotter trp = new TwoGraphPlotter();
		trp.plotTwoDoubleTableData("Period On/Off Evolution in time", periodOn, periodOff, this.getTestDuration(), "Period On Evolution", "Period Off Evolution");
	}

	/**
	 * Permet de calculer l'evolution temporelle du debit (en kbit/s)
     */
	public double[] rateEvolutionComputation() {
		double time=0, T1=0, T2=0, s=0, sOld =0;
		int tpsSimulS = 60*tpsSimul; //en secondes
		int etat = model.getEtatDepart();
		int nbPacket=0, nbBytes=0 ;
		int cpt=0;
		// One packet of size bytes is sent every tpsIP seconds during ON.
		int size = this.model.getCodec().getSize();
		double tpsIP = this.model.getCodec().getTpsIP();
		Vector debit = new Vector();

		while (time<tpsSimulS){
		 	s=time;
		 	if(etat==ON){
		 			T1=model.calculT(etat);
		 			while (s < Math.min(time + T1, tpsSimulS)){
		 				nbPacket ++;
		 				s+=tpsIP;
		 				// This is a cumulative average since time 0, OFF periods included, because
		 				// s is absolute. For example, 160 bytes at s=0.02 gives 160/0.02*8/1000 =
		 				// 64 kbit/s. nbBytes stays 0.
		 				debit.add(cpt, new Double(((double)(nbBytes + nbPacket*size) / s)*8/1000));
		 				cpt ++;
		 			}
		 			time+= T1;
		 			etat = OFF;

		 	}else{
		 			T2=model.calculT(etat);
		 			time+= T2;
					etat = ON;
		 	}
		}
		return MyTableOperation.transformV2DT(debit);

	}

	/**
	 * Permet de tracer l'evolution temporelle du debit
	*/

	public void traceRateEvolution(){
		throw new Error("Unresolved compilation problems: \n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n");
	}

	/**
	 *
	 * Permet de creer un fichier qui va servir à la simulation pour calculer les valeurs de l (durées des périodes ON/OFF)
	 * @param period O ou 1
	 * @exception IOException declanchee lors de l'ecriture du fichier
	 */
		public void createPeriodFile (int period) throws IOException{
			double time=0, T1=0, T2=0, s=0, sOld =0;

			int tpsSimulS = 60*tpsSimul; //en secondes
			int etat = model.getEtatDepart();
			int nbPacket=0, nboctet=0 ;
			double tpsIP = model.getCodec().getTpsIP();

			while (time < tpsSimulS){
				s=time;
				if(etat==ON){
					T1=model.calculT(etat);
					// Only periods of the chosen kind are written. The other kind still advances
					// time.
					if(period == ON)
					fichierReq.write(String.valueOf(T1) + "\n");
					time+= T1;
					etat = OFF;

				}else{
					T2=model.calculT(etat);
					if(period == OFF)
					fichierReq.write(String.valueOf(T2) + "\n");
					time+= T2;
					etat = ON;
				}
			}

			fichierReq.flush();
			System.out.println("File "+ resultFile.getName() +" created!");
		}

	/**
	 * Permet de creer un file qui va etre utilisee par la suite comme une distribution pour un generateur de variable aleatoire
	 * @exception IOException declanchee lors de l'ecriture du fichier
	 */
	public void createDistributionPacketFile () throws IOException{

			double time=0;
			int tpsSimulS = 60*tpsSimul; //en secondes
			int etat = model.getEtatDepart();
			double T1=0, T2=0, s=0, sOld =0;
			int nbPacket=0, nboctet=0 ;
			double tpsIP = model.getCodec().getTpsIP();

			while (time<tpsSimulS){
				 s=time;
				 if(etat==ON){
						T1=model.calculT(etat);
						nbPacket = 0;
						while (s < Math.min((time + T1), tpsSimulS)){
							// Writes the gap in milliseconds from the previous packet. With tpsIP
							// 0.02, gaps inside a period are 20. sOld carries over between ON
							// periods, so the first gap of a period includes the OFF time before
							// it.
							fichierReq.write((String.valueOf((s - sOld)*1000)) + "\n");
							nbPacket ++;
							sOld = s;
							s+=tpsIP;
						}
						fichierReq.write("Number of packet generated during this ON period: " +nbPacket+" "+ "\n");
						time+= T1;
						etat = OFF;

				 }else{
						T2=model.calculT(etat);
						time+= T2;
						etat = ON;
				 }
			}
			fichierReq.flush();
			System.out.println("File "+ resultFile.getName() +" created!");
	}

	/**
	 * Begin the test
     */
	public static void main(String argv[]) throws IOException{
		String s1 = new String("OnOffGene");
		String s2 = new String("OnOffGeneText");
		OnOffModel oom1 = new OnOffModel(1, new ExponentialDistribution(2.8571429), new ExponentialDistribution(1.5384615), G711);
		OnOffTest oog1 = new OnOffTest(oom1, 200, s1, false);
		oog1.traceRateEvolution();

	}

}
