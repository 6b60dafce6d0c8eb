package statistic.distribution;

public abstract class GenericContinuousDistribution extends GenericDistribution {
	
	/**
	 * Redeclares the superclass field. Code in this class and its subclasses reads this instance.
	 */
	protected JSci.maths.statistics.NormalDistribution normalStandard = new JSci.maths.statistics.NormalDistribution();
    
    public double normalStandardCdf( double x ){
        return normalStandard.cumulative( x );
    }
	
	public abstract double inverseCdf( double x );

}
