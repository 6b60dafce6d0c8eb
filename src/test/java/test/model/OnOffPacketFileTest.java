/*
 * Builds an on-off packet file from an exponential ON/OFF model with the G711 codec, reads back
 * every period's packet count and checks that the mean count per period sits near the ON mean
 * divided by the codec's inter-packet time.
 */
package test.model;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import multimedia.codec.AudioCodecExample;
import multimedia.model.OnOffModel;

import org.junit.Test;

import statistic.distribution.ExponentialDistribution;

public class OnOffPacketFileTest implements AudioCodecExample {

  /** An ON period of 0.35 s on average holds its duration over the inter-packet time of packets. */
  @Test
  public void onPeriodsHoldTheirPackets() throws Exception {
    OnOffModel model = new OnOffModel(0, new ExponentialDistribution(1 / 0.35), new ExponentialDistribution(1 / 0.65), G711);
    File f = new File("onoff" + System.nanoTime() + ".txt");
    new OnOffTest(model, 10, f.getName(), false).createDistributionPacketFile();
    int periods = 0, packets = 0;
    for (String line : Files.readAllLines(f.toPath()))
      if (line.startsWith("Number of packet")) {
        periods++;
        packets += Integer.parseInt(line.split(": ")[1].trim());
      }
    f.delete();
    // The bounds run from 0.8 times the expected count to 1.2 times it plus one packet; with no
    // period lines, 0 / 0.0 gives NaN and both bounds fail.
    double mean = packets / (double) periods, expected = 0.35 / G711.getTpsIP();
    assertTrue(mean + " packets, not " + expected, mean > 0.8 * expected && mean < 1.2 * expected + 1);
  }
}
