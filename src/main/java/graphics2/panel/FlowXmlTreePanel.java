package graphics2.panel;

import graphics2.listener.MyTreeSelectionListener;
import graphics2.panel.client.ClientPanel;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

import utils.MyDynamicTree;
import utils.definitions.ImageList;

/**
 * This class is the graphical representation of a flowGenerator tree-like structure.
 * Additionnal functionnalities such as changing the tree by setting and or obtaining
 * paradigmes as in-out parameter.
 */

public class FlowXmlTreePanel extends MyDynamicTree{

  /* In this panel, we want to have control over the captured selection path */
  protected MyTreeSelectionListener tsl;
  /**
   * Created during field initialization, which runs after super(rootTitle). It is installed on the
   * tree in the constructor.
   */
  protected MyScenarioRenderer msr = new MyScenarioRenderer(this);

  protected int childCount=0;
  protected int flowDescriptionNumber=0;

  protected ClientPanel cp;

  public FlowXmlTreePanel(ClientPanel cp, String rootTitle){
    super(rootTitle);
    this.cp = cp;

    tree.setEditable(false);
    // The root is hidden, so each flow shows as a top-level entry.
    tree.setRootVisible(false);
    // Discontiguous selection lets getSelectedFlowDefinition return several flows at once.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    tsl = new MyTreeSelectionListener(tree, cp);
    tree.addTreeSelectionListener(tsl);

    tree.setCellRenderer(msr);
  }

  /**
   * This function adds a single node named after the concatenation of the given children.
   */
  public void addAggregationFlowDefinitionAsNode(Object[] childs){
    DefaultMutableTreeNode parentNode = rootNode;
    DefaultMutableTreeNode flow = null;
    String childAggregatedName="";

    for(int i=0 ; i<childs.length ; i++){
      childAggregatedName = childAggregatedName + (String)childs[i];
    }

    flow = new DefaultMutableTreeNode(childAggregatedName);
    treeModel.insertNodeInto(flow, rootNode, rootNode.getChildCount());

    /* Make a TreePath so that it can be selected and scrolled to... */
    TreeNode[] nodes = treeModel.getPathToRoot(flow);
    TreePath path = new TreePath(nodes);
    tree.scrollPathToVisible(path);

    // Counted in childCount but not in flowDescriptionNumber.
    childCount++;
  }

  /**
   * This function checks whether a parent node has been selected or not;
   * it always returns "empty".
   */
  public String newSelectededNode(){
    if( !isAFirstLevelParent() ) return "empty";
    else {
      return "empty";
    }
  }


  /**
   * This function add a single DefaultMutableTreeNode to the Tree.
   * @return The newly added default-mutable-tree-node.
   */
  public DefaultMutableTreeNode addFlowAsNode(Element elt){
    DefaultMutableTreeNode parentNode = rootNode;
    DefaultMutableTreeNode flow = null;

    String flowDesc = new String(elt.getAttribute("name") );
    flow = new DefaultMutableTreeNode(flowDesc);
    treeModel.insertNodeInto(flow, rootNode, rootNode.getChildCount());

    TreeNode[] nodes = treeModel.getPathToRoot(flow);
    TreePath path = new TreePath(nodes);
    tree.scrollPathToVisible(path);

    flow.setAllowsChildren(true);
    // Top-level flows count in both childCount and flowDescriptionNumber.
    childCount++;
    flowDescriptionNumber++;

    return flow;
  }

  public void addModelAsNode(DefaultMutableTreeNode flow, Element elt){
    DefaultMutableTreeNode parentNode = rootNode;
    DefaultMutableTreeNode model = null;

    String modelt = "Model: " + elt.getAttribute("name");

    String modelDesc = new String(modelt);
    model=new DefaultMutableTreeNode(modelDesc);

    // Appended under the given flow node, which must allow children. addFlowAsNode sets that.
    treeModel.insertNodeInto(model, flow, flow.getChildCount() );

    TreeNode[] nodes = treeModel.getPathToRoot(model);
    TreePath path = new TreePath(nodes);
    tree.scrollPathToVisible(path);

    // The "Model: " label prefix is what FlowTreePanel.getChildDefinition keys on.
    model.setAllowsChildren(false);
  }

  public void addCodecAsNode(DefaultMutableTreeNode flow, Element elt){
    DefaultMutableTreeNode parentNode = rootNode;
    DefaultMutableTreeNode codec = null;

    String codeclt = "Codec: " + elt.getAttribute("name");

    String codeclDesc = new String(codeclt);
    codec=new DefaultMutableTreeNode(codeclDesc);

    treeModel.insertNodeInto(codec, flow, flow.getChildCount() );

    TreeNode[] nodes = treeModel.getPathToRoot(codec);
    TreePath path = new TreePath(nodes);
    tree.scrollPathToVisible(path);

    // The "Codec: " label prefix is what FlowTreePanel.getChildDefinition keys on.
    codec.setAllowsChildren(false);
  }

