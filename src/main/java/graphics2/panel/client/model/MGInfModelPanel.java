/*
 * Builds and drives the Swing panel for an M/G/Infinity video traffic model: three
 * DistributionPanel tabs, a FunctionPanel for the autocorrelation function and a Lambda text
 * field. Values reach the widgets from a VideoDefinition via updateParam, or from a saved model
 * element via updateWithXmlNode. They are checked by isAValidModel and written back out as XML by
 * buildNewXmlNode. The widgets exist only after the InterneModelPanel constructor has run. The
 * parameter count is recomputed from the current distributions each time getParametersNumber is
 * called.
 */
package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.client.DistributionPanel;
import graphics2.panel.client.FunctionPanel;
import graphics2.panel.client.InterneModelPanel;

import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import multimedia.VideoDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.GenericDistribution;
import statistic.function.MixedFunction;

public class MGInfModelPanel extends GenericModelPanel {

  /**
   * Index 0 is the amount of data per slot, 1 the data distribution within a slot and 2 the packet
   * size distribution; every index-taking method here uses this order, and an index outside 0 to 2
   * fails with ArrayIndexOutOfBoundsException from the array access.
   */
  protected DistributionPanel[] distPanel = new DistributionPanel[3];
  protected FunctionPanel functionPanel;
  protected JLabel lambdaL;
  protected JTextField lambdaF;
  protected JTabbedPane jTabbedpanel;
  /**
   * Tables of available functions and distributions, taken from the InterneModelPanel and handed
   * to each sub-panel.
   */
  protected Hashtable listFunction, listDistribution;




  /**
   * Builds no widgets: the distPanel entries, functionPanel and lambdaF stay null, so methods
   * reading them throw NullPointerException on an instance made this way.
   */
  public MGInfModelPanel() {
    super();
    modelType = VIDEO;
    modelParametersNumber = 6;
  }


      public MGInfModelPanel(InterneModelPanel imp){

      super(imp);
      modelType= VIDEO;
      modelParametersNumber = 6;

      // The lists must be fetched before the sub-panels below are built, since each sub-panel
      // receives them.
      listFunction=imp.getListFunction();
      listDistribution=imp.getListDistribution();

      distPanel[0] = new DistributionPanel("Amount of data per slot", listDistribution);
      distPanel[1] = new DistributionPanel("Data distribution in slot", listDistribution);
      distPanel[2] = new DistributionPanel("Packet size distribution", listDistribution);

      functionPanel = new FunctionPanel("AutoCorrelation Function", listFunction);

      jTabbedpanel = new JTabbedPane();
      jTabbedpanel.add("data/slot", distPanel[0]);
      jTabbedpanel.add("dist. in slot", distPanel[1]);
      jTabbedpanel.add("size dist.", distPanel[2]);

      JPanel panel0 = new JPanel();
      panel0.setLayout(new BoxLayout(panel0, BoxLayout.X_AXIS));
      panel0.add(jTabbedpanel);
      panel0.add(Box.createRigidArea(new Dimension(20,0)));

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

      JPanel mginfPanel= new JPanel();
      mginfPanel.setLayout(new BoxLayout(mginfPanel, BoxLayout.X_AXIS));
      JPanel panel1 = new JPanel();
      panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

        JPanel panel11 = new JPanel();
        panel11.setLayout(new BoxLayout(panel11, BoxLayout.X_AXIS));

        panel11.add(Box.createRigidArea(new Dimension(10,0)));
        panel11.add(lambdaL = new JLabel("Lambda : "));
        panel11.add(Box.createRigidArea(new Dimension(10,0)));
        panel11.add(lambdaF = new JTextField("1",7));
          // to disable Resize of the JTextField function
          // at the last of the BoxLayout.
          lambdaF.setMaximumSize(new Dimension(lambdaF.getPreferredSize().width,lambdaF.getPreferredSize().height));
        panel11.add(Box.createRigidArea(new Dimension(10,0)));

      // Right-hand column: the function panel above the Lambda row, with 10-pixel gaps.
      panel1.add(functionPanel);
      panel1.add(Box.createRigidArea(new Dimension(0, 10)));
      panel1.add(panel11);
      panel1.add(Box.createRigidArea(new Dimension(0, 10)));

      mginfPanel.add(Box.createRigidArea(new Dimension(5,0)));
      mginfPanel.add( panel0);
      mginfPanel.add(Box.createRigidArea(new Dimension(5,0)));
      mginfPanel.add(panel1);
      mginfPanel.add(Box.createRigidArea(new Dimension(5,0)));
      add(mginfPanel);

      // Runs last because it reads each distribution panel's current distribution, so all three
      // panels must already exist; it replaces the base value of six set above.
      setModelParametersNumber();
      setBorder(new TitledBorder("M/G/Infinity Model features"));
	}





