/*
 * Adds the server-only ipv6 choice below the common fields of the shared description layout;
 * freezing and reset act only on that choice, which reset leaves unselected, meaning ipv4.
 */
package graphics2.panel.experiment;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;

// DescriptionPanel for Server machines...
public class ServerDescriptionPanel extends DescriptionPanel {
    public ServerDescriptionPanel(MachinesPanel mp) {
	super(mp);
	d2Panel.setLayout(new BoxLayout(d2Panel, BoxLayout.Y_AXIS));
	d2Panel.add(ipv6);
	ipv6.addItemListener(cbl);

	dPanel.add(d1Panel);
	dPanel.add(Box.createRigidArea(new Dimension(0,5)));
	dPanel.add(d2Panel);
	add(dPanel);
    }   
    public void freezeInfo(boolean b) {
	ipv6.setEnabled(!b);
    }

    public void reset() {
	ipv6.setEnabled(true);
	ipv6.setSelected(false);
    }
}
