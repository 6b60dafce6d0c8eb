package statistic.distribution;

import statistic.RandomGenerator;

/** This class implements the Uniform probability distribution.*/

public class UniformDistribution extends GenericContinuousDistribution implements RandomGenerator
{
/**
 * Indices of the lower bound a and upper bound b in params.
 */
private static int A=0,  B=1;

/** Creates a new instance of UniformDistribution with parameters a=0 and b=1. */

public UniformDistribution()
{
	paramsCount=2;
	name= new String("Uniform");
	paramNames=new String[paramsCount];
	paramNames[A]= new String("a");
	paramNames[B]= new String("b");
	params= new double[paramsCount];
	params[A]=0;
	params[B]=1;
}

/** Creates a new UniformDistribution.
 * 
*  @param a
 *	the first parameter of the distribution.
 *  @param b
 *	the second parameter of the distribution.
*/

public UniformDistribution(double a, double b) throws IllegalArgumentException
{
	this();
	if (b <= a) 
	throw new IllegalArgumentException("UniformDistribution.constructor : b < a");
	params[A]=a;
	params[B]=b;
}


/** Creates a new UniformDistribution.
 * 
 * @param params
 *  the parameters a and b of the distribution.
* @throws IllegalArgumentException if <tt>b <= a</tt>.
*/

public UniformDistribution(double[] params) throws IllegalArgumentException
{
	this();
	if(hasValidParam(params))
		setParams(params);
	else
		throw new IllegalArgumentException("UniformDistribution.constructor : b < a");
}

public boolean hasValidParam(double[] desParams)
{
	// Equal bounds are rejected as well, which keeps b-a above zero for pdf, cdf and inverseCdf.
	if (desParams[A] >= desParams[B]) return false;
	else return true;
}

public void setParams(double[] params) throws IllegalArgumentException
{
	if(params.length < this.paramsCount || params[B] <= params[A])
		throw new IllegalArgumentException("UniformDistribution.setParams : b < a");
	else 
	{
		this.params[A]=params[A];
		this.params[B]=params[B];
	}
}

public void setParam(int idx, double p) throws IllegalArgumentException
{
	// Keeps a<b strictly: a new a must stay below the current b, and a new b must stay above the
	// current a. Example: with a=0 and b=1, setParam(A,1) throws.
	if (idx < this.paramsCount && (( p < params[B] && idx==A) || (p > params[A] && idx==B)  )) 
		params[idx]=p;
	else 
		throw new IllegalArgumentException("UniformDistribution.setParam : b < a");
}

public double pdf(double x)
{
	// Both endpoints count as inside. Example: a=2, b=6 gives a density of 0.25.
	if (x < params[A] || x > params[B]) return 0;
	else return 1/(params[B]-params[A]);
}

/** Compute the cumulative probability with the current distribution. 
 * @param x the value of random variable 
 */
 
public double cdf(double x)
{
	// Clamped to 0 below a and to 1 above b; linear in between.
	if (x < params[A]) return 0;
	else if (x > params[B]) return 1.0;
	else return (x-params[A])/(params[B]-params[A]);
}

/** Compute the inverse of cdf */

public double inverseCdf(double x) throws IllegalArgumentException
{
	// Linear map from [0,1] onto [a,b]. Example: a=2, b=6, x=0.25 gives 3.
	if( x>= 0 && x <= 1 )
		return params[A]+(params[B]-params[A])*x;
	else throw new IllegalArgumentException("UniformDistribution.inverseCdf : it is defined on [0,1].");
}


/**
 *  Returns the mean of this probability distribution.
 * @return the mean of this probability distribution.
 * <p>
 * The mean is computed by the following formula :
 * <p>
 * <code>
 * mean = (b+a)/2
 * </code>
 */
public double mean()
{
	return (params[B]+params[A])/2.0;
}

/**
 *  Returns the variance of this probability distribution.
 * @return the variance of this probability distribution.
 * <p>
 * The variance is computed by the following formula :
 * <p>
 * <code>
 * Variance = ((b-a)^2)/12
 * </code>
 */
public double var() 
{
	// Squaring makes the order of subtraction irrelevant. Example: a=0, b=1 gives 1/12, about
	// 0.0833.
	return Math.pow(params[A]-params[B],2)/12;
}


/**  Generates a uniformly-distributed random variate between [a,b[.
 * 
*@return A uniformly-distributed random variate between [a,b[.
* */

public double rand()
{
		// nextDouble lies in [0,1), so the result lies in [a,b).
		return  RandomGenerator.random.nextDouble()*(params[B]-params[A])+params[A];
}

public String getEquation(){return new String(" f(x) = 1/(b-a) if (x>a and x<b)");}

}
