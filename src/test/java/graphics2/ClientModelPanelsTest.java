/*
 * Drives the model panels of the Client tab through their own methods and through their flow
 * actions, each Swing call run on the event thread. Dialogs are answered and recorded in the
 * shared messages list by the WindowJobsTest helper thread, which is started in answer() and
 * stopped in stop(). panel() selects a family and returns the generic model panel then shown.
 * act() builds a named action of the On-Off aggregated panel by reflection and fires it. child()
 * reads a node two levels below a tree's root. Each test checks a panel through its getters, its
 * tree model or the recorded messages.
 */
package graphics2;

import static graphics2.WindowJobsTest.*;
import static org.junit.Assert.*;

import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.*;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import graphics2.panel.client.model.*;
import utils.SpecificObjectCreation;

/** The Client tab's model panels and their flow actions, driven in the real window (under Xvfb). */
public class ClientModelPanelsTest {
  /**
   * Started once for the class, so any message box a panel opens is recorded and closed instead of
   * blocking the event thread.
   */
  @BeforeClass public static void answer() { answerDialogs(); }
  @AfterClass public static void stop() { stopAnswering(); }

  /**
   * Picks the family with no video and returns the generic model panel the Client tab then holds;
   * the one-slot array carries the value out of the lambda that invokeAndWait runs.
   */
  static Object panel(GestionTest gt, String family) throws Exception {
    Object[] p = new Object[1];
    edt(() -> {
      family(gt, family, null);
      p[0] = gt.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
    });
    return p[0];
  }

  /**
   * Goes root, then child flow, then its child i: child(tree, 0, 0) is the first line under the
   * first flow.
   */
  static Object child(JTree tree, int flow, int i) {
    TreeModel m = tree.getModel();
    return m.getChild(m.getChild(m.getRoot(), flow), i);
  }

  /**
   * Finds the action class by name in the model package and uses its constructor that takes the
   * On-Off aggregated panel; setAccessible lets a non-public class or constructor be called. The
   * action gets a null event, so it must not read the event.
   */
  static void act(Object panel, String action) throws Exception {
    Constructor<?> c = Class.forName("graphics2.panel.client.model." + action).getDeclaredConstructor(OnOffHeterogeneousAggregatedFlowModelPanel.class);
    c.setAccessible(true);
    ((ActionListener) c.newInstance(panel)).actionPerformed(null);
  }

