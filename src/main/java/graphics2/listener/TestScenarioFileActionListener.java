/*
 * Lets the user pick a scenario file, asks for a maximum inter-packet time and an accepted error
 * percentage, and then has ScenarioFileAnalyzer check the file against them. A missing file or a
 * permission error is shown in an error dialog over the GestionTest window.
 */
package graphics2.listener;

import graphics2.GestionTest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import multimedia.generation.ScenarioFileAnalyzer;

import utils.MyCustonDialog;
import utils.ScenarioFileFilter;

public class TestScenarioFileActionListener implements ActionListener {

    private GestionTest gestionTest;
    /**
     * IPTime and percentage keep their last parsed values between presses; they start at 0.
     */
    private int IPTime;
    private int percentage;
    private JFileChooser fc = new JFileChooser();

    public TestScenarioFileActionListener(GestionTest gest) {
	super();
	gestionTest = gest;
    }

    public void actionPerformed(ActionEvent e){

	fc.addChoosableFileFilter(new ScenarioFileFilter());

        int returnVal = fc.showOpenDialog(gestionTest);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
	    File file = fc.getSelectedFile();
	    try {
		if (file != null) {
		    // The limits must be read before the check, because the check uses IPTime and
		    // percentage as they stand afterwards; Cancel in that dialog tests nothing.
		    if (askTestParameters())
			ScenarioFileAnalyzer.isValidScenario(file.getAbsolutePath(), IPTime, percentage, true);
		}
	    }
	    catch (FileNotFoundException fnfe) {
		JOptionPane.showMessageDialog(gestionTest,
					      "This file does not exist",
					      "Test file error",
					      JOptionPane.ERROR_MESSAGE);
	    }
	    catch (SecurityException se) {
		JOptionPane.showMessageDialog(gestionTest,
					      "Permission problem",
					      "Test file error",
					      JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    /**
     * Shows a two-field dialog prefilled with 10 ms and 5 %, parses both entries into the fields
     * and returns the dialog's state flag, which the caller treats as the go-ahead for the check.
     */
    protected boolean askTestParameters() {

	Vector v1 = new Vector();
	v1.add("Maximum inter-packet time(in ms): ");
	v1.add("Accepted percentage error(in %): ");

	Vector v2 = new Vector();
	v2.add("10");
	v2.add("5");

	MyCustonDialog f = new MyCustonDialog(gestionTest, "Test parameters", v1, v2);
	Vector v3 = f.getValeursChamps();

        // A non-numeric entry prints a stack trace and leaves that field, and any field after it,
        // at its previous value; for example, entering abc for the time keeps both IPTime and
        // percentage as they were.
        try {
            String s = (String) v3.get(0);
	    IPTime = Integer.parseInt(s);
            s = (String) v3.get(1);
	    percentage = Integer.parseInt(s);
	}
        catch (Exception e) {
		e.printStackTrace();
	    }

        return f.getEtat();
    }
}
