package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.FlowTreePanel;
import graphics2.panel.client.InterneModelPanel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import multimedia.VideoDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;
import utils.SpecificObjectCreation;
import utils.definitions.DefaultObjectDefinitions;
import utils.definitions.MyExceptionDefinitions;

/**
 *
 * <pre>
 *  Permanent MGInf Complex Aggregated Flow Model: hierarchical video model.
 * </pre>
 *
 */
public class MGInfComplexAggregatedFlowModelPanel extends GenericModelPanel implements DefaultObjectDefinitions {
    /*
     * SECTION: interface graphique
     */
    protected JComboBox mginfcomplexmodelName;
    protected Hashtable listMGInfModel;
    protected JButton addNb = new JButton("Add Flow");
    protected JButton removeNb = new JButton("Remove Flow");
    protected JButton clearFlow = new JButton("Clear All");
    protected JLabel srcNb = new JLabel("Number of sources for this flow: ");
    protected final JTextField nb = new JTextField("", 3);
    protected FlowTreePanel mdt =new FlowTreePanel("Flows description list");
    /**
     * Indicates the number of flows created
     */
    int flowsNumber = 0;
    /**
     * Indicates the number of leaf + intermediary nodes created
     */
    int nodeNumber = 0;
    /**
     * Index of the flow selected when a video was last removed
     */
    int currentFlowNumber = 0;

    private Toolkit toolkit = Toolkit.getDefaultToolkit();
    //Contient l'index (flow+1) de chaque flow qui a deja une video
    TreeSet videoValue = new TreeSet();

    /**
     * Default Constructor.
     */
    public MGInfComplexAggregatedFlowModelPanel() {
        modelType = VIDEO;
        modelParametersNumber = 1;
    }

    /**
     * Constructor specifying when used as an aggregated scenario.
     * @param imp InterneModelPanel to which this generic model belongs.
     */
    public MGInfComplexAggregatedFlowModelPanel(InterneModelPanel imp) {
        super(imp);
        modelType = VIDEO;
        modelParametersNumber = 1;

        listMGInfModel = imp.getModelPanel().getClientPanel().getListVideo();

        // listMGInfModel must be set before this call, because createComboBox enumerates it. The
        // default constructor sets neither and builds no widgets.
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        createComboBox();
        JPanel videoaggPanel = new JPanel();
        videoaggPanel.setLayout(new BoxLayout(videoaggPanel, BoxLayout.X_AXIS));

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

        JPanel panel11 = new JPanel();
        panel11.setLayout(new BoxLayout(panel11, BoxLayout.X_AXIS));
        panel11.add(Box.createRigidArea(new Dimension(50, 0)));
        panel11.add(srcNb);
        panel11.add(Box.createRigidArea(new Dimension(20, 0)));
        panel11.add(nb);
        nb.setEditable(true);
        nb.setMaximumSize(new Dimension(nb.getPreferredSize().width, nb.getPreferredSize().height));
        panel11.add(Box.createRigidArea(new Dimension(60, 0)));
        panel11.add(mginfcomplexmodelName);

        JPanel panel13 = new JPanel();
        panel13.setLayout(new BoxLayout(panel13, BoxLayout.X_AXIS));
        panel13.add(Box.createRigidArea(new Dimension(50, 0)));
        panel13.add(addNb);
        panel13.add(Box.createRigidArea(new Dimension(20, 0)));
        panel13.add(removeNb);
        panel13.add(Box.createRigidArea(new Dimension(50, 0)));
        panel13.add(clearFlow);
        panel13.add(Box.createRigidArea(new Dimension(100, 0)));

        panel1.add(panel11);
        panel1.add(Box.createRigidArea(new Dimension(0, 50)));
        panel1.add(panel13);
        panel1.add(Box.createRigidArea(new Dimension(0, 5)));

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
        panel2.add(mdt);

        videoaggPanel.add(panel1);
        videoaggPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        videoaggPanel.add(panel2);

        makeButtons();

        add(videoaggPanel);


        setModelParametersNumber();

        setBorder(new TitledBorder("Aggregated Video Flows features"));
    }



