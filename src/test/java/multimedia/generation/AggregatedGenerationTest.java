package multimedia.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import multimedia.VideoExample;
import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfAggregatedFlowModel;
import multimedia.model.MGInfModel;

import org.junit.Test;

import statistic.distribution.GenericContinuousDistribution;

public class AggregatedGenerationTest implements VideoExample {

  /** Two video types with 480 ms and 400 ms slots, built from a model with one unit per type. */
  static MGInfAggregatedFlowGeneration generation() throws IOException {
    MGInfModel[] models = {BeanLow.getModel(), BeanMedium.getModel()};
    MGInfAggregatedFlowModel agg = new MGInfAggregatedFlowModel(models, new int[] {1, 2});
    VideoCodec us = new VideoCodec(30, VideoCodecExample.MPEG.getCompression(), "MPEG");
    VideoCodec[] codecs = {VideoCodecExample.MPEG, us};
    return new MGInfAggregatedFlowGeneration(agg, codecs, new int[] {1, 1},
        new int[] {0, 1000, 2000}, new short[] {0, 0}, "aggregated", false);
  }

  /** The per-type files and the aggregate are written, and the aggregate lasts the whole simulation. */
  @Test
  public void aggregatedScenarioCoversTheWholeSimulation() throws IOException {
    MGInfAggregatedFlowGeneration g = generation();
    new File("scenario.tmp").delete();
    g.aggregatedScenarioGeneration();
    assertTrue(new File("aggMGInf_0").length() > 0 && new File("aggMGInf_1").length() > 0);
    g.formatOutputFile("scenario.tmp");
    double s = GenerationTest.seconds(Files.readAllLines(new File("aggregated.scf").toPath()), -1);
    // one minute after the last source starts, at 2 s
    assertEquals(62, s, 1);
    // the types' rates, in bytes/s, stay so once the aggregate's rate is shown in a larger unit
    // (a wrong unit gives 1000 times the rate; one minute of video spreads up to twice the mean)
    double kbs = 0;
    for (int i = 0; i < 2; i++) {
      kbs += g.model.getSpecificWeight(i) * ((GenericContinuousDistribution) g.model.getSpecificModel(i).getParameter(2)).mean()
          / g.slotsDuration[i] * 8 / 1000;
    }
    assertEquals(kbs, g.getTheoriticalAggregatedFlowRate(), kbs * 2);
  }

  /** Slots of a whole number of 1000-byte packets end on a whole packet, not on one of 0 bytes. */
  @Test
  public void wholeSlotsEndOnWholePackets() throws IOException {
    MGInfAggregatedFlowGeneration g = generation();
    int[] slots = new int[g.N + 1];
    Arrays.fill(slots, 3000);
    g.resultFile = new File("whole.tmp");
    g.fichierReq = new FileWriter(g.resultFile);
    g.scenarioGenericGeneration(slots, true);
    for (String line : Files.readAllLines(g.resultFile.toPath())) {
      assertEquals(line, "1000", line.split("\t")[1]);
    }
  }
}
