package statistic.function;

/**
 * This class is the generic function object all the others derive from.
 * This class is intended to provide  common and generic things about functions.
 */

public abstract class GenericFunction {
    
    /** Name of the function**/
    protected String name;
    
    /** parameter **/
    protected double b;
    
    public GenericFunction () {
        name = new String("Function");
    }
    
    /**
     * Rejects b of zero or below; the no-argument constructor and setParam store b as given.
     */
    public GenericFunction (double b)
    {
        if(b>0.0)
            this.b = b;
        else
            throw new IllegalArgumentException("GenericFunction.constructor : b must be greater than 0.");
    }
    
    /**
     * Joins the name and the parameter, e.g. an LRD function with b = 0.5 gives "LRD form : 0.5".
     */
    public String toString() {
        return new String(getName()+" form : "+getParam());
    }
    
    /**
    *      Gets the function's name.
    *
    *      @return The function's name.
    */
    public String getName() {
        return name; }
    
    /**
    *      Sets the function's name.
    *
    *      @param unNom
    */
    public void setName(String unNom) {
        name = unNom; }
    
    public double getParam(){
        return b;
    }
    
    public void setParam(double b) {
        this.b = b;
    }
    
    /**
    *      This is where you MUST define the function.
    */
    public abstract double function(int k);
    
    /**
    *      This is where you will return the
    *      descritpion of your function. It should be precise.
    *      e.g:
    *         return new String( "f(x) = x^(-2)" ) ;
    *
    *
    *      @return Equation of the function
    */
    public abstract String getEquation();
    
}
