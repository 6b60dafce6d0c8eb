/*
 * Defines a GenericPlotter frame with a content-pane field, a class-wide graph counter, and two
 * methods that take a pair of int or double series plus a test duration. Each constructor first
 * runs GenericPlotter(0), which sets the default size, title and white background and stores a
 * graph number of 0. It then throws java.lang.Error, so no instance reaches a caller. The two
 * plotting methods also throw Error on every call, whatever arrays are passed, null included.
 */
package utils.myPlotter;

import java.awt.Container;

/**********************************************************************************************
 *  *
 *   *
 *    *   TwoGraphPlotter is a frame used in order to plot informations using Ptplot. It's a two
 *     *   graphs plotter
 *      *
 *       *
 *        **********************************************************************************************/


public class TwoGraphPlotter extends GenericPlotter {
	
	
	
	/*************************
	 *  Conatiner and lists  *
	 *************************/
	
	protected Container contentPane;
	
	/**
	 * Because graphNb is static, one value is shared by every TwoGraphPlotter. It is separate from
	 * the inherited instance field graphNumber that getGraphNumber returns. OneGraphPlotter
	 * declares its own static graphNb, and the two do not alias each other.
	 */
	protected static int graphNb;
	
	

	/*************************
	 *  Constructors         *
	 *************************/
	
	public TwoGraphPlotter() {
		// super(0) runs GenericPlotter's one-argument constructor. That sets the frame to 800 by
		// 700, titles it "Allegro Plotter", makes the background white and stores 0 as
		// graphNumber, all before the next line.
		super(0);
		// The Error is unchecked and outside the Exception hierarchy, so the frame just set up by
		// super is discarded and the caller receives no object.
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field TwoGraphPlotter.upPlot\n\tPlot cannot be resolved (or is not a valid type) for the field TwoGraphPlotter.downPlot\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved (or is not a valid return type) for the method getSpecificPlot\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}

	/**
	 * XSize, YSize and windowName are not passed on, because the body calls super(0) rather than
	 * GenericPlotter's four-argument constructor.
	 */
	public TwoGraphPlotter(int XSize, int YSize, String windowName) {
		// This applies the same 800 by 700 size and "Allegro Plotter" title as the no-argument
		// constructor. On a GenericPlotter, only setWindowSize and setWindowTitle change those
		// values afterwards.
		super(0);
		// The throw happens whatever sizes or name are given, so values such as zero or negative
		// sizes are never checked here.
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field TwoGraphPlotter.upPlot\n\tPlot cannot be resolved (or is not a valid type) for the field TwoGraphPlotter.downPlot\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved (or is not a valid return type) for the method getSpecificPlot\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}

	/********************
	 *  Public methods  *
	 ********************/
	
	
	/*******************************************************************
	 * @Name : plotTwoIntTableData(int[], int[], int)
	 * @Role : Show 2 diagrams using data stored in int tables
	 * @Param : int[] slot1: the values to plot on first graph
	 * 	Param : int[] slot2: the values to plot on second graph
	 ********************************************************************/
	public void plotTwoIntTableData(int[] slot1, int[] slot2, int testDuration) {
		// Throws Error for any slot1, slot2 and testDuration. Arrays of different length, empty
		// arrays and null all produce the same result.
		throw new Error("Unresolved compilation problems: \n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}

	/*******************************************************************
	 * @Name : plotTwoDoubleTableData(double[], double[])
	 * @Role : Show 2 diagrams
	 * @Param : double[] values1: the values to plot on first graph
	 * 	Param : double[] values2: the values to plot on second graph
	 ********************************************************************/
	public void plotTwoDoubleTableData(String plotTitle, double[] values1, double[] values2, int testDuration, String title1, String title2) {
		// Throws Error on every call. None of plotTitle, values1, values2, testDuration, title1 or
		// title2 is read, so neither series is drawn.
		throw new Error("Unresolved compilation problems: \n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}
	
}
