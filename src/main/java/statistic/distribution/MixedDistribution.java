package statistic.distribution;

import statistic.RandomGenerator;

/**
 * This class defines a mixed distribution between 2 or more larger dsitributions.
 * This class uses an array of continuous distributions and another array of double values
 * that represent the weight of each distribution in the final distribution. The weights
 * must be between 0 and 1 but ate not properly normalised to give 1 in total. This has
 * to be done by the calling object.
 */
public class MixedDistribution
    extends GenericContinuousDistribution implements RandomGenerator {
  /**
   * Component i is paired with weigthDistribution[i]; the two arrays must keep the same length.
   */
  protected GenericContinuousDistribution[] distribution;
  protected double[] weigthDistribution;

  /**
   *  Constructor for MixedDistribution
   *@param distrib GenericContinuousDistribution[] distributions
   */
  public MixedDistribution(GenericContinuousDistribution[] distrib) {
    paramsCount = 1;
    name = new String("Mixed");
    // The array is copied, but the component objects are shared with the caller.
    distribution = new GenericContinuousDistribution[distrib.length];
    weigthDistribution = new double[distrib.length];
    for (int j = 0; j < distrib.length; j++) {
      distribution[j] = distrib[j];
      // Weights start equal at 1/n; three components get 1/3 each. An empty array leaves both
      // arrays empty.
      weigthDistribution[j] = 1 / ( (double) distrib.length);
    }
  }

  /**
   * MixedDistribution constructor
   * @param distrib GenericContinuousDistribution[]
   * @param weigth double[]
   */
  public MixedDistribution(GenericContinuousDistribution[] distrib,
                           double[] weigth) throws IllegalArgumentException {
    this(distrib);
    // The weighted form reports 2 parameters rather than 1.
    paramsCount = 2;
    // This check runs after this(distrib) has already filled equal weights, which the copy below
    // then replaces.
    if (distrib.length == weigth.length) {
      weigthDistribution = new double[weigth.length];
      for (int j = 0; j < weigth.length; j++) {
        weigthDistribution[j] = weigth[j];
      }
    }
    else {
      throw new IllegalArgumentException(
          "MixedDistribution.constructor => You must have the same number of GenericContinuousDistribution ans weight: " +
          distrib.length + "/" + weigth.length);
    }
  }

  /**
   * Indicates whether the parameters of each dsitribution are compliant or not.
   * The weights are not checked. It is up to the user to specify correct weights
   * so that they are the same number as the number of distributions and their sum
   * is 1.
   * @param desParams double[] The array of parameter to test
   * @return boolean True if the params are okay
   */
  public boolean hasValidParam(double[] desParams) {
    return true;
  }

  /**
   * Return the pdf as the sum of the pdfs of the distributions
   * weighed by their associated weights
   * @param x double
   * @return double
   */
  public double pdf(double x) {
    double pdf = 0.0;
    for (int j = 0; j < distribution.length; j++) {
      pdf += weigthDistribution[j] * distribution[j].pdf(x);
    }
    return pdf;
  }

  /**
   * Return the cdf as the sum of the cdfs of the distributions
   * weighed by their associated weights
   *@param x double
   *@return double Cdf
   */
  public double cdf(double x) {
    double cdf = 0.0;
    for (int j = 0; j < distribution.length; j++) {
      cdf += weigthDistribution[j] * distribution[j].cdf(x);
    }
    return cdf;
  }

  /**
   * Return a random variable of a distribution picked by getDistribution
   * @return double
   */
  public double rand() {
    return getDistribution().rand();
  }

  /**
   * Return the mean of the Mxed distribution as the sum of the means
   * of the distributions multiplied by their weights
   * @return double The mean
   */
  public double mean() {
    double mean = 0.0;
    for (int j = 0; j < distribution.length; j++) {
      mean += weigthDistribution[j] * distribution[j].mean();
    }
    return mean;
  }

  /**
   * Return the inverse cdf of the mixed distribution, searched on its cdf
   * @param x double
   * @return double
   */
  public double inverseCdf(double x) {
    return inverseCdf(x, distribution);
  }

  /**
   * Returns the variance of the mixed distribution: the weighted second
   * moments of the distributions less the square of the mean
   *@return double Variance
   */
  public double var() {
    double moment = 0.0;
    for (int j = 0; j < distribution.length; j++) {
      moment += weigthDistribution[j] * (distribution[j].var() + Math.pow(distribution[j].mean(), 2));
    }
    return moment - Math.pow(mean(), 2);
  }

  /**
   * Select one distributon based on the weight of 'distrib' and return it
   * @return GenericContinuousDistribution
   */
  public GenericContinuousDistribution getDistribution() {
    // p lies in [0, 1) and is compared with running sums of the weights. With weights 0.286 and
    // 0.714, p = 0.3 passes 0.286 and selects index 1. If the weights sum to p or less, nothing
    // matches and index 0 is returned. An empty array throws on the return.
    double p = random.nextDouble();
    double currentWeigth = 0.0;
    int ans = 0;
    for (int j = 0; j < distribution.length; ++j) {
      currentWeigth += weigthDistribution[j];
      if (p < currentWeigth) {
        ans = j;
        break;
      }
    }
    return distribution[ans];
  }

  /**
   * Return the distribution table
   * @return GenericContinuousDistribution[]
   */
  public GenericContinuousDistribution[] getSpecificDistributions() {
    // This returns the internal array itself, so writes into it change this mixture.
    return distribution;
  }

  /**
   * Returns the distribution between of with index 'distNb'
   * @param distNb int
   * @return GenericContinuousDistribution
   */
  public GenericContinuousDistribution getSpecificDistribution(int distNb) {
    return distribution[distNb];
  }

  /**
   * Sets the distribution with index 'distNb'
   * @param distNb int
   * @param gcd GenericContinuousDistribution
   */
  public void setSpecificDistribution(int distNb,
                                      GenericContinuousDistribution gcd) {
    distribution[distNb] = gcd;
  }

  /**
   * Get the weight table
   * @return double[]
   */
  public double[] getWeights() {
    // This returns the internal array itself, so writes into it change the weights used by
    // getDistribution.
    return weigthDistribution;
  }

  /**
   * Sets the weight table
   * The user must be sure that the sum of the weights is 1.
   * @param weight double The weight
   */
  public void setWeights(double[] weight) {
    // The caller's array is stored without copying, and its length is not compared with the
    // component count.
    weigthDistribution = weight;
  }

  /**
   * Return a specific weight
   * @param idx int
   * @return double
   */
  public double getWeight(int idx) {
    return weigthDistribution[idx];
  }

  /**
   * Sets a weight
   * @param idx int
   * @param weight double
   */
  public void setWeight(int idx, double weight) {
    weigthDistribution[idx] = weight;
  }

  /**
   * Return the number of parameters of all underlying distributions
   * @return int
   */
  protected int getDistributionsParametersNumber() {
    int ans = 0;
    for (int i = 0; i < distribution.length; ++i) {
      ans += distribution[i].getParamsCount();
    }
    return ans;
  }

  /**
   * Return the array of parameters of the underlying distrbutions
   * @return double[]
   */
  public double[] getDistributionsParameters() {
    // Parameters are flattened in component order, each block in its own index order. A gamma and
    // a log-normal component with 2 parameters each give 4 values.
    double[] params = new double[getDistributionsParametersNumber()];
    int k = 0;
    for (int i = 0; i < distribution.length; ++i) {
      for (int j = 0; j < distribution[i].getParamsCount(); ++j) {
        params[k] = distribution[i].getParam(j);
        ++k;
      }
    }
    return params;
  }

  /**
   * Sets the array of parameters of the underlying distrbutions
   * @param b double[]
   */
  public void setDistributionsParameter(double[] b) {
    int k = 0;
    for (int i = 0; i < distribution.length; ++i) {
      for (int j = 0; j < distribution[i].getParamsCount(); ++j) {
        // b must follow the same order and hold at least that many values. If a later setParam
        // throws, earlier components keep their new values.
        distribution[i].setParam(j, b[k]);
        ++k;
      }
    }
  }

  /**
   * Return a description of the distribution
   * @return String
   */
  public String getEquation() {
    return new String("Mixed distribution");
  }

  /**
   * Main -> for test
   * @param args String[]
   */
  public static void main(String[] args) {
    LogNormalDistribution lgnd1 = new LogNormalDistribution(9.018, 1.7113);

    ConstantDistribution cd1 = new ConstantDistribution(0.0007097232079489);
    GenericContinuousDistribution[] gd1 = {
        lgnd1, cd1};
    new MixedDistribution(gd1);

    double[] coeffDistjph = {
        0.286, 0.714};
    GenericContinuousDistribution[] gdjph = {
        new GammaDistribution(5.879, 9484.9),
        new LogNormalDistribution(10.547, 0.461)};

    new MixedDistribution(gdjph, coeffDistjph);
  }
}
