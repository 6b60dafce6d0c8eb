package statistic.distribution;

import JSci.maths.SpecialMath;

import statistic.RandomGenerator;

/** This class implements the Poisson probability distribution.
 */

public class PoissonDistribution extends GenericDiscreteDistribution implements RandomGenerator
{
/**
 * Hides the inherited cdf flag within this class; code that reads cdf through the superclass type
 * sees the inherited field instead.
 */
public final boolean cdf= false;
/**
 * Index of lambda in params; Poisson has only this one parameter.
 */
private static int LAMBDA=0;

/** Creates a new instance of PoissonDistribution with parameters lambda=1. 
 */

public PoissonDistribution()
{
	paramsCount=1;
	name=new String("Poisson");
	paramNames= new String[paramsCount];
	paramNames[LAMBDA]= new String("lambda");
	params= new double[paramsCount];
	params[LAMBDA]=1;
}

/** Creates a new PoissonDistribution.
 *
 *  @param lambda 
 *	Corresponds to the expected number of events per time period. 
 *  @throws IllegalArgumentException
 *	If <tt>lambda <= 0</tt> or lambda is infinite.
 */
public PoissonDistribution(double lambda) throws IllegalArgumentException
{
	this();
	if(lambda <= 0 || lambda == Double.POSITIVE_INFINITY)
		throw new IllegalArgumentException("PoissonDistribution.constructor : lambda <= 0: "+lambda);
	else 
		params[LAMBDA]=lambda;
}

/** Creates a new PoissonDistribution.
 *  
 *  @param      params   
 *	params[0] corresponds to the expected number of events per time period. 
 * 
 * @throws IllegalArgumentException  
 *		If <tt>lambda <= 0</tt> or lambda is infinite.
 */
public PoissonDistribution(double[] params) throws IllegalArgumentException
{
	this();
	if(hasValidParam(params))
		setParams(params);
	else
		throw new IllegalArgumentException("PoissonDistribution.constructor : lambda <=0 || = infinity: "+params[LAMBDA]);
}

public boolean hasValidParam(double[] desParams)
{
	if(desParams[LAMBDA] <= 0 || desParams[LAMBDA]== Double.POSITIVE_INFINITY)
		return false;
	else return true;
}

public void setParams(double[] params) throws IllegalArgumentException
{
	if(params.length < this.paramsCount || params[LAMBDA] <= 0)
		throw new IllegalArgumentException("PoissonDistribution.setParams : lambda <= 0: "+params[LAMBDA]);
	else 
		this.params[LAMBDA]=params[LAMBDA];
}

public void setParam(int idx, double p) throws IllegalArgumentException
{
	if (idx >= this.paramsCount || p <= 0)
		throw new IllegalArgumentException("PoissonDistribution.setParam : lambda <= 0: "+params[LAMBDA]);
	else 
		params[idx]=p;
}

/** Computes the probability of x events with the current distribution. 
*/

public double pdf(double x)
{
	// gamma(x+1) equals x! for integer x, so non-integer x gets a smooth value rather than 0.
	// Example: lambda=2, x=3 gives 8*e^-2/6, about 0.180.
	if (x>=0)
		return Math.pow(params[LAMBDA],x)*Math.exp(-1*params[LAMBDA])/SpecialMath.gamma(x+1);
	else return 0;
}

public double pdf(int x){return pdf((double) x);}

/** Computes the cumulative probability according to Poisson distribution */

public double cdf(int x)
{
double i, sum=0;

if (x>=0)
	{
	// Sums lambda^i/i! for i = 0..x and multiplies by exp(-lambda) once at the end. Negative x
	// leaves sum at 0, so the result is 0. Example: lambda=1, x=1 gives 2*0.368 = 0.736.
	for (i=0 ; i<= Math.floor(x) ; i++)
		sum+= Math.pow(params[LAMBDA],i)/SpecialMath.gamma(i+1);
	}
return (sum*Math.exp(-1*params[LAMBDA]));
}

/** Not implemented; always returns 0. */
public double inverseCdf(double x) {return 0.0;}

/** Returns the expected value or mean of Poisson distribution. */

public double mean(){return params[LAMBDA];}

/** Returns the variance of Poisson distribution. */

public double var(){return params[LAMBDA];}

/** Computes a random choosen integer weighted by Poisson distribution using RandomGenerator.random.nextDouble(). 
*/

public int randInt()
{
	// Multiplies uniform draws until the product is at or below exp(-lambda); the number of extra
	// draws is the sample. Expected draws grow with lambda. Example: lambda=1 gives a of about
	// 0.368; u=0.5, then 0.5*0.6=0.3, so it returns 1.
	double a= Math.exp(-params[LAMBDA]);
	int n=0;
	double u= RandomGenerator.random.nextDouble();
	while (u > a)
	{
		u=u*RandomGenerator.random.nextDouble();
		n=n+1;
	}
	return n;
}

public double rand(){return randInt();}

public double getSumCdf(int k) throws IllegalArgumentException {return 0.0;}

public String getEquation(){return new String(" f(x) = lambda^x * exp(-lambda) / x!  where lambda = expected number of events per time period");}

public static void main(String[] args)
{
PoissonDistribution lp1= new PoissonDistribution(1);

for (int i=0 ; i<500 ; i++)
	System.out.println(lp1.rand());
}

}
