/*
 * Builds a packet-arrival scenario for an audio source that alternates between a sending period
 * (state 0) and a silent period (state 1), and writes it to the inherited writer fichierReq. Each
 * period length is drawn from the model for its state. During a sending period, packets of the
 * codec's fixed size are emitted every tpsIP seconds from the period start. When the configured
 * duration is covered, the writer is flushed and closed and the mean rate is returned. A rate
 * summary is shown only for the annotated, non-playable format.
 */
package multimedia.generation;

import java.io.IOException;
import java.util.Date;

import multimedia.codec.AudioCodecExample;
import multimedia.model.OnOffModel;

import statistic.RandomGenerator;
import statistic.distribution.ExponentialDistribution;

import utils.MessageManager;
import utils.MyNumberFormat;

public class OnOffGeneration extends GenericGeneration implements RandomGenerator, AudioCodecExample {
	
  /** The ON/OFF Model */
  protected OnOffModel model;
  
  public OnOffGeneration() { 
	  
	  this.graphic = false;
  }
	  
	  
  /**
   * tpsSimul is in minutes and is scaled by 60 before use; srcNumber is stored but not read here.
   */
  public OnOffGeneration(OnOffModel model, int tpsSimul, int srcNumber, String fichierReq, boolean graphic) 
  	throws IOException {

	  this.model = model;
	  this.tpsSimul = tpsSimul;
	  this.srcNumber = srcNumber;
	  this.fileName = fichierReq;
	  this.graphic = graphic;

  }

  /**
   * Generates the ON/OFF scenario and write it in the file fichierReq
   */
  protected double scenarioGenericGeneration(boolean playable) throws IOException{
	  	  
	double s = 0;
	double time = 0, sOld = 0;		
	int newTpsSimul = tpsSimul*60;
	
	int etat = model.getEtatDepart();
	double T1 = 0, T2 = 0;
	
	int nbPeriod = 0, nbBytes = 0;
	
	int cpt = 0;
	double tpsIP = model.getCodec().getTpsIP();
	int packetSize = model.getCodec().getSize();

	if (!playable) {
		this.fichierReq.write(new StringBuffer().append(new Date().toString()).append("\n").toString());
	    this.fichierReq.write(new StringBuffer().append(model.getName()).append(" Model, \t IAmoy : ").append(model.getCodec().getTpsIP()).append("\t packet size : ")
	    		.append(model.getCodec().getSize()).append(" bytes \n").toString());
	    this.fichierReq.write("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) \t packet size(in Bytes) \t  rate(in kb/s) \n\n");
	}

	while (time < newTpsSimul) {	
	
		 // The first packet of a sending period falls exactly at the period start.
		 s = time;
			
			
		if( etat == 0){
			T1 = model.calculT(etat);
			// Packets are placed while their date is below both the period end and the simulation
			// end, so a packet falling exactly on the period end is not sent.
			while(s < Math.min((time+T1),newTpsSimul)){						 	
				
				nbBytes += packetSize;
		
				if (playable) {
	  				// sOld carries over across the silent period, so the first gap of each burst
	  				// includes that silence. The very first packet's gap equals its own date,
	  				// since sOld starts at 0.
	  				this.fichierReq.write(new StringBuffer().append(Double.toString((s-sOld)*1000)).append("\t")
	  						.append(packetSize).append("\n").toString());
			  	} else {

			  		// The printed rate is cumulative kilobits per elapsed second, and
			  		// (nbBytes*8)/1000 is integer division. For example, 1600 bytes give 12 kb,
			  		// which prints 6 kb/s at s = 2; at s = 0 the division is by zero.
			  		this.fichierReq.write(new StringBuffer().append("date : t + ").append(MyNumberFormat.myTimeFormatter.format(s)).append(" s \t IA: ")
				  			.append(MyNumberFormat.myIAFormatter.format((s-sOld)*1000)).append(" ms \t").append(packetSize).append(" Bytes \t rate: ")
				  			.append(MyNumberFormat.myDebitFormatter.format(((nbBytes*8)/1000)/s)).append(" kb/s. \n").toString());
			  	} 			
				sOld = s;		
				s+=tpsIP;	
			}
			time += T1;
			etat = 1;		
			}else{
			T2 = model.calculT(etat);
			time += T2;
			etat = 0;
		}
		
		// cpt toggles on each state change, so nbPeriod counts completed sending-plus-silent
		// pairs.
		if( cpt == 1){
			nbPeriod++;
			cpt = 0;
		}
		else
			cpt++;
	}
	
	fichierReq.flush();
	fichierReq.close();
	
	// Bytes per second over the covered time, which includes the whole final period even when it
	// runs past newTpsSimul.
	double debit = nbBytes/time;

	if (!playable) {		
		String messageInfo = "";
	
		messageInfo = new String (  new StringBuffer().append("Amount of data transmitted during this test: ").append(nbBytes/1000).append(" kBytes.\n")
				.append("Le debit moyen est de: ").append(MyNumberFormat.myDebitFormatter.format(debit/1000)).append(" kB/s, soit : ")
				.append(MyNumberFormat.myDebitFormatter.format(debit*8/1024)).append(" kb/s.\n")
				.append("Debit theorique: ").append(MyNumberFormat.myDebitFormatter.format(Math.round(model.meanRate()))).append(" kb/s.").toString());

		MessageManager.informationMessage(messageInfo, this.graphic);
	}

	MessageManager.informationMessage(
			new StringBuffer().append("File created as: ").append(this.resultFile.getCanonicalPath()).toString(), this.graphic);
	
	return debit;

 }
  
  /**
   * Assigns an ON/OFF model to this generation
   * @param oom The ON/OFF model
   */
  public void setOnOffModel (OnOffModel oom) {
  	this.model=oom;
  }
 
	/**
	 * Test method for <code>OnOffGeneration</code>
	 *
	 * @param args are not read
	 * @exception IOException if the scenario file cannot be written
	 *
	 */
	public static void main( String[] args) throws IOException {

		String s1 = "OnOffGene";

		OnOffModel m1 = new OnOffModel(0, new ExponentialDistribution(0.2),
				new ExponentialDistribution(0.1), G726);	
		
		// Runs for 30 minutes, i.e. 1800 simulated seconds.
		OnOffGeneration oog1 = new OnOffGeneration(m1,30,1,s1,false);

		oog1.scenarioGeneration();

		oog1.formatOutputFile("scenario.tmp");

	}

}
