/*
 * Declares a class with no fields and a single constructor that throws java.lang.Error. Any new
 * PlotterMethods() call therefore fails with an unchecked Error instead of producing an object,
 * and a catch of Exception will not intercept it.
 */
package utils.myPlotter;

public class PlotterMethods {
//	 Constructor =>
	public PlotterMethods() {
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the argument simplePlot of the method createPointsFromAudioFile\n\tPlot cannot be resolved (or is not a valid type) for the argument simplePlot of the method createPointsFromVideoFile\n\tPlot cannot be resolved (or is not a valid type) for the argument simplePlot of the method createPointsFromIntTable\n\tPlot cannot be resolved (or is not a valid type) for the argument simplePlot of the method createPointsFromDoubleTable\n");
	}
}
