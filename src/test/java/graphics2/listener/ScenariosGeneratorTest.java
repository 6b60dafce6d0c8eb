package graphics2.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphics2.GestionTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

import multimedia.generation.GenerationTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Run > Scenario files generator and Run > Statistics files generator on a configuration holding
 * one flow of each model family (one minute each); files go to the working folder.
 */
public class ScenariosGeneratorTest {

  static Thread closer;

  /** The generations tell their results in message dialogs: close them. */
  @BeforeClass
  public static void closeDialogs() {
    closer = new Thread(() -> {
      while (true) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) w.dispose();
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
      }
    });
    closer.setDaemon(true);
    closer.start();
  }

  @AfterClass
  public static void stopClosingDialogs() {
    closer.interrupt();
  }

  static NodeList load(GestionTest gt) {
    gt.getClientPanel().loadScenarioFile(ScenariosGeneratorTest.class.getResource("/allfamilies.xml").getPath());
    NodeList flows = gt.getClientPanel().getListScenario().getDocument().getElementsByTagName("Flow");
    for (int i = 0; i < flows.getLength(); i++) {
      String name = ((Element) flows.item(i)).getAttribute("name");
      new File(name + ".scf").delete();
      new File(name + ".stf").delete();
    }
    new File("scenario.tmp").delete();
    return flows;
  }

  static <T extends Component> T find(Container c, Class<T> type, String text) {
    for (Component x : c.getComponents()) {
      if (type.isInstance(x) && (text == null || text.equals(((JButton) x).getText()))) return type.cast(x);
      if (x instanceof Container) {
        T t = find((Container) x, type, text);
        if (t != null) return t;
      }
    }
    return null;
  }

  @Test
  public void scenarioFilesFollowEachFlowAndAreTheClientsFiles() throws Exception {
    GestionTest gt = new GestionTest(false);
    NodeList flows = load(gt);
    gt.menuItemScenario.doClick();
    for (int i = 0; i < flows.getLength(); i++) {
      Element flow = (Element) flows.item(i);
      NodeList codec = flow.getElementsByTagName("codec");
      int size = codec.getLength() > 0 && !"Video".equals(((Element) codec.item(0)).getAttribute("type"))
          ? Integer.parseInt(((Element) codec.item(0)).getAttribute("psize")) : -1;
      List<String> scf = Files.readAllLines(new File(flow.getAttribute("name") + ".scf").toPath());
      double s = GenerationTest.seconds(scf, size);
      assertTrue(flow.getAttribute("name") + ": " + s, s > 50 && s < 62);
    }

    // A client of the Experiment tab plays the last flow: its file is the one just written.
    ((JButton) find(gt, JToolBar.class, null).getComponent(0)).doClick(); // conf test
    find(gt, JTabbedPane.class, null).setSelectedIndex(1);
    gt.getExperimentPanel().getMachinesPanel(true).getDescriptionPanel().machine.setText("localhost");
    find(gt.getExperimentPanel().getMachinesPanel(true), JButton.class, "Add machine").doClick();
    find(gt.getExperimentPanel(), JTree.class, null).setSelectionRow(1);
    gt.getExperimentPanel().getMachinesPanel(false).getDescriptionPanel().machine.setText("localhost");
    gt.getExperimentPanel().getMachinesPanel(false).getDescriptionPanel().scenarioName.setSelectedIndex(flows.getLength() - 1);
    find(gt.getExperimentPanel().getMachinesPanel(false), JButton.class, "Add machine").doClick();
    assertEquals(1, gt.getExperimentPanel().getDocument().getElementsByTagName("Client").getLength());
    assertTrue(gt.getExperimentPanel().allFileExist());
  }

  @Test
  public void statisticsFilesHoldHeaderAndRows() throws Exception {
    GestionTest gt = new GestionTest(false);
    NodeList flows = load(gt);
    gt.menuItemStatisticFile.doClick();
    for (int i = 0; i < flows.getLength(); i++) {
      String name = ((Element) flows.item(i)).getAttribute("name");
      List<String> stf = Files.readAllLines(new File(name + ".stf").toPath());
      int rows = 0, format = 0;
      for (String line : stf) {
        if (line.startsWith("date")) rows++;
        if (line.startsWith("Scenario format")) format++;
      }
      assertTrue(name, format == 1 && rows > 10 && stf.size() - rows <= 6);
    }
  }
}
