package graphics2.panel.experiment;

import graphics2.listener.MyCheckBoxListener;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The panel that contains the fields to enter machine
 * description information.
 */
public class DescriptionPanel extends JPanel {

  protected MachinesPanel mp;

  /**
   * cbl is created while fields are initialised, so it receives this before the constructor body
   * has run.
   */
  protected MyCheckBoxListener cbl = new MyCheckBoxListener(this);

  // machine name labels
  protected JLabel machineL;

  // machine name textfield
  public JTextField machine = new JTextField("", 20);

  // cos and IP address labels
  protected JLabel cosL = new JLabel("Cos: ");
  protected JLabel ipaddressL = new JLabel("IP address: ");

  // cos and IP address textfield
  public JTextField cos = new JTextField("0", 5);
  protected JTextField ipaddress = new JTextField("", 25);

  // cos and ipv6 check box
  public JCheckBox cosC = new JCheckBox("cos");
  public JCheckBox ipv6 = new JCheckBox("ipv6");

   // port number label
  protected JLabel portL = new JLabel("Port number: ");
  // port number textfield
  protected JTextField port = new JTextField("5000", 5);

   // scenario name labels
  protected JLabel scenarioL = new JLabel("Scenario:");
   // scenario name combo box
  public JComboBox scenarioName = new JComboBox();

   // access type combo box
  protected JComboBox accessType = new JComboBox();
  protected Hashtable listAccess;

  protected JPanel dPanel = new JPanel();
  protected JPanel d1Panel = new JPanel();
  protected JPanel d2Panel = new JPanel();
  protected JPanel ipaPanel = new JPanel();
  protected JPanel cosPanel = new JPanel();
  protected JPanel namePanel = new JPanel();

  /**
   * The constructor fills d1Panel but does not add dPanel to this panel. A subclass has to place
   * d1Panel in dPanel and add dPanel itself.
   */
  public DescriptionPanel(MachinesPanel mp) {
    super();
    this.mp = mp;

    setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    // makeComboBox runs first so accessType already has its items when line2 adds it.
    makeComboBox();
    dPanel.setLayout(new BoxLayout(dPanel,BoxLayout.Y_AXIS));
    d1Panel.setLayout(new BoxLayout(d1Panel,BoxLayout.Y_AXIS));

    machineL = new JLabel("Machine name: ");
    JPanel line1 = new JPanel();
    line1.setLayout(new BoxLayout(line1,BoxLayout.X_AXIS));
    namePanel.setLayout(new BoxLayout(namePanel,BoxLayout.X_AXIS));

    namePanel.add(machineL);
    namePanel.add(Box.createRigidArea(new Dimension(10,0)));
    namePanel.add(machine);

    JPanel pPanel = new JPanel();
    pPanel.setLayout(new BoxLayout(pPanel,BoxLayout.X_AXIS));
    pPanel.add(portL);
    pPanel.add(Box.createRigidArea(new Dimension(10,0)));
    pPanel.add(port);

    line1.add(Box.createRigidArea(new Dimension(20,0)));
    line1.add(namePanel);
    line1.add(Box.createRigidArea(new Dimension(20,0)));
    line1.add(pPanel);

    ipaPanel.setLayout(new BoxLayout(ipaPanel,BoxLayout.X_AXIS));
    ipaPanel.add(ipaddressL);
    ipaPanel.add(Box.createRigidArea(new Dimension(10,0)));
    ipaPanel.add(ipaddress);

    JPanel line2 = new JPanel();
    line2.setLayout(new BoxLayout(line2,BoxLayout.X_AXIS));

    line2.add(Box.createRigidArea(new Dimension(10,0)));
    line2.add(ipaPanel);
    line2.add(Box.createRigidArea(new Dimension(10,0)));
    line2.add(accessType);

    d1Panel.add(Box.createRigidArea(new Dimension(20,5)));
    d1Panel.add(line1);
    d1Panel.add(Box.createRigidArea(new Dimension(10,5)));
    d1Panel.add(line2);
  }

  /**
   * makeComboBox method fills the combo box with data and
   * set the value by default.
   */
  public void makeComboBox() {
    // Keys are the long names and values the short command names. Only the values ("rsh", "ssh")
    // become combo items. Hashtable gives no fixed enumeration order, so the item selected at
    // index 0 can be either one.
    listAccess = new Hashtable();
    try {
      listAccess.put("RemoteShell","rsh");
      listAccess.put("SecurisedShell","ssh");
    } catch(NullPointerException e) {
      System.out.println("DescriptionPanel.constructor :"+e.toString());
    }

    Enumeration valModelName = listAccess.elements();
    while (valModelName.hasMoreElements())
      accessType.addItem(valModelName.nextElement());

    accessType.setEditable(false);
    accessType.setSelectedIndex(0);
    accessType.setMaximumRowCount(2);
  }

  /**
   * updateScenarioList method updates the content of the scenario List.
   */
  public void updateScenarioList(Object[] newnames) {
    scenarioName.removeAllItems();
    // For an empty array the box is only cleared and nothing is selected, because
    // setSelectedIndex(0) on an empty box throws IllegalArgumentException. A null array throws
    // NullPointerException here.
    if (newnames.length > 0) {
      for (int i = 0; i < newnames.length; i++) {
        // toString is called on every element, so a null entry throws NullPointerException.
        scenarioName.addItem(newnames[i].toString());
      }
      scenarioName.setEditable(false);
      scenarioName.setSelectedIndex(0);
    }
    // The row count equals the list length, so the popup shows every scenario without scrolling.
    // It is 0 for an empty list.
    scenarioName.setMaximumRowCount(newnames.length);
  }

  /**
   * getMachinesPanel method.
   * @return the current MachinesPanel.
  */
  public MachinesPanel getMachinesPanel() {
    return mp;
  }

  /**
   * freezeInfo method allows to freeze or melt the machine descriptif panel
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    // The base version freezes only cos and ipaddress. ClientDescriptionPanel overrides it to also
    // cover cosC and accessType.
    cos.setEnabled(!b);
    ipaddress.setEnabled(!b);
  }

  /**
   * reset method.
   */
  public void reset() {
    cos.setText("");
    ipaddress.setText("");
  }

}
