/*
 * Builds an MGInf model and generator as its parent does, but the autocorrelation can be a
 * weighted mix of one or two functions, and each of the three distributions can be a weighted mix
 * of two. setModelParameters reads the model's direct child elements into the inherited fields,
 * using the parent's getFunction and this class's getDistribution. constructModelGenerator must
 * run after it, because it reads those fields. The generator is named "MGInfComplex" and gets the
 * movie name taken from the client panel at construction.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.generation.MGInfGeneration;
import multimedia.model.MGInfModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.MixedDistribution;
import statistic.function.GenericFunction;
import statistic.function.MixedFunction;

/**
 * For the definition of a complex MGInfGeneration.
 */

public class MGInfComplexGeneratorConstructor extends MGInfGeneratorConstructor{

    protected String movieName;

    /**
     * These run after all field initializers, so they replace any unit assigned earlier in
     * construction.
     */
    public MGInfComplexGeneratorConstructor(GestionTest gt, Element nlFlow){
		super(gt,nlFlow);
		// cp is assigned by the base constructor, so it can be used once super returns.
		this.movieName = cp.getModelPanel().getInterneModelPanel().getModelName();
		this.unit = 0;
    }

   
    protected GenericContinuousDistribution getDistribution(Element elt){
	GenericContinuousDistribution distribution1 = null;
	GenericContinuousDistribution distribution2 = null;
	double[] params;
	boolean mixed = false;	
	// Only the exact string "true" selects a mixture; any other value, including a missing
	// attribute, gives a single distribution.
	if (elt.getAttribute("mixed").equals("true")) mixed = true;
	if (mixed){
		String name = elt.getAttribute("name2");
		try{
			// The class name is "statistic.distribution." plus the name2 value plus
			// "Distribution". If the lookup fails, the error is only printed and the variable
			// stays null.
			distribution2 = (GenericContinuousDistribution)Class.forName("statistic.distribution."+name+"Distribution").newInstance();
		}catch(IllegalAccessException iae){
			System.out.println(iae);
		}catch(InstantiationException ie){
			System.err.println("MGInfComplexGeneratorConstructor.getDistribution : the initialization provoked by this methode fails => Distribution Name : " + name + " " + ie);
		}
		catch(ClassNotFoundException cnfe){
			System.err.println("MGInfComplexGeneratorConstructor.getDistribution : the class cannot be located => Distribution Name : " + name + " " + cnfe);
		}
		// An empty param22 gives a one-parameter array. For example, param21 "2" with an empty
		// param22 gives {2.0}, while param22 "4" gives {2.0, 4.0}.
		if (elt.getAttribute("param22").equals("")){
	    		params = new double[1];
		}
		else{
	    		params = new double[2];
	    		params[1] = Double.valueOf(elt.getAttribute("param22")).doubleValue();
		}
		params[0] = Double.valueOf(elt.getAttribute("param21")).doubleValue();
		distribution2.setParams(params);
	}
	String name = elt.getAttribute("name1");	
	try{
		distribution1 = (GenericContinuousDistribution)Class.forName("statistic.distribution."+name+"Distribution").newInstance();
	}catch(IllegalAccessException iae){
		System.out.println(iae);
	}catch(InstantiationException ie){
		System.err.println("MGInfComplexGeneratorConstructor.getDistribution : the initialization provoked by this methode fails => Distribution Name : " + name + " " + ie);
	}
	catch(ClassNotFoundException cnfe){
		System.err.println("MGInfComplexGeneratorConstructor.getDistribution : the class cannot be located => Distribution Name : " + name + " " + cnfe);
	}
	if (elt.getAttribute("param12").equals("")){
	    params = new double[1];
	}
	else{
	    params = new double[2];
	    params[1] = Double.valueOf(elt.getAttribute("param12")).doubleValue();
	}
	params[0] = Double.valueOf(elt.getAttribute("param11")).doubleValue();
	distribution1.setParams(params);
	// distribution2 is set only on the mixed path, so a mixture is returned only when mixed is
	// "true".
	if (distribution2 != null){
	GenericContinuousDistribution[] gd = new GenericContinuousDistribution[2];
	gd[0] = distribution1;
	gd[1] = distribution2;
	double[] w = new double[2];
	// Both weight attributes must parse as numbers. For example, weight1 0.7 and weight2 0.3 put
	// the first distribution at index 0 with weight 0.7.
	w[0] = Double.valueOf(elt.getAttribute("weight1")).doubleValue();
	w[1] = Double.valueOf(elt.getAttribute("weight2")).doubleValue();
	MixedDistribution md = new MixedDistribution(gd,w);
	return md;
	}
	else return distribution1;
    }

    protected void setModelParameters(Element elt) {
	// getChildNodes returns direct children only. Whitespace text nodes are named "#text", match
	// no branch and are skipped, and a repeated element overwrites the earlier value.
	NodeList nlist = elt.getChildNodes();
	for (int i=0;i<nlist.getLength();i++){
		String name = nlist.item(i).getNodeName();
		if (name.equals("functions")){
			NodeList fctlist = nlist.item(i).getChildNodes();
			int cmp = 0;
			// cmp counts the function children and indexes both two-slot arrays, so a functions
			// element must hold at most two function children.
			double[] weights = new double[2];
			GenericFunction[] functs = new GenericFunction[2];
			for (int j=0;j<fctlist.getLength();j++){
				if (fctlist.item(j).getNodeName().equals("function")){
				functs[cmp] = this.getFunction((Element)fctlist.item(j));
				// An empty weight attribute leaves that weight at its default of 0.0.
				if (!((Element)fctlist.item(j)).getAttribute("weight").equals("")) weights[cmp] = Double.valueOf(((Element)fctlist.item(j)).getAttribute("weight")).doubleValue();
				cmp++;
				}
			}
			if (cmp==2) this.autoCorr = new MixedFunction(functs,weights);
			else if (cmp==1){
				double[] weightsb = new double[1];
				GenericFunction[] functsb = new GenericFunction[1];
				weightsb[0] = weights[0];
				functsb[0] = functs[0];
				this.autoCorr = new MixedFunction(functsb,weightsb);
			}
			else System.err.println("Wrong number of function ("+cmp+") in MGInfComplex model");
		}
		else if(name.equals("lambda1")){
			this.lambda = Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue();
		}
		else if(name.equals("distribution1")){
			this.distributionTest = this.getDistribution((Element)nlist.item(i));
		}
		else if(name.equals("distribution2")){
			this.distributionSlot = this.getDistribution((Element)nlist.item(i));
		}
		else if(name.equals("distribution3")){
			this.distributionPacketSize = this.getDistribution((Element)nlist.item(i));
		}
	}
    }

    public void constructModelGenerator() throws IOException{
	// Reads the fields set by setModelParameters; any field that was never set is still null or
	// 0.0.
	MGInfModel mginfcomplexModel = new MGInfModel(this.autoCorr,this.lambda,this.distributionTest,this.distributionSlot,this.distributionPacketSize);
	mginfcomplexModel.setName("MGInfComplex");
	MGInfGeneration mginfcomplexGenerator = new MGInfGeneration(mginfcomplexModel,this.duration,this.fileName,this.codec,this.srcNumber,this.unit,true);
	mginfcomplexGenerator.setMovieName(this.movieName);
	mginfcomplexGenerator.setUnit(this.unit);
	this.genericAggModel = mginfcomplexModel;
	this.genericGen = mginfcomplexGenerator;
    }
    
}
