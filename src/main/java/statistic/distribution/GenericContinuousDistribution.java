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

	/**
	 * Quantile of a mixture of parts: the parts' own quantiles at x hold it between them.
	 */
	protected double inverseCdf( double x, GenericContinuousDistribution[] parts ){
		double low = Double.POSITIVE_INFINITY, high = Double.NEGATIVE_INFINITY;
		for ( int i = 0; i < parts.length; i++ ){
			double q = parts[i].inverseCdf( x );
			low = Math.min( low, q );
			high = Math.max( high, q );
		}
		return inverseCdf( x, low, high );
	}

	/**
	 * The point at which this.cdf reaches x, found by halving [low, high], which must hold it, until
	 * the interval cannot shrink.
	 */
	protected double inverseCdf( double x, double low, double high ){
		double middle = low + ( high - low ) / 2;
		while ( middle > low && middle < high ){
			if ( cdf( middle ) < x ) low = middle; else high = middle;
			middle = low + ( high - low ) / 2;
		}
		return high;
	}

}
