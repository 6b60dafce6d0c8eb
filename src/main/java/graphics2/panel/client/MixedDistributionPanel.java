package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.MixedDistribution;

import utils.MessageManager;

/**
 * Panel to choose what kind of distribution(s).
 * It allows you to choose between mixed or non-mixed distribution.
 * If you select a single distribution it filled the first DistributionPanel
 * and freezes the second, if you select mixedDistribution both
 * DistributionPanels are active. 
 *  
 * This Panel contains:
 * - a Checkbox mixedDistribution
 * - two DistributionPanel
 * - two coefficients weighting the two distributions. 
 *
 * @see statistic.distribution
 * @see DistributionPanel
 */

public class MixedDistributionPanel extends JPanel implements ActionListener {

  /**
   * Weights given to the MixedDistribution built by getMixedDistribution().
   */
  protected double[] weigthDistribution = new double[2];

  /**
   * <code>JCheckBox</code> to choose if this panel is a mixed 
   * or not-mixed distribution.
   */
  protected JCheckBox mixedDistribution;

  /**
   * <code>Array of DistributionPanel(s)</code>.
   *
   * When the mixedDistribution check box is unchecked, 
   * the last panel is frozen and its parameters are not available.
   */
  protected DistributionPanel[] distribPanels = new DistributionPanel[2];

  /**
   * <code>Array of JTexField(s)</code> containing the value(s) of the coefficient(s).
   */
  protected JTextField[] coeff = new JTextField[2];

  /**
   * <code>Array of JLabel(s)</code> 
   * to set the name of the coefficient(s) (used in case of a mixed distribution).
   */
  protected JLabel[] coeffName = new JLabel[2];
  /**
   * <code>TiltedBorder</code> 
   * Name wrote on the TitledBorder that borde the MixedDistributionPanel. 
   *
   * @see javax.swing.border.TitledBorder
   */
  protected TitledBorder tb;

  /**
   * <code>DistributionNameListener</code> 
   * listener for the mixedDistribution check box, 
   * called when the state of the mixedDistribution check box has changed.
   */
  protected DistributionNameListener dnl;

  /**
   * <code>isMixedDist</code> A boolean variable that if it has te value TRUE the panel choosen is a mixeddistribution,
   * else (<VALUE>FALSE</VALUE>) the panel is not mixed distribution. 
   */
  public boolean isMixedDist = false;

  /**
   * <code>nbPanel</code> An integer value that can be 1 if the mixeddistribution was not choosen, and
   * 2 if the mixeddistribution was choosen.
   */
  protected int nbPanel;

  /**
   * <code>format</code> An instance of the class DecimalFormat.
   */
  protected DecimalFormat format;

