/*
 * Builds a basic MGInf model and generator from a model element whose direct children give one
 * autocorrelation function, a rate and three distributions. getFunction and getDistribution find
 * the function and distribution classes by name through reflection, and
 * MGInfComplexGeneratorConstructor reuses getFunction. constructModelGenerator combines the fields
 * into an MGInfModel and an MGInfGeneration using the inherited duration, file name, codec and
 * source count. It stores both for getModel and getGenerator.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.generation.MGInfGeneration;
import multimedia.model.MGInfModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import statistic.distribution.GenericContinuousDistribution;
import statistic.function.GenericFunction;

/**
 * For the definition of a basic flow or aggregated flow composed of simple MGInfGeneration.
 */
public class MGInfGeneratorConstructor extends SimpleModelGeneratorConstructor{
    /**
     * Filled from the "function" child; lambda comes from the value attribute of lambda1.
     */
    protected GenericFunction autoCorr;
    protected double lambda;
    /**
     * These three are filled from distribution1, distribution2 and distribution3 in that order.
     */
    protected GenericContinuousDistribution distributionTest;
    protected GenericContinuousDistribution distributionSlot;
    protected GenericContinuousDistribution distributionPacketSize;
	/**
	 * Assigned after super(...) returns, replacing any unit set while the superclass constructor
	 * ran.
	 */
	protected short unit = 0;
    
    public MGInfGeneratorConstructor(GestionTest gt, Element nlFlow){
	super(gt,nlFlow);
    }
    
    protected GenericContinuousDistribution getDistribution(Element distrib){	
	String name = distrib.getAttribute("name");
	GenericContinuousDistribution distribution = null;
	try{
		// The class name is "statistic.distribution." plus the name attribute plus "Distribution".
		// If the lookup fails, the error is only printed and distribution stays null.
		distribution = (GenericContinuousDistribution)Class.forName("statistic.distribution."+name+"Distribution").newInstance();
	}catch(IllegalAccessException iae){
		System.out.println(iae);
	}catch(InstantiationException ie){
		System.err.println("MGInfGeneratorConstructor.getDistribution : the initialization provoked by this methode fails => Distribution Name : " + name + " " + ie);
	}
	catch(ClassNotFoundException cnfe){
		System.err.println("MGInfGeneratorConstructor.getDistribution : the class cannot be located => Distribution Name : " + name + " " + cnfe);
	}
	double[] params;
	// An empty param2 means a one-parameter distribution. For example, param1 "0.5" alone gives
	// {0.5}; when both are present, param1 comes first.
	if (distrib.getAttribute("param2").equals("")) params = new double[1];
	else{
		params = new double[2];
		params[1] = Double.valueOf(distrib.getAttribute("param2")).doubleValue();
	}
	params[0] = Double.valueOf(distrib.getAttribute("param1")).doubleValue();	
	distribution.setParams(params);
	return distribution;
    }
    
    protected GenericFunction getFunction(Element elem){
	GenericFunction function = null;
	String namefunc = elem.getAttribute("name");
	// param1 is parsed before the class lookup, so a missing or non-numeric param1 throws
	// NumberFormatException even when the class exists.
	double param1 = Double.valueOf(elem.getAttribute("param1")).doubleValue();
	try{
		function = (GenericFunction)Class.forName("statistic.function."+namefunc+"Function").newInstance();
		function.setParam(param1);
	}catch(IllegalAccessException iae){
		System.out.println(iae);
	}catch(InstantiationException ie){
	 	System.err.println("MGInfGeneratorConstructor.getFunction : the initialization provoked by this methode fails => Function Name : " + namefunc + " " +ie);
	}catch(ClassNotFoundException cnfe){
	     	System.err.println("MGInfGeneratorConstructor.getFunction : The class cannot be located => Function Name : " + namefunc + " " + cnfe);
	}
	// Returns null when the class cannot be loaded or instantiated.
	return function;
    }
    
    
    protected void setModelParameters(Element model) {
	NodeList nl = model.getChildNodes();
	for (int i=0;i<nl.getLength();i++){
		String name = nl.item(i).getNodeName();
		// Unrecognised children, including whitespace text nodes, are ignored, and a repeated
		// element overwrites the earlier value.
		if (name.equals("function")) this.autoCorr = this.getFunction((Element)nl.item(i));
		else if(name.equals("lambda1")) this.lambda = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if(name.equals("distribution1")) this.distributionTest = this.getDistribution((Element)nl.item(i));
		else if(name.equals("distribution2")) this.distributionSlot = this.getDistribution((Element)nl.item(i));
		else if(name.equals("distribution3")) this.distributionPacketSize = this.getDistribution((Element)nl.item(i));
	}
    }
    
	  public void constructModelGenerator() throws IOException{
	MGInfModel mginfModel = new MGInfModel(this.autoCorr,this.lambda,this.distributionTest,this.distributionSlot,this.distributionPacketSize);
	// srcNumber comes from the flow's srcnumber attribute, which the base constructor reads.
	MGInfGeneration mginfGenerator = new MGInfGeneration(mginfModel,this.duration,this.fileName,this.codec,this.srcNumber,this.unit,true);
	this.genericAggModel = mginfModel;
	this.genericGen = mginfGenerator;
    }
    
}
