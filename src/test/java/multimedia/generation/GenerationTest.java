package multimedia.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;
import multimedia.model.MMPP2Model;
import multimedia.model.MMPPNModel;
import multimedia.model.OnOffModel;

import org.junit.Test;

import statistic.distribution.ConstantDistribution;
import statistic.distribution.ExponentialDistribution;
import statistic.distribution.GenericContinuousDistribution;
import statistic.distribution.MixedDistribution;
import statistic.distribution.UniformDistribution;
import statistic.function.SRDFunction;

import utils.FileTest;
import utils.MyNumberFormat;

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

  /** The gaps add up to the duration, and no packet is sent at a state switch: the rate is the model's. */
  @Test
  public void mmpp2ScenarioHasTheModelsRate() throws IOException {
    MMPP2Model mmpp2 = new MMPP2Model(1, 20, 20, 100, 200, new AudioCodec(100, 0.02));
    List<String> scf = play(new MMPP2Generation(mmpp2, 10, 1, "mmpp2", false));
    double s = seconds(scf, 100);
    assertTrue("" + s, s > 590 && s < 601);
    assertEquals(mmpp2.meanRate(), scf.size() * 100 * 8 / 1000 / s, mmpp2.meanRate() * 0.04);
  }

  /** An MMPP-2 statistics file is headed with the model's name, and written where its .stf name says. */
  @Test
  public void mmpp2StatisticsFileIsHeadedMmpp2() throws IOException {
    MMPP2Model mmpp2 = new MMPP2Model(1, 2.8409091, 1.5384615, 1.123, 50.0, new AudioCodec(136, 0.02));
    File stf = new File("stats/mmpp2.stf");
    stf.getParentFile().mkdir();
    stf.delete();
    MMPP2Generation g = new MMPP2Generation(mmpp2, 1, 1, stf.getPath(), false);
    g.statisticsGeneration();
    assertTrue(Files.readAllLines(stf.toPath()).get(1).startsWith("MMPP2\t"));
    assertEquals(stf.length(), g.getResultFileSize());
  }

  /** The time spent before the first packet of a state is part of its inter-arrival time. */
  @Test
  public void mmppnInterArrivalTimesAddUpToTheDuration() throws IOException {
    MMPPNModel mmppn = new MMPPNModel(3, 1, 1.0, 1.0, new AudioCodec(500, 0.05));
    double s = seconds(play(new MMPPNGeneration(mmppn, 1, 1, "mmppn", false)), 500);
    assertTrue("" + s, s > 50 && s < 65);
  }

  /**
   * M/G/Inf with random inter-packet times: the idle end of each slot and the empty slots are in
   * the gaps, so the file lasts the requested minute, less the empty slots that may end it (the
   * volumes follow the correlated slot counts); a slot of whole packets ends on a whole one.
   */
  @Test
  public void mginfScenarioLastsItsDuration() throws IOException {
    GenericContinuousDistribution[] volumes = {new ConstantDistribution(3000), new ExponentialDistribution(1)};
    MGInfModel model = new MGInfModel(new SRDFunction(0.3), 1.0, new MixedDistribution(volumes, new double[] {0.7, 0.3}),
        new ExponentialDistribution(20), new UniformDistribution(1000, 1000.9));
    List<String> scf = play(new MGInfGeneration(model, 1, "mginf", VideoCodecExample.MPEG, 1, (short) 0, false));
    double s = seconds(scf, -1);
    assertTrue("" + s, s > 50 && s < 61);
    for (String line : scf) {
      assertTrue(line, Integer.parseInt(line.split("\t")[2]) > 0);
    }
  }

  /**
   * M/G/Inf with random sizes, with constant ones and random times, and with a Mixed time law
   * whose first part is constant: constant sizes stay whole packets but the slot's last, and each
   * readable line gives its slot's rate.
   */
  @Test
  public void mginfPacketsAndReadableRatesFollowTheSlots() throws Exception {
    GenericContinuousDistribution[] times = {new ConstantDistribution(0.01), new ExponentialDistribution(20)};
    GenericContinuousDistribution[][] laws = {{new ExponentialDistribution(20), new UniformDistribution(500, 1500)},
        {new ExponentialDistribution(20), new ConstantDistribution(1000)}, {new MixedDistribution(times), new ConstantDistribution(1000)}};
    for (GenericContinuousDistribution[] law : laws) {
      MGInfModel model = new MGInfModel(new SRDFunction(0.3), 1.0, new UniformDistribution(2500, 3500), law[0], law[1]);
      MGInfGeneration g = new MGInfGeneration(model, 1, "mginfrates", VideoCodecExample.MPEG, 1, (short) 0, false);
      int whole = 0;
      List<String> scf = play(g);
      for (String line : scf) {
        int size = Integer.parseInt(line.split("\t")[2]);
        assertTrue(line, size <= 1500);
        whole += size == 1000 ? 1 : 0;
      }
      assertTrue(law[1].getName().equals("Uniform") || whole > scf.size() / 2);
      new File("mginfrates.stf").delete();
      g.statisticsGeneration();
      List<String> stf = Files.readAllLines(new File("mginfrates.stf").toPath());
      for (String line : stf.subList(4, stf.size())) {
        Matcher m = Pattern.compile("^date : t \\+ .* rate: (\\S+) kb/s $").matcher(line);
        assertTrue(line, m.matches());
        double kbs = MyNumberFormat.myDebitFormatter.parse(m.group(1)).doubleValue();
        assertTrue(line, kbs >= 2500 * 8 / 0.48 / 1000 - 0.01 && kbs <= 3500 * 8 / 0.48 / 1000 + 0.01);
      }
    }
  }

  /** A slot's client count is Poisson of mean lambda times sigma's mean, so volumes keep their law's mean. */
  @Test
  public void mginfSlotVolumesFollowTheVolumeLaw() {
    MGInfModel model = new MGInfModel(new SRDFunction(0.3), 2.0, new UniformDistribution(0, 2000),
        new ConstantDistribution(1.0), new ConstantDistribution(1000.0));
    double sum = 0;
    for (int volume : MGInfGeneration.dataPerSlotDistributionTransformation(model, 40000)) {
      sum += volume;
    }
    assertEquals(1000, sum / 40001, 200);
  }
}