  /**
   * Main contructor.
   *
   * @param  nameTitled the name show on the TitledBorder.
   * @param listContinuousDistribution the available distributions.
   * @param nbPanel : The number of panel which is shown to the user.
   */
  public MixedDistributionPanel(String nameTitled, Hashtable listContinuousDistribution, int nbPanel){
    JPanel[] panel;
    JPanel bigpan,mixButton,auxPanel;
    WeightListener wlistener;
    WeightFocusListener wflistener;

    this.nbPanel=nbPanel;

    // Only 1 means non-mixed, and any other count turns mixed mode on.
    if(nbPanel==1) isMixedDist=false;
    else isMixedDist=true;

    mixedDistribution = new JCheckBox("Mixed Distribution",isMixedDist);
    distribPanels[0] = new DistributionPanel("", listContinuousDistribution);
    distribPanels[1] = new DistributionPanel("", listContinuousDistribution);

    dnl = new DistributionNameListener();

    //Creates the Main panel where the Distribution frames are included
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    //group frame 
    mixButton= new JPanel();
    mixButton.setLayout(new BoxLayout(mixButton, BoxLayout.X_AXIS));
    mixButton.add(Box.createRigidArea(new Dimension(5, 0)));
    mixButton.add(mixedDistribution);
    // The item listener does all the enabling and freezing, and the action listener added next
    // does nothing.
    mixedDistribution.addItemListener(dnl);
    mixedDistribution.addActionListener(this);
    mixButton.add(Box.createRigidArea(new Dimension(30, 0)));
    mixButton.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
    mixButton.add(Box.createRigidArea(new Dimension(10, 0)));
    mixButton.add(Box.createRigidArea(new Dimension(10, 0)));

    bigpan= new JPanel();
    bigpan.setLayout(new BoxLayout(bigpan, BoxLayout.X_AXIS));

    //Creates the 2 Distributions frames
    panel=new JPanel[2]; 
    wlistener=new WeightListener();
    for(int i=0; i<2; i++)
      {
	panel[i]=new JPanel();
	panel[i].setLayout(new BoxLayout(panel[i], BoxLayout.X_AXIS));
	panel[i].add(Box.createRigidArea(new Dimension(5, 0)));
	
	panel[i].add(coeffName[i]=new JLabel("Distribution "+(i+1)+" weight:"));
	panel[i].add(Box.createRigidArea(new Dimension(10, 0)));
	panel[i].add(coeff[i]=new JTextField("1.0",6));
	// The maximum height is capped at the preferred height so BoxLayout does not stretch the field
	// vertically.
	coeff[i].setMaximumSize(new Dimension(coeff[i].getMaximumSize().width,coeff[i].getPreferredSize().height));
	wflistener=new WeightFocusListener(i);
	coeff[i].addActionListener(wlistener);
	coeff[i].addFocusListener(wflistener);

	if(isMixedDist){
	  coeff[i].setEditable(true);
	  coeffName[i].setEnabled(true);
	} else {
	  coeff[i].setEditable(false);
	  coeffName[i].setEnabled(false);
	}
      }

    if(isMixedDist)
      coeff[1].setEditable(true);
    else coeff[1].setEditable(false);

    

    auxPanel=new JPanel();
    auxPanel.setLayout(new BoxLayout(auxPanel, BoxLayout.Y_AXIS));
    auxPanel.add(panel[0]);
    auxPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    auxPanel.add(distribPanels[0]);
    auxPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    bigpan.add(Box.createRigidArea(new Dimension(5, 0)));
    bigpan.add(auxPanel);

    auxPanel=new JPanel();
    auxPanel.setLayout(new BoxLayout(auxPanel, BoxLayout.Y_AXIS));
    auxPanel.add(panel[1]);
    auxPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    auxPanel.add(distribPanels[1]);
    // When not mixed, the second panel starts frozen, matching the unchecked box.
    distribPanels[1].freezeInfo(!isMixedDist);
    auxPanel.add(Box.createRigidArea(new Dimension(0, 5)));
    bigpan.add(Box.createRigidArea(new Dimension(5, 0)));
    bigpan.add(auxPanel);
    bigpan.add(Box.createRigidArea(new Dimension(5, 0)));
    
    add(mixButton);
    add(Box.createRigidArea(new Dimension(0, 5)));
    add(bigpan);

    // This runs after both panels exist. It re-creates a distribution object from the name each
    // active panel already shows.
    updateDistributions(getDistributionsNames());
    setBorder(tb = new TitledBorder(nameTitled));
     
  }

  /** 
   *  Set the distributionPanels array to the speciefied array of DistributionPanel
   *
   *  @param dps Array of DistributionPanel
   *
   */  
  public void setPanel(DistributionPanel[] dps){
    // The array replaces the panels that were built and laid out by the constructor. The other
    // methods assume it holds two panels.
    distribPanels=dps;
  }
  
  /**
   *  @return the array of DistributionPanel
   */
  public DistributionPanel[] getPanel(){
    return distribPanels;
  }

  /**
   * Freezes the mixedDistribution checkbox, the coefficient fields and the
   * active distribution panels if the specified value is <VALUE>true</VALUE>,
   * if it is false they are activated. 
   *
   * @param  value True or false value.
   */
  public void freezeInfo(boolean value){
  
    mixedDistribution.setEnabled(!value);
    // Only the first nbPanel panels are touched. In non-mixed mode, unfreezing leaves the second
    // panel frozen.
    for(int i=0; i<nbPanel; i++){
      coeffName[i].setEnabled(!value);
      coeff[i].setEditable(!value);
      distribPanels[i].freezeInfo(value);
    }
  }

