/*
 * Abstract discrete distribution whose subclasses supply cdf(k), mean and an autocorrelation
 * function, while running totals of cdf are cached in F, holding 0 at index 0 and
 * cdf(1)+...+cdf(k) at index k. getSumCdf and getFMAX extend that cache on demand through
 * initializeSumCdf before reading from it.
 */
package statistic.distribution;

import java.util.Vector;

import statistic.function.GenericFunction;

public abstract class ServiceTimeDistribution extends GenericDiscreteDistribution
{

int size=5;
Vector F = new Vector(size);

public double pdf(int k){return 0.0;}

public abstract double cdf(int k) throws IllegalArgumentException;

/**
 * @throws IllegalArgumentException if k<0 or k>getKMAX(KFACTOR)
 **/

public double getSumCdf( int k) throws IllegalArgumentException
{
      if (getInitialisationStatus() && ( k >=0) && (k <= getKMAX(KFACTOR)))
      {
      	// Missing totals are computed from the last cached index onward, starting at 1 when F is
      	// still empty.
      	if (k>=F.size()) initializeSumCdf(Math.max(F.size(), 1), k);
      	return ((Double) F.elementAt(k)).doubleValue();
      }
      else throw new IllegalArgumentException("ServiceTimeDistribution. getSumCdf : you have to SigmaDistribution.initializeSumCdf(a,b)"+
	    " and 0< k <"+(getKMAX(KFACTOR)+1)+" , "+k+" , "+cdf+"  "+F.size());
}

public void initializeSumCdf (int a, int b)
{
	if (F.isEmpty()) F.add(0, new Double(0));
	double sumCdf=((Double) F.elementAt(a-1)).doubleValue();
	for (int l =a;l<=b;l++)
	{	sumCdf+=cdf(l);
		F.insertElementAt(new Double(sumCdf),l);
	}

}

public double getFMAX() throws IllegalArgumentException
{
	if (getInitialisationStatus())
	{
	int KMAX =getKMAX(KFACTOR);
	if (F.size() < KMAX)
		initializeSumCdf(Math.max(F.size(), 1), KMAX);
	return getSumCdf(KMAX);
	}
	else return super.getFMAX();

}

public abstract double mean();

public double var(){	return 0.0;}

public abstract GenericFunction getAutocorr();


}
