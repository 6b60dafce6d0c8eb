package multimedia.generation;

import java.io.IOException;
import java.util.Date;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.model.MMPP2Model;
import multimedia.model.OnOffHomogeneousAggregatedFlowModel;
import multimedia.model.OnOffModel;

import statistic.distribution.ExponentialDistribution;

/**
 * Alternates two states, each with a drawn duration and its own inter-packet draws, and sends
 * fixed-size codec packets.
 */
public class MMPP2Generation extends GenericGeneration implements AudioCodecExample{
    
    /** Modèle générateur <code>MMPP2</code>.
     */
    protected MMPP2Model model;
    
    
    /** Constructeur générique.
     */
    public MMPP2Generation()
    {
        super();
        graphic = false;
    }

    
    /** Constructeur générique.
     * @param model le modèle utilisé.
     * @param tpsSimul le temps de la simulation (en min.).
     * @param srcNumber nombre de sources du flux résultant.
     * @param fichierReq le nom du fichier de sortie.
     * @param graphic affichage graphique des messages.
     * @exception IOException si un problème lors de l'écriture dans le fichier.
     */
    public MMPP2Generation(MMPP2Model model,int tpsSimul,int srcNumber,
                           String fichierReq, boolean graphic)
        throws IOException
    {
        super();
        this.model = model;
        this.tpsSimul = tpsSimul;
        this.srcNumber = srcNumber;
        this.fileName = fichierReq;
        this.graphic = graphic;
    }
    
    /** Implements <code>scenarioGenericGeneration</code> by using the MMPP2 model.
     * @param playable if <code>true</code> the generated file can be played.
     * @return the mean traffic rate of the generated scenario.
     * @exception IOException if a problem occurs.
     */
    protected double scenarioGenericGeneration(boolean playable)
        throws IOException
    {
        double time=0;                  // temps
        // Minutes are converted to seconds; 60 min gives 3600 s.
        int newTpsSimul = tpsSimul * 60;// temps de simulation en sec.
        int packetSize = model.codec.getSize();

        int etat = model.getEtatDepart();// état de départ
        double debitIns = 0;
        int nbPacket1 = 0;
        int nbPacket2 = 0;
        int nbPeriod = 0;
        int nboctet = 0;
        int cpt = 0;
        double T1 = 0;
        double T2 = 0;
        double tpsIP1 = 0;
        double tpsIP2 = 0;
        double sOld = 0;
        
        if (!playable) {
        //---------------------------------------
        // Création du fichier de requêtes
        //---------------------------------------
        fichierReq.write(new StringBuffer(new Date().toString()).append("\n").toString());
        fichierReq.write(new StringBuffer().append(model.getName()).append("\t Test Duration : ")
                         .append(tpsSimul).append(" mn \n").toString());
        fichierReq.write("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) " +
                         "\t packet size(in Bytes) \n\n");
        }
        

//---------------------------------------
//   Algo modèle MMPP-2
//---------------------------------------

while (time < newTpsSimul){

    if (etat == 0){

        //--------------------------------------
        //--- Phase 1 ---------
        //--------------------------------------

        double s = time;
        T1 = model.calculT(model.getParam(0,"beta")); //renvoie la valeur modélisant le temps (durée) dans l'état 1

        // A zero period emits nothing but still switches the state and adds 0 to time; if both
        // periods were always 0, the outer loop would never end.
        if (T1 != 0){
        
            // No packet at the switch: the first one comes one draw after the period starts, and
            // its gap is measured from sOld.
            // Packets are drawn until the period end or the simulation end. A draw that would pass
            // the period end closes the period, and zero draws are drawn again.
            while((s < Math.min(time + T1,newTpsSimul)))
            {
                tpsIP1 = model.calculT(model.getParam(0,"lambda")); //tps inter-paquet dans l'état 1
    
        
                if (tpsIP1 != 0) {
                    if(tpsIP1 + s < time + T1) {
                        if (playable)
                            fichierReq.write(new StringBuffer().append((tpsIP1 + (s - sOld)) * 1000)
                                             .append("\t")
                                             .append(packetSize)
                                             .append("\n")
                                             .toString());
                        else
                            fichierReq.write(new StringBuffer("date: t + ")
                                             .append(s + tpsIP1)
                                             .append(" s \t IA: ")
                                             .append((tpsIP1 + (s - sOld)) * 1000)
                                             .append(" ms \t")
                                             .append(packetSize)
                                             .append(" Bytes \n")
                                             .toString());
                        
                        nbPacket1++;
                        s = s + tpsIP1;
                        sOld = s;
                    }   
                    else
                        break;
                }
            }
        }

        etat = 1;
        // Time advances by the full period even past the simulation end, so the final time can
        // exceed newTpsSimul.
        time += T1;
    } //fin if

    else{   //phase 2

        //-----------------------------------------
        //-------------- Phase 2 -------------------
        //-----------------------------------------

    double r = time; //temps écoulé depuis l'origine
  
    // The duration of phase 2 is drawn with alpha, and phase 1 uses beta.
    T2 = model.calculT(model.getParam(1,"alpha"));

        
    if (T2 != 0){

        while((r < Math.min(time + T2,newTpsSimul)))   //les inter-evenements
        {
        tpsIP2 = model.calculT(model.getParam(1,"lambda")); //Phase 2
            if (tpsIP2 != 0) {
                if(tpsIP2 + r < time + T2) {
                    if (playable)
                        fichierReq.write(new StringBuffer().append((tpsIP2 + (r - sOld)) * 1000)
                                         .append("\t")
                                         .append(packetSize)
                                         .append("\n")
                                         .toString());
                    else
                        fichierReq.write(new StringBuffer("date: t + ")
                                         .append(r + tpsIP2)
                                         .append(" s \t IA: ")
                                         .append((tpsIP2 + (r - sOld)) * 1000)
                                         .append(" ms \t")
                                         .append(packetSize)
                                         .append(" Bytes \n")
                                         .toString());

                    nbPacket2++;
                    r = r + tpsIP2;
                    sOld = r;
                }   
                else
                    break;  
            }
        }
    }

    etat = 0;
    time += T2;

    } //fin else

    //------------ calcul du débit instantané et moyen ---------

if (cpt == 1) 
    {
    // Counts are folded in after every second period. Packets of a last, unpaired period are not
    // added to nboctet.
    nbPeriod += 1;
    // Only the phase-2 count enters this rate. For example 136 bytes*50 packets over 1.0 s gives
    // 6800 bytes/s.
    debitIns = packetSize * nbPacket2/(T1 + T2);

    //debit instantané

    nboctet += (nbPacket2 + nbPacket1) * packetSize;
    //debit moyen

    nbPacket1 = 0;
    nbPacket2 = 0;
    cpt = 0;
    }
 else cpt +=1;
 
} //fin while

fichierReq.flush();
fichierReq.close();

// This is bytes per second over the whole elapsed time, including any overshoot of the last
// period.
double debit = nboctet/time; //debit moyen en octets/sec.

System.out.println(new StringBuffer("Le debit moyen est de: ")
                   .append(debit / 1000)
                   .append(" kB/s, soit : ")
                   .append(debit * 8 / 1024)
                   .append(" kb/s.\n")
                   .toString());
System.out.println(new StringBuffer("Debit theorique: ")
                   .append(Math.round(model.meanRate()))
                   .append(" kb/s")
                   .toString());

return debit;
    
        
    }
    public void setMMPP2Model(MMPP2Model mmpp2m){
    this.model=mmpp2m;
    }

