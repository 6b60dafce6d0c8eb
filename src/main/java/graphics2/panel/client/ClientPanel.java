/*
 * Builds the client side of a traffic test as one Swing column: a time panel, a model panel and a
 * models list panel, stacked in a scroll pane, with two lookup tables of model and video labels.
 * Scenario XML is held in a ConfigurationXMLFile. Loading one replaces that holder, copies two
 * root attributes into the control panel and rebuilds the models list tree from its Flow elements;
 * saving writes the attributes back. getModelParam flattens the selected model's settings into a
 * string array whose layout depends on the model's short name, and setModelParam reads the same
 * layout back into the panels. The two must change together.
 */
package graphics2.panel.client;

import graphics2.ConfigurationXMLFile;
import graphics2.GestionTest;
import graphics2.info.ClientInfo;
import graphics2.panel.client.model.GenericModelPanel;
import graphics2.panel.client.model.MGInfComplexAggregatedFlowModelPanel;
import graphics2.panel.client.model.MGInfComplexModelPanel;
import graphics2.panel.client.model.MGInfModelPanel;
import graphics2.panel.client.model.MMPP2ModelPanel;
import graphics2.panel.client.model.MMPPNModelPanel;
import graphics2.panel.client.model.OnOffHeterogeneousAggregatedFlowModelPanel;
import graphics2.panel.client.model.OnOffModelPanel;

import java.awt.Dimension;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;

import multimedia.model.GenericAggregatedModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;
import utils.SpecificObjectCreation;
import utils.definitions.MyExceptionDefinitions;

/**
 * Most getters and setters here reach through modelPanel or timePanel rather than keeping their
 * own state, so the values seen are always those shown in the sub-panels.
 */
public class ClientPanel extends JPanel implements ClientInfo {
	
	 protected GestionTest gestionTest;
     protected ModelPanel modelPanel;
     protected TimePanel timePanel;
     public ModelsListPanel modelsListPanel;
     /**
      * Maps model keys to their display labels; filled by makeLists and handed to ModelPanel at
      * construction.
      */
     protected Hashtable listModel;
     /**
      * Maps video example keys to display labels, with a "None" entry; handed to ModelPanel and
      * returned by getListVideo.
      */
     protected Hashtable listMGInfModel;
     /**
      * The scenario configuration in use; read by saving and by displayScenario, and replaced by
      * loadScenarioFile only after a new file has been read.
      */
     protected ConfigurationXMLFile listScenario;

   
    /**
    * Constructor of ClientPanel
    * Client Panel contains the time panel, the model panel and the models list panel
    */
   public ClientPanel(GestionTest gestionTest) {
       	// An IOException here is only printed, leaving listScenario null until a scenario file is
       	// loaded.
       	try { listScenario = new ConfigurationXMLFile("");}
       	catch(IOException ioe){System.out.println(ioe);}
		this.gestionTest = gestionTest;
		// Must run before ModelPanel is built, since both tables are passed to its constructor.
		makeLists();
		timePanel = new TimePanel(this);
		modelPanel = new ModelPanel(this,listModel,listMGInfModel);
		// The models list panel is built last; its fxtpClient tree is what scenario loading fills.
		modelsListPanel = new ModelsListPanel(this);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		JPanel cPanel = new JPanel();
		cPanel.setLayout(new BoxLayout(cPanel,BoxLayout.Y_AXIS));
		cPanel.add(timePanel);
		cPanel.add(Box.createRigidArea(new Dimension(0, 5)));	
		cPanel.add(modelPanel);
		cPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		cPanel.add(modelsListPanel);
		// The whole column sits in one scroll pane, which is the only child added to this panel.
		JScrollPane scroller = new JScrollPane(cPanel);
		this.add(scroller);
     }
     
