package graphics2.listener.generator;

import graphics2.GestionTest;
import graphics2.panel.client.ClientPanel;
import graphics2.panel.control.ScenarioFilePanel;

import java.io.IOException;

import multimedia.generation.GenericGeneration;
import multimedia.model.GenericAggregatedModel;

import org.w3c.dom.Element;

/**
 * To build the associated model of any flow.
 */

public abstract class ModelGeneratorConstructor {
    
    protected GestionTest gt;
    protected Element nFlow;
    protected ClientPanel cp;
    protected ScenarioFilePanel sfp;
    
    protected int duration=0;
    protected String fileName="";
    protected int srcNumber = 1;
    protected GenericAggregatedModel genericAggModel;
    protected GenericGeneration genericGen;
    
    /**
     * setFlowParameters and retrieveModel are called here, before any subclass field initializer
     * or constructor body runs. Subclass fields with initializers are assigned afterwards and
     * replace values set in these calls.
     */
    public ModelGeneratorConstructor (GestionTest gt,Element nFlow) {
	    this.gt = gt;
	    this.nFlow = nFlow;
	    this.cp = gt.getClientPanel();
	    this.sfp = gt.getControlPanel().getScenarioFilePanel();
    
	    this.setFlowParameters(nFlow);
	    this.retrieveModel();
    }
    
    	/**
    	 * Reads the flow parameters (source number, duration, file name) from the scenario element.
    	 */
	public void setFlowParameters(Element nl) {
	 	// srcnumber and duration must be integer strings, or Integer.parseInt throws
	 	// NumberFormatException and construction fails.
	 	this.srcNumber = Integer.parseInt(nl.getAttribute("srcnumber"));
	 	this.duration = Integer.parseInt(nl.getAttribute("duration"));
	 	this.fileName = nl.getAttribute("name");
	}
	
	/**
     * Set the model parameters in accord with the scenario file
	 */
	protected abstract void retrieveModel();
	protected abstract void setModelParameters(Element model);
	
	/**
	 * Get the generation model.
	 */
	public GenericAggregatedModel getModel(){
		// Null unless a subclass has assigned it, as constructModelGenerator does.
		return this.genericAggModel;
	}
	
	public GenericGeneration getGenerator(){
		return this.genericGen;
	}
	
	public void setGestionTest(GestionTest gt){
		this.gt = gt;
	}
	
	public GestionTest getGestionTest(){
		return this.gt;
	}
	
	/**
	 * For the creation of the generation objects (model and generation) as defined in scenario
	 * @throws IOException
	 */
	public abstract void constructModelGenerator() throws IOException;
    
}
