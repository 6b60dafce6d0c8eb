package statistic.distribution;

import VisualNumerics.math.Statistics;

import statistic.RandomGenerator;

/**
 * Normal distribution
 */
public class NormalDistribution
    extends GenericContinuousDistribution implements RandomGenerator {
  // Ordre des parametres ATTENTION
  private static int MU = 0;
  /**
   * Arrays passed to this class must put mu at index 0 and sigma at index 1.
   */
  private static int SIGMA = 1;

  /**
   * Constructor for NormalDistribution
   */
  public NormalDistribution() {
    paramsCount = 2;
    name = new String("Normal");
    paramNames = new String[paramsCount];
    paramNames[MU] = new String("mu");
    paramNames[SIGMA] = new String("sigma");
    params = new double[paramsCount];
    // The defaults give the standard normal.
    params[MU] = 0;
    params[SIGMA] = 1;
  }

  /**
   * Construit une loi normale avec mu et sigma
   *@param mu double
   *@param sigma double
   */
  public NormalDistribution(double mu, double sigma) throws
      IllegalArgumentException {
    this();
    if (sigma > 0.0) {
      params[MU] = mu;
      params[SIGMA] = sigma;
    }
    else {
      throw new
          IllegalArgumentException(
          "PoissonDistribution.setParams : sigma <= 0: " + sigma);
    }
  }

  /**
   * Construit une loi normale avec un tableau de 2 parametres
   *@param desParams double[] A array of parameters : [MU]=mu and [SIGMA]=sigma
   *@throws java.lang.IllegalArgumentException
   */
  public NormalDistribution(double[] desParams) throws
      IllegalArgumentException {
    this();
    if (hasValidParam(desParams)) {
      setParams(desParams);
    }
    else {
      throw new
          IllegalArgumentException("NormalDistribution.constructor : sigma <= 0: " +
                                   desParams[SIGMA]);
    }
  }

  /**
   * Indicates if the parameters are valid or not
   *@param desParams double[] The array of parameter to test
   *@return boolean True if the params are valid
   */
  public boolean hasValidParam(double[] desParams) {
    // No length check is made, so an array shorter than 2 throws ArrayIndexOutOfBoundsException.
    if (desParams[SIGMA] > 0.0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Set the parameters
   * @param params double[]
   * @throws java.lang.IllegalArgumentException
   */
  public void setParams(double[] params) throws IllegalArgumentException {
    // The length test runs first, so a short array fails before index 1 is read.
    if (params.length >= paramsCount && params[SIGMA] > 0.0) {
      this.params[MU] = params[MU];
      this.params[SIGMA] = params[SIGMA];
    }
    else {
      throw new IllegalArgumentException("NormalDistribution.setParams : sigma <= 0: " +
                                         params[SIGMA]);
    }
  }

  /**
   * Sets a specific parameter
   * @param idx int NormalDistribution.MU or NormalDistribution.SIGMA
   * @param p double The parameter
   * @throws java.lang.IllegalArgumentException
   */
  public void setParam(int idx, double p) throws IllegalArgumentException {
    // mu accepts any value, and sigma only accepts values above 0.
    if (idx < paramsCount && (idx != SIGMA || (idx == SIGMA && p > 0.0))) {
      params[idx] = p;
    }
    else {
      throw new IllegalArgumentException(
          "NormalDistribution.setParam : sigma and mu must be greater than 0.");
    }
  }

  /**
   * Compute the probability density function
   * @param x double
   * @return double The pdf value
   */
  public double pdf(double x) {
    // At x = mu the exponent is 0, so with sigma = 1 the peak is 1/sqrt(2*pi), about 0.3989.
    return 1.0 / (params[SIGMA] * Math.sqrt(2 * Math.PI) *
                  Math.exp(Math.pow( (x - params[MU]) / params[SIGMA], 2) /
                           2));
  }

  /**
   * Compute the cumulative distribution function P(X <= x)
   * @param x double
   * @return double
   */
  public double cdf(double x) {
    // This standardises x before using the unit normal cdf. With mu = 10, sigma = 2 and x = 12, it
    // evaluates at z = 1.
    return normalStandardCdf( (x - params[MU]) / params[SIGMA]);
  }

  /**
   * Compute a value from a cdf
   * @param x double
   * @return double inverse of the CDF
   */
  public double inverseCdf(double x) {
    // This shifts and scales the standard normal quantile. For the standard normal at x = 0.1, it
    // gives about -1.2816.
    return params[MU] + params[SIGMA] * Statistics.inverseNormalCdf(x);
  }

  /**
   * Compute the mean (= mu)
   * @return double (= mu)
   */
  public double mean() {
    return params[MU];
  }

  /**
   * Compute the variance (= sigma² !)
   * @return double
   */
  public double var() {
    // With sigma = 3 the variance is 9.
    return (Math.pow(params[SIGMA], 2.0));
  }

  /**
   * Generate a random number
   * Applies mu + sigma * random (Normal distribution)
   * @return double Value
   */
  public double rand() {
    // A standard normal draw is scaled by sigma and then shifted by mu.
    return random.nextGaussian() * params[SIGMA] + params[MU];
  }

  /**
   * Return the distribution equation
   * @return String
   */
  public String getEquation() {
    return new String(
        "f(x) = exp(-((x-mu) / (sqrt(2)*sigma) )^2)/(sqrt(2*pi)*sigma) where mu = mean of the normal distribution sigma = standard deviation");
  }

  /**
   * Main -> for test
   * @param args String[]
   */
  public static void main(String[] args) {
    NormalDistribution nd1 = new NormalDistribution(0, 1);
    for (int i = 0; i < 1000; i++) {
    }
    System.out.println("inverseCdf 0.1 : " + nd1.inverseCdf(0.1));
    System.out.println("inverseCdf 0.1 : " + Statistics.inverseNormalCdf(0.1));
  }
}
