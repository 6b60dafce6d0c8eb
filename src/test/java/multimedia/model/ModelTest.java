package multimedia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import multimedia.codec.AudioCodecExample;

import org.junit.Test;

import statistic.distribution.ConstantDistribution;
import statistic.distribution.ExponentialDistribution;
import statistic.function.SRDFunction;

public class ModelTest implements AudioCodecExample {

  /** The MMPP-2 approximation of N On-Off sources keeps their mean rate. */
  @Test
  public void mmpp2ApproximationKeepsTheAggregateRate() {
    OnOffModel onOff = new OnOffModel(1, new ExponentialDistribution(2.8571429), new ExponentialDistribution(1.5384615), G711);
    MMPP2Model mmpp2 = new OnOffHomogeneousAggregatedFlowModel(30, onOff).approximation();
    assertEquals(30 * onOff.meanRate(), mmpp2.meanRate(), 30 * onOff.meanRate() * 0.01);
  }

  /** An MMPP-N built from arrays keeps its codec, so it has the rate of the same one built from scalars. */
  @Test
  public void arrayBuiltMmppnHasItsRate() {
    MMPPNModel scalars = new MMPPNModel(3, 1, 3.12, 0.78, G711);
    MMPPNModel arrays = new MMPPNModel(3, 1, scalars.alpha, scalars.beta, scalars.lambda, G711);
    assertEquals(scalars.meanRate(), arrays.meanRate(), 1e-9);
  }

  /** The talkspurt law's alpha bounds the packet time: talkspurts of 10 ms are refused for a 12 ms codec. */
  @Test(expected = IllegalArgumentException.class)
  public void onOffRefusesTalkspurtsShorterThanAPacket() {
    new OnOffModel(1, new ExponentialDistribution(100), new ExponentialDistribution(1), G711);
  }

  /** The number of M/G/Inf clients in a slot is a Poisson draw of mean lambda, zero included. */
  @Test
  public void clientNumberFollowsPoisson() {
    MGInfModel model = new MGInfModel(new SRDFunction(0.04), 6.0, new ExponentialDistribution(10.0),
        new ConstantDistribution(1.0), new ConstantDistribution(1000.0));
    int sum = 0, zeros = 0;
    for (int i = 0; i < 4000; i++) {
      int n = model.calculNbClients(1);
      sum += n;
      if (n == 0) zeros++;
    }
    assertEquals(6, sum / 4000.0, 0.3);
    assertTrue(zeros > 0);
  }
}
