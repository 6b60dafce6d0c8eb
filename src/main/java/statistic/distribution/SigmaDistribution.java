/*
 * Discrete distribution where cdf(k) gives P(sigma=k) from the second difference of an
 * autocorrelation function at k, scaled by 1-f(1), and F caches the running totals of those
 * values. The totals are filled by initializeSumCdf, either eagerly from the constructor taking
 * cdf=true or lazily by getFMAX up to getKMAX(KFACTOR); getSumCdf only reads them.
 */
package statistic.distribution;

import java.util.Vector;

import statistic.function.GenericFunction;
import statistic.function.LRDFunction;
import statistic.function.MarkovianFunction;
import statistic.function.MixedFunction;
import statistic.function.SRDFunction;

public class SigmaDistribution extends GenericDiscreteDistribution
{

/**
 * Supplies f in every formula here; setAutocorr replaces it without touching totals already stored
 * in F.
 */
public GenericFunction autoCorr;
int size=5;
Vector F = new Vector(size);

/** Creates a new instance of <tt>SigmaDistribution</tt>. It is defined as \[P(\sigma=k)=\frac{f(k+1)-2f(k)+f(k-1)}{1-f(1)}\] where f is the autocorrelation function. Its mean mean= \[\frac{1}{1-f(1)}\] */

public SigmaDistribution()
{
	name= new String("Sigma");
	autoCorr= new MarkovianFunction(0.2);
	cdf=false;
}

public SigmaDistribution(GenericFunction f)
{
	this();
	autoCorr=f;
}

public SigmaDistribution(GenericFunction f, boolean cdf)
{
	this(f);
	this.cdf=cdf;
	// When cdf is true, the running totals are built eagerly for k = 1..getKMAX(KFACTOR).
	if (cdf)
		initializeSumCdf(1,getKMAX(KFACTOR));
}

public boolean hasValidParam(double[] desParams){return true;}

/**
 * For example with f(0)=1, f(1)=0.5 and f(2)=0.3, k=1 gives (0.3-1+1)/(1-0.5)=0.6.
 */
public double cdf(int k) throws IllegalArgumentException
{
	if (k>= 1)
		return ((autoCorr.function(k+1)-2*autoCorr.function(k)+autoCorr.function(k-1))
		                        /(1-autoCorr.function(1)));
	else throw new IllegalArgumentException("SigmaDistribution.cdf` : define for k>=1: "+k);
}

/** cdf(k) is already P(sigma = k). */
public double pdf(int k){return cdf(k);}

/**
 * Unlike getFMAX, this never fills the cache, so index k must already have been stored by
 * initializeSumCdf.
 */
public double getSumCdf( int k) throws IllegalArgumentException
{
      if (getInitialisationStatus() && ( k >=0) && (k <= F.size()))
      	return ((Double) F.elementAt(k)).doubleValue();
      else throw new IllegalArgumentException("SigmaDistribution. getSumCdf : you have to SigmaDistribution.initializeSumCdf(a,b)"+
	    " and 0< k <"+(getKMAX(KFACTOR)+1)+" , "+k+" , "+cdf+"  "+F.size());
}

public void initializeSumCdf (int a, int b)
{
	// Each total starts from the stored value at a-1, so a must be at least 1 and at most
	// F.size(); seeding F[0]=0 lets a=1 work on an empty cache.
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



/**
 * The mean is 1/(1-f(1)); with f(1)=0.5 this gives 2.
 */
public double mean(){	return (1/(1-autoCorr.function(1)));}

public double var(){	return 0; }

public GenericFunction getAutocorr(){return autoCorr;}

public void setAutocorr(GenericFunction f){autoCorr=f;}

public String getEquation(){return new String("P( sigma = k ) = (ro(k+1)-2*ro(k)+ro(k-1))"+
					        "/(1-ro(1)) where ro  = autocorrelation function");}


/** Test of SigmaDistribution */
public static void main(String[] args)
{
	GenericFunction gfjpm = new MarkovianFunction(0.2);
	SigmaDistribution sd2 = new SigmaDistribution(gfjpm);

	double[] coeffFuncbh ={0.451,0.549};
	GenericFunction[] gftbh = new GenericFunction[2];
	gftbh[0]= new MarkovianFunction(0.129);
	gftbh[1]= new SRDFunction( 0.108);
	GenericFunction gfbh = new MixedFunction( gftbh, coeffFuncbh);
	// Builds the totals up to getKMAX(KFACTOR) during construction, because cdf is passed as true.
	SigmaDistribution sd3 = new SigmaDistribution(gfbh, true);
	System.out.println("Debut test");
	System.out.println("cdf: "+sd2.cdf(500));
	System.out.println("mean: "+sd2.mean());

	SigmaDistribution sd =new SigmaDistribution(),  sd0= new SigmaDistribution(new LRDFunction(0.3));
	System.out.println(sd.getAutocorr().toString());
	System.out.println(sd0.getAutocorr().toString());

	System.out.println("Fin test");
}

}
