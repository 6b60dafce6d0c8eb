package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.FlowTreePanel;
import graphics2.panel.client.CodecPanel;
import graphics2.panel.client.InterneModelPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import multimedia.codec.AudioCodec;
import multimedia.model.OnOffModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;
import utils.MyTableOperation;
import utils.definitions.DefaultObjectDefinitions;
import utils.definitions.MyExceptionDefinitions;

/**
 * Panel to deal with an On-Off heterogeneous aggregation model.<br>The flows associated to the aggregation are listed
 * in a dynamic tree (<i>FlowTreePanel</i>); each flow holds its sources number, an On-Off model and a codec.
 * In this panel,  <i>OnOffModelPanel</i> and <i>CodecPanel</i> components are used. 
 *
 */
public class OnOffHeterogeneousAggregatedFlowModelPanel extends GenericModelPanel implements DefaultObjectDefinitions
{
  /* Panel components */
  
    protected  OnOffModelPanel onoffPanel;
    protected  CodecPanel codecPanel;
    /**
     * Each first-level node is a flow; its leaf children are its model and its codec.
     */
    protected final FlowTreePanel mdt = new FlowTreePanel("Flows description list");
    /**
     * The flow count, also used as the one-based position of the next flow. Several getters
     * refresh it from the tree.
     */
    protected int flowsNumber=0;
    /**
     * The number written into each new flow label. It is not decreased on removal, so labels are
     * not reused until a clear.
     */
    private int nodeNumber=0;
    /**
     * The one-based number of the flow selected when a model or codec was last removed.
     */
    int currentFlowNumber=0;
    /**
     * Parallel lists indexed by zero-based flow position, holding the flow node, its On-Off model
     * node and its codec node. An empty slot holds DEFAULT_NODE, which setModelObject and
     * setCodecObject require before they add a node. All three lists must be inserted into and
     * trimmed together.
     */
    Vector flowValue=new Vector(10);
    Vector modelValue=new Vector(10);
    Vector codecValue=new Vector(10);
    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    
     private JButton 
             reset=new JButton("Reset Model"),
             addModel = new JButton("Add model"),
             removeModel = new JButton("Remove  model"),
	         clearFlow = new JButton("Clear");
    
 private JLabel srcNb=new JLabel("Number of sources for this flow: ");
   private JTextField nb=new  JTextField("",3);

   
   /** Creates a new instance of OnOffHeterogeneousAggregatedFlowModelPanel */
 public OnOffHeterogeneousAggregatedFlowModelPanel()
 {
     modelType=AUDIO;
     modelParametersNumber=1;
 }
 

  /**
   * Panel constructor.
   * @param imp <i>InterneModelPanel</i> modelPanel.
   */

