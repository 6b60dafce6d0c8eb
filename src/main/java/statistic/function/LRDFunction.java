/*
 * Computes the power-law decay (k+1)^(-b) for k at least 0 and throws IllegalArgumentException for
 * negative k. The b constructor first runs the no-argument one to set the name, then stores b as
 * given.
 */
package statistic.function;

/**
 * This class is a simple implementation of the
 * Genericfunction class.
 */

public class LRDFunction extends GenericFunction {
    
    public LRDFunction () {
        this.name = new String("LRD");
    }
    
    public LRDFunction (double b)
    {
        this();
        this.b = b;
    }
    
    /**
     * With b=0.2, k=0 gives 1 and k=1 gives 2^(-0.2), about 0.87.
     */
    public double function (int k) throws IllegalArgumentException {
        if(k>=0)
            return Math.pow(k+1,-b);
        else
            throw new IllegalArgumentException("LRDFunction.function : define for k>=0 and k<"+Integer.MAX_VALUE+", but k="+k);
    }
    
    public String getEquation() {
        return new String("f(k) = (k+1)^(-b) where b>0");
    }
    
    public static void main(String[] args) {
        LRDFunction lrd1 = new LRDFunction(0.2);
        System.out.println(lrd1.function(1000000));
        System.out.println(lrd1.function(1000001));
        System.out.println(lrd1.function(1000001)-lrd1.function(1000000));
        System.out.println(Math.pow(10,-3));
    }
}
