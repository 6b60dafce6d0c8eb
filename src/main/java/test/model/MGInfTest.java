package test.model;

import java.io.IOException;
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import multimedia.VideoExample;
import multimedia.codec.CodecAV;
import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import statistic.distribution.GammaDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.LogNormalDistribution;
import statistic.distribution.MixedDistribution;
import statistic.distribution.PoissonDistribution;
import statistic.distribution.SigmaDistribution;
import statistic.function.GenericFunction;
import statistic.function.MarkovianFunction;
import statistic.function.SRDFunction;

import utils.FileTest;
import utils.MyTableOperation;
import utils.myPlotter.TwoGraphPlotter;

/**
 * Test of MGInfModel: counts clients per slot, maps those counts onto the distribution set in the
 * model, then writes or plots the series.
 */
public class MGInfTest extends GenericModelTest implements VideoCodecExample, VideoExample{

		/**
		 * modele du flux video
		 * */
		protected MGInfModel model;
		/**
		 * codec du flux video
		 * */
		protected CodecAV codec;
		/**
		 * nom de la video
		 * */
		protected String name;
		/**
		 * unité des données (bytes, kilobytes, ecc..)
		 * */
		protected short unite;
		/**
		 * nombre de slots
		 * */
		protected int N;

		/**
		 * constantes :
		 * bytes
		 * */
		protected static short BYTES 	= 0;
		/**
		 * kilobytes
		 * */
		protected static short KILOBYTES	= 1;
		/**
		 * megabytes
		 * */
		protected static short MEGABYTES	= 2;

		/**
		 * constructeur de la classe <B> MGInfTest </B>
		 * @param model le modele du flux protre video
		 * @param tpsSimul la duree de simulation en minutes
		 * @param fichierReq le fichier de destination de la simulation
		 * @param codec le codec utilise
		 * @param name le nom de la video
		 * @param unite l'unite des donnees de la serie
		 * @param graphic annonce si l'on veut faire des traces ou pas
		 */
		public MGInfTest(MGInfModel model, int tpsSimul, String fichierReq, VideoCodec codec, String name, short unite, boolean graphic) throws IOException{
			this.model=model;
			this.tpsSimul=tpsSimul;
			this.resultFileName = fichierReq;
			this.codec=codec;
			this.name = name;
			this.unite = unite;
			this.graphic = graphic;
			// Must come after codec and tpsSimul are assigned, because getSlotNumber reads both.
			N=getSlotNumber();
		}


		/**
		 * Permet de trouver la distribution du flux video generé par un modele MGInfini en nombre de bytes transmis pendant
		 * chaque slot
		 * @exception IOException declanchee dans le fonction
		 * calculNbClients (classe MGInfModel)
		 */
		public int[] getDataDistributionInSlot() throws IOException{
			// Holds N+1 entries: index 0 is the starting population and indexes 1..N are the
			// per-slot values.
			int[] slots = new int[N+1]; // valeurs reelles
			int A=0, deadTime=0, sigmaIJ=0, sigmaXo=0, newDead=0, poids=0, alive=0, dead=0, i=0, j=0;


			// instant de fin -> nombre de clients qui terminent a cet instant
			SortedMap ts1 = new TreeMap();

			// Starting clients get a duration from calculT(1). After truncation to int, a duration
			// above 1 is scheduled to end at duration-1, exactly 1 counts as ended at once, and 0
			// is neither scheduled nor counted.
			slots[0] = model.calculNbClients(0);
			alive=slots[0];
			if(  slots[0]!=0 ){
				for(j=1; j<=slots[0]; j++){
					sigmaXo = (int)(model.calculT(1));
					if(sigmaXo>1){
						// For example, a duration of 5 schedules the end at slot 4.
						deadTime= sigmaXo-1;
						if(ts1.containsKey(new Integer(deadTime))){
							poids=((Integer)ts1.get(new Integer(deadTime))).intValue();
							ts1.put(new Integer(deadTime), new Integer(poids+1));
						}else
							ts1.put(new Integer(deadTime),new Integer(1));
					}else{
					if(sigmaXo==1)
						dead++;
				}
			}
			}
			// alive only grows. The value for a slot is every client that ever arrived minus those
			// whose end has been processed.
			for(i=1; i<=N; i++){
				A=model.calculNbClients(1);
				alive+=A;
				slots[i]=alive-dead;

				if(A!=0){
					for(j=1; j<=A; j++){
						sigmaIJ = (int)model.calculT(0);
						// An arrival in slot i with duration d ends at d+i-1. For example, i=3 and
						// d=2 gives slot 4.
						deadTime=sigmaIJ+i-1;
						if(ts1.containsKey(new Integer(deadTime))){
							poids=((Integer)ts1.get(new Integer(deadTime))).intValue();
							ts1.put(new Integer(deadTime), new Integer(poids+1));
						}else
							ts1.put(new Integer(deadTime),new Integer(1));
					}
				}
				// Ends are added to dead only after slots[i] is stored, so a client ending in slot
				// i still counts in slot i.
				if(ts1.containsKey(new Integer(i))){
					newDead=((Integer)ts1.get(new Integer(i))).intValue();
					ts1.remove(ts1.firstKey());
					dead+= newDead;
				}
			}
			return slots;
		}

