/*
 * Builds the form that describes one machine, a server or a client as fixed by the constructor
 * flag, with add, remove and reset buttons. Adding reads the description panel's fields into a new
 * "Server" or "Client" element from the experiment panel's document and hands it to the machines
 * tree panel, which places it in the tree and the XML. freezeInfo and reset switch fields and
 * buttons off and back on.
 */
package graphics2.panel.experiment;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

import utils.MessageManager;

public class MachinesPanel extends JPanel {
    protected ExperimentPanel ep;
    protected MachinesTreePanel mtp;
    protected DescriptionPanel descriptionPanel;
    protected JButton addMachine = new JButton("Add machine");
    protected JButton removeMachine = new JButton("Remove machine");
    protected JButton reset = new JButton("Reset");
    protected String title;
    protected boolean server;

    /**
     * The server flag picks the title and the kind of description panel, and later decides in
     * makeButtons which element and attributes are built.
     */
    public MachinesPanel(ExperimentPanel ep,
			 MachinesTreePanel mtp, boolean server) {
	this.ep=ep;
	this.mtp=mtp;
	this.server=server;
	if (server) {
	    title="Server machine specification";
	    descriptionPanel=new ServerDescriptionPanel(this);
	} else {
	    title="Client machine specification";
	    descriptionPanel=new ClientDescriptionPanel(this);
	}

	JPanel mlPanel = new JPanel();
	mlPanel.setLayout(new BoxLayout(mlPanel, BoxLayout.X_AXIS));

	JPanel panel1 = new JPanel();
	panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));

	JPanel panel12 = new JPanel();
	panel12.setLayout(new BoxLayout(panel12, BoxLayout.X_AXIS));
	panel12.add(descriptionPanel);

	JPanel panel13 = new JPanel();
	panel13.setLayout(new BoxLayout(panel13, BoxLayout.X_AXIS));
	panel13.add(Box.createRigidArea(new Dimension(30,0)));
	panel13.add(addMachine);
	panel13.add(Box.createRigidArea(new Dimension(20,0)));
	panel13.add(removeMachine);
	panel13.add(Box.createRigidArea(new Dimension(20,0)));
	panel13.add(reset);
	panel13.add(Box.createRigidArea(new Dimension(30,0)));

	panel1.add(Box.createRigidArea(new Dimension(0,5)));
	panel1.add(panel12);
	panel1.add(Box.createRigidArea(new Dimension(0,5)));
	panel1.add(panel13);

	mlPanel.add(panel1);

	makeButtons();

	add(mlPanel);
	setBorder(new TitledBorder(title));
    }
    public void makeButtons() {
	addMachine.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	    String machineD="";
	    Element newelt=null;
	    // An empty machine name makes the click do nothing, with no message shown.
	    if (!descriptionPanel.machine.getText().equals("")) {
		if (server) {
		    // The element is only created here; it joins the XML when mtp.addMachine appends it to
		    // the servers element or to its parent server's element.
		    newelt=ep.getDocument().createElement("Server");
		    newelt.setAttribute("name", descriptionPanel.machine.getText());
		    newelt.setAttribute("ipadr", descriptionPanel.ipaddress.getText());
		    newelt.setAttribute("port",  descriptionPanel.port.getText());
		    newelt.setAttribute("accesstype",descriptionPanel.accessType.getSelectedItem().toString());
		    if (descriptionPanel.ipv6.isSelected()) {
			newelt.setAttribute("ipprot","ipv6");
		    } else {
			newelt.setAttribute("ipprot","ipv4");
		    }
		    newelt.setAttribute("javacmd", "java");
		} else {
		    newelt=ep.getDocument().createElement("Client");
		    newelt.setAttribute("name", descriptionPanel.machine.getText());
		    newelt.setAttribute("port",  descriptionPanel.port.getText());
		    // With no scenario listed, the client has nothing to play.
		    if (descriptionPanel.scenarioName.getSelectedItem() == null) {
			// Returning here drops the half-built element, which was never attached, so the
			// document is unchanged.
			MessageManager.errorMessage("You have to add a scenario in the Client features tab first!", true);
			return;
		    }
		    // A flow of the configuration is listed by its name; its generated file adds ".scf".
		    String scfile = descriptionPanel.scenarioName.getSelectedItem().toString();
		    newelt.setAttribute("scfile", scfile.endsWith(".scf") ? scfile : scfile + ".scf");
		    newelt.setAttribute("accesstype",descriptionPanel.accessType.getSelectedItem().toString());
		    // When the box is not selected, the cos text is ignored and "0" is stored.
		    if (descriptionPanel.cosC.isSelected()) {
			newelt.setAttribute("cos",  descriptionPanel.cos.getText());
		    } else {
			newelt.setAttribute("cos",  "0");
		    }
		    newelt.setAttribute("javacmd", "java");
		}
		// The result is not checked; for a client, addMachine refuses with its own message unless
		// a level-1 server node is selected, and the element then stays unattached.
		mtp.addMachine(newelt, server);
	    }
	}});

	removeMachine.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	    DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
		mtp.getTree().getLastSelectedPathComponent();
	    // We can only remove a machine definition or a client scenario name!
	    if ((selectedNode == null) || (selectedNode.getLevel() >= 3)) {
		MessageManager.errorMessage("You don't have selected a server or a client definition!",
					    true);
	    } else {
		// removeCurrentNode detaches the machine's element from its XML parent before dropping the
		// tree node, keeping the XML in step with the tree.
		mtp.removeCurrentNode();
	    }
	}});
	reset.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	    reset();
	}});
    }
    public DescriptionPanel getDescriptionPanel() {
	return descriptionPanel;
    }
    /**
     * With b true the name and port fields, the panel-specific controls and all three buttons are
     * disabled; false enables them again.
     */
    public void freezeInfo(boolean b) {
	descriptionPanel.machine.setEnabled(!b);
	descriptionPanel.freezeInfo(b);
	descriptionPanel.port.setEnabled(!b);
	addMachine.setEnabled(!b);
	removeMachine.setEnabled(!b);
	reset.setEnabled(!b);
    }   
    /**
     * Unlike freezeInfo(false), this also clears the name and sets the port back to "5000"; the
     * machines tree is left untouched.
     */
    public void reset() {
	descriptionPanel.machine.setText("");
	descriptionPanel.machine.setEnabled(true);
	descriptionPanel.reset();
	descriptionPanel.port.setText("5000");
	descriptionPanel.port.setEnabled(true);
	addMachine.setEnabled(true);
	removeMachine.setEnabled(true);
	reset.setEnabled(true);
    }
}
