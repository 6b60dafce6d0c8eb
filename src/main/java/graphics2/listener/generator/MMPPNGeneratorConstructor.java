/*
 * Reads an N-state MMPP's state count, start state, alpha, beta and rate from the model element's
 * direct children. It builds an MMPPNModel and an MMPPNGeneration and stores both for getModel and
 * getGenerator.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.codec.AudioCodec;
import multimedia.generation.MMPPNGeneration;
import multimedia.model.MMPPNModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * For the definition of a basic flow or an aggregated flow composed of simple MMPPNGeneration.
 */

public class MMPPNGeneratorConstructor extends SimpleModelGeneratorConstructor{
	
	protected int startState;
	protected int etatCount;
	protected double alpha;
	protected double beta;
	protected double lambda1;


    public MMPPNGeneratorConstructor(GestionTest gt, Element nFlow){
	super(gt,nFlow);
    }
     
    
    public void setModelParameters(Element model){
	System.out.println("Model node: " + model.toString());
	NodeList nl = model.getChildNodes();
	for (int i=0;i<nl.getLength();i++){
		String name = nl.item(i).getNodeName();
		// Both statenumber and snumber set etatCount, so whichever comes later wins. Any other
		// name, text nodes included, is reported on stderr.
		if (name.equals("statenumber")) this.etatCount = Integer.valueOf(((Element)nl.item(i)).getAttribute("value")).intValue();
		else if (name.equals("sstate")) this.startState = Integer.valueOf(((Element)nl.item(i)).getAttribute("value")).intValue();
		else if (name.equals("snumber")) this.etatCount = Integer.parseInt(((Element)nl.item(i)).getAttribute("value"));
		else if (name.equals("alpha")) this.alpha = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if (name.equals("beta")) this.beta = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else if (name.equals("lambda1")) this.lambda1 = Double.valueOf(((Element)nl.item(i)).getAttribute("value")).doubleValue();
		else System.err.println("Error: unknown parameters!" + name);
	}
    }
    
    public void constructModelGenerator() throws IOException{
	// The inherited codec must be an AudioCodec. If its getTpsIP returns 0.5, the default rate is
	// 2.0, and a lambda1 of exactly 2.0 keeps it. Any other value is set as lambda, including 0.0
	// when there is no lambda1 child.
	MMPPNModel mmppnm = new MMPPNModel(this.etatCount,this.startState,this.alpha,this.beta,(AudioCodec)codec);
	// Only override lambda when it differs from the codec's default packet rate
	if(this.lambda1 != 1.0/((AudioCodec)codec).getTpsIP())
		mmppnm.setParam("lambda",this.lambda1);
	MMPPNGeneration mmppng = new MMPPNGeneration(mmppnm,this.duration,1,this.fileName,true);
	this.genericAggModel = mmppnm;
	this.genericGen = mmppng;
    }
}
