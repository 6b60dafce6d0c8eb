/*
 * Internal window showing a read-only received-packet counter above a read-only styled text pane
 * in a scroll pane titled "Output". appendText writes to the end of that pane in black or red. A
 * static counter places each new frame further down and to the right than the one before.
 */
package graphics2.panel.monitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class MyInternalFrame extends JInternalFrame
    {
	 /**
	  * Static and never reset, so it keeps growing over all frames built in the program run.
	  */
	 protected static int openFrameCount = 1;
	 protected static final int xOffset = 30, yOffset = 30;
	 protected JTextPane textarea;
	 protected MutableAttributeSet mas;
	 protected JScrollPane scrollpane;
	 /**
	  * Public, so code outside the frame can set its text; it starts at "0" and the user cannot
	  * edit it.
	  */
	 public JTextField nbpaquets;

	 // Constructeur de la fenêtre
	 public MyInternalFrame(String name)
		{
	 	// The four true flags make the frame resizable, closable, maximizable and iconifiable.
	 	super(name, true, true, true, true);
		StyledDocument doc = new DefaultStyledDocument();

		JPanel  panel11 = new JPanel();
		panel11.add(new JLabel("Nb paquets Received :"));
		panel11.add(Box.createRigidArea(new Dimension(20,0)));
		panel11.add(nbpaquets=new JTextField("0",6));
		nbpaquets.setEditable(false);
		this.getContentPane().add(panel11, BorderLayout.NORTH);

		textarea = new JTextPane(doc);
		textarea.setEditable(false);
		mas = new SimpleAttributeSet();

    	scrollpane = new JScrollPane(textarea);
    	scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    	scrollpane.setPreferredSize(new Dimension(250, 250));
    	scrollpane.setBorder(BorderFactory.createCompoundBorder(
    							BorderFactory.createCompoundBorder(
    								BorderFactory.createTitledBorder("Output"),
    								BorderFactory.createEmptyBorder(5,5,5,5)),
    							scrollpane.getBorder()));
    	this.getContentPane().add(scrollpane, BorderLayout.CENTER);
		
		setSize(300,300);
		// The first frame opens at (30,30), the second at (60,60), and so on.
		// MonitorPanel.makeMosaic later reshapes frames it creates.
		setLocation(xOffset*openFrameCount, yOffset*openFrameCount);
		openFrameCount++;
		
		this.addKeyListener(new KeyListener()
			{
			public void keyPressed(KeyEvent ke) { System.out.println("1"); }
			public void keyTyped(KeyEvent ke) { System.out.println("2"); }
			public void keyReleased(KeyEvent ke) { System.out.println("3"); }
			});
		}

	/**
	 * Stdout text is shown in black and anything else in red, so both streams can share one pane.
	 */
	public void appendText(String text, boolean isStdout)
	  {
	  // The one shared attribute set is recoloured on each call. insertString takes its attributes
	  // at the time of insertion, so earlier text keeps its colour.
	  if (isStdout) StyleConstants.setForeground(mas, Color.BLACK);
	  else StyleConstants.setForeground(mas, Color.RED);
      Document doc = textarea.getDocument();
      // Inserting at getLength() always appends to the end of the text.
      try { doc.insertString(doc.getLength(), text, mas); }
	  catch (BadLocationException ble) { System.err.println(ble); }
	  }
		
     }
