/*
 * Builds the editing area for one traffic flow: a model parameter panel, a codec panel and a row
 * of actions, stacked vertically. The first constructor chooses the model panel from the name held
 * by the enclosing ModelPanel. The second starts from a predefined video example, copies its
 * duration into the client panel and fills an MGInfComplexModelPanel from it. makeLists fills the
 * distribution, codec and function tables that sub-panels read through the getters.
 * ModelActionsPanel turns the current model and codec into an XML scenario element and hands it to
 * the ClientPanel, which stores, saves and lists it.
 */
package graphics2.panel.client;

import graphics2.panel.client.model.GenericModelPanel;
import graphics2.panel.client.model.MGInfComplexModelPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import multimedia.VideoDefinition;
import multimedia.VideoExample;

import org.w3c.dom.Element;

import statistic.function.MixedFunction;

import utils.MessageManager;
import utils.SpecificObjectCreation;

/**
 * Panel holding the model, codec and action sub-panels of a flow,
 * together with the lists of available distributions, codecs and functions.
 *
 */
public class InterneModelPanel extends JPanel implements VideoExample {

	/**
	 * Current model panel; swapped by updateModelChoice and read by the action buttons when a
	 * scenario is added.
	 */
	protected GenericModelPanel mgp;
	protected CodecPanel codecPanel;
	public String modelName;
	/**
	 * Built before either constructor body runs; it only keeps a reference to this panel and reads
	 * its fields later, when a button is pressed.
	 */
	protected ModelActionsPanel modelActionsPanel = new ModelActionsPanel(this);
	
	protected ModelPanel modelPanel;

	protected Hashtable listDistribution;
	protected Hashtable listContinuousDistribution;
	
	protected Hashtable listAudioCodec;
	protected Hashtable listVideoCodec;

	protected Hashtable listFunction;	// "LRD" "Markovian" "SRD"
	
	/**
	 * Set only by the second constructor; getPanelsNb depends on it.
	 */
	protected VideoDefinition vd;

	public InterneModelPanel(ModelPanel modelPanel) {
		this.modelPanel = modelPanel;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		makeLists();
		JPanel interneModelPanel = new JPanel();
		interneModelPanel.setLayout(new BoxLayout(interneModelPanel, BoxLayout.Y_AXIS));
		modelName = SpecificObjectCreation.createModelName(modelPanel.getModelName());
		mgp = SpecificObjectCreation.createModelGenericPanel(modelName, this);
		interneModelPanel.add(mgp);
		// Both branches create a codec panel, so codecPanel is set for freezeInfo and reset. The
		// two aggregated models never show it, and their scenarios carry no codec node.
		if(modelName.equals("MGInfComplexAggregatedFlow") || modelName.equals("OnOffHeterogeneousAggregatedFlow")) {
			codecPanel = new CodecPanel(this);
		}else{
			codecPanel = new CodecPanel(this);
			interneModelPanel.add(codecPanel);
		}
		interneModelPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		interneModelPanel.add(modelActionsPanel);
		add(interneModelPanel);
	}
	
	public InterneModelPanel(ModelPanel modelPanel, String mginfModelName) {
		this.modelPanel = modelPanel;
		modelName = mginfModelName;
		// The example is loaded first because its duration, model and codec drive the rest of this
		// constructor.
		vd = SpecificObjectCreation.createVideoExample(modelName);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		makeLists();
		JPanel interneModelPanel = new JPanel();
		interneModelPanel.setLayout(new BoxLayout(interneModelPanel, BoxLayout.Y_AXIS));
		modelPanel.clientPanel.setDuration((short)vd.getTpsSimul());
		modelPanel.clientPanel.updateResultMinutes();
		// "None" gives one panel per section; any other name takes its counts from the example's
		// model.
		if(mginfModelName.equals("None")) {
			int[] panelNb = {1,1,1,1};
			mgp = new MGInfComplexModelPanel(this, panelNb);
		}else{
			mgp = new MGInfComplexModelPanel(this, getPanelsNb());
		}	
		((MGInfComplexModelPanel) mgp).updateParam(vd);
		codecPanel = new CodecPanel(this);
		codecPanel.setCodecName(vd.getCodec().getName());
		interneModelPanel.add(mgp);
		interneModelPanel.add(codecPanel);
		interneModelPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		interneModelPanel.add(modelActionsPanel);
		add(interneModelPanel);
	}
	

