/*
 * Declares a JFrame that also implements VideoExample. It has fields for a content pane, a
 * MixedFunction, frame weights, a continuous distribution, an analysis duration and a video codec.
 * Both constructors build the frame through the superclass and then throw java.lang.Error, so no
 * instance ever reaches a caller. The public methods and main also throw Error on every call. As a
 * result, no code here ever assigns the fields.
 */
package utils.myPlotter;

import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.io.IOException;

import javax.swing.JFrame;

import multimedia.VideoDefinition;
import multimedia.VideoExample;
import multimedia.codec.VideoCodec;
import multimedia.model.MGInfModel;

import statistic.distribution.GenericContinuousDistribution;
import statistic.function.MixedFunction;

/**********************************************************************************************
 *  *
 *   *
 *    *   MGInfAnalysePlotter is a frame used in order to plot informations for the distribution
 *     *   of videos.
 *      *
 *       *
 *        *
 *         **********************************************************************************************/

public class MGInfAnalysePlotter extends JFrame implements VideoExample {
	
	
	/*************************
	 *  Conatiner and lists  *
	 *************************/
	
	protected Container contentPane;
	
	protected MixedFunction autoCorr;


	/*************************
	 *  Data and statistics  *
	 *************************/
	
	/**  weight: vector who contains frames weights  **/
	protected double[] weight;
	
	
	protected GenericContinuousDistribution distributionTest;

	
	/**  analyseDuration: duration of the plotted analyse  **/
	protected int analyseDuration;
	
	
	protected VideoCodec codec;

	

	// Constructors =>
	
	public MGInfAnalysePlotter(String plotTitle, MGInfModel mginfModel, int testDuration, VideoCodec codec) {
		// The cast selects the JFrame(GraphicsConfiguration) overload, because a bare null would
		// be ambiguous with JFrame(String). A null configuration means the default screen. In a
		// headless environment the JFrame constructor throws HeadlessException first, and the next
		// line is never reached.
		super((GraphicsConfiguration) null);
		// Throwing Error, an unchecked type outside the Exception hierarchy, means a caller's
		// catch of Exception does not stop it. The frame built by super is then discarded.
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field MGInfAnalysePlotter.upPlot\n\tPlot cannot be resolved (or is not a valid type) for the field MGInfAnalysePlotter.downPlot\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}


	/**
	 * The arguments plotTitle and vd are never read, because the body goes straight to the same
	 * superclass call and throw as the other constructor.
	 */
	public MGInfAnalysePlotter(String plotTitle, VideoDefinition vd) {
		super((GraphicsConfiguration) null);
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the field MGInfAnalysePlotter.upPlot\n\tPlot cannot be resolved (or is not a valid type) for the field MGInfAnalysePlotter.downPlot\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tPlot cannot be resolved or is not a type\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}


	
						/********************
						 *  Public methods  *
						 ********************/

	
	public void plotInformations(int duration, int startTime) throws IllegalArgumentException {
		// The signature declares IllegalArgumentException, but what propagates is an Error
		// whatever duration and startTime are, negative or zero included.
		throw new Error("Unresolved compilation problems: \n\tupPlot cannot be resolved\n\tdownPlot cannot be resolved\n");
	}
	
	
	/**
	 * No int is ever returned. The method compiles because its body ends in a throw.
	 */
	public int getDocumentSize() {
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	
	// Main Test Method =>
	public static void main(String args[]) throws IOException {
		// The declared IOException never comes from this body. Running the class as a program ends
		// with an Error.
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	
}
