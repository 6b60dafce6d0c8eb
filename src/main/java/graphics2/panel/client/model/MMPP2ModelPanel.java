/*
 * Builds the Swing panel for an MMPP-2 audio traffic model: a start-state field and four rate
 * fields, Alpha, Beta, Lambda1 and Lambda2, held in paramValue at indices 0 to 3. Values arrive
 * through setParams, setParam and setStartState, or from a saved model element via
 * updateWithXmlNode. They are checked by isAValidModel and leave as XML through buildNewXmlNode.
 * Only the InterneModelPanel constructor builds the widgets; after the no-argument constructor,
 * paramValue holds null entries.
 */
package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.client.InterneModelPanel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;

public class MMPP2ModelPanel extends GenericModelPanel {

  /**
   * Labels and text fields share indices: 0 Alpha, 1 Beta, 2 Lambda1, 3 Lambda2; getParam,
   * setParam and the XML methods follow this order.
   */
  private JLabel[] paramName= new JLabel[4];
  private JTextField[] paramValue = new JTextField[4];
  private JLabel etatDepartL = new JLabel("Start state : ");
  /**
   * Start state, which isAValidModel requires to be 0 or 1; it begins at "1".
   */
  private JTextField etatDepartF = new JTextField("1", 7);



  /**
   * Only sets the model type and count; paramValue entries stay null, so methods reading them
   * throw NullPointerException.
   */
  public MMPP2ModelPanel() {
    super();
    modelType= AUDIO;
    // Five values: the start state plus the four rates, the length setParams requires.
    modelParametersNumber = 5;
  }