	/**
	 * Each table maps a fully qualified class name to a display name, and combo boxes such as
	 * FunctionPanel's show the values. The continuous list is the full list without Geometric and
	 * Poisson.
	 */
	public void makeLists() {

		listDistribution = new Hashtable();
		try{
			listDistribution.put("statistic.distribution.ConstantDistribution", "Constant");
			listDistribution.put("statistic.distribution.ExponentialDistribution", "Exponential");
			listDistribution.put("statistic.distribution.GammaDistribution", "Gamma");
			listDistribution.put("statistic.distribution.GeometricDistribution", "Geometric");
			listDistribution.put("statistic.distribution.InverseGaussianDistribution", "InverseGaussian");
			listDistribution.put("statistic.distribution.LogNormalDistribution", "LogNormal");
			listDistribution.put("statistic.distribution.NormalDistribution", "Normal");
			listDistribution.put("statistic.distribution.ParetoDistribution", "Pareto");
			listDistribution.put("statistic.distribution.PoissonDistribution", "Poisson");
			listDistribution.put("statistic.distribution.UniformDistribution", "Uniform");
			listDistribution.put("statistic.distribution.WeibullDistribution", "Weibull");
		}catch(NullPointerException e) {
			System.out.println("InterneModelPanel.constructor :" + e.toString());
		}

		listContinuousDistribution = new Hashtable();
		try{
			listContinuousDistribution.put("statistic.distribution.ConstantDistribution", "Constant");
			listContinuousDistribution.put("statistic.distribution.ExponentialDistribution", "Exponential");
			listContinuousDistribution.put("statistic.distribution.GammaDistribution", "Gamma");
			listContinuousDistribution.put("statistic.distribution.InverseGaussianDistribution", "InverseGaussian");
			listContinuousDistribution.put("statistic.distribution.LogNormalDistribution", "LogNormal");
			listContinuousDistribution.put("statistic.distribution.NormalDistribution", "Normal");
			listContinuousDistribution.put("statistic.distribution.ParetoDistribution", "Pareto");
			listContinuousDistribution.put("statistic.distribution.UniformDistribution", "Uniform");
			listContinuousDistribution.put("statistic.distribution.WeibullDistribution", "Weibull");
		}catch(NullPointerException e) {
			System.out.println("InterneModelPanel.constructor :" + e.toString());
		}

		listAudioCodec = new Hashtable();
		try{
			listAudioCodec.put("multimedia.codec.AudioCodec", "Audio");
			listAudioCodec.put("multimedia.codec.AudioCodecExample.G711", "G711");
			listAudioCodec.put("multimedia.codec.AudioCodecExample.AudioCodecUDPIP.G723_1", "G723.1");
			listAudioCodec.put("multimedia.codec.AudioCodecExample.AudioCodecUDPIP.G726", "G726");
			listAudioCodec.put("multimedia.codec.AudioCodecExample.AudioCodecUDPIP.G728", "G728");
			listAudioCodec.put("multimedia.codec.AudioCodecExample.AudioCodecUDPIP.G729", "G729");
		}catch(NullPointerException e) {
			System.out.println("InterneModelPanel.constructor :" + e.toString());
		}

		listVideoCodec = new Hashtable();
		try{
			listVideoCodec.put("multimedia.codec.VideoCodec", "Video");
			listVideoCodec.put("multimedia.codec.VideoCodecExample.MJPEG", "MJPEG");
			listVideoCodec.put("multimedia.codec.VideoCodecExample.MPEG", "MPEG");
			listVideoCodec.put("multimedia.codec.VideoCodecExample.MPEG4", "MPEG4");
			listVideoCodec.put("multimedia.codec.VideoCodecExample.H261", "H261");
		}catch(NullPointerException e) {
			System.out.println("InterneModelPanel.constructor :" + e.toString());
		}

		listFunction = new Hashtable();
		try{
			// FunctionPanel rebuilds the class from the value plus "Function", so each value must
			// equal its key's simple class name without that suffix, e.g. "SRD" and SRDFunction.
			listFunction.put("statistic.function.MarkovianFunction", "Markovian");
			listFunction.put("statistic.function.LRDFunction", "LRD");
			listFunction.put("statistic.function.SRDFunction", "SRD");
		}catch(NullPointerException e) {
			System.out.println("InterneModelPanel.constructor :" + e.toString());
		}
	}

