/*
 * Loads a configuration resource holding one flow of each model family and runs the generator menu
 * items on it. It checks the files written to the working folder: each scenario file's length in
 * seconds, and each statistics file's header and rows. It also checks that an indented copy of the
 * configuration still generates, and that a model with no generator is reported. load() first
 * deletes the files of every listed flow, so no check can pass on a file left by an earlier run.
 * Dialogs are answered by the WindowJobsTest thread, started once per class.
 */
package graphics2;

import static graphics2.WindowJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import graphics2.listener.ScenarioGeneratorActionListener;
import graphics2.listener.StatisticsGeneratorActionListener;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import multimedia.generation.GenerationTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Run > Scenario files generator and Run > Statistics files generator on a configuration holding
 * one flow of each model family (one minute each); files go to the working folder.
 */
public class ScenariosGeneratorTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @BeforeClass public static void answer() { answerDialogs(); }

  @AfterClass public static void stop() { stopAnswering(); }

  /**
   * Loads allfamilies.xml through the menu, then deletes the .scf and .stf file of each loaded
   * flow and scenario.tmp. It returns the Flow elements in document order.
   */
  static NodeList load(GestionTest gt) throws Exception {
    menu(gt, "Load configuration", new File(ScenariosGeneratorTest.class.getResource("/allfamilies.xml").toURI()));
    NodeList flows = gt.getClientPanel().getListScenario().getDocument().getElementsByTagName("Flow");
    for (int i = 0; i < flows.getLength(); i++) {
      String name = ((Element) flows.item(i)).getAttribute("name");
      new File(name + ".scf").delete();
      new File(name + ".stf").delete();
    }
    new File("scenario.tmp").delete();
    return flows;
  }

  @Test public void scenarioFilesFollowEachFlowAndAreTheClientsFiles() throws Exception {
    GestionTest gt = window();
    NodeList flows = load(gt);
    menu(gt, "Scenario files generator", null);
    for (int i = 0; i < flows.getLength(); i++) {
      Element flow = (Element) flows.item(i);
      NodeList codec = flow.getElementsByTagName("codec");
      // For a codec whose type is not Video, the packet size psize is passed to the time count; a
      // Video codec or no codec at all passes -1.
      int size = codec.getLength() > 0 && !"Video".equals(((Element) codec.item(0)).getAttribute("type"))
          ? Integer.parseInt(((Element) codec.item(0)).getAttribute("psize")) : -1;
      List<String> scf = Files.readAllLines(new File(flow.getAttribute("name") + ".scf").toPath());
      double s = GenerationTest.seconds(scf, size);
      // Each flow lasts one minute, so the counted time must lie strictly between 50 and 62
      // seconds.
      assertTrue(flow.getAttribute("name") + ": " + s, s > 50 && s < 62);
    }

    // A client of the Experiment tab plays the last flow: its file is the one just written.
    addServerAndClient(gt, flows.getLength() - 1);
    // Exactly one Client element must exist, and every file it refers to must exist too.
    assertEquals(1, gt.getExperimentPanel().getDocument().getElementsByTagName("Client").getLength());
    assertTrue(gt.getExperimentPanel().allFileExist());
  }

  @Test public void statisticsFilesHoldHeaderAndRows() throws Exception {
    GestionTest gt = window();
    NodeList flows = load(gt);
    menu(gt, "Statistics files generator", null);
    for (int i = 0; i < flows.getLength(); i++) {
      String name = ((Element) flows.item(i)).getAttribute("name");
      int rows = 0, format = 0;
      // Lines starting with date are counted as rows and lines starting with Scenario format as
      // the header; each file needs exactly one header and more than ten rows.
      for (String line : Files.readAllLines(new File(name + ".stf").toPath())) {
        if (line.startsWith("date")) rows++;
        if (line.startsWith("Scenario format")) format++;
      }
      assertTrue(name, format == 1 && rows > 10);
    }
  }

  /** A configuration indented by hand (whitespace between the tags) is read as the saved one. */
  @Test public void anIndentedConfigurationIsGenerated() throws Exception {
    GestionTest gt = window();
    load(gt);
    File indented = tmp.newFile("indented.xml");
    // A newline and two spaces go between every pair of adjacent tags, so whitespace text nodes
    // sit between the elements.
    Files.write(indented.toPath(), read(new File(getClass().getResource("/allfamilies.xml").toURI())).replace("><", ">\n  <").getBytes("UTF-8"));
    menu(gt, "Load configuration", indented);
    ConfigurationXMLFile conf = gt.getClientPanel().getListScenario();
    NodeList flows = conf.getDocument().getElementsByTagName("Flow");
    // printScenario is called on the first flow and on whatever findScenario returns for a name
    // that matches no flow.
    conf.printScenario((Element) flows.item(0));
    conf.printScenario(conf.findScenario("no such flow"));
    JTree tree = gt.getClientPanel().modelsListPanel.fxtpClient.getTree();
    Object root = tree.getModel().getRoot();
    // Each flow row is selected in turn on the event thread, as a user would show it, before
    // generating.
    for (int i = 0; i < flows.getLength(); i++) {
      Object flow = tree.getModel().getChild(root, i);
      edt(() -> tree.setSelectionPath(new TreePath(new Object[] {root, flow})));
    }
    menu(gt, "Scenario files generator", null);
    for (int i = 0; i < flows.getLength(); i++) {
      String name = ((Element) flows.item(i)).getAttribute("name");
      // A file that was not written has length 0, so this also checks that it exists.
      assertTrue(name, new File(name + ".scf").length() > 0);
    }
  }

  /** A flow, or the chosen model, that no generator builds is said so, and the window is given back. */
  @Test public void aModelWithoutGeneratorIsSaidSo() throws Exception {
    GestionTest gt = window();
    File f = tmp.newFile("unknown.xml");
    // The configuration holds a single flow whose model is named Unknown.
    Files.write(f.toPath(), "<Scenario><Flows><Flow duration=\"1\" name=\"u\" number=\"1\" srcnumber=\"1\"><model name=\"Unknown\"/></Flow></Flows></Scenario>".getBytes());
    menu(gt, "Load configuration", f);
    messages.clear();
    // Both menu items run, then both listeners are built and run directly: four attempts, each
    // expected to give one error message.
    menu(gt, "Scenario files generator", null);
    menu(gt, "Statistics files generator", null);
    edt(() -> {
      new ScenarioGeneratorActionListener(gt).actionPerformed(null);
      new StatisticsGeneratorActionListener(gt).actionPerformed(null);
    });
    assertEquals(4, messages.size());
    for (String m : messages) assertTrue(m, m.startsWith("Error message: No generator could be built for the "));
    // An enabled Remove button shows the window was given back rather than left frozen.
    assertTrue(button(gt.getClientPanel().modelsListPanel, "Remove").isEnabled());
  }
}