   /**
    * Each call builds new tables, so a ModelPanel made earlier keeps the old instances.
    */
   public void makeLists() {
		listModel = new Hashtable();
		try{
			listModel.put("multimedia.modelName.OnOffModel","On-Off");
			listModel.put("multimedia.modelName.OnOffHeterogeneousAggregatedFlowModel","On-Off Heterogeneous Aggregated Flow");
			listModel.put("multimedia.modelName.MMPP2Model","MMPP-2");
			listModel.put("multimedia.modelName.MMPPNModel","MMPP-N");									
			listModel.put("multimedia.modelName.MGInfModel","M/G/Inf");
			listModel.put("multimedia.modelName.MGInfComplexModel","M/G/Inf Complex");
			listModel.put("multimedia.modelName.MGInfAggregatedFlowModel","M/G/Inf Complex Aggregated Flows");
		}catch(NullPointerException e){System.out.println("ClientPanel.constructor :"+e.toString());}
		listMGInfModel = new Hashtable();
		try{
			listMGInfModel.put("None","None");
			listMGInfModel.put("multimedia.VideoExample.JurassicParkLow","Jurassic Park (Low Quality)");
			listMGInfModel.put("multimedia.VideoExample.JurassicParkMedium","Jurassic Park (Medium Quality)");
			listMGInfModel.put("multimedia.VideoExample.JurassicParkHigh","Jurassic Park (High Quality)");
			listMGInfModel.put("multimedia.VideoExample.BeanLow","Bean (Low Quality)");
			listMGInfModel.put("multimedia.VideoExample.BeanMedium","Bean (Medium Quality)");
			listMGInfModel.put("multimedia.VideoExample.BeanHigh","Bean (High Quality)");
       	}catch(NullPointerException e){System.out.println("ClientPanel.constructor :"+e.toString());}       	
     }
     
 	public ConfigurationXMLFile getListScenario() {
 		
 		return listScenario;
 	}
 	
   public void loadScenarioFile(String filename) {
 	// A file that cannot be read or parsed leaves no document: the user is told, and the
 	// configuration in use stays.
 	ConfigurationXMLFile loaded = null;
 	try{loaded = new ConfigurationXMLFile(filename);}
 	catch(IOException ioe){System.out.println(ioe);}
 	// Both a failed constructor and a document that came back null are turned away before anything
 	// is changed.
 	if(loaded == null || loaded.getDocument() == null) {
 		MessageManager.errorMessage("The configuration file "+filename+" cannot be read!", true);
 		return;
 	}
 	listScenario = loaded;
  	Document doc = listScenario.getDocument();
  	Element elt = doc.getDocumentElement();
  	// The two root attributes go straight into the control panel's file test fields.
  	gestionTest.getControlPanel().getFileTestParametersPanel().setErrorMax(elt.getAttribute("errormax"));
  	gestionTest.getControlPanel().getFileTestParametersPanel().setIPtimeMax(elt.getAttribute("IPtimemax"));
  	// Matches Flow elements at any depth, in document order.
  	NodeList nl = doc.getElementsByTagName("Flow");
  	// Each Flow element in the file becomes one node in the models list, in place of the old ones.
  	modelsListPanel.fxtpClient.clear();
  	// Each Flow passes through addFlowToListPanel, which adds it and its model and codec children
  	// as tree nodes.
  	for (int i = 0; i<nl.getLength();i++) addFlowToListPanel((Element) nl.item(i));

   } 
    /**
     * Writes into the document already held, so it assumes a configuration is loaded; returns
     * whatever writeFile reports.
     */
    public boolean saveScenarioFile(String filename) {
  	Document doc = listScenario.getDocument();
   	Element elt = doc.getDocumentElement();  
	String errormax = gestionTest.getControlPanel().getFileTestParametersPanel().getErrorMax(); 
	String iptimemax = gestionTest.getControlPanel().getFileTestParametersPanel().getIPtimeMax(); 
 	// An empty field leaves the root's existing attribute as it was rather than clearing it.
 	if (errormax.length()>0 ) elt.setAttribute("errormax",errormax);
	if (iptimemax.length()>0 ) elt.setAttribute("IPtimemax",iptimemax);
	return listScenario.writeFile(filename);
  } 
    public ModelPanel getModelPanel(){
    	return modelPanel;
    }
    
