/*
 * Builds a three-column Swing panel: a single-file chooser on the left, a column holding Add and
 * Remove, and the client flow tree with Clear beneath it. The listeners wired in makeButtons keep
 * the tree and the client panel's scenario list in step, deleting a name from the list whenever
 * its top-level node leaves the tree. freezeInfo and reset switch every control together, and
 * reset also returns the chooser to the working directory.
 */
package graphics2.panel.client;

import graphics2.panel.FlowXmlTreePanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

import utils.MessageManager;
import utils.ScenarioFileFilter;

/**
 * Pairs a file chooser with the client scenario tree. Add copies the chosen file's path into the
 * tree, Remove deletes a selected node and Clear empties the tree.
 */
public class ModelsListPanel extends JPanel {
	/**
	 * Public so listeners outside this class, such as the aggregation listener, can read
	 * selections from this same tree and add nodes to it.
	 */
	public final FlowXmlTreePanel fxtpClient;
	protected ClientPanel cp;
	private JButton addScenario = new JButton("Add >>");
	private JButton removeScenario = new JButton("Remove");
	private JButton clear = new JButton("Clear");
	/**
	 * Package-private so listeners in this package can test whether a file is chosen.
	 */
	JFileChooser chooser = new JFileChooser();

	public ModelsListPanel(ClientPanel cp) {
		super();
		this.cp=cp;
		fxtpClient = new FlowXmlTreePanel(cp, "Flows description/Scenario list");
		ScenarioFileFilter filter = new ScenarioFileFilter();
		chooser.setFileFilter(filter);
		// The approve and cancel buttons are hidden because the Add button reads the current
		// selection instead.
		chooser.setControlButtonsAreShown(false);
		chooser.setMultiSelectionEnabled(false);
		chooser.setPreferredSize(new Dimension(400, 200));

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel mlPanel = new JPanel();
		mlPanel.setLayout(new BoxLayout(mlPanel, BoxLayout.Y_AXIS));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		JPanel panel12 = new JPanel();
		panel12.setLayout(new BoxLayout(panel12, BoxLayout.Y_AXIS));
		panel12.add(Box.createRigidArea(new Dimension(0, 20)));
		panel12.add(addScenario);
		panel12.add(Box.createRigidArea(new Dimension(0, 10)));
		panel12.add(removeScenario);
		panel12.add(Box.createRigidArea(new Dimension(0, 20)));
		JPanel panel13 = new JPanel();
		panel13.setLayout(new BoxLayout(panel13, BoxLayout.Y_AXIS));
		panel13.add(fxtpClient);
				panel13.add(Box.createRigidArea(new Dimension(0, 5)));
		JPanel panel132 = new JPanel();
				panel132.setLayout(new BoxLayout(panel132, BoxLayout.X_AXIS));
				panel132.add(Box.createRigidArea(new Dimension(45, 0)));
				panel132.add(clear);
				panel132.add(Box.createRigidArea(new Dimension(45, 0)));
				panel13.add(panel132);

		panel1.add(Box.createRigidArea(new Dimension(1, 0)));
		panel1.add(chooser);
		panel1.add(Box.createRigidArea(new Dimension(5, 0)));
		panel1.add(panel12);
		panel1.add(Box.createRigidArea(new Dimension(5, 0)));
		panel1.add(panel13);
		panel1.add(Box.createRigidArea(new Dimension(1, 0)));
		
		// Each call to makeButtons adds another listener to every button, so it runs once here; a
		// second call would make each click act twice.
		makeButtons();
		mlPanel.add(panel1);
		add(mlPanel);
	}
	
	public void makeButtons() {
		addScenario.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (chooser.getSelectedFile() != null) {
							// The file goes to the tree with its path, so it is found from any folder.
							String currentFile = chooser.getSelectedFile().getAbsolutePath();
							fxtpClient.addScenarioAsNode(currentFile);
						}
						else MessageManager.warningMessage("You have to select a scenario file first!", true);
					}
				}
		);

		removeScenario.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)fxtpClient.getTree().getLastSelectedPathComponent();
						// Only level 1 nodes, the direct children of the root, can be removed; the
						// root itself (level 0) and deeper nodes lead to the error message.
						if (selectedNode != null && (selectedNode.getLevel()==1)) {
							// The flow leaves the configuration too; a scenario file is in none.
							cp.getListScenario().deleteScenario(selectedNode.toString());
							fxtpClient.removeCurrentNode();
						}
						else
							MessageManager.errorMessage("You don't have selected a flow or scenario definition!", true);
					}
				}
		);

		clear.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Every top-level entry is removed from the scenario list by its text, the
						// same name Remove uses, before the tree is emptied.
						Object[] flows = fxtpClient.getCurrentTreeImage();
						for (int i = 0; i < flows.length; i++)
							cp.getListScenario().deleteScenario(flows[i].toString());
						fxtpClient.clear();
					}
				}
		);
	}
	public void freezeInfo(boolean b) {
		addScenario.setEnabled(!b);
		removeScenario.setEnabled(!b);
		clear.setEnabled(!b);
		chooser.setEnabled(!b);
		fxtpClient.setEnabled(!b);
	}

	public void reset() {
		addScenario.setEnabled(true);
		removeScenario.setEnabled(true);
		clear.setEnabled(true);
		chooser.setEnabled(true);
		// The chooser goes back to the JVM working directory held in user.dir.
		chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		fxtpClient.setEnabled(true);
		// Only the tree is emptied here; unlike Clear, no names are deleted from the scenario
		// list.
		fxtpClient.clear();
	}
	
	private class MyNodeAddListener implements ActionListener {
		protected int oldChildNumber=0;
		protected int currentFlowNumber;
		public MyNodeAddListener() {super(); oldChildNumber = fxtpClient.getFlowNumber();}
		public void actionPerformed(ActionEvent e) {
			currentFlowNumber = fxtpClient.getFlowNumber();
			// When the count differs, for example after growing from 2 to 3, the experiment tree
			// is cleared and refilled with the client tree's current top-level entries, and the
			// new count is stored; an unchanged count only prints a message.
			if (currentFlowNumber != oldChildNumber) {
				System.out.println("Nb de client maintenant: "+currentFlowNumber);
				cp.getGestionTest().getExperimentPanel().getScenariiListPanel().fxtpExperiment.clear();
				Object[] childs = fxtpClient.getCurrentTreeImage();
				cp.getGestionTest().getExperimentPanel().getScenariiListPanel().fxtpExperiment.setTreeImage(childs);
				oldChildNumber = currentFlowNumber; }
			else {System.out.println("Rien a changer!!!");}
		}
	}

}
