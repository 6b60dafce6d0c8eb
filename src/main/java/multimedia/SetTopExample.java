/*
 * Constant interface of preset office-camera sources at low, medium and high quality. Each level
 * builds a MixedFunction from a Markovian and an SRD term, builds a two-part mixed frame-size
 * distribution, and passes both to the four-argument MGInfModel constructor with VideoExample's
 * slot and packet size. Each model is then wrapped in a VideoDefinition with the MPEG4 codec, a
 * simulation time of 60 and a display name. Every weight pair sums to 1.
 */
package multimedia;

import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import statistic.distribution.ConstantDistribution;
import statistic.distribution.GammaDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.LogNormalDistribution;
import statistic.distribution.MixedDistribution;
import statistic.function.GenericFunction;
import statistic.function.MarkovianFunction;
import statistic.function.MixedFunction;
import statistic.function.SRDFunction;

interface SetTopExample
	{
	
	////////////////////////
	///// Office Camera ////
	////////////////////////
	
	// OfficeCamera Low quality
	static final double[] coeffFuncocl = new double[]{0.669, 0.331 };
	static final GenericFunction[] gftocl = new GenericFunction[]{ new MarkovianFunction(0.254), new SRDFunction(0.11) };
	/**
	 * The Markovian term gets weight 0.669 and the SRD term 0.331, matched by index in gftocl.
	 */
	static final GenericFunction gfocl = new MixedFunction(gftocl, coeffFuncocl);
	static final double[] coeffDistocl = new double[]{0.053, 0.947 };
	/**
	 * The gamma scale is written as 1 / 1344.5. The log-normal's second parameter, 0.052, is much
	 * smaller than in the movie presets.
	 */
	static final GenericContinuousDistribution[] gdocl = new GenericContinuousDistribution[]{ new GammaDistribution(5.623, 1 / 1344.5), new LogNormalDistribution(8.578, 0.052)};
	static final GenericContinuousDistribution docl = new MixedDistribution(gdocl, coeffDistocl);
	
	/**
	 * This uses the four-argument constructor, with no separate weight array and no 1.0 argument.
	 */
	static final MGInfModel mginfocl = new MGInfModel(gfocl, docl, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition OfficeCameraLow = new VideoDefinition(mginfocl, VideoCodecExample.MPEG4, 60, "Office Camera (Low Quality)");
	
	// OfficeCamera Medium quality
	static final double[] coeffFuncocm = new double[]{0.756, 0.244 };
	static final GenericFunction[] gftocm = new GenericFunction[]{ new MarkovianFunction(0.218), new SRDFunction(0.125) };
	static final GenericFunction gfocm = new MixedFunction(gftocm, coeffFuncocm);
	static final double[] coeffDistocm = new double[]{0.5, 0.5 };
	/**
	 * Medium quality mixes a constant frame size of 5510.0 half and half with a log-normal,
	 * instead of using a gamma.
	 */
	static final GenericContinuousDistribution[] gdocm = new GenericContinuousDistribution[]{ new ConstantDistribution(5510.0), new LogNormalDistribution(6.83, 0.63)};
	/**
	 * Each of the two parts gets weight 0.5 from coeffDistocm.
	 */
	static final GenericContinuousDistribution docm = new MixedDistribution(gdocm, coeffDistocm);
	
	static final MGInfModel mginfocm = new MGInfModel(gfocm, docm, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition OfficeCameraMedium = new VideoDefinition(mginfocm, VideoCodecExample.MPEG4, 60, "Office Camera (Medium Quality)");
	
	// OfficeCamera High quality
	static final double[] coeffFuncoch = new double[]{0.684, 0.316 };
	static final GenericFunction[] gftoch = new GenericFunction[]{ new MarkovianFunction(0.226), new SRDFunction(0.102) };
	static final GenericFunction gfoch = new MixedFunction(gftoch, coeffFuncoch);
	static final double[] coeffDistoch = new double[]{0.176, 0.824 };
	/**
	 * The gamma scale is 1 / 1054.3. doch weights it 0.176 against 0.824 for the log-normal.
	 */
	static final GenericContinuousDistribution[] gdoch = new GenericContinuousDistribution[]{ new GammaDistribution(25.83, 1 / 1054.3), new LogNormalDistribution(10.046, 0.047)};
	static final GenericContinuousDistribution doch = new MixedDistribution(gdoch, coeffDistoch);
	
	static final MGInfModel mginfoch = new MGInfModel(gfoch, doch, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition OfficeCameraHigh = new VideoDefinition(mginfoch, VideoCodecExample.MPEG4, 60, "Office Camera (High Quality)");
	
	}
