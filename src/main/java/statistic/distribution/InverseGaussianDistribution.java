package statistic.distribution;

import statistic.RandomGenerator;

/**
 * Inverse Normal Distribution with mu and sigma
 */
public class InverseGaussianDistribution
    extends GenericContinuousDistribution implements RandomGenerator {
  /**
   * SIGMA acts as the shape parameter, as var() shows by returning mu^3 / sigma.
   */
  private static int MU = 0;
  private static int SIGMA = 1;

  /**
   * Constructor for InverseGaussianDistribution
   */
  public InverseGaussianDistribution() {
    paramsCount = 2;
    name = new String("InvGaussian");
    paramNames = new String[paramsCount];
    paramNames[MU] = new String("mu");
    paramNames[SIGMA] = new String("sigma");
    params = new double[paramsCount];
    // Both default to 1 so that an instance built with no arguments can be used at once.
    params[MU] = 1.0;
    params[SIGMA] = 1.0;
  }

  /**
   * Construit une loi inverse gaussienne avec comme parametres mu et sigma
   *@param mu double Must be greater than 0
   *@param sigma double Must be greater than 0
   *@throws java.lang.IllegalArgumentException
   */
  public InverseGaussianDistribution(double mu, double sigma) throws
      IllegalArgumentException {
    this();
    // Both mu and sigma must be strictly positive. Zero is rejected because the formulas below
    // divide by both.
    if (sigma > 0.0 && mu > 0.0) {
      params[MU] = mu;
      params[SIGMA] = sigma;
    }
    else {
      throw new
          IllegalArgumentException(
          "InverseGaussianDistribution.constructor : sigma and mu must be greater than 0"
          );
    }
  }

  /**
   * Construit une loi inverse gaussienne avec le tableau passe
   *@param desParams double[] An array of 2 parameters, params[0] = mu, params[1] = sigma
   *@throws java.lang.IllegalArgumentException
   */
  public InverseGaussianDistribution(double[] desParams) throws
      IllegalArgumentException {
    this();
    if (hasValidParam(desParams)) {
      setParams(desParams);
    }
    else {
      throw new
          IllegalArgumentException(
          "InverseGaussianDistribution.constructor : sigma and mu must be greater than 0"
          );
    }
  }

  /**
   * Indicates if the parameters are valid or not
   *@param desParams double[]
   *@return boolean
   */
  public boolean hasValidParam(double[] desParams) {
    // No length check is made, so an array shorter than 2 throws ArrayIndexOutOfBoundsException.
    if (desParams[SIGMA] > 0.0 && desParams[MU] > 0.0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Set the parameters
   * @param par double[]
   * @throws java.lang.IllegalArgumentException
   */
  public void setParams(double[] par) throws IllegalArgumentException {
    // The length test runs first, so a short array throws IllegalArgumentException instead.
    if (par.length >= paramsCount && par[SIGMA] > 0.0 && par[MU] > 0.0) {
      params[MU] = par[MU];
      params[SIGMA] = par[SIGMA];
    }
    else {
      throw new
          IllegalArgumentException(
          "InverseGaussianDistribution.setParams : sigma and mu must be greater than 0"
          );
    }
  }

  /**
   * Set a parameter
   * @param idx InverseGaussianDistribution.MU or InverseGaussianDistribution.SIGMA
   * @param p double the paramter to set
   * @throws java.lang.IllegalArgumentException
   */
  public void setParam(int idx, double p) throws IllegalArgumentException {
    //The parameters are always used regardless of
    //the index
    if (idx < paramsCount && p > 0.0) {
      // Either index takes only positive values, because mu and sigma share the same rule.
      params[idx] = p;
    }
    else {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Compute the probability density function
   *@param x double
   *@return double Value of pdf
   */
  public double pdf(double x) {
    if (x > 0.0) {
      // With mu = 1, sigma = 1 and x = 1, the exponent is 0 and the result is 1/sqrt(2*pi), about
      // 0.3989.
      return Math.sqrt(params[SIGMA] / (2.0 * Math.PI * Math.pow(x, 3.0))) /
          Math.exp( (params[SIGMA] * Math.pow( (x - params[MU]) / params[MU],
                                              2.0)) / (2.0 * x));
    }
    return 0.0;
  }

  /**
   * Compute the cumulative density function
   *@param x double
   *@return double Value of cdf
   */
  public double cdf(double x) {
    if (x > 0.0) {
      // Math.exp returns infinity once 2*sigma/mu exceeds about 709.78, so large sigma relative to
      // mu cannot be evaluated this way.
      return normalStandardCdf(Math.sqrt(params[SIGMA] / x) * ( -1 + (x /
          params[MU]))) +
          Math.exp(2.0 * params[SIGMA] / params[MU]) *
          normalStandardCdf(Math.sqrt(params[SIGMA] / x) * ( -1 - (x / params[MU])));
    }
    return 0.0;
  }

  /**
   * Compute a value from a cdf
   * @param x double Probability between 0 and 1
   * @return double Value
   */
  public double inverseCdf(double x) {
    // Searched on cdf, between 0 and the first double of mu that the cdf reaches x at.
    double high = params[MU];
    while (cdf(high) < x) {
      high *= 2;
    }
    return inverseCdf(x, 0.0, high);
  }

  /**
   * Retrun the mean
   *@return double - value of mu
   */
  public double mean() {
    // mu is also the mean, so mean() returns it directly.
    return params[MU];
  }

  /**
   * Return the variance
   *@return double
   */
  public double var() {
    // With mu = 2 and sigma = 4, this gives 8 / 4 = 2.
    return Math.pow(params[MU], 3.0) / params[SIGMA];
  }

  /**
   * Generate a random number
   * @return double
   */
  public double rand() {
    //x = mu + mu^2*y/2*sigma - (mu/2*sigma)*sqrt((4*mu*sigma*y)+(mu^2*y^2)), the smaller root
    // on choisit x avec une probabilité de mu / (mu + x)
    //              sinon on choisit mu^2 / x
    double y = Math.pow(random.nextGaussian(), 2);
    // y is the square of a standard normal draw, so it is chi-square with one degree of freedom
    // and never negative. This expression is the smaller root, which never exceeds mu.
    double x = params[MU] + ( (Math.pow(params[MU], 2) * y) / (2 * params[SIGMA])) -
        (params[MU] / (2 * params[SIGMA])) * Math.sqrt(4 * params[MU] *
        params[SIGMA] * y + Math.pow(params[MU], 2) * Math.pow(y, 2));
    // The two roots multiply to mu^2. Choosing the smaller one with probability mu/(mu+x), and
    // otherwise its partner mu^2/x, gives the correct mixture. Each call consumes one Gaussian
    // draw and then one uniform draw.
    if (random.nextDouble() <= params[MU] / (params[MU] + x)) {
      return x;
    }
    else {
      return Math.pow(params[MU], 2) / x;
    }
  }

  /**
   * Return the distribution equation
   * @return String
   */
  public String getEquation() {
    return new String(
        " f(x) = sqrt(sigma/(2*pi*x^3))*exp(-sigma*(x-mu)^2/(2*mu^2*x))) for x>0");
  }
}
