package statistic.distribution;

import statistic.RandomGenerator;

/** This class implements the Rayleigh probability distribution.
 */

public class RayleighDistribution extends GenericContinuousDistribution implements RandomGenerator
{
private static int ALPHA=0;

/** Default constructor of a RayleighDistribution instance, with param alpha set to 0.1 */

public RayleighDistribution()
{
	paramsCount=1;
	name= new String("Rayleigh");
	params= new double[paramsCount];
	paramNames= new String[paramsCount];
	params[ALPHA]=0.1;
	paramNames[ALPHA]= new String("alpha");
}

/** Constructor
 * @param unAlpha the alpha parameter of the Rayleigh distribution
*/

public RayleighDistribution(double unAlpha) throws IllegalArgumentException
{
	this();
	if(unAlpha <= 0)
		throw new IllegalArgumentException("RayleighDistribution.constructor :alpha must be greater than 0");
	// Alpha is checked here before it is stored.
	setParam(ALPHA,unAlpha);
}


/** Constructor
 * @param params the parameters of the Rayleigh distribution
 * @throws IllegalArgumentException if params[ALPHA] <= 0
*/

public RayleighDistribution(double[] params) throws IllegalArgumentException
{
	this();
	if( hasValidParam(params) )
		setParams(params);
	else
		throw new IllegalArgumentException("RayleighDistribution.constructor :alpha must be greater than 0");
}

/** Check parameters for validity
 * 
 * @param desParams params to check
 * @return false if desParams[ALPHA] <= 0, else true
 */
       @Override
 public boolean hasValidParam(double[] desParams){
     // Only alpha is checked; the array length is not.
     if (desParams[ALPHA] <= 0 ) return false; else return true;
 }

/**Compute the probability function of a Rayleigh law.   */

public double pdf(double x)
{
	if (x>=0)
		return x/(Math.pow(params[ALPHA],2))*
		Math.exp(-Math.pow(x,2)/(2*Math.pow(params[ALPHA],2)));
	else return 0;
}

/** Compute the cumulative function of a Rayleigh law */

public double cdf(double x)
{
    // x=0 returns 0, which matches the formula's value at 0.
    if (x>0)
       	return 1-Math.exp(((-1)*Math.pow(x,2))/(2*Math.pow(params[ALPHA],2)));
   	else return 0;
}

/** Compute the inverse of cdf */

public double inverseCdf(double x) throws IllegalArgumentException
{
	if( x>= 0 && x <= 1 )
		return Math.sqrt(-2* Math.pow(params[ALPHA],2) * Math.log(1-x));
	else throw new IllegalArgumentException("WeibullDistribution.inverseCdf : x must be >=0 and <=1");
}   
        
/** Returns the mean of Rayleigh distribution */
        
public double mean()
{
	// Example: the default alpha=0.1 gives a mean of about 0.1253.
	return params[ALPHA] * Math.sqrt(Math.PI/2);
}

/** Returns the variance of Rayleigh distribution */

public double var()
{
    	return (4-Math.PI) *Math.pow(params[ALPHA],2)/2;  	
}

/** Not implemented; always returns 0. */

public double rand()
{		
	return 0;
}

public String getEquation(){return new String(" f(x)= x/alpha^2*exp(-x^2/(2*alpha^2))");}

}
