package utils.myPlotter;

import java.awt.Container;

/**********************************************************************************************
 *  *
 *   *
 *    *   MultipleGraphPlotter is a frame used in order to plot informations using Ptplot
 *     *
 *      *
 *       *
 **********************************************************************************************/


public class MultipleGraphPlotter extends GenericPlotter {
	
	
	/*************************
	 *  Conatiner and lists  *
	 *************************/
	
	protected Container contentPane;
	
	
	/*************************
	 *  Constructors         *
	 *************************/

	/********************************************
	 * @Name MultipleGraphPlotter(graphNb)
	 * @Role Multpile graph window main constructor
	 * @Param graphNb: number of plots
	 ********************************************/
	public MultipleGraphPlotter(int graphNb) {
		// GenericPlotter(int) sets the size to 800 by 700, sets the fixed title and the white
		// background, and sets the graph count to 0.
		super(0);
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot[] cannot be resolved (or is not a valid type) for the field MultipleGraphPlotter.plots\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n");
	}

	/********************************************
	 * @Name MultipleGraphPlotter(XSize, YSize, windowName, graphNb)
	 * @Role Multipe graph window secondary constructor
	 * @Param graphNb: number of plots
	 ********************************************/
	public MultipleGraphPlotter(int XSize, int YSize, String windowName, int graphNb) {
		// This calls the same one-argument super constructor as the main constructor, so the
		// default 800 by 700 setup applies here as well.
		super(0);
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot[] cannot be resolved (or is not a valid type) for the field MultipleGraphPlotter.plots\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tplots cannot be resolved\n\tPlot cannot be resolved or is not a type\n");
	}

}
