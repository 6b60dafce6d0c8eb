package statistic.function;

/**
 * The Poisson function is a Markovian sequence.
 * This class is a simple implementation of the
 * Genericfunction class.
 */

public class MarkovianFunction extends GenericFunction {
    
    public MarkovianFunction () {
        this.name = new String("Markovian");
    }
    
    /**
     * Calls this() first so the name is set before b is stored.
     */
    public MarkovianFunction (double b)
    {
        this();
        this.b = b;
    }
    
    /**
     * Exponential decay in k, so f(0) is 1; with b = 1, f(2) = exp(-2) ≈ 0.135.
     */
    public double function (int k) throws IllegalArgumentException {
        if(k>=0)
            return Math.exp(-b*k);
        else
            throw new IllegalArgumentException("MarkovianFunction.function : define for k>=0.");
    }
    
    public String getEquation() {
        return new String("f(k) = exp(-b*k) where b>0");
    }
}