  public DistributionPanel getDistributionPanel(int idx) throws IllegalArgumentException{

    return distPanel[idx];

  }


  public FunctionPanel getFunctionPanel() {

    return functionPanel;

  }

  public void setDistributionName(int idx, String distName)  throws IllegalArgumentException {

      distPanel[idx].setDistributionName(distName);

  }


  public void setDistributionParameters (int idx, String [] paramsV){

      distPanel[idx].setParams (paramsV);

  }


  public void setFunctionName(String funcName){

      functionPanel.setFunctionName(funcName);

  }


  public void setFunctionParameter(double param){

      functionPanel.setParam(param);

  }


  public void setLambda(double value) {

      // Stores the double's text form, so 2 appears as "2.0" and 0.25 as "0.25".
      lambdaF.setText((new StringBuffer("")).append(value).toString());

  }


  public String getFunctionName(){

      return functionPanel.getFunctionName();

  }


  public double getFunctionParameter(){

      return functionPanel.getParam();

  }


  public double getLambda(){

      // Non-numeric text fails in Double.parseDouble with NumberFormatException before the sign
      // test; "0.5" returns 0.5, while "0" or "-1" throws NullPointerException.
      String lambda = lambdaF.getText();
      // If empty string or lambda <=0 we launch a null exception
      if  (!lambda.equals("") && Double.parseDouble(lambda)>0) {
          return Double.parseDouble(lambda);
      } else {
          throw new NullPointerException("There is no specified value in the lambda field.");
      }

  }


  public String getDistributionName(int idx) throws IllegalArgumentException {

      return distPanel[idx].getDistributionName();

  }


  public String[] getDistributionParameters (int idx) {

      return distPanel[idx].getParams();

  }




  /** Set the modelParametersNumber field.
      The modelParametersNumber field, declared in the GenericModelPanel class,
  contains the total number of parameters (specific and general) for the considered model.
       */
  protected void setModelParametersNumber() {
      modelParametersNumber = 6;
      // Adds each distribution's parameter count to the base of six; for example three
      // two-parameter distributions give 6 + 2 + 2 + 2 = 12.
      for (int i=0; i<3; i++) {modelParametersNumber+=distPanel[i].getDistribution().getParamsCount();}
  }


  /** Get the number of parameters composing the model
       */
  public int getParametersNumber() {
      // Recomputed on every call because setDistributions can replace the distributions after
      // construction.
      setModelParametersNumber();
      return modelParametersNumber;
  }



  public void setDistributions(VideoDefinition vd) {

      // The model's test, slot and packet-size distributions fill tabs 0, 1 and 2 in that order.
      GenericContinuousDistribution distributionTest = vd.getModel().getDistributionTest();
      distPanel[0].setDistribution(distributionTest);

      GenericDistribution distributionSlot = vd.getModel().getDistributionSlot();
      distPanel[1].setDistribution( distributionSlot);

      GenericDistribution distributionPacketSize = vd.getModel().getDistributionPacketSize();
      distPanel[2].setDistribution(distributionPacketSize);
  }


  public void updateParam(VideoDefinition vd) {

      setDistributions(vd);
      // The autocorrelation must be a MixedFunction, otherwise the cast throws ClassCastException;
      // only the name and parameter of its first specific function are shown.
      setFunctionName(((MixedFunction)vd.getModel().getAutoCorr()).
                                        getSpecificFunctions()[0].getName());
      setFunctionParameter(((MixedFunction)vd.getModel().getAutoCorr()).
                                             getSpecificFunctions()[0].getParam());
      setLambda(vd.getModel().getLambda());

  }


  public void freezeInfo(boolean frozen){
       // Freezing makes every input read-only; unfreezing makes all of them editable again.
       for (int i=0; i<3; i++) {distPanel[i].freezeInfo(frozen);}
       functionPanel.freezeInfo(frozen);
       lambdaF.setEditable(!frozen);
  }


  public void reset() {
       for (int i=0; i<3; i++) {distPanel[i].reset();}
          functionPanel.reset();
          // Lambda resets to "1.0", while a new panel starts with "1"; both parse to 1.
          lambdaF.setText("1.0");
  }


