package statistic.distribution;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import statistic.Mathematic;
import statistic.function.GenericFunction;
import statistic.function.SRDFunction;

public class DistributionTest {

  /** cdf and inverseCdf undo each other, through Mathematic and the normal quantile stand-in. */
  @Test
  public void inverseCdfUndoesCdf() {
    GammaDistribution gamma = new GammaDistribution(2.0, 3.0);
    assertEquals(Mathematic.incompleteGamma(2.0, 3.0 * 0.8), gamma.cdf(0.8), 1e-9);
    assertEquals(0.8, gamma.inverseCdf(gamma.cdf(0.8)), 1e-6);
    assertEquals(10 + 2 * 1.959964, new NormalDistribution(10, 2).inverseCdf(0.975), 1e-4);
    LogNormalDistribution logNormal = new LogNormalDistribution(1, 0.5);
    assertEquals(3.0, logNormal.inverseCdf(logNormal.cdf(3.0)), 1e-4);
    InverseGaussianDistribution inverseGaussian = new InverseGaussianDistribution(2, 4);
    assertEquals(0.3, inverseGaussian.cdf(inverseGaussian.inverseCdf(0.3)), 1e-9);
    assertEquals(1.0 / 3, new ExponentialDistribution(3).mean(), 1e-12);
  }

  /** Draws follow the law's mean, also through inverseCdf (Gamma with a rate other than 1). */
  @Test
  public void drawsFollowTheMean() {
    double gammaSum = 0, poissonSum = 0, geometricSum = 0;
    PoissonDistribution poisson = new PoissonDistribution(6);
    GeometricDistribution geometric = new GeometricDistribution(0.25);
    GammaDistribution gamma = new GammaDistribution(3.0, 2.0);
    for (int i = 0; i < 4000; i++) {
      gammaSum += gamma.rand();
      poissonSum += poisson.randInt();
      geometricSum += geometric.randInt();
    }
    assertEquals(1.5, gammaSum / 4000, 0.1);
    assertEquals(6, poissonSum / 4000, 0.3);
    assertEquals(geometric.mean(), geometricSum / 4000, 0.3);
  }

  /** rand() follows the law's mean and variance: Poisson and Geometric, Gamma by rejection. */
  @Test
  public void drawsFollowTheVariance() {
    GenericDistribution[] laws = {new PoissonDistribution(2), new GeometricDistribution(0.5), new GammaDistribution(3, 1)};
    for (GenericDistribution law : laws) {
      double sum = 0, squares = 0;
      for (int i = 0; i < 20000; i++) {
        double x = law.rand();
        sum += x;
        squares += x * x;
      }
      double mean = sum / 20000;
      assertEquals(law.getName(), law.mean(), mean, 0.06);
      assertEquals(law.getName(), law.var(), squares / 20000 - mean * mean, 0.3);
    }
  }

  /** The mass of a discrete law at a double is its mass at that integer. */
  @Test
  public void discretePdfOfADouble() {
    GeometricDistribution geometric = new GeometricDistribution(0.5);
    assertEquals(geometric.pdf(3), geometric.pdf(3.0), 0);
  }

  /** A constant law steps at its value, which its inverse cdf gives back. */
  @Test
  public void constantStepsAtItsValue() {
    ConstantDistribution constant = new ConstantDistribution(3);
    assertEquals(0, constant.cdf(2), 0);
    assertEquals(1, constant.cdf(3), 0);
    assertEquals(3, constant.inverseCdf(0.5), 0);
  }

  /** A mixture's pdf, cdf, mean, variance and quantile weigh every component, all the time. */
  @Test
  public void mixtureWeighsEveryComponent() {
    GenericContinuousDistribution[] parts = {new ExponentialDistribution(1), new ExponentialDistribution(0.25), new GammaDistribution(4, 1)};
    double[] weights = {0.5, 0.3, 0.2};
    MixedDistribution mixed = new MixedDistribution(parts, weights);
    double pdf = 0, cdf = 0;
    for (int i = 0; i < 3; i++) {
      pdf += weights[i] * parts[i].pdf(2);
      cdf += weights[i] * parts[i].cdf(2);
    }
    assertEquals(pdf, mixed.pdf(2), 1e-12);
    assertEquals(cdf, mixed.cdf(2), 1e-12);
    assertEquals(2.5, mixed.mean(), 1e-12);
    assertEquals(8.35, mixed.var(), 1e-12);
    assertEquals(0.6, mixed.cdf(mixed.inverseCdf(0.6)), 1e-9);
  }

  /** A compound's weights count relative to their sum, and a draw comes from one component. */
  @Test
  public void compoundIsAMixtureOfItsComponents() {
    CompoundDistribution compound = new CompoundDistribution(
        new GenericContinuousDistribution[] {new ExponentialDistribution(1), new GammaDistribution(4, 1)}, new double[] {3, 1});
    assertEquals(1, compound.cdf(1e3), 1e-9);
    assertEquals(1.75, compound.mean(), 1e-12);
    assertEquals(3.4375, compound.var(), 1e-12);
    assertEquals(0.6, compound.cdf(compound.inverseCdf(0.6)), 1e-9);
    double sum = 0, squares = 0;
    for (int i = 0; i < 40000; i++) {
      double x = compound.rand();
      sum += x;
      squares += x * x;
    }
    assertEquals(1.75, sum / 40000, 0.1);
    assertEquals(3.4375, squares / 40000 - Math.pow(sum / 40000, 2), 0.4);
  }

  /** Running sums asked beyond the filled part carry on from the last one and keep the earlier ones. */
  @Test
  public void runningSumsExtendInPlace() {
    ChapeauSigmaDistribution chapeau = new ChapeauSigmaDistribution(new SigmaDistribution(new SRDFunction(0.333), true), true);
    double first = chapeau.getSumCdf(1), last = chapeau.getSumCdf(1000);
    assertEquals(last + chapeau.cdf(1001) + chapeau.cdf(1002), chapeau.getSumCdf(1002), 1e-12);
    assertEquals(first, chapeau.getSumCdf(1), 0);
    ServiceTimeDistribution halves = new ServiceTimeDistribution() {
      public double cdf(int k) { return Math.pow(0.5, k); }
      public double mean() { return 2; }
      public GenericFunction getAutocorr() { return null; }
      public String getEquation() { return ""; }
      public boolean hasValidParam(double[] p) { return true; }
    };
    halves.setInitialisationStatus(true);
    assertEquals(0.75, halves.getSumCdf(2), 1e-12);
    assertEquals(1 - Math.pow(0.5, 5), halves.getSumCdf(5), 1e-12);
    assertEquals(0.75, halves.getSumCdf(2), 1e-12);
  }

  /** The mean of 1/X is E(1/X), exp(-mu + sigma^2/2) for a log-normal X, not 1/E(X). */
  @Test
  public void inverseMeanIsTheMeanOfTheInverse() {
    assertEquals(Math.exp(-0.875), new InverseDistribution(new LogNormalDistribution(1, 0.5)).mean(), 1e-4);
  }

  /** SigmaDistribution's name is the one every distribution shows. */
  @Test
  public void sigmaHasItsName() {
    GenericDistribution sigma = new SigmaDistribution();
    assertEquals("Sigma", sigma.getName());
  }
}
