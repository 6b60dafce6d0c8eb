/*
 * Builds one aggregated packet scenario from several video flow types. Each type has an MGInf
 * model, a codec, a duration in minutes and a weight giving how many sources of that type run at
 * once. A constructor checks the arrays and calls parametersInitialization, which creates one
 * MGInfGeneration per type and derives the common slot length, the total simulation length and the
 * aggregate slot count N. dataPerSlotDistribution re-bins every type's bytes-per-slot series onto
 * a shared reference slot, places one copy per source at its start time, sums the sources and
 * spreads the sums over N + 1 aggregate slots. scenarioGenericGeneration turns each slot into
 * packets of a randomly drawn type's fixed size and writes them to the inherited writer
 * fichierReq, while the flow methods run each type's own generator into its own file and add up
 * the weighted rates.
 */
package multimedia.generation;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.TreeMap;

import multimedia.VideoDefinition;
import multimedia.VideoExample;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfAggregatedFlowModel;
import multimedia.model.MGInfModel;

import statistic.RandomGenerator;
import statistic.distribution.ConstantDistribution;

import utils.MyNumberFormat;

/**
 * Unit constants BYTES to GIGABYTES, unit, graphic, fileName, tpsSimul, fichierReq and resultFile
 * are inherited. this.unit is reset to BYTES by parametersInitialization and raised during
 * scenarioGenericGeneration when the running byte total would overflow an int.
 */