	public String getModelName() { return (modelName); }

	/**
     * Builds the model panel matching the given model name for this panel, as the constructor
     * does, in place of the shown one. An unknown name throws IllegalArgumentException and mgp
     * keeps its previous panel.
     */
	public void updateModelChoice(String classModelChoiceName) {
		// The old panel is kept so replace can find its slot in the layout.
		GenericModelPanel old = mgp;
		mgp = SpecificObjectCreation.createModelGenericPanel(classModelChoiceName, this);
		replace(old, mgp);
	}

	public void updateCodecChoice() {
		CodecPanel old = codecPanel;
		// The previous panel is swapped in place; when it was never shown, as for aggregated
		// models, the new one stays hidden too.
		codecPanel = new CodecPanel(this);
		replace(old, codecPanel);
	}

	/** Puts panel where old is shown; a panel not shown, such as an aggregated model's codec, stays so. */
	private void replace(JPanel old, JPanel panel) {
		Container parent = old.getParent();
		if(parent != null) {
			// The index must be read while old is still a child: after removal getComponentZOrder
			// would return -1 and the new panel would be appended at the end instead of taking
			// old's position.
			parent.add(panel, parent.getComponentZOrder(old));
			parent.remove(old);
			parent.validate();
		}
	}

	public ModelPanel getModelPanel() { return (modelPanel); }

	public void setGenericModelPanel(GenericModelPanel mgp) 	{ this.mgp = mgp; }

	public GenericModelPanel getGenericModelPanel() { return (mgp); }

	public void setCodecPanel(CodecPanel codecPanel) { this.codecPanel = codecPanel; }

	public CodecPanel getCodecPanel() { return (codecPanel); }

	public Hashtable getListDistribution() {	return (listDistribution); }
	public Hashtable getListContinuousDistribution() {		return (listContinuousDistribution); }
	public Hashtable getListAudioCodec() {		return (listAudioCodec); }
	public Hashtable getListVideoCodec() {		return (listVideoCodec); }
	public Hashtable getListFunction() {		return (listFunction); }

	public void freezeInfo(boolean b) {

		// Freezes all three sub-panels together; b true turns off editing and the action buttons.
		mgp.freezeInfo(b);
		codecPanel.freezeInfo(b);
		modelActionsPanel.freezeInfo(b);

	}
	
	public void reset() {
		// Resets the model and codec panels only; the action row and its source count keep their
		// state.
		mgp.reset();
		codecPanel.reset();
	}
	
	/*methode permettant de definir combien de panneaux on utilise dans l'interface MGINF si l'on utilise le MGINF_complex*/
	protected int[] getPanelsNb(){
		// One count per section, in the order test distribution, slot distribution, packet size
		// distribution, autocorrelation; 2 means a mixed section with two panels. E.g. a Mixed
		// test distribution with everything else plain gives {2,1,1,1}.
		int[] panelNb = new int[4];
		if(vd.getModel().getDistributionTest().getName().equals("Mixed")){
			panelNb[0] = 2;
		}else{
			panelNb[0] = 1;
		}
		if(vd.getModel().getDistributionSlot().getName().equals("Mixed")){
			panelNb[1] = 2;
		}else{
			panelNb[1] = 1;
		}
		if(vd.getModel().getDistributionPacketSize().getName().equals("Mixed")){
			panelNb[2] = 2;
		}else{
			panelNb[2] = 1;
		}
		// The autocorrelation is cast to MixedFunction, so the example's model must hold one; two
		// inner functions, or a single one itself named Mixed, both give 2.
		if(((MixedFunction)vd.getModel().getAutoCorr()).getSpecificFunctions().length==2){
			panelNb[3] = 2;
		}else{
			if(((MixedFunction)vd.getModel().getAutoCorr()).getSpecificFunctions()[0].getName().equals("Mixed")){
				panelNb[3] = 2;
			}else{
				panelNb[3] = 1;
			}
		}
		return panelNb;
	}
	
	public void setSourceNumber(int number){
		// Writes the field even though it is disabled for typing; its text becomes the srcnumber
		// attribute of each added scenario.
		modelActionsPanel.nb.setText(""+number);
	}