		/**
		 * Permet de trouver la distribution du flux video generé par un modele MGInfini en nombre de bytes transmis pendant
		 * chaque slot suivant une distribution definie dans le fichier de configuration.
		 * Cette nouvelle distribution sera utilisée par le simulateur pour generer le trafic
		 * @param slots valeurs de la distribution du trafic video genere par le modele
		 */
		public int[] getDataSpecificDistributionInSlot(int[] slots) throws IOException{
			int[] slotNew = new int[N+1];
			double dureeSlot = (double)(tpsSimul*60)/(double)N;
			double time=0.0;
			double cdfPoisson = 0.0;
			int l, errorNumber=0, nbBytesTotal=0;
			for(l = 0; l<=N; l++){
				try {
					// Each count is mapped to its Poisson cdf and then sent through the inverse
					// cdf of parameter 2. This keeps the rank order of the counts. Parameter 5
					// must be a SigmaDistribution and parameter 2 a GenericContinuousDistribution,
					// or the casts throw ClassCastException.
					cdfPoisson = (new PoissonDistribution(((SigmaDistribution)model.getParameter(5)).mean())).cdf(slots[l]);
					GenericContinuousDistribution distributionTest = (GenericContinuousDistribution)model.getParameter(2);
					slotNew[l] =(int) distributionTest.inverseCdf(cdfPoisson);

					if (slotNew[l]==0) {
						// A zero result is counted and printed.
						errorNumber++;
						System.out.println("Error on data computation in slot: " + l + " in this case cdfPoisson is: " + cdfPoisson);
						slotNew[l] = (int) distributionTest.inverseCdf(cdfPoisson);
						System.out.println(" New value: " + slotNew[l]);
					}
				}
				catch(ArrayIndexOutOfBoundsException aioobe) {
					aioobe.printStackTrace();
					System.out.println("index value:" + l + ", slots number: " + N);
				}
			}
			if (errorNumber!=0) System.out.println("There are: " + errorNumber + " errors, on a total of: " + N + " slots." );
			return slotNew;
		}


		/**
		 * Permet de calculer un tableau contenant les echantillons du debit de l'arrivee video (en kbit/s)
		 * @param newSlots la distribution specifique suivante laquelle on fera la simulation, calculé par la fonction getDataSpecificDistributionInSlot()
		 * */
		public double[] rateEvolutionComputation(int[] newSlots) throws IOException {
			Vector rates = new Vector();
			// Converts bytes per slot to kbit/s. With tpsSimul 1 and N 1500, a slot lasts 0.04 s,
			// and 500 bytes gives 500/0.04*8/1000 = 100 kbit/s.
			double slotDuration =  (tpsSimul*60) / (double)N;
			for (int i=0; i<newSlots.length; i++) rates.add(i, new Double( ( (newSlots[i]/slotDuration) * (double)8)/(double)1000 ));
			return MyTableOperation.transformV2DT(rates);

		}

		/**
		 * Permet de trouver le nombre de slots suivant le type de flux
		 * */
		public int getSlotNumber(){
			int tpsSimulS=60*tpsSimul; //en secondes

			// codec must be a VideoCodec, or this cast throws.
			int gopLength = ((VideoCodec)codec).getCompression().getGOP().getLength();
			// N = seconds * getFramesNumber() / GOP length, in int with truncation. For example,
			// 3600 * 25 / 12 = 7500. The product is formed before the division.
			int N = tpsSimulS*((VideoCodec)codec).getFramesNumber()/gopLength;

			return N;
		}