  public OnOffHeterogeneousAggregatedFlowModelPanel(InterneModelPanel imp)
  { super(imp);
    modelType=AUDIO;
    modelParametersNumber=1;
    JPanel onoffaggPanel=new JPanel();
    onoffaggPanel.setLayout(new BoxLayout(onoffaggPanel,BoxLayout.X_AXIS));
    setLayout(new BorderLayout());
    // local panels
    JPanel panel1=new JPanel();
    panel1.setLayout(new BoxLayout(panel1,BoxLayout.Y_AXIS));
    JPanel panel12=new JPanel();
    panel12.setLayout(new BoxLayout(panel12,BoxLayout.Y_AXIS));
    panel12.add(Box.createRigidArea(new Dimension(0,5)));

    onoffPanel=new OnOffModelPanel(imp,"On-Off Markovian Model features");
    // Both On and Off periods start as exponential, as reset() also sets them.
    onoffPanel.distPanel[0].setDistributionName("Exponential");
    onoffPanel.distPanel[1].setDistributionName("Exponential");

    panel12.add(Box.createRigidArea(new Dimension(0,5)));
    JPanel panel121=new JPanel();
    panel121.setLayout(new BoxLayout(panel121,BoxLayout.X_AXIS));
    panel121.add(Box.createRigidArea(new Dimension(50,0)));
    panel121.add(reset);
    panel121.add(Box.createRigidArea(new Dimension(20,0)));
    panel121.add(addModel);
    panel121.add(Box.createRigidArea(new Dimension(20,0)));
    panel121.add(removeModel);
    panel121.add(Box.createRigidArea(new Dimension(50,0)));
    panel12.add(panel121);
    panel12.add(Box.createRigidArea(new Dimension(0,5)));
    JPanel panel11=new JPanel();
    panel11.setLayout(new BoxLayout(panel11,BoxLayout.X_AXIS));
    panel11.add(Box.createRigidArea(new Dimension(50,0)));
    panel11.add(srcNb);
    panel11.add(Box.createRigidArea(new Dimension(20,0)));
    panel11.add(nb);
    nb.setEditable(true);
    // BoxLayout stretches a component up to its maximum size. Capping it at the preferred size
    // keeps the three-column field from filling the row.
    nb.setMaximumSize(new Dimension(nb.getPreferredSize().width, nb.getPreferredSize().height));

    JPanel panel13=new JPanel();
    panel13.setLayout(new BoxLayout(panel13,BoxLayout.X_AXIS));
    panel13.add(clearFlow);
    panel13.add(Box.createRigidArea(new Dimension(10,0)));
    JPanel panel14=new JPanel();
    panel14.setLayout(new BoxLayout(panel14,BoxLayout.Y_AXIS));
    panel14.add(Box.createRigidArea(new Dimension(0,5)));
    codecPanel=new CodecPanel(imp);

    panel14.add(codecPanel);
    panel14.add(Box.createRigidArea(new Dimension(0,5)));
    
    panel1.add(panel11);
    panel1.add(Box.createRigidArea(new Dimension(0,5)));
    panel1.add(onoffPanel);
    panel1.add(Box.createRigidArea(new Dimension(0,5)));
    panel1.add(panel14);
    panel1.add(Box.createRigidArea(new Dimension(0,15)));
    panel1.add(panel12);
    panel1.add(Box.createRigidArea(new Dimension(0,5)));
    panel1.add(panel13);
    panel1.add(Box.createRigidArea(new Dimension(0,15)));

  // second column of the layout
    JPanel panel2=new JPanel();
    panel2.setLayout(new BoxLayout(panel2,BoxLayout.Y_AXIS));
    panel2.add(mdt);



    onoffaggPanel.add(panel1);
    onoffaggPanel.add(Box.createRigidArea(new Dimension(10,0)));
    onoffaggPanel.add(panel2);
   add(onoffaggPanel);
   makeButtons();
   // The tree is still empty here, so this yields 1 + 0 + (0 - 1) = 0.
   setModelParametersNumber();
   System.out.println("ciccc");
   // The first distribution name is frozen through its panel; the second is held by disabling its
   // name control directly.
   onoffPanel.distPanel[0].freezeDistributionName(true);
   onoffPanel.distPanel[1].distributionName.setEnabled(false);

   setBorder(new TitledBorder("On-Off Heterogeneous Aggregated Flows Model features"));
  }



  /**
   Add listeners to buttons.
   */
  protected void makeButtons()
  {
   // Calls only the On-Off panel's reset; the flow tree and lists are left untouched.
   reset.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){onoffPanel.reset();}});
   addModel.addActionListener(new AddOnOffModel());
   removeModel.addActionListener(new RemoveOnOffModel());
   // Empties the lists and the tree and restarts flow numbering at 1; ClearFlowsAction does the
   // same.
   clearFlow.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e)
                                                         {
                                                          flowValue.clear();
                                                          codecValue.clear();
                                                          modelValue.clear();               
                                                          mdt.clear();
                                                          nodeNumber=0;
                                                          flowsNumber=0;
                                                         }});
   
  }
   
  /**
   *  To obtain the number of flows associated to the meta-model. 
   * @return Number of flows associated to the meta-model.
   */
 public int getFlowTypeNumber()
  {
	  return mdt.getFlowNumber();
  }
  
  
   /**
   *  To obtain the current selected flow number. 
   * @return Current selected flow number.
   */