    /**
     * Creates a list box is used to choose the video types.
     */
    public void createComboBox() {
        mginfcomplexmodelName = new JComboBox();
        Enumeration valMGInfModelName = listMGInfModel.elements();

        while (valMGInfModelName.hasMoreElements()) {
            mginfcomplexmodelName.addItem(valMGInfModelName.nextElement());
        }
        // The combo lists the values of the video table, and the "None" entry is dropped by
        // equality. The table must hold at least one other value, or setSelectedIndex(0) below
        // throws IllegalArgumentException.
        mginfcomplexmodelName.removeItem("None");
        mginfcomplexmodelName.setEditable(false);
        mginfcomplexmodelName.setSelectedIndex(0);
        mginfcomplexmodelName.setMaximumSize(new Dimension(mginfcomplexmodelName.getPreferredSize().width, mginfcomplexmodelName.getPreferredSize().height));
        mginfcomplexmodelName.setMaximumRowCount(3);
    }

    /**
     * Build the buttons of the interfaces.
     */
    protected void makeButtons() {
        addNb.addActionListener(new ActionListener() {
                                    @Override
            public void actionPerformed(ActionEvent e) {
                // Both counters are bumped before the tree node is added.
                // setSpecificFlowDefinition rolls them back if the tree refuses the node, and then
                // no video is added.
                if (isAPosInt(nb.getText(), "flow numbers")) {
                    int added = ++flowsNumber;
                    ++nodeNumber;
                    setSpecificFlowDefinition(nodeNumber, flowsNumber, Integer.parseInt(nb.getText()));
                    if (flowsNumber == added) {
                        String videoName=mginfcomplexmodelName.getSelectedItem().toString();
                        videoName=VideoDefinition.getSimplifiedName(videoName);
                        // flowsNumber-1 is the zero-based tree index of the flow just added, so
                        // the video child hangs under that flow and is recorded in videoValue.
                        setVideoObject(flowsNumber-1, videoName);
                    }
                }
            }
        });

        removeNb.addActionListener(new ActionListener() {
                                       @Override
            public void actionPerformed(ActionEvent e) {
                if (mdt.hasSelectedNode()) {
                    if (mdt.isAFirstLevelParent()){
                        //Le video value contient une valeur si le flow a une video, et le index contenu correspond au index du flow+1
                        int removed = mdt.getCurrentFlowSelection() +1;
                        videoValue.remove(new Integer(removed));
                        // The flows after the removed one move up one place, and so do their indexes.
                        TreeSet after = new TreeSet(videoValue.tailSet(new Integer(removed)));
                        videoValue.removeAll(after);
                        for (Iterator it = after.iterator(); it.hasNext();)
                            videoValue.add(new Integer(((Integer) it.next()).intValue() -1));

                        mdt.removeCurrentNode(true);
                        // nodeNumber is not decremented, so later "Flow N" labels continue the
                        // sequence instead of reusing a number.
                        --flowsNumber;
                    }
                    else if (mdt.isAFirstLevelChild()){
                        currentFlowNumber=mdt.getCurrentFlowSelection();
                        //Le noeud n'est retire que si le flow avait une video enregistree
                        if (videoValue.remove(new Integer(currentFlowNumber +1))){
                            mdt.removeCurrentNode(false);
                        }
                    }
                    else MessageManager.errorMessage("You must select a flow first!", true);
                }
                else {
                    toolkit.beep();
                }
            }
        });

        clearFlow.addActionListener(new ActionListener() {
                                        @Override
            public void actionPerformed(ActionEvent e) {
                // The video set and both counters are reset together so they match the emptied
                // tree.
                videoValue.clear();
                mdt.clear();
                nodeNumber = 0;
                flowsNumber = 0;
                currentFlowNumber = 0;
            }
        });
    }


    /*
     * SECTION: accesseurs et mutateurs des parametres
     */

    /**
     * {@inheritDoc}.
     */
    public VideoDefinition getFlowVideoDefinition(int idx) throws IllegalArgumentException {
        // idx is one-based: only 1..flowsNumber is accepted.
        if ((idx <= 0) || (idx > flowsNumber))
            throw (MyExceptionDefinitions.BAD_INDEX_ACCESS);
        String name = getSpecificVideoDefinition(idx);
        // The definition reads "Video: name". Splitting with limit 2 keeps everything after the
        // first ": ", so "Video: a: b" gives "a: b".
        name = VideoDefinition.getCompleteName(name.split(": ", 2)[1]);

        return SpecificObjectCreation.createVideoExample(name);
    }

