/*
 * Edits an audio on-off model made of two distributions, talkspurt length and idle period, plus a
 * start-state field. Both distributions are set to "Exponential" with the name locked, and the
 * parameter count is three plus the parameter counts of both distributions. getModel builds an
 * OnOffModel from the current widgets with an AudioCodec. buildNewXmlNode writes a
 * "scenario_onoff" element whose "model" child holds "sstate", "distribution1" and
 * "distribution2". updateWithXmlNode reads that "model" child back.
 */
package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.client.DistributionPanel;
import graphics2.panel.client.InterneModelPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import multimedia.codec.AudioCodec;
import multimedia.model.OnOffModel;

import org.w3c.dom.Element;

import utils.MessageManager;

public class OnOffModelPanel extends GenericModelPanel implements
        ActionListener {

    /**
     * Slot 0 is the on (talkspurt) distribution and slot 1 is the off (idle) distribution.
     * getModel and the XML names distribution1 and distribution2 depend on this order.
     */
    protected DistributionPanel[] distPanel = new DistributionPanel[2];

    protected Hashtable listDistribution;

    private JLabel etatDepartL = new JLabel("start states : ");

    private JTextField etatDepartF = new JTextField("1", 7);

    /**
     * Only the start-state label and field exist after this constructor, from their initializers;
     * both distPanel slots stay null.
     */
    public OnOffModelPanel() {
        modelType = AUDIO;
        modelParametersNumber = 3;
    }

    public OnOffModelPanel(InterneModelPanel imp,String name) {
        super(imp);
        modelType = AUDIO;
        modelParametersNumber = 3;
        listDistribution = imp.getListDistribution();
        distPanel[0] = new DistributionPanel("Talkspurt length",
                listDistribution);
        distPanel[1] = new DistributionPanel("Idle period", listDistribution);
        JPanel onoffPanel = new JPanel();
        onoffPanel.setLayout(new BoxLayout(onoffPanel, BoxLayout.X_AXIS));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        onoffPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        onoffPanel.add(distPanel[0]);
        onoffPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        onoffPanel.add(distPanel[1]);
        // The names are set and locked before setModelParametersNumber runs below, so the first
        // count reflects the Exponential parameters.
        distPanel[0].setDistributionName("Exponential");
        distPanel[1].setDistributionName("Exponential");
        distPanel[0].freezeDistributionName(true);
        distPanel[1].freezeDistributionName(true);
        onoffPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
        JPanel panel11 = new JPanel();
        panel11.setLayout(new BoxLayout(panel11, BoxLayout.X_AXIS));
        panel11.add(Box.createRigidArea(new Dimension(10, 0)));
        panel11.add(etatDepartL);
        panel11.add(Box.createRigidArea(new Dimension(10, 0)));
        panel11.add(etatDepartF);
        etatDepartF.setMaximumSize(new Dimension(etatDepartF
                .getPreferredSize().width, etatDepartF.getPreferredSize().height));
        panel11.add(Box.createRigidArea(new Dimension(30, 0)));
        panel1.add(Box.createRigidArea(new Dimension(0, 20)));
        panel1.add(panel11);
        panel1.add(Box.createRigidArea(new Dimension(0, 20)));
        panel1.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
        panel1.add(Box.createRigidArea(new Dimension(0, 20)));
        onoffPanel.add(panel1);
        add(onoffPanel);
        // Must come after both DistributionPanels are built, since it reads their distributions.
        setModelParametersNumber();
        setBorder(new TitledBorder(name));
    }

    public DistributionPanel getDistributionPanel(int idx) {
        return distPanel[idx];
    }

    /**
     * Starts from 3 and adds each distribution's parameter count. For example, two distributions
     * with one parameter each give 3 + 1 + 1 = 5.
     */
    protected void setModelParametersNumber() {
        modelParametersNumber = 3;
        for (int i = 0; i < 2; i++) {
            modelParametersNumber +=
                    distPanel[i].getDistribution().getParamsCount();
        }
    }

    /**
     * Recomputed on every call, so a change to either distribution is reflected without waiting
     * for actionPerformed.
     */
    public int getParametersNumber() {
        setModelParametersNumber();
        return modelParametersNumber;
    }

    public void setDistributionName(int idx, String distName)
            throws IllegalArgumentException {
        distPanel[idx].setDistributionName(distName);
    }

    public void setDistributionParameters(int idx, String[] paramsV) {
        distPanel[idx].setParams(paramsV);
    }

    public void setStartState(int state) throws IllegalArgumentException {
        etatDepartF.setText(new StringBuffer("").append(state).toString());
    }

    public String getDistributionName(int idx)
            throws IllegalArgumentException {
        return distPanel[idx].getDistributionName();
    }

    public String[] getDistributionParameters(int idx) {
        return distPanel[idx].getParams();
    }

    /**
     * Empty text shows a warning and yields 0. Non-empty text that is not an integer, " "
     * included, throws NumberFormatException.
     */
    public int getStartState() {
        int ans = 0;
        if (!etatDepartF.getText().equals("")) {
            ans = Integer.parseInt(etatDepartF.getText());
        } else {
            MessageManager.warningMessage("There is no start state specify for the On-Off Model!", true);
        }

        return ans;
    }

    /**
     * Builds a new OnOffModel on each call. The two distributions are passed as returned by the
     * panels, and an empty start state becomes 0 after the warning.
     */
    public OnOffModel getModel () {
        OnOffModel model = new OnOffModel();
        model.setEtatDepart(getStartState());
        model.setOnDistribution(distPanel[0].getDistribution());
        model.setOffDistribution(distPanel[1].getDistribution());
        model.setCodec(new AudioCodec());
        return model;
    }
    
    public void actionPerformed(ActionEvent e) {
        setModelParametersNumber();
    }

    /**
     * Unlike the MMPP-N panel, the start state is left empty. Each name is locked again after its
     * panel's reset, whatever that reset did to it.
     */
    public void reset() {
        etatDepartF.setText("");
        for (int i = 0; i < 2; i++) {
            distPanel[i].reset();
            distPanel[i].freezeDistributionName(true);
        }
    }

    /**
     * freezeDistributionName always receives true, so unfreezing with false still leaves both
     * distribution names locked.
     */
    public void freezeInfo(boolean b) {
        for (int i = 0; i < 2; i++) {
            distPanel[i].freezeInfo(b);
            distPanel[i].freezeDistributionName(true);
        }
        etatDepartF.setEditable(!b);
    }

    /**
     * Checks the start state first, then every parameter of slot 0 and then slot 1, and returns
     * false at the first failure.
     */
    public boolean isAValidModel() {
        if (!isAnInt(etatDepartF.getText(), "Start state")) {
            return false;
        }
        for (int j = 0; j < distPanel.length; j++) {
            for (int i = 0; i < distPanel[j].getParams().length; i++) {
                if (!isAFloat(distPanel[j].getParams()[i], "Distribution parameters")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Parameters become attributes param1, param2 and so on, numbered from 1; an Exponential with
     * one parameter "0.5" yields param1="0.5". The start state passes through getStartState, so an
     * empty field is written as "0" after a warning.
     */
    public Element buildNewXmlNode() {
        ConfigurationXMLFile conftree = imp.getModelPanel().getClientPanel().getListScenario();
        Element elem = conftree.createNewXMLElement("scenario_onoff");
        Element modelchild;
        //model
        modelchild = conftree.createElement("model");
        modelchild.setAttribute("name", "OnOff");
        elem.appendChild(modelchild);

        //start state 
        Element statechild = conftree.createElement("sstate");
        statechild.setAttribute("value", String.valueOf(getStartState()));
        modelchild.appendChild(statechild);

        //distributions
        for (int j = 0; j < distPanel.length; j++) {
            Element dischild =
                    conftree.createElement(new StringBuffer("distribution").append(j + 1).toString());
            dischild.setAttribute("name", getDistributionName(j));
            for (int i = 0; i < distPanel[j].getParams().length; i++) {
                dischild.setAttribute(new StringBuffer("param").append(i + 1).toString(),
                        distPanel[j].getParams()[i]);
            }
            modelchild.appendChild(dischild);
        }
        return elem;
    }

    /**
     * Acts only on an element whose name attribute is "OnOff", matching children by node name and
     * skipping others. Only param1 and param2 are read back, so any param3 or later is dropped.
     */
    public void updateWithXmlNode(Element elt) {
        if (elt.getAttribute("name").equals("OnOff")) {
            org.w3c.dom.NodeList nlist = elt.getChildNodes();
            for (int i = 0; i < nlist.getLength(); i++) {
                String name = nlist.item(i).getNodeName();
                if (name.equals("sstate")) {
                    this.setStartState(Integer.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .intValue());
                } else if (name.equals("distribution1")) {
                    this.setDistributionName(0,
                            ((Element) nlist.item(i)).getAttribute("name"));
                    String[] params;
                    // DOM getAttribute returns "" for an absent attribute, so a missing param2 and
                    // an empty one both give a one-element array; param1="0.5" alone yields
                    // {"0.5"}.
                    if (((Element) nlist.item(i)).getAttribute("param2")
                            .equals("")) {
                        params = new String[1];
                    } else {
                        params = new String[2];
                        params[1] =
                                ((Element) nlist.item(i)).getAttribute("param2");
                    }
                    params[0] = ((Element) nlist.item(i)).getAttribute("param1");
                    this.setDistributionParameters(0, params);
                } else if (name.equals("distribution2")) {
                    this.setDistributionName(1,
                            ((Element) nlist.item(i)).getAttribute("name"));
                    // Same reading as distribution1, applied to slot 1, the idle period.
                    String[] params;
                    if (((Element) nlist.item(i)).getAttribute("param2")
                            .equals("")) {
                        params = new String[1];
                    } else {
                        params = new String[2];
                        params[1] =
                                ((Element) nlist.item(i)).getAttribute("param2");
                    }
                    params[0] = ((Element) nlist.item(i)).getAttribute("param1");
                    this.setDistributionParameters(1, params);
                }
            }
        } else {
            // A name other than "OnOff" only prints to standard output and leaves the panel
            // unchanged.
            System.out.println(new StringBuffer("Wrong model name: ").append(
                    elt.getAttribute("name")).append(" in OnOffModelPanel")
                    .toString());
        }
    }
}
