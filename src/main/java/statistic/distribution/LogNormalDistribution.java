package statistic.distribution;

import statistic.Mathematic;
import statistic.RandomGenerator;

/**
 * Loi Log Normal
 *
 */
public class LogNormalDistribution
    extends GenericContinuousDistribution implements RandomGenerator {
  /**
   * These indices are public so that callers can pass them to setParam. mu and sigma describe the
   * normal law of log(x).
   */
  public static int MU = 0;
  public static int SIGMA = 1;

  /**
   *  Constructor for LogNormalDistribution with parameters mu = 1 and Sigma = 1
   */
  public LogNormalDistribution() {
    paramsCount = 2;
    name = new String("LogNormal");
    paramNames = new String[paramsCount];
    paramNames[MU] = new String("mu");
    paramNames[SIGMA] = new String("sigma");
    params = new double[paramsCount];
    params[MU] = 1.0;
    params[SIGMA] = 1.0;
  }

  /**
   * LogNormalDistribution constructor
   *@param mu double
   *@param sigma double
   *@exception IllegalArgumentException
   */
  public LogNormalDistribution(double mu, double sigma) throws
      IllegalArgumentException {
    this();
    // mu may be any real value; only sigma must be positive.
    if (sigma > 0.0) {
      params[MU] = mu;
      params[SIGMA] = sigma;
    }
    else {
      throw new
          IllegalArgumentException(
          "LogNormalDistribution.constructor : sigma <= 0: " +
          sigma);
    }
  }

  /**
   * LogNormalDistribution constructor
   *@param desParams double[] An array of 2 parameters, params[0]=mu and params[1]=sigma
   *@exception IllegalArgumentException
   */
  public LogNormalDistribution(double[] desParams) throws
      IllegalArgumentException {
    this();
    if (hasValidParam(desParams)) {
      setParams(desParams);
    }
    else {
      throw new
          IllegalArgumentException(
          "LogNormalDistribution.constructor : sigma <= 0: " +
          desParams[SIGMA]);
    }
  }

  /**
   * Indicates if the parameters are valid or not
   *@param desParams double[] The array of parameter to test
   *@return boolean True if the params are okay
   */
  public boolean hasValidParam(double[] desParams) {
    // No length check is made, so an array shorter than 2 throws ArrayIndexOutOfBoundsException.
    if (desParams[SIGMA] > 0.0) {
      return true;
    }else
    {
        return false;
   }
  }

  /**
   * Set the parameters
   *@param params double[] An array of 2 parameters, params[0]=mu and params[1]=sigma
   *@throws java.lang.IllegalArgumentException
   */
  public void setParams(double[] params) throws IllegalArgumentException {
    if (params.length >= paramsCount && params[SIGMA] > 0.0) {
      this.params[MU] = params[MU];
      this.params[SIGMA] = params[SIGMA];
    }
    else {
      throw new IllegalArgumentException("std dev. l.t. 0");
    }
  }

  /**
   * Set a parameter
   *@param idx int MU or SIGMA
   *@param p double The value
   *@throws java.lang.IllegalArgumentException
   */
  public void setParam(int idx, double p) throws IllegalArgumentException {
    // mu accepts any value, and sigma only accepts values above 0.
    if (idx < paramsCount && (idx != SIGMA || (idx == SIGMA && p > 0.0))) {
      params[idx] = p;
    }
    else {
      throw new IllegalArgumentException("std dev. l.t. 0");
    }
  }

  /**
   * Compute the probability density function
   *@param x double
   *@return double - The pdf value
   */
  public double pdf(double x) {
    if (x > 0.0) {
      // With mu = 0, sigma = 1 and x = 1, log(x) is 0 and the result is 1/sqrt(2*pi), about
      // 0.3989.
      return 1.0 / (params[SIGMA] * x * Math.sqrt(2.0 * Math.PI) *
                    Math.exp(Math.pow( (Math.log(x) - params[MU]) /
                    params[SIGMA], 2) / 2.0));
    }
    return 0.0;
  }

  /**
   * Compute the cumulative distribution function
   *@param x double
   *@return double - The cdf at point x
   */
  public double cdf(double x) {
    if (x > 0.0) {
      // At x = exp(mu) the argument is 0, the median point of the standard normal.
      return normalStandardCdf( (Math.log(x) - params[MU]) / params[SIGMA]);
    }
    return 0.0;
  }

  /**
   * Compute a value from a cdf
   * @param x double
   * @return double
   */
  public double inverseCdf(double x) {
    // This maps a standard normal quantile z to exp(mu + sigma*z), so the result is never
    // negative.
    return Math.exp(params[SIGMA] * Mathematic.invNormal(x) + params[MU]);
  }

  /**
   * Compute mean
   *@return double
   */
  public double mean() {
    // With mu = 0 and sigma = 1, this gives exp(0.5), about 1.6487.
    return Math.exp(params[MU] + 0.5 * Math.pow(params[SIGMA], 2.0));
  }

  /**
   * Compute variance
   *@return double
   */
  public double var() {
    // With mu = 0 and sigma = 1, this gives e * (e - 1), about 4.6708.
    return (Math.exp(2.0 * params[MU] + Math.pow(params[SIGMA], 2.0)) *
            (Math.exp(Math.pow(params[SIGMA], 2.0)) - 1.0));
  }

  /**
   * Generate random
   * @return double
   */
  public double rand() {
    // This is the exponential of a normal draw, so it is never negative.
    return Math.exp(random.nextGaussian() * params[SIGMA] + params[MU]);
  }

  /**
   * Return the distribution equation
   * @return String
   */
  public String getEquation() {
    return new String("f(x)= exp(-( (log(x)-mu) / (sqrt(2)*sigma) )^2)/(sqrt(2*pi)*sigma)");
  }

  /**
   * Main -> for test
   * @param args String[]
   */
  public static void main(String[] args) {
    LogNormalDistribution lnd1 = new LogNormalDistribution(4, 7);
    for (int i = 0; i < 1000; i++) {
      System.out.println(lnd1.inverseCdf(random.nextDouble()));
    }
  }
}
