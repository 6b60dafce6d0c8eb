package multimedia.model;

/**
 * This class is the generic model of source.
 *
 */


public abstract class GenericModel extends GenericAggregatedModel{
	
	  /**
	   * Returns a value that corresponds to the time interval
	   * between two transitions according to value of distribution
	   * @param unParam Value of distribution
	   * @return A value that corresponds to the time interval
       * between two transitions according to value of distribution
	   */
	  public abstract double calculT(double unParam);
	  
	
	
}
