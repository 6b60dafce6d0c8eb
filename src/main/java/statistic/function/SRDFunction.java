package statistic.function;

/**
 * This class is a simple implementation of the
 * Genericfunction class. It symbolizes the short range dependence
 * property of the data.
 */

public class SRDFunction extends GenericFunction {
    
    public SRDFunction () {
        name = new String("SRD");
    }
    
    /**
     * Calls this() for the name, then rejects b of zero or below.
     */
    public SRDFunction (double b)
    {
        this();
        if(b>0)
            this.b = b;
        else
            throw new IllegalArgumentException("SRDFunction.function : define on for b>0.");
    }
    
    /**
     * Decays with the square root of k, so more slowly than exp(-b*k); with b = 1, f(4) = exp(-2)
     * ≈ 0.135.
     */
    public double function (int k) throws IllegalArgumentException {
        if( k>=0 )
            return Math.exp(-b*Math.sqrt(k));
        else
            throw new IllegalArgumentException("SRDFunction.function : define on for k>=0.");
    }
    
    public String getEquation() {
        return new String("f(k) = exp(-b*sqrt(k)) where b>0");
    }
    
}