    public static void main(String[] args)
        throws IOException
    {
        MMPP2Model ipp1 = new MMPP2Model(1,
                                         2.8409091,
                                         1.5384615,
                                         1.123,
                                         50.0,
                                         new AudioCodec(136,0.02));
        MMPP2Generation g1 = new MMPP2Generation(ipp1,60,1,"MMPP2Gene1",false);
        System.out.println(new Date().toString());
        g1.scenarioGeneration();
        g1.formatOutputFile("scenario.tmp");
        System.out.println(new Date().toString());

        //Création d'un modèle d'agrégation de 10 flux On/Off pour faire l'approximation à 2 états en MMPP2
        OnOffModel m1 = new OnOffModel(1,
                                       new ExponentialDistribution(2.8571429),
                                       new ExponentialDistribution(1.5384615),
                                       G711);
                        

        // The flow model of 10 aggregated sources supplies the MMPP2 parameters used for the
        // second run.
        OnOffHomogeneousAggregatedFlowModel cm1= new OnOffHomogeneousAggregatedFlowModel(10,m1);
        MMPP2Model model= cm1.approximation();
        System.out.println(new StringBuffer("alpha ").append(model.getParameter(2)).toString());
        System.out.println(new StringBuffer("beta ").append(model.getParameter(3)).toString());
        System.out.println(new StringBuffer("lambda2 ").append(model.getParameter(4)).toString());
        System.out.println(new StringBuffer("lambda1 ").append(model.getParam(0,"lambda")).toString());
        
        MMPP2Generation g2 = new MMPP2Generation(model,20,1,"MMPP2Gene2",false); 
        System.out.println(new Date().toString());
        g2.scenarioGeneration();
        g2.formatOutputFile("scenario.tmp");
        System.out.println(new Date().toString());
    }
                    
}
