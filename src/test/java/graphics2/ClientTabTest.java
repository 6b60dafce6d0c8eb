/*
 * Checks the Client tab through its own windows. Model and codec parameters must copy from one
 * window to another. The two weight fields of a mixed panel must show complementary values. A
 * duration holding a letter must block Add Scenario. Freezing the tab must disable the video
 * choice. A model set by name must be shown and saved. An unreadable configuration must leave the
 * flows in place. Windows are built on the event thread by WindowJobsTest.window(). Dialogs are
 * answered and recorded in messages by its helper thread, started once per class. Private fields
 * are reached by reflection through field().
 */
package graphics2;

import static graphics2.WindowJobsTest.*;
import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import graphics2.panel.client.InterneModelPanel;
import graphics2.panel.client.MixedDistributionPanel;
import graphics2.panel.client.model.MGInfComplexModelPanel;

/** The Client tab's model, weight, duration and parameter-table paths (run under Xvfb). */
public class ClientTabTest {
  /**
   * A fresh folder for each test, deleted after it.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass public static void answer() { answerDialogs(); }
  @AfterClass public static void stop() { stopAnswering(); }

  /** Leaves weight field i of a mixed panel holding text and returns the other field's text. */
  static String leave(Object mixed, int i, String text) {
    // Sets the text, then calls only the focus listener whose class name ends in
    // WeightFocusListener, as if the field had lost focus, because setText fires no focus event.
    // It returns field 1 - i, so i must be 0 or 1.
    JTextField[] coeff = (JTextField[]) field(mixed, "coeff");
    coeff[i].setText(text);
    for (FocusListener l : coeff[i].getFocusListeners())
      if (l.getClass().getName().endsWith("WeightFocusListener")) l.focusLost(new FocusEvent(coeff[i], FocusEvent.FOCUS_LOST));
    return coeff[1 - i].getText();
  }

  @Test public void complexModelParametersGoIntoAnotherWindow() throws Exception {
    GestionTest a = window(), b = window();
    String[][] p = new String[2][];
    edt(() -> {
      // Distribution 2 of window a is made mixed, so the exported parameters include a mixed part.
      family(a, "M/G/Inf Complex", "None");
      ((MGInfComplexModelPanel) a.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel()).setDistributionType(2, true);
      // Each empty editable field gets 2.5, so no parameter is exported as null.
      fill(a, "2.5");
      p[0] = a.getClientPanel().getModelParam();
      family(b, "M/G/Inf Complex", "None");
      b.getClientPanel().setModelParam(p[0]);
      p[1] = b.getClientPanel().getModelParam();
    });
    // No exported entry may be null, and window b must give back exactly the list it was given.
    assertFalse(Arrays.toString(p[0]), Arrays.asList(p[0]).contains(null));
    assertEquals(Arrays.asList(p[0]), Arrays.asList(p[1]));
  }

  @Test public void aggregatedFlowsParametersGoIntoAnotherWindow() throws Exception {
    GestionTest a = window(), b = window();
    String[][] p = new String[4][];
    edt(() -> {
      family(a, "On-Off Heterogeneous Aggregated Flow", null);
      Object mgp = a.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
      ((JTextField) field(mgp, "nb")).setText("3");
      // There are two passes. The first fills the empty fields with 2.5 and adds a model. The
      // second turns those 2.5 values into 4.5 and adds a second, different model.
      for (String[] v : new String[][] {{"", "2.5"}, {"2.5", "4.5"}}) {
        for (JTextField t : all((JPanel) mgp, JTextField.class)) if (t.isEditable() && t.getText().equals(v[0])) t.setText(v[1]);
        button((JPanel) mgp, "Add model").doClick();
      }
      p[0] = a.getClientPanel().getModelParam();
      family(b, "On-Off Heterogeneous Aggregated Flow", null);
      b.getClientPanel().setModelParam(p[0]);
      p[1] = b.getClientPanel().getModelParam();
      // The codec parameters are copied from a to b the same way and must come back equal.
      p[2] = a.getClientPanel().getCodecParam();
      b.getClientPanel().setCodecParam(p[2]);
      p[3] = b.getClientPanel().getCodecParam();
    });
    assertEquals(Arrays.asList(p[0]), Arrays.asList(p[1]));
    assertEquals(Arrays.asList(p[2]), Arrays.asList(p[3]));
    // addScenario leaves two flows for this family, so the codec parameters must hold two entries,
    // one per flow.
    addScenario(a, "M/G/Inf Complex Aggregated Flows", null);
    edt(() -> p[0] = a.getClientPanel().getCodecParam());
    assertEquals("one video a flow", 2, p[0].length);
  }

