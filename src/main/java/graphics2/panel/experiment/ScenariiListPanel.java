/*
 * Lets the user pick a flow from a copy of the client panel's flow tree and append its name as a
 * scenario under the client selected in the experiment's machines tree, or delete a scenario node
 * from that tree. Adding goes through getCurrentSelectedNode, which accepts only a top-level flow,
 * then mtp.addFlow, which accepts only a client node as parent; each reports its own error.
 * freezeInfo and reset switch the buttons and port field off and on.
 */
package graphics2.panel.experiment;

import graphics2.GestionTest;
import graphics2.panel.FlowXmlTreePanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import utils.MessageManager;

public class ScenariiListPanel extends JPanel {
    private GestionTest gt;
    private ExperimentPanel ep;
    // XML tree to choose one of the ExperimentFrom list 
    public FlowXmlTreePanel fxtpExperiment;
    private JLabel portL = new JLabel("Port number: ");
    private JTextField port = new JTextField("5000",10);
    private JButton addScenario = new JButton("Add scenario >> ");
    private JButton removeScenario = new JButton("Remove scenario");

    public ScenariiListPanel(ExperimentPanel ep) {
	this.ep=ep;
	// The tree gets an empty title and is filled with the client models tree's image as it is when
	// this panel is built.
	fxtpExperiment=new FlowXmlTreePanel(ep.getGestionPanel().
					    getClientPanel(), "");
	Object[] childs = ep.getGestionPanel().getClientPanel().modelsListPanel.fxtpClient.getCurrentTreeImage();
	fxtpExperiment.setTreeImage(childs);
	fxtpExperiment.setEnabled(false);
	setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	JPanel slPanel = new JPanel();
	slPanel.setLayout(new BoxLayout(slPanel, BoxLayout.X_AXIS));

	JPanel panel1 = new JPanel();
	panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

	JPanel pPanel = new JPanel();
	pPanel.setLayout(new BoxLayout(pPanel, BoxLayout.X_AXIS));	
	pPanel.add
	    (Box.createRigidArea(new Dimension(30,0)));
	pPanel.add(portL);
	pPanel.add(Box.createRigidArea(new Dimension(10,0)));
	pPanel.add(port);
	pPanel.add(Box.createRigidArea(new Dimension(20,0)));
	pPanel.add(MessageManager.createHelpMessageDialogButton
		   ("Help window...to do"));
	pPanel.add
	    (Box.createRigidArea(new Dimension(30,0)));

	JPanel panel12 = new JPanel();
	panel12.setLayout(new BoxLayout(panel12, BoxLayout.Y_AXIS));
	panel12.add(fxtpExperiment);

	panel1.add(Box.createRigidArea(new Dimension(0,5)));
	panel1.add(pPanel);

	panel1.add(Box.createRigidArea(new Dimension(0,10)));
	panel1.add(panel12);
	panel1.add(Box.createRigidArea(new Dimension(0,5)));
	
	JPanel panel2 = new JPanel();
	panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));

	panel2.add(addScenario);
	panel2.add(Box.createRigidArea(new Dimension(0,20)));
	panel2.add(removeScenario);

	slPanel.add(panel1);
	slPanel.add(Box.createRigidArea(new Dimension(5,0)));
	slPanel.add(panel2);

	makeButtons();	

	add(slPanel);
	setBorder(new TitledBorder("Available scenarii list"));
    }
    public void makeButtons() {
	addScenario.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {	    
	    String flowD=getCurrentSelectedNode();
	    // No scenario selected: the error has already been reported
	    if (flowD != null) {
		// addFlow stores the flow's name under the selected node only when that node is a client
		// at level 2; otherwise it shows an error and returns 1, which is ignored here.
		ep.mtp.addFlow(flowD);
	    }
	}});

	removeScenario.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
		ep.mtp.getTree().getLastSelectedPathComponent();
	    // Only a client scenario name (level 3) can be removed here
	    if ((selectedNode == null) || (selectedNode.getLevel() != 3)) {
		MessageManager.errorMessage
		    ("You don't have selected a flow or scenario definition!",
		     true);
		System.err.println("Bad selection");
	    } else {
		// Scenario nodes hold a plain string, not a MachineDescription, so removeCurrentNode
		// touches no XML and only removes the tree node.
		ep.mtp.removeCurrentNode();
	    }
	}});
    }
    /**
     * Returns the label of the selected level-1 node of the flow tree, the flow itself; no
     * selection, the root or any deeper node gives an error message and null, so callers must
     * check for null.
     */
    public String getCurrentSelectedNode() {
	String ans="";
	// Only get the top selected topic element
	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
	    fxtpExperiment.getTree().getLastSelectedPathComponent();
	if ((selectedNode == null) || (selectedNode.getLevel() != 1)) {
	    MessageManager.errorMessage
		("You don't have selected a flow or scenario definition!",
		 true);
	    System.err.println("Bad file selection");
	    return null;
	} else {
	    ans=selectedNode.toString();
	}
	return ans;
    }
    public void freezeInfo(boolean b) {
	addScenario.setEnabled(!b);
	removeScenario.setEnabled(!b);
	port.setEnabled(!b);
    }   
    /**
     * Puts the panel back in the state it has when first built: both buttons and the port field
     * enabled, port text "5000".
     */
    public void reset() {
	addScenario.setEnabled(true);
	removeScenario.setEnabled(true);
	port.setEnabled(true);
	port.setText("5000");
    }
}
