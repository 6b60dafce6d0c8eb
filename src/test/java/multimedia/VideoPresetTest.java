package multimedia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VideoPresetTest {

  /** The presets give their Gamma laws as shape and scale: the mean is their product. */
  @Test
  public void gammaComponentsHaveShapeTimesScaleMeans() {
    assertEquals(19.1288 * 1499.9, MovieExample.gdjpm[0].mean(), 1e-6);
    assertEquals(2.7872 * 3335.9, CartoonsExample.mginfam.getDistributionTest().mean(), 1e-6);
    assertEquals(5.623 * 1344.5, SetTopExample.gdocl[0].mean(), 1e-6);
  }
}
