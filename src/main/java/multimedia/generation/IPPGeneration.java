/*
 * Writes a packet trace from a two-state model that alternates randomly drawn emitting and silent
 * periods, sending packets of the codec's fixed size at random spacings during each emitting
 * period. One loop writes either a playable trace or an annotated statistics file, then returns
 * the mean byte rate.
 */
package multimedia.generation;

import java.io.IOException;
import java.util.Date;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.model.MMPP2Model;

import utils.MessageManager;

/**
 * IPP Generation (generation of Scenario File).
 */
public class IPPGeneration extends GenericGeneration implements AudioCodecExample {

  protected MMPP2Model model;

  public IPPGeneration(MMPP2Model model, int tpsSimul, String fichierReq, int srcNumber) throws IOException {
      super();
      this.model = model;
      this.tpsSimul = tpsSimul;
      this.fileName = fichierReq;
      this.srcNumber = srcNumber;
  }

  /**
   * Generic IPP scenario generation, returns the mean rate (Bytes/sec).
   */
  protected double scenarioGenericGeneration(boolean playable) throws IOException {
    int packetSize = model.codec.getSize();
    double time = 0,sOld=0, debit, T1=0, T2=0, tpsIP2 = 0;
    // Duration is set in minutes but the loop runs in seconds, so 90 gives 5400 s; etat sets which
    // state starts.
    int newTpsSimul=tpsSimul * 60, etat=model.getEtatDepart();
    int nbPacket2 = 0, nbPeriod = 0, nbBytes = 0, cpt = 0;

    if (
      !playable
    ) { // display help test with statics generation
      fichierReq.write((new Date()).toString()+" \t requested document : "+fileName+"\n");
      fichierReq.write((model.getCompleteName())+"\t Test Duration : "+tpsSimul+"mn \t \n");
      fichierReq.write("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) "+
        "\t packet size(in bytes) \n\n");
    } // rem: there are others writing only for test version in the loop

    while (time < newTpsSimul) {
      if (etat != 0) {
        double r=time;
        T2 = model.calculT(model.getParam(1,"alpha"));
        while (r < Math.min(time + T2,newTpsSimul)) {
          tpsIP2 = model.calculT(model.getParam(1,"lambda"));
          // A zero draw loops back for a new draw without moving r.
          if (tpsIP2 == 0) { // draw again on a zero inter-packet time
            continue;
          }
          else if (!((tpsIP2 + r) < (time + T2))) {
            break;
          }

          if (
            playable
          ) { // really create file to use in player
            // sOld is the last packet's time, so the first packet of a period includes the silent
            // gap: last packet at 2.0 s, period starting at 3.5 s and a 0.1 s draw give 1600 ms.
            fichierReq.write((tpsIP2 + (r-sOld)) * 1000 + "\t" + packetSize + "\n");
          } else { // display help test with statics generation
            fichierReq.write("date: t + " + (r + tpsIP2) + " s \t IA: " +
            (tpsIP2 + (r-sOld)) * 1000 + " ms" + packetSize + " Bytes \n");
          }

          nbPacket2++;
          r += tpsIP2;
          sOld = r;
       }
       etat = 0;
       time += T2;
      }
      else {
        T1 = model.calculT(model.getParam(0,"beta"));
        etat = 1;
        time += T1;
      }
      // cpt flips on each state change, so bytes are added to the total once per pair of periods.
      if (cpt == 1) {
        nbPeriod++;
        nbBytes += nbPacket2 * packetSize;
        nbPacket2 = 0;
        cpt = 0;
      } else {
        cpt++;
      }
    }

    // The writer is closed here, so each run needs the fresh one opened by scenarioGeneration or
    // statisticsGeneration.
    fichierReq.flush();
    fichierReq.close();
    // time is the end of the last drawn period, which can pass the requested duration.
    debit = nbBytes / time; // Bytes/sec

    if (
      !playable
    ) { // display statics generation test
      System.out.println("Le debit moyen est de: " + (debit / 1000) + " kB/s, soit : " + (debit * 8 / 1024) + " kb/s");
      System.out.println("Debit theorique: " + Math.round(model.meanRate()) + " kb/s");
    }

    MessageManager.informationMessage("File created as: "+resultFile.getCanonicalPath(),graphic); 

    return debit;
  }

    public static void main(String[] args) throws IOException {
      String s1 = "IPPGene";
      MMPP2Model ipp1 = new MMPP2Model(1, 2.8409091, 1.5384615, new AudioCodec(1000,0.03));

      IPPGeneration g1 = new IPPGeneration(ipp1,90,s1,1);
      g1.statisticsGeneration(); //doing statics first
      g1.scenarioGeneration(); //doing playable file
    }

}
