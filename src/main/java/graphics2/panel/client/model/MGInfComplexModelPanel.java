package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.client.InterneModelPanel;
import graphics2.panel.client.MixedDistributionPanel;
import graphics2.panel.client.MixedFunctionPanel;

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
import statistic.distribution.MixedDistribution;
import statistic.function.GenericFunction;
import statistic.function.MixedFunction;

import utils.MessageManager;

/**
 * This panel deals with the parameters of a complex MGInf model.
 * This includes mixed/non mixed distributions and functions.
 * 
 * @see graphics2.panel.client.model.GenericModelPanel
 * @see graphics2.panel.client.MixedDistributionPanel
 * @see graphics2.panel.client.MixedFunctionPanel
 */
public class MGInfComplexModelPanel extends GenericModelPanel {

	/** The three distributions panels (mixed or not). */
	protected MixedDistributionPanel[] mixedDistPanel = new MixedDistributionPanel[3];

	/** The text field and JLabel for lambda. */
	protected JLabel lambdaL = new JLabel("Lambda : ");
	protected JTextField lambdaF = new JTextField("1.0", 7);

	/** The complex function panel (mixed or not). */
	public MixedFunctionPanel mixedFunctionPanel;

	protected Hashtable listFunction;
	protected Hashtable listContinuousDistribution;

	protected JTabbedPane jTabbedpanel;

	/** The constructor. */
	public MGInfComplexModelPanel() {
		// This constructor leaves the distribution and function panels unset, so the methods below
		// that reach them need the two-argument constructor.
		super();
		modelType = VIDEO;
		modelParametersNumber = 4;
	}

	/**
	 * The constructor.
	 * 
	 * @param panelNb the panel numbers:
	 *                [0], [1], [2] the three distribution panels
	 *                [3] the function panel
	 */
	public MGInfComplexModelPanel(InterneModelPanel imp, int[] panelNb) {
		// panelNb must have at least four entries: three for the distribution panels and one for
		// the function panel.
		super(imp);
		modelType = VIDEO;
		modelParametersNumber = 4;

		listFunction = imp.getListFunction();
		listContinuousDistribution = imp.getListContinuousDistribution();

		jTabbedpanel = new JTabbedPane();

		// The index order (0 amount per slot, 1 distribution in slot, 2 packet size) is the order
		// used by setDistributions and by distribution1..3 in the XML.
		mixedDistPanel[0] = new MixedDistributionPanel("Amount of data per slot",
				listContinuousDistribution, panelNb[0]);
		mixedDistPanel[1] = new MixedDistributionPanel("Data distribution in slot",
				listContinuousDistribution, panelNb[1]);
		mixedDistPanel[2] = new MixedDistributionPanel("Packet size distribution",
				listContinuousDistribution, panelNb[2]);

		jTabbedpanel.add("Amount of data per slot", mixedDistPanel[0]);
		jTabbedpanel.add("Data distribution in slot", mixedDistPanel[1]);
		jTabbedpanel.add("Packet size distribution", mixedDistPanel[2]);

		mixedFunctionPanel = new MixedFunctionPanel(listFunction, panelNb[3]);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// panel containers
		JPanel mginfComplexPanel = new JPanel();
		mginfComplexPanel.setLayout(new BoxLayout(mginfComplexPanel, BoxLayout.Y_AXIS));

		// panels to add
		// panel 1
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.add(Box.createRigidArea(new Dimension(5, 0)));
		panel1.add(jTabbedpanel);
		panel1.add(Box.createRigidArea(new Dimension(5, 0)));
		panel1.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
		panel1.add(Box.createRigidArea(new Dimension(5, 0)));

		// sub-panel 21 to panel 2
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		JPanel panel21 = new JPanel();
		panel21.setLayout(new BoxLayout(panel21, BoxLayout.X_AXIS));
		panel21.add(lambdaL);
		panel21.add(Box.createRigidArea(new Dimension(10, 0)));
		panel21.add(lambdaF);
		// The maximum size is pinned to the preferred size so that BoxLayout does not stretch the
		// field across the row.
		lambdaF.setMaximumSize(new Dimension(lambdaF.getPreferredSize().width, lambdaF.getPreferredSize().height));
		panel21.add(Box.createRigidArea(new Dimension(10, 0)));

		// panel 2
		panel2.add(mixedFunctionPanel);
		panel2.add(Box.createRigidArea(new Dimension(0, 5)));
		panel2.add(panel21);

		mginfComplexPanel.add(panel1);
		mginfComplexPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		mginfComplexPanel.add(panel2);

		add(mginfComplexPanel);

		// This must run after every sub-panel is built, because it reads each of them.
		setModelParametersNumber();
		setBorder(new TitledBorder("M/G/Infinity Complex Model features"));
	}

