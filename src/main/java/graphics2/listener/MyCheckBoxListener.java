/*
 * Reacts to item changes on two checkboxes of one DescriptionPanel, telling them apart by
 * comparing the event source with dp.ipv6 and dp.cosC. Ticking ipv6 resolves the machine field and
 * reports whether the address is IPv6. Unticking cosC clears the cos text field and locks it.
 */
package graphics2.listener;

import graphics2.panel.experiment.DescriptionPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import utils.MessageManager;


public class MyCheckBoxListener implements ItemListener {

	protected DescriptionPanel dp;


	public MyCheckBoxListener( DescriptionPanel d )
	{
		dp = d;
	}

	public void	itemStateChanged( ItemEvent e )
	{
	    Object source = e.getItemSelectable();

	    if ( source == dp.ipv6 ) {
		if ( e.getStateChange() == ItemEvent.SELECTED ) {
		    try {
			// Resolves the text of the machine field, which for a host name means a lookup; an
			// unknown host only prints the stack trace below, and the user sees nothing.
			InetAddress hostTmp =  InetAddress.getByName( dp.getMachinesPanel().getDescriptionPanel().machine.getText() );
			if ( hostTmp instanceof Inet6Address )
			    if ( ((Inet6Address) hostTmp).isIPv4CompatibleAddress() )
				System.out.println( "L'adresse IPv6 fournit est une adresse IPv4 compatible IPv6" );
			    else
				System.out.println( "This is a native ipv6 address." );
			else
			    MessageManager.warningMessage(hostTmp.getHostAddress() + " is an IPv4 address.", true);
		    }
		    catch (UnknownHostException uhe ) {
			uhe.printStackTrace();
		    }
		    catch (ClassCastException cce) {
			cce.printStackTrace();
		    }
		}
	    } else if ( source == dp.cosC ) {
		// Unticking empties cos before locking it, so no stale value stays behind; ticking again
		// only makes it editable.
		if ( e.getStateChange() == ItemEvent.DESELECTED ) {
		    dp.cos.setText("");
		    dp.cos.setEditable( false );
		} else {
		    dp.cos.setEditable( true );
		}
	    }
	}
}