  /**
   * Resets the DistributionPanels(s) and the distribution policies. 
   * <p>
   * The mixedDistribution check box is enabled.
   * The coefficient fields of the active panels are cleared.
   * The active distribution panels are reset.
   */ 
  public void reset() {
    mixedDistribution.setEnabled(true);
    // Only the active weights are cleared. An empty weight later triggers the missing-value dialog
    // in getDistributionsWeight and the 0.5 default in getOtherValue.
    for(int i=0; i<nbPanel; i++){
      coeff[i].setText("");
      distribPanels[i].reset();
    }
  }

  public void actionPerformed(ActionEvent e){
    
  }

  /**
   * @return the number of Panels. 1 if not mixed distribution,else 2.
   */
  public int getPanelNumber(){
    return nbPanel;
  }

  /**
   * Sets the number of panel to use. 
   *
   * @param nbPanel  Value of number of panels.;
   */
  public void setPanelNumber(int nbPanel){
    this.nbPanel=nbPanel;

    if(nbPanel==1) isMixedDist=false;
    else isMixedDist=true;

    System.out.println("value of bool="+isMixedDist);
    // setSelected notifies DistributionNameListener only when the state actually changes. That
    // listener then overwrites nbPanel with 1 or 2. When the state does not change, the value
    // passed in here stays.
    mixedDistribution.setSelected(isMixedDist);  
  }

  /**
   * Returns the distribution specified by the i th panel (idx).
   *
   * @param idx Index of a distribution panel.
   * @return The generic continuous distribution hold by the specificed panel.
   * 
   */
  public GenericContinuousDistribution getDistribution(int idx) throws IllegalArgumentException{
      // idx must be 0 or 1.
      return (GenericContinuousDistribution) distribPanels[idx].getDistribution();
  }

  /**
   * Returns the distributions specified by the panels.
   *
   * @return The generic continuous distributions held by the  panels.
   * 
   */
  public GenericContinuousDistribution[] getDistributions(){
      // Both panels are always read, even when only one is active.
      GenericContinuousDistribution[] gcd=new GenericContinuousDistribution[2];

      gcd[0]=(GenericContinuousDistribution) distribPanels[0].getDistribution();
      gcd[1]=(GenericContinuousDistribution) distribPanels[1].getDistribution();
      return gcd;
  }

  /**
   * Sets the distribution of the i th panel (panelNb).
   *
   * @param  panelNb the panel number to initialize.
   * @param  gcd the generic distribution .
   */
  public void setDistribution(int panelNb, GenericContinuousDistribution gcd) throws IllegalArgumentException{
    // panelNb must be 0 or 1.
    distribPanels[panelNb].setDistribution(gcd);
  }

  /**
   * Inits both panels to the two given distributions.
   *
   * @param gcd: array of Genericontinuousdistributions
   */
  public void setDistributions(GenericContinuousDistribution[] gcd){
    // gcd may hold at most two entries, one per panel.
    for(int i=0;i<gcd.length;i++)
      distribPanels[i].setDistribution(gcd[i]);
  }

  /**
   * Sets the specific distributions of the mixedistribution to the panels. 
   *
   */
  public void setMixedDistribution(MixedDistribution md){
    setDistributions(md.getSpecificDistributions());
  }

  /**
   * Builds the mixedDistribution from the distributions of the panels. 
   *
   * @return The mixedDistribution hold by the panels.
   * 
   */
  public MixedDistribution getMixedDistribution(){
      
    // All panels are used here, whatever nbPanel is, so a non-mixed panel still yields two
    // distributions.
    GenericContinuousDistribution[] gdist = new GenericContinuousDistribution[distribPanels.length];
    
    for(int i=0; i<distribPanels.length; i++)
      gdist[i] = (GenericContinuousDistribution) distribPanels[i].getDistribution();
    
    // The weights are read from the coefficient fields of the active panels; an inactive panel
    // weighs 0.
    weigthDistribution = new double[distribPanels.length];
    for(int i=0; i<nbPanel; i++)
      weigthDistribution[i] = getDistributionWeight(i);
    return new MixedDistribution(gdist, weigthDistribution);
  }