	/**
	 * Sets the informations of this panel readable only.
	 */
	public void freezeInfo(boolean freeze) {
		for (int i = 0; i < 3; i++)
			mixedDistPanel[i].freezeInfo(freeze);
		mixedFunctionPanel.freezeInfo(freeze);

		lambdaF.setEditable(!freeze);
	}

	/**
	 * Resets every specified component of this panel.
	 */
	public void reset() {
		for (int i = 0; i < 3; i++)
			mixedDistPanel[i].reset();
		mixedFunctionPanel.reset();

		// After a reset the field is empty, so getLambda throws NumberFormatException until a
		// number is entered again.
		lambdaF.setText("");
	}

	/**
	 * @return the number of distributions for a particular mixed distribution (the first, the second or the last).
	 */
	public int getDistributionsNumber(int idx) {
		return mixedDistPanel[idx].getPanelNumber();
	}

	/**
	 * @return The number of mixed distribution.
	 */
	protected int getRealMixedDistributionNumber() {
		// Counts the panels that show two sub-distributions, so the result is between 0 and 3.
		int result = 0;
		for (int i = 0; i < 3; i++)
			if (mixedDistPanel[i].getPanelNumber() == 2)
				result++;
		return result;
	}

	/**
	 * @return the specified mixed distribution panel (0, 1 or 2).
	 */
	public MixedDistributionPanel getSpecifiedMixedDistributionPanel(int idx) throws IllegalArgumentException {
		return mixedDistPanel[idx];
	}

	/**
	 * Get the list of the three mixed distribution panel instances
	 */
	public MixedDistributionPanel[] getMixedDistributionPanel() {
		// The internal array itself is returned, so changes made through it act on this panel.
		return mixedDistPanel;
	}

	/**
	 * Set the list of the three mixed distribution panel instances
	 */
	public void setMixedDistributionPanels(MixedDistributionPanel[] mixedDistPanel) {
		// The given array replaces the internal one. Several methods loop over exactly three
		// entries, so it needs at least three non-null panels.
		this.mixedDistPanel = mixedDistPanel;
	}

	/**
	 * Set the specified mixed distribution panel instances (0,1 or 2)
	 */
	public void setMixedDistributionPanel(int idx, MixedDistributionPanel mixedDistPanel) {
		this.mixedDistPanel[idx] = mixedDistPanel;
	}

	/**
	 * Sets the names of the specified mixed distribution specific distributions
	 * 
	 * @param panelNb the number of the specified mixed distribution (0, 1 or 2)
	 */
	public void setDistributionNames(int panelNb, String[] names) throws IllegalArgumentException {
		mixedDistPanel[panelNb].setDistributionsNames(names);
	}

	/**
	 * Gets the distribution name of a specific distribution
	 * 
	 * @param panelNb the number of the specified mixed distribution (0, 1 or 2)
	 * @param distNb the number of the specified specific distribution (0 or 1)
	 */
	public String getDistributionName(int panelNb, int distNb) {
		return mixedDistPanel[panelNb].getDistributionName(distNb);
	}

