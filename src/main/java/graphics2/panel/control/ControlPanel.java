package graphics2.panel.control;

import graphics2.GestionTest;
import graphics2.info.ControlInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The principal panel of the control window.
 */
public class ControlPanel extends JPanel implements ControlInfo {

  protected GestionTest gestionTest;

  /** scenario file panel */
  protected ScenarioFilePanel scenariofilePanel;
  /** time/error rate panel */
  protected FileTestParametersPanel fileTestParametersPanel;

  /**
   * constructor of the control window panel.
   * @param gestionTest the reference to the GestionTest
   */
  public ControlPanel(GestionTest gestionTest) {
    super();

    this.gestionTest = gestionTest;

    JPanel cPanel = new JPanel();
    cPanel.setLayout(new BoxLayout(cPanel,BoxLayout.Y_AXIS));

    // The content panel sits inside a scroll pane so the stacked sub-panels can still be reached
    // when the window is shorter than their preferred height.
    JScrollPane scroller = new JScrollPane(cPanel);
    setLayout(new BorderLayout());

    /////////////first panel (file test parameters panel)
    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1,BoxLayout.X_AXIS));
    // The field is assigned inside the add call. freezeInfo and reset use both child fields, so
    // both must be set before the constructor returns.
    panel1.add(fileTestParametersPanel = new FileTestParametersPanel());

    /////////////second panel (scenario file and result directory)
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BoxLayout(panel2,BoxLayout.X_AXIS));
    scenariofilePanel = new ScenarioFilePanel();
    panel2.add(scenariofilePanel);

    cPanel.add(panel1);
    cPanel.add(Box.createRigidArea(new Dimension(0,5)));
    cPanel.add(panel2);
    // Vertical glue takes up the spare height, so the two sub-panels stay packed at the top
    // instead of being stretched.
    cPanel.add(Box.createVerticalGlue());
    add(scroller);
  }

  /**
   * getScenarioFilePanel method.
   * @return the panel of the scenario file and result directory.
   */
  public ScenarioFilePanel getScenarioFilePanel() {
    return scenariofilePanel;
  }

  /**
   * getFileTestParametersPanel method.
   * @return the panel of the file test parameters (error rate and
   * inter-packet time).
   */
  public FileTestParametersPanel getFileTestParametersPanel() {
    return fileTestParametersPanel;
  }

  /**
   * freezeInfo method allows to freeze or melt the control window
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    fileTestParametersPanel.freezeInfo(b);
    scenariofilePanel.freezeInfo(b);
  }


  /**
   * reset method.
   */
  public void reset() {
    fileTestParametersPanel.reset();
    scenariofilePanel.reset();
  }

  /**
   * getResultFileName method.
   * @return the result file name
   */
  public String getResultFileName() {
    // The result file name is the text of the scenario file field. It is "" until someone types a
    // name or createScenarioFileName fills it in.
    return scenariofilePanel.getScenarioFileName();
  }

  /**
   * getResultDirectory method.
   * @return the result directory.
   */
  public String getResultDirectory() {
    return scenariofilePanel.getResultDirectory();
  }
}