    /**
     * {@inheritDoc}.
     */
    public int getFlowSourceNumber(int idx) {
        if ((idx <= 0) || (idx > flowsNumber))
            throw (MyExceptionDefinitions.BAD_INDEX_ACCESS);
        String flow = getSpecificFlowDefinition(idx);
        // This parses the label built in setSpecificFlowDefinition. "Flow 3 : 12 source(s)."
        // splits into Flow, 3, :, 12, source(s)., so index 3 is 12. A change to that label format
        // breaks this.
        int number = Integer.parseInt(flow.split(" ", 5)[3]);

        return number;
    }

    /**
     * {@inheritDoc}.
     */
    public int getFlowTypeNumber() {
        // The flow count comes from the tree, not from the flowsNumber counter.
        return mdt.getFlowNumber();
    }

    /**
     * {@inheritDoc}.
     */
    public void setFlowNumber(int flowsNumber) {
        this.flowsNumber = flowsNumber;
    }
    /**
     * Return the flow number of the current selected flow
     */
    public int getCurrentFlowSelection() {
        return mdt.getCurrentFlowSelection()+1;
    }

    /**
     * {@inheritDoc}.
     */
    public void setSpecificFlowDefinition(int nodeNumber, int flowNumber, int sourcesNumber) {
        // A return of 1 means the tree refused the node, so the counters the caller just raised
        // are lowered again. The label format is parsed back in getFlowSourceNumber.
        if(mdt.addChild(true,"Flow "+nodeNumber+" : "+sourcesNumber+" source(s).")==1){
            this.flowsNumber--;
            this.nodeNumber--;
            MessageManager.errorMessage("You could not add a flow to another flow",true);
        }
    }

    /**
     * {@inheritDoc}.
     */
    public String getSpecificFlowDefinition(int flowNumber) {

        // This getter also resyncs flowsNumber with the tree's flow count.
        flowsNumber = getFlowTypeNumber();
        if ((flowsNumber < flowNumber) || (flowNumber <= 0 ))
            throw (MyExceptionDefinitions.FLOW_EXISTENCE);

        // Callers pass one-based numbers; the tree is indexed from zero.
        return (mdt.getSpecificFlow(flowNumber -1));
    }

    /**
     * {@inheritDoc}.
     */
    public void setSpecificVideoDefinition(int flowNumber, String videoName) {
        // videoName must contain ": ", or indexing [1] throws ArrayIndexOutOfBoundsException.
        String name = videoName.split(": ", 2)[1];
        setVideoObject(flowNumber -1, name);
    }

    /**
     * {@inheritDoc}.
     */
    public String getSpecificVideoDefinition(int flowNumber) {
        flowsNumber = getFlowTypeNumber();
        if ((flowsNumber < flowNumber) || (flowNumber <= 0))
            throw (MyExceptionDefinitions.FLOW_EXISTENCE);
        // With no video recorded, the default description is attached, so a child exists at index
        // 0 before it is read.
        if(! videoValue.contains(new Integer(flowNumber))){
            System.out.println("MGInfComplexAggregatedFlowModelPanel.getSpecificVideoDefinition:  Error:  No video is defined for this flow: "+flowNumber+" !");
            setVideoObject(flowNumber -1,DefaultObjectDefinitions.DEFAULT_VIDEO_DESCRIPTION);
        }
        return mdt.getChildDefinition(flowNumber -1,0);
    }

    /**
     * Specify the video type for the flow at flowNumber index.
     * @param flowNumber Index of the flow whose video is specified.
     * @param videoName video name.
     */
    public void setVideoObject(int flowNumber, String videoName)
    throws IllegalArgumentException {
        // flowNumber is zero-based here, and the set stores it plus one. A flow gets at most one
        // video; a second attempt, or a negative index, beeps and reports an error.
        if(flowNumber>=0 && ! videoValue.contains(new Integer(flowNumber+1))){
            mdt.addSpecificChild(flowNumber,new StringBuffer("Video: ").append(videoName).toString());
            videoValue.add(new Integer(flowNumber+1));
        }
        else {
            toolkit.beep();
            System.out.println(new StringBuffer("Flow number: ").append(flowNumber).append(" params: ").append(videoName).toString());
            MessageManager.errorMessage("You must specify only one model for a flow!!!",true);
        }
    }