	/**
	 * Sets the currently selected distribution types (uniform, normal, exp....) for each mixed distribution.
	 * 
	 * @param distName the names of the distribution
	 */
	public void setDistributionsName(String[] distName) throws IllegalArgumentException {
		// distName is indexed by panel, so it needs at least three entries.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < mixedDistPanel[i].getPanelNumber(); j++)
				mixedDistPanel[i].setDistributionName(j, distName[i]);
	}

	/**
	 * Sets the weights of the specified mixed distribution
	 */
	public void setDistributionWeights(int panelNb, double[] weights) {
		mixedDistPanel[panelNb].setDistributionsWeight(weights);
	}

	/**
	 * @return the weights of the specified mixed distribution (the first, the second or the last).
	 */
	public double[] getDistributionsWeight(int panelNb) {
		return mixedDistPanel[panelNb].getDistributionsWeight();
	}

	/**
	 * @return the weight of the specified specific distribution in one of the three mixed distribution.
	 */
	public double getDistributionWeight(int panelNb, int distNb) throws IllegalArgumentException {
		return mixedDistPanel[panelNb].getDistributionWeight(distNb);
	}

	/**
	 * Sets the parameters (as array of strings) to the specified specific distribution of
	 * the specified mixed distribution.
	 */
	public void setDistributionParameters(int panelNb, int distribNb, String[] paramsV) {
		mixedDistPanel[panelNb].setParams(distribNb, paramsV);
	}

	/**
	 * @return the distribution parameters of one of the three mixed distribution.
	 */
	public String[] getDistributionParameters(int panelNb) {
		return mixedDistPanel[panelNb].getParams();
	}

	/**
	 * Sets the type (mixed or specific) of the specified mixed distribution.
	 */
	public void setDistributionType(int idx, boolean type) {
		// A mixed distribution shows two sub-distribution panels, a single one shows one.
		if (type)
			mixedDistPanel[idx].setPanelNumber(2);
		else
			mixedDistPanel[idx].setPanelNumber(1);
	}

	/**
	 * @return the type of the distribution (mixed or not)
	 */
	public boolean getDistributionType(int idx) {
		return mixedDistPanel[idx].isMixedDist;
	}

	/**
	 * @return the types of the three distributions (mixed or not)
	 */
	public boolean[] getDistributionsTypes() {
		// A new array is built on each call, so callers may change it freely.
		boolean ans[] = new boolean[3];
		for (int i = 0; i < 3; i++)
			ans[i] = mixedDistPanel[i].isMixedDist;
		return ans;
	}

	/**
	 * @return The MixedFunction (containing only GenericFunction)
	 */
	public MixedFunction getMixedFunction() {
		return mixedFunctionPanel.getMixedFunction();
	}

	/**
	 * @return The specified GenericFunction from the FunctionMixedPanel instance.
	 */
	public GenericFunction getSpecificFunction(int idx) {
		return mixedFunctionPanel.getSpecificFunction(idx);
	}

	/**
	 * Sets the specified function.
	 */
	public void setSpecificFunction(int idx, GenericFunction gf) {
		mixedFunctionPanel.setSpecificFunction(idx, gf);
	}

	/**
	 * @return the function panel.
	 */
	public MixedFunctionPanel getMixedFunctionPanel() {
		return mixedFunctionPanel;
	}

	/**
	 * Sets the function panel.
	 */
	public void setMixedFunctionPanel(MixedFunctionPanel mfp) {
		mixedFunctionPanel = mfp;
	}

	/**
	 * Sets the specified function name.
	 * 
	 * @param functionNb
	 *                the number of the specified function (0 or 1)
	 * @param name
	 *                the name of the specified function
	 */
	public void setMixedFunctionName(int functionNb, String name) {
		mixedFunctionPanel.setFunctionName(functionNb, name);
	}

