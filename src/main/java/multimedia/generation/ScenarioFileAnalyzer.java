package multimedia.generation;

import java.io.FileNotFoundException;

import utils.FileTest;
import utils.MessageManager;

/**
 * Checks a scenario file against the limits of the hardware that plays it.
 */
public class ScenarioFileAnalyzer {

  /**
   * Tells whether the scenario file keeps its inter-packet times at or above maxInterPacketTimeMs
   * for all but acceptedErrorPercent % of its packets, and says it through MessageManager.
   */
  public static boolean isValidScenario(String file, int maxInterPacketTimeMs, int acceptedErrorPercent, boolean graphic) throws FileNotFoundException {
    boolean valid = FileTest.isHardwareConformScenario(file, maxInterPacketTimeMs, acceptedErrorPercent / 100.0);
    if (valid) {
      MessageManager.informationMessage("The scenario file: " + file + " is valid.", graphic);
    } else {
      MessageManager.warningMessage("The scenario file: " + file + " contains more than " + acceptedErrorPercent + "% of inter-packet times under " + maxInterPacketTimeMs + " ms.", graphic);
    }
    return valid;
  }
}
