/*
 * Holds a GestionTest and a configuration file name, both set at construction, for a listener
 * whose action handler throws an Error whenever it runs.
 */
package graphics2.listener;

import graphics2.GestionTest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MyRefreshListener implements ActionListener{

    protected GestionTest gt;
    protected String oldConfigFileName;

    public MyRefreshListener(GestionTest gt, String oldConfigFileName) {

	this.gt = gt;
	this.oldConfigFileName = oldConfigFileName;
    }


    public void actionPerformed(ActionEvent e) {

	throw new Error("Unresolved compilation problem: \n\tThe method load(String) is undefined for the type GestionTest\n");
    }
}
