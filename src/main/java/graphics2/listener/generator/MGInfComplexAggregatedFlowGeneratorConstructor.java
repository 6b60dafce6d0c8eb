/*
 * Builds an aggregated generator from several video-based sub-flows listed under "submodel"
 * elements. setModelParameters turns each sub-flow's video name into a VideoDefinition that lasts
 * the flow's duration. It records that video's model and integer weight in parallel arrays that
 * share one index. constructModelGenerator then passes the models and weights to an
 * MGInfAggregatedFlowModel, and the video definitions and weights to an
 * MGInfComplexAggregatedFlowGeneration. It stores both objects so getModel and getGenerator return
 * them, and it needs the arrays to be filled first.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.VideoDefinition;
import multimedia.generation.MGInfComplexAggregatedFlowGeneration;
import multimedia.model.MGInfAggregatedFlowModel;
import multimedia.model.MGInfModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.SpecificObjectCreation;

/**
 * Implements aggregation of MGInfComplex flows.
 */
public class MGInfComplexAggregatedFlowGeneratorConstructor extends AggregatedModelGeneratorConstructor{
    /**
     * Parallel arrays with one slot per submodel element, all sized by nbDifferentFlow.
     */
    protected MGInfModel[] models;
    protected int[] weights;
    protected short[] units;
    protected int nbDifferentFlow;
    protected int flowsNumber;
    protected VideoDefinition[] vds;
    /**
     * Field initializers run only after super(...) returns, so any unit assigned during the super
     * constructor is replaced.
     */
    protected short unit = 0;
   
    public MGInfComplexAggregatedFlowGeneratorConstructor(GestionTest gt, Element nlFlow){
		super(gt,nlFlow);
    }
        
    protected void setModelParameters(Element elt){
	NodeList lnodes = elt.getElementsByTagName("submodel");
	// getElementsByTagName matches submodel elements at any depth below elt, not only direct
	// children. If there are none, every array has length zero and flowsNumber stays 0.
	this.nbDifferentFlow = lnodes.getLength();
	this.flowsNumber = 0;
	this.vds = new VideoDefinition[this.nbDifferentFlow];
	this.weights = new int[this.nbDifferentFlow];
	this.units = new short[this.nbDifferentFlow];
	this.models = new MGInfModel[this.nbDifferentFlow];
	for (int i=0;i<this.nbDifferentFlow;i++){     
		String name = ((Element)lnodes.item(i)).getAttribute("video");
		VideoDefinition video = SpecificObjectCreation.createVideoExample(VideoDefinition.getCompleteName(name));
		// The flow's video, played for the flow's duration (read before this method runs).
		this.vds[i] = new VideoDefinition(video.getModel(), video.getCodec(), this.duration, video.getName());
		// A missing or non-numeric source attribute makes Integer.valueOf throw
		// NumberFormatException.
		this.weights[i] = Integer.valueOf(((Element)lnodes.item(i)).getAttribute("source")).intValue();
        	// flowsNumber is the sum of the weights; for example, sources of 3 and 5 give 8.
        	this.flowsNumber += this.weights[i];
        	this.units[i] = 0;
		this.models[i] = this.vds[i].getModel();
        }
    }

	
    public void constructModelGenerator() throws IOException{
	MGInfAggregatedFlowModel mafm = new MGInfAggregatedFlowModel();
	mafm.setParamsCount(2);
	mafm.setName("MGInfComplexAggregatedFlow");
	mafm.setFlowTypeNumber(this.nbDifferentFlow);
	mafm.setModels(this.models);
	mafm.setWeights(this.weights);
	mafm.setSourceNumber();
	MGInfComplexAggregatedFlowGeneration mginfcomplexAggregatedGenerator = new MGInfComplexAggregatedFlowGeneration();
	mginfcomplexAggregatedGenerator.setModel(mafm);
	mginfcomplexAggregatedGenerator.setFlowTypeNumber(this.nbDifferentFlow);	
    	mginfcomplexAggregatedGenerator.setParameters(this.vds,this.weights,(short)0,this.fileName,false);
	System.out.println("====>>>>>>> "+this.duration);
	this.genericAggModel = mafm;
	this.genericGen = mginfcomplexAggregatedGenerator;	
    }
}
