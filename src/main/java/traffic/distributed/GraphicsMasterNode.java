/*
 * Main Swing window of the monitor: a MonitorPanel fills the frame, and an Options menu offers
 * Mosaic and Quit. main builds the window, starts a MasterNode, then deploys the application
 * through a GraphicsOutputManager bound to the same panel. Each deployed process's stderr and
 * stdout therefore shows in a frame inside this window. startMasterNode must run before
 * deployApplication, because mnode stays null until then.
 */
package traffic.distributed;

import graphics2.GestionTest;
import graphics2.panel.monitor.MonitorPanel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class GraphicsMasterNode extends JFrame 
{
    protected MonitorPanel desktop ;

    protected GestionTest gestionTest;
    protected int nbInternalFrames;
    MasterNode mnode;

    public GraphicsMasterNode(GestionTest gestionTest,String name) 
	{
    		super(name);
		this.gestionTest = gestionTest;
 		int inset = 200;
		// The window sits 200 pixels in from every screen edge; on a 1920x1080 screen that gives a
		// 1520x680 window at (200,200).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds(inset, inset, screenSize.width - inset * 2, screenSize.height - inset * 2);
	
		// Closing only disposes this frame; nothing here stops the MasterNode or calls
		// System.exit.
		this.addWindowListener(new WindowAdapter() {
		   public void windowClosing(WindowEvent we) 
			{
			     	GraphicsMasterNode.this.dispose();
	   		}	
  		});

		desktop = new MonitorPanel(gestionTest);
		this.setContentPane(desktop);
		this.setJMenuBar(createMenuBar());

		// Asks for outline dragging of internal frames through the client property that Swing's
		// desktop pane reads.
		desktop.putClientProperty("JDesktopPane.dragMode","outline");

		this.setVisible(true);

    	}
   protected JMenuBar createMenuBar() 
	{
		JMenuBar menuBar = new JMenuBar();
		JMenu menuCreate = new JMenu("Options");
		menuCreate.setMnemonic(java.awt.event.KeyEvent.VK_C);

		JMenuItem menuItemMosaic = new JMenuItem("Mosaic");
		// Ctrl+M runs the same mosaic layout as clicking the item.
		menuItemMosaic.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_M, java.awt.event.InputEvent.CTRL_MASK));

		menuItemMosaic.addActionListener(new ActionListener() 
			{
	   			public void actionPerformed(ActionEvent e) 
				{
	     				GraphicsMasterNode.this.makeMosaic();
	    			}	
  			});
		menuCreate.add(menuItemMosaic);

		JMenuItem menuItemQuit = new JMenuItem("Quit");
		menuItemQuit.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_Q,java.awt.event.InputEvent.CTRL_MASK));

		menuItemQuit.addActionListener(new ActionListener() 
			{
	  			public void actionPerformed(ActionEvent e) 
				{
	   				// attention rentrer dans la documentation la notion d'evenement
	    			GraphicsMasterNode.this.dispatchEvent(new WindowEvent(	GraphicsMasterNode.this, WindowEvent.WINDOW_CLOSING));
	   			}
	 		});
		menuCreate.add(menuItemQuit);

		menuBar.add(menuCreate);

		return menuBar;
	}

    protected void makeMosaic() 
	{
		this.desktop.makeMosaic();
	}
    public void startMasterNode(int rmiPort, String serviceName, String xmlfilename)
	{
	mnode = new MasterNode(rmiPort, serviceName, xmlfilename);
		
	}

/**
 * Needs startMasterNode to have run first; mnode is the instance it created.
 */
void deployApplication() throws RemoteException
	{
		OutputManagerI gom = new GraphicsOutputManager(desktop);
	mnode.deployApplication(gom);
	}

public static void main(String args[]) 
	{
	// Only the RMI port is required; the XML host file defaults to "" and the service name to
	// HostInformations.name.
	if (args.length < 1)
	{
	System.err.println("Usage: java traffic.distributed.GraphicsMasterNode <rmi-port> <xmlhostfile> [service-name]");
	return;
	}
	System.out.println("Main de la class TestIHM");

	// The monitor panel is built with a null GestionTest here.
	GraphicsMasterNode ihm = new GraphicsMasterNode(null,"Allegro Monitor");

	// A non-numeric port makes parseInt throw NumberFormatException, which is not caught and ends
	// main.
	int rmiPort = Integer.parseInt(args[0]);
	String serviceName;
	if (args.length > 2) serviceName = args[2];
	else serviceName = HostInformations.name;

	String xmlfile;
	if (args.length > 1) xmlfile = args[1];
	else xmlfile = "";

	try {
		ihm.startMasterNode(rmiPort, serviceName,xmlfile);
		ihm.deployApplication();
	}
	catch (RemoteException re) {
	// A RemoteException during start or deployment is only printed; the window stays open.
	System.err.println(re);
	}
	}
}
