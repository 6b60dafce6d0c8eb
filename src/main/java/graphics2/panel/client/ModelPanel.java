/*
 * Builds the model-selection panel: a combo of seven fixed model labels, a second combo of M/G/Inf
 * sub-models filled from listMGInfModel, and an InterneModelPanel below them for the chosen
 * model's settings. Choosing a model runs actionPerformed, which maps the label through
 * SpecificObjectCreation.createModelName, loads the matching multimedia.model class into model and
 * replaces the InterneModelPanel. The item listener only enables the sub-model combo when the name
 * maps to MGInfComplex. Choosing a sub-model rebuilds just the InterneModelPanel, and setModelTest
 * goes the other way, from a class-style name to a selected label.
 */
package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import multimedia.model.GenericAggregatedModel;

import utils.SpecificObjectCreation;

public class ModelPanel
    extends JPanel
    implements ActionListener {

    /**
     * Holds display labels, not class names; callers pass the selection through
     * SpecificObjectCreation.createModelName.
     */
    protected JComboBox modelName;
    protected JComboBox mginfcomplexmodelName;
    protected Hashtable listModel;
    protected Hashtable listMGInfModel;
    protected int nbParams = 2;
    /**
     * Last model loaded by updateModel; null until a load succeeds, and unchanged when a load
     * fails.
     */
    protected GenericAggregatedModel model;
    /**
     * Never updated in place: a model or sub-model change removes it from mPanel and adds a new
     * one.
     */
    protected InterneModelPanel imp;
    protected ClientPanel clientPanel;
    protected ModelNameListener cblModelName;
    protected MGInfComplexModelNameListener cblMGInfModelName;
    protected JPanel mPanel = new JPanel();
    protected JPanel panel1 = new JPanel();

    public ModelPanel(ClientPanel clientPanel,
                      Hashtable listModel,
                      Hashtable listMGInfModel) {
        this.clientPanel = clientPanel;
        this.listModel = listModel;
        this.listMGInfModel = listMGInfModel;

        // The combo boxes must exist before the InterneModelPanel reads the current selection.
        createComboBox();
        imp = new InterneModelPanel(this);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        mPanel.setLayout(new BoxLayout(mPanel, BoxLayout.Y_AXIS));
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(Box.createRigidArea(new Dimension(10, 0)));
        panel1.add(modelName);
        panel1.add(Box.createHorizontalGlue());
        panel1.add(mginfcomplexmodelName);
        panel1.add(Box.createRigidArea(new Dimension(40, 0)));
        // The sub-model combo is usable only when the initial selection maps to MGInfComplex.
        if (SpecificObjectCreation.createModelName(getModelName()).equals("MGInfComplex")) {
            mginfcomplexmodelName.setEnabled(true);
        }
        else {
            mginfcomplexmodelName.setEnabled(false);
        }

        mPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mPanel.add(panel1);
        mPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mPanel.add(imp);

        JScrollPane scroller = new JScrollPane(mPanel);
        scroller.setBorder(new TitledBorder("Model features"));

        add(scroller);
    }

    public void createComboBox() {
        modelName = new JComboBox();
        // Seven fixed labels. Index 0 is selected before any listener is attached, so construction
        // fires no model change.
        modelName.addItem("On-Off");
        modelName.addItem("On-Off Heterogeneous Aggregated Flow");
        modelName.addItem("MMPP-2");
        modelName.addItem("MMPP-N");
        modelName.addItem("M/G/Inf");
        modelName.addItem("M/G/Inf Complex");
        modelName.addItem("M/G/Inf Complex Aggregated Flows");
        modelName.setEditable(false);
        modelName.setSelectedIndex(0);
        // The drop-down shows three rows; the rest scroll.
        modelName.setMaximumRowCount(3);
        modelName.setMaximumSize(new Dimension(modelName.getPreferredSize().width,
                                               modelName.getPreferredSize().height));
        modelName.addActionListener(this);
        modelName.addItemListener(cblModelName = new ModelNameListener());

        mginfcomplexmodelName = new JComboBox();
        // Values are added in the Hashtable's enumeration order, which is unspecified. An empty
        // listMGInfModel makes setSelectedIndex(0) below throw IllegalArgumentException.
        Enumeration valMGInfModelName = listMGInfModel.elements();
        while (valMGInfModelName.hasMoreElements()) {
            mginfcomplexmodelName.addItem(valMGInfModelName.nextElement());
        }
        mginfcomplexmodelName.setEditable(false);
        mginfcomplexmodelName.setSelectedIndex(0);
        mginfcomplexmodelName.setMaximumRowCount(3);
        mginfcomplexmodelName.setMaximumSize(new Dimension(mginfcomplexmodelName.
            getPreferredSize().width,
            mginfcomplexmodelName.getPreferredSize().height));
        mginfcomplexmodelName.addActionListener(cblMGInfModelName =
                                                new
                                                MGInfComplexModelNameListener());
    }

    public void setModelTest(String modelN) {
        // Loads the model first, then selects the matching label. That selection can fire
        // actionPerformed, which reloads the model and swaps imp, so updateModelPanel runs last on
        // whichever imp is current.
        updateModel(modelN);
        setModelTestName(modelN);
        updateModelPanel(imp,
                         SpecificObjectCreation.createModelName(getModelName()));
    }

    public void setModelTestName(String modelN) throws IllegalArgumentException {
        modelName.setSelectedItem(SpecificObjectCreation.createInvModelName(modelN));
    }

    public GenericAggregatedModel getModelTest() {
        return model;
    }

    /**
     * Permet d'acceder au panneau client
     *
     * @return le panneau client
     */
    public ClientPanel getClientPanel() {
        return clientPanel;
    }

    /**
     * Permet d'acceder au panneau interne associe au choix de modele
     *
     * @return le panneau interne associe au choix de modele
     */
    public InterneModelPanel getInterneModelPanel() {
        return imp;
    }

    /**
     * mise a jour
     */
    protected void updateModelPanel(InterneModelPanel imp,
                                    String classModelName) {
        imp.updateModelChoice(classModelName);
        imp.updateCodecChoice();
    }

    protected void updateModel(String classModelName) {
        // The complex variants share the plain classes: "MGInfComplex" loads
        // multimedia.model.MGInfModel and "MGInfComplexAggregatedFlow" loads
        // MGInfAggregatedFlowModel. Any other name X loads multimedia.model.XModel through its
        // no-argument constructor; failures are only printed.
        if (classModelName.equals("MGInfComplex")) {
            classModelName = new String("MGInf");
        }
        if (classModelName.equals("MGInfComplexAggregatedFlow")) {
            classModelName = new String("MGInfAggregatedFlow");
        }
        try {
            model = (GenericAggregatedModel) Class.forName(
                "multimedia.model." +
                classModelName + "Model").newInstance();
        }
        catch (IllegalAccessException iae) {
            System.out.println(iae);
            System.out.println("ModelPanel.updateModel : pb");
        }
        catch (InstantiationException ie) {
            System.out.println(
                "ModelPanel.updateModel : the initialization provoked by this methode fails => Model Name : " +
                classModelName + " " + ie);
        }
        catch (ClassNotFoundException cnfe) {
            System.out.println(
                "ModelPanel.updateModel : The class cannot be located => Model Name : " +
                classModelName + " " + cnfe);
        }
    }

    public String getModelName() {
        String ans = "";
        // The selected item is compared as is with "MGInfComplex"; that branch returns "MGInf".
        // Any other selection returns its display label unchanged.
        if (modelName.getSelectedItem().equals("MGInfComplex")) {
            if (!cblMGInfModelName.isNoneSelection()) {
                ans = getMGInfComplexModelName();
            }
            ans = "MGInf";
        }
        else {
            ans = modelName.getSelectedItem().toString();
        }
        return ans;
    }

    public String getMGInfComplexModelName() {
        // A null selection makes toString throw NullPointerException.
        return new String(mginfcomplexmodelName.getSelectedItem().toString());
    }

    /**
     * condition pour conaitre si nous avons une MGInf complexe de selection
     * @return boolean
     */
    public boolean isMGInfComplexSelection() {
        if (SpecificObjectCreation.createModelName(getModelName()).equals(
            "MGInfComplex")) {
            return true;
        }
        return false;
    }

    /**
     * Desactive le freeze information du panneau interne en cas de passage en mode visualisation
     * et vice-versa
     */
    public void freezeInfo(boolean b) {
        modelName.setEnabled( ! (b));
        imp.freezeInfo(b);
        // The sub-model combo is touched only for an MGInfComplex selection; otherwise it stays
        // disabled as the item listener left it.
        if (isMGInfComplexSelection()) {
            mginfcomplexmodelName.setEnabled( ! (b));
        }
    }

    /**
     * Remet a zero le panneau
     */
    public void reset() {
        // Only re-enables the model combo and resets imp; both selections and the loaded model
        // stay as they are.
        modelName.setEnabled(true);
        imp.reset();
    }

    public void actionPerformed(ActionEvent e) {
        // For a selection change the combo delivers item events before this action event, so the
        // sub-model combo's enabled state is already set.
        String modelCompleteName = SpecificObjectCreation.createModelName(
            getModelName());
        updateModel(modelCompleteName);
        // The old imp is removed before the reference is replaced, so mPanel holds one at a time.
        // For MGInfComplex the new panel is built with the selected sub-model name.
        mPanel.remove(imp);
        if (!isMGInfComplexSelection()) {
            imp = new InterneModelPanel(this);
            validate();
        }
        else {
            imp = new InterneModelPanel(this,
                                        mginfcomplexmodelName.getSelectedItem().
                                        toString());
            validate();
        }
        mPanel.add(imp);
        // Unfreezes the whole client panel after a model switch, then revalidates this panel and
        // the client panel so the new imp is laid out.
        clientPanel.freezeInfo(false);
        validate();
        clientPanel.validate();
    }

    protected class ModelNameListener
        implements ItemListener {

        public ModelNameListener() {};
        public void itemStateChanged(ItemEvent e) {
            if (SpecificObjectCreation.createModelName(
                ModelPanel.this.modelName.getSelectedItem().
                toString()).equals("MGInfComplex")) {
                ModelPanel.this.mginfcomplexmodelName.setEnabled(true);
            }
            else {
                ModelPanel.this.mginfcomplexmodelName.setEnabled(false);
            }
        }
    }

    protected class MGInfComplexModelNameListener
        implements ActionListener {

        public MGInfComplexModelNameListener() {};

        public void actionPerformed(ActionEvent e) {
            // Unlike the model combo's handler, this leaves model and the client panel's freeze
            // state alone and revalidates only mPanel.
            mPanel.remove(imp);
            imp = new InterneModelPanel(ModelPanel.this,
                                        mginfcomplexmodelName.getSelectedItem().
                                        toString());
            mPanel.add(imp);
            mPanel.validate();
        }

        public boolean isNoneSelection() {
            // True only when the selected sub-model text equals "None"; a null selection throws
            // NullPointerException.
            if (mginfcomplexmodelName.getSelectedItem().equals("None")) {
                return true;
            }
            else {
                return false;
            }
        }
    }
}
