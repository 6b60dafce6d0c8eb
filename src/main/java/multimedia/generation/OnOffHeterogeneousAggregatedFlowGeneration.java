package multimedia.generation;

import java.io.IOException;
import java.util.Date;

import multimedia.model.MMPP2Model;
import multimedia.model.OnOffHeterogeneousAggregatedFlowModel;

import utils.MessageManager;

/**
 * Aggregate of heterogeneous On-Off flows: the sources of each flow type are replaced by their
 * MMPP-2 approximation, which sends the packets of the type's codec, and the packets of all the
 * types are merged in time order.
 */
public class OnOffHeterogeneousAggregatedFlowGeneration extends GenericGeneration {

    /** Modèle agrégé des différents types de flux.
     */
    protected OnOffHeterogeneousAggregatedFlowModel model;


    /** Constructeur.
     * @param tpsSimul le temps de la simulation (en min.).
     * @param model le modèle agrégé.
     * @param srcNumber nombre de sources du flux résultant.
     */
    public OnOffHeterogeneousAggregatedFlowGeneration(int tpsSimul,
                                                      OnOffHeterogeneousAggregatedFlowModel model,
                                                      int srcNumber)
    {
        super();
        this.tpsSimul = tpsSimul;
        this.model = model;
        this.srcNumber = srcNumber;
    }

    /** Implements <code>scenarioGenericGeneration</code> by merging the MMPP2 approximations.
     * @param playable if <code>true</code> the generated file can be played.
     * @return the mean traffic rate of the generated scenario (bytes/s).
     * @exception IOException if a problem occurs.
     */
    protected double scenarioGenericGeneration(boolean playable)
        throws IOException
    {
        MMPP2Model[] types = model.transformation();
        int newTpsSimul = tpsSimul * 60;// temps de simulation en sec.
        int[] etat = new int[types.length];
        double[] finPeriode = new double[types.length];
        double[] prochainPaquet = new double[types.length];
        double sOld = 0;
        double nboctet = 0;
        double debitTheo = 0;

        if (!playable) {
        fichierReq.write(new StringBuffer(new Date().toString()).append("\n").toString());
        fichierReq.write(new StringBuffer().append(model.getName()).append("\t Test Duration : ")
                         .append(tpsSimul).append(" mn \n").toString());
        fichierReq.write("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) " +
                         "\t packet size(in Bytes) \n\n");
        }

        for (int i = 0; i < types.length; i++) {
            etat[i] = types[i].getEtatDepart();
            finPeriode[i] = types[i].calculT(dureeEtat(types[i], etat[i]));
            prochainPaquet[i] = paquetSuivant(types[i], i, 0, etat, finPeriode);
            debitTheo += types[i].meanRate();
        }

        while (true) {
            // le type dont le prochain paquet arrive le premier
            int i = 0;
            for (int j = 1; j < types.length; j++)
                if (prochainPaquet[j] < prochainPaquet[i]) i = j;
            double s = prochainPaquet[i];
            if (s >= newTpsSimul) break;
            int packetSize = types[i].getCodec().getSize();

            if (playable)
                fichierReq.write(new StringBuffer().append((s - sOld) * 1000)
                                 .append("\t")
                                 .append(packetSize)
                                 .append("\n")
                                 .toString());
            else
                fichierReq.write(new StringBuffer("date: t + ")
                                 .append(s)
                                 .append(" s \t IA: ")
                                 .append((s - sOld) * 1000)
                                 .append(" ms \t")
                                 .append(packetSize)
                                 .append(" Bytes \n")
                                 .toString());

            nboctet += packetSize;
            sOld = s;
            prochainPaquet[i] = paquetSuivant(types[i], i, s, etat, finPeriode);
        }

        fichierReq.flush();
        fichierReq.close();

        double debit = nboctet / newTpsSimul; //debit moyen en octets/sec.

        MessageManager.informationMessage(new StringBuffer("Le debit moyen est de: ")
                                          .append(debit / 1000)
                                          .append(" kB/s, soit : ")
                                          .append(debit * 8 / 1000)
                                          .append(" kb/s.\n")
                                          .append("Debit theorique: ")
                                          .append(Math.round(debitTheo))
                                          .append(" kb/s")
                                          .toString(), graphic);
        MessageManager.informationMessage(new StringBuffer("File created as: ")
                                          .append(resultFile.getCanonicalPath()).toString(), graphic);

        return debit;
    }

    /** Le paramètre de la durée d'un état : beta quitte l'état 0, alpha l'état 1.
     */
    protected double dureeEtat(MMPP2Model m, int unEtat)
    {
        return unEtat == 0 ? m.getParam(0, "beta") : m.getParam(1, "alpha");
    }

    /** Le paquet du type i qui suit la date s ; un état terminé passe la main à l'autre état,
     * dont la période commence à la fin de la précédente.
     */
    protected double paquetSuivant(MMPP2Model m, int i, double s, int[] etat, double[] finPeriode)
    {
        double t = s + m.calculT(m.getParam(etat[i], "lambda"));
        while (t >= finPeriode[i]) {
            etat[i] = 1 - etat[i];
            t = finPeriode[i] + m.calculT(m.getParam(etat[i], "lambda"));
            finPeriode[i] += m.calculT(dureeEtat(m, etat[i]));
        }
        return t;
    }
}
