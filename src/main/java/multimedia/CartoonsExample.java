/*
 * Constant interface holding one cartoon source at low, medium and high quality. Each level is a
 * VideoDefinition that joins an MGInfModel with the MPEG4 codec, a simulation time of 60 and a
 * display name. Each model weights a Markovian function against an LRD function and pairs them
 * with a frame-size distribution. Every model also uses the shared dSlot and dPacketSize constants
 * from VideoExample.
 */
package multimedia;

import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import statistic.distribution.GammaDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.LogNormalDistribution;
import statistic.distribution.MixedDistribution;
import statistic.function.GenericFunction;
import statistic.function.LRDFunction;
import statistic.function.MarkovianFunction;

interface CartoonsExample
	{

	////////////////
	//// Aladdin ///
	////////////////
		
	// Aladdin Low quality
	static final double[] coeffFuncal = new double[]{0.292, 0.708 };
	/**
	 * The weights in coeffFuncal apply by index: 0.292 to the Markovian term and 0.708 to the LRD
	 * term.
	 */
	static final GenericFunction[] gftal = new GenericFunction[]{ new MarkovianFunction(0.003), new LRDFunction(0.651) };
	static final double[] coeffDistal = new double[]{0.118, 0.882 };
	/**
	 * The gamma scale is given as a reciprocal, 1 / 496.041. In dal the gamma has weight 0.118 and
	 * the log-normal 0.882, which sum to 1.
	 */
	static final GenericContinuousDistribution[] gdal = new GenericContinuousDistribution[]{ new GammaDistribution(15.763, 1 / 496.041), new LogNormalDistribution(8.512, 0.559)};
	static final GenericContinuousDistribution dal = new MixedDistribution(gdal, coeffDistal);
	
	static final MGInfModel mginfal = new MGInfModel(gftal, coeffFuncal, 1.0, dal, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition AladdinLow = new VideoDefinition(mginfal, VideoCodecExample.MPEG4, 60, "Aladdin (Low Quality)");
	
	// Aladdin Medium quality
	static final double[] coeffFuncam = new double[]{0.311, 0.689 };
	static final GenericFunction[] gftam = new GenericFunction[]{ new MarkovianFunction(0.003), new LRDFunction(0.647) };
	/**
	 * Medium and high quality use a single gamma distribution for frame size, not a mixture.
	 */
	static final MGInfModel mginfam = new MGInfModel(gftam, coeffFuncam, 1.0, new GammaDistribution(2.7872, 1 / 3335.9), VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition AladdinMedium = new VideoDefinition(mginfam, VideoCodecExample.MPEG4, 60, "Aladdin (Medium Quality)");
	
	// Aladdin High quality
	static final double[] coeffFuncah = new double[]{0.337, 0.663 };
	static final GenericFunction[] gftah = new GenericFunction[]{ new MarkovianFunction(0.004), new LRDFunction(0.665) };
	static final MGInfModel mginfah = new MGInfModel(gftah, coeffFuncah, 1.0, new GammaDistribution(3.1079, 1 / 8405.6), VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition AladdinHigh = new VideoDefinition(mginfah, VideoCodecExample.MPEG4, 60, "Aladdin (High Quality)");	
		
	}