  /**
   * Sets the name of the specified distribution index to the specified string.
   * 
   * @param idx : Index of a DistributionPanel.
   * @param distName : name of the Distribution. 
   */
  public void setDistributionName(int idx, String distName) throws IllegalArgumentException{
    distribPanels[idx].setDistributionName(distName);
  }

  /**
   * @return the name of the specified distribution index.
   * @param idx : Index of a DistributionPanel.
   */
  public String getDistributionName(int idx) throws IllegalArgumentException{
      return distribPanels[idx].getDistributionName();
  }

  /**
   * Sets the specific distribution names.
   *
   * @param distNames : Array of names.
   */
  public void setDistributionsNames(String[] distNames) throws IllegalArgumentException{
    for (int i = 0; i < distNames.length; i++){
      distribPanels[i].setDistributionName( distNames[i]);
    }
  }

  /**
   * @return the array of names that compose the mixedistribution.
   */
  public String[] getDistributionsNames(){
    // Only the names of the active panels are returned, so the length is 1 or 2.
    String[] ans = new String[getPanelNumber()];
    for(int i = 0; i < getPanelNumber(); i++){
      ans[i] = distribPanels[i].getDistributionName();
    }
    return(ans);
  }

  /**
   * Sets the specific distribution weight names.
   *
   * @param weight : Array of value(s) of weight of distribution(s).
   */
  public void setDistributionsWeight(double[] weight){
    // weight may hold at most two entries, one per coefficient field.
    for (int i = 0; i < weight.length; i++)
      {
	coeff[i].setText(""+weight[i]);
      }
  }

  /**
   * Sets the distribution weight of <VALUE> distNb</VAUE>.
   *
   * @param  distNb Number of the distribution. 
   * @param  weight the value of weight of the specificed distribution index.
   */
  public void setDistributionWeight(int distNb, double weight){
    coeff[distNb].setText(""+weight);
  }

  /**
   * @return the array of distribution(s) weight.
   */
  public double[] getDistributionsWeight(){
    double[] ans = new double[nbPanel];
    
    for(int i = 0; i < nbPanel; i++)
      {
	// An empty field shows an error dialog and leaves 0.0 in that slot. Non-numeric text throws
	// NumberFormatException.
	if(!coeff[i].getText().equals("")){
	  ans[i] = Double.parseDouble(coeff[i].getText());
	}
	else
	  JOptionPane.showMessageDialog(null, "Alert: there is no value specify for the parameter: "+coeffName[i].getText()+"\n of the \""+tb.getTitle()+"\" field!", "Error parameter", JOptionPane.ERROR_MESSAGE);
      }

    return(ans);
  }

  /**
   * @return the distribution(s) weight of <VALUE> distNb</VAUE>.
   */
  public double getDistributionWeight(int distNb){
    return Double.parseDouble(coeff[distNb].getText());
  }

  /**
   * Sets for each distribution the value of the parameter(s).
   *
   * @param paramsV : Array of the parameter(s) value(s).
   */
  public void setParams(String[] paramsV){
    double[] params=new double[paramsV.length];
    
    int k=0;
    // paramsV is flat and ordered panel by panel, with k running across panels. With 2 parameters
    // in panel 0 and 3 in panel 1, entries 0-1 go to panel 0 and entries 2-4 go to panel 1. It
    // must hold at least getParamCount() entries.
    for(int i=0; i<nbPanel;i++){
      for(int j = 0; j < distribPanels[i].getDistribution().getParamsCount(); j++){
	params[k]=Double.parseDouble(paramsV[k]);
	// The text is written back through double, so "1" appears as "1.0".
	distribPanels[i].paramValue[j].setText(""+params[k]);
	k++;
      }
    }
  }

  /**
   * Sets the value of the parameter(s) of the distribution with index 
   * equals to  <VALUE> distNb</VALUE>.
   * 
   * @param  distNb Number of the distribution.
   * @param  params String of value(s) of parameter(s) value of the distribution with index equals to  <VALUE> distNb</VALUE>.
   */
  public void setParams(int distNb, String[] params){
    for(int j = 0; j < distribPanels[distNb].getDistribution().getParamsCount(); j++){
      distribPanels[distNb].paramValue[j].setText(""+params[j]);
    }
  }

