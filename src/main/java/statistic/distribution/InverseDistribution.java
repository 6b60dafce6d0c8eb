package statistic.distribution;

import java.io.IOException;

/**
 * Inverse of a generic continuous distribution
 */
public class InverseDistribution
    extends GenericContinuousDistribution {
  /**
   * The wrapped distribution is held by reference, so later changes to its parameters show through
   * here.
   */
  GenericDistribution distribution;

  /**
   *  Constructor for InverseDistribution
   *@param distrib GenericContinuousDistribution
   */
  public InverseDistribution(GenericContinuousDistribution distrib) {
    paramsCount = 1;
    name = new String("Inverse " + distrib.getName());
    distribution = distrib;
  }

  /**
   * Indicates whether the parameters are valid or not
   *@param desParams double[] The array of parameter to test
   *@return boolean True if the params are okay
   */
  public boolean hasValidParam(double[] desParams) {
    // The array is never read, so null or empty input also returns true.
    return true;
  }

  /**
   * Generate a random number
   *@return double - The random number
   */
  public double rand() {
    // Each draw is the reciprocal of a draw from the wrapped distribution; a draw of 4 gives 0.25.
    return 1 / distribution.rand();
  }

  /**
   * Return the mean of the distribution
   *@return double mean
   */
  public double mean() {
    // E(1/X) is the mean of 1/q(u) over u in ]0,1[, q the wrapped inverse cdf; it is taken at the
    // middles of 100000 equal steps. A wrapped mean of 2 does not give 0.5 unless X is constant.
    double sum = 0;
    for (int i = 0; i < 100000; i++) {
      sum += 1 / ((GenericContinuousDistribution) distribution).inverseCdf((i + 0.5) / 100000);
    }
    return sum / 100000;
  }

  /**
   * Compute the probability density function
   * @param x double
   * @return double
   */
  public double pdf(double x) {
    return 0;
  }

  /**
   * Compute the cumulative density function
   * @param x double
   * @return double
   */
  public double cdf(double x) {
    return 0;
  }

  /**
   * Compute the cumulative inverse
   * @param x double
   * @return double
   */
  public double inverseCdf(double x) {
    return 0;
  }

  /**
   * Compute the variance
   * @return double
   */
  public double var() {
    return 0;
  }

  /**
   * Returnm the distribution equation
   * @return String
   */
  public String getEquation() {
    return new String("no equation...");
  }

  /**
   * Main -> for test
   * @param args String[]
   * @throws IOException
   */
  public static void main(String[] args) throws IOException {
    GenericContinuousDistribution[] gd1 = {
        new LogNormalDistribution(-9.018, 1.7113),
        new ConstantDistribution(0.0007097232079489)
    };

    for (int i = 0; i < 10; i++) {
    }
  }
}
