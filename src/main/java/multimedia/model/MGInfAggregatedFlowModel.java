package multimedia.model;

import utils.definitions.MyExceptionDefinitions;

/**
 * This class is the aggregated model MGInf of sources.
 * This class is a set of MGInf model.
 *
 */
public class MGInfAggregatedFlowModel extends GenericAggregatedModel {

	/**
	 * The models that describe flows
	 */
	protected MGInfModel[] models;
	
	/**
	 * Weighted
	 */
	protected int[] weights;
	
	/**
	 * Bit/s of source
	 */
	protected short[] units;
	
	/**
	 * Number of  flow types
	 */
	protected int nbDifferentFlow = 0;
	
	/**
	 * Total number of flows
	 */
	protected int flowsNumber = 0;
	
	/** 
	 * Constructor of class
	 * 
	 */
	public MGInfAggregatedFlowModel() {
	  // This constructor leaves the flow-type count at 0, so setModels and setWeights accept only
	  // empty arrays until setFlowTypeNumber is called.
	  name = new String("MGInfAggregatedFlow");
	  paramsCount = 2;
	}

	/** 
	 * Constructor of class
	 * @param models Parameters
	 * @param weights Parameters
	 */
	public MGInfAggregatedFlowModel(MGInfModel[] models, int[] weights) throws IllegalArgumentException{
	  this();
	  // The flow-type count is set before the setters because both reject arrays whose length
	  // differs from it.
	  this.nbDifferentFlow = models.length;
	  this.setModels(models);
	  this.setWeights(weights);
	  // Runs after setWeights because it sums the stored weights, e.g. weights {100, 50} give 150
	  // sources.
	  this.setSourceNumber();
	}

	/**
	   * Construteur de la classe
	   * @param models Parameters
	   * @param weights Parameters
	   * @param name Name of model
	   */
	public MGInfAggregatedFlowModel(MGInfModel[] models, int[] weights,
	                                 String name) throws
	    IllegalArgumentException {
	  this(models, weights);
	  this.name = name;
	}

	/** 
	   * Return the models that describe flows
	   * @return The models that describe flows
	   */
	public MGInfModel[] getModels() {
	  // The stored array itself is returned, so edits made through it change this model.
	  return this.models;
	}

	/** 
	   * Set models that describe flows
	   * @param models
	   */
	public void setModels(MGInfModel[] models) throws IllegalArgumentException {
	  if (models.length == this.nbDifferentFlow)
	    this.models = models;
	  else
	    throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}

	/** 
	   * Return the weighted of models
	   * @return The weighted of models
	   */
	public int[] getWeights() {
	  return this.weights;
	}

	/** 
	   * Set weighted of models
	   * @param weights
	   */
	public void setWeights(int[] weights) throws IllegalArgumentException {
	  if (weights.length == this.nbDifferentFlow)
	    this.weights = weights;
	  else
	    throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
	}

	/** 
	   * Return the name of model
	   * @return The name of model
	   */
	public String getName() {
	  return name;
	}

	/** 
	   * Set the name of model
	   * @param name Name of model
	   */
	public void setName(String name) {
	  this.name = name;
	}

	/** 
	   * Return specific model that describe flow
	   * @param int flowType
	   * @return Specific model that describe flow
	   */
	public MGInfModel getSpecificModel(int flowType) {
	  // Only this accessor checks the index. setSpecificModel and getSpecificWeight rely on the
	  // array bounds and throw ArrayIndexOutOfBoundsException instead.
	  if (flowType < this.nbDifferentFlow && flowType >= 0) {
	    return this.models[flowType];
	  }
	  throw new IllegalArgumentException("There are..");
	}

	/** 
	   * Set specific model that describe flow
	   * @param int flowType
	   * @param MGInfModel model
	   */
	public void setSpecificModel(int flowType, MGInfModel model) {
	  this.models[flowType] = model;
	}

	/** 
	   * Return specific weigthed of flow
	   * @param int flowType
	   * @return specific weigthed of flow
	   */
	public int getSpecificWeight(int flowType) {
	  return this.weights[flowType];
	}

	/** 
	   * Return the number of sources
	   * @return The number of sources
	   */
	public int getSourceNumber() {
	  return this.flowsNumber;
	}

	/** 
	   * Set the number of source
	   */
	public void setSourceNumber() {
	  int i;
	  for (i = 0; i < weights.length; i++)
	    this.flowsNumber += weights[i];
	}

	/** 
	   * Return the number of type of flow
	   * @return The number of type of flow
	   */
	public int getFlowTypeNumber() {
	  return this.nbDifferentFlow;
	}

	/** 
	   * Set the number of type of flow
	   * @param int nbDifferentFlow
	   */
	public void setFlowTypeNumber(int nbDifferentFlow) {
	  // Only the count changes and the stored arrays are not resized, so later setModels or
	  // setWeights calls must match the new count.
	  this.nbDifferentFlow = nbDifferentFlow;
	}

	public static void main(String[] args) {
	}
}
