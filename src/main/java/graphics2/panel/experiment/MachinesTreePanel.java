package graphics2.panel.experiment;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import utils.MessageManager;
import utils.MyDynamicTree;
import utils.definitions.ImageList;

// Gere la fenetre d'affichage (TreeViewer) des machines participant a
//  l'experience. 
public class MachinesTreePanel extends MyDynamicTree {
    /**
     * A single renderer instance is shared, and addMachine installs it again after each insertion.
     */
    protected MyComputerRenderer mr = new MyComputerRenderer(this);
    Element servers;

    public MachinesTreePanel(Element servers, String rootTitle) {
	super(rootTitle);
	this.servers=servers;
	tree.setEditable(true);
	tree.setRootVisible(true);
	tree.setCellRenderer(mr);
    }
    // Add the relevant node for an Experiment in XML format
    void updateXMLTree(Element servers) {
	// The machines of a previously loaded or described document are replaced, not kept.
	super.clear();
	this.servers=servers;

	NodeList nl=servers.getElementsByTagName("Server");
	for (int i=0 ; i<nl.getLength() ; i++) {
	    Element server=(Element)nl.item(i);
	    DefaultMutableTreeNode machine=new 
		DefaultMutableTreeNode
		(new MachineDescription(server));
	    treeModel.insertNodeInto(machine, rootNode, 
				     rootNode.getChildCount());

	    NodeList clist=server.getElementsByTagName("Client");
	    for (int j=0 ; j<clist.getLength() ; j++) {
		Element client=(Element)clist.item(j);
		DefaultMutableTreeNode clientmachine=new 
		    DefaultMutableTreeNode
		    (new MachineDescription(client));		
		treeModel.insertNodeInto(clientmachine, machine,
					 machine.getChildCount());
		tree.scrollPathToVisible(new TreePath(clientmachine.getPath()));
	    }
	}
	// clear closed the root; it is opened again on the loaded servers.
	tree.expandRow(0);
    }
    // Add a new machine node (Server or Client)
    public int addMachine(Element elt, boolean server) {
	DefaultMutableTreeNode parentNode = null;
	TreePath parentPath = tree.getSelectionPath();
	// If no machine is selected, one assumes a Sever machine must
	// be defined -- First root Child!
	if (parentPath == null) {
	    // With nothing selected, row 0 (the root) is selected. A client is then refused with the
	    // "add a client to a server" message.
	    tree.setSelectionRow( 0 );
	    parentPath=tree.getSelectionPath();
	    if (parentPath==null) {
		System.out.println("PB");
	    }
	}
	if (server) { // Attached to the root node
	    parentNode=rootNode;
	} else {
	    if (parentPath.getLastPathComponent() == rootNode) {
		MessageManager.errorMessage
		    ("You have to add a client to a server",
		     true);
		return 1;
	    }
	    parentNode=(DefaultMutableTreeNode) (parentPath.getLastPathComponent());	    	
	    
	    // A selected client (level 2) or scenario (level 3) cannot take a new client.
	    if (parentNode.getLevel() != 1) {
		MessageManager.errorMessage
		    ("You can not add a client to another client!",
		     true);
		return 1;
	    }	
	}
	System.out.println("on ajoute...");
	DefaultMutableTreeNode machine=null;
	MachineDescription machineD=new MachineDescription(elt);
	machine=new DefaultMutableTreeNode(machineD);
	treeModel.insertNodeInto(machine, parentNode, 
				 parentNode.getChildCount());
	// Maintient de la coherence
	if (parentNode.getLevel() == 1) {	    
	    // The client's element is moved under its server's element, matching the tree.
	    Element parentxml= ((MachineDescription)parentNode.getUserObject()).elt;
	    parentxml.appendChild(elt);
	} else if (parentNode.getLevel() == 0) {
	    servers.appendChild(elt);	    
	} else {	    
	    System.err.println("Not sure we should be here...");
	}
	tree.setCellRenderer(mr);
	
	TreeNode[] nodes=treeModel.getPathToRoot(machine);
	TreePath path=new TreePath(nodes);
	tree.scrollPathToVisible(path);
	machine.setAllowsChildren(true);
	return 0;
    }
    /**
     * A machine's element is detached from its XML parent before the tree node is removed. A
     * scenario node (level 3) has no element of its own, and the root is not removed.
     */
    public int removeCurrentNode() {
	DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)
	    tree.getLastSelectedPathComponent();
	if (selectedNode.getUserObject() instanceof MachineDescription) {
	    Element nodetoremove=
		((MachineDescription)selectedNode.getUserObject()).elt;
	    System.out.println(nodetoremove);
	    nodetoremove.getParentNode().removeChild(nodetoremove);
	}
	return super.removeCurrentNode();
    }
    /**
     * Empties the servers element but keeps the element itself, so later machines can still be
     * appended to it.
     */
    public void clear() {
	servers.getChildNodes();
	while (servers.hasChildNodes()) {
	    servers.removeChild(servers.getFirstChild());
	}
	super.clear();
    }
    // Add a flow as a child of the current selected component
    // Is only possible for a Client (level 2)
    public int addFlow(Object child) {
	DefaultMutableTreeNode parentNode = null;
	DefaultMutableTreeNode flow = null;
	TreePath parentPath = tree.getSelectionPath();
	if (parentPath == null) {
	    return 1;
	}
	parentNode=(DefaultMutableTreeNode) (parentPath.getLastPathComponent());	    
	if (parentNode.getLevel() != 2) {
	    MessageManager.errorMessage
		("You could only add a flow to a client",
		 true);
	    return 1;
	}
	String flowD=child.toString();
	flow=new DefaultMutableTreeNode(flowD);
	treeModel.insertNodeInto(flow, parentNode, 
				 parentNode.getChildCount());
	TreeNode[] nodes=treeModel.getPathToRoot(flow);
	TreePath path=new TreePath(nodes);
	tree.scrollPathToVisible(path);
	flow.setAllowsChildren(false);
	return 0;
    }
    public void freezeInfo(boolean b) {
	tree.setEnabled(!b);
    }
    public void reset() {
	tree.setEnabled(true);
	clear();
    }
    // MyCompRenderer
    private static class MyComputerRenderer extends DefaultTreeCellRenderer {
	ImageIcon computerIcon;
        final MachinesTreePanel owner;
	
        public MyComputerRenderer(MachinesTreePanel panel) {
            this.owner = panel;
            computerIcon = ImageList.clientIcon;
        }
	public Component getTreeCellRendererComponent(
			      JTree tree,
			      Object value,
			      boolean sel,
			      boolean expanded,
			      boolean leaf,
			      int row,
			      boolean hasFocus) {
	    super.getTreeCellRendererComponent(
			tree, value, sel,
			expanded, leaf, row,
			hasFocus);
	    if (value==owner.rootNode) { 
		setIcon(ImageList.computerListIcon);
		setToolTipText("This is a description of relations between servers<=>clients<=>scenarii");
	    } else if (isComputer(value)) {	
		setIcon(computerIcon);
		setToolTipText("This is a computer name");
	    } else {
		setToolTipText(null); //no tool tip
	    }
	    return this;
	}
	/**
	 * True only for server and client nodes (levels 1 and 2). The root and level-3 scenario nodes
	 * get no computer icon.
	 */
	protected boolean isComputer(Object value) {
            DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode)value;
	    if ((node != null) && (node != owner.rootNode)
		&& (node.getLevel() < 3))
            	return true;
            return false;
        }
    }
}
