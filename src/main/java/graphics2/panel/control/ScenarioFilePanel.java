package graphics2.panel.control;

import graphics2.panel.client.ClientPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import utils.MessageManager;
import utils.ScenarioFileFilter;

/**
 * The panel which contains result and scenario file informations.
 */
public class ScenarioFilePanel extends JPanel {

  /**
   * One chooser lives as long as the panel, so the directory it was last in is kept between Browse
   * clicks.
   */
  private final JFileChooser fc = new JFileChooser();
  private JButton browse = new JButton("Browse...");

  protected JTextField scenarioFile;
  protected JTextField resultDirectory;

  public ScenarioFilePanel() {
    super();

    setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

    JPanel sfPanel = new JPanel();
    sfPanel.setLayout(new BoxLayout(sfPanel,BoxLayout.Y_AXIS));

    JPanel panel11 = new JPanel();
    panel11.setLayout(new BoxLayout(panel11,BoxLayout.X_AXIS));
    panel11.add(Box.createRigidArea(new Dimension(30,0)));
    panel11.add(new JLabel("Scenario file name :"));
    panel11.add(Box.createRigidArea(new Dimension(20,0)));

    scenarioFile = new JTextField("",15);
    // Without this cap, BoxLayout would widen the field to fill the row instead of keeping it at
    // 15 columns.
    scenarioFile.setMaximumSize(new Dimension(scenarioFile.getPreferredSize().width,
                                              scenarioFile.getPreferredSize().height));

    panel11.add(scenarioFile);
    panel11.add(Box.createHorizontalGlue());

    JPanel panel12 = new JPanel();
    panel12.setLayout(new BoxLayout(panel12,BoxLayout.X_AXIS));
    panel12.add(Box.createRigidArea(new Dimension(30,0)));
    panel12.add(new JLabel("Result Directory :"));
    panel12.add(Box.createRigidArea(new Dimension(20,0)));

    // Initial dir : current directory.
    resultDirectory = new JTextField(System.getProperty("user.dir"),30);
    resultDirectory.setMaximumSize(new Dimension(resultDirectory.getPreferredSize().width,
                                                 resultDirectory.getPreferredSize().height));

    panel12.add(resultDirectory);

    panel12.add(Box.createRigidArea(new Dimension(30,0)));
    panel12.add(browse);
    panel12.add(Box.createRigidArea(new Dimension(40,0)));
    panel12.add(MessageManager.createHelpMessageDialogButton("You could specify an existant scenario file!\n The extension of scenario files is " +
                                                   "\" .scf \" ."));
    panel12.add(Box.createHorizontalGlue());

    sfPanel.add(panel11);
    sfPanel.add(Box.createRigidArea(new Dimension(0,5)));
    sfPanel.add(panel12);
    sfPanel.add(Box.createRigidArea(new Dimension(0,5)));

    makeButtons();
    setBorder(new TitledBorder("Result File & Directory"));
    add(sfPanel);
  }

  public void makeButtons() {
    browse.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          fc.addChoosableFileFilter(new ScenarioFileFilter());
          // With a null parent, the dialog is not placed relative to this panel.
          int returnVal = fc.showDialog(null,"Choose");
          if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The selected file is not used yet.
            fc.getSelectedFile();
          }
        }
      });
  }

  /**
   * setResultDirectory method sets the result directory name string field
   * @param directory the result directory name.
   */
  public void setResultDirectory(String directory) {
    resultDirectory.setText(directory);
  }

  /**
   * getResultDirectory method
   * @return the name of the result directory.
   */
  public String getResultDirectory() {
    return resultDirectory.getText();
  }

  /**
   * setScenarioFileName method sets the scenario file name.
   * @param name the scenario file name
   */
  public void setScenarioFileName(String name) {
    scenarioFile.setText(name);
  }

  /**
   * getScenarioFileName method.
   * @return the scenario file name
   */
  public String getScenarioFileName() {
    return scenarioFile.getText();
  }

  /**
   * createScenarioFileName method computes and returns the standard scenario
   * file name. The scenario file name has the following form: ./[test name]_[duration].
   * The scenario name is affected to the scenarioFile text field.
   * @param cp the Client Panel object.
   */
  public String createScenarioFileName(ClientPanel cp) {
    // Example: model test name "ping" with duration 60 gives "./ping_60". This happens only when
    // the field is empty or exactly "./". Any other text, including blanks, is returned as is and
    // the field is left untouched.
    String ans = "";
    String name = "";

    name = name.concat(cp.getModelTestName() + "_" +
                       cp.getDuration());

    if (scenarioFile.getText().equals(new String("")) ||
        scenarioFile.getText().equals(new String("./"))) {
      ans = ans.concat("./" + name);
      setScenarioFileName(ans);
    }
    else
      ans = scenarioFile.getText();

    return ans;
  }

  /**
   * freezeInfo method allows to freeze or melt the control window
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    // setEditable blocks typing but leaves the fields readable. Browse is disabled so the chooser
    // cannot be opened while frozen.
    scenarioFile.setEditable(!b);
    resultDirectory.setEditable(!b);
    browse.setEnabled(!b);
  }

  /**
   * reset method.
   */
  public void reset() {
    scenarioFile.setText("");
    resultDirectory.setText(System.getProperty("user.dir"));
    // reset re-enables Browse only. The two text fields keep whatever editable state freezeInfo
    // last set.
    browse.setEnabled(true);
  }
}