  public boolean isAValidModel() {

      // Checks run in order: function panel, lambda text, then each distribution tab. The first
      // failure ends the check.
      if (!functionPanel.isAValidPanel() || !isAFloat(lambdaF.getText(),"Lambda") ) return false;
      else {
          for (int j=0;j<distPanel.length;j++) {
              if (!distPanel[j].isAValidPanel()) return false;
          }
          return true;
      }
  }

  public Element buildNewXmlNode()
  {
      // The XML document comes from the scenario list reached through imp, so this needs an
      // instance built with the InterneModelPanel constructor.
      ConfigurationXMLFile conftree=imp.getModelPanel().getClientPanel().getListScenario();
      // Produces scenario_mginf > model (name MGInf) with function, lambda1 and distribution1 to
      // distribution3 children, the layout updateWithXmlNode reads back from the model element.
      Element elem=conftree.createNewXMLElement("scenario_mginf");

      Element modelchild=conftree.createElement("model");
      modelchild.setAttribute("name","MGInf");
      elem.appendChild(modelchild);

      Element fctchild=conftree.createElement("function");
      fctchild.setAttribute("name",getFunctionName());
      fctchild.setAttribute("param1",String.valueOf(getFunctionParameter()));
      modelchild.appendChild(fctchild);

      Element lambdachild=conftree.createElement("lambda1");
      // getLambda throws if the field is empty or not positive, so no element is returned in that
      // case.
      lambdachild.setAttribute("value",String.valueOf(getLambda()));
      modelchild.appendChild(lambdachild);

      for(int j=0;j<distPanel.length;j++)
       {
           Element dischild=conftree.createElement("distribution"+(j+1));
           dischild.setAttribute("name",getDistributionName(j));
           // Writes one attribute per parameter, named param1, param2 and so on, in the panel's
           // order.
           for(int i=0;i<distPanel[j].getParams().length;i++){
           dischild.setAttribute(("param"+(i+1)),distPanel[j].getParams()[i]);
           }
           modelchild.appendChild(dischild);
       }

       return elem;
  }

  public void updateWithXmlNode(Element elt)
  {
      // elt must be the model element, whose children are the ones buildNewXmlNode writes;
      // children with other names, such as whitespace text nodes, are skipped.
      NodeList nlist=elt.getChildNodes();
      for(int i=0;i<nlist.getLength();i++)
      {
        String name=nlist.item(i).getNodeName();

        if(name.equals("function"))
        {
         setFunctionName(((Element)nlist.item(i)).getAttribute("name"));
         // A missing or non-numeric param1 makes Double.valueOf throw NumberFormatException.
         setFunctionParameter(Double.valueOf(((Element)nlist.item(i)).getAttribute("param1")).doubleValue());
        }
        else if(name.equals("lambda1"))
        {
           setLambda(Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue());
        }
        else if(name.equals("distribution1"))
        {
          setDistributionName(0,((Element)nlist.item(i)).getAttribute("name"));
          String[] params;
          // getAttribute gives an empty string when param2 is absent, so a one-element array is
          // used then; only param1 and param2 are read, so at most two parameters are restored.
          if(((Element)nlist.item(i)).getAttribute("param2").equals("")) params=new String[1];
          else {
              params=new String[2];
              params[1]=((Element)nlist.item(i)).getAttribute("param2");
          }
          params[0]=((Element)nlist.item(i)).getAttribute("param1");
          setDistributionParameters(0,params);

        }

        else if(name.equals("distribution2"))
        {
          setDistributionName(1,((Element)nlist.item(i)).getAttribute("name"));
          String[] params;
          // Same one-or-two parameter rule as distribution1, applied to tab 1.
          if(((Element)nlist.item(i)).getAttribute("param2").equals("")) params=new String[1];
          else {
              params=new String[2];
              params[1]=((Element)nlist.item(i)).getAttribute("param2");
          }
          params[0]=((Element)nlist.item(i)).getAttribute("param1");
          setDistributionParameters(1,params);
        }


        else if(name.equals("distribution3"))
        {
          setDistributionName(2,((Element)nlist.item(i)).getAttribute("name"));
          String[] params;
          // Same one-or-two parameter rule as distribution1, applied to tab 2.
          if(((Element)nlist.item(i)).getAttribute("param2").equals("")) params=new String[1];
          else {
              params=new String[2];
              params[1]=((Element)nlist.item(i)).getAttribute("param2");
          }
          params[0]=((Element)nlist.item(i)).getAttribute("param1");
          setDistributionParameters(2,params);
        }


      }

   }

}