  	public GestionTest getGestionTest(){ 
   	return gestionTest;
   }
	/**
	*Set Model Test
	*@ param name of the model(Warning! not the short name)
	*exemple : OnOffModel, MMPP2Model
	*Warning : parameters are not initialize
	*/
	 public void setModelTest(String modelName){
		modelPanel.setModelTest(modelName);
	}
	/**
	*Set Model Test
	*@ param name of the model(Warning! not the short name)
	*exemple : OnOffModel, MMPP2Model
	*Warning : parameters are not initialize
	*/
	public void setModelTestName(String modelName){
		modelPanel.setModelTestName(modelName);
   }
   /**
	*Get Model Test
	*@ return the current model
	*/
	public GenericAggregatedModel getModelTest(){
		return modelPanel.getModelTest();
	}
	/**
	*Set codec Flow
	*@ param name of the flow
	*exemple : H261...
	*/
	public void setCodecName(String codec) throws IllegalArgumentException {
		// The codec panel is reached through the model panel's inner panel, so it follows
		// whichever model is shown.
		modelPanel.getInterneModelPanel().getCodecPanel().setCodecName(codec);
		
	}
	/**
	*Get codec flow name
	*/
	 public String getCodecName(){
		return modelPanel.getInterneModelPanel().getCodecPanel().getCodecName();
	}
	 /**
	  * Set duration of the Test
	 */ 
	 public void setDuration(short duration) throws NumberFormatException{
	 	timePanel.setDuration(duration);
	}
	/**
	*Get duration time
	*@return duration of the test
	*/ 
	public short getDuration()throws NumberFormatException{
		return (timePanel.getDuration());
	}
	 