  /**
   * @return the array of the parameter(s) value(s).
   *
   */
  public String[] getParams(){

    // The array is sized from getParamsCount() while the loop uses getParams().length, so the two
    // must agree for every active panel.
    String[] ans=new String[getParamCount()];
    int k=0;
    for(int i=0; i<nbPanel;i++){
      for(int j = 0; j < distribPanels[i].getParams().length; j++){
	ans[k]=distribPanels[i].getParams()[j];
	k++;
      }
    }
    return(ans);
  }

  /**
   * @return the total number of parameter(s) of a mixedistribution.
   */
  public int getParamCount(){
    int length=0;
    for(int i=0; i<nbPanel; i++)
      length=length+distribPanels[i].getDistribution().getParamsCount();
    return length;
  }

  /**
   * @param  idx DistributionPanel index(depending if it's a mixed distribution or not)
   * @param classDistributionName name of the class distribution(without the term Distribution).
   */ 
  public void updateDistribution(int idx, String classDistributionName){

    try{
      // The class name is built as "statistic.distribution." + name + "Distribution", for example
      // "Xyz" gives statistic.distribution.XyzDistribution. The class needs an accessible
      // no-argument constructor. A class that is not a GenericContinuousDistribution raises an
      // uncaught ClassCastException.
      GenericContinuousDistribution dist = (GenericContinuousDistribution)Class.forName("statistic.distribution."+classDistributionName+"Distribution").newInstance();

      distribPanels[idx].setDistribution(dist);
    }
    catch (IllegalAccessException iae) {
	System.out.println(iae);
    }
    catch (InstantiationException ie) {
      System.out.println("MixedDistributionPanel.updateDistributions : the initialization provoked by this methode fails => Distribution Name : "+classDistributionName+" "+ie);
    }
    catch (ClassNotFoundException cnfe) {
      System.out.println("MixedDistributionPanel.updateDistributions :The class cannot be located => Distribution Name : "+classDistributionName+" "+cnfe);
    }
  }

  /**
   * @param classDistributionName name of the class distribution(without the term Distribution).
   */ 
  protected void updateDistributions(String[] classDistributionName){

    try{
      // The first failing name ends the loop. Earlier panels are already updated and later ones
      // are not.
      for (int i = 0; i < classDistributionName.length; i++){

	GenericContinuousDistribution dist = (GenericContinuousDistribution)Class.forName("statistic.distribution."+classDistributionName[i]+"Distribution").newInstance();

	distribPanels[i].setDistribution(dist);
      }
    }
    catch (IllegalAccessException iae) {
      System.out.println(iae);
    }
    catch (InstantiationException ie) {
      System.out.println("MixedDistributionPanel.updateDistributions : the initialization provoked by this methode fails => Distribution Name : "+classDistributionName+" "+ie);
    }
    catch (ClassNotFoundException cnfe) {
      System.out.println("MixedDistributionPanel.updateDistributions :The class cannot be located => Distribution Name : "+classDistributionName+" "+cnfe);
    }
 
  }

  /**
   * Listener to the JCheckBox(mixedDistribution) which
   * allows to choose if it is a mixed distribution or not.
   *  
   *
   * @see java.awt.event
   * @see javax.swing
   * @see statistic.distribution
   */
  protected class DistributionNameListener implements ItemListener {

    /**
     * Constructor.
     */
    public DistributionNameListener() {
    }