	/**
	 * @return the specified function name.
	 */
	public String getMixedFunctionName(int funcNb) {
		return mixedFunctionPanel.getFunctionName(funcNb);
	}

	/**
	 * Sets the specified weight.
	 * 
	 * @param panelNb the id of the function panel from which we need to set the weight.
	 * @param weight the weight.
	 */
	public void setMixedFunctionWeight(int panelNb, double weight) {
		mixedFunctionPanel.setWeight(panelNb, weight);
	}

	/**
	 * @return the specified weight as a double array.
	 */
	public double[] getMixedFunctionWeight() {
		return mixedFunctionPanel.getWeights();
	}

	/**
	 * Sets the specified function parameter value.
	 * 
	 * @param functionNb
	 *                the id of the function panel from which we need to set the parameter
	 * @param value
	 *                the corresponding f parameter value
	 */
	public void setMixedFunctionParameter(int functionNb, double value) {
		mixedFunctionPanel.setFunctionParameter(functionNb, value);
	}

	/**
	 * @return the parameters of a function.
	 */
	public String getMixedFunctionParameter(int idx) throws IllegalArgumentException {
		// The double is turned into its string form, for example 0.5 gives "0.5", so it can be
		// stored as an XML attribute.
		return Double.toString(mixedFunctionPanel.getFunctionParameter(idx));
	}

	/**
	 * Sets the mixed function or not.
	 */
	public void setIsMixedFunction(boolean value) {
		mixedFunctionPanel.setMixedFunction(value);
	}

	/**
	 * @return true if the function is a MixedFunction...
	 */
	public boolean getIsMixedFunction() {
		return mixedFunctionPanel.isMixedFunction();
	}

	/**
	 * Sets lambda (the rate).
	 */
	public void setLambda(double value) {
		// The value is shown in Double's string form, for example 2.5 gives "2.5".
		lambdaF.setText("" + value);
	}

	/**
	 * @return the value of lambda
	 */
	public double getLambda() {
		// Throws NumberFormatException when the field does not hold a number, including when it is
		// empty.
		return Double.parseDouble(lambdaF.getText());
	}

	/**
	 * This method set the model parameters number by counting the selected distributions and their parameters number.
	 * It also counts the function parameters.
	 */
	protected void setModelParametersNumber() {
		// The count starts at 5, adds 4 per mixed distribution or 2 per single one, plus the
		// parameter count of every sub-distribution shown, then 6 for a mixed function or 3 for a
		// single one. Three single distributions with two parameters each and a single function
		// give 5 + 3 * (2 + 2) + 3 = 20.
		modelParametersNumber = 1 + 4;
		for (int i = 0; i < 3; i++) {
			if (mixedDistPanel[i].isMixedDist)
				modelParametersNumber += 4;
			else
				modelParametersNumber += 2;
			// This loop follows getPanelNumber() while the fixed addition above follows
			// isMixedDist, so the count is only consistent when the two agree for each panel.
			for (int j = 0; j < mixedDistPanel[i].getPanelNumber(); j++)
				modelParametersNumber += mixedDistPanel[i].getDistribution(j).getParamsCount();
		}
		if (mixedFunctionPanel.isMixedFunc)
			modelParametersNumber += 3 + 3;
		else
			modelParametersNumber += 3;
	}

	/**
	 * @return the parameters number.
	 */
	public int getParametersNumber() {
		// The count is recomputed on every call, so it follows any change of type or distribution
		// made since construction.
		setModelParametersNumber();
		return modelParametersNumber;
	}

