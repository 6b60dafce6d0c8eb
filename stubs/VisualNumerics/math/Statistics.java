package VisualNumerics.math;

import JSci.maths.statistics.NormalDistribution;

/**
 * Stand-in for the commercial VisualNumerics library, which no registry serves: only the member
 * that NormalDistribution calls, handed on to JSci.
 */
public class Statistics {

	public static double inverseNormalCdf( double p ){
		return new NormalDistribution().inverse( p );
	}

}
