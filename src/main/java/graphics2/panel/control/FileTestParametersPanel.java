package graphics2.panel.control;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import utils.MessageManager;

/**
 * The panel which contains time-packet and error rate informations of
 * a file test.
 */
public class FileTestParametersPanel extends JPanel {

  private JLabel iptimeMaxL = new JLabel("Inter-Packet Time: ");
  private JLabel errorMaxL = new JLabel("Error percentage: ");
  private JLabel iptimeUnit = new JLabel("ms");
  private JLabel errorUnit = new JLabel("%");

  /**
   * Defaults are "20" ms and "5" percent. reset writes these same strings back, so change both
   * places together.
   */
  private JTextField iptimeMax = new JTextField("20",4);
  private JTextField errorMax = new JTextField("5",4);

  public FileTestParametersPanel() {
    super();

    setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

    JPanel ftpPanel = new JPanel();
    ftpPanel.setLayout(new BoxLayout(ftpPanel,BoxLayout.X_AXIS));
    // Capping the maximum size at the preferred size stops BoxLayout from stretching the 4-column
    // field across the whole row.
    iptimeMax.setMaximumSize(new Dimension(iptimeMax.getPreferredSize().width,
                                           iptimeMax.getPreferredSize().height));

    errorMax.setMaximumSize(new Dimension(errorMax.getPreferredSize().width,
                                          errorMax.getPreferredSize().height));

    // Rigid areas give fixed pixel gaps between the items. The glue at the end takes up extra
    // width, so the row stays to the left.
    ftpPanel.add(Box.createRigidArea(new Dimension(50,0)));
    ftpPanel.add(iptimeMaxL);
    ftpPanel.add(Box.createRigidArea(new Dimension(10,0)));
    ftpPanel.add(iptimeMax);
    ftpPanel.add(Box.createRigidArea(new Dimension(5,0)));
    ftpPanel.add(iptimeUnit);
    ftpPanel.add(Box.createRigidArea(new Dimension(30,0)));
    ftpPanel.add(errorMaxL);
    ftpPanel.add(Box.createRigidArea(new Dimension(10,0)));
    ftpPanel.add(errorMax);
    ftpPanel.add(Box.createRigidArea(new Dimension(5,0)));
    ftpPanel.add(errorUnit);
    ftpPanel.add(Box.createRigidArea(new Dimension(30,0)));
    ftpPanel.add(MessageManager.createHelpMessageDialogButton("Not implemented yet!"));
    ftpPanel.add(Box.createHorizontalGlue());
    ftpPanel.setBorder(new TitledBorder("Test file parameters"));
    add(ftpPanel);
  }

  /**
   * setErrorMax method sets the maximum error value allows during
   * a test.
   * @param s the maximum error value.
   */
  public void setErrorMax(String s) {
    // The text is stored exactly as given, with no check that it is numeric. getErrorMax returns
    // it unchanged.
    errorMax.setText(s);
  }

  /**
   * getErrorMax method.
   * @return the maximum error value.
   */
  public String getErrorMax() {
    return errorMax.getText();
  }

  /**
   * setIPtimeMax method sets the maximum waiting time between two
   * sent packet.
   * @param s the maximum waiting time (in ms).
   */
  public void setIPtimeMax(String s) {
    iptimeMax.setText(s);
  }

  /**
   * getIPtimeMax method.
   * @return the maximum waiting time between two sent packet
   */
  public String getIPtimeMax() {
    return iptimeMax.getText();
  }

  /**
   * freezeInfo method allows to freeze or melt the control window
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    // setEnabled greys the fields out. When b is true they cannot be edited; when false they can.
    iptimeMax.setEnabled(!b);
    errorMax.setEnabled(!b);
  }

  /**
   * reset method.
   */
  public void reset() {
    iptimeMax.setText("20");
    errorMax.setText("5");
  }
}