	/**
	 * Sets the three distributions from the model of the video definition.
	 */
	public void setDistributions(VideoDefinition vd) {
		GenericContinuousDistribution distributionTest = vd.getModel().getDistributionTest();
		// If the distribution is not mixed, we select the specific distribution.
		// Otherwise its weights and specific distributions are set.
		if (!distributionTest.getName().equals("Mixed"))
			mixedDistPanel[0].setDistribution(0, distributionTest);
		else {
			mixedDistPanel[0].setDistributionsWeight(((MixedDistribution) distributionTest).getWeights());
			mixedDistPanel[0].setDistributions(((MixedDistribution) distributionTest).getSpecificDistributions());
		}

		GenericContinuousDistribution distributionSlot = (GenericContinuousDistribution) vd.getModel()
				.getDistributionSlot();
		if (!distributionSlot.getName().equals("Mixed"))
			mixedDistPanel[1].setDistribution(0, distributionSlot);
		else {
			mixedDistPanel[1].setDistributionsWeight(((MixedDistribution) distributionSlot).getWeights());
			mixedDistPanel[1].setDistributions(((MixedDistribution) distributionSlot).getSpecificDistributions());
		}
		GenericContinuousDistribution distributionPacketSize = (GenericContinuousDistribution) vd.getModel()
				.getDistributionPacketSize();
		if (!distributionPacketSize.getName().equals("Mixed"))
			mixedDistPanel[2].setDistribution(0, distributionPacketSize);
		else {
			mixedDistPanel[2].setDistributionsWeight(((MixedDistribution) distributionPacketSize).getWeights());
			mixedDistPanel[2].setDistributions(((MixedDistribution) distributionPacketSize)
					.getSpecificDistributions());
		}

	}

	/**
	 * Sets the names of the functions.
	 */
	public void setMixedFunctionsName(String[] names) {
		mixedFunctionPanel.setFunctionsName(names);
	}

	/**
	 * Sets the weights of the functions.
	 */
	public void setMixedFunctionsWeight(double[] weight) {
		mixedFunctionPanel.setWeights(weight);
	}

	/**
	 * Sets the parameters of the functions.
	 */
	public void setMixedFunctionsParameter(double[] values) {
		mixedFunctionPanel.setFunctionsParameter(values);
	}

	/**
	 * Updates the functions with the given names, parameters and weights.
	 */
	public void setMixedFunction(String[] names, double[] values, double[] weight) {
		// The names and parameters are applied first, then the weights.
		mixedFunctionPanel.updateFunction(names, values);

		mixedFunctionPanel.setWeights(weight);
	}

	/**
	 * Used to update the mixedDistributionPanel value...
	 */
	public void updateParam(VideoDefinition vd) {
		setDistributions(vd);

		// The panel's mixed flag is first brought in line with the model's auto-correlation
		// function, so the casts below only meet a MixedFunction.
		if (mixedFunctionPanel.isMixedFunction() != (vd.getModel().getAutoCorr() instanceof MixedFunction))
			setIsMixedFunction(!mixedFunctionPanel.isMixedFunction());
		if (mixedFunctionPanel.isMixedFunction()) {
			setMixedFunctionsName(MixedFunction.getNames(((MixedFunction) vd.getModel().getAutoCorr())
					.getSpecificFunctions()));
			setMixedFunctionsWeight(((MixedFunction) vd.getModel().getAutoCorr()).getWeight());
			setMixedFunctionsParameter(vd.getModel().getFunctionsParameter());

			setMixedFunction(MixedFunction.getNames(((MixedFunction) vd.getModel().getAutoCorr())
					.getSpecificFunctions()), vd.getModel().getFunctionsParameter(), ((MixedFunction) vd.getModel()
					.getAutoCorr()).getWeight());
		}
		else {
			// Here we just set the function
			setMixedFunctionName(0, vd.getModel().getAutoCorr().getName());
			setMixedFunctionParameter(0, vd.getModel().getAutoCorr().getParam());
			setSpecificFunction(0, vd.getModel().getAutoCorr());
		}

		setLambda(vd.getModel().getLambda());
	}

	/**
	 * Checks if the panel contains correct parameters and informations.
	 */

