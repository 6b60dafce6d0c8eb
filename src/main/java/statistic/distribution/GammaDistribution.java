/*
 * Gamma distribution with shape a and rate lambda, density lambda^a x^(a-1) e^(-lambda
 * x)/Gamma(a), so the mean is a/lambda; for a = 5 and lambda = 0.1 that is 50, with variance 500.
 * The cdf and its inverse go through Mathematic's complemented incomplete gamma function and its
 * inverse, with x scaled by lambda. rand picks one of three samplers from the parameter values.
 */
package statistic.distribution;

import JSci.maths.SpecialMath;

import statistic.ComputerArithmetic;
import statistic.Mathematic;
import statistic.RandomGenerator;

public class GammaDistribution extends GenericContinuousDistribution  implements RandomGenerator, ComputerArithmetic {
	
	public static int A = 0;
	public static int LAMBDA = 1;
	
	public GammaDistribution(){
		this.paramsCount = 2;
		this.name = new String("Gamma");
		this.params = new double[this.paramsCount];
		this.paramNames = new String[this.paramsCount];

		/* Parameters Default */
		this.params[A] = 1;
		// Default parameters give shape 1 and rate 0.5, that is an exponential with mean 2.
		this.params[LAMBDA] = 0.5;

		this.paramNames[A] = new String("a");
		this.paramNames[LAMBDA] = new String("lambda");
		
	}

	public GammaDistribution( double a, double lambda ) throws IllegalArgumentException {
		this();
		if ( a > 0 && lambda > 0 ) {
			this.params[A] = a;
			this.params[LAMBDA] = lambda;
		} else {
			throw new IllegalArgumentException( "GammaDistribution.constructor : a and lambda must be greater than 0" );
		}
	}

	public GammaDistribution( double[] params ) throws IllegalArgumentException {
		this();
		if ( hasValidParam( params ) ){
			this.setParams(params);
		} else {
			throw new IllegalArgumentException( "GammaDistribution.constructor : a and lambda must be greater than 0" );
		}
	}

	public boolean hasValidParam( double[] desParams ){
		if ( desParams[A] > 0 && desParams[LAMBDA] > 0 ){
			return true;
		}
		return false;
	}
	
    public void setParams( double[] params ) throws IllegalArgumentException {		
		// Accepts arrays at least paramsCount long and copies only the first two entries, unlike
		// the inherited check for an exact length.
		if ( params.length >= this.paramsCount && 
				params[A] > 0 && params[LAMBDA] > 0 ){
			this.params[A] = params[A];
			this.params[LAMBDA] = params[LAMBDA];
		} else {
			throw new IllegalArgumentException( "GammaDistribution.setParams : a and lambda must be greater than 0" );
		}
	}
	
	public void setParam( int idx, double p ) throws IllegalArgumentException {
		// Only lambda is checked for sign here; any value is stored for a as long as the index is
		// in range.
		if ( idx < this.paramsCount &&
				( idx != LAMBDA || p > 0) )	{
			this.params[idx]= p;
		} else {
			throw new IllegalArgumentException( "GammaDistribution.setParam : a and lambda must be greater than 0" );
		}
	}
	
	public double pdf( double x ){
		return ( Math.pow(params[LAMBDA], params[A]) / SpecialMath.gamma(params[A]) ) * Math.pow(x, params[A]-1) / Math.exp( params[LAMBDA] * x );
	}

	public double cdf( double p ){
		return 1 - Mathematic.incompleteGammaComplemented( params[A], params[LAMBDA] * p );
	}

	public double inverseCdf( double x ){
		// Inverts the complemented function at 1-x, then rescales by 1/lambda to undo the rate.
		return ( 1 / params[LAMBDA] ) * Mathematic.incompleteGammaComplementedInverse( params[A], 1 - x );
	}
	
	public double mean() {
		return params[A]/params[LAMBDA];
	}

	public double var() {
		return params[A] / Math.pow( params[LAMBDA], 2 );
	}

	public double rand() {
		// With a = 1 the gamma is exponential with rate lambda, sampled by inverse transform.
		if ( params[A] == 1 && params[LAMBDA] > 0 )
			return - (1 / params[LAMBDA]) * Math.log(1-RandomGenerator.random.nextDouble()); // normaly a = 1 is this -> Exponential
		else if ( params[A] > 1  && params[LAMBDA] == 1) {
			// For a > 1 with lambda = 1, an exponential y is redrawn while log(u) exceeds
			// (a-1)(1-y+ln y), and the accepted y is returned multiplied by a.
			double y = - (1 / params[LAMBDA]) * Math.log(1-RandomGenerator.random.nextDouble());
			while ( Math.log(RandomGenerator.random.nextDouble()) > (params[A]-1)*(1-y+Math.log(y)) ) y = - (1 / params[LAMBDA]) * Math.log(1-RandomGenerator.random.nextDouble());
			return params[A]*y;
		}
		else
			return inverseCdf( RandomGenerator.random.nextDouble() );
	}
	
	public String getEquation(){
		return new String( " f(x)= lambda^a * x^(a-1) * exp(-lambda*x) / Gamma(a) where alpha = shape parameter, must be > 0, lambda = scale parameter, must be > 0  x = the random variable,  must be >= 0" );
	}
	
    public static void main(String[] args) {

        GammaDistribution gd1 = new GammaDistribution( 5, 0.1 );
        GammaDistribution gd2 = new GammaDistribution( 12, 12 );

        for ( int i = 0; i < 1000; i++ ){
        	System.out.println( gd1.inverseCdf( RandomGenerator.random.nextDouble() ) );
        }
        
    }

}
