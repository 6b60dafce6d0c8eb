package multimedia.model;

/**
 * This class is the generic of aggregated model of sources.
 *
 */
public abstract class GenericAggregatedModel {
    
    /**
     * Name of model
     */
    protected String name;
    
    /**
     * Number of parameters
     */
    protected int paramsCount;
    
    /** 
     * Return the name of model
     * @return String 
     */
    public String getName() {
      // The base class gives name and paramsCount no default. Each subclass constructor must set
      // both, or the name stays null and the count stays 0.
      return name;
    }

    /** 
     * Set the name of model
     * @param nom Name of model
     */
    public void setName(String nom) {
        this.name = nom;
    }
    
    /** 
     * Return the number of parameters
     * @return Number of parameters
     */
    public int getParamsCount() {
        return paramsCount;
    }

    /** 
     * Set the number of parameters
     * @param nb Number of parameters
     */
    public void setParamsCount(int nb) {
        paramsCount = nb;
    }

}