	public boolean isAValidModel() {
		// Checks run in order: lambda, then the function, then each distribution; the first
		// failure stops the check.
		if (!isAFloat(lambdaF.getText(), "Lambda"))
			return false;

		if (!mixedFunctionPanel.isAValidPanel())
			return false;

		for (int j = 0; j < mixedDistPanel.length; j++)
			if (!mixedDistPanel[j].isAValidPanel())
				return false;

		return true;
	}

	/**
	 * Creates an Element from the informations contained in the panel.
	 */
	public Element buildNewXmlNode() {
		// All nodes of the new scenario are created through the scenario list of the client panel.
		ConfigurationXMLFile conftree = imp.getModelPanel().getClientPanel().getListScenario();

		// Sets the scenario node of the tree
		Element elem = conftree.createNewXMLElement("scenario_mginfcomplex");

		// Sets the model confnode of the tree
		Element modelchild = conftree.createElement("model");
		modelchild.setAttribute("name", "MGInfComplex");
		elem.appendChild(modelchild);

		// Sets the functions confnode
		Element fctschild = conftree.createElement("functions");
		// Sets the function confnode
		int nbFunc = 1;
		if (getIsMixedFunction())
			nbFunc = 2;
		// A mixed function is written as two function children, a single one as one child. The
		// weight attribute is only present when mixed, which is how updateWithXmlNode tells the
		// cases apart.
		for (int i = 0; i < nbFunc; i++) {
			Element fctchild = conftree.createElement("function");
			fctchild.setAttribute("name", getMixedFunctionName(i));
			fctchild.setAttribute("param1", getMixedFunctionParameter(i));

			if (getIsMixedFunction())
				fctchild.setAttribute("weight", String.valueOf(mixedFunctionPanel.getWeight(i)));

			fctschild.appendChild(fctchild);
		}
		modelchild.appendChild(fctschild);

		// Sets the lambda confnode
		Element lambdachild = conftree.createElement("lambda1");
		lambdachild.setAttribute("value", String.valueOf(getLambda()));
		modelchild.appendChild(lambdachild);

		// Sets the distribution confnode
		for (int j = 0; j < mixedDistPanel.length; j++) {
			// Panel index j is written as distribution1, distribution2 or distribution3.
			// Parameters are written as "param1" + (i + 1), giving param11, param12 and so on for
			// the first sub-distribution and param21, param22 for the second.
			Element dischild = conftree.createElement("distribution" + (j + 1));
			// Sets the distribution type (mixed or not)
			if (getDistributionType(j))
				dischild.setAttribute("mixed", "true");

			// Sets the first distribution name
			dischild.setAttribute("name1", getDistributionName(j, 0));
			// Sets the parameters
			for (int i = 0; i < mixedDistPanel[j].getPanel()[0].getParams().length; i++)
				dischild.setAttribute("param1" + (i + 1), mixedDistPanel[j].getPanel()[0].getParams()[i]);
			// Sets the weight
			dischild.setAttribute("weight1", String.valueOf(getDistributionWeight(j, 0)));

			if (getDistributionType(j)) {
				dischild.setAttribute("name2", getDistributionName(j, 1));
				for (int i = 0; i < mixedDistPanel[j].getPanel()[1].getParams().length; i++)
					dischild.setAttribute("param2" + (i + 1), mixedDistPanel[j].getPanel()[1].getParams()[i]);
				dischild.setAttribute("weight2", String.valueOf(getDistributionWeight(j, 1)));
			}

			modelchild.appendChild(dischild);
		}

		return elem;
	}

