/*
 * Exponential distribution with rate lambda and mean 1/lambda. Sampling uses inverse transform:
 * rand applies the same formula as inverseCdf to a uniform draw. The double and array constructors
 * reject a lambda that is zero or negative, while the no-argument one leaves it at 0.
 */
package statistic.distribution;

import statistic.RandomGenerator;

public class ExponentialDistribution extends GenericContinuousDistribution implements RandomGenerator {
	
	public static int LAMBDA = 0;
	
	public ExponentialDistribution(){
		this.paramsCount = 1;
		this.name = new String("Exponential");
		this.params = new double[this.paramsCount];
		this.paramNames = new String[this.paramsCount];

		this.params[LAMBDA] = 0;

		this.paramNames[LAMBDA] = new String("lambda");
	}
	
	public ExponentialDistribution( double unLambda ) throws IllegalArgumentException {
		this();
		if ( unLambda > 0 ) {
			this.setParam(LAMBDA, unLambda);
		} else {
			throw new IllegalArgumentException( "ExponentialDistribution.constructor : lambda <=0" );
		}
	}
	
	public ExponentialDistribution( double[] desParams ) throws IllegalArgumentException {
		this();
		if ( hasValidParam( desParams ) ){
			this.setParams(desParams);
		} else {
			throw new IllegalArgumentException( "ExponentialDistribution.constructor : lambda <=0" );
		}
	}
	
	public boolean hasValidParam( double[] desParams ){
		if ( desParams[LAMBDA] > 0 ){
			return true;
		}
		return false;
	}
	
	public double pdf( double x ){
		if ( x >= 0 ) {
			// Dividing by exp(lambda*x) gives lambda*e^(-lambda*x); negative x has density 0.
			return this.params[LAMBDA] / Math.exp( params[LAMBDA] * x );
		}
		return 0;
	}
	
	public double cdf( double x ){
		if ( x > 0 ){
			return 1 - Math.exp( -1 * params[LAMBDA] * x );
		} else {
			return 0;
		}
	}
	
	public double inverseCdf( double x ) throws IllegalArgumentException {
		if ( x >= 0 && x <= 1 ){
			// Computes -ln(1-x)/lambda: with lambda = 4 and x = 0.5 this is ln2/4 ≈ 0.173, and x =
			// 1 gives infinity.
			return (-1 / params[LAMBDA]) * Math.log( 1 - x );
		}
		throw new IllegalArgumentException( "ExponentialDistribution.inverseCdf : x must be >=0 and <=1" ); 
	}
	
	public double mean() {
		return 1 / this.params[LAMBDA];
	}

	public double var() {
		// Variance is the square of the mean, 1/lambda^2.
		return Math.pow ( 1 / params[LAMBDA], 2 );
	}

	public double rand() {
		// nextDouble is in [0, 1), so 1-u is in (0, 1] and the log stays finite.
		return (-1 / params[LAMBDA]) * Math.log( 1 - RandomGenerator.random.nextDouble() );
	}

	public String getEquation() {
		return new String( " f(x)= 1/lambda * exp(-x/lambda) pour x>0, lambda>0 where 1/lambda = mean time of a process" );
	}
	
	public static void main(String[] args) {
		ExponentialDistribution loiExp1 = new ExponentialDistribution( 4 );
		for ( int i = 0; i < 10000; i++ ){
			System.out.println(loiExp1.rand());
		}
	}
}
