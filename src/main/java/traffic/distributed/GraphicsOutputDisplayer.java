/*
 * Routes one process stream into an internal frame. Lines starting with "NBPAQUETS:" replace the
 * packet-count field; other lines are appended with the stream flag given at construction.
 */
package traffic.distributed;

import graphics2.panel.monitor.MyInternalFrame;

public class GraphicsOutputDisplayer implements OutputDisplayerI
{
	protected MyInternalFrame myif; 
	protected boolean isStdout;
	GraphicsOutputDisplayer(MyInternalFrame myif, boolean isStdout) 
	{
		this.myif = myif;
		this.isStdout = isStdout;
	}		

	public void display(String line,String type) 
	{
		if (line.startsWith("NBPAQUETS:")) 
		{
			// substring(10) drops the 10-character prefix, so "NBPAQUETS:42" shows "42".
			String nbpaq = line.substring(10);
			myif.nbpaquets.setText("");
			myif.nbpaquets.setText(nbpaq);
		}
		else  myif.appendText(new StringBuffer().append(line).append("\n").toString(),isStdout);
	}
}
