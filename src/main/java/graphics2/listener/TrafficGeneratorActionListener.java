/*
 * Starts a traffic generation run from the experiment panel. It saves the machine description to a
 * new host configuration file, checks that every scenario file exists and asks for the RMI port.
 * It then freezes the window and starts a TrafficGenerationAction on that file. A missing
 * description, a failed save or a missing scenario file each show an error message, and nothing is
 * started.
 */
package graphics2.listener;

import graphics2.GestionTest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import traffic.generation.TrafficGenerationAction;

import utils.MessageManager;
import utils.MyCustonDialog;

public class TrafficGeneratorActionListener implements ActionListener {
    protected GestionTest gt;
    protected String scenarioFileName;
    /**
     * Default RMI port, 1099 being the standard RMI registry port; the dialog value replaces it
     * when it parses.
     */
    protected int rmiPort = 1099;
    protected TrafficGenerationAction tga;

    public TrafficGeneratorActionListener(GestionTest gt) {

	this.gt = gt;
    }

    public void actionPerformed(ActionEvent e) {

	if (gt.getExperimentPanel().hasMachineDescription()) {
	    // The millisecond timestamp gives a different file name for presses made in different
	    // milliseconds.
	    String filename = "/tmp/hostconf" + System.currentTimeMillis() + ".xml";
	    if (gt.getExperimentPanel().saveFile(filename)) {
		// The existence check runs only after the save succeeds, and the interface is frozen only
		// once both have passed and the port is given.
		if (gt.getExperimentPanel().allFileExist()){
		    if (askRmiPort()) {
			gt.freezeAll(true);
			tga = new TrafficGenerationAction(gt, rmiPort);
			tga.selectHostInfoFile(filename);
			tga.start();
		    }
		}
		else
		    MessageManager.errorMessage("At least one scenario file is unknows.\nPlease, check its Path or its name", true);
	    }
	    else
		MessageManager.errorMessage("Error writing host information file.\nPlease, check the Experiment Panel", true);
	}
	else
	    MessageManager.errorMessage("Cannot start a traffic generation without a machine configuration.\n" +
				    "Please load an host information file or build on using Experiment configuration Panel ", true);
    }



    /**
     * Asks for the port with 1099 prefilled. A value that does not parse is printed and leaves
     * rmiPort as it was, and the dialog's state flag is returned as the go-ahead.
     */
    protected boolean askRmiPort() {

        Vector v1 = new Vector();
        v1.add("Rmi port: ");

        Vector v2 = new Vector();
        v2.add("1099");

        MyCustonDialog f = new MyCustonDialog(gt, "RMI parameters",
                                              v1, v2);

        Vector v3 = f.getValeursChamps();

        try {

            String s = (String) v3.get(0);
            rmiPort = Integer.parseInt(s);

        } catch(Exception e) {
            e.printStackTrace();
        }

        return f.getEtat();
    }
}
