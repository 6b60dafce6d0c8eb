package statistic;

import JSci.maths.ExtraMath;
import JSci.maths.SpecialMath;
import JSci.maths.statistics.GammaDistribution;
import JSci.maths.statistics.NormalDistribution;

/**
 * Special functions used by the distributions and the models.
 */
public class Mathematic {

	/**
	 * Regularized lower incomplete gamma function P(a,x).
	 */
	public static double incompleteGamma( double a, double x ){
		return SpecialMath.incompleteGamma( a, x );
	}

	/**
	 * Regularized upper incomplete gamma function Q(a,x) = 1 - P(a,x).
	 */
	public static double incompleteGammaComplemented( double a, double x ){
		return 1 - incompleteGamma( a, x );
	}

	/**
	 * The x for which Q(a,x) = y.
	 */
	public static double incompleteGammaComplementedInverse( double a, double y ){
		return new GammaDistribution( a ).inverse( 1 - y );
	}

	/**
	 * Quantile of the standard normal distribution.
	 */
	public static double invNormal( double p ){
		return new NormalDistribution().inverse( p );
	}

	/**
	 * Least common multiple of the given values.
	 */
	public static int ppcmComplex( int[] values ){
		int ppcm = values[0];
		for ( int i = 1; i < values.length; i++ ){
			int a = ppcm, b = values[i];
			while ( b != 0 ){
				int r = a % b;
				a = b;
				b = r;
			}
			ppcm = ppcm / a * values[i];
		}
		return ppcm;
	}

	/**
	 * n!, as a double since a long overflows at 21!.
	 */
	public static double factorial( long n ){
		return ExtraMath.factorial( n );
	}

}
