/*
 * Edits an audio MMPP-N model through five stacked label and text-field rows (state count, start
 * state, alpha, beta, lambda) inside a titled border. The text fields hold all of the state:
 * getters parse their text on demand and setters write values back as text. buildNewXmlNode turns
 * the fields into a "scenario_mmppn" element wrapping a "model" child, and updateWithXmlNode reads
 * that "model" child back by the same child names, so the two must stay in step. getStartState and
 * getParam parse raw text, so isAValidModel is the check to run before them.
 */
package graphics2.panel.client.model;

import graphics2.ConfigurationXMLFile;
import graphics2.panel.client.InterneModelPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;

import utils.MessageManager;

public class MMPPNModelPanel extends GenericModelPanel {

    protected JLabel[] paramName = new JLabel[3];

    protected JTextField[] paramValue = new JTextField[3];

    protected JLabel nbEtatL;

    protected JLabel etatDepartL;

    protected JTextField nbEtatF;

    protected JTextField etatDepartF;

    protected TitledBorder tb;

    protected ParamListener paramListener;

    /**
     * Builds no widgets, so nbEtatF is null and paramValue holds three nulls; only the other
     * constructor gives the accessors below fields to work on.
     */
    public MMPPNModelPanel() {
        modelType = AUDIO;
        // Five matches the five fields this panel edits: state count, start state and three
        // parameters.
        modelParametersNumber = 5;
    }

    public MMPPNModelPanel(InterneModelPanel imp) {
        super(imp);
        modelType = AUDIO;
        modelParametersNumber = 5;

        JPanel mmppnPanel = new JPanel();
        new JScrollPane(mmppnPanel);
        mmppnPanel.setLayout(new BoxLayout(mmppnPanel, BoxLayout.Y_AXIS));
        setLayout(new BorderLayout());
        paramListener = new ParamListener();

        // These fresh arrays replace the ones from the field initializers; the rows below fill
        // slots 0 to 2 in the order alpha, beta, lambda.
        paramName = new JLabel[3];
        paramValue = new JTextField[3];

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(Box.createRigidArea(new Dimension(40, 0)));
        panel1.add(nbEtatL = new JLabel("State numbers : "));
        panel1.add(Box.createRigidArea(new Dimension(14, 0)));
        panel1.add(nbEtatF = new JTextField("2", 7));
        // Capping the maximum at the preferred size stops BoxLayout from stretching the field
        // across the row; the trailing glue takes the extra width instead.
        nbEtatF.setMaximumSize(new Dimension(nbEtatF.getPreferredSize().width,
                nbEtatF.getPreferredSize().height));
        panel1.add(Box.createHorizontalGlue());

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(Box.createRigidArea(new Dimension(40, 0)));
        panel2.add(etatDepartL = new JLabel("Start state : "));
        panel2.add(Box.createRigidArea(new Dimension(40, 0)));
        panel2.add(etatDepartF = new JTextField("1", 7));
        etatDepartF.setMaximumSize(new Dimension(
                etatDepartF.getPreferredSize().width, etatDepartF
                        .getPreferredSize().height));
        panel2.add(Box.createHorizontalGlue());

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
        panel3.add(Box.createRigidArea(new Dimension(40, 0)));
        panel3.add(paramName[0] = new JLabel("Alpha : "));
        panel3.add(Box.createRigidArea(new Dimension(68, 0)));
        panel3.add(paramValue[0] = new JTextField("", 7));
        paramValue[0].setMaximumSize(new Dimension(
                paramValue[0].getPreferredSize().width, paramValue[0]
                        .getPreferredSize().height));
        panel3.add(Box.createRigidArea(new Dimension(50, 0)));
        panel3.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
        panel3.add(Box.createHorizontalGlue());

        JPanel panel4 = new JPanel();
        panel4.setLayout(new BoxLayout(panel4, BoxLayout.X_AXIS));
        panel4.add(Box.createRigidArea(new Dimension(40, 0)));
        panel4.add(paramName[1] = new JLabel("Beta : "));
        panel4.add(Box.createRigidArea(new Dimension(77, 0)));
        panel4.add(paramValue[1] = new JTextField("", 7));
        paramValue[1].setMaximumSize(new Dimension(
                paramValue[1].getPreferredSize().width, paramValue[1]
                        .getPreferredSize().height));
        panel4.add(Box.createHorizontalGlue());

        JPanel panel5 = new JPanel();
        panel5.setLayout(new BoxLayout(panel5, BoxLayout.X_AXIS));
        panel5.add(Box.createRigidArea(new Dimension(40, 0)));
        panel5.add(paramName[2] = new JLabel("Lambda : "));
        panel5.add(Box.createRigidArea(new Dimension(55, 0)));
        panel5.add(paramValue[2] = new JTextField("", 7));
        paramValue[2].setMaximumSize(new Dimension(
                paramValue[2].getPreferredSize().width, paramValue[2]
                        .getPreferredSize().height));
        panel5.add(Box.createHorizontalGlue());

        mmppnPanel.add(panel1);
        mmppnPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mmppnPanel.add(panel2);
        mmppnPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mmppnPanel.add(panel3);
        mmppnPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mmppnPanel.add(panel4);
        mmppnPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        mmppnPanel.add(panel5);
        mmppnPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        add(mmppnPanel);

        // The cast requires the model under test reached through imp to be an MMPPNModel, or a
        // ClassCastException ends construction; an etat count of 3 gives the title "MMPP-3 Model
        // features".
        tb = new TitledBorder(
                new StringBuffer("MMPP-")
                        .append(
                                ((multimedia.model.MMPPNModel) imp
                                        .getModelPanel().getModelTest())
                                        .getEtatCount()).append(
                                " Model features").toString());
        setBorder(tb);
    }

