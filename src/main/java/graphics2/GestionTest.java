/*
 * Builds the main Swing window of the traffic-testing tool: a frame with a toolbar on top, a menu
 * bar, and a tabbed pane of client, experiment, control and monitor panels that appears in the
 * centre once the "conf test" toolbar action fires. The constructor builds the toolbar first. That
 * step creates the tabbed pane, which fills the four panel fields, and only then is the menu bar
 * built, so the panels exist before any menu handler can reach them. One shared JFileChooser
 * serves loading, saving and viewing XML files. One TrafficGeneratorActionListener is wired to
 * both the start button and the Run menu item.
 */
package graphics2;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import graphics2.listener.ScenariosGeneratorActionListener;
import graphics2.listener.TestScenarioFileActionListener;
import graphics2.listener.TrafficGeneratorActionListener;
import graphics2.panel.client.ClientPanel;
import graphics2.panel.control.ControlPanel;
import graphics2.panel.experiment.ExperimentPanel;
import graphics2.panel.monitor.MonitorPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import traffic.distributed.GraphicsMasterNode;

import utils.ConfigurationFileFilter;
import utils.MyNumberFormat;
import utils.definitions.ImageList;

public class GestionTest extends JFrame {
	/**
	 * Created in addToolBarButtons but only placed in the content pane by the conf test action;
	 * until then the centre of the BorderLayout stays empty.
	 */
	protected GestionTestTabbedPane gestionTestTabbedPane;

	protected Action conftestAction, managerAction, analyserAction;

	/**
	 * The four panel fields are assigned by GestionTestTabbedPane's constructor, not here;
	 * freezeAll, reset, loadXMLFile and saveXMLFile dereference them, so they rely on
	 * addToolBarButtons having run.
	 */
	protected ControlPanel controlPanel;

	protected ClientPanel clientPanel;

	protected ExperimentPanel experimentPanel;

	protected MonitorPanel monitorPanel;

	/**
	 * Built before buildWindow because both addToolBarButtons and addMenuBar register this single
	 * instance.
	 */
	protected TrafficGeneratorActionListener tgal;

	/**
	 * Assigned only by MyManagerFrame, which replaces it on every action.
	 */
	protected GraphicsMasterNode managerFrame;

	// Menu
	protected Container contentPane;

	protected JMenu menuFile, menuRun, menuControl, menuHelp;

	public JMenuItem menuItemQuitter, menuItemChargerConf,
			menuItemEnregistrerConf, menuItemView, menuItemScenario,
			menuItemStatisticFile, menuItemTrafficGeneration, menuItemTestFile;

	protected JToolBar toolBar = null;

	protected JMenuBar menuBar = new JMenuBar();

	// barre des bouton
	protected JButton conftestButton = null, startGeneration = null,
			stopTestButton = null, analyserButton = null;

	// button choose
	final JFileChooser fc = new JFileChooser();

	protected String oldConfigFileName = "";

	public static int DEFAULT_WIDTH = 850;

	public static int DEFAULT_HEIGTH = 750;

	/**
	 * Computed once when the class loads, 850 by 750 pixels; later assignments to the two public
	 * ints do not change it.
	 */
	public static Dimension DEFAULT_DIMENSION = new Dimension(DEFAULT_WIDTH,
			DEFAULT_HEIGTH);

	//Should this frame be displayed ?
	protected boolean visible = true;

	/**
	 * Default path: builds and shows the frame.
	 */
	public GestionTest() {
		this(true);
	}
	
