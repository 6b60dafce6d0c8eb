/*
 * Swing tree panel where flows are children of the root and each flow holds leaf description nodes
 * such as its model and codec. The add methods insert through the shared treeModel so the JTree is
 * notified, scroll to the new node and use allowsChildren to tell flows from leaves. The query
 * methods map the current selection back to a flow index or leaf text, and removal accepts only
 * leaves at depth 2.
 */
package graphics2.panel;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import utils.MyDynamicTree;
import utils.definitions.MyExceptionDefinitions;

/**
 * A dynamic Tree panel extension for concurrent flowObject generation and representation.
 */

public class FlowTreePanel extends MyDynamicTree{

  public FlowTreePanel(String rootTitle){
    super(rootTitle);
  }

  /**
   * When parent is true this adds a flow under the root, if nothing or the root is selected. When
   * it is false it adds a leaf under the selected non-root node. Any other case beeps and returns
   * 1, and success returns 0.
   */
  public int addChild(boolean parent, String definition){
    DefaultMutableTreeNode selectedNode = 	(DefaultMutableTreeNode)
        tree.getLastSelectedPathComponent();

    if((selectedNode == null)&&(parent == true)){
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(definition);
      treeModel.insertNodeInto(newNode, rootNode, rootNode.getChildCount());

      TreeNode[] nodes = treeModel.getPathToRoot(newNode);
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);

      newNode.setAllowsChildren(parent);

      return 0;
    }

    if((parent == true) && (selectedNode == rootNode) ||
       (parent == false)	&& (selectedNode != rootNode) && (selectedNode != null)){
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(definition);
      // The selected node must allow children, since DefaultMutableTreeNode throws
      // IllegalStateException on insertion into one that does not; leaves added here get
      // allowsChildren false below.
      treeModel.insertNodeInto(newNode, selectedNode, selectedNode.getChildCount());

      TreeNode[] nodes = treeModel.getPathToRoot(newNode);
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);

      newNode.setAllowsChildren(parent);

      return 0;
    }else{
      toolkit.beep();
      return 1;
    }
  }

  /**
   * childNumber is the 0-based index of a flow under the root and must be in range, as getChildAt
   * throws otherwise; the added node is always a leaf.
   */
  public int addSpecificChild(int childNumber, String definition){
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)rootNode.getChildAt(childNumber);

    if(node != null){
      DefaultMutableTreeNode newChildNode = new DefaultMutableTreeNode(definition);
      treeModel.insertNodeInto(newChildNode, node, node.getChildCount());

      TreeNode[] nodes = treeModel.getPathToRoot(newChildNode);
      TreePath path = new TreePath(nodes);
      tree.scrollPathToVisible(path);

      newChildNode.setAllowsChildren(false);
      return 0;
    }else{
      toolkit.beep();
      return 1;
    }
  }

  /**
   * @return  The String description associated to the selected leaf in a flow.
   */
  public String getCurrentFlowDescription(){
    String ans="";

    DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

    if(currentNode != null)
      ans = currentNode.getUserObject().toString();

    return ans;
  }

  /**
   * @return  The index of the selected flow node.
   */
  public int getCurrentFlowSelection(){

    int ans = 0;
    TreePath parentPath = tree.getSelectionPath();

    if(parentPath != null){
      DefaultMutableTreeNode parentNode =
          (DefaultMutableTreeNode)parentPath.getLastPathComponent();

      // A selected depth-2 leaf is mapped to its flow, so any child of the third flow gives 2. No
      // selection beeps and returns 0, the same value as the first flow.
      if(parentNode.getLevel() == 2)
        parentNode = (DefaultMutableTreeNode)parentNode.getParent();

      ans = rootNode.getIndex(parentNode);
    }else{
      toolkit.beep();
      return 0;
    }

    return ans;
  }

  /**
   * @return  The number of defined flows in the user-interface panel.
   */
  public int getFlowNumber(){
    return rootNode.getChildCount();
  }

  /**
   * @param i The flow number.
   * @return The String description "Generator Title" of the i-th flow node.
   */
  public String getSpecificFlow(int i){
    return treeModel.getChild(rootNode, i).toString();
  }

  public String getChildDefinition(int flowNumber, int TYPE){
    DefaultMutableTreeNode parentNode =
        (DefaultMutableTreeNode)treeModel.getChild(rootNode, flowNumber);

    // One child is returned whatever TYPE is. With two children, TYPE 0 wants the model and TYPE 1
    // the codec, chosen by the first word of child 0: children "Codec: X", "Model: Y" with TYPE 0
    // skip to the second and return "Model: Y". Other TYPE values throw, and zero or more than two
    // children beep and return an empty string.
    if(parentNode.getChildCount() == 1){
      Object tmp = parentNode.getChildAt(0);
      return tmp.toString();
    }else if(parentNode.getChildCount() == 2){
      Object tmp = parentNode.getChildAt(0);

      if(TYPE == 0){
        if(tmp.toString().split(" ")[0].equals("Codec:"))
          tmp = parentNode.getChildAt(1);

        return tmp.toString();
      }else if(TYPE == 1){
        if(tmp.toString().split(" ")[0].equals("Model:"))
          tmp = parentNode.getChildAt(1);

        return tmp.toString();
      }else throw MyExceptionDefinitions.DEFAULT_ERROR;
    }else{
      toolkit.beep();
      return "";
    }

  }

  /**
   * @return 0   if flow was correctly removed
   *         1   if flow NOT removed
   *         2   if flow is null
   */
  public int removeCurrentNode(DefaultMutableTreeNode child){

    if(child != null){

      DefaultMutableTreeNode currentNode =
          (DefaultMutableTreeNode)	tree.getLastSelectedPathComponent();

      // Only depth-2 leaves under a flow are removed; flows and the root are refused with 1.
      if(child.getLevel() == 2){
        treeModel.removeNodeFromParent(child);
        return 0;
      }else{
        toolkit.beep();
        return 1;
      }
    }else{
      toolkit.beep();
      return 2;
    }
  }
}