public int getCurrentFlowSelection()
{
  // The tree counts from 0, while this panel's flow numbers count from 1.
  return mdt.getCurrentFlowSelection() + 1;
}

   /**
   * To obtain  the current selected flow description. 
   * @return Current selected flow description.
   */
public String getCurrentFlowDefinition()
{
  return mdt.getCurrentFlowDescription();
}


  /**
   *  To set the associated meta-model number of flows. 
   * @param flowsNumber Meta-model number of flows.
   */
public void setFlowNumber(int flowsNumber)
{
this.flowsNumber=flowsNumber;
}

  /**
   *  To set the counter used to number the added flows.
   * @param nodeNumber Flow counter value.
   */
void setNodeNumber(int nodeNumber)
{
this.nodeNumber=nodeNumber;
}

   /**
   * To obtain the <i>flowNumber</i>-th flow description.
   * @param flowNumber Flow identifier.
   * @return <i>flowNumber</i>-th flow description.
   */

public String getSpecificFlowDefinition(int flowNumber)
{flowsNumber=getFlowTypeNumber();

 // flowNumber is one-based and must lie in 1 to the number of flows in the tree.
 if((flowsNumber >= flowNumber)&&(flowNumber > 0))
 {return mdt.getSpecificFlow(flowNumber-1);
 }
 else {
            throw MyExceptionDefinitions.FLOW_EXISTENCE;
      }
}

   /**
   * To obtain the sources number of the <i>idx</i>-th flow.
   * @param idx Flow number.
   * @return Sources number of the flow.
   */
public int getFlowSourceNumber(int idx)
{ int number;
  String flow;
  // The bound is checked against the stored count; the lookup below refreshes it from the tree.
  if((idx<=0)||(idx>flowsNumber))
  {throw MyExceptionDefinitions.BAD_INDEX_ACCESS;}
  else
  {
   flow=this.getSpecificFlowDefinition(idx);
	   // Labels read "Flow N : S source(s).", so token 3 is the source count. For "Flow 2 : 5
	   // source(s)." this returns 5.
	   String[] args=flow.split(" ",5);
	   number = Integer.parseInt(args[3]);

  }
 return number;
}

   /**
   * To set the <i>flowNumber</i>-th flow "description".
   * @param flowNumber Flow number.
   * @param position Position of the item in the tree.
   * @param sourcesNumber Number of sources of the flow.
   */
public void setSpecificFlowDefinition(int flowNumber,int position,int sourcesNumber)
{
    // position is one-based. The flow node goes into the tree, and its model and codec slots start
    // empty at the same index.
    flowValue.add(position-1,mdt.addObject(null,new StringBuffer("Flow ").append(flowNumber).append(" : ").append(sourcesNumber).append(" source(s).").toString(),true));
    modelValue.add(position-1,DEFAULT_NODE);
    codecValue.add(position-1,DEFAULT_NODE);
}

   /**
   * To obtain the <i>flowNumber</i>-th flow On-Off model definition.
   * @param flowNumber Flow number.
   * @return <i>flowNumber</i>-th flow On-Off model definition.
   */
public String getSpecificOnOffModelDefinition(int flowNumber)
{flowsNumber=getFlowTypeNumber();

 if((flowsNumber >= flowNumber)&&(flowNumber > 0))
 {if ((modelValue.elementAt(flowNumber-1)).equals(DEFAULT_NODE))
  {System.out.println(new StringBuffer("MyDynamicTree.getChildDefinition:  Error:  No model is defined for this flow: ").append(flowNumber+1).append(" !").toString());
   // A flow with no model gets the default On-Off model added first, so this getter can change the
   // tree.
   setModelObject(flowNumber-1,DEFAULT_ONOFF_MODEL_DESCRIPTION.split(" "));
  }
 // Child 0 is read as the model; AddOnOffModel adds the model before the codec.
 return mdt.getChildDefinition(flowNumber-1,0);
 }
else
  {
            throw MyExceptionDefinitions.FLOW_EXISTENCE;
  }
}

   /**
   * To set the <i>flowNumber</i>-th flow On-Off model definition.
   * @param flowNumber Flow number.
   * @param onoffModelParametersDescription Flow On-Off model definition.
   */