    /**
     * Listens state changed on the JCheckBox(mixeddistribution).
     * Changes the MixedDistributionPanel to reflect the user's choice.
     *
     * @param  e an ItemEvent (ItemSelected or ItemDeselected).
     */
    public void itemStateChanged(ItemEvent e){
	// When unchecked, only the first weight stays editable and the second panel is frozen.
	// Checking the box re-enables both.
	if(e.getStateChange()==ItemEvent.DESELECTED){
	  isMixedDist=false;
	  nbPanel=1;
	  coeffName[0].setEnabled(true);
	  coeff[0].setEditable(true);
	  coeffName[1].setEnabled(false);
	  coeff[1].setEditable(false);
	  distribPanels[1].freezeInfo(true);
	}
	else{
	  isMixedDist=true;
	  nbPanel=2;
	  coeffName[0].setEnabled(true);
	  coeff[0].setEditable(true);
	  coeffName[1].setEnabled(true);
	  coeff[1].setEditable(true);
	  distribPanels[1].freezeInfo(false);
	}
    }   
  }
  /**
   * Verify if the given string can be converted in float or not
   *
   * @param  number The number, in String type, to test.
   * @param fieldName The Name of the JTextField which contains the number to test.
   * @return <VALUE>True</VALUE> if the number can be converted in float, else return <VALUE>False</VALUE>.
   */
  private boolean isAFloat(String number, String fieldName){
    try{
      // Null and empty text go through the same error path as badly formatted numbers. Each
      // failure shows one dialog and returns false.
      if ((number == null)||(number.equalsIgnoreCase(""))) 
	throw new NumberFormatException();
      
      Double.parseDouble(number);
      
      return true;
    }
    catch(NumberFormatException nfe){
      JOptionPane.showMessageDialog(this,"Wrong format for "+fieldName+". This is not a float!" ,"Float format error", JOptionPane.ERROR_MESSAGE);
    }
    return false;
    
  }

  /**
   * Verify if the distributions entered are valid, for that it
   * calls : - DistributionPanel.isAValidPanel() for the distribution(s).
   *         - isAFloat(number, fieldName) for the coefficients of a mixed distribution.
   *
   * @return <VALUE>True</VALUE> if the distributions are valid and the coefficients can be converted
   *                in float, else return <VALUE>False</VALUE>.
   */
  public boolean isAValidPanel(){
    // The second panel and both weights are checked only in mixed mode. Evaluation stops at the
    // first failure, so at most one weight dialog appears.
    if(distribPanels[0].isAValidPanel()){
      if((isMixedDist)&&((!isAFloat(coeff[0].getText(), "Distribution weigth1"))||
			 (!isAFloat(coeff[1].getText(), "Distribution weigth2"))||
			 (!distribPanels[1].isAValidPanel())))
	return false;
      else
	return true;
    }
    return false;
  }


  /**
   * Returns the other value of a coeff.
   *
   */
  private String getOtherValue(String number){
    
    // An empty field or a value above 1.0 sets both fields to "0.5" directly, as well as returning
    // it.
    if((number.equalsIgnoreCase(""))||(Double.parseDouble(number)>1.0)){
      coeff[0].setText("0.5");
      coeff[1].setText("0.5");
      return("0.5");
    }
    else{
      // The complement is computed in decimal: "0.3" gives "0.7", "0.95" gives "0.05", "1.0"
      // gives "0.0" and "1" gives "0".
      return(BigDecimal.ONE.subtract(new BigDecimal(number)).toPlainString());
    }
  }

  /** Listener two asociate the coefficient<VALUE>w1</VALUE> and <VALUE>w2=1-w1</VALUE>
   *
   */ 
  class WeightListener implements ActionListener{

    public void actionPerformed(ActionEvent e){
      int i=0;

      // A JTextField with no explicit action command reports its own text as the command. A match
      // with the first field's text means the event came from it, so the second field (i=1) is
      // rewritten. When both fields hold equal text, the second field is always the one rewritten.
      if(e.getActionCommand().equals(coeff[0].getText()))
	i=1;

      coeff[i].setText(getOtherValue(coeff[1-i].getText()));
    }
  }

  /** To asociate the coefficient<VALUE>w1</VALUE> and <VALUE>w2=1-w1</VALUE>,
   * acts when user changes the focus of the <VALUE>coeff[i]</VALUE>(number 1 or 2) 
   * field.
   */ 
  class WeightFocusListener implements FocusListener{

    private int pos;

    public WeightFocusListener(int pos){
      this.pos=pos;
    }

    public void focusGained(FocusEvent e){
    }

    /**
     * Leaving either weight field rewrites the other with its complement, so w1 and w2 stay
     * summing to one after any edit.
     */
    public void focusLost(FocusEvent e){
      if(pos==0)
	coeff[1].setText(getOtherValue(coeff[0].getText()));
      else
	coeff[0].setText(getOtherValue(coeff[1].getText()));
    }
  }
}