public class MGInfAggregatedFlowGeneration 
extends GenericGeneration 
implements RandomGenerator, AudioCodecExample, VideoExample, VideoCodecExample {


  ////////////////////////////////////
  //// INSTANCE VARIABLES : ////////
  //////////////////////////////////

   // Numbers variables
   protected int nbDifferentFlow = 0;
   /**
    * Total number of sources across all types, read from the model's getSourceNumber; startingTime
    * holds one entry per source, and slotNumberStandardization builds one row per source.
    */
   protected int flowsNumber = 0;

   // Pattern variables
   protected int[] flowsDuration;
   /**
    * Indexed by flow type, like flowsDuration (minutes, multiplied by 60 * 1000 wherever a length
    * in ms is needed) and units.
    */
   protected multimedia.codec.VideoCodec[] codecs;
   /**
    * Holds the MGInf model and weight of each type; the weight is the number of sources of that
    * type, and getSpecificWeight(i) uses the same index as the arrays here.
    */
   protected multimedia.model.MGInfAggregatedFlowModel model;
   /**
    * Per-type power-of-1000 exponent: dataPerSlotPerFlowType multiplies that type's slot values by
    * 10^(3 * unit), so 0 keeps bytes.
    */
   protected short[] units;

   // Variables for flows
   protected int[] startingTime;
   /**
    * Per-type slot count, and on the next line slot length in seconds; both are asked of that
    * type's MGInfGeneration in parametersInitialization.
    */
   protected int[] slotsNumber;
   protected double[] slotsDuration;
   /**
    * Fixed packet size in bytes per type, read by setPacketSize from each model's constant
    * packet-size distribution.
    */
   protected int[] packetSize;
   /**
    * One single-flow generator per type; they must exist before setSlotsNumber and
    * setSlotsDuration, which query them.
    */
   protected multimedia.generation.MGInfGeneration[] mginfGeneration;

   // Variables for general features
   protected int simulationDuration = 0;
   /**
    * Count of aggregate slots of length slotDuration within simulationDuration (ms); the per-slot
    * arrays handled by scenarioGenericGeneration have N + 1 entries, indices 0 to N.
    */
   protected int N = 0;
   /**
    * Aggregate slot length in seconds; packet dates advance in these units, and it is multiplied
    * by 1000 wherever it is compared with ms values.
    */
   protected double slotDuration = 0;
   /**
    * Sum of each type's generator rate times its weight; the flow generation methods add to it
    * without resetting it, and the theoretical getters regenerate only while it is still 0.
    */
   protected double realRate = 0;

   // Files attributes
   protected File[] flowsFile;
   protected java.util.TreeMap[] tM;


  //////////////////////////////////
  //// CONSTRUCTORS : //////////////
  //////////////////////////////////

   // Default constructor
   public MGInfAggregatedFlowGeneration() {
      // Leaves every array null, so model, codecs, flowsDuration, units, startingTime and
      // nbDifferentFlow must be set before parametersInitialization can run.
      super();
      this.graphic = false;
      this.unit = BYTES;
   }


   // Constructor avec un modèle et tout et tout!
   public MGInfAggregatedFlowGeneration (multimedia.model.MGInfAggregatedFlowModel _model, multimedia.codec.VideoCodec[] _codecs, int[] _flowsDuration, int[] _startingTime, short[] _units, String fileName, boolean graphic)
   throws IOException {
      // Only the durations array is checked against the model's type count, and startingTime
      // against its source count; codecs and units are still read at every type index by
      // createSingleFlowGenerator. parametersInitialization runs only after every field it reads
      // is set.
      super();

      this.nbDifferentFlow = _model.getFlowTypeNumber();
      this.graphic = graphic;
      this.fileName = fileName;

      if (this.nbDifferentFlow == _flowsDuration.length) {
         this.model = _model;
         this.codecs = _codecs;
         this.flowsDuration = _flowsDuration;
         this.units = _units;
         this.flowsNumber = _model.getSourceNumber();

         if (_startingTime.length == this.flowsNumber) {
            this.startingTime = _startingTime;
            this.parametersInitialization();
         } else {
            throw new IllegalArgumentException ("You have to specify a starting time for each flow: " + _startingTime.length + " instead of " + this.flowsNumber);
         }
      } else {
         throw new IllegalArgumentException ("You have to specify for each flow: the number of source, the model, the codec and there duration!, there are: " + _codecs.length + " codecs , " + _flowsDuration.length + " specified durations.");
      }
   }


      // Constructor la totale avec un mélange de documents possible et une UNIQUE unité !!!
      public MGInfAggregatedFlowGeneration (VideoDefinition[] _vds, int[] _weights, short _unit, String fileName, boolean graphic) throws IOException {
         // Builds the aggregate model from the definitions' models and weights, gives every type
         // the same unit and its definition's own duration, and staggers the sources 2 s apart
         // instead of taking start times.
         super();

         this.nbDifferentFlow = _vds.length;
         this.graphic = graphic;
         this.fileName = fileName;

         if (this.nbDifferentFlow == _weights.length) {
            // The model starts with an empty array of MGInf models, which the loop below fills
            // through setSpecificModel.
            this.model = new MGInfAggregatedFlowModel (new MGInfModel[_vds.length], _weights);
            this.codecs = new VideoCodec[_vds.length];
            this.flowsDuration = new int[_vds.length];
            this.units = new short[_vds.length];
            this.flowsNumber = this.model.getSourceNumber();
            this.startingTime = new int[this.flowsNumber];


            for (int i = 0; i < _vds.length; i++) {
               this.model.setSpecificModel (i, _vds[i].getModel());
               this.codecs[i] = _vds[i].getCodec();
               this.flowsDuration[i] = _vds[i].getTpsSimul();
               this.units[i] = _unit;
            }

            // setSourceStartingTime checks the table length against flowsNumber, which
            // createArbitraryStartingTimeTable already uses as its size.
            this.setSourceStartingTime(this.createArbitraryStartingTimeTable());
            this.parametersInitialization();
         } else {
            throw new IllegalArgumentException ("You have to specify for each flow: the number of source, the model, the codec and its duration! : " + _weights.length + " , " + _vds.length + " , " + this.units.length + " , " + this.startingTime.length);
         }
      }


      // Constructor la totale avec un mélange de documents possible et N unités !!!
      public MGInfAggregatedFlowGeneration (VideoDefinition[] _vds, int[] _weights, int[] _startingTime, short[] _units, String fileName, boolean graphic) throws IOException {
         // Like the previous constructor, but with one unit per type and caller-given start times;
         // weights and units must both match the number of definitions, and start times must match
         // the source count.
         super();

         this.nbDifferentFlow = _vds.length;
         this.graphic = graphic;
         this.fileName = fileName;

         if (this.nbDifferentFlow == _weights.length && this.nbDifferentFlow == _units.length) {
            this.model = new MGInfAggregatedFlowModel (new MGInfModel[_vds.length], _weights);
            this.codecs = new VideoCodec[_vds.length];
            this.flowsDuration = new int[_vds.length];
            this.flowsNumber = this.model.getSourceNumber();
            this.units = _units;

            for (int i = 0; i < _vds.length; i++) {
               this.model.setSpecificModel (i, _vds[i].getModel());
               this.codecs[i] = _vds[i].getCodec();
               this.flowsDuration[i] = _vds[i].getTpsSimul();
            }

            if (_startingTime.length == this.flowsNumber) {
               this.startingTime = _startingTime;
               this.parametersInitialization();
            } else {
               throw new IllegalArgumentException ("You have to specify a starting time for each flow: " + _startingTime.length + " instead of " + this.flowsNumber);
            }
         } else {
            throw new IllegalArgumentException ("You have to specify for each flow: the number of source, the model, the codec and its duration! : " + _weights.length + " , " + _vds.length + " , " + _units.length + " , " + _startingTime.length);
         }
      }




   ///////////////////////////////////////////////////
   //// METHODES D'INITIALISATION : //////////////////
   ///////////////////////////////////////////////////

      public void parametersInitialization() throws IOException {
         // Order matters: the per-type generators must exist before their slot counts and lengths
         // are read, slotDuration and simulationDuration must be set before setSlotNumber divides
         // one by the other, and setPacketSize reads the models' packet-size distributions.
         // Running it again discards and rebuilds the generators.
         this.unit = BYTES;
         this.mginfGeneration = new multimedia.generation.MGInfGeneration[this.nbDifferentFlow];
         this.slotsNumber = new int[this.nbDifferentFlow];
         this.slotsDuration = new double[this.nbDifferentFlow];

         this.createSingleFlowGenerator();
         this.setSlotsNumber();
         this.setSlotsDuration();
         this.slotDuration = utils.TestParameters.getMinimumDoubleValue(this.slotsDuration);
         this.simulationDuration = this.simulationDurationComputation();
         // simulationDuration / 1000 / 60 is integer division, so tpsSimul is in whole minutes,
         // truncated; for example 602000 ms gives 10.
         this.tpsSimul = Math.round(this.simulationDuration / 1000 / 60);
         this.setSlotNumber();
         this.setPacketSize();
      }


      /**
       * Source i starts at i * 2000 ms, so with 13 sources the last one starts 24 s in, and
       * simulationDuration grows by that largest start.
       */
      protected int[] createArbitraryStartingTimeTable() {
         int[] ans = new int[this.flowsNumber];

         for (int i = 0; i < this.flowsNumber; i++)
            ans[i] = i * 2 * 1000;

         return ans;
      }


   /////////////////////////////////////////////
   //// METHODES DE CALCUL : ///////////////////
   /////////////////////////////////////////////

      //// Methodes de creation pour les sources de ce type:

   public void setSlotsNumber() {
      // This setter and setSlotsDuration fill arrays allocated by parametersInitialization, and
      // both need createSingleFlowGenerator to have run first.
      for (int i = 0; i < this.nbDifferentFlow; i++)
         this.slotsNumber[i] = this.mginfGeneration[i].slotsNumberComputation();
   }


   public void setSlotsDuration() {
      for (int i = 0; i < this.nbDifferentFlow; i++)
         this.slotsDuration[i] = this.mginfGeneration[i].slotDurationComputation();
   }


   protected void setSlotNumber() {
      // simulationDuration is in ms and slotDuration in seconds, hence the factor 1000; for
      // example 602000 ms with 0.04 s slots gives N = round(15050) = 15050.
      this.N = (int) Math.round(this.simulationDuration / (this.slotDuration * 1000));
   }


   /**
    * Each type gets its own MGInfGeneration built from its model, duration and codec, with 1 as
    * the last constructor argument, plus its own unit and graphic mode. The array must already be
    * allocated, as parametersInitialization and setSingleFlowCreator do, and the same array is
    * returned.
    */
   public MGInfGeneration[] createSingleFlowGenerator() throws IOException {

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         this.mginfGeneration[i] = new MGInfGeneration (this.model.getSpecificModel(i), this.flowsDuration[i], this.codecs[i], 1);
         this.mginfGeneration[i].setUnit (this.units[i]);
         this.mginfGeneration[i].setGraphicMode(this.graphic);
      }

      return this.mginfGeneration;
   }


   /**
    * Each type's duration in ms is added to each source start and the largest sum is kept, so the
    * result is the longest type duration plus the latest start. For example, durations {10, 5}
    * minutes and starts {0, 2000} ms give 600000 + 2000 = 602000 ms.
    */
   public int simulationDurationComputation() {
      int simulationDuration = 0;

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         for (int j = 0; j < this.flowsNumber; j++) {
            if (simulationDuration < (this.flowsDuration[i] * 60 * 1000) + this.startingTime[j]) {
               simulationDuration = Math.max (simulationDuration, (this.flowsDuration[i] * 60 * 1000) + this.startingTime[j]);
            }
         }
      }

      return (int) Math.floor(simulationDuration);
   }


   /**
    * Each type's series is built from its model with the length of its own slotsNumber, so the
    * rows differ in length. Values are then scaled to bytes; for example unit 1 turns 5 into 5000,
    * with the product computed in double and narrowed back to int.
    */
   public int[][] dataPerSlotPerFlowType() throws IOException {
      int[][] data = new int[this.nbDifferentFlow][];

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         data[i] = multimedia.generation.MGInfGeneration.dataPerSlotDistributionTransformation (this.model.getSpecificModel(i), this.slotsNumber[i]);

         for (int j = 0; j < data[i].length; j++ )
            if (this.units[i] != BYTES) // Unit 0 means bytes: nothing to scale
               data[i][j] *= java.lang.Math.pow (10, 3 * this.units[i]);
      }

      return data;
   }


   /**
    * Re-bins each type onto the reference slot length ref (ms) by summing k = round(ref / slot ms)
    * consecutive old slots into one. With 40 ms slots and ref 120 ms, k is 3 and new slot j sums
    * old slots 3j, 3j + 1 and 3j + 2; a 10-minute type gets round(600000 / 120) = 5000 new slots.
    * The old series must hold at least k times that many entries.
    */
   protected int[][] slotDurationStandardization() throws IOException {
      int[][] newData;
      int slotEquivalentNumberI;
      int newSlotNumberI;
      int[][] data = this.dataPerSlotPerFlowType();
      int slotDurationReference = this.getNewSlotDurationReference();
      int cptOldSlot = 0;

      newData = new int[this.nbDifferentFlow][];

         for (int i = 0; i < this.nbDifferentFlow; i++) {
            newSlotNumberI = (int) Math.round(((double) (this.flowsDuration[i] * 60 * 1000) / (double) slotDurationReference));
            slotEquivalentNumberI = (int) Math.round (slotDurationReference / (this.slotsDuration[i] * 1000));
            newData[i] = new int[newSlotNumberI];

            for (int j = 0; j < newSlotNumberI; j++) {
               // cptOldSlot runs from 0 to k - 1 and is reset after each new slot, because this
               // for loop has no initializer.
               for (; slotEquivalentNumberI > cptOldSlot; cptOldSlot++) {
                  newData[i][j] += data[i][j * slotEquivalentNumberI + cptOldSlot];
               }

               cptOldSlot = 0;
            }
         }

      return newData;
   }


   /**
    * Gives every source a row of newSlotNumber + 1 reference slots. Sources are taken type by
    * type, weight(i) rows per type, so the weights must add up to flowsNumber and startingTime
    * must list sources in that order. Each row is zero until the source's start slot, then holds
    * its type's re-binned series, then is zero again once the series runs out.
    */
   protected int[][] slotNumberStandardization() throws IOException {
      int[][] newData;
      int slotDurationReference = this.getNewSlotDurationReference();
      int newSlotNumber = (int) Math.round(((double) this.simulationDuration / (double) slotDurationReference));
      newData = new int[this.flowsNumber][newSlotNumber + 1];
      int[][] data = this.slotDurationStandardization();
      int cptFlows = 0;
      int cptOldSlots = 0;
      // Start times become reference-slot indexes; for example 1000 ms with a 120 ms reference
      // gives round(8.33) = 8.
      int[] newStartingTime =  this.transformStartingTimeInSlotsNumber(slotDurationReference);


      for (int i = 0; i < this.nbDifferentFlow; i++) {
         for (int i1 = 0; i1 < this.model.getSpecificWeight(i); i1++) {

         // The loop stops at newSlotNumber - 1, so the extra last column keeps its default 0.
         for (int j = 0; j < newSlotNumber; j++) {
               if ((newStartingTime[cptFlows] <= j) && (cptOldSlots < data[i].length)) {
                  newData[cptFlows][j] = data[i][cptOldSlots];
                  cptOldSlots++;
               } else {
                  newData[cptFlows][j] = 0;
               }
            }

            cptFlows++;
            // Every source of the same type replays the same series from its first slot, shifted
            // only by its start.
            cptOldSlots = 0;
         }
      }

      return newData;
   }


   /**
    * Sums all source rows per reference slot, then stretches the totals onto N + 1 aggregate
    * slots. factor is the number of aggregate slots per reference slot; each total is divided by
    * it and written to the aggregate slots up to round((i + 1) * factor). With N = 15000 and 5001
    * reference columns, factor is 3, and a total of 9000 puts 3000 in each of three slots.
    */
   public int[] dataPerSlotDistribution() throws IOException {
      int[] dataAmount = new int[this.N + 1];
      int[][] data = this.slotNumberStandardization();
      int[] dataAmountTmp = new int[data[0].length];
      int cptSlot = 0;


      // Remplissage from dataAmountTmp:
      for (int i = 0; i < data[0].length; i++) {
         for (int j = 0; j < this.flowsNumber; j++) {
            dataAmountTmp[i] += data[j][i];
         }
      }

      // Transform to have same length as N
      double factor = (double) this.N / (data[0].length - 1);
      int newData = 0;

      for (int i = 0; i < dataAmountTmp.length; i++) {
         // Because both the share and the slot bounds are rounded, the aggregate total only
         // approximates the reference total.
         newData = (int) Math.round(dataAmountTmp[i] / factor);

         // Output slots up to round((i+1) * factor) take this slot's share.
         for (; cptSlot < Math.min(Math.round((i + 1) * factor), dataAmount.length); cptSlot++ ) {
            dataAmount[cptSlot] = newData;
         }
      }


      return dataAmount;
   }


   /**
    * Rounds each type's slot length to whole ms and lets statistic.Mathematic.ppcmComplex combine
    * them; slotDurationStandardization treats the result as a whole number of each type's slots.
    */
   protected int getNewSlotDurationReference() {
      int slotDurationReference = 0;
      int[] tmp = new int[this.nbDifferentFlow];

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         tmp[i] = (int) Math.round(this.slotsDuration[i] * 1000);
      }

      slotDurationReference = statistic.Mathematic.ppcmComplex(tmp);

      return slotDurationReference;
   }


   /**
    * Overload that measures starts in aggregate slots of slotDuration * 1000 ms.
    */
   protected int[] transformStartingTimeInSlotsNumber() {
      return this.transformStartingTimeInSlotsNumber (this.slotDuration * 1000);
   }


   /**
    * Divides each start time in ms by the given slot length in ms and rounds it. The array keeps
    * startingTime's length while the loop covers flowsNumber entries; the constructors and
    * setSourceStartingTime keep these equal.
    */
   protected int[] transformStartingTimeInSlotsNumber (double slotDurationReference) {
      int[] newStartingTime = new int[this.startingTime.length];

      for (int i = 0; i < this.flowsNumber; i++) {
         newStartingTime[i] = (int) Math.round ((this.startingTime[i]) / slotDurationReference);
      }

      return newStartingTime;
   }


   /**
    * Returns the live array, so a caller's change alters the packet sizes of later scenarios.
    */
   public int[] getFlowsPacketSize() {
      return this.packetSize;
   }


   /**
    * Runs every type's own generator into its file first, adding to realRate, and then the
    * inherited aggregate scenario generation.
    */
   public void aggregatedScenarioGeneration() throws IOException {
      this.flowScenariiGeneration();
      this.scenarioGeneration();
   }


   /**
    * Same sequence, ending with the inherited statistics generation instead.
    */
   public void aggregatedStatisticsGeneration() throws IOException {
      this.flowScenariiGeneration();
      this.statisticsGeneration();
   }


   /**
    * Writes each type's playable scenario to ./aggMGInf_i in the working directory and adds the
    * type's returned rate times its weight to realRate. Each file is reopened with a new
    * FileWriter, which replaces earlier content, and that writer is handed to the single-flow
    * generator.
    */
   public double flowScenariiGeneration() throws IOException {
      this.tM = new java.util.TreeMap[nbDifferentFlow];
      this.flowsFile = new File[this.nbDifferentFlow];

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         this.tM[i] = new TreeMap();
         this.flowsFile[i] = new File ("./aggMGInf_" + i);
         this.mginfGeneration[i].setResultFileName("./aggMGInf_" + i);
         this.mginfGeneration[i].resultFile = this.flowsFile[i];
         this.mginfGeneration[i].fichierReq = new java.io.FileWriter(this.flowsFile[i]);
         this.realRate += this.model.getSpecificWeight(i) * (this.mginfGeneration[i].scenarioGenericGeneration (true));
         this.tM[i] = null;
      }

      return this.realRate;
   }


   /**
    * Same as flowScenariiGeneration, but asks each generator for its non-playable, annotated
    * output; it writes into the same files and also adds to realRate.
    */
   public double flowStatisticsiGeneration() throws IOException {
      this.tM = new java.util.TreeMap[nbDifferentFlow];
      this.flowsFile = new File[this.nbDifferentFlow];

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         this.tM[i] = new TreeMap();
         this.flowsFile[i] = new File ("./aggMGInf_" + i);
         this.mginfGeneration[i].setResultFileName("./aggMGInf_" + i);
         this.mginfGeneration[i].resultFile = this.flowsFile[i];
         this.mginfGeneration[i].fichierReq = new java.io.FileWriter(this.flowsFile[i]);
         this.realRate += this.model.getSpecificWeight(i) * (this.mginfGeneration[i].scenarioGenericGeneration (false));
         this.tM[i] = null;
      }

      return this.realRate;
   }


   /**
    * Builds a fresh aggregated distribution and writes it; fichierReq must already be open, and
    * the overload closes it.
    */
   protected double scenarioGenericGeneration (boolean playable) throws IOException {
      return this.scenarioGenericGeneration (this.dataPerSlotDistribution(), playable);
   }


   /**
    * Writes one line per packet to fichierReq: inter-packet time in ms and size when playable,
    * otherwise an annotated line with date, gap, size and slot rate. data needs N + 1 entries.
    * Returns the mean rate over the written time, rescaled for display.
    */
   protected double scenarioGenericGeneration (int[] data, boolean playable) throws IOException {
      if (!playable) {
         fichierReq.write (new Date().toString() + ".\n");
         fichierReq.write ("Requested documents : " + this.getDocumentNames() + ".\n");
         fichierReq.write ("Video aggregation \t Test Duration : " + (this.simulationDuration / 1000 / 60) + "mn \n");
         fichierReq.write ("Scenario format: date (in seconds) \t Inter-Packet Time(in milliseconds) \t packet size(in Bytes) \t  rate(in kb/s) \n\n");
      }

      int[] slotNew = data;
      double time = 0;
      int counterPacket;
      int l;
      int nbBytesTotal = 0;
      int nbBytes;
      int transmitterSource;
      double IPTime;
      double startTimeSlot;
      int packet = 0; // Size of a packet for a given SOURCE
      int lastPacket;

      // nbBytesTotal counts in this.unit; when adding a slot would pass Integer.MAX_VALUE, the
      // unit is raised one step and the total divided by 1000. For example, 2147000000 bytes plus
      // a 1000000-byte slot becomes 2147000 + 1000 = 2148000 kilobytes. Once raised, this.unit
      // stays raised for later reads.
      for (l = 0; l <= this.N; l++) {
         if ((nbBytesTotal > (Integer.MAX_VALUE - slotNew[l])) && (this.unit == BYTES)) {
            this.unit = KILOBYTES;
            nbBytesTotal /= 1000;
            nbBytesTotal = nbBytesTotal + (slotNew[l] / 1000);
         } else if ((nbBytesTotal > (Integer.MAX_VALUE - slotNew[l])) && (this.unit == KILOBYTES)) {
            this.unit = MEGABYTES;
            nbBytesTotal /= 1000;
            nbBytesTotal = nbBytesTotal + (slotNew[l] / 1000000);
         } else if ((nbBytesTotal > (Integer.MAX_VALUE - slotNew[l])) && (this.unit == MEGABYTES)) {
            this.unit = GIGABYTES;
            nbBytesTotal /= 1000;
            nbBytesTotal = nbBytesTotal + (slotNew[l] / 1000000000);
         } else if ((this.unit == KILOBYTES) || (this.unit == MEGABYTES) || (this.unit == GIGABYTES)) {
            nbBytesTotal = nbBytesTotal + (slotNew[l] / 1000);
         } else {
            nbBytesTotal += slotNew[l];
         }


         // Per-slot counters restart; startTimeSlot lets each slot end exactly slotDuration after
         // it began, whatever rounding the gaps carry.
         nbBytes = 0;
         counterPacket = 0;
         IPTime = 0;
         startTimeSlot = time;
         packet = 0;
         lastPacket = 0;

         // Slots with no bytes write nothing and do not advance time.
         if (slotNew[l] != 0) {
            // The whole slot is sent as packets of one type, drawn by weight, hence the - 1 below.
            transmitterSource = this.sourceTypeChoice(); // On retourne un numero commençant à 1 !!!

            // Determination of a packet size:
            packet = this.packetSize[transmitterSource - 1];

            // Counts how many full packets of the type's fixed size leave some bytes in the slot. For
            // example, a 3500-byte slot with 1000-byte packets gives 3 packets and nbBytes 3000, and
            // a 3000-byte slot 2 packets, the third one being the remainder.
            for (; packet + nbBytes < slotNew[l]; nbBytes += packet) {
               counterPacket++;
            }


            // On traite le reste du slot: on construit un paquet de plus.
            lastPacket = slotNew[l] - nbBytes;
            // lastPacket is between 1 and packet bytes, so every non-empty slot ends with exactly
            // one packet that may be shorter; 3500 bytes with 1000-byte packets give three full
            // packets and one of 500.
            counterPacket++;

            nbBytes = nbBytes + lastPacket;
            // Packets are spread evenly over the slot: four packets in a 0.04 s slot are 0.01 s
            // apart, written as 10 ms.
            IPTime = this.slotDuration / counterPacket;

            // All but the last packet carry the full size. The rate column is the whole slot's
            // bytes * 8 / slotDuration / 1000, so 3500 bytes over 0.04 s reads 700 kb/s on every
            // line of that slot.
            for (int i = 0; i < counterPacket - 1; i++) {
               if (playable) {
                  fichierReq.write (IPTime * 1000 + "\t" + packet + "\n");
               } else {
                  fichierReq.write ("date : t + " +
                     MyNumberFormat.myTimeFormatter.format(time) + " s \t IA: " +
                     MyNumberFormat.myIAFormatter.format(IPTime * 1000) + " ms \t size: " +
                     MyNumberFormat.mySizeFormatter.format(packet) + " Bytes \t rate: " +
                     MyNumberFormat.myDebitFormatter.format(((counterPacket - 1) * packet + lastPacket) * 8 / this.slotDuration / 1000) + " kb/s " + "\n");
               }

               time += IPTime;
            }


            if (playable) {
               fichierReq.write (IPTime * 1000 + "\t" + lastPacket + "\n");
            } else {
               fichierReq.write ("date : t + " +
                  MyNumberFormat.myTimeFormatter.format(time) + " s \t IA: " +
                  MyNumberFormat.myIAFormatter.format(IPTime * 1000) + " ms \t size: " +
                  MyNumberFormat.mySizeFormatter.format(lastPacket) + " Bytes \t rate: " +
                  MyNumberFormat.myDebitFormatter.format(((counterPacket - 1) * packet + lastPacket) * 8 / this.slotDuration / 1000) + " kb/s " + "\n");
            }

            // Resetting to the slot start plus its length keeps accumulated floating-point error
            // in the gaps from shifting later dates.
            time = startTimeSlot + this.slotDuration;
         }
      }

      // The writer is closed here, so any further call needs a freshly opened fichierReq.
      fichierReq.flush();
      fichierReq.close();

      // Mean rate, in this.unit per second, over the accumulated time.
      double debit = nbBytesTotal / time;
      double debitTheo = 0;

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         // The theoretical rate sums, per type, the weight times the mean of the distribution at
         // the model's parameter index 2, divided by the aggregate slot length.
         debitTheo += model.getSpecificWeight(i) * ((statistic.distribution.GenericContinuousDistribution) this.model.getSpecificModel(i).getParameter(2)).mean() / this.slotDuration;
      }


      short unitDocument = this.unit;
      int docSize = nbBytesTotal;

      // While the size is above 10000 it is divided by 1000, each step raising the unit index
      // passed to getUnit; 5000000 bytes become 5000, one step above bytes.
      while (docSize > 10000) {
         unitDocument++;
         docSize /= 1000;
      }

      // The rate is shown in a unit of its own, so later calls to getTheoriticalAggregatedFlowRate
      // and getTheoriticalTransmittedDataAmount still read this.unit.
      short unitRate = this.unit;
      // debit and debitTheo are divided together so both print in the same unit; the value
      // returned below is this rescaled debit.
      while (debit > 10000) {
         unitRate++;
         debit /= 1000;
         debitTheo /= 1000;
      }

      if (!playable) {
         String messageInfo = "";
         messageInfo = new String ("Taille du document transmit: " +
                                   docSize + " " +
                                   getUnit (unitDocument) + "Bytes.\n" +
                                   "Le debit applicatif moyen est de: " +
                                   MyNumberFormat.myDebitFormatter.format(debit) + " " +
                                   getUnit (unitRate) + "Bytes/s, soit : " +
                                   MyNumberFormat.myDebitFormatter.format(debit * 8) + " " +
                                   getUnit (unitRate) + "b/s.\n" +
                                   "Debit applicatif theorique: " +
                                   MyNumberFormat.myDebitFormatter.format(debitTheo) + " " +
                                   getUnit (unitRate) + "Bytes/s."
                                  );

            utils.MessageManager.informationMessage (messageInfo, this.graphic);
      }

      // resultFile is inherited and must be set, because its canonical path is reported even in
      // playable mode.
      utils.MessageManager.informationMessage("File created as: " + this.resultFile.getCanonicalPath(), this.graphic);

      return debit;
   }


   /**
    * Walks the cumulative weight fractions weight(i) / flowsNumber until they reach a uniform draw
    * and returns the type as a 1-based index. With weights {2, 10, 1} and 13 sources the
    * thresholds are 0.154, 0.923 and 1, so u = 0.5 gives 2. The weights must add up to flowsNumber
    * so that a draw below 1 stops before the index passes the last type.
    */
   public int sourceTypeChoice() {
      double prob = this.model.getSpecificWeight(0) / (double) this.flowsNumber;
      double u = statistic.RandomGenerator.random.nextDouble();
      int ans = 1;

      while (ans <= this.nbDifferentFlow && ! (u <= prob)) {
         prob += this.model.getSpecificWeight(ans) / (double) this.flowsNumber;
         ans++;
      }

      return ans;
   }


   /**
    * Each entry is the model name and weight followed by ", ", including the last.
    */
   public String getDocumentNames() {
      String reqDoc = "";

      for (int i = 0; i < this.nbDifferentFlow; i++) {
         reqDoc += this.model.getSpecificModel(i).getName() + " (" + this.model.getSpecificWeight(i) + "), ";
      }

      return reqDoc;

   }


   /**
    * Regenerates every type's statistics only while realRate is still 0, then converts realRate,
    * read in this.unit per second, to kb/s: 125000 bytes/s gives 125000 / 1000 * 8 = 1000.
    * this.unit may have been raised by an earlier aggregate scenario, and any other unit value
    * gives 0.
    */
   public double getTheoriticalAggregatedFlowRate() throws IOException {
      if (this.realRate == 0)
         this.flowStatisticsiGeneration();

      double ans = 0;

      if (this.unit == BYTES) {// Bytes
         ans = (this.realRate) / 1000 * 8;
      } else if (this.unit == KILOBYTES) { // kilo Bytes
         ans = (this.realRate) * 8;
      } else if (this.unit == MEGABYTES) { // Mega Bytes
         ans = (this.realRate) * 1000 * 8;
      } else if (this.unit == GIGABYTES) { // Giga Bytes
         ans = (this.realRate) * 1000000 * 8;
      }

      return ans;
   }


   /**
    * Expresses realRate over simulationDuration in megabytes whatever this.unit is: 125000 bytes/s
    * for 600000 ms gives 125000 / 1000000 * 600 = 75.
    */
   public double getTheoriticalTransmittedDataAmount() throws IOException {
      if (this.realRate == 0)
         this.flowStatisticsiGeneration();

      double ans = 0;

      if (this.unit == BYTES) {// Bytes
         ans = (this.realRate) / 1000000 * this.simulationDuration / 1000;
      } else if (this.unit == KILOBYTES) { // kilo Bytes
         ans = (this.realRate) / 1000 * this.simulationDuration / 1000;
      } else if (this.unit == MEGABYTES) { // Mega Bytes
         ans = (this.realRate) * this.simulationDuration / 1000;
      } else if (this.unit == GIGABYTES) { // Giga Bytes
         ans = (this.realRate) * this.simulationDuration;
      }

      return ans;
   }


   /**
    * Sums a newly built distribution over slots 0 to N - 1, leaving out slot N, and returns whole
    * megabytes by integer division.
    */
   public int getTheoriticalTransmittedDataAmountBis() throws IOException {
      int ans = 0;

      int[] data = this.dataPerSlotDistribution();

      for (int i = 0; i < this.N; i++) {
         ans += data[i];
      }

      return ans / 1000000;
   }


   /**
    * Plain sum of the given slots, in whatever unit they hold.
    */
   public int getTheoriticalTransmittedDataAmountTest(int[] slot) throws IOException {
      int ans = 0;

      for (int i = 0; i < slot.length; i++) {
         ans += slot[i];
      }

      return ans;
   }


   ///////////////////////////////////////////////////////////////////////
   ///////////////////// METHODES D'ACCESSEURS ET MUTATEURS //////////////////
   ///////////////////////////////////////////////////////////////////////

   public multimedia.model.MGInfAggregatedFlowModel getModel() {
      return this.model;
   }


   public int[] getFlowsTypeDuration() {
      return this.flowsDuration;
   }


   /**
    * The setters store values without rerunning parametersInitialization; derived arrays, N and
    * the generators keep their old values until recomputed, for example through setDurations or
    * setSingleFlowCreator.
    */
   public void setModel (multimedia.model.MGInfAggregatedFlowModel mafm) {
      this.model = mafm;
   }


   /**
    * N is not recomputed from the new length; within this class, setSlotNumber is called only from
    * parametersInitialization.
    */
   public void setSlotDuration(double duration) {
      this.slotDuration = duration;
   }


   public void setFlowTypeNumber (int nbDifferentFlow) {
      this.nbDifferentFlow = nbDifferentFlow;
   }


   public int getFlowTypeNumber() {
      return this.nbDifferentFlow;
   }


   public void setFlowsTypeDuration (int[] durations) {
      this.flowsDuration = durations;
   }


   public void setFlowsTypeCodec(multimedia.codec.VideoCodec[] codecs) {
      this.codecs = codecs;
   }


   /**
    * Rejects a table whose length differs from nbDifferentFlow with the shared
    * PARAMETERS_TABLE_SIZE exception.
    */
   public void setFlowsTypeSlotDuration (double[] durations) throws IllegalArgumentException {
      if (durations.length == this.nbDifferentFlow)
         this.slotsDuration = durations;
      else
         throw utils.definitions.MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
   }


   /**
    * Re-reads the source count from the model; setSourceStartingTime then checks start tables
    * against it.
    */
   public void setSourceNumber() {
      this.flowsNumber = this.model.getSourceNumber();
   }


   public void setSourceStartingTime (int[] startingTime) throws IllegalArgumentException {
      if (startingTime.length == this.flowsNumber)
         this.startingTime = startingTime;
      else
         throw utils.definitions.MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
   }


   public void setUnits(short[] units) {
      this.units = units;
   }


   /**
    * Every type's model must use a ConstantDistribution for packet sizes, otherwise the cast
    * throws ClassCastException; parameter 0, cast to int, is taken as the size in bytes.
    */
   public void setPacketSize() {
      this.packetSize = new int[this.nbDifferentFlow];
      for (int i = 0; i < this.nbDifferentFlow; i++) {
         this.packetSize[i] = (int) ((ConstantDistribution) this.model.getSpecificModel(i).distributionPacketSize).getParam(0);
      }
   }


   /**
    * Recomputes simulationDuration and tpsSimul from the current durations and starts; N keeps its
    * old value.
    */
   public void setDurations() {
      this.simulationDuration = this.simulationDurationComputation();
      this.tpsSimul = Math.round(this.simulationDuration / 1000 / 60);
   }


   /**
    * Allocates a new generator array for the current type count and fills it.
    */
   public void setSingleFlowCreator() throws IOException {
      this.mginfGeneration = new multimedia.generation.MGInfGeneration[this.nbDifferentFlow];
      this.createSingleFlowGenerator();
   }


   ////////////////////////////////////
   //// POINT D'ENTREE  : ////////
   ///////////////////////////////////

   public static void main (String[] args) throws IOException {

      System.out.println ("Start: " + new Date().toString());

      // Three types weighted 2, 10 and 1 give 13 sources, hence 13 start times listed type by
      // type, all in bytes; BeanLow, JurassicParkHigh and BeanMedium are inherited constants.
      VideoDefinition[] vds3 = {BeanLow, JurassicParkHigh, BeanMedium};
      int[] weight3 = {2, 10, 1};
      int[] startingTime3 = {0, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 2000, 5000};
      short[] unites3 = {0, 0, 0};

      // generation le  trafic video agrege
      MGInfAggregatedFlowGeneration ag3 = new MGInfAggregatedFlowGeneration  (vds3, weight3, startingTime3, unites3, "aggVideo3", false);
      // scenarioGeneration is inherited; afterwards the result file is reformatted into
      // scenario.tmp by MyNumberFormat.timeSizeFormatage.
      ag3.scenarioGeneration();

      String rfnComplete    = ag3.getResultFileName();
      System.out.println("SCENARIO NAME: " + rfnComplete);
      String tmp = "scenario.tmp";
      // Only the last "/"-separated part of the result name is passed on; a name without "/" is
      // passed whole.
      String[] rfn = rfnComplete.split("/", 30);
      int rfnLength = rfn.length;
      if (rfnLength != 1) {
         utils.MyNumberFormat.timeSizeFormatage(tmp, rfn[rfnLength-1]);
      }
      else{
         utils.MyNumberFormat.timeSizeFormatage(tmp, rfnComplete);
      }


      System.out.println ("End: " + new Date().toString());

   }
}