public void setSpecificOnOffModelDefinition(int flowNumber,String onoffModelParametersDescription)
{
// Takes a one-based flow number and space-separated parameters. It is refused if the flow already
// has a model.
setModelObject(flowNumber-1,  onoffModelParametersDescription.split(" "));
}

   /**
   * To obtain the <i>flowNumber</i>-th flow codec definition.
   * @param flowNumber Flow number.
   * @return <i>flowNumber</i>-th flow codec definition (Name, PacketSize, IPTime).
   */
public String getSpecificCodecDefinition(int flowNumber)
{flowsNumber=getFlowTypeNumber();
 if ((flowsNumber >= flowNumber)&&(flowNumber > 0))
 {  if (codecValue.elementAt(flowNumber-1).equals(DEFAULT_NODE))
  {System.out.println(new StringBuffer("MyDynamicTree.getChildDefinition:  Error:  No model is defined for this flow: ").append(flowNumber + 1).append(" !").toString());
   // As for the model, a missing codec is filled with the default audio codec first.
   setCodecObject(flowNumber-1,DEFAULT_AUDIO_CODEC_DESCRIPTION);
  }
 // The codec node is read from its slot: the tree tells the children apart by a "Model:" prefix,
 // which the "Model On-Off:" label lacks.
 return codecValue.elementAt(flowNumber-1).toString();
 }
else
{
   throw new IllegalArgumentException(new StringBuffer("There are only:").append(flowsNumber).append(" defined flows instad of :").append(flowNumber).append("!").toString());
}
}

   /**
   * To set the <i>flowNumber</i>-th flow codec definition.
   * @param flowNumber Flow number.
   * @param codecParametersDescription Flow codec definition (Name, PacketSize, IPTime).
   */
public void setSpecificCodecDefinition(int flowNumber,String codecParametersDescription)
{
setCodecObject(flowNumber-1,codecParametersDescription);
}

  /**
* To freeze the parameters panels (On-Off + codec).
* @param b True to freeze the panel
*/

public void freezeInfo(boolean b)
  {
   onoffPanel.freezeInfo(b);
   codecPanel.freezeInfo(b);
   onoffPanel.freezeInfo(b);
   //Flow and models additions
   addModel.setEnabled(!b);
   removeModel.setEnabled(!b);
   clearFlow.setEnabled(!b);
   reset.setEnabled(!b);
   nb.setEnabled(!b);
   }

 /**
 * To reset the model descriptions.
 */
