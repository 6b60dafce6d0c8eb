package multimedia.model;

import multimedia.VideoExample;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.VideoCodecExample;

import statistic.distribution.ChapeauSigmaDistribution;
import statistic.distribution.ConstantDistribution;
import statistic.distribution.ExponentialDistribution;
import statistic.distribution.GammaDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.GenericDiscreteDistribution;
import statistic.distribution.GenericDistribution;
import statistic.distribution.PoissonDistribution;
import statistic.distribution.SigmaDistribution;
import statistic.function.GenericFunction;
import statistic.function.MixedFunction;
import statistic.function.SRDFunction;

/**
 * This class is the model MGinf of source.
 *
 */
public class MGInfModel
    extends GenericModel implements AudioCodecExample, VideoCodecExample,
    VideoExample {

  /**
   * Distribution of sigma, built from the autocorrelation function
   */
  public GenericDiscreteDistribution sigma;

  /**
   * Distribution of chapeau sigma, built from sigma
   */
  public GenericDiscreteDistribution chapeauSigma;

  /**
   * Poisson distribution parameter
   */
  public double lambda;

  /**
   * Distribution of test between ON and OFF source
   */
  public GenericContinuousDistribution distributionTest;

  /**
   * Distribution of slot
   */
  public GenericDistribution distributionSlot;

  /**
   * Distribution of size of packet
   */
  public GenericDistribution distributionPacketSize;

  /**
   * Function of source model MGInf
   */
  protected GenericFunction gf;

  /**
   * Poisson distribution
   */
  protected PoissonDistribution loiPoisson;
  /**
   * Instant t = 0
   */
  protected static int To = 0;
  /**
   * Instant t = i (slot)
   */
  protected static int SLOTI = 1;
  /**
   * Distribution sigma
   */
  public static double SIGMA = 0.0;
  /**
   * Distribution ChapeauSigma
   */
  public static double CHAPEAUSIGMA = 1.0;
  /**
   * Distribution Lambda
   */
  public static double LAMBDA = 2.0;

  /**
   * Constructeur de la classe sans parametres
   */
  public MGInfModel(){
    // Default model: short-range autocorrelation with parameter 0.04, lambda 1.0, an exponential
    // test distribution and constant slot and packet-size distributions. The other chained
    // constructors start from these values and overwrite parts of them.
    this.name = new String("MGInf");
    this.paramsCount = 2;
    this.gf = new SRDFunction(0.04);
    this.sigma = new SigmaDistribution(gf);
    this.chapeauSigma = new ChapeauSigmaDistribution( (SigmaDistribution)sigma);
    this.lambda = 1.0;
    this.setDistributions(new ExponentialDistribution(10.0),
                          new ConstantDistribution(1.0),
                          new ConstantDistribution(1000.0));
  }

  /**
   * Constructeur de la classe avec 1 parametre
   */
  public MGInfModel(GenericFunction autoCorr) {
	  // Starts from the defaults, then puts the given autocorrelation into the existing sigma.
	  this();
	  this.gf = autoCorr;
	  ((SigmaDistribution)this.sigma).setAutocorr(autoCorr);
	  // chapeauSigma is recreated from sigma after the autocorrelation changes.
	  // setSigmasDistribution keeps the same order.
	  this.chapeauSigma = new ChapeauSigmaDistribution( (SigmaDistribution)sigma);
  }

  /**
   * Constructeur de la classe avec 4 parametres
   */
  public MGInfModel(GenericFunction autoCorr,
                    GenericContinuousDistribution distributionTest,
                    GenericDistribution distributionSlot,
                    GenericDistribution distributionPacketSize) {
    // The default distributions are replaced here, and paramsCount is raised to follow the
    // argument count.
    this(autoCorr);
    this.paramsCount = 4;
    this.setDistributions(distributionTest, distributionSlot,
                          distributionPacketSize);
  }

  /**
   * Constructeur de la classe avec 5 parametres
   */
  public MGInfModel(GenericFunction autoCorr, double lambda,
                    GenericContinuousDistribution distributionTest,
                    GenericDistribution distributionSlot,
                    GenericDistribution distributionPacketSize) {
    this(autoCorr, distributionTest, distributionSlot, distributionPacketSize);
    this.paramsCount = 5;
    this.lambda = lambda;
  }

  /**
   * Constructeur de la classe avec 6 parametres
   */
  public MGInfModel(GenericFunction[] autoCorr, double[] weight,
                    double lambda,
                    GenericContinuousDistribution distributionTest,
                    GenericDistribution distributionSlot,
                    GenericDistribution distributionPacketSize) {
    // This constructor does not chain to the others, so it sets every field itself, building sigma
    // from the mixed function of the given autocorrelations and weights.
    this.name = new String("MGInfComplex");
    this.paramsCount = 6;
    this.gf = new MixedFunction(autoCorr, weight);
    this.sigma = new SigmaDistribution(gf);
    this.chapeauSigma = new ChapeauSigmaDistribution( (SigmaDistribution)sigma);
    this.lambda = lambda;
    this.setDistributions(distributionTest, distributionSlot,
                          distributionPacketSize);
  }

  /**
   * Definit les distributions de test, de slot et de taille des paquets
   */
  public void setDistributions(GenericContinuousDistribution distributionTest,
                               GenericDistribution distributionSlot,
                               GenericDistribution distributionPacketSize) {
    this.distributionTest = distributionTest;
    this.distributionSlot = distributionSlot;
    this.distributionPacketSize = distributionPacketSize;
  }

  /**
   * Donne le nombre de clients pour l'instant t.
   * @param unMoment Instant t (t = 0 ou 1)
   * @return Le nombre de clients pour l'instant t.
   */
  public int calculNbClients(int unMoment) throws IllegalArgumentException {

    double paramPoisson = 0.0;

    // Only t = 0 and slot t = 1 are accepted. At t = 0 the Poisson mean is lambda times the mean
    // of sigma, e.g. lambda 2.0 and mean 3.0 give 6.0. At a slot it is lambda alone.
    if (unMoment == this.To)
      paramPoisson = this.lambda * sigma.mean();
    else if (unMoment == this.SLOTI)
      paramPoisson = this.lambda;
    else
      throw new IllegalArgumentException(
          "MGInfModel.calculNbClients " +
          " On ne peut determiner un tirage que pour t=0 ou t=i");

    // A new Poisson distribution is stored in loiPoisson on every call, because calculT with
    // LAMBDA draws from it.
    loiPoisson = new PoissonDistribution(paramPoisson);
    return loiPoisson.randInt();
  }

  /**
   * Donne un tirage de la distribution choisie (SIGMA, CHAPEAUSIGMA ou LAMBDA).
   * @param uneDistribution La distribution a tirer.
   * @return Le tirage de la distribution choisie.
   */
  public double calculT(double uneDistribution) throws IllegalArgumentException {
    // The selector is compared with == against SIGMA, CHAPEAUSIGMA and LAMBDA (0.0, 1.0, 2.0). Any
    // other value throws.
    if (uneDistribution == SIGMA)
      return sigma.rand();
    else if (uneDistribution == CHAPEAUSIGMA)
      return chapeauSigma.rand();
    else if (uneDistribution == LAMBDA) {
      // Draws from the distribution left by the last calculNbClients call. Before any such call,
      // loiPoisson is null and this throws NullPointerException.
      return loiPoisson.randInt();
    }
    else
      throw new IllegalArgumentException("MGInfModel.calculT : " +
                                         "Invalid value");
  }

  /**
   * @return un parametre identifie par son indice
   *
   */
  public Object getParameter(int idx) {
    // Indices 0 to 6 are valid. Index 0 returns the autocorrelation held by sigma, which can
    // differ from gf after setAutoCorr.
    switch (idx) {
      case 0:
        // autocorrelation
        return ( (SigmaDistribution) this.sigma).getAutocorr();
      case 1:
        // Lambda
        return new Double(this.lambda);
      case 2:
        // Distribution des fins de rafale lors d'un slot
        return this.distributionTest;
      case 3:
        // Distribution lors d'une generation de flux
        return this.distributionSlot;
      case 4:
        // Distribution de la taille des paquets
        return this.distributionPacketSize;
      case 5:
        // Distribution de Sigma
        return this.sigma;
      case 6:
        // Distribution de ChapeauSigma
        return this.chapeauSigma;
      default:
        throw new IllegalArgumentException(
            "MGInfModel.getParam : it's not a valid parameter");
    }
  }

  public String getCompleteName() {
    return new String("Model M/G/Infinity");
  }

  public void setSigmasDistribution(GenericFunction autoCorr) {
    ( (SigmaDistribution) sigma).setAutocorr(autoCorr);
    chapeauSigma = new ChapeauSigmaDistribution( (SigmaDistribution) sigma);
  }

  public void setLambda(double lambda) {
    this.lambda = lambda;
  }

  public double getLambda() {
    return lambda;
  }

  public void setDistributionTest(GenericContinuousDistribution distributionTest) {
    this.distributionTest = distributionTest;
  }

  public GenericContinuousDistribution getDistributionTest() {
    return distributionTest;
  }

  public void setDistributionSlot(GenericDistribution distributionSlot) {
    this.distributionSlot = distributionSlot;
  }

  public GenericDistribution getDistributionSlot() {
    return distributionSlot;
  }

  public void setDistributionPacketSize(GenericDistribution
                                        distributionPacketSize) {
    this.distributionPacketSize = distributionPacketSize;
  }

  public GenericDistribution getDistributionPacketSize() {
    return distributionPacketSize;
  }

  /**
   * get the autoCorr Function used to generate the sigmas.
   */
  public GenericFunction getAutoCorr() {
    return this.gf;
  }

  /**
   * set the autoCorr Function used to generate the sigmas.
   */
  public void setAutoCorr(GenericFunction gf) {
    // Only gf changes. sigma and chapeauSigma keep the old function until setSigmasDistribution is
    // called.
    this.gf = gf;
  }

  /**
   * get the parameters of the autoCorr Function of the model.
   */
  public double[] getFunctionsParameter() {
    double[] ans;
    // The name "Mixed" decides the cast, so a function reporting that name must be a MixedFunction
    // or the cast throws ClassCastException. Any other function yields a one-element array.
    if (!this.gf.getName().equals("Mixed")) {
      ans = new double[1];
      ans[0] = this.gf.getParam();
    }
    else {
      ans = ( (MixedFunction) (gf)).getFunctionsParameter();
    }
    return ans;
  }

  public static void main(String[] args) {

    MGInfModel mginf = new MGInfModel(new SRDFunction(0.04),
                                      2.0,
                                      new GammaDistribution(5.0, 0.1),
                                      new ExponentialDistribution(0.2),
                                      new ExponentialDistribution(0.3));

    System.out.println(mginf.getParameter(1));
    System.out.println(BeanLow.getModel().getDistributionTest().getName());
  }
}