  public void addScenarioAsNode(Object child){
    DefaultMutableTreeNode parentNode = rootNode;
    DefaultMutableTreeNode flow = null;

    String flowD = new String(child.toString());
    flow = new DefaultMutableTreeNode(flowD);
    treeModel.insertNodeInto(flow, rootNode, rootNode.getChildCount());

    TreeNode[] nodes = treeModel.getPathToRoot(flow);
    TreePath path = new TreePath(nodes);
    tree.scrollPathToVisible(path);

    flow.setAllowsChildren(false);
    childCount++;
  }


  public int removeCurrentNode(){
    // childCount counts the top-level nodes, so it drops only when one of them is selected, which
    // super then removes.
    if (isAFirstLevelParent()) childCount--;
    return super.removeCurrentNode();
  }

  /**
   * @return The different user-selected flows in the configuration panel; entries
   *         for selected nodes that are not leaves stay null, and no selection gives none.
   */
  public String[] getSelectedFlowDefinition(){
   TreePath[] paths = tree.getSelectionPaths();
   if (paths == null) paths = new TreePath[0];

   DefaultMutableTreeNode[] nodesList = new DefaultMutableTreeNode[paths.length];
   String[] ans=new String[paths.length];

   for(int i=0 ; i<nodesList.length ; i++){
     DefaultMutableTreeNode currentNode =
       (DefaultMutableTreeNode)paths[i].getLastPathComponent();

     Object nodeInfo = currentNode.getUserObject();

     if(currentNode.isLeaf()){
       // Leaf user objects are cast to String. addScenarioAsNode stores toString() output for that
       // reason.
       String flowD = (String)(nodeInfo);
       ans[i]=flowD;
     }
   }
   return ans;
  }

  /**
   * This function add n-default-mutable-tree-node and all related children nodes
   * to the tree. It's mainly used for the storage functionnalities.
   */
  public void setTreeImage(Object[] childs){
    for(int i=0 ; i<childs.length ; i++){
      addObject(childs[i]);
      childCount++;
    }
  }

  /**
   * @return An array of Objects, each Object representing a separate flow-node.
   */
  public Object[] getCurrentTreeImage(){
    // Returns the live top-level nodes with their subtrees. An empty tree gives a zero-length
    // array.
    int  flowNumber = treeModel.getChildCount(rootNode);
    Object[] nodes = new Object[flowNumber];

    if(flowNumber !=0){
      for(int i=0 ; i<flowNumber ; i++){
        nodes[i] = treeModel.getChild(rootNode, i);
      }

      return nodes;
    }

    return nodes;
  }


  protected boolean isScenarioFile(Object value) {
    DefaultMutableTreeNode node =((DefaultMutableTreeNode)(value));

    if(node != null){
      // Only top-level nodes whose label ends in ".scf" count as scenario files.
      if( (node != rootNode) && (node.getLevel() == 1) ){

        String nodeInfo = node.getUserObject().toString();

        if( nodeInfo.endsWith(".scf"))
          return true;
      }
    }
    return false;
  }

  private static class MyScenarioRenderer extends DefaultTreeCellRenderer {
      ImageIcon scenarioIcon;
      final FlowXmlTreePanel flowPanel;

      public MyScenarioRenderer(FlowXmlTreePanel panel){
        flowPanel = panel;

        scenarioIcon = ImageList.scenarioIcon;
      }

      public Component getTreeCellRendererComponent(
                          JTree tree,
                          Object value,
                          boolean sel,
                          boolean expanded,
                          boolean leaf,
                          int row,
                          boolean hasFocus) {

          // The default rendering runs first, so the scenario icon then replaces the default icon.
          super.getTreeCellRendererComponent(tree, value, sel,
                                             expanded, leaf, row,
                                             hasFocus);
        if (flowPanel.isScenarioFile(value)) {
          setIcon(scenarioIcon);
          setToolTipText("This is a pre-generated scenario file");
        }
        else{
            // The renderer component is reused for every cell, so both branches set the tooltip to
            // avoid keeping the last value.
            setToolTipText("I don't know what it is");
        }

        return this;
      }
  }


  public MyTreeSelectionListener getMyTreeSelectionListener(){ return tsl; }
  public JTree getJTree(){ return tree; }

  /**
   * @return The total number of defined flows in the panel. This number may differ
   * from the actual generated flows as defined in XmlTreePanel because aggregated
   * flows are encapsulated as 'children' of a super-node.
   */
  public int getFlowNumber(){ return childCount;}
}