    /**
     * Returns the text unparsed, so buildNewXmlNode writes the state count exactly as typed, while
     * the start state is parsed and re-formatted.
     */
    public String getNbEtat() throws NullPointerException {
        return nbEtatF.getText();
    }

    /**
     * Throws NumberFormatException on empty or non-integer text; reset leaves "1" here, so this
     * field parses after a reset.
     */
    public int getStartState() {
        return Integer.parseInt(etatDepartF.getText());
    }

    /**
     * Index 0, 1 and 2 read alpha, beta and lambda. Empty text or one space counts as 0, so ""
     * gives 0.0, but "  " or "abc" throws NumberFormatException. An index of 5 throws
     * IllegalArgumentException with the message "There isn't 5 parameter".
     */
    public double getParam(int idx) throws IllegalArgumentException {
        String ans = "";
        if ((idx <= 2) && (idx >= 0)) {
            ans = paramValue[idx].getText();
            if (ans.equals("") || ans.equals(" ")) {
                ans = "0";
            }
            return Double.parseDouble(ans);
        } else {
            throw new IllegalArgumentException(new StringBuffer(
                    "There isn't ").append(idx).append(" parameter").toString());
        }
    }

    /**
     * Any int is written as decimal text, including zero or negative values.
     */
    public void setNbEtat(int nbEtat) throws IllegalArgumentException {
        nbEtatF.setText(new StringBuffer("").append(nbEtat).toString());
    }

    public void setStartState(int state) throws IllegalArgumentException {
        etatDepartF.setText(new StringBuffer("").append(state).toString());
    }

    /**
     * The index is not range-checked here, so an index outside 0 to 2 raises
     * ArrayIndexOutOfBoundsException. A double is written in Java form: 2 becomes "2.0" and 0.5
     * becomes "0.5".
     */
    public void setParam(int idx, double value) throws IllegalArgumentException {
        paramValue[idx].setText(new StringBuffer("").append(value).toString());
    }