	 /**
	 * Get Source Model Name
	 * @return the short name of tha model
	 */  
	 public String getModelTestName(){
		// The short name from createModelName is the same string that the model branches below
		// compare against.
		return (new String(SpecificObjectCreation.createModelName(modelPanel.getModelName())));		
	}
	/**
	 * Get Model Parameter
	 * @return the parameter of the model in a String Table
	 */
	public String[] getModelParam() {
		GenericModelPanel mgp=modelPanel.getInterneModelPanel().getGenericModelPanel();
		// The array length comes from the panel, so every layout below must fit within that count.
		int parameterNb=mgp.getParametersNumber();
		String ans [];
		String modelName = SpecificObjectCreation.createModelName(modelPanel.getModelName());
		// Layout: start state, then the four model parameters at positions one to four.
		if(modelName.equals("MMPP2")){
			ans=new String [parameterNb];
			ans[0]= new String(""+(((MMPP2ModelPanel)mgp).getStartState()));
			for(int i=0;i<4;i++) 
				ans[i+1]=new String(""+(((MMPP2ModelPanel)mgp).getParam(i)));
			return ans;
		}
		else if(modelName.equals("MMPPN")){
			ans=new String [parameterNb];
			ans[0]= new String(""+(((MMPPNModelPanel)mgp).getStartState()));
			ans[1]= new String(""+(((MMPPNModelPanel)mgp).getNbEtat()));
			for(int i=0;i<3;i++)     	
				ans[i+2]=new String(""+(((MMPPNModelPanel)mgp).getParam(i)));
			return ans;
		}
		else if(modelName.equals("MGInf")){
			int distParamNb = 0;
			int distParamNbOld = 0;
			ans=new String [parameterNb];
			ans[0]= ((MGInfModelPanel)mgp).getFunctionName();
			ans[1]= new String(""+(((MGInfModelPanel)mgp).getFunctionParameter()));
			ans[2]= new String(""+(((MGInfModelPanel)mgp).getLambda()));
			for(int i=3;i<6;i++){
				ans[i]=((MGInfModelPanel)mgp).getDistributionName(i-3);
				distParamNb = ((MGInfModelPanel)mgp).getDistributionPanel(i-3).getDistribution().getParamsCount();
				for(int j=0;j<distParamNb;j++){
					// If the panel's parameter array or the answer is shorter than the count says,
					// the exception is printed and that slot stays null.
					try{ans[distParamNbOld+6+j]=((MGInfModelPanel)mgp).getDistributionParameters(i-3)[j];}
					catch (ArrayIndexOutOfBoundsException aie){
						System.out.println(aie);
					}				
				}
				distParamNbOld +=  distParamNb;
				
			}
			return ans;
		}
		else if(modelName.equals("MGInfComplex")){
			int k=2;
			ans=new String [parameterNb];
			ans[0]=Boolean.toString(((MGInfComplexModelPanel)mgp).mixedFunctionPanel.isMixedFunc);
			ans[1]=((MGInfComplexModelPanel)mgp).getMixedFunctionPanel().getWeight(0);
			if(Boolean.valueOf(ans[0]).booleanValue()){
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionPanel().getWeight(1);
			k++;    	
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionName(0);
			k++;    	
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionName(1);    	
			k++;    	
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionParameter(0);
			k++;    	
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionParameter(1);
			}
			else{
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionName(0);
			k++;
			    ans[k]=((MGInfComplexModelPanel)mgp).getMixedFunctionParameter(0);    	    	
			}   
			k++;
			ans[k]=new String(""+((MGInfComplexModelPanel)mgp).getLambda());
			// l marks the first of the three distribution type flags, which are read back below to
			// decide how many entries each distribution takes.
			int l=k+1;
			for(int i=0;i<3;i++){ 	
			    k++;
			    ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionType(i);
			}
			k++;
			ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(0,0);    	
			// A flag reading "true" means that distribution has two parts, so it gives two weights
			// and, below, two names; otherwise one of each.
			if(Boolean.valueOf(ans[l]).booleanValue()){
			    k++;
			    ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(0,1);}
			k++;
			ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(1,0);
			if(Boolean.valueOf(ans[l+1]).booleanValue()){
			    k++;
			    ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(1,1);}
			k++;
			ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(2,0);
			if(Boolean.valueOf(ans[l+2]).booleanValue()){    		 
				k++;	
			    ans[k]=""+((MGInfComplexModelPanel)mgp).getDistributionWeight(2,1);      	    	
			}	
			k++;
			ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(0,0);
			if(Boolean.valueOf(ans[l]).booleanValue()){
			    k++;
			    ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(0,1);}
			k++;
			ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(1,0);
			if(Boolean.valueOf(ans[l+1]).booleanValue()){
			    k++;
			    ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(1,1);}
			k++;
			ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(2,0);
			if(Boolean.valueOf(ans[l+2]).booleanValue()){    	
			    k++;
			    ans[k]=((MGInfComplexModelPanel)mgp).getDistributionName(2,1);}
			// Parameters of the three distributions follow with no separator; setModelParam splits
			// them again by asking each sub-panel its parameter count.
			String[] tmp = ((MGInfComplexModelPanel)mgp).getDistributionParameters(0);    	
			for(int n=0;n<tmp.length;n++){
			    k++;
			    ans[k]=tmp[n];
			}
			tmp = ((MGInfComplexModelPanel)mgp).getDistributionParameters(1);    	
			for(int n=0;n<tmp.length;n++){
			    k++;
			    ans[k]=tmp[n];
			}
			tmp = ((MGInfComplexModelPanel)mgp).getDistributionParameters(2);    	
			for(int n=0;n<tmp.length;n++){
			    k++;
			    ans[k]=tmp[n];     	    	
			}    	
				return ans;
		}
		else if(modelName.equals("OnOff")){
					int distParamNb = 0;
					int distParamNbOld = 0;
					ans=new String [parameterNb]; 
					ans[0]= new String(""+(((OnOffModelPanel)mgp).getStartState()));
					for(int i=0;i<2;i++){    	
						ans[i+1]=((OnOffModelPanel)mgp).getDistributionName(i);
						distParamNb = ((OnOffModelPanel)mgp).getDistributionPanel(i).getDistribution().getParamsCount();
						for(int j=0;j<distParamNb;j++){
							try{ans[distParamNbOld+3+j]=((OnOffModelPanel)mgp).getDistributionParameters(i)[j];}
							catch (ArrayIndexOutOfBoundsException aie){
								System.out.println(aie);
							}				
						}
						distParamNbOld +=  distParamNb;
					}
					return ans;
		}
		else if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
			int currentIndex = 0;
			// Layout: flow count, then for each flow its flow value and model words, with "|"
			// between flows but not after the last; two flows give count, n1, words..., "|", n2,
			// words....
			int flowsNumber = ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getFlowTypeNumber();
			ans=new String [parameterNb];
			ans[currentIndex] = new String(""+flowsNumber);
				currentIndex++;
				String flowDescription = "";
				String modelDescription = "";
				int modelSize  = 0;
				String[] flow;
				String [] model;
				for(int i=0;i<flowsNumber;i++)
				{
					flowDescription = ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getSpecificFlowDefinition(i+1);
					modelDescription = ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getSpecificOnOffModelDefinition(i+1);
					// Both definitions are split on single spaces; the flow value taken is the
					// fourth word.
					flow = flowDescription.split(" ");
					model = modelDescription.split(" ");
					modelSize  = model.length;
					
					ans[currentIndex] = flow[3]; /* Get Flow number */
					currentIndex++;
					// The first two words of the model definition are skipped and every later word
					// becomes its own entry.
					for(int j=2;j<modelSize;j++)
					{
						ans[currentIndex] = model[j];
						currentIndex++;
					}
					if (i<flowsNumber-1)
					{
						ans[currentIndex] = new String("|");
						currentIndex++;
					}
				}
				return ans;
		}
		else if(modelName.equals("MGInfComplexAggregatedFlow")){
			int currentIndex = 0;
			// Layout: flow count, then one pair per flow: the fourth word of its flow definition
			// and its video text.
			int flowsNumber = ((MGInfComplexAggregatedFlowModelPanel)mgp).getFlowTypeNumber();
			ans=new String [parameterNb];
			ans[currentIndex] = new String("" + flowsNumber);
			currentIndex++;
			String flowDescription = "";
			String videoDescription = "";
			String[] flow;
			String [] video;
			for(int i=0;i<flowsNumber;i++){
				flowDescription = ((MGInfComplexAggregatedFlowModelPanel)mgp).getSpecificFlowDefinition(i+1);
				videoDescription =((MGInfComplexAggregatedFlowModelPanel)mgp).getSpecificVideoDefinition(i+1);
				
				flow = flowDescription.split(" ");
				// Splitting on ": " keeps the piece after the first separator, so "x: y" gives
				// "y".
				video = videoDescription.split(": ");
								
				ans[currentIndex] = flow[3];	/* Get Flow number */	
				currentIndex++;			
				ans[currentIndex] = video[1];
				currentIndex++;
			}
			return ans;
		}
		else throw new IllegalArgumentException("The model : "+modelName+ " doesn't exist!");
	}