public void reset()
  {
   // Puts back exponential On and Off distributions with both names frozen. The flow tree is kept.
   onoffPanel.distPanel[0].setDistributionName("Exponential");
   onoffPanel.distPanel[1].setDistributionName("Exponential");
   onoffPanel.distPanel[0].freezeDistributionName(true);
   onoffPanel.distPanel[1].freezeDistributionName(true);
   codecPanel.reset();
   nb.setText("");
   addModel.setEnabled(true);
   removeModel.setEnabled(true);
   clearFlow.setEnabled(true);
   reset.setEnabled(true);
   }


  /**
   * To set the parameters number associated to the meta-model
   */
  protected void  setModelParametersNumber()
  {   modelParametersNumber=1;
      String[] modelD;
      flowsNumber=getFlowTypeNumber();
      for(int i=1;i<=flowsNumber;i++)
      {
  		   // May insert default models for flows that lack one.
  		   modelD = getSpecificOnOffModelDefinition(i).split(" ");
           modelParametersNumber+=modelD.length-1;
      }
  	  modelParametersNumber+=flowsNumber-1;
      
  }


  /**
* To obtain the parameters number associated to the meta-model.
   * @return Parameters number.
*/
public int getParametersNumber()
  {
   	  // Recomputed on every call because the flows can change between calls.
   	  setModelParametersNumber();
      return modelParametersNumber;

  }

  /**
   * flowNumber is zero-based. A model is added only into an empty slot; a negative index or an
   * occupied slot beeps and shows a message. An index past the end makes elementAt throw
   * ArrayIndexOutOfBoundsException.
   */
  public void setModelObject(int flowNumber, String[] ans)
  {
   if ((flowNumber >=0)&&((modelValue.elementAt(flowNumber)).equals(DEFAULT_NODE)))
   {
    // buildNewXmlNode splits this label on spaces and reads token 2 as the start state, tokens 3
    // and 4 as the distribution names and token 5 onward as parameters. The layout must stay in
    // step with it.
    DefaultMutableTreeNode newModel = mdt.addObject( (DefaultMutableTreeNode) flowValue.elementAt(flowNumber),new StringBuffer("Model On-Off: ").append(MyTableOperation.transformST2S(ans)).toString(),true);
    // Model and codec nodes are leaves under their flow node.
    newModel.setAllowsChildren(false);
    modelValue.set(flowNumber,newModel);
   }
   else
   {
    toolkit.beep();
    System.out.println(new StringBuffer("Flow number: ").append(flowNumber).append(" params: ").append(MyTableOperation.transformST2S(ans)).toString());
    MessageManager.informationMessage("You must specify only one model for a flow!!!",true);
   }
  }
  
  
  /**
   * Follows the same rules as setModelObject, applied to the codec slot.
   */
  public void setCodecObject(int flowNumber, String ans)
  {
   if ((flowNumber >=0)&&((codecValue.elementAt(flowNumber)).equals(DEFAULT_NODE)))
   {
    // buildNewXmlNode reads tokens 1 to 3 of this label as the name, the packet size and the
    // inter-packet time.
    DefaultMutableTreeNode newCodec = mdt.addObject((DefaultMutableTreeNode)flowValue.elementAt(flowNumber),new StringBuffer("Codec: ").append(ans).toString(),true);
    newCodec.setAllowsChildren(false);
    codecValue.set(flowNumber,newCodec);
   }
   else
   {
    toolkit.beep();
    System.out.println(new StringBuffer("Codec: ").append(flowNumber).append(" params: ").append(ans).toString());
    MessageManager.informationMessage("You must specify only one codec for a flow!!!",true);
   }
  }

  
  /**
* Return the "effective_values" storing model panel data.
  * @param idx Index, not used here.
   * @return The "effective_values" storing model panel data.
*/
public OnOffModel getModel(int idx)
  {
   // idx is ignored. The codec panel must hold an AudioCodec, or the cast throws
   // ClassCastException.
   OnOffModel model=onoffPanel.getModel();
   model.setCodec((AudioCodec)codecPanel.getCodec());
   return model;
  }


                                    
  /* Protected Classes */
  
  
  /**
 * Action performed when the <i>add model</i> button is pushed!
 * 
 */
  protected class AddOnOffModel implements ActionListener
  {
  private int currentFlow=0;
  private String[] ans;

  /**
   * Adds a new flow at the end with its model and codec, after checking the parameters and the
   * source count.
   */
  public void actionPerformed(ActionEvent e)
   {
    if(onoffPanel.isAValidModel())
    {
    if (isAPosInt(nb.getText(),"Source number"))
     {    
      double alpha=Double.parseDouble(onoffPanel.getDistributionParameters(0)[0]);
      double beta=Double.parseDouble(onoffPanel.getDistributionParameters(1)[0]);

      // The source count must be at least (alpha + beta) / beta, where alpha and beta are the
      // first parameters of the On and Off distributions. With alpha = 2 and beta = 1 the bound is
      // 3, so 2 sources are refused and 3 are accepted.
      if (!(Double.parseDouble(nb.getText())<((alpha+beta)/beta)))
        {
            // creating the associated "flow" node
         flowsNumber++;
         ++nodeNumber;
         setSpecificFlowDefinition(nodeNumber,flowsNumber,Integer.parseInt(nb.getText()));
         currentFlow=flowsNumber;
         System.out.println(new StringBuffer("position=").append(currentFlow).toString());
         // Layout: [0] is the start state, [1] and [2] are the distribution names, then come the
         // first distribution's parameters followed by the second's. Two one-parameter
         // distributions give {state, name, name, p1, p2}.
         ans=new String[onoffPanel.getParametersNumber()];
         int distParamNb=0,distParamNbOld=0;
         ans[0]=new StringBuffer("").append(onoffPanel.getStartState()).toString();
         for(int i=0; i<2;i++)
          {ans[i+1]=onoffPanel.getDistributionName(i);
           distParamNb=onoffPanel.getDistributionPanel(i).getDistribution().getParamsCount();
           for(int j=0; j<distParamNb; j++)
            {
             // An index past the end of ans is printed and skipped, leaving that slot null.
             try
              {ans[distParamNbOld+3+j]=onoffPanel.getDistributionParameters(i)[j];}
             catch(ArrayIndexOutOfBoundsException aie)
              {System.out.println(aie);}
            }
            // Offsets the second distribution's parameters past the first's.
            distParamNbOld+=distParamNb;
          }
         // The model is added before the codec, so it becomes child 0 as the getters expect.
         setModelObject(currentFlow-1,ans);
        // Refreshes the codec from the panel's fields before reading it.
        codecPanel.updateParam();
        String code=codecPanel.getCodec().toString();
        setCodecObject(currentFlow-1,code);
        }
      else
        {
          MessageManager.informationMessage("Sorry, this model cannot be added:\nsource number must be superior to (lambda1+lambda2)/lambda2 !",true);
        }
     }
    }
   }
  }

  /**
   * Action performed when the <i>remove model</i> button is pushed!
   */
  protected class RemoveOnOffModel implements ActionListener
  {
  public void actionPerformed(ActionEvent e)
   {
    // Only a selected first-level node, that is a flow, can be removed.
    if((mdt.getTree().getSelectionPath() != null)&&(mdt.isAFirstLevelParent()))
    {   // remove the node from the tree(JTree)
        // The tree selection is zero-based. The three lists are trimmed at that index before the
        // node itself is removed.
        flowValue.removeElementAt(mdt.getCurrentFlowSelection());
        modelValue.removeElementAt(mdt.getCurrentFlowSelection());
        codecValue.removeElementAt(mdt.getCurrentFlowSelection());
        mdt.removeCurrentNode();
        flowsNumber--;
    }
    else
    {MessageManager.informationMessage("Please, first select the flow you want to remove!",true);}
   }
  }
  
  /**
   * Shows an error dialog when no flow exists yet.
   */
  public boolean isAValidModel()
  {
    if(flowsNumber > 0)
    {return true;}
    else
    {
        JOptionPane.showMessageDialog(this,"Empty flow list. First add a flow before adding it to the scenario!","Empty flow list",JOptionPane.ERROR_MESSAGE);
            return false;
    }
}

   /**
 * Action adding the codec of the codec panel to the current selected flow.
 * 
  */
  protected class AddAudioCodec implements ActionListener
  {
  int currentFlow=0;
  String ans;

 
  /**
   * Reads the selection only when there is a flow to select.
   */
  public AddAudioCodec()
  {
  if(getFlowTypeNumber()!=0){setParameters();}
  }

  public void setParameters()
  {
   // The zero-based tree selection is passed straight to setCodecObject, which also counts from
   // zero.
   currentFlow=mdt.getCurrentFlowSelection();
   ans=codecPanel.getCodec().toString();
  }

  public void actionPerformed(ActionEvent e)
   {
   setParameters();
   setCodecObject(currentFlow,ans);
  }

  }


  
  /**
   *This method allows to build the XML format of this flow model, added in the configuration file.
   *@return The Element associated to the model.
   */
  public Element buildNewXmlNode()
  {
	  String[] nbsStr;
	  String[] modelString;
	  ConfigurationXMLFile conftree=imp.getModelPanel().getClientPanel().getListScenario();
	  Element elem = conftree.createNewXMLElement("scenario_onoffheterogeneousaggregatedflow");
	  Element modelchild=conftree.createElement("model");
	  modelchild.setAttribute("name", "OnOffHeterogeneousAggregatedFlow");
	  modelchild.setAttribute("aggregated", "true");
	  elem.appendChild(modelchild);
	  for( int i=0;i<flowsNumber;i++)
	  {
		  
		  Element agreg=conftree.createElement("submodel");
		  agreg.setAttribute("name", "OnOff");
		  DefaultMutableTreeNode node1= (DefaultMutableTreeNode)flowValue.get(i);
		  // Flow label tokens 1 and 3 are the flow number and the source count.
		  nbsStr= node1.toString().split(" ");
		  agreg.setAttribute("number", nbsStr[1]);
		  agreg.setAttribute("nbsources", nbsStr[3]);
		  DefaultMutableTreeNode modelTree = (DefaultMutableTreeNode)modelValue.get(i);
		  if( modelTree != null)
		  {
			  modelString = modelTree.toString().split(" ");
			  Element statechild=conftree.createElement("sstate");
			  statechild.setAttribute("value", modelString[2]);
			  agreg.appendChild(statechild);
			  Element d1child=conftree.createElement("distribution1");
			  d1child.setAttribute("name",modelString[3]);
			  agreg.appendChild(d1child);
			  Element d2child=conftree.createElement("distribution2");
			  d2child.setAttribute("name", modelString[4]);
			  agreg.appendChild(d2child);
		  
		  // One-parameter distributions (Poisson, Exponential, Constant, Geometric) use one token;
		  // any other name uses two. inc shifts the second distribution's parameters. A
		  // two-parameter first distribution puts its values at tokens 5 and 6, and the second's
		  // start at token 7.
		  int inc=1;
		  if( (modelString[3].equals("Poisson")) ||  (modelString[3].equals("Exponential"))||
			  (modelString[3].equals("Constant")) || (modelString[3].equals("Geometric"))
			){
			    d1child.setAttribute("param1",modelString[5]);
		  }else{
		    	d1child.setAttribute("param1",modelString[5]);
		    	d1child.setAttribute("param2",modelString[6]);
		    	inc=2;
	      }			
		  if( (modelString[4].equals("Poisson")) ||  (modelString[4].equals("Exponential"))||
			  (modelString[4].equals("Constant")) || (modelString[4].equals("Geometric"))
			){
			    d2child.setAttribute("param1",modelString[5+inc]);
		  }else{
		    	d2child.setAttribute("param1",modelString[5+inc]);
		    	d2child.setAttribute("param2",modelString[6+inc]);
		  }			
		  }
		  
		  DefaultMutableTreeNode codecTree = (DefaultMutableTreeNode)codecValue.get(i);
		  if( codecValue != null )
		  {
			  String[] codecString = codecTree.toString().split(" ");
		  
			  Element codecelem=conftree.createElement("codec");
			  codecelem.setAttribute("type","Audio");
			  codecelem.setAttribute("name",codecString[1]);
			  codecelem.setAttribute("psize",codecString[2]);
			  codecelem.setAttribute("iptime",codecString[3]);
			  agreg.appendChild(codecelem);
		  }

		  
	    modelchild.appendChild(agreg);
	  }
	  return elem;
	  
	  
	  
  }
  
  

  /**
   * To restore the flows description from an XML element.
   * @param elt Associated element.
   */
  public void updateWithXmlNode(Element elt)
  {
      // flowsNumber and nodeNumber restart at 0 and are rebuilt from the submodel elements.
      mdt.clear();
      nodeNumber=0;
      flowsNumber=0;
	  
	  imp.getModelPanel().getClientPanel().getListScenario();
	  if( elt.getAttribute("name").equals("OnOffHeterogeneousAggregatedFlow"))
	  {
		NodeList lnodes = elt.getElementsByTagName("submodel");
		int flowNo=0;
		for(int i=0; i< lnodes.getLength(); i++)
		{
			if( ((Element)lnodes.item(i)).getAttribute("name").equals("OnOff"))
			{
				String no=((Element)lnodes.item(i)).getAttribute("number");
				flowNo=Integer.parseInt(no);
				no=((Element)lnodes.item(i)).getAttribute("nbsources");
				int sourceNb=Integer.parseInt(no);
				this.flowsNumber++;
				nodeNumber++;
				// The file's number goes into the label; the running count gives the position.
				setSpecificFlowDefinition(flowNo, nodeNumber, sourceNb);
				NodeList modelcodec=((Element)lnodes.item(i)).getChildNodes();
				// The codec is kept until the model is added, so that the model is child 0, as
				// AddOnOffModel makes it.
				String codec=null;
				// The same layout that AddOnOffModel builds: [0] state, [1] and [2] names, [3] to
				// [6] parameters. Unused slots stay empty strings.
				String[] params=new String[7];
				for(int j=0; j<7;j++) params[j]="";
				// dec shifts the second distribution's parameters by the first one's count. So
				// distribution1 must come before distribution2, which is the order buildNewXmlNode
				// writes them in.
				int dec=1;
				for(int j=0; j<modelcodec.getLength(); j++)	
				{
					// Only elements are read; an indented file also has whitespace text among them.
					if(!(modelcodec.item(j) instanceof Element)) continue;

					if(((Element)modelcodec.item(j)).getNodeName().equals("sstate"))
						   params[0]= ((Element)modelcodec.item(j)).getAttribute("value");

					if( ((Element)modelcodec.item(j)).getNodeName().equals("distribution1"))
					{
						params[1]= ((Element)modelcodec.item(j)).getAttribute("name");
						params[3]=((Element)modelcodec.item(j)).getAttribute("param1");
						if( ! (params[1].equals("Poisson")) && ! (params[1].equals("Exponential")) &&
							! (params[1].equals("Constant")) && ! (params[1].equals("Geometric"))
						  ){
							params[4]=((Element)modelcodec.item(j)).getAttribute("param2");
							dec=2;
						}
					   	
					}
					
					if( ((Element)modelcodec.item(j)).getNodeName().equals("distribution2"))
					{
						params[2]= ((Element)modelcodec.item(j)).getAttribute("name");
						params[3+dec]=((Element)modelcodec.item(j)).getAttribute("param1");
						if( ! (params[2].equals("Poisson")) && ! (params[2].equals("Exponential")) &&
							! (params[2].equals("Constant")) && ! (params[2].equals("Geometric"))
						  ){
							params[4+dec]=((Element)modelcodec.item(j)).getAttribute("param2");
						}
					   	
					}					
					
					if( ((Element)modelcodec.item(j)).getNodeName().equals("codec"))
					{
						String name= ((Element)modelcodec.item(j)).getAttribute("name");
						String iptime = ((Element)modelcodec.item(j)).getAttribute("iptime");
						String psize= ((Element)modelcodec.item(j)).getAttribute("psize");
						// Stored as "name psize iptime", the order buildNewXmlNode reads back.
						codec=new StringBuffer(name).append(" ").append(psize).append(" ").append(iptime).toString();
					   	
					}					
					
				}
				setModelObject(nodeNumber-1,params);
				if (codec!=null) setCodecObject(nodeNumber-1,codec);
				
			}
		}
		// Numbering of later flows continues from the last submodel's number. Flows numbered 1 and
		// 4 make the next added flow number 5.
		nodeNumber=flowNo;
		
		
	  }
	  else
	  {
		  System.out.println(new StringBuffer("Wrong model name: ").append(elt.getAttribute("name")).append(" in OnOffHeterogeneousAggregatedFlowPanel").toString());
	  }
	  
	  
  }

  
  
}
