package utils.myPlotter;

import java.awt.Color;

import javax.swing.JFrame;

/**********************************************************************************************
 *  *
 *   *
 *    *	GenericPlotter is an "abstract" class used in order to factorise some methods used
 *     *	by other plotters.
 *      *
 *       *
 **********************************************************************************************/


public class GenericPlotter extends JFrame {
	

	/**  Graph number: the number of graphs which are plotted  **/
	protected int graphNumber;
	
	
	/*************************
	 *  Constructor methods  *
	 *************************/
	
	public GenericPlotter(int graphNumber) {
		// The frame is 800 by 700 pixels with a fixed title and a white background.
		setSize(800, 700);
		this.setTitle("Allegro Plotter");
        this.setBackground(Color.white);
        this.graphNumber = graphNumber;
	}
	
	
	/**
	 * The size, title and count are stored as given, with no range check. This constructor leaves
	 * the background at its default.
	 */
	public GenericPlotter(int XSize, int YSize, String windowName, int graphNumber) {
		setSize(XSize, YSize);
		this.setTitle(windowName);
		this.graphNumber = graphNumber;
	}
	
	
	
	
	/********************
	 *  Public methods  *
	 ********************/
	
	
	public void setWindowTitle(String name) {
		this.setTitle(name);
	}
	
	
	public void setWindowSize(int XSize, int YSize) {
		this.setSize(XSize, YSize);
	}
	
	
	/**
	 * This only stores the count, and nothing is redrawn.
	 */
	public void setGraphNumber(int number) {
		graphNumber = number;
	}
	
	
	/********************
	 *    Get Methods   *
	 ********************/
	
	// get the X or Y size of the current graph window
	public int getWindowSize(boolean x) {
		// getSize() gives the current frame size, borders included, so after the user resizes the
		// window it differs from the last value that was set.
		if (x)
			return this.getSize().width;
		else 
			return this.getSize().height;
	}
	
	// returns the number of graphs in this frame
	public int getGraphNumber() {
		return graphNumber;
	}
	
	
}
