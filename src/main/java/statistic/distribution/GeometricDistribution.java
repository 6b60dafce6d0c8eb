package statistic.distribution;

import statistic.RandomGenerator;

/**
 * Implements a geometric distribution.
 */
public class GeometricDistribution
    extends GenericDiscreteDistribution implements RandomGenerator {
  /**
   * P is the index of the single parameter p in params and paramNames.
   */
  private static int P = 0;

  public final boolean cdf = false;

  /**
   * Constructor for GeometricDistribution
   */
  public GeometricDistribution() {
    paramsCount = 1;
    name = new String("Geometric");
    paramNames = new String[paramsCount];
    paramNames[P] = new String("p");
    params = new double[paramsCount];
  }

  /**
   * Construit une distribution géométrique avec un paramètre p (probabilité de
   * succes sur un essais)
   *
   * @param unP double
   * @exception IllegalArgumentException
   */
  public GeometricDistribution(double unP) throws IllegalArgumentException {
    this();
    // p must lie in (0, 1]. p = 0 is rejected because no trial would ever succeed.
    if (unP > 0 && unP <= 1) {
      params[P] = unP;
    }
    else {
      throw new IllegalArgumentException(
          "p must be greater than 0 and smaller or equal to 1.");

    }
  }

  /**
   * Construit une distribution géométrique avec un paramètre p (probabilité de
   * succes sur un essais)
   *
   * @param desParams parametres
   * @exception IllegalArgumentException
   */
  public GeometricDistribution(double[] desParams)
      throws IllegalArgumentException {
    this();
    if (hasValidParam(desParams)) {
      setParams(desParams);
    }
    else {
      throw new IllegalArgumentException(
          "p must be greater than 0 and smaller or equal to 1.");
    }
  }

  /**
   * Indicates whether the parameters are compliant or not
   *@param desParams double[] The array of parameter to test
   *@return boolean True if the params are okay
   */
  public boolean hasValidParam(double[] desParams) {
    // Index 0 is read without a length check, so an empty array throws
    // ArrayIndexOutOfBoundsException here.
    if (desParams[P] > 0.0 && desParams[P] <= 1.0) {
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
    // The length test runs first, so a short array fails with IllegalArgumentException before
    // par[P] is read.
    if (par.length >= paramsCount && par[P] > 0.0 && par[P] <= 1.0) {
      params[P] = par[P];
    }
    else {
      throw new IllegalArgumentException(
          "p must be greater than 0 and smaller or equal to 1.");

    }
  }

  /**
   * Set a specific parameter
   *@param idx int The index of the paramater
   *@param p double The value to set
   *@throws java.lang.IllegalArgumentException
   */
  public void setParam(int idx, double p) throws IllegalArgumentException {
    if (idx < paramsCount && p > 0.0 && p <= 1.0) {
      params[idx] = p;
    }
    else {
      throw new IllegalArgumentException(
          "p must be greater than 0 and smaller or equal to 1.");
    }
  }

  /**
   * Compute the probability density function
   * @param x int
   * @return double
   */
  public double pdf(int x) {
    if (x >= 1) {
      // The support starts at 1, since x counts trials up to and including the first success. With
      // p = 0.5 and x = 3, this gives 0.5 * 0.5^2 = 0.125.
      return params[P] * Math.pow(1 - params[P], x - 1);
    }
    return 0.0;
  }

  /**
   * Compute the cumulative distrubution function
   *@param x int
   *@return double
   */
  public double cdf(int x) {
    // With p = 0.5 and x = 4, this gives 1 - 0.5^4 = 0.9375.
    return 1 - Math.pow(1.0 - params[P], x);
  }

  /**
   * Compute the mean (number of trials until the first success)
   *@return double
   */
  public double mean() {
    // With p = 0.25, a success takes 4 trials on average.
    return 1.0 / params[P];
  }

  /**
   * Compute the variance
   *@return double
   */
  public double var() {
    // With p = 0.5, this gives 0.5 / 0.25 = 2.
    return (1 - params[P]) / Math.pow(params[P], 2);
  }

  /**
   * randt
   * @return int - the number of trials until the first success
   */
  public int randInt() {
    int ans = 1;
    // When p is 1 the first trial always succeeds, so no value is drawn from random.
    if (params[P] == 1.0) {
      return ans;
    }
    double u;
    // Each draw is one Bernoulli trial that succeeds when u <= p. The loop averages 1/p draws, for
    // example 100 draws when p = 0.01.
    while (true) {
      u = random.nextDouble();
      if (u > params[P]) {
        ++ans;
      }
      else {
        break;
      }
    }
    return ans;
  }

  public double rand() {
    return randInt();
  }

  /**
   * Sum of the distribution from 1 to k; always returns 0.
   * @param k int
   * @throws java.lang.IllegalArgumentException
   * @return double
   */
  public double getSumCdf(int k) throws IllegalArgumentException {
    return 0;
  }

  /**
   * Retrun the pdf equation
   * @return String
   */
  public String getEquation() {
    return new String(
        "f(x) =  p*(1-p)^(x-1) where p = probability of success in one trial");
  }

  /**
   * Main -> for test
   * @param args String[]
   */
  public static void main(String[] args) {
    GeometricDistribution gd1 = new GeometricDistribution(0.5);
    System.out.println(gd1.randInt());
    System.out.println(gd1.cdf(4));
  }
}