  @Test public void aWeightLeavesItsComplementInTheOtherField() throws Exception {
    GestionTest gt = window();
    String[] w = new String[6];
    double[][] d = new double[1][];
    edt(() -> {
      family(gt, "M/G/Inf Complex", "None");
      MGInfComplexModelPanel m = (MGInfComplexModelPanel) gt.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
      // Mixed mode is turned on first, so both weight fields of the function panel are in use.
      m.mixedFunctionPanel.setMixedFunction(true);
      // Each leave returns the other field, and the complement keeps the form that was typed. 1.0
      // gives 0.0, 0 gives 1, and 0.95 gives 0.05. In the distribution panel, 1.0 gives 0.0, 1
      // gives 0 and 0.3 gives 0.7.
      w[0] = leave(m.mixedFunctionPanel, 0, "1.0");
      w[1] = leave(m.mixedFunctionPanel, 1, "0");
      w[2] = leave(m.mixedFunctionPanel, 0, "0.95");
      MixedDistributionPanel md = m.getSpecifiedMixedDistributionPanel(0);
      m.setDistributionType(0, true);
      w[3] = leave(md, 0, "1.0");
      w[4] = leave(md, 1, "1");
      w[5] = leave(md, 0, "0.3");
      // The stored weights follow the last edit: 0.3 typed in field 0 leaves 0.7 in field 1.
      d[0] = md.getMixedDistribution().getWeights();
    });
    assertEquals("[0.0, 1, 0.05, 0.0, 0, 0.7]", Arrays.toString(w));
    assertEquals("[0.3, 0.7]", Arrays.toString(d[0]));
  }

  /** A letter in the duration is shown as such; Add Scenario then says so and adds nothing. */
  @Test public void aDurationThatIsNoNumber() throws Exception {
    GestionTest gt = window();
    JTextField hour = (JTextField) field(field(gt.getClientPanel(), "timePanel"), "hour");
    JLabel minutes = (JLabel) field(field(gt.getClientPanel(), "timePanel"), "resultMinutes");
    messages.clear();
    edt(() -> {
      // The hours field gets a letter, and keyReleased is called by hand because setText fires no
      // key event.
      hour.setText("1a");
      for (KeyListener l : hour.getKeyListeners()) l.keyReleased(new KeyEvent(hour, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
      family(gt, "MMPP-2", null);
      fill(gt, "2.5");
      button(gt.getClientPanel().getModelPanel().getInterneModelPanel(), "Add Scenario").doClick();
    });
    // The minutes label shows ? for the bad duration, no scenario is added, and exactly one error
    // dialog was recorded.
    assertEquals("?", minutes.getText());
    assertEquals(0, gt.getClientPanel().getListScenario().numberOfScenario());
    assertEquals(1, messages.size());
    assertTrue(messages.get(0), messages.get(0).startsWith("Error message"));
  }

  @Test public void theVideoChoiceFreezesAndThawsWithTheTab() throws Exception {
    GestionTest gt = window();
    JComboBox video = (JComboBox) field(gt.getClientPanel().getModelPanel(), "mginfcomplexmodelName");
    boolean[] enabled = new boolean[2];
    edt(() -> {
      family(gt, "M/G/Inf Complex", null);
      // freezeInfo(true) must disable the video combo box and freezeInfo(false) must enable it
      // again.
      gt.getClientPanel().freezeInfo(true);
      enabled[0] = video.isEnabled();
      gt.getClientPanel().freezeInfo(false);
      enabled[1] = video.isEnabled();
    });
    assertEquals("[false, true]", Arrays.toString(enabled));
  }

  /** setModelTest shows the new model and codec panels, and Add Scenario saves what they show. */
  @Test public void aModelSetByNameIsShownAndSaved() throws Exception {
    GestionTest gt = window();
    edt(() -> {
      // The model is set by name, after which both the model panel and the codec panel must sit
      // inside the inner model panel.
      gt.getClientPanel().setModelTest("MMPP2");
      InterneModelPanel imp = gt.getClientPanel().getModelPanel().getInterneModelPanel();
      assertTrue(SwingUtilities.isDescendingFrom(imp.getGenericModelPanel(), imp));
      assertTrue(SwingUtilities.isDescendingFrom(imp.getCodecPanel(), imp));
      fill(gt, "2.5");
      button(imp, "Add Scenario").doClick();
    });
    // Add Scenario, with every field filled, saves exactly one scenario.
    assertEquals(1, gt.getClientPanel().getListScenario().numberOfScenario());
  }

  /** A configuration file that cannot be read is reported, and the flows in use stay. */
  @Test public void aBrokenConfigurationFileLeavesTheFlows() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    File bad = tmp.newFile("bad.xml");
    // The document is left unclosed, so parsing it fails.
    Files.write(bad.toPath(), "<Scenario><Flows>".getBytes());
    messages.clear();
    menu(gt, "Load configuration", bad);
    assertEquals(1, messages.size());
    assertTrue(messages.get(0), messages.get(0).startsWith("Error message"));
    // The one MMPP-2 scenario and its single line in the flows tree are still there.
    assertEquals(1, gt.getClientPanel().getListScenario().numberOfScenario());
    assertEquals(1, gt.getClientPanel().getTreeElements().length);
  }
}
