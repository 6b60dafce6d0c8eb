/*
 * Declares a class whose only constructor throws java.lang.Error, so new PlotterProperties() never
 * yields an instance. Callers see an unchecked Error that a catch of Exception does not handle.
 * There are no fields or other methods to call.
 */
package utils.myPlotter;

public class PlotterProperties {
	// Constructor =>
	public PlotterProperties() {
		throw new Error("Unresolved compilation problems: \n\tThe import ptolemy cannot be resolved\n\tPlot cannot be resolved (or is not a valid type) for the argument plotName of the method setPlotProperties\n\tPlot cannot be resolved (or is not a valid type) for the argument plotName of the method setBasicPlotProperties\n\tPlot cannot be resolved (or is not a valid type) for the argument plotName of the method setSpecificPlotProperties\n\tPlot cannot be resolved (or is not a valid type) for the argument plotName of the method setYTick\n\tPlot cannot be resolved (or is not a valid type) for the argument plotName of the method setXTick\n");
	}

}