    /**
     * Rebuilds the border title from whatever text is in the state-count field, not from the
     * model's etat count used at construction.
     */
    class ParamListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            tb.setTitle(new StringBuffer("MMPP-").append(nbEtatF.getText())
                    .append(" Model features").toString());
        }
    }

    /**
     * true makes all five fields read-only and false makes them editable again.
     */
    public void freezeInfo(boolean b) {
        for (int i = 0; i < 3; i++) {
            paramValue[i].setEditable(!b);
        }
        nbEtatF.setEditable(!b);
        etatDepartF.setEditable(!b);
    }

    /**
     * The state count is cleared rather than set back to the constructor's "2", while the start
     * state goes back to "1".
     */
    public void reset() {
        for (int i = 0; i < 3; i++) {
            paramValue[i].setText("");
        }
        nbEtatF.setText("");
        etatDepartF.setText("1");
    }

    /**
     * && stops at the first failing check, so once one field fails, the fields after it are not
     * examined. The start state is tested on its raw text, not through getStartState.
     */
    public boolean isAValidModel() {
        if (isAnInt(getNbEtat(), "State Numbers")
                && isAnInt(etatDepartF.getText(), "Start state")
                && isAFloat(paramValue[0].getText(), "Alpha")
                && isAFloat(paramValue[1].getText(), "Beta")
                && isAFloat(paramValue[2].getText(), "Lambda")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the "scenario_mmppn" wrapper, while updateWithXmlNode expects the inner "model"
     * element carrying name="MMPPN". The start state passes through getStartState, so "01" is
     * written as "1", and it throws if the text is not an integer. Alpha, beta and lambda are
     * written as raw text. Lambda goes under "lambda1", which is the name the reader looks for.
     */
    public Element buildNewXmlNode() {
        ConfigurationXMLFile conftree = imp.getModelPanel().getClientPanel()
                .getListScenario();
        Element elem = conftree.createNewXMLElement("scenario_mmppn");
        Element modelchild;
        //model
        modelchild = conftree.createElement("model");
        modelchild.setAttribute("name", "MMPPN");
        elem.appendChild(modelchild);
        //state number
        Element statenumber = conftree.createElement("statenumber");
        statenumber.setAttribute("value", getNbEtat());
        modelchild.appendChild(statenumber);
        //start state 
        Element statechild = conftree.createElement("sstate");
        statechild.setAttribute("value", String.valueOf(getStartState()));
        modelchild.appendChild(statechild);
        //alpha
        Element alphachild = conftree.createElement("alpha");
        alphachild.setAttribute("value", paramValue[0].getText());
        modelchild.appendChild(alphachild);
        //beta
        Element betachild = conftree.createElement("beta");
        betachild.setAttribute("value", paramValue[1].getText());
        modelchild.appendChild(betachild);
        //lambda1
        Element lambda1child = conftree.createElement("lambda1");
        lambda1child.setAttribute("value", paramValue[2].getText());
        modelchild.appendChild(lambda1child);
        return elem;
    }

    /**
     * Acts only when the name attribute is exactly "MMPPN". Children are matched by node name, so
     * whitespace text nodes and unknown tags fall through every branch. A field whose child is
     * absent keeps its current text. A value that does not parse throws NumberFormatException
     * partway through, and fields already set stay set.
     */
    public void updateWithXmlNode(Element elt) {
        if (elt.getAttribute("name").equals("MMPPN")) {
            org.w3c.dom.NodeList nlist = elt.getChildNodes();
            for (int i = 0; i < nlist.getLength(); i++) {
                String name = nlist.item(i).getNodeName();
                if (name.equals("sstate")) {
                    this.setStartState(Integer.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .intValue());
                } else if (name.equals("statenumber")) {
                    this.setNbEtat(Integer.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .intValue());

                } else if (name.equals("alpha")) {
                    // Reading goes through double and setParam, so a saved alpha of "1" reloads as
                    // "1.0".
                    this.setParam(0, Double.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .doubleValue());
                } else if (name.equals("beta")) {
                    this.setParam(1, Double.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .doubleValue());
                } else if (name.equals("lambda1")) {
                    this.setParam(2, Double.valueOf(
                            ((Element) nlist.item(i)).getAttribute("value"))
                            .doubleValue());
                } else if (name.equals("lambda2")) {
                    // An MMPP-N model has one lambda, read from lambda1; lambda2 has no field here
                    // and is passed over, as the MMPP-N generator passes it over.
                }
            }
        } else {
            // A name other than "MMPPN" only prints to standard output and leaves every field as
            // it was.
            System.out.println(new StringBuffer("Wrong model name: ").append(
                    elt.getAttribute("name")).append(" in MMPPNModelPanel")
                    .toString());
        }
    }
}
