package statistic.distribution;

import JSci.maths.SpecialMath;

import statistic.RandomGenerator;

/** This class implements the Weibull probability distribution.*/

public class WeibullDistribution extends GenericContinuousDistribution implements RandomGenerator
{
/**
 * In this form lambda multiplies x^a (cdf = 1-exp(-lambda*x^a)), so it acts as a rate, not a
 * scale.
 */
private static int A=0, LAMBDA=1;

/** Creates a new instance of WeibullDistribution with parameters a=1 and lambda=1. */

public WeibullDistribution()
{
	paramsCount=2;
	name= new String("Weibull");
	paramNames=new String[paramsCount];
	paramNames[A]= new String("a");
	paramNames[LAMBDA]= new String("lambda");
	params= new double[paramsCount];
	params[A]=1;
	params[LAMBDA]=1;
}

/** Creates a new WeibullDistribution.<b>
 *@param unA
 *  the first parameter of the distribution.Must be > 0.
 *@param unLambda
 *  the second parameter of the distribution.Must be > 0.
 *@throws IllegalArgumentException
 *  if <tt>lambda <= 0</tt> or <tt>a <= 0</tt>.
 */
public WeibullDistribution(double unA, double unLambda) throws IllegalArgumentException
{
	this();
	if(unA <= 0 || unLambda <=0)
		throw new IllegalArgumentException("WeibullDistribution.constructor: Lambda and A must be greater than 0.");
	setParam(A,unA);
	setParam(LAMBDA,unLambda);
}



/** Creates a new WeibullDistribution.<b>
 * @param desParams params 
@throws IllegalArgumentException if param A <= 0 or param Lambda < 0
*/
public WeibullDistribution(double[] desParams) throws IllegalArgumentException
{
	this();
	System.out.println("ok");
if( hasValidParam(desParams) )	setParams(desParams);
else throw new IllegalArgumentException("WeibullDistribution.constructor: Lambda and A must be greater than 0.");
}

@Override
public boolean hasValidParam(double[] desParams){
        if (desParams[A] <= 0 || desParams[LAMBDA] < 0 ) return false; else return true;
}

/**
 * Compute the probability function of a Weibull law
*/

public double pdf(double x)
{
	// x<=0 returns 0, including x=0, where the formula diverges for a<1.
	if (x>0)
		return params[A] * params[LAMBDA] * Math.pow(x, params[A] - 1) /
		Math.exp(params[LAMBDA] * Math.pow(x, params[A]));
	else return 0;

}

/**
 * Compute the cumulative function of a Weibull law
*/

public double cdf(double x)
{
    if (x>0)
       	return 1-Math.exp((-1)*params[LAMBDA]*Math.pow(x,params[A]));
   	else return 0;
   	
}

/**This is inverse function of cdf*/

public double inverseCdf(double x) throws IllegalArgumentException
{
	if( x>= 0 && x <= 1 )
		return Math.pow(-Math.log(1-x)/params[LAMBDA],1/params[A]);
	else throw new IllegalArgumentException("WeibullDistribution.inverseCdf : x must be >=0 and <=1");
}

/** Returns the mean of Weibull distribution. */

public double mean()
{
	// Example: a=1, lambda=2 gives 2^-1 * gamma(2) = 0.5.
	return Math.pow(params[LAMBDA],-1/params[A])*SpecialMath.gamma(1+1/params[A]);
}

/** Returns the variance of Weibull distribution. */

public double var()
{
	return Math.pow(params[LAMBDA],-2/params[A])*(SpecialMath.gamma(1+2/params[A])-
	Math.pow(SpecialMath.gamma(1+1/params[A]),2));
}

/** Compute a random choosen number weighted by Weibull distribution. */

public double rand()
{
	// Inverse transform: log(1/U) with U uniform has the same distribution as -log(1-x) in
	// inverseCdf.
	return Math.pow(Math.log(1/RandomGenerator.random.nextDouble())/params[LAMBDA], 1/params[A]);
}

public String getEquation(){return new String("f(x)=a*lambda*x^(a-1)*exp(-lambda*x^a) for x>0, with a>0, lambda>0");}


public static void main(String[] args)
{
// a<1 gives a heavy right tail, so the printed samples vary widely.
WeibullDistribution loiWei1= new WeibullDistribution(0.2, 0.5);

for (int i=0 ; i<100 ; i++)
	System.out.println(loiWei1.rand());
}

}
