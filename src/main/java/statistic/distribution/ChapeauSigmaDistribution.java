/*
 * Discrete distribution on k ≥ 1 built from a SigmaDistribution, where the mass at k is P(sigma ≥
 * k)/E(sigma), so pdf and cdf return the same value. Running sums of the masses are cached in F.
 * The cache is filled up to KINIT at construction when the flag is set, and getSumCdf extends it
 * when the parent's randInt reads it.
 */
package statistic.distribution;

import java.util.Date;
import java.util.Vector;

import statistic.function.GenericFunction;
import statistic.function.SRDFunction;

public class ChapeauSigmaDistribution extends GenericDiscreteDistribution {

	public SigmaDistribution sd;
	/**
	 * KINIT is the last index filled at construction and the index where getFMAX reads the cache.
	 */
	int KINIT = 1000;
	int size = KINIT+1;
    Vector F = new Vector(size);
	
	public ChapeauSigmaDistribution( SigmaDistribution sigmaDistribution ) {
		this.name = new String("Chapeausigma");
		this.sd = sigmaDistribution;
		this.cdf = false;
	}
	
	public ChapeauSigmaDistribution( SigmaDistribution sigmaDistribution, boolean cdf ) {
		this( sigmaDistribution );
		this.cdf = cdf;
		if ( cdf && this.sd.getInitialisationStatus() ) this.initializeSumCdf ( 1, KINIT );
	}
	
	public boolean hasValidParam( double[] desParams ){
		return true;
	}
	
	/**
	 * P(sigma>=k)/E(sigma)
	 */
	public double cdf( int k ) throws IllegalArgumentException {
		if ( k >= 1 ) {
			double sumCdf = 0.0;
			// Each call costs k-1 calls to sd.cdf; for k = 1 the loop is skipped and the result is
			// 1/E(sigma).
			for ( int l = 1; l < k; l++ ) {
				sumCdf += this.sd.cdf(l);
			}
			return (1.0-sumCdf) / this.sd.mean();
		}
		throw new IllegalArgumentException( "ChapeauSigmaDistribution.cdf` : define for k>=1, k" + k );
	}

	/** cdf(k) is already P(chapeausigma = k). */
	public double pdf( int k ){
		return cdf( k );
	}

	public void initializeSumCdf( int from, int to ) {
		// F[0] = 0 seeds the running sum. Both callers pass from equal to F.size(), so
		// insertElementAt at index l appends.
		if ( F.isEmpty() ) F.add( 0, new Double(0) );
		double sumCdf = ((Double) F.elementAt( from-1 )).doubleValue();
		for ( int l = from; l <= to; l++ ) {
			sumCdf += this.cdf(l);
			F.insertElementAt( new Double(sumCdf), l );
		}
	}

	/*
	 * sumCdf Array[1] --> F[1] = cdf(1) 
	 * */
	public double getSumCdf( int k ) throws IllegalArgumentException {
		// k must lie in 0..max(getKMAX(KINIT), sd.getKMAX(KFACTOR)), and the initialisation flag must
		// be set.
		if ( this.getInitialisationStatus() && k >= 0 && k <= Math.max(this.getKMAX(KINIT), this.sd.getKMAX(KFACTOR)) ){
			
			// Extends the cache from its end to k: with F holding 0..1000, k = 1200 adds entries
			// 1001..1200.
			if ( k >= F.size() ){
				initializeSumCdf ( Math.max( F.size(), 1 ), k );
			}
			return ((Double) F.elementAt( k )).doubleValue();
		}
		throw new IllegalArgumentException( "ChapeauSigmaDistribution. getSumCdf : you have to SigmaDistribution.initializeSumCdf() and k has to be > 0" + k );
	}
	
	public double getFMAX(){
		if ( this.getInitialisationStatus() ){
			return getSumCdf( KINIT );
		}
		return super.getFMAX();
	}
	
	public double mean(){
		double sumRoK = 0.0;
		int it = 1000; // safe value
		GenericFunction gf = this.sd.getAutocorr();
		// Raises the cutoff by 100 from 1000 until successive autocorrelation values differ by at
		// most 1e-5; the bound keeps it + 100 under Integer.MAX_VALUE.
		while ( Math.abs(gf.function(it+1) - gf.function(it)) > Math.pow(10,-5) && it < 2147483546 ){
			it += 100;
		}
		// The mean is the autocorrelation summed over lags 0 to the cutoff.
		for ( int i = 0; i <= it; i++ ){
			sumRoK += gf.function(i);
		}
		return sumRoK;
	}
	
	public double var(){
		return 0.0;
	}
	
	public String getEquation() {
		return new String( "P(chapeausigma=k) = P(sigma>=k)/E(sigma) = P(sigma(0,j)=k) for k>=1 where E is mean" );
	}
	
	public static void main(String[] args) {
		SigmaDistribution sd1 = new SigmaDistribution( new SRDFunction( 0.333 ), true );
		ChapeauSigmaDistribution csd1 = new ChapeauSigmaDistribution( sd1, true );
		System.out.println( "Debut: " + new Date().toString() );
		System.out.println( "KMAX: " + csd1.getKMAX(1000) );
		System.out.println( "FMAX: " + csd1.getFMAX() );
		System.out.println( "Mean: " + csd1.mean() );
		
		for ( int i = 0; i < 50; i++ ){
			System.out.println( csd1.randInt());
		}

		System.out.println( "Fin: " + new Date().toString() );
	}
}
