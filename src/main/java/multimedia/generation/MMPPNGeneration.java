/*
 * Builds a packet-arrival scenario for an audio source driven by a Markov-modulated process and
 * writes it to the inherited writer fichierReq. After each random sojourn the state moves up or
 * down by one. Any state other than 0 emits packets whose random gaps are drawn from that state's
 * lambda. When the configured duration is covered, the writer is flushed and closed. The mean rate
 * is then reported through MessageManager and returned.
 */
package multimedia.generation;

import java.io.IOException;
import java.util.Date;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.model.MMPPNModel;

import statistic.RandomGenerator;

import utils.MessageManager;

public class MMPPNGeneration extends GenericGeneration implements RandomGenerator, AudioCodecExample {
	
  /** The MMPPN Model */
  protected MMPPNModel model;
  
  public MMPPNGeneration() { 
	  
	  this.graphic = false;
  }
	  
  /**
   * tpsSimul is read as minutes, since the generation multiplies it by 60. srcNumber is stored but
   * not read in this class.
   */
  public MMPPNGeneration(MMPPNModel model, int tpsSimul, int srcNumber, String fichierReq, boolean graphic) 
  	throws IOException {

	  this.model = model;
	  this.tpsSimul = tpsSimul;
	  this.srcNumber = srcNumber;
	  this.fileName = fichierReq;
	  this.graphic = graphic;

  }

  /**
   * Generates the MMPPN scenario and write it in the file fichierReq
   */
  protected double scenarioGenericGeneration(boolean playable) throws IOException{
	  	  
	double s = 0;
	double time = 0;
	double sOld = 0;
	double debitIns = 0;
	int newTpsSimul = tpsSimul*60;
	
	int etat = model.getEtatDepart();
	double T1 = 0, T2 = 0;
	
	int packetSize = model.codec.getSize();
	int nbPacket = 0, nboctet = 0;


	if (!playable) {
	  	//traitement de l'info du debut des scenario	
	  	this.fichierReq.write(new StringBuffer().append(new Date().toString()).append("\n").toString());
	  	this.fichierReq.write(new StringBuffer().append(model.getName()).append("\t IAmoy : ").append(model.getCodec().getTpsIP())
	  			.append("\t packet size : ").append(model.getCodec().getSize()).append(" bytes \n").toString());
	  	this.fichierReq.write("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) \n\n");
	}

	while (time < newTpsSimul) {	
	
		 s = time;
			
		 // T1 is the sojourn in the current state, drawn by the model from that state's alpha plus
		 // beta.
		 T1 = model.calculT(model.getParam(etat, "alpha")+model.getParam(etat, "beta"));
		
		if(etat!=0){
					
			while(s < Math.min((time+T1), newTpsSimul)){
					
				T2 = model.calculT(model.getParam(etat, "lambda"));
				 	
				// A gap that would reach past the end of the sojourn drops that packet and ends
				// the burst, so no packet is dated inside the next state.
				if( s+T2 < time+T1){
				
				  	if (playable) {
				  		// Playable lines hold only the gap in milliseconds and the packet size.
				  		// The gap is measured from the previous emitted packet, which may lie in
				  		// an earlier sojourn.
				  		this.fichierReq.write(new StringBuffer().append(Double.toString((s+T2-sOld)*1000)).append("\t").append(packetSize).append("\n").toString());
				  	} else {

				  		this.fichierReq.write(new StringBuffer().append("date: t + ").append(s).append(" s \t IA : ")
				  				.append((s+T2-sOld)*1000).append("ms \t").append(packetSize).append(" Bytes \n").toString());
				  	}			 
				  	nbPacket++;
				  	s += T2;
				  	sOld = s;
				} else
					break;			
			}	 	
		}
		double p = RandomGenerator.random.nextDouble();
		
		// Moves up with probability beta/(alpha+beta) and otherwise moves down; for example, alpha
		// 3 and beta 1 give 0.25.
		if( p <= model.getParam(etat,"beta")/(model.getParam(etat,"alpha") + model.getParam(etat,"beta"))){
			etat++;
		}
		else{
			etat--;
		}		
		time += T1;
		debitIns = (nbPacket*model.getCodec().getSize())/T1;
		nboctet += nbPacket*model.getCodec().getSize();
		nbPacket = 0;
	}
	
	this.fichierReq.flush();
	this.fichierReq.close();
	
	// Bytes per second over the covered time, which can run past newTpsSimul by the last sojourn.
	// With tpsSimul 0 the loop never runs and this is 0/0.0, i.e. NaN.
	double debit = nboctet/time;
 
	String messageInfo = "";
	
	messageInfo = new String (  new StringBuffer().append("Le debit moyen est de: ").append(debit/1000).append(
			" kB/s, soit : ").append(debit*8/1024).append(" kb/s.\n")
			.append("Debit theorique: ").append(Math.round(model.meanRate())).append(" kb/s").toString());

	MessageManager.informationMessage(messageInfo, this.graphic);
	
	MessageManager.informationMessage(
			new StringBuffer().append("File created as: ").append(this.resultFile.getCanonicalPath()).toString(), this.graphic);
	
	return debit;

 }
  
  /**
   * Assigns an MMPPN model to this generation
   * @param mmppnm The MMPPN model
   */
  public void setMMPPNModel (MMPPNModel mmppnm) {
  	this.model=mmppnm;
  }
 
	/**
	 * Test method for <code>MMPPNGeneration</code>
	 *
	 * @param args are not read
	 * @exception IOException if the scenario file cannot be written
	 *
	 */
	public static void main( String[] args) throws IOException {

		String s2 = "MMPPNGene";

		MMPPNModel mmpp20 = new MMPPNModel(20,1,3.12,0.78,new AudioCodec(1000,0.25));
		
		// Runs for 20 minutes, i.e. 1200 simulated seconds.
		MMPPNGeneration g20 = new MMPPNGeneration(mmpp20,20,1,s2,false);

		
		g20.scenarioGeneration();

		g20.formatOutputFile("scenario.tmp");

	}

}
