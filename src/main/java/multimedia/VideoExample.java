/*
 * Supplies constant slot (1.0) and packet-size (1000.0) distributions to the preset models, and
 * extending MovieExample also exposes its presets.
 */
package multimedia;

import statistic.distribution.ConstantDistribution;
import statistic.distribution.GenericDistribution;

public interface VideoExample extends MovieExample
	{

	static final GenericDistribution dSlot = new ConstantDistribution(1.0);
	static final GenericDistribution dPacketSize = new ConstantDistribution(1000.0);
	
	}
