/*
 * Reads a two-state MMPP's start state, alpha, beta and two rates from the model element's direct
 * children. It then builds an MMPP2Model with the inherited codec and an MMPP2Generation for the
 * flow's duration and file name, and stores both for getModel and getGenerator.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.codec.AudioCodec;
import multimedia.generation.MMPP2Generation;
import multimedia.model.MMPP2Model;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For the definition of a basic flow or an aggregated flow composed of simple MMPP2Generation.
 */

public class MMPP2GeneratorConstructor extends SimpleModelGeneratorConstructor{
    protected int startState;
    protected double alpha;
    protected double beta;
    protected double lambda1;
    protected double lambda2;
    private String codecName;
    private double IPTime;
    private int psize;

    public MMPP2GeneratorConstructor(GestionTest gt, Element nFlow){
	super(gt,nFlow);
    }
   
  
    
    public void setModelParameters(Element model){
	// Prints the node for tracing only.
	System.out.println("Model node: " + model.toString());
	NodeList nl = model.getChildNodes();
	for (int i=0;i<nl.getLength();i++){
		String name = nl.item(i).getNodeName();
		// Every child whose name is not one of the five known names, including whitespace text
		// nodes, prints the error message. Each value attribute must parse as a number.
		if (name.equals("sstate")) this.startState = Integer.valueOf(((Element)nl.item(i)).getAttribute("value")).intValue();	
		else if (name.equals("alpha")) this.alpha = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if (name.equals("beta")) this.beta = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if (name.equals("lambda1")) this.lambda1 = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if (name.equals("lambda2")) this.lambda2 = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else System.out.println("Error: unknown parameters!");
	}
    }
    
    public void constructModelGenerator() throws IOException{
	// The inherited codec must be an AudioCodec, or the cast throws ClassCastException.
	MMPP2Model mmpp2m = new MMPP2Model(this.startState,this.alpha,this.beta,this.lambda1,this.lambda2,(AudioCodec)codec);
    	MMPP2Generation mmpp2g = new MMPP2Generation(mmpp2m,this.duration,1,this.fileName,true);
	this.genericAggModel = mmpp2m;
	this.genericGen = mmpp2g;
    }
}
