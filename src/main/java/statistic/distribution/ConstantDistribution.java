/*
 * Holds one parameter at index A, with default 1. The one-argument constructor goes through the
 * inherited setParam, so a value of a that is zero or negative throws IllegalArgumentException.
 */
package statistic.distribution;

import statistic.RandomGenerator;

/**
 * The parameter a is returned by pdf, mean, inverseCdf and rand. cdf steps from 0 to 1 at a.
 */
public class ConstantDistribution extends GenericContinuousDistribution implements RandomGenerator {
	
	private static int A = 0;
	
	public ConstantDistribution(){
		this.paramsCount = 1;
		this.name = new String("Constant");
		this.params = new double[this.paramsCount];
		this.paramNames = new String[this.paramsCount];

		this.params[A] = 1;

		this.paramNames[A] = new String("a");
	}
	
	public ConstantDistribution(double a){
		this();
		this.setParam( A, a );
	}
	
	public boolean hasValidParam( double[] desParams ){
		return true;
	}
	
	public double pdf( double x ){
		return this.params[A];
	}
	
	public double cdf( double x ){
		// At x equal to a the result is already 1.
		if ( x >= this.params[A] ){
			return 1;
		} else {
			return 0;
		}
	}
	
	public double inverseCdf( double x ) throws IllegalArgumentException {
		// Every x in [0, 1] maps to a; any x outside that range throws.
		if ( x >= 0 && x <= 1 ){
			return this.params[A];
		}
		throw new IllegalArgumentException( "ConstantDistribution.inverseCdf : x must be >=0 and <=1" ); 
	}
	
	public double mean() {
		return this.params[A];
	}

	public double var() {
		// Variance is 0 because rand always returns a.
		return 0;
	}

	public double rand() {
		return this.params[A];
	}

	public String getEquation() {
		return new String( "f(x)= a" );
	}

}