  /** Remove model/flow with the root selected say so; the codec getter and a reload keep model and codec apart. */
  @Test public void onOffFlowsKeepTheirModelAndCodec() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "On-Off Heterogeneous Aggregated Flow", null);
    OnOffHeterogeneousAggregatedFlowModelPanel p = (OnOffHeterogeneousAggregatedFlowModelPanel) gt.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
    JTree tree = ((utils.MyDynamicTree) field(p, "mdt")).getTree();
    // Cleared here so the count below holds only the dialogs raised by the two actions.
    messages.clear();
    edt(() -> {
      // Row 0 is the root, so neither action has a model or flow to take out; each is expected to
      // raise one dialog, hence two messages, and the two models added by addScenario stay.
      tree.setSelectionRow(0);
      // The checked exceptions of act are wrapped because a Runnable cannot throw them.
      try { act(p, "RemoveModelAction"); act(p, "RemoveFlowAction"); } catch (Exception e) { throw new RuntimeException(e); }
    });
    assertEquals(2, messages.size());
    assertEquals(2, p.getFlowTypeNumber());
    edt(() -> {
      // Entry 1 must be codec text; the panel is then reloaded from the model element it saves
      // itself, after which the first line under the first flow must still read as a model and
      // entry 2 as a codec.
      assertTrue(p.getSpecificCodecDefinition(1), p.getSpecificCodecDefinition(1).startsWith("Codec: "));
      p.updateWithXmlNode((Element) p.buildNewXmlNode().getElementsByTagName("model").item(0));
      assertTrue(child(tree, 0, 0).toString(), child(tree, 0, 0).toString().startsWith("Model On-Off: "));
      assertTrue(p.getSpecificCodecDefinition(2), p.getSpecificCodecDefinition(2).startsWith("Codec: "));
    });
  }

  /** A refused Add Flow adds no video; reloading a panel that had videos gives each flow its video again. */
  @Test public void videoFlowsKeepOneVideoEach() throws Exception {
    GestionTest gt = window();
    addScenario(gt, "M/G/Inf Complex Aggregated Flows", null);
    MGInfComplexAggregatedFlowModelPanel p = (MGInfComplexAggregatedFlowModelPanel) gt.getClientPanel().getModelPanel().getInterneModelPanel().getGenericModelPanel();
    JTree tree = ((utils.MyDynamicTree) field(p, "mdt")).getTree();
    TreeModel m = tree.getModel();
    edt(() -> {
      // The model element is saved before the tree is changed, so it can be reloaded at the end.
      Element saved = (Element) p.buildNewXmlNode().getElementsByTagName("model").item(0);
      // As the next assertion shows, removing row 4 leaves the second flow with no child.
      tree.setSelectionRow(4);
      button(p, "Remove Flow").doClick();
      assertEquals(0, m.getChildCount(m.getChild(m.getRoot(), 1)));
      // Add Flow with the first flow (row 1) selected is refused: the root keeps its two flows and
      // the second stays without a video.
      tree.setSelectionRow(1);
      button(p, "Add Flow").doClick();
      assertEquals(2, m.getChildCount(m.getRoot()));
      assertEquals("no video for a flow not added", 0, m.getChildCount(m.getChild(m.getRoot(), 1)));
      // Reloading the saved element gives each of the two flows exactly one video again.
      p.updateWithXmlNode(saved);
      for (int i = 0; i < 2; i++) assertEquals(1, m.getChildCount(m.getChild(m.getRoot(), i)));
    });
  }

  /** Distribution names reach every shown sub-distribution; a single function is loaded into a mixed panel. */
  @Test public void mginfComplexFollowsTheGivenNamesAndModel() throws Exception {
    GestionTest gt = window();
    MGInfComplexModelPanel p = (MGInfComplexModelPanel) panel(gt, "M/G/Inf Complex");
    edt(() -> {
      // Every distribution is made single first, so each given name lands at sub-index 0.
      for (int i = 0; i < 3; i++) p.setDistributionType(i, false);
      p.setDistributionsName(new String[] {"Normal", "Uniform", "Gamma"});
      assertEquals("Normal|Uniform|Gamma", p.getDistributionName(0, 0) + "|" + p.getDistributionName(1, 0) + "|" + p.getDistributionName(2, 0));
      // Once distribution 1 is mixed, both of its sub-distributions take its name, Pareto, as the
      // expected string shows.
      p.setDistributionType(1, true);
      p.setDistributionsName(new String[] {"Weibull", "Pareto", "LogNormal"});
      assertEquals("Weibull|Pareto|Pareto|LogNormal", p.getDistributionName(0, 0) + "|" + p.getDistributionName(1, 0) + "|" + p.getDistributionName(1, 1) + "|" + p.getDistributionName(2, 0));
      // The panel is set mixed and then updated from a video example built from "None"; after that
      // update it is no longer mixed and its first function is named SRD.
      p.setIsMixedFunction(true);
      p.updateParam(SpecificObjectCreation.createVideoExample("None"));
      assertFalse(p.getIsMixedFunction());
      assertEquals("SRD", p.getMixedFunctionName(0));
    });
  }

  /** MMPP-2 takes its five parameters; an MMPP-N node with a lambda2 child loads. */
  @Test public void mmppPanelsTakeTheirParameters() throws Exception {
    GestionTest gt = window();
    MMPP2ModelPanel p2 = (MMPP2ModelPanel) panel(gt, "MMPP-2");
    // The first string is read back as start state 0, and getParam(3) returns the fifth string,
    // 4.5, so parameter indices begin after the start state.
    edt(() -> p2.setParams(new String[] {"0", "1.5", "2.5", "3.5", "4.5"}));
    assertEquals(0, p2.getStartState());
    assertEquals(4.5, p2.getParam(3), 0);
    MMPPNModelPanel pn = (MMPPNModelPanel) panel(gt, "MMPP-N");
    // A model element named MMPPN is built by hand with children lambda1=3, lambda2=7 and alpha=2.
    Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element model = d.createElement("model");
    model.setAttribute("name", "MMPPN");
    for (String[] c : new String[][] {{"lambda1", "3"}, {"lambda2", "7"}, {"alpha", "2"}}) {
      Element e = d.createElement(c[0]);
      e.setAttribute("value", c[1]);
      model.appendChild(e);
    }
    edt(() -> pn.updateWithXmlNode(model));
    // After loading, getParam(2) is 3.0, the lambda1 value, and getParam(0) is 2.0, the alpha
    // value.
    assertEquals(3.0, pn.getParam(2), 0);
    assertEquals(2.0, pn.getParam(0), 0);
  }
}
