/*
 * Builds an aggregated traffic trace from several videos, each repeated as many times as its
 * weight in the model. setParameters fills per-type arrays (durations, codecs, units), derives the
 * simulation length, slot duration and slot count N from the first video, then draws random
 * starting offsets. On generation, each repeated flow's per-slot data comes from its video's model
 * and is scaled by the unit. The flows are then circularly shifted by their offsets and summed per
 * slot, and the base class processes that total.
 */
package multimedia.generation;

import java.io.IOException;

import multimedia.VideoDefinition;
import multimedia.codec.VideoCodec;
import multimedia.model.MGInfAggregatedFlowModel;
import multimedia.model.MGInfModel;

import statistic.RandomGenerator;

import utils.MyTableOperation;
import utils.definitions.MyExceptionDefinitions;

/**
 * Generator for aggregated compressed flow with various origin movie.
 */

public class MGInfComplexAggregatedFlowGeneration extends
		MGInfAggregatedFlowGeneration {

	/**
	 * Table of videos in the simulation.
	 */
	private VideoDefinition[] vds;

	/**
	 * Constructor of class.
	 */
	public MGInfComplexAggregatedFlowGeneration() {
	}

	/** Constructor. */
	public MGInfComplexAggregatedFlowGeneration(MGInfAggregatedFlowModel model,
			VideoCodec[] codecs, int[] flowsDuration, int[] startingTime,
			short[] units, String fileName, boolean graphic) throws IOException {
	}

	/** Constructor. */
	public MGInfComplexAggregatedFlowGeneration(VideoDefinition[] vds,
			int[] weights, short unit, String fileName, boolean graphic)
			throws IOException {
		super(vds, weights, unit, fileName, graphic);
		// Kept here because the per-flow data, the name listing and the generator creation all
		// index videos by flow type.
		this.vds = vds;
		specificParametersInitialization();
	}

	protected void specificParametersInitialization() throws IOException {
		// Every flow type shares the first type's slot duration, and the simulation length follows
		// the first video only. For example, 10 minutes gives 600000 ms.
		slotDuration = slotsDuration[0];
		simulationDuration = flowsDuration[0] * 60 * 1000;
		tpsSimul = flowsDuration[0];
		setSlotNumber();
		setSourceStartingTime();
	}

	/**
	 * Overload method to print document name.
	 */
	public String getDocumentNames() {
		String reqDoc = "";
		// Yields "name (weight), " for each type, so the result keeps a trailing comma and space.
		for (int i = 0; i < nbDifferentFlow; i++)
			reqDoc += vds[i].getName() + " (" + getModel().getSpecificWeight(i)
					+ "), ";
		return reqDoc;
	}

	/** Overload table methods. */
	protected int[][] circularDataPerSlotPerFlowTypeDistribution()
			throws IOException {
		int[][] newData = new int[flowsNumber][N + 1];
		int[][] data = dataPerSlotPerFlowType();
		// Each row is shifted by its own entry in startingTime, so the flows start at different
		// slots; startingTime must hold at least one entry per row.
		newData = MyTableOperation.circularPermutation(startingTime, data);
		return newData;
	}

	/**
	 * Get num of data type per slot.
	 */
	public int[][] dataPerSlotPerFlowType() throws IOException {
		int[][] data = new int[flowsNumber][];
		int cmpt = 0;
		for (int i = 0; i < nbDifferentFlow; i++) {
			// Rows are filled type after type. With weights 3, 2 and 4, rows 0–2 come from video
			// 0, rows 3–4 from video 1 and rows 5–8 from video 2, so flowsNumber must be at least
			// the sum of the weights.
			for (int k = 0; k < getModel().getSpecificWeight(i); k++) {
				data[cmpt] = MGInfGeneration.dataPerSlotDistributionTransformation(vds[i].getModel(), N);
				// Only the first unit is read, which applies to all types. Unit 1 multiplies each
				// value by 1000, and unit 2 by 1000000.
				if (units[0] != BYTES) {
					for (int j = 0; j < data[cmpt].length; j++)
						data[cmpt][j] = (int) (data[cmpt][j] * Math
								.pow(10, 3 * units[0]));
				}
				cmpt++;
			}	
		}
		return data;
	}

	/**
	 * Get transport layer only data per slot.
	 */
	public int[] dataPerSlotDistribution() throws IOException {
		int[] dataAmount = new int[N + 1];
		int[][] data = circularDataPerSlotPerFlowTypeDistribution();
		// Column totals across all shifted flows give the aggregated amount per slot; the loop
		// runs over the first row's length, which must not exceed N + 1.
		for (int i = 0; i < data[0].length; i++) {
			for (int j = 0; j < flowsNumber; j++) {
				dataAmount[i] += data[j][i];
			}
		}
		return dataAmount;
	}
	
	/**
	 * Set flows starting time.
	 */
	protected int[] createStartingTimeTable() {
		int values[] = new int[flowsNumber];
		// The first flow always starts at slot 0, and each other flow starts at a uniformly drawn
		// slot in [0, N). N must therefore be set before this runs.
		values[0] = 0;
		for (int i = 1; i < flowsNumber; i++)
			values[i] = RandomGenerator.random.nextInt(N);
		return values;
	}

	/**
	 * Overload generic generation method with complex aggregation.
	 */
	protected double scenarioGenericGeneration(boolean playable)
			throws IOException {
		return super.scenarioGenericGeneration(dataPerSlotDistribution(),
				playable);
	}

	/** Overload methods. */
	/**
	 * Set flow duration.
	 * 
	 * @param vds
	 * @throws IllegalArgumentException
	 */
	public void setFlowsTypeDuration(VideoDefinition[] vds)
			throws IllegalArgumentException {
		// A table whose length differs from the number of flow types is rejected with the shared
		// size exception, and nothing is written.
		if (vds.length == nbDifferentFlow) {
			for (int i = 0; i < nbDifferentFlow; i++)
				flowsDuration[i] = vds[i].getTpsSimul();
		} else
			throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}

	/**
	 * Set flow codec.
	 * 
	 * @param vds
	 * @throws IllegalArgumentException
	 */
	protected void setFlowsTypeCodec(VideoDefinition[] vds)
			throws IllegalArgumentException {
		if (vds.length == nbDifferentFlow) {
			for (int i = 0; i < nbDifferentFlow; i++)
				codecs[i] = vds[i].getCodec();
		} else
			throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}

	/**
	 * Set number of bandwidth unit.
	 * 
	 * @param unit
	 */
	protected void setUnits(short unit) {
		units = new short[nbDifferentFlow];
		for (int i = 0; i < nbDifferentFlow; i++)
			units[i] = unit;
	}

	/**
	 * Create MGInf generator for each movie.
	 * 
	 * @throws IOException
	 */
	public MGInfGeneration[] createSingleFlowGenerator() throws IOException {
		mginfGeneration = new MGInfGeneration[nbDifferentFlow];
		for (int i = 0; i < nbDifferentFlow; i++) {
			mginfGeneration[i] = new MGInfGeneration(vds[i].getModel(),
					vds[i].getTpsSimul(), vds[i].getCodec(), 1);
			mginfGeneration[i].setUnit(units[i]);
			mginfGeneration[i].setGraphicMode(graphic);
		}
		return mginfGeneration;
	}

	/**
	 * Overload slot duration method.
	 */
	public void setFlowsTypeSlotDuration() {
		slotsDuration = new double[nbDifferentFlow];
		// Requires the single-flow generators to exist already. Every type takes the first
		// generator's slot duration.
		double value = mginfGeneration[0].slotDurationComputation();
		for (int i = 0; i < nbDifferentFlow; i++)
			slotsDuration[i] = value;
	}

	/*
	 * Set various flows.
	 */
	public void setFlowsTypeDescription(VideoDefinition[] vds, short unit)
			throws IllegalArgumentException {
		if (vds.length == nbDifferentFlow) {
			this.vds = vds;
			// Fresh arrays replace any earlier ones, so per-type values from a previous call do
			// not survive.
			flowsDuration = new int[nbDifferentFlow];
			codecs = new VideoCodec[nbDifferentFlow];
			units = new short[nbDifferentFlow];
			for (int i = 0; i < nbDifferentFlow; i++) {
				flowsDuration[i] = vds[i].getTpsSimul();
				
				System.out.println("---> Duration " + flowsDuration[i]);
								
				codecs[i] = vds[i].getCodec();
				units[i] = unit;
			}
		} else
			throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}

	/** Set duration. */
	public void setDurations() {
		simulationDuration = flowsDuration[0] * 60 * 1000;
		tpsSimul = flowsDuration[0];
	}

	/** Set flows source starting time. */
	public void setSourceStartingTime() {
		startingTime = createStartingTimeTable();
	}

	/** Set slot number. */
	public void setSlotNumber() {
		// Slot count is the first flow's duration in seconds divided by the slot duration. For
		// example, 10 minutes with 0.04 gives round(600 / 0.04) = 15000.
		N = (int) Math.round(flowsDuration[0] * 60 / slotDuration);
	}

	/** Generic method to set up all parameters. */
	public void setParameters(VideoDefinition[] vds, int[] weights,
			short unit, String fileName, boolean graphic) throws IOException {
		// The order matters: the slot duration needs the single-flow creators, the slot number
		// needs the slot duration, and the starting times need the slot number.
		setFlowsTypeDescription(vds, unit);
		setDurations();
		setUnit(unit);
		setGraphicMode(graphic);
		setPacketSize();
		setSingleFlowCreator();
		setFlowsTypeSlotDuration();
		setSlotDuration(slotsDuration[0]);
		setSourceNumber();
		setSlotNumber();
		setSourceStartingTime();
		setResultFileName(fileName);
		// Recomputes the durations, slot number and random starting times, so the offsets drawn
		// above are replaced by a new draw.
		specificParametersInitialization();
	}

	/** Main method. */
	public static void main(String[] args) throws IOException {
		VideoDefinition[] vds3=null;
        vds3 = new VideoDefinition[]{
        		 BeanLow,
        		 JurassicParkLow,
        		 BeanMedium};
		// Weights give three, two and four copies of the three videos, in that order.
		int[] weight3 = {3,2,4};
		short[] units = new short[3];
		MGInfModel[] models = new MGInfModel[3];
		for (int i = 0; i < 3; i++) {
			models[i] = vds3[i].getModel();
		}
		MGInfAggregatedFlowModel mafm = new MGInfAggregatedFlowModel();
		mafm.setParamsCount(2);
		mafm.setName("MGInfComplexAggregatedFlow");
		mafm.setFlowTypeNumber(3);
		mafm.setModels(models);
		mafm.setWeights(weight3);
		mafm.setSourceNumber();
		MGInfComplexAggregatedFlowGeneration mginfcomplexAggregatedGenerator = new MGInfComplexAggregatedFlowGeneration();
		mginfcomplexAggregatedGenerator.setModel(mafm);
		// The model and the flow-type count must be set before setParameters, which checks the
		// table sizes against nbDifferentFlow.
		mginfcomplexAggregatedGenerator.setFlowTypeNumber(3);
		mginfcomplexAggregatedGenerator.setParameters(vds3,weight3,(short)0,"test",false);
		mginfcomplexAggregatedGenerator.statisticsGeneration();
	}
}
