/*
 * Prints values to be checked by eye. It starts with the inverse of the complemented incomplete
 * gamma for two arguments. Next it sets one GammaDistribution's cdf beside Mathematic's incomplete
 * gamma and its complement at three points. Last come cdf and inverseCdf pairs on five more
 * distributions.
 */
package test;

import statistic.Mathematic;
import statistic.distribution.GammaDistribution;

/**
 * TestDistribution
 * <br><br>
 * Classe de test de distribution.
 * 
 */
public class TestDistribution
{
	public static void main(String[] args)
	{

		System.out.println("Inverse Gamma incomplete complemente : "+ Mathematic.incompleteGammaComplementedInverse(12.0,0.5));
		System.out.println("Invwerse Gamma incomplete complemente : "+ Mathematic.incompleteGammaComplementedInverse(2.0,0.5));
		GammaDistribution gd1 = new GammaDistribution(2.0,3.0);
		// Built and discarded; it prints nothing.
		new GammaDistribution(12.0,12.0);
		System.out.println("Cdf 0.2 : " + gd1.cdf(0.2));
		// Uses gd1's first parameter as the first argument, so this line and the next can be set
		// against the cdf at 0.2 printed above.
		System.out.println("Gamma incomplete : " + Mathematic.incompleteGamma(gd1.getParam(0),0.2));
		System.out.println("Gamma incomplete complemented : " + Mathematic.incompleteGammaComplemented(gd1.getParam(0),0.2));
		System.out.println("Cdf 0.8 : " + gd1.cdf(0.8));
		System.out.println("Gamma incomplete : " + Mathematic.incompleteGamma(gd1.getParam(0),0.8));
		System.out.println("Gamma incomplete complemented : " + Mathematic.incompleteGammaComplemented(gd1.getParam(0),0.8));
		System.out.println("Cdf 5 : " + gd1.cdf(5.0));
		System.out.println("Gamma incomplete : " + Mathematic.incompleteGamma(gd1.getParam(0),5.0));
		System.out.println("Gamma incomplete complemented : " + Mathematic.incompleteGammaComplemented(gd1.getParam(0),5.0));
		GammaDistribution gd3 = new GammaDistribution(0.3,0.125);
		GammaDistribution gd4 = new GammaDistribution(2.0,1d/7);
		GammaDistribution gd5 = new GammaDistribution(3.0,0.125);
		GammaDistribution gd6 = new GammaDistribution(3.0,1d/9);
		GammaDistribution gd7 = new GammaDistribution(5.0,0.125);
		
		// Round trip: prints 0.3 when inverseCdf undoes cdf for gd3. The lines below do the same
		// at 1.0, 2.0, 3.0 and 5.0.
		System.out.println("Inv cdf Gamma  : " + gd3.inverseCdf(gd3.cdf(0.3)));
		// Evaluates the cdf at the probability cdf(0.3) itself, feeding a result back in as an x
		// value.
		System.out.println("cdf Gamma  : " + gd3.cdf(gd3.cdf(0.3)));
		System.out.println("Inverse cdf : " + gd3.inverseCdf(gd3.cdf(1.0)));
		System.out.println("Inv cdf Gamma  : " + gd4.inverseCdf(gd4.cdf(2.0)));
		System.out.println("cdf Gamma  : " + gd4.cdf(gd4.cdf(2.0)));
		System.out.println("Inv cdf Gamma  : " + gd5.inverseCdf(gd5.cdf(3.0)));
		System.out.println("cdf Gamma  : " + gd5.cdf(gd5.cdf(3.0)));
		System.out.println("Inv cdf Gamma  : " + gd6.inverseCdf(gd6.cdf(3.0)));
		System.out.println("cdf Gamma  : " + gd6.cdf(gd6.cdf(3.0)));
		System.out.println("Inv cdf Gamma  : " + gd7.inverseCdf(gd7.cdf(5.0)));
		System.out.println("cdf Gamma  : " + gd7.cdf(gd7.cdf(5.0)));
	}
}