/**
 * Reads the layouts that getModelParam writes; a wrong count or a non-numeric entry throws a parse
 * or index exception after some fields may already be set.
 */
public void setModelParam(String[] params) throws IllegalArgumentException{
		GenericModelPanel mgp=modelPanel.getInterneModelPanel().getGenericModelPanel();
		int parameterNb=mgp.getParametersNumber();
		String modelName = SpecificObjectCreation.createModelName(modelPanel.getModelName());
		if(modelName.equals("MMPP2")){
			((MMPP2ModelPanel)mgp).setStartState(Integer.parseInt(params[0])); 
			// The loop bound is the panel's parameter count, so params must hold at least that
			// many entries.
			for(int i=1;i<parameterNb;i++) 
				((MMPP2ModelPanel)mgp).setParam(i-1,Double.parseDouble(params[i]));
			return;
		}
		else if(modelName.equals("MMPPN")){
			((MMPPNModelPanel)mgp).setStartState(Integer.parseInt(params[0])); 
			((MMPPNModelPanel)mgp).setNbEtat(Integer.parseInt(params[1]));
			for(int i=2;i<parameterNb;i++) 
				((MMPPNModelPanel)mgp).setParam(i-2,Double.parseDouble(params[i]));
		 	return;
		}
		else if(modelName.equals("MGInf")){
			int distParamNb = 0;
			int distParamNbOld = 0;
			((MGInfModelPanel)mgp).setFunctionName(params[0]);
			((MGInfModelPanel)mgp).setFunctionParameter(Double.parseDouble(params[1]));
			((MGInfModelPanel)mgp).setLambda(Double.parseDouble(params[2]));
			// All three names are set before any parameter count is read from the panels.
			for(int i=3;i<6;i++)
				((MGInfModelPanel)mgp).setDistributionName(i-3,params[i]);
			for(int i=0;i<3;i++){
				distParamNb = ((MGInfModelPanel)mgp).getDistributionPanel(i).getDistribution().getParamsCount();
				String[] ans = new String[distParamNb];
				// The offset from six walks the same packed layout written by getModelParam.
				for(int k=0;k<distParamNb;k++) ans[k]=params[6+distParamNbOld+k];
				distParamNbOld +=  distParamNb;
				((MGInfModelPanel)mgp).setDistributionParameters(i,ans);
			}
			return;
		}		
		else if(modelName.equals("MGInfComplex")){
			// k starts one below the first read because every read uses ++k, so the first optional
			// entry comes from position two.
			int k=1;
			((MGInfComplexModelPanel)mgp).setIsMixedFunction(Boolean.valueOf(params[0]).booleanValue());
			((MGInfComplexModelPanel)mgp).setMixedFunctionWeight(0,Double.parseDouble(params[1]));
			if(Boolean.valueOf(params[0]).booleanValue())
				((MGInfComplexModelPanel)mgp).setMixedFunctionWeight(1,Double.parseDouble(params[++k]));
			((MGInfComplexModelPanel)mgp).setMixedFunctionName(0,params[++k]);
			if(Boolean.valueOf(params[0]).booleanValue())
				((MGInfComplexModelPanel)mgp).setMixedFunctionName(1,params[++k]);
			((MGInfComplexModelPanel)mgp).setMixedFunctionParameter(0,Double.parseDouble(params[++k]));
			if(Boolean.valueOf(params[0]).booleanValue())
				((MGInfComplexModelPanel)mgp).setMixedFunctionParameter(1,Double.parseDouble(params[++k]));
			((MGInfComplexModelPanel)mgp).setLambda(Double.parseDouble(params[++k]));
			// l is the position of the first type flag, matching the l used when the array was
			// written.
			int l=k+1;
			for(int i=0;i<3;i++) 
			{
				// Only the exact text "true" sets a two-part type here, while the later reads
				// accept any case through Boolean.valueOf.
				if(params[++k].equals(new String("true")))
				((MGInfComplexModelPanel)mgp).setDistributionType(i,true);
				else
				((MGInfComplexModelPanel)mgp).setDistributionType(i,false);	
			}
			
			// Weights are consumed in distribution order: two for a two-part distribution, one
			// otherwise.
			for(int i=0;i<3;i++) 
			{
				if(Boolean.valueOf(params[l+i]).booleanValue()==true)
				{
				    double[] ds = new double[2];
				    ds [0]=Double.parseDouble(params[++k]);
				    ds[1]=Double.parseDouble(params[++k]);;
					((MGInfComplexModelPanel)mgp).setDistributionWeights(i,ds);
			
				}
				else
				{
					double[] ds = new double[1];
				    ds [0]=Double.parseDouble(params[++k]);
				    ((MGInfComplexModelPanel)mgp).setDistributionWeights(i,ds);
				}
			}
			for(int i=0;i<3;i++) 
			{
				if(Boolean.valueOf(params[l+i]).booleanValue()==true)
				{
					String[] ss = new String[2];
				    ss [0]=params[++k];
				    ss[1]=params[++k];;
				    ((MGInfComplexModelPanel)mgp).setDistributionNames(i,ss);
				}
				else
				{
					String[] ss = new String[1];
				    ss [0]=params[++k];
				    ((MGInfComplexModelPanel)mgp).setDistributionNames(i,ss);
				}
			}
			// Each part's parameter count comes from its panel; a count of 2 takes two entries,
			// and any other count takes exactly one.
			for(int i=0;i<3;i++) 
			{
				int panelNb = 1;
				if (Boolean.valueOf(params[l+i]).booleanValue()==true) 
				    panelNb = 2;
				    
				for(int j=0;j<panelNb;j++)
				{
					int distParamNb = ((MGInfComplexModelPanel)mgp).getSpecifiedMixedDistributionPanel(i).getDistribution(j).getParamsCount();
					if(distParamNb==2)
					{
						String[] ss = new String[2];
					    ss [0]=params[++k];
					    ss[1]=params[++k];;
						((MGInfComplexModelPanel)mgp).setDistributionParameters(i,j,ss);	
					}
					else
					{
						String[] ss = new String[1];
					    ss [0]=params[++k];
					    ((MGInfComplexModelPanel)mgp).setDistributionParameters(i, j, ss);
						
					}
				}
			}
		return;
		}
			
		else if(modelName.equals("OnOff")){
			((OnOffModelPanel)mgp).setStartState(Integer.parseInt(params[0]));
			for(int i=0;i<2;i++)     	
				((OnOffModelPanel)mgp).setDistributionName(i,params[i+1]);
			// Offsets start at three, after the start state and the two names.
			int distParamNbOld = 0;
			for(int i=0;i<2;i++)
			{
				int distParamNb = ((OnOffModelPanel)mgp).getDistributionPanel(i).getDistribution().getParamsCount();
				String[] ans = new String[distParamNb];
				for(int k=0;k<distParamNb;k++) ans[k]=params[3+distParamNbOld+k];
				distParamNbOld +=  distParamNb;
				((OnOffModelPanel)mgp).setDistributionParameters(i,ans);
			}
				
			return;
		}
		else if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
			int currentIndex = 0;
			((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).setFlowNumber(Integer.parseInt(params[currentIndex]));
			currentIndex++;
			String modelDescription = "";
			// params[0] is the flow count; each flow takes its source count and its model words, and
			// all but the last end with "|".
			for(int j=0;j<Integer.parseInt(params[0]);currentIndex++,j++)
			{
				((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).setSpecificFlowDefinition(j+1, j+1, Integer.parseInt(params[currentIndex]));
				currentIndex++;
				modelDescription = "";
				// Words are gathered until "|" or the end of the array, and the for loop's own
				// increment then steps over the "|". For example, 2, 5, a, b, "|", 3, c gives flow
				// one 5 with "a b " and flow two 3 with "c ".
				while(currentIndex<params.length && !params[currentIndex].equals( new String("|")))
				{
					modelDescription = modelDescription + params[currentIndex] + " ";
					currentIndex++;
				}
				((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).setSpecificOnOffModelDefinition(j+1,modelDescription);
			}
		return;
		
		}
		else if(modelName.equals("MGInfComplexAggregatedFlow")){
			int currentIndex = 0;
			((MGInfComplexAggregatedFlowModelPanel)mgp).setFlowNumber(Integer.parseInt(params[currentIndex]));
			currentIndex++;
			// Entries are taken in pairs after the count: flow value, then video text.
			for(int j=0;j<Integer.parseInt(params[0]);j++)                                                  
			{																	   
				((MGInfComplexAggregatedFlowModelPanel)mgp).setSpecificFlowDefinition(j+1, j+1, Integer.parseInt(params[currentIndex]));
																					  
				currentIndex++;																		
				((MGInfComplexAggregatedFlowModelPanel)mgp).setSpecificVideoDefinition(j+1, params[currentIndex]);
				currentIndex++;
			}		
		return;	
		}
		else throw new IllegalArgumentException("ClientPanel.setModelParam : The model : "+modelName+" don't exist!");
	}

		
	public void setCodecParam(String[] params) throws IllegalArgumentException{
		// Exactly two entries go to the codec panel; fewer throw PARAMETERS_TABLE_SIZE; more are
		// accepted only for the heterogeneous aggregated model.
		if (params.length==2)
			modelPanel.getInterneModelPanel().getCodecPanel().setCodecParams(params);
		else if (params.length<=2) throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
		else{
		    String modelName = SpecificObjectCreation.createModelName(modelPanel.getModelName());
			GenericModelPanel mgp=modelPanel.getInterneModelPanel().getGenericModelPanel();
			if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
				int flowsNumber = ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getFlowTypeNumber();
				int currentIndex =0;
				String codecDescription ="";
				// Three entries per flow are consumed, so two flows use six; entries past that are
				// ignored.
				for(int i=0;i<flowsNumber;i++){
					codecDescription ="";
					for(int j=0;j<3;j++){
						// The three entries for a flow are joined with a trailing space each, for
						// example "a b c ", which is trimmed as the flow's codec is set.
						codecDescription= codecDescription+params[currentIndex]+" ";
						currentIndex++;
					}
					((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).setSpecificCodecDefinition(i+1, codecDescription.trim());
				}
			}
			else throw new IllegalArgumentException("You don't have the good argument number : "+params.length);
		}
	}
	/**
	 * For the two aggregated models the codec entries are rebuilt from per-flow definitions; any
	 * other model asks the codec panel.
	 */
	public String[] getCodecParam(){			
		String modelName = SpecificObjectCreation.createModelName(modelPanel.getModelName());
		GenericModelPanel mgp=modelPanel.getInterneModelPanel().getGenericModelPanel();
		if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
			
			String codecDescription ="";
			int flowsNumber = ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getFlowTypeNumber();
			String[] ans = new String[flowsNumber*3];
			String codecs = ""; 
			for(int i=0;i<flowsNumber;i++){
				codecDescription= ((OnOffHeterogeneousAggregatedFlowModelPanel)mgp).getSpecificCodecDefinition(i+1);
				// The limit of two drops the first word and keeps the rest intact, so "x a b c"
				// contributes "a b c ".
				String[] ansTmp = codecDescription.split(" ",2);
				codecs = codecs + ansTmp[1] +" ";
			}
			// String.split drops trailing empty strings, so the final trailing space adds no empty
			// entry.
			ans=codecs.split(" ");
			return ans;
		}
		else if(modelName.equals("MGInfComplexAggregatedFlow")){
		
		String codecDescription ="";
		int flowsNumber = ((MGInfComplexAggregatedFlowModelPanel)mgp).getFlowTypeNumber();
		String[] ans = new String[flowsNumber*3];
		String codecs = ""; 
		// A video flow's codec is the one of its video, so each flow gives its video's name.
		for(int i=0;i<flowsNumber;i++){
			codecDescription= ((MGInfComplexAggregatedFlowModelPanel)mgp).getSpecificVideoDefinition(i+1);
			// As above, only the first word of each video definition is dropped.
			String[] ansTmp = codecDescription.split(" ",2);
			codecs = codecs + ansTmp[1] +" ";
		}
		ans=codecs.split(" ");
		return ans;
	}
		else return (modelPanel.getInterneModelPanel().getCodecPanel().getCodecParam());
	}

	
	public int getParameterNb()
	{
	 	return modelPanel.getInterneModelPanel().getGenericModelPanel().getParametersNumber();
	}  
     public Hashtable getListVideo() {
      	return listMGInfModel;
     }
	
/**
 * The scenario is looked up by name in the held configuration and printed before the panels are
 * filled from it.
 */
public void displayScenario(String scname) {
		Element elt = listScenario.findScenario(scname);
		listScenario.printScenario(elt);
    	// The scenario's model element and its codec element are read by name, so whitespace
    	// text between them, as in an indented file, is passed over.
    	Element model = (Element)elt.getElementsByTagName("model").item(0);
    	// The model name is set first; the generic panel returned afterwards is then filled from
    	// the same model element.
    	modelPanel.setModelTestName(model.getAttribute("name"));
	    modelPanel.getInterneModelPanel().getGenericModelPanel().updateWithXmlNode(model);
		// case of aggregated flows (because we can't get infos about codecs)
		if(model.getAttribute("aggregated").length()<=0
				|| !model.getAttribute("aggregated").equalsIgnoreCase("true"))
	    	modelPanel.getInterneModelPanel().getCodecPanel().updateWithXmlNode((Element)elt.getElementsByTagName("codec").item(0));
		// The attribute is parsed as an int and cast to short, so values out of that range wrap,
		// e.g. 40000 becomes -25536; a missing or non-numeric value throws NumberFormatException.
		modelPanel.getInterneModelPanel().setSourceNumber((short)Integer.valueOf(elt.getAttribute("srcnumber")).intValue());
	 	timePanel.setDuration((short)Integer.valueOf(elt.getAttribute("duration")).intValue());
} 
	     /**
	      * Adds the flow as a tree node, then attaches only its direct children named model or
	      * codec; text and other child nodes are passed over.
	      */
	     void addFlowToListPanel(Element elt) {
	    	DefaultMutableTreeNode flow = modelsListPanel.fxtpClient.addFlowAsNode(elt);
	    	NodeList nodes = elt.getChildNodes();
	    	for(int i=0;i<nodes.getLength();i++) {
	    		if (nodes.item(i).getNodeName().equals("model"))
	    			modelsListPanel.fxtpClient.addModelAsNode(flow,(Element)nodes.item(i));
	    		if(nodes.item(i).getNodeName().equals("codec"))
	    			modelsListPanel.fxtpClient.addCodecAsNode(flow,(Element)nodes.item(i));
	     	}
	}
	    /**
	     * The same flag goes to all three sub-panels, so they freeze or unfreeze together.
	     */
	    public void freezeInfo(boolean b) {
	    	timePanel.freezeInfo(b);
      		modelPanel.freezeInfo(b);
 	    	modelsListPanel.freezeInfo(b);
 	    }
	    /**
	     * Resets the three sub-panels in the same order as they are stacked; the held scenario
	     * configuration is not touched.
	     */
	    public void reset() {
	    	timePanel.reset();
   	    	modelPanel.reset();
	     	modelsListPanel.reset();
       }
       /**
        * Returns the models list tree's current contents as an array.
        */
       public Object[] getTreeElements() {
        	return modelsListPanel.fxtpClient.getCurrentTreeImage();     	
      }
	public void updateResultMinutes() {
		timePanel.updateResultMinutes();		
   }  

	/**
	 * Builds a panel with a new GestionTest and prints the parameters of the model selected by
	 * default; getModelParam throws if that model's short name is none of the seven handled.
	 */
	public static void main(String args[])
	{

		GestionTest gt= new GestionTest();
		ClientPanel sp1 = new ClientPanel(gt);

		
		String[] param=	sp1.getModelParam();
		
		for (int i=0;i<param.length;i++)
		{
			System.out.println(param[i]);
		}
	
	}
}
