package utils.myPlotter;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**********************************************************************************************
 *  *
 *   *
 *    *   OneGraphPlotter is a frame used in order to plot informations using Ptplot
 *     *
 *      *
 *       *
 **********************************************************************************************/

public class OneGraphPlotter extends GenericPlotter {

	/**  fichierReq: fichier containing the video or audio data  **/
	protected FileReader fichierReq;
	
	/**  fileLineNumber: number of lines in the file to be parsed  **/
	protected int fileLineNumber;
	
	/**
	 * Because this field is static, all OneGraphPlotter instances share one value. It is separate
	 * from the graphNumber field inherited from GenericPlotter.
	 */
	protected static int graphNb;

	/**************************
	 *  Constructor methods   *
	 **************************/

	public OneGraphPlotter() {
		// GenericPlotter(int) sets an 800 by 700 frame, the fixed title, a white background and a
		// graph count of 0.
		super(0);
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field OneGraphPlotter.simplePlot\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved (or is not a valid return type) for the method getSpecificPlot\n\tsimplePlot cannot be resolved\n");
	}

	public OneGraphPlotter(int XSize, int YSize, String windowName) {
		// This calls the same one-argument super constructor, so the default 800 by 700 setup
		// applies here as well.
		super(0);
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field OneGraphPlotter.simplePlot\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tPlot cannot be resolved (or is not a valid return type) for the method getSpecificPlot\n\tsimplePlot cannot be resolved\n");
	}
	
	/********************
	 *  Public methods  *
	 ********************/
	
	/********************************************************************
	 * @Name : plotAudioFileData(String, int)
	 * @Role : Plot the data contained in an audio flow request
	 * @Param : String fileName: the name of the file to be parsed.
	 *		  : int packetSize: size of packets to plot
	 ********************************************************************/
	public void plotAudioFileData(String fileName, int packetSize) throws FileNotFoundException {
		throw new Error("Unresolved compilation problems: \n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n");
	}

	
	/********************************************************************
	 * @Name : plotVideoFileData(String)
	 * @Role : Plot the data contained in a video file
	 * @Param : String fileName: the name of the file to be parsed.
	 ********************************************************************/
	public void plotVideoFileData(String fileName) throws FileNotFoundException {
		throw new Error("Unresolved compilation problems: \n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n");
	}
	
	
	
	/*******************************************************************
	 * @Name : plotIntTableData(int[])
	 * @Role : Plot the data contained in an int table
	 * @Param : int[]: data to plot
	 ********************************************************************/
	public void plotIntTableData(int[] data, int testDuration, String plotTitle,
			String XLabel, String YLabel, boolean connected, boolean impulses) 
	{
		throw new Error("Unresolved compilation problems: \n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n");
	}

	
	
	/*******************************************************************
	 * @Name : plotDoubleTableData(double[])
	 * @Role : Plot the data contained in an double table
	 * @Param : double[]: data to plot
	 ********************************************************************/
	public void plotDoubleTableData(double[] data, int testDuration,
			boolean connected, boolean impulses) 
	{
		throw new Error("Unresolved compilation problems: \n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n\tsimplePlot cannot be resolved\n");
	}
	
	
	
	/****************
	 * Test methods *
	 ****************/
	
	public static void main(String args[]) throws IOException {
		throw new Error("Unresolved compilation problem: \n");
	}
}