	/**
	 * Updates the informations of the MGInf complex panel from the Element.
	 */
	public void updateWithXmlNode(Element elt) {
		NodeList nlist = elt.getChildNodes();

		for (int i = 0; i < nlist.getLength(); i++) {
			String name = nlist.item(i).getNodeName();

			if (name.equals("functions")) {
				NodeList fctlist = nlist.item(i).getChildNodes();
				int cmp = 0;
				for (int j = 0; j < fctlist.getLength(); j++) {
					if (fctlist.item(j).getNodeName().equals("function")) { // function node
						setMixedFunctionName(cmp, ((Element) fctlist.item(j)).getAttribute("name"));
						setMixedFunctionParameter(cmp, Double.valueOf(((Element) fctlist.item(j))
								.getAttribute("param1")));
						// A function without a weight attribute keeps its current weight; only
						// mixed functions are written with one.
						if (!((Element) fctlist.item(j)).getAttribute("weight").equals(""))
							setMixedFunctionWeight(cmp, Double.valueOf(((Element) fctlist.item(j))
									.getAttribute("weight")));
						cmp++;
					}
				}
				// Exactly two function children make the function mixed; any other count,
				// including zero, makes it single. Names and parameters are set before this flag.
				if (cmp == 2)
					setIsMixedFunction(true);
				else
					setIsMixedFunction(false);
			}
			else if (name.equals("lambda1"))
				setLambda(Double.valueOf(((Element) nlist.item(i)).getAttribute("value")));
			else if (name.equals("distribution1") || name.equals("distribution2") || name.equals("distribution3")) {
				int distnumber = 0;
				if (name.equals("distribution1"))
					distnumber = 0;
				else if (name.equals("distribution2"))
					distnumber = 1;
				else
					distnumber = 2;
				// The type is switched to mixed first so that the second sub-distribution exists
				// before its name, parameters and weights are written.
				if (((Element) nlist.item(i)).getAttribute("mixed").equals("true")) {
					setDistributionType(distnumber, true); // panel is then updated...
					getSpecifiedMixedDistributionPanel(distnumber).setDistributionName(1,
							((Element) nlist.item(i)).getAttribute("name2"));
					mixedDistPanel[distnumber].updateDistribution(1, ((Element) nlist.item(i))
							.getAttribute("name2"));

					String par21 = ((Element) nlist.item(i)).getAttribute("param21");
					String par22 = ((Element) nlist.item(i)).getAttribute("param22");
					System.out.println("--> " + par21 + " " + par22);
					String param2[];
					// a missing attribute is returned as an empty string
					if (par22 != null && !par22.equals("")) {
						param2 = new String[2];
						param2[0] = par21;
						param2[1] = par22;
					}
					else {
						param2 = new String[1];
						param2[0] = par21;
					}
					setDistributionParameters(distnumber, 1, param2);

					// weight1 is only read back for a mixed distribution; for a single one the
					// written weight1 is ignored. A missing weight attribute reaches
					// Double.valueOf as an empty string and throws NumberFormatException.
					mixedDistPanel[distnumber].setDistributionWeight(0, Double.valueOf(((Element) nlist.item(i))
							.getAttribute("weight1")));
					mixedDistPanel[distnumber].setDistributionWeight(1, Double.valueOf(((Element) nlist.item(i))
							.getAttribute("weight2")));
				}
				else
				// specific distribution
					setDistributionType(distnumber, false);

				getSpecifiedMixedDistributionPanel(distnumber).setDistributionName(0,
						((Element) nlist.item(i)).getAttribute("name1"));

				mixedDistPanel[distnumber].updateDistribution(0, ((Element) nlist.item(i)).getAttribute("name1"));

				// At most two parameters are read back, param11 and param12. An absent or empty
				// param12 gives a one-element array.
				String par11 = ((Element) nlist.item(i)).getAttribute("param11");
				String par12 = ((Element) nlist.item(i)).getAttribute("param12");
				String param[];
				if (par12 != null && !par12.equals("")) {
					param = new String[2];
					param[0] = par11;
					param[1] = par12;
				}
				else {
					param = new String[1];
					param[0] = par11;
				}
				setDistributionParameters(distnumber, 0, param);
			}
		}
	}
}
