/*
 * Holds the Swing icons for menu entries and status displays as shared static constants. Each icon
 * is loaded from a path under images/ that is resolved against the process working directory, and
 * loading happens when the class is first initialized. Swing's ImageIcon does not throw for a file
 * it cannot read, so a wrong path shows up only as an icon with no image.
 */
package utils.definitions;

import javax.swing.ImageIcon;

///////////////////////////////////////////////////////////
//	This file defines all images used in StreamTester
///////////////////////////////////////////////////////////

public class ImageList {
	
	// Menu icons
	public final static ImageIcon openIcon = new ImageIcon("images/open.png");
	/**
	 * The file name does not have to match the field name: the save entry uses kfloppy.png.
	 * Renaming an image file means changing the path string here, and the field can stay as it is.
	 */
	public final static ImageIcon saveIcon = new ImageIcon("images/kfloppy.png");
	public final static ImageIcon helpIcon = new ImageIcon("images/help.png");
	public final static ImageIcon stopIcon = new ImageIcon("images/stop.png");
	public final static ImageIcon resetIcon = new ImageIcon("images/rebuild.png");
	public final static ImageIcon makeScenarioIcon = new ImageIcon("images/make.png");
	public final static ImageIcon viewIcon = new ImageIcon("images/view.png");
	public final static ImageIcon clientFeaturesIcon = new ImageIcon("images/clientfeatures.png");
	public final static ImageIcon experimentIcon = new ImageIcon("images/network.png");
	public final static ImageIcon scenarioIcon = new ImageIcon("images/text.png");
	public final static ImageIcon clientIcon = new ImageIcon("images/client.png");
	public final static ImageIcon exitIcon = new ImageIcon("images/exit.png");
	public final static ImageIcon execIcon = new ImageIcon("images/exec.png");
	
	// Status icons
	public final static ImageIcon computerListIcon = new ImageIcon("images/computer_list.png");
	public final static ImageIcon confTestIcon = new ImageIcon("images/conf_test.png");
	public final static ImageIcon controlIcon = new ImageIcon("images/control.png");
	public final static ImageIcon filesIcon = new ImageIcon("images/files.png");

}