  public MMPP2ModelPanel(InterneModelPanel imp){

      super(imp);
      modelType= AUDIO;
      modelParametersNumber = 5;

      JPanel mmpp2Panel= new JPanel();
      mmpp2Panel.setLayout(new BoxLayout(mmpp2Panel, BoxLayout.Y_AXIS));

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));



      JPanel panel1 = new JPanel();
      panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        paramName[0]=new JLabel("Alpha : ");
        paramName[0].setHorizontalAlignment(SwingConstants.RIGHT);
        paramName[0].setAlignmentX(Component.LEFT_ALIGNMENT);
      // Gap widths differ from row to row and set each row's horizontal offsets; changing one
      // shifts only that row.
      panel1.add(Box.createRigidArea(new Dimension(41,0)));
      panel1.add(paramName[0]);
      panel1.add(Box.createRigidArea(new Dimension(40,0)));
      panel1.add(paramValue[0] = new JTextField("",7));
        // to disable Resize of the JTextField function
        // at the last of the BoxLayout.
        paramValue[0].setMaximumSize(new Dimension(paramValue[0].getPreferredSize().width,paramValue[0].getPreferredSize().height));
      panel1.add(Box.createHorizontalGlue());




      JPanel panel2 = new JPanel();
      panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        paramName[1]=new JLabel("Beta : ");
        paramName[1].setHorizontalAlignment(SwingConstants.RIGHT);
        paramName[1].setAlignmentX(Component.LEFT_ALIGNMENT);
      panel2.add(Box.createRigidArea(new Dimension(40,0)));
      panel2.add(paramName[1]);
      panel2.add(Box.createRigidArea(new Dimension(50,0)));
      panel2.add(paramValue[1] = new JTextField("",7));
        // to disable Resize of the JTextField function
        // at the last of the BoxLayout.
        paramValue[1].setMaximumSize(new Dimension(paramValue[1].getPreferredSize().width,paramValue[1].getPreferredSize().height));
      panel2.add(Box.createRigidArea(new Dimension(94,0)));
      panel2.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
      panel2.add(Box.createHorizontalGlue());


      JPanel panel3 = new JPanel();
      panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
        paramName[2]=new JLabel("Lambda1 : ");
        paramName[2].setHorizontalAlignment(SwingConstants.RIGHT);
        paramName[2].setAlignmentX(Component.LEFT_ALIGNMENT);
      panel3.add(Box.createRigidArea(new Dimension(40,0)));
      panel3.add(paramName[2]);
      panel3.add(Box.createRigidArea(new Dimension(20,0)));
      panel3.add(paramValue[2] = new JTextField("",7));
        // to disable Resize of the JTextField function
        // at the last of the BoxLayout.
        paramValue[2].setMaximumSize(new Dimension(paramValue[2].getPreferredSize().width,paramValue[2].getPreferredSize().height));
      panel3.add(Box.createHorizontalGlue());

      JPanel panel4 = new JPanel();
      panel4.setLayout(new BoxLayout(panel4, BoxLayout.X_AXIS));
        paramName[3]=new JLabel("Lambda2 : ");
        paramName[3].setHorizontalAlignment(SwingConstants.RIGHT);
        paramName[3].setAlignmentX(Component.LEFT_ALIGNMENT);
      panel4.add(Box.createRigidArea(new Dimension(40,0)));
      panel4.add(paramName[3]);
      panel4.add(Box.createRigidArea(new Dimension(20,0)));
      panel4.add(paramValue[3] = new JTextField("",7));
        // to disable Resize of the JTextField function
        // at the last of the BoxLayout.
        paramValue[3].setMaximumSize(new Dimension(paramValue[3].getPreferredSize().width,paramValue[3].getPreferredSize().height));
      panel4.add(Box.createHorizontalGlue());

      JPanel panel5 = new JPanel();
      panel5.setLayout(new BoxLayout(panel5, BoxLayout.X_AXIS));
      panel5.add(Box.createRigidArea(new Dimension(41,0)));
      panel5.add(etatDepartL);
      panel5.add(Box.createRigidArea(new Dimension(12,0)));
      panel5.add(etatDepartF);
        // to disable Resize of the JTextField function
        // at the last of the BoxLayout.
        etatDepartF.setMaximumSize(new Dimension(etatDepartF.getPreferredSize().width,etatDepartF.getPreferredSize().height));
      panel5.add(Box.createHorizontalGlue());

      // Rows stack with the start state first, then Alpha, Beta, Lambda1 and Lambda2, each
      // followed by a 5-pixel gap.
      mmpp2Panel.add(panel5);
      mmpp2Panel.add(Box.createRigidArea(new Dimension(0,5)));
      mmpp2Panel.add(panel1);
      mmpp2Panel.add(Box.createRigidArea(new Dimension(0,5)));
      mmpp2Panel.add(panel2);
      mmpp2Panel.add(Box.createRigidArea(new Dimension(0,5)));
      mmpp2Panel.add(panel3);
      mmpp2Panel.add(Box.createRigidArea(new Dimension(0,5)));
      mmpp2Panel.add(panel4);
      mmpp2Panel.add(Box.createRigidArea(new Dimension(0,5)));

      add(mmpp2Panel);

      setBorder(new TitledBorder("MMPP-2 Model features"));

  }




  ////////////////////////////////////////////
  //	setters and getters
  ////////////////////////////////////////////

  public int getStartState(){

      // Non-integer text makes Integer.parseInt throw NumberFormatException; unlike getParam,
      // empty text is not mapped to 0.
      return Integer.parseInt(etatDepartF.getText());

  }


  public double getParam(int idx) throws IllegalArgumentException {
        // null value ("") and invalid value (" ") are converted to "0"
        // (the aim is to avoid launching exception in a such case)
        String ans="";
        // Indices outside 0 to 3 throw IllegalArgumentException before any field is read. Only ""
        // and a single space become "0": "  " or "abc" still make parseDouble throw
        // NumberFormatException.
        if (idx>3 || idx <0){
            throw new IllegalArgumentException("There isn't "+idx+" parameter");
        } else {
            ans=paramValue[idx].getText();
            if (ans.equals("") || ans.equals(" ")) {ans="0";}
            return Double.parseDouble(ans);
        }
  }



  public void setStartState(int state) throws IllegalArgumentException {

      // Writes the int's decimal text, for example 0 becomes "0".
      etatDepartF.setText((new StringBuffer("")).append(state).toString());

  }


  public void setParam(int idx, double value) throws IllegalArgumentException {
      // Same 0 to 3 bound as getParam.
      if (idx>3 || idx<0){
          throw new IllegalArgumentException("There isn't "+idx+" parameter");
      } else {
          System.out.println("++"+paramValue.length);
          // Stores the double's text form, so 2 becomes "2.0" and 0.25 stays "0.25".
          String chaine=new StringBuffer("").append(value).toString();
          paramValue[idx].setText(chaine);

      }
  }


  /**
   * values.length must equal modelParametersNumber, or IllegalArgumentException is thrown before
   * any field changes. values[0] is the start state and values[1] to values[4] the four rates in
   * index order, the layout of ClientPanel.getModelParam.
   */
  public void setParams(String[] values) throws IllegalArgumentException {
      // Texts are copied as given without parsing; bad numbers surface only in isAValidModel or in
      // the getters.
      if (values.length != modelParametersNumber) {
          throw new IllegalArgumentException("You don't have the good argument number : " + values.length);
      } else {
          etatDepartF.setText(values[0]);
          // values[i] goes to paramValue[i-1] because values[0] is the start state; for example
          // values[1] fills Alpha.
          for (int i=1; i<values.length; i++) {
              paramValue[i-1].setText(values[i]);
          }
      }
  }



  public void freezeInfo(boolean frozen){
      // All four rate fields and the start-state field change together.
      for (int i=0; i<4; i++) {paramValue[i].setEditable(!frozen);}
      etatDepartF.setEditable(!frozen);
  }


  public void reset() {
      for (int i=0; i<4; i++) {paramValue[i].setText("");}
      // Rates are cleared to empty text, which getParam reads as 0, and the start state returns to
      // "1".
      etatDepartF.setText("1");
  }




  public boolean isAValidModel() {

      // The start state must parse as an int and each rate as a float; the || chain stops at the
      // first failing field in the order shown.
      if (!isAnInt(etatDepartF.getText(),"State Start") || !isAFloat(paramValue[0].getText(),"Alpha") || !isAFloat(paramValue[1].getText(),"Beta") || !isAFloat(paramValue[2].getText(),"Lambda1") || !isAFloat(paramValue[3].getText(),"Lambda2")) {
          return false;
      } else {
          int etat=Integer.parseInt(etatDepartF.getText());
          // Only states 0 and 1 are accepted; for example 2 opens an error dialog and returns
          // false.
          if (etat!=1 && etat!=0) {

              JOptionPane.showMessageDialog(this, "State Start must be 0 or 1!",
                                            "Wrong value", JOptionPane.ERROR_MESSAGE);
              return false;
          } else {
			return true;
          }
      }
  }

  public Element buildNewXmlNode()
  {
      ConfigurationXMLFile conftree=imp.getModelPanel().getClientPanel().getListScenario();
      // Produces scenario_mmpp2 > model (name MMPP2) with sstate, alpha, beta, lambda1 and lambda2
      // children, each carrying a value attribute.
      Element elem=conftree.createNewXMLElement("scenario_mmpp2");
      Element modelchild=conftree.createElement("model");
      modelchild.setAttribute("name","MMPP2");// 0-->mmpp2
      elem.appendChild(modelchild);

        Element statechild=conftree.createElement("sstate");
        // getStartState parses the field, so non-integer text throws here; isAValidModel tests the
        // same text with isAnInt.
        statechild.setAttribute("value",String.valueOf(getStartState()));

      modelchild.appendChild(statechild);
        Element alphachild=conftree.createElement("alpha");
        // Rates are written as the raw field text, not parsed, so an empty field gives an empty
        // value attribute.
        alphachild.setAttribute("value",paramValue[0].getText());
      modelchild.appendChild(alphachild);
        Element betachild=conftree.createElement("beta");
        betachild.setAttribute("value",paramValue[1].getText());
      modelchild.appendChild(betachild);
        Element lambda1child=conftree.createElement("lambda1");
        lambda1child.setAttribute("value",paramValue[2].getText());
      modelchild.appendChild(lambda1child);
        Element lambda2child=conftree.createElement("lambda2");
        lambda2child.setAttribute("value",paramValue[3].getText());
      modelchild.appendChild(lambda2child);


        return elem;
  }

  public void updateWithXmlNode(Element elt)
  {
      // elt must be the model element itself; any other name attribute leaves every field
      // unchanged and only prints a message.
      if(elt.getAttribute("name").equals("MMPP2"))
      {
        NodeList nlist=elt.getChildNodes();
        for(int i=0;i<nlist.getLength();i++)
        {
          String name=nlist.item(i).getNodeName();
            System.out.println((new StringBuffer(""))
                                .append(")))) ").append(name).toString());
          // Children with other names, including whitespace text nodes, are skipped. Rates are
          // parsed and rewritten through setParam, so "2" in the file shows as "2.0". Non-numeric
          // text throws NumberFormatException.
          if(name.equals("sstate")) setStartState(Integer.valueOf(((Element)nlist.item(i)).getAttribute("value")).intValue());
          else if(name.equals("alpha")) setParam(0,Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue());
          else if(name.equals("beta")) setParam(1,Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue());
          else if(name.equals("lambda1")) setParam(2,Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue());
          else if(name.equals("lambda2")) setParam(3,Double.valueOf(((Element)nlist.item(i)).getAttribute("value")).doubleValue());

        }

        }else{
                System.out.println((new StringBuffer("Wrong model name: "))
                                    .append(elt.getAttribute("name"))
                                    .append(" in MMPP2ModelPanel").toString());  
        }
  }

}
