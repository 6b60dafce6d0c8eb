/*
 * Base for integer-valued distributions: subclasses supply pdf, cdf and cumulative sums over int
 * k, and the double overloads truncate toward zero, so 2.9 reads as 2. Sampling walks k upward
 * from 1 until the running sum passes a uniform draw. The public field cdf doubles as the
 * initialisation flag.
 */
package statistic.distribution;

import statistic.RandomGenerator;

public abstract class GenericDiscreteDistribution extends GenericDistribution implements RandomGenerator {
	
	final int KFACTOR = 1000; // Safe value
	public boolean cdf;

	abstract public double getSumCdf( int k );
	
	abstract public double cdf( int x );
	
	abstract public double pdf( int x );
	
	public double pdf( double x ){ 
		return pdf( (int) x );
	}

	public double cdf( double x ){ 
		return cdf( (int) x );
	}


	/**
	 * <p>randInt definition</p>
	 * @return int
	 */
	public int randInt () throws OutOfMemoryError {
		this.setInitialisationStatus( true );
		int k = 0 ;
		
		// The uniform is redrawn until it is at most FMAX, the total mass the walk can reach.
		double FMAX = this.getFMAX();

		double[] F = new double[2];
		F[0] = 0;
		F[1] = 0;
		double u = RandomGenerator.random.nextDouble();
		while ( u > FMAX ){
			u = RandomGenerator.random.nextDouble();
		}
		// The walk also stops at getKMAX(KFACTOR), which is (int)(1001*mean()); for mean 2.5 that
		// is 2502.
		while ( F[1] < u && k < getKMAX(KFACTOR) ){
			k++;
			try {
				F[1] = this.getSumCdf( k );
			} catch ( ArrayIndexOutOfBoundsException e ){
				System.out.println( "GenericDiscreteDistribution.randInt : value of k is greater than the size of the table F[].");
			}
		}
		return k;
	}
 
	public int randIntFast() throws OutOfMemoryError {
		int k = 0 ;
		double[] F = new double[2];
		F[0] = 0;
		F[1] = 0;
		double u = RandomGenerator.random.nextDouble();

		while ( F[1] < u ){
			// If 5000 steps pass before the sum reaches u, a new u is drawn and the walk restarts
			// from k = 0.
			if ( k < 5000 ){
				k++;
				try {
					F[1] = F[0] + this.cdf(k);
					F[0] = F[1];
				} catch ( ArrayIndexOutOfBoundsException e ){
					System.out.println( "GenericDiscreteDistribution.randIntFast : value of k is greater than the size of the table F[].");
				}
			} else {
				k = 0;
				u = RandomGenerator.random.nextDouble();
				F[0] = 0;
				F[1] = 0;
			}
		}
		return k;
	}
    
	public double rand() {
		return this.randIntFast();
	}
	
	public double getFMAX(){
		double sumK = 0.0;
		for ( int i = 1; i <= getKMAX(KFACTOR); i++ ){
			sumK += this.cdf( i );
		}
		return sumK;
	}
	
	public int getKMAX( int x ){
		return ( int ) ( (x+1) * mean() );
	}

	/**
	 * @return Returns the initialisation status.
	 */
	public boolean getInitialisationStatus() {
		return cdf;
	}
	
	public void setInitialisationStatus( boolean cdf ){
		this.cdf = cdf;
	}
}
