package graphics2.panel.experiment;

import graphics2.GestionTest;
import graphics2.info.ExperimentInfo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import utils.FileTest;
import utils.MessageManager;

/**
 * The principal panel of the experiment panel.
 */
public class ExperimentPanel extends JPanel implements ExperimentInfo {

  protected GestionTest gestionTest;

  /** MachinesPanel objects */
  protected MachinesPanel mlpServer;
  protected MachinesPanel mlpClient;
  protected MachinesTreePanel mtp;
  protected ScenariiListPanel slp;

  /** client name to import from the control panel */
  protected JTextField name = new JTextField("", 20);

  protected JTextField ipAddress;

  /** client port to import from the control panel */
  protected JTextField srcPort = new JTextField("", 5);

  /** directory for results */
  protected JTextField resultDirectory;

  /** labels for name and source port */
  protected JLabel nameL;
  protected JLabel ipL;
  protected JLabel srcPortL;

  private JButton clear = new JButton("Clear");

  private JButton save =new JButton("Save");

  Document document;

  final JFileChooser fc = new JFileChooser();

  /**
   * constructor of the experiment window panel.
   * @param gestionTest the reference to the GestionTest
   */
  public ExperimentPanel(GestionTest gestionTest) {
    super();

    this.gestionTest = gestionTest;

    // If the builder cannot be created, the error is only printed and document stays null.
    // createElement below then throws NullPointerException.
    try {
      DocumentBuilderFactory docBuilderFactory
        = DocumentBuilderFactory.newInstance();
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      document = docBuilder.newDocument();
    } catch (Throwable t) {
      t.printStackTrace ();
    }

    // The initial document is <Configuration><Servers/></Configuration>. The tree panel receives
    // the Servers element and works on this same document.
    Element configelt = document.createElement("Configuration");
    document.appendChild(configelt);

    Element servers = document.createElement("Servers");
    configelt.appendChild(servers);

    setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));

    mtp = new MachinesTreePanel(servers,"Network description");

    // true makes the server panel and false the client panel. Both share mtp, so both edit the
    // same tree.
    mlpServer = new MachinesPanel(this,mtp,true);
    mlpClient = new MachinesPanel(this,mtp,false);
    slp = new ScenariiListPanel(this);

    JPanel ePanel = new JPanel();
    ePanel.setLayout(new BoxLayout(ePanel,BoxLayout.X_AXIS));

    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1,BoxLayout.Y_AXIS));
    panel1.add(mlpServer);
    panel1.add(Box.createRigidArea(new Dimension(0,5)));
    panel1.add(mlpClient);
    panel1.add(Box.createRigidArea(new Dimension(0,5)));

    JPanel panel2 = new JPanel();
    panel2.setLayout(new BoxLayout(panel2,BoxLayout.Y_AXIS));

    JPanel panel21 = new JPanel();
    panel21.setLayout(new BoxLayout(panel21,BoxLayout.X_AXIS));
    panel21.add(Box.createRigidArea(new Dimension(5,0)));
    panel21.add(clear);
    panel21.add(Box.createRigidArea(new Dimension(5,0)));
    panel21.add(save);
    panel21.add(Box.createRigidArea(new Dimension(10,0)));
    panel21.add(MessageManager.
                createHelpMessageDialogButton("Help window...to do"));
    panel21.add(Box.createRigidArea(new Dimension(5,0)));

    panel2.add(mtp);
    panel2.add(Box.createRigidArea(new Dimension(0,5)));
    panel2.add(panel21);
    panel2.add(Box.createRigidArea(new Dimension(0,5)));

    ePanel.add(panel1);
    ePanel.add(Box.createRigidArea(new Dimension(5,0)));
    ePanel.add(panel2);

    makeButtons();

    JScrollPane scroller = new JScrollPane(ePanel);
    add(scroller);
  }

  /**
   * getDocument method.
   * @return the xml document.
   */
  public Document getDocument() {
    return document;
  }

  public void makeButtons() {
    clear.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Clear the tree panel.
          mtp.clear();
        }
      });
    save.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Save xml file.
          saveFile("/tmp/toto.xml");
        }
      });
  }

  /**
   * openFile method opens an experiment file.
   * @param filename the name of the experiment file
   */
  public void openFile(String filename) {
    try {
      // An empty name or a file that does not exist leaves the current document and tree
      // unchanged.
      if (filename.length() != 0 &&
          FileTest.isExistent(filename)) {
        DocumentBuilderFactory docBuilderFactory
          = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs.
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        docBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        document = docBuilder.parse (new File(filename));
        // normalize merges adjacent text nodes, so each run of text reaches the tree as a single
        // node.
        document.getDocumentElement().normalize();

        // Only the first Servers element is passed. If the file has none, item(0) is null and null
        // is passed on. From here on, document is the parsed file and no longer the one built in
        // the constructor.
        mtp.updateXMLTree((Element)document.getElementsByTagName("Servers").item(0));
      }
    } catch (Throwable t) {
      // Any failure, including a parse error, is only printed. If it happens after parse, document
      // has already been replaced.
      t.printStackTrace ();
    }
  }

  /**
   * allFileExist method.
   * @return true if all file corresponding to the scenario which are
   * specified in the tree exist, false otherwise.
   */
  public boolean allFileExist() {
    // Every Client element must have an "scfile" attribute. Without one, getNamedItem returns null
    // and this throws NullPointerException. The loop stops at the first missing file, and no
    // Client elements means true.
    NodeList clients = document.getElementsByTagName("Client");
    for (int i = 0; i < clients.getLength(); i++) {
      NamedNodeMap attr = clients.item(i).getAttributes();
      String filename = attr.getNamedItem("scfile").getNodeValue();
      if (!(FileTest.isExistent(filename))) {
        System.err.println("Erreur, unable to find file " + filename);
        return false;
      }
    }
    return true;
  }

  /**
   * saveFile method saves the document in the filename file.
   * @param filename the name of the file
   */
  public boolean saveFile(String filename) {
    try {
      TransformerFactory tFactory = TransformerFactory.newInstance();
      // A transformer with no stylesheet is the identity transform, so the DOM is written out as
      // it stands.
      Transformer transformer = tFactory.newTransformer();
      DOMSource source = new DOMSource(document);
      File xmloutputfile = new File(filename);
      StreamResult result = new StreamResult(xmloutputfile);
      transformer.transform(source, result);
      return true;
    }
    catch (TransformerConfigurationException tce) {
      System.out.println ("\n** Transformer Factory error");
      System.out.println("   " + tce.getMessage() );
      Throwable x = tce;
      // The wrapped cause is used when there is one, so the stack trace points at the real error.
      if (tce.getException() != null)
        x = tce.getException();
      x.printStackTrace();
      return false;
    } catch (TransformerException te) {
      System.out.println ("\n** Transformation error");
      System.out.println("   " + te.getMessage());
      Throwable x = te;
      if (te.getException() != null)
        x = te.getException();
      x.printStackTrace();
      return false;
    }
  }

  /**
   * getGestionPanel method.
   * @return the panel which manages each panel.
   */
  public GestionTest getGestionPanel() {
    return gestionTest;
  }

  public ScenariiListPanel getScenariiListPanel() {
    return slp;
  }

  /**
   * getMachinesPanel method allows to know which panel is called
   * (client or server panel). The server panel contains a list
   * of server.
   * @param server true= server, false = client
   * @return the machine panel
   */
  public MachinesPanel getMachinesPanel(boolean server) {
    if (server)
      return mlpServer;
    else
      return mlpClient;
  }

  /**
   * hasMachineDescription method.
   * @return true if the experiment panel contains a machine description
   * (it contains minimum 3 objects in the tree),
   * false otherwise.
   */
  public boolean hasMachineDescription() {
    // 3 or more rows in the tree counts as having a machine description.
    if (mtp.getTree().getRowCount()>= 3)
      return true;
    else
      return false;
  }

  /**
   * freezeInfo method allows to freeze or melt the file panel
   * @param b true = freeze (can't edit any object, false = melt
   * (can edit any object).
   */
  public void freezeInfo(boolean b) {
    mlpClient.freezeInfo(b);
    mlpServer.freezeInfo(b);
    mtp.freezeInfo(b);
    clear.setEnabled(!b);
    save.setEnabled(!b);
   }

  /**
   * reset method.
   */
  public void reset() {
    mlpClient.reset();
    mlpServer.reset();
    mtp.reset();
    clear.setEnabled(true);
    save.setEnabled(true);
  }

  /**
   * setClientName method sets the client name.
   * @param clientName the name the client
   */
  public void setClientName(String clientName) {
    name.setText(clientName);
  }

  /**
   * setClientPort method sets the client port.
   * @param port the client port
   */
  public void setClientPort(int port) {
    srcPort.setText(port+"");
  }

  /**
   * getClientName method
   * @return the name the client
   */
  public String getClientName() {
    return name.getText();
  }

  /**
   * getClientPort method
   * @return the port of the client
   */
  public int getClientPort() {
    // parseInt throws NumberFormatException on empty or non-numeric text.
    return Integer.parseInt(srcPort.getText());
  }

  /**
   * Builds the panel without showing it. Only construction is exercised.
   */
  public static void main(String[] args) {
    GestionTest gt = new GestionTest();
    new ExperimentPanel(gt);
  }
}