		/**
		 * Permet de creer un file contenant les echantillons de la distribution des données par slot
		 * @param slotValues les valeurs de la distribution a inscrire dans le file
		 * @exception IOException declanchee lors de l'ecriture du fichier
		*/
		public void createResultFile(int[] slotValues) throws IOException{
			// The writer is closed at the end, so every call gets a new one from
			// FileTest.testExistent.
			fichierReq = FileTest.testExistent(resultFileName, graphic);
			for (int i=0; i<slotValues.length; i++){
				fichierReq.write(String.valueOf(slotValues[i]) + "\n");
			}
			fichierReq.flush();
			fichierReq.close();

			System.out.println("File "+ resultFileName +" created!");
		}

		/**
		 * Permet de creer un fichier contenant les echantillons de la distribution des données par slot
		 * @param slotValues les valeurs de la distribution a inscrire dans le fichier
		 * @param fileName le nom du fichier a creer
		 * @exception IOException declanchee lors de l'ecriture du fichier
		*/
		public void createResultFile(int[] slotValues, String fileName) throws IOException{
			fichierReq = FileTest.testExistent(fileName, graphic);
			for (int i=0; i<slotValues.length; i++){
				fichierReq.write(String.valueOf(slotValues[i]) + "\n");
			}
			fichierReq.flush();
			fichierReq.close();

			System.out.println("File "+ fileName +" created!");
		}


		/**
		* Permet de tracer l'evolution temporelle du debit video
		  * @param newSlots la distribution specifique suivante laquelle on fera la simulation, calculé par la fonction getDataSpecificDistributionInSlot()
		  */
		public void traceRateEvolution(int[] newSlots) throws IOException {
			throw new Error("Unresolved compilation problems: \n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n");
		}


		/**
		  * Permet de tracer la distribution des données par slot
		  * @param slotValues: la seriè de la distribution a tracer
		  */
		public void traceDataPerSlotDistribution(int[] slotValues){
			throw new Error("Unresolved compilation problems: \n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n\tThe method getSpecificPlot(int) is undefined for the type OneGraphPlotter\n");
		}

	/**
	 * Permet de comparer par un trace la distribution des données par slot generee par le modele
	 * et la distribution specifique correspondante
	 * */
	public void traceComparaisonOfDataPerSlotDistribution() throws IOException{
		// Both series are computed here, so arrays the caller obtained earlier are not reused.
		int[] slotValues = getDataDistributionInSlot();
		int[] newSlotValues = getDataSpecificDistributionInSlot(slotValues);

		TwoGraphPlotter trs = new TwoGraphPlotter();

		trs.plotTwoIntTableData(slotValues, newSlotValues, tpsSimul);
		trs.setTitle("Comparaison between Xi ans Yi");
	}


		/**
		 * Begin the test
	     * @exception IOException declanchée dans la fonction <b>getDataDistributionInSlot</b>
	     */
		public static void main(String argv[]) throws IOException{
			String g = new String("MGInfGene");
			String jp = new String("MGInfJPLow");

			// The weights add up to 1: 0.3343 + 0.6657 = 1.0, and below 0.0413 + 0.9587 = 1.0.
			double[] coeffFuncjpm = {0.3343, 0.6657};
			GenericFunction[] gftjpm = {
				new MarkovianFunction(0.0207),
				new SRDFunction(0.269)
			};
			double[] coeffDistjpm = {0.0413, 0.9587};
			GenericContinuousDistribution[] gdjpm = {
				new GammaDistribution(19.1288, 1499.9),
				new LogNormalDistribution(9.5081, 0.5425)
			};
			GenericContinuousDistribution djpm = new MixedDistribution(gdjpm, coeffDistjpm);

			MGInfModel mginfjpm = new MGInfModel(gftjpm, coeffFuncjpm, 1, djpm, dSlot, dPacketSize);
			// dSlot, dPacketSize and MPEG4 are not declared in this class or its superclass, so
			// they come from the implemented interfaces.
			MGInfTest mgigjpm = new MGInfTest(mginfjpm, 60, "JPMedium", MPEG4, new String("Jurassik park"), BYTES, false);

			System.out.println("Debut: " + new Date().toString());
			int[] slots = mgigjpm.getDataDistributionInSlot();
			mgigjpm.getDataSpecificDistributionInSlot(slots);
			mgigjpm.traceComparaisonOfDataPerSlotDistribution();
			System.out.println("Fin: "+new Date().toString());
		}

	}
