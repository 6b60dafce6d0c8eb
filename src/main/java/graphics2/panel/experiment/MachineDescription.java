package graphics2.panel.experiment;

import org.w3c.dom.Element;

/**
 * Defines XML machine Objects nodes
 */
// stands for Xml Machine Descritpion -- XML node
public class MachineDescription {
    public String machineDescription;
    // The XML node associated to this description
    public Element elt;

    /**
     * Builds the tree label from the element's attributes. For example a Server with name m, port
     * 5000 and ipprot ipv4 gives "m:5000 ipv4 " followed by its accesstype.
     */
    public MachineDescription(Element elt) {
	this.elt=elt;
	machineDescription=elt.getAttribute("name")+":"
	    +elt.getAttribute("port");
	if (elt.getNodeName().equals("Client")) { // a Client
	    machineDescription+=" scfile=\""+elt.getAttribute("scfile")+"\"";
	    machineDescription+=" cos:"+
		elt.getAttribute("cos");
	}
	else // a Server
	    if (elt.getNodeName().equals("Server")) { 
		machineDescription+=" "+elt.getAttribute("ipprot");
	    } else {
		System.err.println("Wrong XML Node name in MachineDescription");
	    }
	machineDescription+=" "+elt.getAttribute("accesstype");	
    }
    public String toString() {
	return machineDescription;
    }
}
