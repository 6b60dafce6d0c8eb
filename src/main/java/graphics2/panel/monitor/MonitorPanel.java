/*
 * Desktop pane that manages monitor windows: createFrame builds a MyInternalFrame, shows, adds and
 * selects it, stores it in internalFrames, then makeMosaic re-tiles every stored frame into two
 * columns that fill the pane.
 */
package graphics2.panel.monitor;

import graphics2.GestionTest;

import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JDesktopPane;

public class MonitorPanel extends JDesktopPane 
    {
    protected GestionTest gestionTest;
    /**
     * Holds frames in creation order; makeMosaic uses this order to pick each frame's column and
     * row.
     */
    protected Vector internalFrames;

   public MonitorPanel(GestionTest gestionTest) 
		{
		this.gestionTest = gestionTest;
		internalFrames = new Vector();
		}

    public int numberOfInternalFrames()
        {
        return internalFrames.size();
        }

    public MyInternalFrame createFrame(String name) 
		{
		MyInternalFrame frame = new MyInternalFrame(name);
		frame.setVisible(true);
		this.add(frame);
		try {frame.setSelected(true);} catch (PropertyVetoException e) {}
      internalFrames.add(frame);
      // On refait une mosaique avec les frames...
      this.makeMosaic();
      return frame;
		}

	 public void makeMosaic()
		{
		// Tiles into two columns, the left one taking the odd frame, e.g. five frames on a 400x300
		// pane: inc is 1, three rows of height 100, frames 0 to 2 on the left at width 200 and
		// frames 3 and 4 at x 200.
		int nbiFrames = internalFrames.size();
		int xdvi = this.getWidth()/2;
		int inc=0;
		// Integer division drops the remainder, so nbiFrames/2*2 differs from nbiFrames exactly
		// when the count is odd.
		if (nbiFrames/2*2!=nbiFrames) inc=1;
		int ydvi = this.getHeight()/(nbiFrames/2+inc);
		for (int i=0; i<(nbiFrames/2+inc); i++) ((MyInternalFrame) internalFrames.elementAt(i)).reshape(0,i*ydvi,xdvi,ydvi);
		for (int i=0; i<(nbiFrames/2); i++) ((MyInternalFrame) internalFrames.elementAt((nbiFrames/2+inc)+i)).reshape(xdvi,0+i*ydvi,xdvi,ydvi);	
		}
  
   public void freezeInfo(boolean freeze)
		{
		// a coder !!!
		}

    public void reset() 
		{
		}
		
	} // MonitorPanel
