/*
 * Constant interface of preset movie sources, two titles at three quality levels each, built as
 * VideoDefinitions with the MPEG4 codec and a simulation time of 60. Each model weights a
 * Markovian function against an SRD function in index order. Each pairs them with either a single
 * log-normal or a gamma/log-normal mixture for frame size. Slot and packet size come from
 * VideoExample. Every weight pair sums to 1.
 */
package multimedia;

import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import statistic.distribution.GammaDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.LogNormalDistribution;
import statistic.distribution.MixedDistribution;
import statistic.function.GenericFunction;
import statistic.function.MarkovianFunction;
import statistic.function.MixedFunction;
import statistic.function.SRDFunction;

/**
 * Fields of an interface are implicitly public static final and are built once, when the interface
 * is initialized.
 */
interface MovieExample
	{

	///////////////////
	//// Jurassic Park
	///////////////////

	// Jurassic Park Low quality
	static final double[] coeffFuncjpl = new double[]{ 0.443, 0.557 };
	static final GenericFunction[] gftjpl = new GenericFunction[]{ new MarkovianFunction(0.02), new SRDFunction(0.333) };
	/**
	 * Low quality combines the functions into one MixedFunction and uses the four-argument
	 * MGInfModel constructor. Medium and high pass the array, the weights and 1.0 separately.
	 */
	static final GenericFunction gfjpl = new MixedFunction(gftjpl, coeffFuncjpl);
	
	/**
	 * Frame size here is one log-normal with parameters 9.0002 and 0.5127.
	 */
	static final MGInfModel mginfjpl = new MGInfModel(gfjpl, new LogNormalDistribution(9.0002, 0.5127), VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition JurassicParkLow = new VideoDefinition(mginfjpl, VideoCodecExample.MPEG4, 60, "Jurassic Park (Low Quality)");
	
	// Jurassic Park Medium quality
	static final double[] coeffFuncjpm = new double[]{ 0.3343, 0.6657 };
	static final GenericFunction[] gftjpm = new GenericFunction[]{ new MarkovianFunction(0.0207), new SRDFunction(0.269) };
	static final double[] coeffDistjpm = new double[]{ 0.0413, 0.9587 };
	/**
	 * The gamma scale is passed as the reciprocal 1 / 1499.9. djpm gives this gamma weight 0.0413
	 * and the log-normal 0.9587.
	 */
	static final GenericContinuousDistribution[] gdjpm = new GenericContinuousDistribution[]{ new GammaDistribution(19.1288, 1 / 1499.9), new LogNormalDistribution(9.5081, 0.5425)};
	static final GenericContinuousDistribution djpm = new MixedDistribution(gdjpm, coeffDistjpm);
	
	static final MGInfModel mginfjpm = new MGInfModel(gftjpm, coeffFuncjpm, 1.0, djpm ,VideoExample.dSlot, VideoExample.dPacketSize);

	/**
	 * getSimplifiedName turns this name into "JurassicParkMedium": it removes '(', ' ' and ')' to
	 * get "JurassicParkMediumQuality" and then drops "Quality".
	 */
	static final VideoDefinition JurassicParkMedium = new VideoDefinition(mginfjpm, VideoCodecExample.MPEG4, 60, "Jurassic Park (Medium Quality)");
	
	
	// Jurassic Park High quality
	static final double[] coeffFuncjph = new double[]{0.221, 0.779 };
	/**
	 * High quality has the largest Markovian parameter of the three Jurassic Park levels, 0.026,
	 * and the smallest SRD parameter, 0.218.
	 */
	static final GenericFunction[] gftjph = new GenericFunction[]{ new MarkovianFunction(0.026), new SRDFunction(0.218) };
	static final double[] coeffDistjph = new double[]{0.286, 0.714 };
	static final GenericContinuousDistribution[] gdjph = new GenericContinuousDistribution[]{ new GammaDistribution(5.879, 1 / 9484.9), new LogNormalDistribution(10.547, 0.461)};
	static final GenericContinuousDistribution djph = new MixedDistribution(gdjph, coeffDistjph);
	static final MGInfModel mginfjph = new MGInfModel(gftjph, coeffFuncjph, 1.0, djph, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition JurassicParkHigh = new VideoDefinition(mginfjph, VideoCodecExample.MPEG4, 60, "Jurassic Park (High Quality)");

	////////////////
	//// Bean
	///////////////
	
	// Bean Low quality
	static final double[] coeffFuncbl = new double[]{0.489, 0.511 };
	static final GenericFunction[] gftbl = new GenericFunction[]{ new MarkovianFunction(0.143), new SRDFunction(0.126) };
	/**
	 * Bean low quality passes one log-normal straight in, with no mixture.
	 */
	static final MGInfModel mginfbl = new MGInfModel(gftbl, coeffFuncbl, 1.0, new LogNormalDistribution(8.74, 0.4274), VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition BeanLow = new VideoDefinition(mginfbl, VideoCodecExample.MPEG4, 60, "Bean (Low Quality)");
	
	// Bean Medium quality
	static final double[] coeffFuncbm = new double[]{0.229, 0.771 };
	static final GenericFunction[] gftbm = new GenericFunction[]{ new MarkovianFunction(0.005), new SRDFunction(0.655) };
	static final double[] coeffDistbm = new double[]{0.083, 0.917 };
	/**
	 * In dbm the gamma, with scale 1 / 501.472, weighs 0.083 and the log-normal 0.917.
	 */
	static final GenericContinuousDistribution[] gdbm = new GenericContinuousDistribution[]{ new GammaDistribution(21.387, 1 / 501.472), new LogNormalDistribution(9.194, 0.483)};
	static final GenericContinuousDistribution dbm = new MixedDistribution(gdbm, coeffDistbm);
	static final MGInfModel mginfbm = new MGInfModel(gftbm, coeffFuncbm, 1.0, dbm, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition BeanMedium = new VideoDefinition(mginfbm, VideoCodecExample.MPEG4, 60, "Bean (Medium Quality)");
	
	// Bean High quality
	static final double[] coeffFuncbh = new double[]{0.451, 0.549 };
	static final GenericFunction[] gftbh = new GenericFunction[]{ new MarkovianFunction(0.129), new SRDFunction(0.108) };
	static final GenericFunction gfbh = new MixedFunction(gftbh, coeffFuncbh);
	static final double[] coeffDistbh = new double[]{0.309, 0.691 };
	/**
	 * As at medium quality, the gamma scale is a reciprocal; dbh weights it 0.309 against 0.691
	 * for the log-normal.
	 */
	static final GenericContinuousDistribution[] gdbh = new GenericContinuousDistribution[]{ new GammaDistribution(18.212, 1 / 1998.0), new LogNormalDistribution(10.347, 0.441)};
	static final GenericContinuousDistribution dbh = new MixedDistribution(gdbh, coeffDistbh);
	/**
	 * The model takes gftbh and coeffFuncbh directly through the six-argument constructor.
	 */
	static final MGInfModel mginfbh = new MGInfModel(gftbh, coeffFuncbh, 1.0, dbh, VideoExample.dSlot, VideoExample.dPacketSize);
	static final VideoDefinition BeanHigh = new VideoDefinition(mginfbh, VideoCodecExample.MPEG4, 60, "Bean (High Quality)");

	}
