package statistic.distribution;

import statistic.RandomGenerator;

/**
 * Mixture built as a weighted sum of its component distributions. The weights are taken relative
 * to their sum, so they need not add up to 1.
 */
public class CompoundDistribution extends GenericContinuousDistribution {

	protected GenericContinuousDistribution[] distribution;
	/**
	 * Every loop runs over this array's length and indexes distribution[] with it. It must never
	 * be longer than the component array.
	 */
	protected double[] weightDistribution; // <--> laws weight, modal weight, ...
	
	public CompoundDistribution( GenericContinuousDistribution[] distrib ){
		this.paramsCount = 1;
		this.name = new String("Compound");
		this.distribution = new GenericContinuousDistribution[distrib.length];
		this.weightDistribution = new double[distrib.length];
		for ( int j = 0; j < distrib.length; j++ ){
			this.distribution[j] = distrib[j];
			this.weightDistribution[j] = 1;
		}
	}

	/**
	 * Replaces the default all-ones weights with a copy of weigth.
	 */
	public CompoundDistribution( GenericContinuousDistribution[] distrib, double[] weigth ){
		this( distrib );
		this.paramsCount = 2;		
		// The weight count is taken from weigth, not from distrib.
		this.weightDistribution = new double[weigth.length];
		for ( int j = 0; j < weigth.length; j++ ){
			this.weightDistribution[j] = weigth[j];
		}
	}

	public boolean hasValidParam( double[] desParams ){
		return true;
	}
	
	public double pdf(double x) {
		double result = 0, sum = 0;
		for ( int i = 0; i < weightDistribution.length; i++ ){
			result += (weightDistribution[i] * distribution[i].pdf(x));
			sum += weightDistribution[i];
		}
		return result / sum;
	}

	/**
	 * With weights {5, 2, 3}, the result tends to 10/10 = 1 as x grows.
	 */
	public double cdf(double x) {
		double result = 0, sum = 0;
		for ( int i = 0; i < weightDistribution.length; i++ ){
			result += (weightDistribution[i] * distribution[i].cdf(x));
			sum += weightDistribution[i];
		}
		return result / sum;
	}

	/**
	 * A draw of one component, picked with a chance of its weight over the sum of the weights.
	 */
	public double rand() {
		double sum = 0;
		for ( int i = 0; i < weightDistribution.length; i++ ){
			sum += weightDistribution[i];
		}
		double p = RandomGenerator.random.nextDouble() * sum;
		int i = 0;
		while ( i < weightDistribution.length - 1 && p >= weightDistribution[i] ){
			p -= weightDistribution[i];
			i++;
		}
		return distribution[i].rand();
	}
	
	public double mean() {
		double mean = 0, sum = 0;
		for ( int i = 0; i < weightDistribution.length; i++ ){
			mean += weightDistribution[i] * distribution[i].mean();
			sum += weightDistribution[i];
		}
		return mean / sum;
	}

	public double inverseCdf( double x ) {
		return inverseCdf( x, distribution );
	}

	/**
	 * The weighted second moments of the components, less the square of the mean.
	 */
	public double var() {
		double var = 0.0, sum = 0;
		for ( int i = 0; i < weightDistribution.length; i++ ){
			var += weightDistribution[i] * ( distribution[i].var() + Math.pow( distribution[i].mean(), 2 ) );
			sum += weightDistribution[i];
		}
		return var / sum - Math.pow( mean(), 2 );
	}

	public String getEquation(){
		return new String( "no equation yet..." );
	}
	
	public static void main(String[] args) {
		
		GenericContinuousDistribution[] distributionsTest = {
			new GammaDistribution( 19.78, 0.71 ),
			new GammaDistribution( 21.4, 1.98 ),
			new LogNormalDistribution( 2.93, 0.48 )};

		// These weights sum to 10, so mean() returns (5*m0 + 2*m1 + 3*m2)/10. meanImages below
		// divides the weighted sum itself by 0.48.
		double[] weight = { 5, 2, 3 };
			
		GenericContinuousDistribution distributionTest = new CompoundDistribution( distributionsTest, weight );

		System.out.println( distributionTest.mean() / 0.48 + "kB" );
		System.out.println( distributionTest.mean() * 0.48 * 7500 / 1e6);
		double meanImages = ( 5 * distributionsTest[0].mean() + 2 * distributionsTest[1].mean() + 3 * distributionsTest[2].mean() )
								/ (0.48);
		System.out.println( meanImages/1e3 + "MB" );

	}

}