    /**
     * Set the current model parameter number according to the number of defined
     * flows.
     */
    protected void setModelParametersNumber() {
        modelParametersNumber = 1;
        flowsNumber = getFlowTypeNumber();
        // There is one parameter, plus two per flow, matching the video and source attributes
        // written per submodel. For example, 3 flows give 7.
        modelParametersNumber += (flowsNumber * 2);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int getParametersNumber() {
        setModelParametersNumber();
        return modelParametersNumber;
    }

    @Override
    public void freezeInfo(boolean b) {
        // This locks only the editing controls. The flow tree itself is left as it is.
        nb.setEnabled(!b);
        addNb.setEnabled(!b);
        removeNb.setEnabled(!b);
        clearFlow.setEnabled(!b);
        mginfcomplexmodelName.setEnabled(!b);
    }

    @Override
    public void reset() {
        nb.setEnabled(true);
        addNb.setEnabled(true);
        removeNb.setEnabled(true);
        clearFlow.setEnabled(true);
        mginfcomplexmodelName.setEnabled(true);
        // Reset re-enables the controls and reselects the first video; defined flows are kept.
        mginfcomplexmodelName.setSelectedIndex(0);
    }

    /**
     * Check if the video flow is complete. If it is, this method returns true. If it
     * is not, this method shows an error dialog and returns false.
     * @return true if the flow list has at least a flow.
     * */
    @Override
    public boolean isAValidModel() {
        // Validity uses the counter, not the tree count.
        if (flowsNumber > 0){
            return true;
        }
        JOptionPane.showMessageDialog(this,"Empty flow list. First add a flow before adding it to the scenario!","Empty flow list",JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * Create xml description of the mginf complex aggregated model.
     * @return xml element corresponding to the mginf complex aggregated model.
     */
    @Override
    public Element buildNewXmlNode() {
        ConfigurationXMLFile conftree = imp.getModelPanel().getClientPanel().getListScenario();
        Element elem = conftree.createNewXMLElement("scenario_mginfaggregatedflow");
        Element modelchild = conftree.createElement("model");
        modelchild.setAttribute("name", "MGInfComplexAggregatedFlow");
        modelchild.setAttribute("aggregated", "true");
        elem.appendChild(modelchild);
        // Flow numbers are one-based here, as the getters expect.
        for (int i = 1; i <= flowsNumber; i++) {
            Element agreg = conftree.createElement("submodel");
            // Splitting "Video: name" on single spaces keeps the first word after the prefix, so
            // "Video: a b" gives "a".
            agreg.setAttribute("video", getSpecificVideoDefinition(i).split(" ")[1]);
            agreg.setAttribute("source", new StringBuffer("").append(getFlowSourceNumber(i)).toString());
            modelchild.appendChild(agreg);
        }
        return elem;
    }

    /**
     *
     * {@inheritDoc}.
     */
    @Override
    public void updateWithXmlNode(Element elt) {
        imp.getModelPanel().getClientPanel().getListScenario();
        // A node with any other model name is only logged, and the panel stays unchanged.
        if (elt.getAttribute("name").equals("MGInfComplexAggregatedFlow")) {
            // The tree, the video set and the counters are cleared first, so the rebuilt flows are
            // numbered from 1.
            videoValue.clear();
            mdt.clear();
            this.nodeNumber = 0;
            this.flowsNumber = 0;
            // getElementsByTagName matches submodel elements at any depth below elt, in document
            // order.
            NodeList lnodes = elt.getElementsByTagName("submodel");
            for (int i = 0; i < lnodes.getLength(); i++) {
                String videoType = ((Element) lnodes.item(i)).getAttribute("video");
                // A missing or non-numeric source attribute throws NumberFormatException, possibly
                // after some flows were already rebuilt.
                int sourceNb = Integer.parseInt(((Element) lnodes.item(i)).getAttribute("source"));
                ++flowsNumber;
                ++nodeNumber;
                // Both counters start at zero and rise together here, so nodeNumber also serves as
                // the flow number.
                setSpecificFlowDefinition(nodeNumber, nodeNumber, sourceNb);
                // nodeNumber-1 is the zero-based index of the flow just created.
                setVideoObject(nodeNumber-1, videoType);
            }
        }
        else System.out.println("Wrong model name: " + elt.getAttribute("name") + " in MGInfComplexAggregatedFlowPanel");
    }
}
