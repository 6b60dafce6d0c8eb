package graphics2.panel.experiment;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The panel that contains the field to enter client machine information
 *
 */
public class ClientDescriptionPanel extends DescriptionPanel {

  public ClientDescriptionPanel(MachinesPanel mp) {
    super(mp);

    // d2Panel holds the client-only rows (cos and scenario). They are stacked below the shared
    // d1Panel.
    d2Panel.setLayout(new BoxLayout(d2Panel,BoxLayout.Y_AXIS));
    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1,BoxLayout.X_AXIS));
    cosPanel.setLayout(new BoxLayout(cosPanel,BoxLayout.X_AXIS));
    cosPanel.add(cosL);
    cosPanel.add(Box.createRigidArea(new Dimension(10,0)));
    cosPanel.add(cos);
    // The cos field cannot be typed into. Item events from the cosC check box go to cbl.
    cos.setEditable(false);
    panel1.add(Box.createRigidArea(new Dimension(20,0)));
    panel1.add(cosC);
    cosC.addItemListener(cbl);
    panel1.add(Box.createRigidArea(new Dimension(10,0)));
    panel1.add(cosPanel);
    panel1.add(Box.createRigidArea(new Dimension(20,0)));
    d2Panel.add(Box.createRigidArea(new Dimension(20,5)));
    d2Panel.add(panel1);

    JPanel scenPanel = new JPanel();
    scenPanel.setLayout(new BoxLayout(scenPanel,BoxLayout.X_AXIS));
    scenPanel.add(scenarioL);
    scenPanel.add(Box.createRigidArea(new Dimension(10,0)));
    scenPanel.add(scenarioName);
    d2Panel.add(Box.createRigidArea(new Dimension(20,5)));
    d2Panel.add(scenPanel);

    // The superclass fills d1Panel but does not attach it. This subclass fixes the final order:
    // shared rows first, client rows below.
    dPanel.add(d1Panel);
    dPanel.add(Box.createRigidArea(new Dimension(0,5)));
    dPanel.add(d2Panel);
    add(dPanel);
  }

  /**
   * freezeInfo method allows to freeze or melt the machine descriptif panel
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    cos.setEnabled(!b);
    cosC.setEnabled(!b);
    ipaddress.setEnabled(!b);
    accessType.setEnabled(!b);
  }

  /**
   * reset method.
   */
  public void reset() {
    // The client reset puts cos back to "0", its initial value, while DescriptionPanel.reset
    // clears it to "".
    cos.setText("0");
    ipaddress.setText("");
    cos.setEnabled(true);
    cosC.setEnabled(true);
    ipaddress.setEnabled(true);
    accessType.setEnabled(true);
  }

}