	/**
	 * With visible false the whole component tree and all listeners are still built, but the frame
	 * gets no title or size, is not shown, and startAccessMenu is skipped.
	 */
	public GestionTest(boolean visible) {
		this.visible=visible;
		tgal = new TrafficGeneratorActionListener(this);
		// Must come first: it creates toolBar and contentPane, which addToolBarButtons and the
		// conf test action use.
		buildWindow();
		// boutons de la toolBar ajoutés au JToolBar
		addToolBarButtons(toolBar);
		addMenuBar();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window ends the JVM directly, without the confirmation that the Quit
				// item asks for.
				System.exit(0);
			}
		});
		// Makes the frame deliver these event types to its own processEvent even when no listener
		// for them is registered.
		enableEvents(AWTEvent.TEXT_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK
				| AWTEvent.ADJUSTMENT_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK
				| AWTEvent.WINDOW_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
		if (visible) {						
			setTitle("Allegro Software");
			setSize(DEFAULT_DIMENSION);
			setVisible(true);
			startAccessMenu();
		}
	}

	protected void buildWindow() {
		toolBar = new JToolBar();
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(toolBar, BorderLayout.NORTH);
	}

	/*******************************************************************************
	 * construire les bouton dans le JToolBar
	 ******************************************************************************/
	protected void addToolBarButtons(JToolBar toolBar) {
		// partie Panel
		gestionTestTabbedPane = new GestionTestTabbedPane(this, this);
		// partie dedier au changement mode
		conftestAction = new AbstractAction("conf test", ImageList.confTestIcon) {
			// Repeated presses do not stack panes: adding a component that already has a parent
			// first removes it, and a BorderLayout region holds one component; validate then lays
			// the frame out again.
			public void actionPerformed(ActionEvent e) {
				contentPane.add(gestionTestTabbedPane, BorderLayout.CENTER);
				GestionTest.this.validate();
			}
		};

		// JToolBar.add(Action) returns a button bound to the action, so its text and icon come
		// from the action's name and icon.
		conftestButton = toolBar.add(conftestAction);
		conftestButton.setHorizontalTextPosition(SwingConstants.CENTER);
		conftestButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		conftestButton.setToolTipText("To go in Configuration Test Mode");
		//partie dedier au Start
		toolBar.add(Box.createRigidArea(new Dimension(5, 0)));
		toolBar.add(Box.createRigidArea(new Dimension(5, 0)));
		
		// creation action
		startGeneration = new JButton(ImageList.execIcon);
		// Shares tgal with the Traffic generator menu item, so both start generation the same way.
		startGeneration.addActionListener(tgal);		
		startGeneration.setHorizontalTextPosition(SwingConstants.CENTER);
		startGeneration.setVerticalTextPosition(SwingConstants.BOTTOM);
		startGeneration.setToolTipText("To start traffic generation");
		toolBar.add(startGeneration);
		
		// espacement interbouton
		toolBar.add(Box.createRigidArea(new Dimension(5, 0)));
		stopTestButton = new JButton(ImageList.stopIcon);
		stopTestButton.setHorizontalTextPosition(SwingConstants.CENTER);
		stopTestButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		stopTestButton.setToolTipText("To stop traffic generation");
		toolBar.add(stopTestButton);
		stopTestButton.setEnabled(false);
		
		// espacement interbouton
		toolBar.add(Box.createRigidArea(new Dimension(5, 0)));
		// espacement interbouton
		toolBar.add(Box.createRigidArea(new Dimension(5, 0)));

		//partie Analyser
		analyserAction = new AbstractAction("analyser", ImageList.saveIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		analyserButton = toolBar.add(analyserAction);
		analyserButton.setHorizontalTextPosition(SwingConstants.CENTER);
		analyserButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		analyserButton.setToolTipText("To go in Analyser Mode");
		analyserButton.setEnabled(false);
	}
	/*******************************************************************************
	 * fin construire les bouton dans le JToolBar
	 ******************************************************************************/

	/*******************************************************************************
	 * construire menu
	 ******************************************************************************/
	protected void addMenuBar() {
		//menu "Fichier"

		setJMenuBar(menuBar);
		menuFile = new JMenu("File");
		menuFile.setMnemonic(KeyEvent.VK_A);
		menuBar.add(menuFile);
		{
			menuItemChargerConf = new JMenuItem("Load configuration...",
					ImageList.openIcon);
			menuItemChargerConf.setMnemonic(KeyEvent.VK_L);
			menuItemChargerConf.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_L, InputEvent.ALT_MASK));
			menuItemChargerConf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// true selects the configuration path, which goes to the client panel and
					// retitles the frame; false is the hosts path below, handled by the experiment
					// panel.
					loadXMLFile(true);
				}
			});
			menuFile.add(menuItemChargerConf);
		}
		{
			menuItemEnregistrerConf = new JMenuItem(
					"Save configuration as...", ImageList.saveIcon);
			menuItemEnregistrerConf.setMnemonic(KeyEvent.VK_S);
			menuItemEnregistrerConf.setAccelerator(KeyStroke.getKeyStroke(
					KeyEvent.VK_S, InputEvent.ALT_MASK));
			menuItemEnregistrerConf.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveXMLFile(true);
				}
			});
			menuFile.add(menuItemEnregistrerConf);
		}
	
		menuFile.add(new JSeparator());
		{
			JMenuItem menuItemLoadHost=new JMenuItem("Load hosts information...", ImageList.openIcon);
			menuItemLoadHost.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					loadXMLFile(false);
				}
			});
			menuFile.add(menuItemLoadHost);
		}
		{
			JMenuItem menuItemSaveHost=new JMenuItem("Save hosts information...", ImageList.openIcon);
			menuItemSaveHost.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					saveXMLFile(false);
				}
			});
			menuFile.add(menuItemSaveHost);
		}
		menuFile.add(new JSeparator());
		{
			menuItemView = new JMenuItem("View configuration file...",
					ImageList.viewIcon);
			// The viewer reuses the shared file chooser, so it opens in the last directory used by
			// load or save.
			menuItemView.addActionListener(new ConfigurationFileViewer(this));
			menuFile.add(menuItemView);
		}
		menuFile.add(new JSeparator());
		{
			menuItemQuitter = new JMenuItem("Quit", KeyEvent.VK_Q);
			menuItemQuitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
					InputEvent.CTRL_MASK));
			// Quit goes through a Yes/No confirmation instead of exiting at once.
			menuItemQuitter.addActionListener(new MyDialogBox(this));
			menuFile.add(menuItemQuitter);
		}
		
		//menu "Run"
		menuRun = new JMenu("Run");
		menuBar.add(menuRun);
		{
			menuItemScenario = new JMenuItem("Scenario files generator");
			// The scenario and statistics items share ScenariosGeneratorActionListener and differ
			// only in the boolean passed, false here and true below.
			menuItemScenario.addActionListener(new ScenariosGeneratorActionListener(
					this,false));
			menuRun.add(menuItemScenario);
		}
		{
			menuItemStatisticFile = new JMenuItem("Statistics files generator");
			menuItemStatisticFile.addActionListener(new ScenariosGeneratorActionListener(
					this,true));
			menuRun.add(menuItemStatisticFile);
		}
		menuRun.add(new JSeparator());
		{
			menuItemTrafficGeneration=new JMenuItem("Traffic generator",ImageList.execIcon);
			menuItemTrafficGeneration.addActionListener(tgal);
			menuRun.add(menuItemTrafficGeneration);
		}
		//menu "Control"
		menuControl= new JMenu("Control");
		menuBar.add(menuControl);
		{
			menuItemTestFile= new JMenuItem("Test a Scenario file");
			menuItemTestFile.addActionListener(new TestScenarioFileActionListener(this));
			menuControl.add(menuItemTestFile);
		}
		//Menu Help
		menuHelp = new JMenu("Help");
		menuBar.add(menuHelp);
	}

	/**
	 * Confirms before quitting; only Yes exits.
	 */
	protected class MyDialogBox implements ActionListener {
		protected GestionTest gestionTest;

		public MyDialogBox(GestionTest gestionTest) {
			this.gestionTest = gestionTest;
		}

		public void actionPerformed(ActionEvent e) {
			int n = JOptionPane.showConfirmDialog(gestionTest,
					"Voulez-vous quitter?", "Allegro", JOptionPane.YES_NO_OPTION);
			// Closing the dialog returns CLOSED_OPTION, which matches neither branch, so the
			// window stays open and nothing is printed.
			if (n == JOptionPane.YES_OPTION) {
				System.exit(0);
			} else if (n == JOptionPane.NO_OPTION) {
				System.out.println("Je ne sais pas ce que je veux");
			}
		}
	}

	// fin construction Menu

	protected void startAccessMenu() {
		// Called only from the constructor when the frame is shown; it enables the same items as
		// loadMenu plus the scenario generator item.
		menuFile.setEnabled(true);
		menuRun.setEnabled(true);
		menuHelp.setEnabled(true);

		menuItemQuitter.setEnabled(true);
		menuItemChargerConf.setEnabled(true);
		menuItemEnregistrerConf.setEnabled(true);

		menuItemScenario.setEnabled(true);
	}

	/**
	 * Same as startAccessMenu except that it leaves the scenario generator item as it is.
	 */
	protected void loadMenu() {
		menuFile.setEnabled(true);
		menuRun.setEnabled(true);
		menuHelp.setEnabled(true);

		menuItemQuitter.setEnabled(true);
		menuItemChargerConf.setEnabled(true);
		menuItemEnregistrerConf.setEnabled(true);
	}

	/**
	 * Unlike the other two, it disables loading and saving a configuration while keeping Quit and
	 * both generator items enabled.
	 */
	protected void runAccessMenu() {
		menuFile.setEnabled(true);
		menuRun.setEnabled(true);
		menuHelp.setEnabled(true);

		menuItemQuitter.setEnabled(true);
		menuItemChargerConf.setEnabled(false);
		menuItemEnregistrerConf.setEnabled(false);
		menuItemScenario.setEnabled(true);
		menuItemStatisticFile.setEnabled(true);
	}

	public Container getGestionTestPanel() {
		return contentPane;
	}

	public JToolBar getGestionTestToolBar() {
		return toolBar;
	}

	public ClientPanel getClientPanel() {
		return clientPanel;
	}

	public ControlPanel getControlPanel() {
		return controlPanel;
	}

	public ExperimentPanel getExperimentPanel() {
		return experimentPanel;
	}

	public MonitorPanel getMonitorPanel() {
		return monitorPanel;
	}

	/**
	 * Passes the same flag to all four panels, so they are frozen or unfrozen together.
	 */
	public void freezeAll(boolean b) {
		controlPanel.freezeInfo(b);
		clientPanel.freezeInfo(b);
		experimentPanel.freezeInfo(b);
		monitorPanel.freezeInfo(b);
	}

	/**
	 * Resets the four panels in the same order as freezeAll.
	 */
	public void reset() {
		controlPanel.reset();
		clientPanel.reset();
		experimentPanel.reset();
		monitorPanel.reset();
	}

	/**
	 * Opens the shared chooser; on approval the absolute path goes either to the client panel,
	 * after the title is set to it, or to the experiment panel. Cancelling or closing the dialog
	 * leaves the frame and panels unchanged.
	 */
	public void loadXMLFile(boolean isconffile) {

		fc.addChoosableFileFilter(new ConfigurationFileFilter());
		int returnVal = fc.showOpenDialog(GestionTest.this);

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			try {
				if (file != null) {
					if (isconffile) {
						this.setTitle("Allegro Software - "+file.getAbsolutePath());
						//Display the scenario
						clientPanel.loadScenarioFile(file.getAbsolutePath());
					} else {
						experimentPanel.openFile(file.getAbsolutePath());
					}
				}
			} catch (SecurityException se) {
				JOptionPane.showMessageDialog(GestionTest.this,
						"Permission problem", "View configuration error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void saveXMLFile(boolean isconffile) {
		fc.addChoosableFileFilter(new ConfigurationFileFilter());
		fc.setDialogType(JFileChooser.SAVE_DIALOG);
		int returnVal = fc.showSaveDialog(GestionTest.this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				// Starts true, so a file that cannot be read is saved without any question.
				boolean canbeoverwritten = true;
				String fileName = fc.getSelectedFile().getAbsolutePath();
				// The check is case-sensitive: "run" becomes "run.xml", "run.xml" is kept, and
				// "run.XML" becomes "run.XML.xml".
				if (!fileName.endsWith(".xml")) {
					fileName += ".xml";
				}
				// canRead serves as the existence test of the file to be written; only an explicit
				// No answer skips the save.
				if (new File(fileName).canRead()) {
					// this file exists
					if (JOptionPane
							.showConfirmDialog(GestionTest.this,
									"This file already exists. Should we overwrite it ?",
									"File already exists",
									JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
						canbeoverwritten = false;
				}
				if (canbeoverwritten) {
					// Both saves answer whether the file was written.
					boolean saved;
					if (isconffile) {
						saved = clientPanel.saveScenarioFile(fileName);
						// Here the title changes only once the file is written.
						if (saved) this.setTitle("Allegro Software - "+fileName);
					} else {
						// Hosts information is written by the experiment panel and leaves the
						// title unchanged.
						saved = experimentPanel.saveFile(fileName);
					}
					if (!saved)
						JOptionPane.showMessageDialog(GestionTest.this,
								"This file cannot be written", "Save configuration error",
								JOptionPane.ERROR_MESSAGE);
				}
			} catch (SecurityException se) {
				JOptionPane.showMessageDialog(GestionTest.this,
						"Permission problem", "View configuration error",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Shows a chosen configuration file as read-only text; nothing is loaded into the panels.
	 */
	protected class ConfigurationFileViewer implements ActionListener {
		protected GestionTest gestionTest;

		public ConfigurationFileViewer(GestionTest gestionTest) {
			this.gestionTest = gestionTest;
		}

		public void actionPerformed(ActionEvent e) {

			fc.addChoosableFileFilter(new ConfigurationFileFilter());
			int returnVal = fc.showOpenDialog(gestionTest);

			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				try {
					if (file != null) {
						String fileMessage = "";

						// The checked exceptions of this read are turned into the error dialogs
						// below.
						fileMessage = MyNumberFormat
								.configurationFileToString(file);
						// The file text, one element a line, is shown in a scrolled area in a Yes/No
						// dialog whose answer is ignored; the null parent centres it on the screen.
						JTextArea fileText = new JTextArea(fileMessage.replace("><", ">\n<"), 30, 80);
						fileText.setEditable(false);
						JOptionPane.showConfirmDialog(null, new JScrollPane(fileText),
								"Configuration file: " + file.getName(),
								JOptionPane.YES_NO_OPTION);
					}
				} catch (FileNotFoundException fnfe) {
					JOptionPane.showMessageDialog(GestionTest.this,
							"This file does not exist", "View configuration error",
							JOptionPane.ERROR_MESSAGE);
				} catch (SecurityException se) {
					JOptionPane.showMessageDialog(GestionTest.this,
							"Permission problem", "View configuration error",
							JOptionPane.ERROR_MESSAGE);
				} catch (IOException ioe) {
					// Any IOException other than a missing file ends up in this branch and this
					// message.
					JOptionPane.showMessageDialog(GestionTest.this,
							"This is not a directory!", "View configuration error",
							JOptionPane.ERROR_MESSAGE);
				}

			}
		}
	}

	/**
	 * Listener that opens a new GraphicsMasterNode window bound to this frame.
	 */
	protected class MyManagerFrame implements ActionListener {
		protected GestionTest gestionTest;

		protected String name;

		public MyManagerFrame(GestionTest gestionTest, String name) {
			this.gestionTest = gestionTest;
			this.name = name;
		}

		public void actionPerformed(ActionEvent e) {
			// Each action opens a new GraphicsMasterNode window, and the field keeps only the latest one.
			managerFrame = new GraphicsMasterNode(gestionTest, "Manager");
			managerFrame.setVisible(true);
		}
	}

	/**
	 * Exits at once, without the confirmation that MyDialogBox asks for.
	 */
	protected class ArreterQuitterAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			System.exit(0);
		}
	}

	/**
	 * Static nested class, so the frame is passed in explicitly; its constructor writes the
	 * frame's four panel fields. Tab indexes are 0 client, 1 experiment, 2 control, 3 monitor, and
	 * TheChangeListener relies on index 1 being the experiment tab.
	 */
	protected static class GestionTestTabbedPane extends JTabbedPane {
		protected GestionTest gestionTest;

		protected Container contentPane;

		final GestionTest test;

		/**
		 * addToolBarButtons passes the same frame for both arguments; test receives the panel
		 * fields and gestionTest is handed to each panel's constructor.
		 */
		public GestionTestTabbedPane(GestionTest test, GestionTest gestionTest) {
			this.test = test;
			this.gestionTest = gestionTest;
			//Client
			test.clientPanel = new ClientPanel(gestionTest);
			addTab("Client features", ImageList.clientFeaturesIcon,
					test.clientPanel,
					"To specify traffic characteristics: type, channel's number");
			// Runs before the change listener is added at the end, so this initial selection
			// triggers no scenario refresh.
			setSelectedIndex(0);
			//experiments
			test.experimentPanel = new ExperimentPanel(gestionTest);
			addTab("Experiment Configuration", ImageList.experimentIcon,
					test.experimentPanel, "To specify client's number,weight");

			//Control
			test.controlPanel = new ControlPanel(gestionTest);
			addTab("Control Panel", ImageList.controlIcon, test.controlPanel,
					"To specify control parameters");
			
			//Monitor
			test.monitorPanel = new MonitorPanel(gestionTest);
			addTab("Monitor Experimentation", ImageList.controlIcon, test.monitorPanel,
					"Start a trafic generation");
			// Added last so that clientPanel and experimentPanel are both set before stateChanged
			// can read them.
			addChangeListener(new TheChangeListener());
		}

		class TheChangeListener implements ChangeListener {
        	public void stateChanged(ChangeEvent event) {

           	JTabbedPane sourceTab = (JTabbedPane) event.getSource();
           	// refresh the experiment's scenario list when its tab is shown
           	if (sourceTab.getSelectedIndex() == 1){
               	// The list is rebuilt from the client panel's current tree each time index 1 is
               	// selected, so scenarios edited on the Client tab appear without any other
               	// synchronisation.
               	Object[] childs=test.clientPanel.getTreeElements();
               	test.experimentPanel.getMachinesPanel(false).getDescriptionPanel().updateScenarioList(childs);
           	}
        	}
    	}
	}

	public static void main(String[] args) throws UnsupportedLookAndFeelException {
		// Set before the frame is built so every component created in the constructor uses this
		// look and feel; if it is unsupported the exception leaves main and no window is created.
		UIManager.setLookAndFeel(new KunststoffLookAndFeel());

		new GestionTest();
	}

}
