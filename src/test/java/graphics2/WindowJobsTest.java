/*
 * Holds the helpers shared by the window tests, along with tests of the window's tabs,
 * configuration and hosts files, flows list, machines tree and scenario file check. A daemon
 * thread polls every 100 ms and answers each showing dialog on the event thread. A file chooser
 * takes the file in choose, or is cancelled when choose is null. Any other dialog adds its title
 * and message text to messages, leaves its size in shown, and gets the button named by answer
 * clicked. Tests set choose through menu(), set answer directly, and clear messages before the
 * step they check. Every Swing call goes through edt().
 */
package graphics2;

import static org.junit.Assert.*;

import java.awt.*;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import graphics2.panel.FlowXmlTreePanel;
import graphics2.panel.experiment.MachinesPanel;
import graphics2.panel.experiment.MachinesTreePanel;
import multimedia.generation.ScenarioFileAnalyzer;

/** The window's tabs, its configuration and hosts files and its scenario file test, driven through its menus and buttons (run under Xvfb). */
public class WindowJobsTest {
  /**
   * A fresh folder for each test, holding the files saved and loaded.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /** The file the next file chooser takes (null: cancel), the button the next dialog gets. */
  static volatile File choose;
  /**
   * Compared with button texts ignoring case; tests switch it to annuler to cancel a dialog and
   * then set it back to ok.
   */
  static volatile String answer = "ok";
  /**
   * Each entry is a dialog's title followed by ": " and its message. The list is synchronized
   * because the answering thread adds to it while the test thread reads it.
   */
  static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
  /** The size of the last dialog answered. */
  static volatile Dimension shown;

  /**
   * Set by answerDialogs and interrupted by stopAnswering.
   */
  static Thread answering;

