/*
 * Turns a selection in a scenario tree into display calls on a ClientPanel. Each selected node
 * that has children has its user object's text passed to displayScenario, while leaves are
 * ignored.
 */
package graphics2.listener;

import graphics2.panel.client.ClientPanel;

import java.awt.Toolkit;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;


public class MyTreeSelectionListener implements  TreeSelectionListener{

  protected JTree tree;

  private Toolkit toolkit = Toolkit.getDefaultToolkit();
  ClientPanel cp;

  public MyTreeSelectionListener(JTree t, ClientPanel c) {
    tree = t;
    cp = c;
  }

  public void valueChanged(TreeSelectionEvent e) {
    // getSelectionPaths gives null when nothing is selected, for example after the selection is
    // cleared, so the loop runs only for a real selection.
    TreePath[] paths = tree.getSelectionPaths();

    if (paths != null) {
      DefaultMutableTreeNode currentNode = null;

      DefaultMutableTreeNode[] nodesList = new DefaultMutableTreeNode[paths.length];
      for (int i = 0; i<nodesList.length; i++) {

	currentNode = (DefaultMutableTreeNode) paths[i].getLastPathComponent();
	// A null node beeps and abandons the remaining paths, so nodes after it in the selection are
	// not displayed.
	if (currentNode == null) {
	  toolkit.beep();
	  return;
	}
	String nodeInfo = currentNode.getUserObject().toString();
	if (!currentNode.isLeaf())
	  cp.displayScenario(nodeInfo);
      }
    }
  }

}
