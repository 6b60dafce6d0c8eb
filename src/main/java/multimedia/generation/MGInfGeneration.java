package multimedia.generation;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import multimedia.VideoDefinition;
import multimedia.VideoExample;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.CodecAV;
import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import statistic.RandomGenerator;
import statistic.distribution.ConstantDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.GenericDistribution;
import statistic.distribution.LogNormalDistribution;
import statistic.distribution.MixedDistribution;
import statistic.distribution.PoissonDistribution;
import statistic.distribution.SigmaDistribution;
import statistic.function.SRDFunction;

import utils.MessageManager;
import utils.MyNumberFormat;

/**
 * Builds a packet scenario from an MGInf model. Each slot gets a data volume, which is cut into
 * packets that are spaced within the slot and written to the output file.
 */
public class MGInfGeneration extends GenericGeneration implements RandomGenerator,
                                                                  AudioCodecExample,
                                                                  VideoCodecExample,
                                                                  VideoExample{
    
    /** Modèle générateur <code>MGInf</code>.
     */
    protected MGInfModel model;
    
    
    /** Codec utilisé pour générer le scénario.
     */
    protected CodecAV codec;
    
    
    /** Nombre de créneaux horaires. */
    protected int N = 0;
    
    
    /** Durée d'un creneau (en secondes). */
    protected double slotDuration = 0.0;


    /** Nom du programme.
     */
    protected String documentName;
    
    
    /** Constructeur par défaut.
     * @exception IOException si un problème lors de l'écriture dans le fichier de sortie.
     */    
    public MGInfGeneration()
        throws IOException
    {   
        
        // Nom du fichier de sortie.
        
        Calendar calendar = new GregorianCalendar();

                                                    
        // The default output name is built from the local date and time at construction.
        fileName  = new String(new StringBuffer("./mginf")
                               .append(calendar.get(Calendar.YEAR))
                               .append(calendar.get(Calendar.MONTH)+1)
                               .append(calendar.get(Calendar.DAY_OF_MONTH))
                               .append("_")
                               .append(calendar.get(Calendar.HOUR_OF_DAY))
                               .append("h")
                               .append(calendar.get(Calendar.MINUTE)));
        
        // Unité de mesure.
                           
        unit              = BYTES;
        graphic           = false;
        model             = new MGInfModel();
        tpsSimul          = 30;
        documentName      = "Unknown document";
    }             
    
    /** Constructeur générique.
     * @param model modèle d'entrée.
     * @param tpsSimul durée de la simulation (en min).
     * @param codec codec utilisé.
     * @param srcNumber nombre de sources du flux résultant
     * @exception IOException si un problème lors de l'écriture dans le fichier de sortie
     */
    public MGInfGeneration(MGInfModel model, 
                           int tpsSimul, 
                           CodecAV codec,
                           int srcNumber)
        throws IOException
    {
        
        this();
        
        this.model          = model;
        this.tpsSimul       = tpsSimul;
        this.codec          = codec;
        this.srcNumber      = srcNumber;
        // N must be set before the slot duration, since the duration divides by N.
        setSlotsNumber();
        setSlotDuration();
    }

    
    /** Constructeur générique.
     * @param model modèle d'entrée.
     * @param tpsSimul durée de la simulation (en min).
     * @param fichierReq nom du fichier de sortie.
     * @param codec codec utilisé
     * @param srcNumber nombre de sources du flux résultant
     * @param unit unité de mesure de la taille du document.
     * @param graphic affichage graphique des messages.
     * @exception IOException si un problème lors de l'écriture dans le fichier de sortie.
     */
    public MGInfGeneration(MGInfModel model, 
                           int tpsSimul, 
                           String fichierReq,
                           CodecAV codec,
                           int srcNumber,
                           short unit, 
                           boolean graphic)
        throws IOException
    {
        // N and slotDuration are already computed here; fileName, unit and graphic do not affect
        // them.
        this(model, tpsSimul,codec,srcNumber);
        this.fileName         = fichierReq;
        this.unit             = unit;
        this.graphic          = graphic;
    }
    
    
    /** Constructeur à partir d'un objet VideoDefinition.
     * @param vd définition du modèle pour le document.
     * @param srcNumber nombre de sources du flux résultant
     * @param fileName nom du fichier de sortie.
     * @param unit unité de mesure de la taille du document.
     * @param graphic affichage graphique des messages.
     * @exception IOException si un problème lors de l'écriture dans le fichier de sortie
     */
    public MGInfGeneration(VideoDefinition vd, int srcNumber, 
                           String fileName, short unit, 
                           boolean graphic)
        throws IOException
    {
        this(vd.getModel(), vd.getTpsSimul(), fileName,
             vd.getCodec(),srcNumber, unit, 
             graphic);
        
        // This is set after the chained call because the default constructor sets "Unknown
        // document".
        this.documentName = vd.getName();
    }
    
    /** Génère le scénario à partir du modèle MGInf.
     * @param playable le fichier généré puet être lu directement par la source.
     * @return le débit moyen du scénario généré.
     * @exception IOException si un problème lors de l'écriture dans le fichier de sortie
     */
    protected double scenarioGenericGeneration(boolean playable)
        throws IOException{
        /* unit : contient l'unité de mesure de la taille du document transmis
         */
        if (!playable) {
        // The header is written only in the readable format; a playable file holds data rows only.
        fichierReq.write(new StringBuffer(new Date().toString())
                         .append(" :  \t requested document : ")
                         .append(this.documentName)
                         .append("\n")
                         .toString());
        fichierReq.write(new StringBuffer().append(model.getCompleteName())
                         .append("\t Test Duration : ")
                         .append(tpsSimul)
                         .append(" mn \n")
                         .toString());
        fichierReq.write("Scenario format: date (in seconds) \t inter-packet time (in milliseconds) " +
                         "\t packet size (in Bytes)\n\n");
        }

        /*****************************************/
        /*    Déclaration des variables utiles   */
        /*****************************************/
        
        // Correspond à la variable L(t) de l'article. 
        int[] slotNew = dataPerSlotDistributionTransformation(model,N);
        
        // Stockage du temps entre le début et l'intervalle unitaire t et t+1s
        double time = 0;

        // Instant d'envoi du dernier paquet écrit : chaque inter-paquet écrit part de lui.
        double sOld = 0;

        // Détermine la taille du document en octets.
        int nbBytesTotal = 0;

        // Parameter 3 drives the inter-packet times and parameter 4 the packet sizes. A "Mixed"
        // distribution is treated as constant when its component 0 is "Constant".
        String dist1Name = ((GenericDistribution)model.getParameter(3)).getName();
        String dist2Name = ((GenericDistribution)model.getParameter(4)).getName();

        double IPTime = 0.0;            // Stockage de l'inter-paquet courant

        for(int l=0;l<=N;l++){
            
            // Change d'unité quand le total risque de dépasser Integer.MAX_VALUE.
            if(nbBytesTotal > Integer.MAX_VALUE - slotNew[l] && unit == BYTES){
                unit = KILOBYTES;
                nbBytesTotal /= 1000;
                nbBytesTotal += slotNew[l] / 1000;
            }
            else if(nbBytesTotal > Integer.MAX_VALUE - slotNew[l] && unit == KILOBYTES){
                unit = MEGABYTES;
                nbBytesTotal /= 1000;
                nbBytesTotal += slotNew[l] / 1000000;
            }
            else if(nbBytesTotal > Integer.MAX_VALUE - slotNew[l] && unit == MEGABYTES){
                unit = GIGABYTES;
                nbBytesTotal /= 1000;
                nbBytesTotal += slotNew[l] / 1000000000;
            }
            else if(unit == KILOBYTES || unit == MEGABYTES || unit ==GIGABYTES)
                nbBytesTotal += slotNew[l] / 1000;
            else
                nbBytesTotal += slotNew[l];
            
            int nbBytes = 0;            // Charge intermédiaire en octets de
                                        // l'intervalle [t;t+1s]
            int counterPacket = 0;      // Nombre de paquets du créneau
            // Slots start where the previous slot ended. A slot with 0 bytes writes nothing but
            // still lasts slotDuration.
            double startTimeSlot = time; // Temps absolu de début de l'intervalle
                                        //t
            int packet = 0;                 // Longueur d'un paquet
            int lastPacket = 0;
            Vector packetLength = new Vector(25);// Contient les longueurs des paquets
                                        // émis.

            if (slotNew[l]!=0) {
        
            //-----------------------------------
            // Génère la longueur des paquets émis
            //-----------------------------------
             
            // Si les inter-paquets sont constants, les longueurs des paquets
            // le sont aussi.
                
            if ((dist1Name.compareTo("Constant") == 0) ||
                ((dist1Name.compareTo("Mixed") == 0) &&
                 ((((MixedDistribution)model.getParameter(3))
                   .getSpecificDistribution(0))
                  .getName()).compareTo("Constant")==0)) {
                // Les longueurs sont ici constantes
                
                // Taille des paquets.
                if (dist2Name.compareTo("Constant") == 0)
                    packet = (int)((ConstantDistribution)model.getParameter(4)).getParam(0);
                else
                    packet = (int)((ConstantDistribution)((MixedDistribution)
                                                          model.getParameter(4))
                                   .getSpecificDistribution(0)).getParam(0);
                    
                // Whole packets are packed while they leave some bytes, then one remainder packet is
                // added. A slot of 2500 with packets of 1000 gives 3 packets (1000, 1000, 500), and
                // a slot of 3000 gives 3 whole packets. The packet size must be positive or this
                // loop never ends.
                while (nbBytes + packet < slotNew[l]) {
                    counterPacket++;
                    nbBytes += packet;
                }
                
                lastPacket = slotNew[l] - nbBytes;
                counterPacket ++ ;
                nbBytes += lastPacket;
            } // fin du if sur constance des IP
            else{
                // Taille variable (différente de constante)
                while (true) {
                    // Taille variable tirée dans la distribution correspondante.
                    packet = (int)((GenericDistribution)model.getParameter(4)).rand();

                    // Si le nouveau paquet tiré sort de la capacité du créneau.
                    if(nbBytes + packet >= slotNew[l])
                        break;
                    
                    packetLength.add(counterPacket,new Integer(packet));
                    counterPacket++;
                    nbBytes += packet;
                }
                packet = slotNew[l] - nbBytes;
                packetLength.add(counterPacket, new Integer(packet));
                counterPacket++;
                // La charge de l'intervalle sera donc égale a la constante
                // empirique choisie au préalable.
                nbBytes = slotNew[l];
            }
            
            


            //---------------------------------------
            //   Création de la requête : fichierReq
            //---------------------------------------

            // Si l'une des deux distributions n'est pas constante.
            
            if ((dist1Name.compareTo("Constant") != 0 &&
                 ((dist1Name.compareTo("Mixed") != 0) ||
                  ((((MixedDistribution)model.getParameter(3))
                    .getSpecificDistribution(0))
                   .getName()).compareTo("Constant")!=0)) ||
                (dist2Name.compareTo("Constant") != 0 &&
                 ((dist2Name.compareTo("Mixed") != 0) ||
                  ((((MixedDistribution)model.getParameter(4))
                    .getSpecificDistribution(0))
                   .getName()).compareTo("Constant")!=0))) {

                // Inter-packet times are drawn from parameter 3 only when the size distribution
                // (parameter 4) is neither Constant nor a Mixed whose component 0 is Constant.
                if (dist2Name.compareTo("Constant") != 0 &&
                    ((dist2Name.compareTo("Mixed") != 0) ||
                     ((((MixedDistribution)model.getParameter(4))
                       .getSpecificDistribution(0))
                      .getName()).compareTo("Constant")!=0)) {
                    // Inter-paquets aléatoires, tirés dans la distribution des IP.
                    int i=0;

                    // Parcours de toutes les inter-paquet de l'intervalle.
                    while (i<counterPacket) {
                        
                        IPTime = ((GenericDistribution)model.getParameter(3)).rand();
                        
                        // Si la somme de ce nouvel IP et du temps de l'intervalle
                        // n'excède pas la durée du créneau
                        if (time + IPTime <= startTimeSlot + slotDuration) {

                            if (playable)
                                fichierReq.write(new StringBuffer().append((time + IPTime - sOld)*1000)
                                                 .append("\t")
                                                 .append(packetLength.elementAt(i))
                                                 .append("\n")
                                                 .toString());
                            else
                                fichierReq.write(new StringBuffer("date : t + ")
                                                 .append(MyNumberFormat.myTimeFormatter.format(time))
                                                 .append(" s \t IA: ")
                                                 .append(MyNumberFormat.myIAFormatter.format((time + IPTime - sOld)*1000))
                                                 .append(" ms \t size : ")
                                                 .append(MyNumberFormat.mySizeFormatter.format(packetLength.elementAt(i)))
                                                 .append(" Bytes \t rate: ")
                                                 .append(MyNumberFormat.myDebitFormatter.format(slotNew[l] * 8 / slotDuration / 1000))
                                                 .append(" kb/s \n")
                                                 .toString());
                                
                            time += IPTime; //Permet d'avoir les instants absolus.
                            sOld = time;
                            i++;
                        } // Fin du if sur la validité de l'inter-paquet.
                        else {
                            // Si l'intervalle est fini.

                            // On retire les longueurs inutilisées.
                            for(int j=i;j<counterPacket;j++)
                                nbBytes -= ((Integer)packetLength.elementAt(j)).intValue();

                            break;
                        } // Fin du else d'intervalle fini.
                        
                    } // Fin du while sur tous les inter-paquet de l'intervalle.

                    // Time is snapped to the slot end whatever the last inter-packet time was.
                    // With a start of 0.96 s and slots of 0.48 s, the next slot starts at 1.44 s.
                    time = startTimeSlot + slotDuration;
                }
                else {
                    // Les longueurs sont constantes : inter-paquet constant.
                    IPTime = slotDuration /(double)counterPacket;

                    for (int i = 0 ; i<counterPacket ; i++) {
                        if (playable)
                            fichierReq.write(new StringBuffer().append((time + IPTime - sOld)*1000)
                                             .append("\t")
                                             .append(packetLength.elementAt(i))
                                             .append("\n")
                                             .toString());
                        else
                            fichierReq.write(new StringBuffer("date : t + ")
                                             .append(MyNumberFormat.myTimeFormatter.format(time))
                                             .append(" s \t IA: ")
                                             .append(MyNumberFormat.myIAFormatter.format((time + IPTime - sOld)*1000))
                                             .append(" ms \t size: ")
                                             .append(MyNumberFormat.mySizeFormatter.format(packetLength.elementAt(i)))
                                             .append(" Bytes \t rate: ")
                                             .append(MyNumberFormat.myDebitFormatter.format(slotNew[l] * 8 / slotDuration / 1000))
                                             .append(" kb/s \n")
                                             .toString());
                        time += IPTime;
                        sOld = time;
                    }
                }
            } // fin du if sur distributions non constantes
            else {
                // On est dans le cadre du C,P.
                
                // La distribution des inter-paquet est ici remplacé par une constante.
                IPTime = slotDuration /(double)counterPacket;

                // All packets but the last are written with size packet, and the last with
                // lastPacket. The rate is ((n-1)*packet+lastPacket)*8/slotDuration/1000 kb/s; for
                // example (2*1000+500)*8/0.48/1000 = 41.67 kb/s.
                for (int i = 0 ; i<counterPacket-1 ; i++) {
                    if (playable)
                        fichierReq.write(new StringBuffer().append((time + IPTime - sOld)*1000)
                                         .append("\t")
                                         .append(packet)
                                         .append("\n")
                                         .toString());
                    else
                        fichierReq.write(new StringBuffer("date : t + ")
                                         .append(MyNumberFormat.myTimeFormatter.format(time))
                                         .append(" s \t IA: ")
                                         .append(MyNumberFormat.myIAFormatter.format((time + IPTime - sOld)*1000))
                                         .append(" ms \t size: ")
                                         .append(MyNumberFormat.mySizeFormatter.format(packet))
                                         .append(" Bytes \t rate: ")
                                         .append(MyNumberFormat.myDebitFormatter.format((((counterPacket-1) * packet)
                                                                              + lastPacket) * 8 / slotDuration / 1000))
                                         .append(" kb/s \n")
                                         .toString());
                    time += IPTime;
                    sOld = time;
                }

                if (playable)
                    fichierReq.write(new StringBuffer().append((time + IPTime - sOld)*1000)
                                     .append("\t")
                                     .append(lastPacket)
                                     .append("\n")
                                     .toString());
                else
                    fichierReq.write(new StringBuffer("date : t + ")
                                     .append(MyNumberFormat.myTimeFormatter.format(time))
                                     .append(" s \t IA: ")
                                     .append(MyNumberFormat.myIAFormatter.format((time + IPTime - sOld)*1000))
                                     .append(" ms \t size: ")
                                     .append(MyNumberFormat.mySizeFormatter.format(lastPacket))
                                     .append(" Bytes \t rate: ")
                                     .append(MyNumberFormat.myDebitFormatter.format((((counterPacket-1) * packet)
                                                                          + lastPacket) * 8 / slotDuration / 1000))
                                     .append(" kb/s \n")
                                     .toString());
                
                // After n-1 steps time is start+(n-1)*IPTime, so this snap adds the last interval.
                time = startTimeSlot + slotDuration;
                sOld = time;
            } // fin du else (C,P)
        } // Fin du if sur arrivée de sessions
        else
            time += slotDuration;
        } // Fin de l'itération sur N
        
        // The output stream is closed here, so a second generation on this object needs a fresh
        // stream.
        fichierReq.flush();
        fichierReq.close();

        // This is bytes per second while unit is 0 and thousands per second when unit is 1. If
        // every slot is empty, time stays 0 and the double division gives NaN.
        double debit = nbBytesTotal / time;

        // The mean per-slot volume of parameter 2, divided by the slot duration, is converted to
        // kb/s. A mean of 6250 bytes over 0.48 s gives 104.17 kb/s.
        double debitTheo =((GenericContinuousDistribution)
                           model.getParameter(2)).mean()/slotDuration*8./1000;
        
        //A description of the system performance is displayed
        String s="";
        // Unit 0 holds bytes, printed divided by 1e6 as MBytes, and unit 1 holds thousands,
        // printed divided by 1000. Units 2 and 3 produce no summary.
        if(unit == BYTES)
            s = new String(new StringBuffer("Taille du document transmit: ")
                           .append(nbBytesTotal / 1000000)
                           .append(" MBytes.\n")
                           .append("Le debit applicatif moyen est de: ")
                           .append(MyNumberFormat.myDebitFormatter.format(debit / 1000))
                           .append(" kB/s, soit : ")
                           .append(MyNumberFormat.myDebitFormatter.format(debit * 8 / 1000))
                           .append(" kb/s.\n")
                           .append("Debit applicatif theorique: ")
                           .append(MyNumberFormat.myDebitFormatter.format(debitTheo))
                           .append(" kb/s."));
        else if (unit == KILOBYTES)
            s = new String(new StringBuffer("Taille du document transmit: ")
                           .append(nbBytesTotal / 1000)
                           .append(" MBytes.\n")
                           .append("Le debit applicatif moyen est de: ")
                           .append(MyNumberFormat.myDebitFormatter.format(debit))
                           .append(" kB/s, soit : ")
                           .append(MyNumberFormat.myDebitFormatter.format(debit * 8 / 1000))
                           .append(" Mb/s.\n")
                           .append("Debit applicatif theorique: ")
                           .append(MyNumberFormat.myDebitFormatter.format(((GenericContinuousDistribution)
                                                                 model.getParameter(2))
                                                                .mean() / slotDuration * 8 / 1000))
                           .append(" Mb/s."));
        else
            s = new String("No information available");
        
        MessageManager.informationMessage(s,graphic);
        MessageManager.informationMessage(new StringBuffer("File created as: ")
                                          .append(resultFile.getCanonicalPath()).toString(),
                                          graphic);
        
        return debit;

    }
    
    /**
     * Rerun this, then setSlotDuration, after changing tpsSimul or the codec; the setters do not
     * recompute either value.
     */
    public void setSlotsNumber()
    {
        N = slotsNumberComputation();
    }

    
    
    /** Computes the total number of time slots in the simulation time-frame. */
    protected int slotsNumberComputation()
    {
        // Integer arithmetic truncates the result. For example 30 min*60*25/12 gives 3750 slots.
        // The codec must be a VideoCodec or the cast throws.
        return tpsSimul*60*((VideoCodec)codec).getFramesNumber()/
            ((VideoCodec)codec).getCompression().getGOP().getLength();
            
    }
    
    
    /** Compute the client number distribution over time slots.
     * @return table containing the client number distribution over time slots.
     */
    public static int[] dataPerSlotDistributionComputation(MGInfModel model, int N)
    {
        
        // Slot i of the result holds the number of live clients in slot i, for i from 0 to N; the
        // array has N+1 entries to match the callers' loops.
        int[] slots = new int[N+1];
        // The key is the slot index at which clients die and the value is how many die there, so
        // clients sharing a deadTime add to one entry.
        SortedMap ts1 = new TreeMap(); // sorted map of the slots at which
        // clients die, with their number

        int alive = 0;
        int dead = 0;
        slots[0]=model.calculNbClients(0);
        alive = slots[0];
        if (slots[0]!= 0) {

            int sigmaXo = 0;

            // Each client present at slot 0 draws a residual duration with CHAPEAUSIGMA. A draw of
            // 1 counts the client as dead from slot 1 on, a draw above 1 schedules its death at
            // slot sigma-1, and a draw below 1 is neither scheduled nor counted dead.
            for(int j=1; j<=slots[0];j++){
                sigmaXo = (int)model.calculT(MGInfModel.CHAPEAUSIGMA);
                if (sigmaXo > 1) {
                    int deadTime = sigmaXo - 1;
                    if (ts1.containsKey(new Integer(deadTime))) {
                        int poids = ((Integer)ts1.get(new Integer(deadTime))).intValue();
                        ts1.put(new Integer(deadTime), new Integer(poids + 1));
                    }
                    else
                        ts1.put(new Integer(deadTime),new Integer(1));
                }
                else if(sigmaXo == 1)
                    dead += 1;
            }
        }

        for(int i=1;i<=N;i++){
                  
            //Number of newly alive clients at the current time slot.
            int A = model.calculNbClients(1);
            alive += A;
            // slots[i] is taken before this slot's deaths are subtracted, so a client whose
            // deadTime equals i is still counted in slot i.
            slots[i] = alive - dead;//!collecting the sum of newly
            //alive clients and
            //living in previous slots.
            if (A != 0) {
                
                int sigmaIJ = 0;
                for(int j=1;j<=A;j++){

                    // tirage de la fonction de demande.
                    
                    sigmaIJ = (int)model.calculT(MGInfModel.SIGMA);
                    
                    // A client arriving in slot i with duration sigma dies at slot i+sigma-1 and
                    // is counted in exactly sigma slots; for example i=5 and sigma=3 gives
                    // deadTime 7, so the client is counted in slots 5, 6 and 7.
                    int deadTime = sigmaIJ + i - 1;
                    
                    if (ts1.containsKey(new Integer(deadTime))) {
                        int poids = ((Integer)ts1.get(new Integer(deadTime))).intValue();
                        ts1.put(new Integer(deadTime), new Integer(poids + 1));
                    }
                    else
                        ts1.put(new Integer(deadTime),new Integer(1));
                }
            }

            // Lorsque les clients issu de l'abonnement sont morts,
            // ils ne sont plus consommateurs de ressourse. On compte les morts.
            if (ts1.containsKey(new Integer(i))) {
                int newDead = ((Integer)ts1.get(new Integer(i))).intValue();
                ts1.remove(ts1.firstKey()); // removes the first key.
                dead += newDead;
            }
        }
        
        return slots;

    }

    public static int[] dataPerSlotDistributionTransformation(MGInfModel model, int N)
    {
        int[] slotNew = new int[N+1];

        int[] slots = dataPerSlotDistributionComputation(model,N);
        
        // Remplissage du tableau contenant les quantités aléatoires de données de l'article
        for(int l=0;l<=N;l++){ 

            // The Poisson cdf of the client count, with mean lambda times the mean of parameter 5
            // (the count at t = 0 of MGInfModel.calculNbClients), is mapped through
            // the inverse cdf of parameter 2, so a client count at a given Poisson quantile
            // becomes the data volume at the same quantile. The result is truncated to whole
            // bytes.
            double cdfPoisson = new PoissonDistribution(model.getLambda() * ((SigmaDistribution)model.getParameter(5)).mean())
                .cdf((slots[l]));

            GenericContinuousDistribution distributionTest =
                (GenericContinuousDistribution)model.getParameter(2);

            slotNew[l] = (int)distributionTest.inverseCdf(cdfPoisson);
            
            if(slotNew[l] == 0)
                slotNew[l] = (int)distributionTest.inverseCdf(cdfPoisson);
        }

        return slotNew;
    }
                
    public void setSlotDuration()
    {
        slotDuration = slotDurationComputation();
    }
    

    protected double slotDurationComputation()
    {
        // The simulation length in minutes, split over N slots, is converted to seconds;
        // 30/3750*60 gives 0.48 s. N must be non-zero.
        return ((double)tpsSimul/N)*60;
    }

    
    /** Met à jour le modèle pour le document.
     * @param mginfModel le nouveau modèle pour le document.
     */
    public void setMGInfModel(MGInfModel mginfModel){
        this.model = mginfModel;
    }
    
    
    
    /** Met à jour le codec pour le document.
     * @param codec le nouveau codec pour le document.
     */
    public void setCodecAV(CodecAV codec){
        // N and slotDuration are not recomputed here.
        this.codec = codec;
    }
    
    
    /** Change le nom de l'émission. */
    public void setMovieName(String movieName){
        this.documentName = movieName;
    }
    
    
    /** Returns the movie's name.
     * @return the movie's name.
     */
    public String getDocumentName()
    {
        return documentName;
    }
    
    
    
    /** Accède au codec de la vidéo.
     * @return le codec de la vidéo.
     */
    public CodecAV getCodec(){
        return codec;
    }
    
    
    /**
     * Both parameter 3 and parameter 4 are Constant, so this run takes the evenly spaced branch
     * with 1000-byte packets.
     */
    public static void main(String[] args)
        throws IOException
    {
        String prefix = new String("MGInfGene");
        String fichier1 = new String("JPLow1mn");
        
        String fichier2 = new String("MGInfJPMedium_0404032");

        // On définit le modèle.
        MGInfModel mgit =  new MGInfModel(new SRDFunction(0.126),
                                          1.0,
                                          new LogNormalDistribution(8.74,0.4274),
                                          new ConstantDistribution(1),//distribuant les IP
                                          new ConstantDistribution(1000)//distribuant les tailles
                                          );

        // On crée un objet de type MGInfGeneration sur un modèle MGIT.
        MGInfGeneration mgig1 = new MGInfGeneration(mgit,30,"fileout",MPEG4,3,
                                                    (short)0,
                                                    false);
        
        mgig1.scenarioGeneration();
    }
}