  @BeforeClass public static void answerDialogs() {
    // Each pass sleeps 100 ms and then answers every showing JDialog; an interrupt during the
    // sleep ends the loop.
    Thread t = answering = new Thread(() -> {
      while (true) {
        try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        // invokeAndWait runs the answer on the event thread and holds the poll until that answer
        // is done. When the dialog is modal, the answer runs in the dialog's own event loop.
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) try { SwingUtilities.invokeAndWait(() -> answer((JDialog) w)); } catch (Exception e) { e.printStackTrace(); }
      }
    });
    // Made a daemon so that, even if it is never stopped, it does not keep the JVM running.
    t.setDaemon(true);
    t.start();
  }

  @AfterClass public static void stopAnswering() { answering.interrupt(); }

  static void answer(JDialog d) {
    List<JFileChooser> fc = all(d, JFileChooser.class);
    if (!fc.isEmpty()) {
      // A file chooser dialog adds nothing to messages; a null choose cancels it.
      if (choose == null) fc.get(0).cancelSelection();
      else { fc.get(0).setSelectedFile(choose); fc.get(0).approveSelection(); }
      return;
    }
    String text = d.getTitle();
    // Each option pane appends ": " and its message. When the message is a component, the text of
    // its first text area is used instead.
    for (JOptionPane p : all(d, JOptionPane.class))
      text += ": " + (p.getMessage() instanceof Container ? all((Container) p.getMessage(), JTextArea.class).get(0).getText() : p.getMessage());
    messages.add(text);
    shown = d.getSize();
    // Clicks the first button whose text matches answer; if no button matches, the dialog is
    // disposed unanswered.
    for (JButton b : all(d, JButton.class)) if (answer.equalsIgnoreCase(b.getText())) { b.doClick(); return; }
    d.dispose();
  }

  /**
   * Walks depth-first and collects every component below c that is of class k, c itself excluded,
   * in component order.
   */
  static <T> List<T> all(Container c, Class<T> k) {
    List<T> r = new ArrayList<T>();
    for (Component x : c.getComponents()) {
      if (k.isInstance(x)) r.add(k.cast(x));
      if (x instanceof Container) r.addAll(all((Container) x, k));
    }
    return r;
  }

  /**
   * Returns the first button below c with exactly this text, and fails the test when there is
   * none.
   */
  static JButton button(Container c, String text) {
    for (JButton b : all(c, JButton.class)) if (text.equals(b.getText())) return b;
    throw new AssertionError("no button " + text);
  }

  /**
   * Walks up from the object's class through its superclasses, so a private field of a parent
   * class is found too. The first class that declares the name wins; a name found nowhere fails
   * the test.
   */
  static Object field(Object o, String name) {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
      try { Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (Exception e) { }
    throw new AssertionError("no field " + name);
  }

  /**
   * An exception thrown inside r reaches the caller wrapped in an InvocationTargetException.
   */
  static void edt(Runnable r) throws Exception { SwingUtilities.invokeAndWait(r); }

  /**
   * The window is built on the event thread with false passed to its constructor; a one-slot array
   * brings it out of the lambda.
   */
  static GestionTest window() throws Exception {
    GestionTest[] g = new GestionTest[1];
    edt(() -> g[0] = new GestionTest(false));
    return g[0];
  }

  /**
   * choose is set before the click, so any chooser the item opens is handed that file. Every item
   * whose text starts with item is clicked, so a prefix that matches two items clicks both.
   */
  static void menu(GestionTest gt, String item, File file) throws Exception {
    choose = file;
    edt(() -> {
      for (int i = 0; i < gt.menuBar.getMenuCount(); i++)
        for (Component c : gt.menuBar.getMenu(i).getMenuComponents())
          if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(item)) ((JMenuItem) c).doClick();
    });
  }

  /** Chooses a model family in the Client tab, and its video when one is given (on the event thread). */
  static void family(GestionTest gt, String family, String video) {
    ((JComboBox) field(gt.getClientPanel().getModelPanel(), "modelName")).setSelectedItem(family);
    // The video combo box is set only when a video is given.
    if (video != null) ((JComboBox) field(gt.getClientPanel().getModelPanel(), "mginfcomplexmodelName")).setSelectedItem(video);
  }

  /** Fills the empty editable fields of the Client tab's model panel with value. */
  static void fill(GestionTest gt, String value) {
    // Only empty editable fields change, so any value already typed is kept.
    for (JTextField t : all(gt.getClientPanel().getModelPanel().getInterneModelPanel(), JTextField.class))
      if (t.isEditable() && t.getText().isEmpty()) t.setText(value);
  }

  /** Chooses a model family in the Client tab, fills its empty fields and adds it as a scenario. */
  static void addScenario(GestionTest gt, String family, String video) throws Exception {
    edt(() -> {
      family(gt, family, video);
      JPanel imp = gt.getClientPanel().getModelPanel().getInterneModelPanel();
      Container mgp = gt.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
      fill(gt, "2.5");
      // On-Off Heterogeneous needs its model count nb set and two models added before Add
      // Scenario.
      if (family.startsWith("On-Off Het")) {
        ((JTextField) field(mgp, "nb")).setText("3");
        button(mgp, "Add model").doClick();
        button(mgp, "Add model").doClick();
      } else if (family.endsWith("Flows")) {
        ((JTextField) field(mgp, "nb")).setText("2");
        // Aggregated Flows sets nb to 2, then adds two flows. It removes the first one (row 1),
        // clears the selection and adds another flow, which goes under the root. After Add
        // Scenario, every flow must hold exactly one video.
        JTree flows = ((utils.MyDynamicTree) field(mgp, "mdt")).getTree();
        button(mgp, "Add Flow").doClick();
        button(mgp, "Add Flow").doClick();
        flows.setSelectionRow(1);
        button(mgp, "Remove Flow").doClick();
        flows.clearSelection();
        button(mgp, "Add Flow").doClick();
        button(imp, "Add Scenario").doClick();
        TreeModel m = flows.getModel();
        for (int i = 0; i < m.getChildCount(m.getRoot()); i++)
          assertEquals("one video per flow", 1, m.getChildCount(m.getChild(m.getRoot(), i)));
        // This branch returns here because Add Scenario was already clicked, so it is not clicked
        // a second time.
        return;
      }
      button(imp, "Add Scenario").doClick();
    });
  }

  /** In the Experiment tab, a server on this machine and a client of it playing the listed scenario at index. */
  static void addServerAndClient(GestionTest gt, int index) throws Exception {
    // Clicks the conftest button and moves to tab 1. Adds localhost as a server and selects it at
    // row 1. Then adds localhost as its client, playing the entry at index of the client's
    // scenario list.
    edt(() -> {
      gt.conftestButton.doClick();
      gt.gestionTestTabbedPane.setSelectedIndex(1);
      gt.getExperimentPanel().getMachinesPanel(true).getDescriptionPanel().machine.setText("localhost");
      button(gt.getExperimentPanel().getMachinesPanel(true), "Add machine").doClick();
      ((utils.MyDynamicTree) field(gt.getExperimentPanel(), "mtp")).getTree().setSelectionRow(1);
      gt.getExperimentPanel().getMachinesPanel(false).getDescriptionPanel().machine.setText("localhost");
      gt.getExperimentPanel().getMachinesPanel(false).getDescriptionPanel().scenarioName.setSelectedIndex(index);
      button(gt.getExperimentPanel().getMachinesPanel(false), "Add machine").doClick();
    });
  }

  /**
   * Each root child's toString text, in tree order.
   */
  static List<String> flowNames(JTree tree) {
    TreeModel m = tree.getModel();
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < m.getChildCount(m.getRoot()); i++) names.add(m.getChild(m.getRoot(), i).toString());
    return names;
  }

  /** The text of n, less the weight of single distributions, which is not read back (nor generated). */
  static String xml(Node n) throws Exception {
    // The serialized text drops a weight1 attribute only when it is the last attribute of an
    // empty-element tag: <m a="x" weight1="0.5"/> becomes <m a="x"/>, while a weight1 anywhere
    // else stays.
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(n), new StreamResult(w));
    return w.toString().replaceAll(" weight1=\"[^\"]*\"/>", "/>");
  }

  static String read(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), "UTF-8"); }

  @Test public void everyFamilyIsAddedSavedLoadedAndShownAgain() throws Exception {
    GestionTest gt = window();
    // The conftest button is clicked before the four tab titles and the pane's parent are checked.
    edt(() -> gt.conftestButton.doClick());
    JTabbedPane tabs = gt.gestionTestTabbedPane;
    assertSame(gt.getContentPane(), tabs.getParent());
    assertEquals("Client features|Experiment Configuration|Control Panel|Monitor Experimentation",
        tabs.getTitleAt(0) + "|" + tabs.getTitleAt(1) + "|" + tabs.getTitleAt(2) + "|" + tabs.getTitleAt(3));
    String[] families = {"On-Off", "On-Off Heterogeneous Aggregated Flow", "MMPP-2", "MMPP-N", "M/G/Inf",
        "M/G/Inf Complex", "M/G/Inf Complex Aggregated Flows"};
    // Adds one scenario per family, plus an M/G/Inf Complex flow with a named video, which gives
    // families.length + 1 flows.
    for (String family : families) addScenario(gt, family, null);
    addScenario(gt, "M/G/Inf Complex", "Bean (Low Quality)");
    File saved = new File(tmp.getRoot(), "conf");
    // Saved under the name conf; the file actually written is conf.xml.
    menu(gt, "Save configuration", saved);
    String text = read(new File(tmp.getRoot(), "conf.xml"));

    GestionTest loaded = window();
    menu(loaded, "Load configuration", new File(tmp.getRoot(), "conf.xml"));
    // Loaded twice into one new window, the root must still hold families.length + 1 flows, so a
    // second load does not add to the first.
    menu(loaded, "Load configuration", new File(tmp.getRoot(), "conf.xml"));
    JTree tree = loaded.getClientPanel().modelsListPanel.fxtpClient.getTree();
    TreeModel m = tree.getModel();
    assertEquals(families.length + 1, m.getChildCount(m.getRoot()));
    for (int i = 0; i < m.getChildCount(m.getRoot()); i++) {
      Object flow = m.getChild(m.getRoot(), i);
      // Selecting each flow shows its model; that model, built back into XML, must match the
      // stored model once weight1 is dropped.
      edt(() -> tree.setSelectionPath(new TreePath(new Object[] {m.getRoot(), flow})));
      Element stored = gt.getClientPanel().getListScenario().findScenario(flow.toString());
      Element shown = loaded.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel().buildNewXmlNode();
      assertEquals(xml(stored.getElementsByTagName("model").item(0)), xml(shown.getElementsByTagName("model").item(0)));
    }
    messages.clear();
    menu(loaded, "View configuration", new File(tmp.getRoot(), "conf.xml"));
    assertEquals(1, messages.size());
    // The viewer dialog's message must begin with the first 40 characters of the saved file.
    assertTrue(messages.get(0), messages.get(0).startsWith("Configuration file: conf.xml: " + text.substring(0, 40)));
  }

  @Test public void removeAndClearTakeFlowsOutOfTheConfiguration() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    addScenario(gt, "MMPP-N", null);
    JTree tree = gt.getClientPanel().modelsListPanel.fxtpClient.getTree();
    File f = tmp.newFile("c.xml");
    edt(() -> {
      // Row 0 holds the MMPP-2 flow: after its removal the saved text has no mmpp2 but still has
      // scenario_mmppn_2.
      tree.setSelectionRow(0);
      button(gt.getClientPanel().modelsListPanel, "Remove").doClick();
      gt.getClientPanel().saveScenarioFile(f.getPath());
    });
    String text = read(f);
    assertFalse(text, text.contains("mmpp2"));
    assertTrue(text, text.contains("scenario_mmppn_2"));
    edt(() -> {
      // Clear must leave no Flow element in the saved file.
      button(gt.getClientPanel().modelsListPanel, "Clear").doClick();
      gt.getClientPanel().saveScenarioFile(f.getPath());
    });
    assertFalse(read(f), read(f).contains("<Flow "));
  }

  /** A new flow gets a number that no flow has, so selecting or removing it acts on it alone. */
  @Test public void aNewFlowAfterARemoveHasItsOwnName() throws Exception {
    GestionTest gt = window();
    for (int i = 0; i < 3; i++) addScenario(gt, "MMPP-2", null);
    JTree tree = gt.getClientPanel().modelsListPanel.fxtpClient.getTree();
    TreeModel m = tree.getModel();
    edt(() -> {
      // The middle of three MMPP-2 flows is removed and one more is added; all three names must
      // then differ, so a number still in use is not handed out again.
      tree.setSelectionPath(new TreePath(new Object[] {m.getRoot(), m.getChild(m.getRoot(), 1)}));
      button(gt.getClientPanel().modelsListPanel, "Remove").doClick();
    });
    addScenario(gt, "MMPP-2", null);
    assertEquals(flowNames(tree).toString(), 3, new HashSet<String>(flowNames(tree)).size());
    File f = tmp.newFile("c.xml");
    edt(() -> {
      // The last flow is removed; the Flow names in the saved file, read by regex in file order,
      // must equal the tree's names.
      tree.setSelectionPath(new TreePath(new Object[] {m.getRoot(), m.getChild(m.getRoot(), 2)}));
      button(gt.getClientPanel().modelsListPanel, "Remove").doClick();
      gt.getClientPanel().saveScenarioFile(f.getPath());
    });
    List<String> saved = new ArrayList<String>();
    java.util.regex.Matcher flow = java.util.regex.Pattern.compile("<Flow [^>]*name=\"([^\"]*)\"").matcher(read(f));
    while (flow.find()) saved.add(flow.group(1));
    assertEquals(flowNames(tree), saved);
  }

  /** The overwrite question is about the file written, the typed name plus ".xml". */
  @Test public void savingTwiceUnderOneNameAsks() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    messages.clear();
    // Only the second save finds twice.xml already there, so exactly one File already exists
    // dialog is recorded.
    menu(gt, "Save configuration", new File(tmp.getRoot(), "twice"));
    menu(gt, "Save configuration", new File(tmp.getRoot(), "twice"));
    assertEquals(1, messages.size());
    assertTrue(messages.get(0), messages.get(0).startsWith("File already exists"));
  }

  /** View configuration file shows one element a line, in a dialog that fits the screen. */
  @Test public void theConfigurationIsViewedLineByLine() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    File f = tmp.newFile("v.xml");
    edt(() -> gt.getClientPanel().saveScenarioFile(f.getPath()));
    messages.clear();
    menu(gt, "View configuration", f);
    // The dialog title and file name are cut off the message; then each line must hold exactly one
    // tag start, beginning with < and containing no other <.
    String[] lines = messages.get(0).substring("Configuration file: v.xml: ".length()).split("\n");
    assertTrue(lines.length > 10);
    for (String line : lines) assertTrue(line, line.startsWith("<") && line.indexOf('<', 1) < 0);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // The size recorded for the answered dialog must be no larger than the screen.
    assertTrue(shown.toString(), shown.width <= screen.width && shown.height <= screen.height);
  }

  /** Add >> keeps the chosen file's path, so a client of the Experiment tab can play it. */
  @Test public void aScenarioFileFromAnotherFolderKeepsItsPath() throws Exception {
    GestionTest gt = window();
    File scf = tmp.newFile("other.scf");
    // The chooser field is given the file directly, so Add >> takes it without opening a dialog.
    edt(() -> {
      ((JFileChooser) field(gt.getClientPanel().modelsListPanel, "chooser")).setSelectedFile(scf);
      button(gt.getClientPanel().modelsListPanel, "Add >>").doClick();
    });
    addServerAndClient(gt, 0);
    // The client's scfile attribute holds the file's absolute path.
    assertEquals(scf.getAbsolutePath(), ((Element) gt.getExperimentPanel().getDocument().getElementsByTagName("Client").item(0)).getAttribute("scfile"));
    assertTrue(gt.getExperimentPanel().allFileExist());
    // Run > Traffic generator, cancelled at its RMI port, leaves the window as it was.
    answer = "annuler";
    menu(gt, "Traffic generator", null);
    answer = "ok";
    assertTrue(button(gt.getClientPanel().modelsListPanel, "Remove").isEnabled());
  }

  /** A configuration file that cannot be read gives none; one that cannot be written is said so and not taken as the configuration's file. */
  @Test public void aConfigurationFileThatCannotBeReadOrWrittenSaysSo() throws Exception {
    File bad = tmp.newFile("bad.xml");
    Files.write(bad.toPath(), "<Scenario><Flows>".getBytes());
    // Building a ConfigurationXMLFile from the unclosed document must throw an IOException.
    try { new ConfigurationXMLFile(bad.getPath()); fail("read " + bad); } catch (IOException e) { }
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    // Its folder does not exist, so writing to it fails.
    File nowhere = new File(tmp.getRoot(), "missing/conf.xml");
    messages.clear();
    menu(gt, "Save configuration", nowhere);
    menu(gt, "Save hosts", nowhere);
    // Both saves give the same error text, and the configuration's file name is not set to the
    // failed path.
    assertEquals(Collections.nCopies(2, "Save configuration error: This file cannot be written"), messages);
    assertNotEquals(nowhere.getPath(), gt.getClientPanel().getListScenario().getXmlFileName());
  }

  /** The flows list counts its flows: removing nothing or a model line leaves the count, and a copy of the list has as many. */
  @Test public void theFlowsListCountsItsFlows() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    addScenario(gt, "MMPP-N", null);
    FlowXmlTreePanel flows = gt.getClientPanel().modelsListPanel.fxtpClient;
    TreeModel m = flows.getTree().getModel();
    edt(() -> {
      // With nothing selected, the selected flow definition is an empty array and
      // removeCurrentNode is called with no selection.
      assertEquals(0, flows.getSelectedFlowDefinition().length);
      flows.removeCurrentNode();
      Object flow = m.getChild(m.getRoot(), 0);
      // A path three deep selects a model line under the first flow; removing it must leave the
      // count at 2.
      flows.getTree().setSelectionPath(new TreePath(new Object[] {m.getRoot(), flow, m.getChild(flow, 0)}));
      flows.removeCurrentNode();
      assertEquals(2, flows.getFlowNumber());
      // A new panel given the list's tree image must report the same two flows.
      FlowXmlTreePanel copy = new FlowXmlTreePanel(gt.getClientPanel(), "");
      copy.setTreeImage(flows.getCurrentTreeImage());
      assertEquals(2, copy.getFlowNumber());
    });
  }

  /** In the machines tree, Remove machine leaves the root and Remove scenario takes a client's scenario out; a client needs a listed scenario. */
  @Test public void theMachinesTreeTakesOutWhatItCan() throws Exception {
    GestionTest gt = window();
    MachinesPanel server = gt.getExperimentPanel().getMachinesPanel(true), client = gt.getExperimentPanel().getMachinesPanel(false);
    JTree tree = ((MachinesTreePanel) field(gt.getExperimentPanel(), "mtp")).getTree();
    messages.clear();
    edt(() -> {
      server.getDescriptionPanel().machine.setText("srv");
      button(server, "Add machine").doClick();
      tree.setSelectionRow(1);
      client.getDescriptionPanel().machine.setText("cli");
      button(client, "Add machine").doClick();
      // The first client Add machine is refused because the client's scenario list is empty, which
      // gives the one recorded error; once s is listed, the second one adds the client.
      client.getDescriptionPanel().updateScenarioList(new Object[] {"s"});
      button(client, "Add machine").doClick();
      // With the root selected, Remove machine must leave all of its rows in place.
      tree.setSelectionRow(0);
      button(server, "Remove machine").doClick();
      // s.scf is added under the client at row 2 and then taken out at row 3, leaving the three
      // rows and one Client element.
      tree.setSelectionRow(2);
      ((MachinesTreePanel) field(gt.getExperimentPanel(), "mtp")).addFlow("s.scf");
      tree.setSelectionRow(3);
      button(gt.getExperimentPanel().getScenariiListPanel(), "Remove scenario").doClick();
    });
    assertEquals(Arrays.asList("Error message: You have to add a scenario in the Client features tab first!"), messages);
    assertEquals("root, server, client", 3, tree.getRowCount());
    assertEquals(1, gt.getExperimentPanel().getDocument().getElementsByTagName("Client").getLength());
  }

  @Test public void hostsAreDescribedSavedAndLoaded() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "MMPP-2", null);
    edt(() -> {
      gt.gestionTestTabbedPane.setSelectedIndex(1);
      MachinesPanel server = gt.getExperimentPanel().getMachinesPanel(true), client = gt.getExperimentPanel().getMachinesPanel(false);
      JTree tree = ((utils.MyDynamicTree) field(gt.getExperimentPanel(), "mtp")).getTree();
      // Two servers are added and the second (row 2) is removed; then client cli is added under
      // srv at row 1.
      for (String name : new String[] {"srv", "other"}) {
        server.getDescriptionPanel().machine.setText(name);
        button(server, "Add machine").doClick();
      }
      tree.setSelectionRow(2);
      button(server, "Remove machine").doClick();
      tree.setSelectionRow(1);
      client.getDescriptionPanel().machine.setText("cli");
      button(client, "Add machine").doClick();
    });
    File hosts = new File(tmp.getRoot(), "hosts.xml");
    menu(gt, "Save hosts", hosts);
    // The saved hosts file must hold one server srv with one client cli, whose scfile names the
    // MMPP-2 scenario's file.
    assertTrue(read(hosts), read(hosts).matches(".*<Servers><Server [^>]*name=\"srv\"[^>]*><Client [^>]*name=\"cli\""
        + "[^>]*scfile=\"scenario: scenario_mmpp2_1 srcNb: 1 duration: 30.scf\"[^>]*/></Server></Servers>.*"));
    GestionTest loaded = window();
    menu(loaded, "Load hosts", hosts);
    // Loading twice into one new window must still give one server with one client, not two of
    // each.
    menu(loaded, "Load hosts", hosts);
    JTree tree = ((utils.MyDynamicTree) field(loaded.getExperimentPanel(), "mtp")).getTree();
    assertEquals("the tree is open on the server and its client", 3, tree.getRowCount());
    TreeModel m = tree.getModel();
    assertEquals(1, m.getChildCount(m.getRoot()));
    assertEquals(1, m.getChildCount(m.getChild(m.getRoot(), 0)));
    // The client's text must start with cli:5000.
    assertTrue(m.getChild(m.getChild(m.getRoot(), 0), 0).toString().startsWith("cli:5000"));
  }

  @Test public void testAScenarioFileInAnyFolder() throws Exception {
    GestionTest gt = window();
    File good = tmp.newFile("good.scf"), bad = tmp.newFile("bad.scf");
    Files.write(good.toPath(), "0010\t000000\t0100\n0030\t500000\t0100\n".getBytes());
    // The two files differ only in their first line.
    Files.write(bad.toPath(), "0009\t999999\t0100\n0030\t500000\t0100\n".getBytes());
    messages.clear();
    menu(gt, "Test a Scenario", good);
    menu(gt, "Test a Scenario", bad);
    // The third test of the bad file is answered with annuler.
    answer = "annuler";
    menu(gt, "Test a Scenario", bad);
    answer = "ok";
    // Five dialogs are recorded: entry 1 says the good file is valid, entry 3 warns that the bad
    // file goes over 5%, and entry 4 is titled Test parameters.
    assertEquals(5, messages.size());
    assertEquals("Performance informations: The scenario file: " + good.getAbsolutePath() + " is valid.", messages.get(1));
    assertTrue(messages.get(3), messages.get(3).startsWith("Warning message: The scenario file: " + bad.getAbsolutePath() + " contains more than 5%"));
    assertEquals("Test parameters", messages.get(4));
  }

  /** Inter-packet times at the maximum pass; the accepted percentage of shorter ones is a bound. */
  @Test public void analyzerCountsShortInterPacketTimesAgainstThePercentage() throws Exception {
    File f = tmp.newFile("s.scf");
    StringBuffer lines = new StringBuffer("0009\t999999\t0100\n");
    for (int i = 0; i < 19; i++) lines.append("0010\t000000\t0100\n");
    Files.write(f.toPath(), lines.toString().getBytes());
    // Twenty lines with one starting 0009 pass when 10 and 5 are passed in, so one line in twenty
    // is within the 5% bound.
    assertTrue(ScenarioFileAnalyzer.isValidScenario(f.getPath(), 10, 5, false));
    // A second 0009 line is put in front, making two in twenty-one, about 9.5%, and the file must
    // now fail.
    Files.write(f.toPath(), ("0009\t000000\t0100\n" + lines).getBytes());
    assertFalse(ScenarioFileAnalyzer.isValidScenario(f.getPath(), 10, 5, false));
  }
}
