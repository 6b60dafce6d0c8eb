package utils;

import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A panel holding a tree whose nodes can be added and removed.
 */
public class MyDynamicTree extends JPanel {

  protected DefaultMutableTreeNode rootNode;
  protected DefaultTreeModel treeModel;
  protected JTree tree;
  protected Toolkit toolkit = Toolkit.getDefaultToolkit();

  public MyDynamicTree(String rootTitle) {
    super(new GridLayout(1, 0));
    rootNode = new DefaultMutableTreeNode(rootTitle);
    treeModel = new DefaultTreeModel(rootNode);
    tree = new JTree(treeModel);
    tree.setShowsRootHandles(true);
    add(new JScrollPane(tree));
  }

  public JTree getTree() {
    return tree;
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    tree.setEnabled(enabled);
  }

  /**
   * Removes all nodes except the root.
   */
  public void clear() {
    rootNode.removeAllChildren();
    treeModel.reload();
  }

  /**
   * Removes the selected node.
   * @return 0 if it was removed, 1 if no node below the root is selected.
   */
  public int removeCurrentNode() {
    TreePath currentSelection = tree.getSelectionPath();
    if (currentSelection != null) {
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentSelection.getLastPathComponent();
      if (currentNode.getParent() != null) {
        treeModel.removeNodeFromParent(currentNode);
        return 0;
      }
    }
    toolkit.beep();
    return 1;
  }

  /**
   * Removes the selected node if it is a flow (parent true) or a child of a flow (parent false).
   */
  public int removeCurrentNode(boolean parent) {
    if (parent ? isAFirstLevelParent() : isAFirstLevelChild()) {
      return removeCurrentNode();
    }
    toolkit.beep();
    return 1;
  }

  /**
   * Adds child under the selected node, or under the root when nothing is selected.
   */
  public DefaultMutableTreeNode addObject(Object child) {
    DefaultMutableTreeNode parentNode = null;
    TreePath parentPath = tree.getSelectionPath();
    if (parentPath != null) {
      parentNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
    }
    return addObject(parentNode, child, true);
  }

  /**
   * Adds child under parent (the root when parent is null); a node of another tree is wrapped.
   * @return the new node.
   */
  public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent, Object child, boolean shouldBeVisible) {
    DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
    if (parent == null) {
      parent = rootNode;
    }
    treeModel.insertNodeInto(childNode, parent, parent.getChildCount());
    if (shouldBeVisible) {
      tree.scrollPathToVisible(new TreePath(childNode.getPath()));
    }
    return childNode;
  }

  public boolean hasSelectedNode() {
    return tree.getSelectionPath() != null;
  }

  /**
   * @return true if the selected node is a child of the root.
   */
  public boolean isAFirstLevelParent() {
    return hasSelectedNode() && tree.getSelectionPath().getPathCount() == 2;
  }

  /**
   * @return true if the selected node is a child of a child of the root.
   */
  public boolean isAFirstLevelChild() {
    return hasSelectedNode() && tree.getSelectionPath().getPathCount() == 3;
  }
}