	/**
     * The owner creates the XML DOM elements, saves scenarios and to do so, gets
     * some information from the client window owner
     *
     */
	 static class ModelActionsPanel extends JPanel {

		/**
		 * Panel whose model, codec and enclosing client panel are read when a scenario is added.
		 */
		final InterneModelPanel owner;
		private JButton addFeatures;
		private JButton reset;
		private JLabel srcNb;
		/**
		 * Source count, copied as text into srcnumber; package-visible so setSourceNumber can
		 * write it.
		 */
		JTextField nb;
		public ModelActionsPanel(InterneModelPanel panel) {
			owner = panel;
			addFeatures = new JButton("Add Scenario");
			reset = new JButton("Reset");
			srcNb = new JLabel("Nb sources for this flow: ");
			nb = new JTextField("1",3);
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			JPanel maPanel = new JPanel();
			maPanel.setLayout(new BoxLayout(maPanel, BoxLayout.X_AXIS));
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
			nb.setMaximumSize(new Dimension(nb.getPreferredSize(). width, nb.getPreferredSize(). height));
			maPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			maPanel.add(srcNb);
			maPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			maPanel.add(nb);
			maPanel.add(Box.createRigidArea(new Dimension(170, 0)));
			maPanel.add(addFeatures);
			maPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			maPanel.add(reset);
			maPanel.add(Box.createHorizontalGlue());
			maPanel.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
			maPanel.add(Box.createRigidArea(new Dimension(20, 0)));
			makeButtons();
			add(maPanel);
			
			// The count is shown but cannot be typed into; it changes through setSourceNumber or
			// reset.
			srcNb.setEnabled(false);
			nb.setEnabled(false);
		}

		public void makeButtons() {

			addFeatures.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					System.out.println("Add a model in the XML Tree");

					// Nothing is built or stored unless the model panel reports valid input.
					if(owner.mgp.isAValidModel()) {
						// Create the XML node for this feature
						Element elt = owner.mgp.buildNewXmlNode();
						elt.setAttribute("srcnumber",nb.getText());

						// A duration that fails to parse aborts the whole add in the catch below,
						// before the element is renamed or stored.
						ClientPanel clientPanel = owner.modelPanel.getClientPanel();

						//Ajout de la duree dans le noeud
						try { elt.setAttribute("duration",String.valueOf(clientPanel.getDuration())); }
						catch(NumberFormatException nfe) {
							MessageManager.errorMessage("The test duration must be given as numbers of hours and minutes!", true);
							return;
						}

						//Devient un noeud xml valide...
						String strname = elt.getAttribute("name");
						// The name becomes a summary, e.g. name X, 3 sources and duration 120 give
						// "scenario: X srcNb: 3 duration: 120".
						elt.setAttribute("name", "scenario: " + strname + " srcNb: " + elt.getAttribute("srcnumber")+" duration: " + elt.getAttribute("duration"));

						// The two aggregated model panels get no codec child, in line with the
						// first constructor, which never shows a codec panel for them.
						if(!owner.mgp.getClass().getName().equals("graphics2.panel.client.model.MGInfComplexAggregatedFlowModelPanel") && !owner.mgp.getClass().getName().equals("graphics2.panel.client.model.OnOffHeterogeneousAggregatedFlowModelPanel")) {
							Element codec = owner.codecPanel.buildNewXmlNode();
							// Add the codec node to the scenario node
							elt.appendChild(codec);
						}
						// Add the entire scenario to the global scenario list
						clientPanel.getListScenario().addElement(elt);
						//Save scenarios
						clientPanel.saveScenarioFile("toto.xml");
						// Add to Local Tree
						clientPanel.addFlowToListPanel(elt);
					}

				}
			});

			reset.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clears only the model and codec panels; the source count keeps its value,
					// unlike ModelActionsPanel.reset.
					owner.mgp.reset();
					owner.codecPanel.reset();
				}
			});
		}

		public void freezeInfo(boolean b) {
			addFeatures.setEnabled( !b);
			reset.setEnabled( !b);
		}
		/**
		 * Turns both buttons back on, undoing freezeInfo(true), and puts the source count back to
		 * 1.
		 */
		public void reset() {
			addFeatures.setEnabled(true);
			reset.setEnabled(true);
			nb.setText("1");
		}
	}

}
