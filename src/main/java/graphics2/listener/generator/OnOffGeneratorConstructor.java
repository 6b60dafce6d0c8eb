/*
 * Reads an on-off model's start state and two distributions from the model element's direct
 * children. Each distribution is created through ObjectConstructor.createDistribution from a name
 * and one or two parameters. constructModelGenerator then builds an OnOffModel with the inherited
 * codec cast to AudioCodec, and an OnOffGeneration for the flow's duration and file name. It
 * stores both for getModel and getGenerator.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.codec.AudioCodec;
import multimedia.generation.OnOffGeneration;
import multimedia.model.OnOffModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import statistic.distribution.GenericDistribution;

import utils.ObjectConstructor;

/**
 * For the definition of a basic flow or aggregated flow composed of simple multimedia.generation.OnOffGeneration.
 */

public class OnOffGeneratorConstructor extends SimpleModelGeneratorConstructor{
    
   	protected int startState;
   	protected GenericDistribution law1;
	protected GenericDistribution law2;
	/**
	 * Each distribution's name and parameters are kept alongside the object created from them.
	 */
	private String law1Name;
	private String law2Name;
	private double[] law1Params;
	private double[] law2Params;

    public OnOffGeneratorConstructor(GestionTest gt, Element nFlow){
		super(gt,nFlow);
    }
    
    /**
     * Function that sets the model parameters from the retrieved Model
     */
  	
    public void setModelParameters(Element model){ 
	NodeList nl = model.getChildNodes();
	for (int i=0;i<nl.getLength();i++){
		String name = nl.item(i).getNodeName();
		// Children with other names, including whitespace text nodes, are skipped without a
		// message.
		if (name.equals("sstate")) this.startState = Integer.valueOf(((Element)nl.item(i)).getAttribute("value")).intValue();
		else if (name.equals("distribution1")){	
			this.law1Name = ((Element)nl.item(i)).getAttribute("name");
			// An empty param2 gives one parameter. For example, param1 "1.5" alone gives {1.5},
			// and adding param2 "3" gives {1.5, 3.0}.
			if ((((Element)nl.item(i)).getAttribute("param2")).equals("")) this.law1Params = new double[1];
			else{
			    this.law1Params = new double[2];
			    law1Params[1] = Double.valueOf(((Element)nl.item(i)).getAttribute("param2")).doubleValue();
			}
			this.law1Params[0] = Double.valueOf(((Element)nl.item(i)).getAttribute("param1")).doubleValue();
			System.out.println("Distribution description :" + law1Name + " " + law1Params[0]);
			this.law1 = ObjectConstructor.createDistribution(law1Name,law1Params);
		}
		else if (name.equals("distribution2")){
			this.law2Name = ((Element)nl.item(i)).getAttribute("name");
			
			if (((Element)nl.item(i)).getAttribute("param2").equals("")) this.law2Params = new double[1];
			else{
			    this.law2Params = new double[2];
			    this.law2Params[1] = Double.valueOf(((Element)nl.item(i)).getAttribute("param2")).doubleValue();
			}
			this.law2Params[0] = Double.valueOf(((Element)nl.item(i)).getAttribute("param1")).doubleValue();
			this.law2 = ObjectConstructor.createDistribution(this.law2Name,this.law2Params);
			System.out.println("Distribution description :" + law2Name + " " + law2Params[0]);
		}
	}
    }
    
    public void constructModelGenerator() throws IOException{
	// law1 and law2 are still null if their distribution elements were absent, and the codec must
	// be an AudioCodec for the cast to succeed.
	OnOffModel oom = new OnOffModel(this.startState,this.law1,this.law2,(AudioCodec)codec);
	OnOffGeneration oog = new OnOffGeneration(oom,this.duration,1,this.fileName,true);
	this.genericAggModel = oom;
	this.genericGen = oog;
    }
    
}
