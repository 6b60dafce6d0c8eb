package multimedia.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.model.MMPP2Model;
import multimedia.model.MMPPNModel;
import multimedia.model.OnOffModel;

import org.junit.Test;

import statistic.distribution.ExponentialDistribution;

import utils.FileTest;

/**
 * Generations write scenario.tmp in the working folder (target/test-run), formatted to a .scf.
 */
public class GenerationTest implements AudioCodecExample {

  /** Plays the generation and formats its file as the demo mains do. */
  static List<String> play(GenericGeneration g) throws IOException {
    new File("scenario.tmp").delete();
    g.scenarioGeneration();
    g.formatOutputFile("scenario.tmp");
    return Files.readAllLines(new File(g.getResultFileName() + ".scf").toPath());
  }

  /** Checks each line is "ms<TAB>ns<TAB>size" of the given size and returns the summed seconds. */
  public static double seconds(List<String> scf, int size) {
    double ms = 0;
    for (String line : scf) {
      String[] f = line.split("\t");
      assertEquals(line, 3, f.length);
      assertTrue(size < 0 || size == Integer.parseInt(f[2]));
      ms += Integer.parseInt(f[0]) + Integer.parseInt(f[1]) / 1e6;
    }
    return ms / 1000;
  }

  @Test
  public void onOffScenarioAndStatisticsFilesFollowTheModel() throws IOException {
    OnOffModel m = new OnOffModel(0, new ExponentialDistribution(2), new ExponentialDistribution(1), G726);
    OnOffGeneration g = new OnOffGeneration(m, 5, 1, "onoff", false);
    List<String> scf = play(g);
    double s = seconds(scf, 64);
    assertTrue("" + s, s > 290 && s <= 300);
    double expected = 300 * m.getParamOn() / G726.getTpsIP();
    assertEquals(expected, scf.size(), expected * 0.2);
    assertTrue(FileTest.isValidScenarioFile("onoff.scf", 3));

    new File("onoff.stf").delete();
    g.statisticsGeneration();
    List<String> stf = Files.readAllLines(new File("onoff.stf").toPath());
    assertTrue(stf.get(2).startsWith("Scenario format"));
    assertEquals(expected, stf.size() - 4, expected * 0.2);
    assertTrue(stf.get(4).startsWith("date : t + "));
  }

  /** The previous packet time moves on inside an ON period: the gaps add up to the duration. */
  @Test
  public void ippInterArrivalTimesAddUpToTheDuration() throws IOException {
    MMPP2Model ipp = new MMPP2Model(1, 2.8409091, 1.5384615, new AudioCodec(1000, 0.03));
    double s = seconds(play(new IPPGeneration(ipp, 1, "ipp", 1)), 1000);
    assertTrue("" + s, s > 50 && s < 65);
  }

  /** The packet at the start of each period moves the previous time on. */
  @Test
  public void mmpp2InterArrivalTimesAddUpToTheDuration() throws IOException {
    MMPP2Model mmpp2 = new MMPP2Model(1, 2.8409091, 1.5384615, 1.123, 50.0, new AudioCodec(136, 0.02));
    double s = seconds(play(new MMPP2Generation(mmpp2, 1, 1, "mmpp2", false)), 136);
    assertTrue("" + s, s > 50 && s < 65);
  }

  /** The time spent before the first packet of a state is part of its inter-arrival time. */
  @Test
  public void mmppnInterArrivalTimesAddUpToTheDuration() throws IOException {
    MMPPNModel mmppn = new MMPPNModel(3, 1, 1.0, 1.0, new AudioCodec(500, 0.05));
    double s = seconds(play(new MMPPNGeneration(mmppn, 1, 1, "mmppn", false)), 500);
    assertTrue("" + s, s > 50 && s < 65);
  }
}
