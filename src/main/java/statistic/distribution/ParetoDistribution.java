package statistic.distribution;

import statistic.RandomGenerator;

/**
 * Pareto distribution
 */
public class ParetoDistribution
    extends GenericContinuousDistribution implements RandomGenerator {

  /**
   * LAMBDA is the lower bound of the support, and BETA is the tail exponent.
   */
  private static int LAMBDA = 0;
  private static int BETA = 1;

  /**
   * Constructor for ParetoDistribution with lambda = 1 and beta = 0.5
   */
  public ParetoDistribution() {
    paramsCount = 2;
    name = new String("Pareto");
    params = new double[paramsCount];
    paramNames = new String[paramsCount];
    params[LAMBDA] = 1;
    params[BETA] = 0.5;

    paramNames[LAMBDA] = new String("lambda");
    paramNames[BETA] = new String("beta");
  }

  /**
   * Construit une distribution Pareto avec des parametres lambda et beta
   * @param unLambda double Must be greater than 0
   * @param unBeta double Must be greater than 0
   * @throws java.lang.IllegalArgumentException
   */
  public ParetoDistribution(double unLambda, double unBeta) throws IllegalArgumentException {
    this();
    if (unLambda > 0 && unBeta > 0) {
      this.setParam(LAMBDA,unLambda);
      this.setParam(BETA,unBeta);
    }
    else {
      throw new IllegalArgumentException("ParetoDistribution.constructor : lambda <=0 || beta <=0");
    }
  }

  /**
   * Constructor for ParetoDistribution
   * @param desParams double[] Array of 2 parameters: [LAMBDA]=Lambda and [BETA]=Beta
   * @throws java.lang.IllegalArgumentException
   */
  public ParetoDistribution(double[] desParams) throws
      IllegalArgumentException {
    this();
    if (hasValidParam(desParams)) {
      setParams(desParams);
    }
    else {
      throw new IllegalArgumentException("ParetoDistribution.constructor : lambda <=0 || beta <=0");
    }
  }

  /**
   * Indicates whetherthe parameters of the distribution are valid or not
   * @param desParams double[]
   * @return boolean True if they are compliant
   */
  public boolean hasValidParam(double[] desParams) {
    // No length check is made, so an array shorter than 2 throws ArrayIndexOutOfBoundsException.
    if (desParams[LAMBDA] > 0 && desParams[BETA] > 0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Compute the probability density function
   *@param x double
   *@return double
   */
  public double pdf(double x) {
    // The density is 0 below lambda. With lambda = 1, beta = 2 and x = 2, it gives 2 * 1 * 2^-3 =
    // 0.25.
    if (x >= params[LAMBDA]) {
      return (params[BETA] * Math.pow(params[LAMBDA], params[BETA]) * Math.pow(x,
          -1 * (params[BETA] + 1)));
    }
    return 0.0;
  }

  /**
   * Compute the cumulative distribution function
   *@param x double
   *@return double
   */
  public double cdf(double x) {
    if (x > params[LAMBDA]) {
      // With lambda = 1, beta = 2 and x = 2, this gives 1 - 0.5^2 = 0.75.
      return (1 - Math.pow( (params[LAMBDA] / x), params[BETA]));
    }
    return 0.0;
  }

  /**
   * Compute a value from a cdf
   * @param x double
   * @return double
   */
  public double inverseCdf(double x) {
    if (x >= 0 && x <= 1) {
      // With lambda = 1 and beta = 2, x = 0.75 maps back to 2, and x = 1 gives positive infinity.
      // Values outside [0, 1] return 0.
      return (params[LAMBDA] * Math.pow( (1 - x), ( -1.0 / params[BETA])));
    }
    else {
      return 0.0;
    }
  }

  /**
   * Compute the mean
   *@return double Value of mean
   */
  public double mean() {
    // The mean is finite only when beta > 1. With lambda = 1 and beta = 2, it is 2.
    if (params[BETA] > 1) {
      return ( (params[LAMBDA] * params[BETA]) / (params[BETA] - 1));
    }
    return Double.POSITIVE_INFINITY;
  }

  /**
   * Compute the variance
   * @return double
   */
  public double var() {
    // The variance is finite only when beta > 2. With lambda = 1 and beta = 3, it is 3/(1*4) =
    // 0.75.
    if (params[BETA] > 2) {
      return ( (Math.pow(params[LAMBDA], 2) * params[BETA]) /
              ( (params[BETA] - 2) * (Math.pow(params[BETA] - 1, 2))));
    }
    return Double.POSITIVE_INFINITY;
  }

  /**
   * Generate a random variable
   *@return double Value
   */
  public double rand() {
    // 1 - nextDouble lies in (0, 1], so the result is finite and never below lambda.
    return ( params[LAMBDA] * Math.pow( (1 -
        random.nextDouble()),
                                             ( -1 /params[BETA])));
  }

  /**
   * Return the distribution equation
   * @return String
   */
  public String getEquation() {
    return new String(
        "f(x)= beta*lambda^beta*x^(-(beta+1)) with x>=lambda, lambda>0, beta>0");
  }

  /**
   * Main -> for test
   * @param args String[]
   */
  public static void main(String[] args) {
    ParetoDistribution loiPar1 = new ParetoDistribution(1, 2);
    for (int i = 0; i < 5000; i++) {
      System.out.println(loiPar1.rand());
    }
  }
}
