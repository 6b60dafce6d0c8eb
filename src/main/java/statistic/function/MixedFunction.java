package statistic.function;

/**
 * This class is a simple and extendable implementation of the
 * Genericfunction class. It orders a family of GenericFunctions of
 * any weight. The formula is : coeff[0]*function0+...+coeff[last]*lastfunction.
 */

public class MixedFunction extends GenericFunction {
    
    /** Array of differents functions **/
    protected GenericFunction[] functions;
    
    /**
     * Weight of each entry of functions, matched by index; both arrays must keep the same length.
     */
    protected double[] coeff;
    
    /**
     * Defaults are two SRD functions with both weights 0, so function(k) returns 0 until weights
     * are set.
     */
    public MixedFunction () {
        name = new String("Mixed");
        functions = new GenericFunction[2];
        coeff = new double[2];
        
        // Two default function
        for(int i=0; i<2; i++) {
            // Causes default SRD functions
            functions[i] = new SRDFunction();
        }
    }
    
    /**
     *  This constructor initializes each function and it's coefficient.
     *  For example if you want a 0.3*function0+0.4*function1 you have to pass :
     *  {function0,function1} as functions and {0.3,0.4} as coeff.
     *
     * @param functions Array containing differents functions
     *
     * @param coeff Coefficient of each function.
     */
    public MixedFunction (GenericFunction[] functions, double[] coeff) throws IllegalArgumentException {
        // this() builds the defaults first; they are then replaced by the arrays passed in, which
        // are kept by reference, so the caller's later changes show here.
        this();
        if(functions.length!=coeff.length)
            throw new IllegalArgumentException("MixedFunction.constructor : For each function you have to specify a coefficient even if it's 1.");
        this.functions = functions;
        this.coeff = coeff;
    }
    
    /**
     * This function is the focus point of the class that performs
     * linear combination of the differents functions. It returns the
     * mixing of functions
     */
    public double function (int k) throws IllegalArgumentException {
        // Weighted sum of the member functions at k; an empty array gives 0. For example, weights
        // {2,4} on values {0.5,0.25} give 2.0.
        double ans=0;
        if(k>=0) {
            for(int i=0; i<functions.length; i++)
                ans += coeff[i]*functions[i].function(k);
        }
        else
            throw new IllegalArgumentException("MixedFunction.function : define for k>=0.");
        
        return ans;
    }
    
    /**
     * Lists the member names in order, e.g. "Mixing of: SRD Markovian".
     */
    public String getEquation() {
        String ans = new String("Mixing of:");
        for(int i=0; i<functions.length; i++)
            ans = ans.concat(" "+functions[i].getName());
        return ans;
    }
    
    public double[] getWeight(){
        return coeff;
    }
    
    /**
     * The new array needs at least one weight per function, since function(k) reads it by function
     * index.
     */
    public void setWeight(double[] weight) {
        coeff = weight;
    }
    
    public GenericFunction[] getSpecificFunctions() {
        return functions;
    }
    
    /**
     * funcNb runs from 0 to getFunctionsNumber()-1.
     */
    public GenericFunction getSpecificFunction(int funcNb) {
        return functions[funcNb];
    }
    
    public void setSpecificFunction(int funcNb, GenericFunction gcd){
        functions[funcNb] = gcd;
    }
    
    public int getFunctionsNumber() {
        return functions.length;
    }
    
    public static String[] getNames(GenericFunction[] functions)
    {
        String[] names = new String[functions.length];
        for(int i=0; i<functions.length; i++)
            names[i] = functions[i].getName();
        return names;
    }
    
    public double[] getFunctionsParameter() {
        double[] params = new double[functions.length];
        for(int i=0; i<functions.length; i++)
            params[i] = functions[i].getParam();
        return params;
    }
    
    /**
     * b needs at least one value per function; values are matched to functions by index.
     */
    public void setFunctionsParameter(double[] b) {
        for(int i=0; i<functions.length; i++)
            functions[i].setParam(b[i]);
    }
    
    public static void main(String[] args) {
        GenericFunction[] functions = {new SRDFunction(0.08), new MarkovianFunction(14.65)};
        double[] weigth = {2.0,4.0};
        MixedFunction md1 = new MixedFunction(functions,weigth);
        System.out.println(md1.function(2));
    }
    
}
