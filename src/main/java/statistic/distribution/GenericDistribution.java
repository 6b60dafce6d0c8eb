/*
 * Root of the distribution types, holding the name, parameter count, parameter values and
 * parameter names, which subclasses fill in their constructors. It leaves pdf, cdf, mean, var,
 * getEquation and hasValidParam to subclasses. setParam and setParams are the shared writers and
 * accept only positive values.
 */
package statistic.distribution;

public abstract class GenericDistribution {

	public String name;
    protected int paramsCount;
    public double[] params;
    public String[] paramNames;

    public GenericDistribution() {
    }

    public abstract double pdf( double x );
    
    public abstract double cdf( double x );
    
    public abstract double mean();
    
    public abstract double var();
    
    public double rand(){
    	return rand();
    }

    /**
     * Integral normal standard
     */
    protected JSci.maths.statistics.NormalDistribution normalStandard = new JSci.maths.statistics.NormalDistribution();
    
    /**
     * Integral normal standard [ 1/sqrt(2*Pi) exp(-x²/2) ]
     */
    public double normalStandardCdf( double x ){
        return normalStandard.cumulative( x );
    }

    public double getParam( int idx ) {
        return this.params[idx];
    }

    public void setParam( int unParam, double uneValeur ) throws IllegalArgumentException {
        // An index at or past paramsCount is rejected before the value is checked.
        if ( unParam < paramsCount ) {
        	// Requires the value to compare above 0, so 0 and -0.0 are rejected.
        	if ( Double.compare( 0, uneValeur ) < 0 ){
        		this.params[unParam] = uneValeur;
        	} else {
        		throw new IllegalArgumentException( this.getParamName(unParam) + " doit etre superieur a zero." + uneValeur );
        	}
        } else {
            throw new IllegalArgumentException( "Une loi " + this.getName() + " est fonction que de " + this.paramsCount + " parametre." );
        }
    }

    /**
     * <p>setParams definition</p>
     */
    public void setParams( double[] desParams ) throws IllegalArgumentException {
        // Length must equal paramsCount exactly, and the subclass's hasValidParam must pass before
        // anything is written.
        if ( desParams.length != this.getParamsCount() || !hasValidParam( desParams ) ) {
            throw new IllegalArgumentException( "Le nombre de parametre de la loi de " + this.getName() + " est " + this.paramsCount);
        }
        for ( int i = 0; i < paramsCount; i++ ) {
            // A non-positive entry throws after earlier entries have already been stored, so the
            // parameters can be left partly updated.
            if ( desParams[i] > 0 ) {
                this.params[i] = desParams[i];
            } else {
                throw new IllegalArgumentException("le parametre " + this.getParamName(i) + " doit etre positif.");
            }
        }
    }

    public String getName() {
        return name;
    }

    protected void setName(String unName) {
        this.name = unName;
    }
    
    public abstract String getEquation();
    
    public abstract boolean hasValidParam( double[] desParams );

    public int getParamsCount() {
        return paramsCount;
    }

    protected void setParamsCount(int unNbParams) {
        this.paramsCount = unNbParams;
    }

    public double[] getParams() {
        // Returns the backing array itself, so writes to it change this distribution's parameters.
        return params;
    }

    protected void setParamsName( String[] names ) {
        this.paramNames = names;
    }
    
    protected void setParamName( int idx, String pName ){
        this.paramNames[idx] = pName;
    }

    public String[] getParamsNames() {
        return paramNames;
    }

    public String getParamName( int idx ) {
        return this.paramNames[idx];
    }
}
