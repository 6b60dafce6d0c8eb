/*
 * Opens one internal frame per child process, titled name:port, and feeds both its stderr and
 * stdout into that same frame. The two displayers differ only in the stdout flag: false for the
 * error stream, true for the output stream.
 */
package traffic.distributed;

import graphics2.panel.monitor.MonitorPanel;
import graphics2.panel.monitor.MyInternalFrame;

public class GraphicsOutputManager implements OutputManagerI 
{
	MonitorPanel tim;
	public GraphicsOutputManager(MonitorPanel tim)
	{
		this.tim = tim;
	}
	public void manageOutputStreams(Process child, String name, String port) 
	{
		MyInternalFrame mif = tim.createFrame(new StringBuffer().append(name).append(":").append(port).toString());
		GraphicsOutputDisplayer god = new GraphicsOutputDisplayer(mif,false);
		StreamGobbler errorGobbler = new StreamGobbler(child.getErrorStream(),"stderr",god);

		god = new GraphicsOutputDisplayer(mif,true);
		StreamGobbler outputGobbler = new StreamGobbler(child.getInputStream(),"stdout",god);

		errorGobbler.start();
		outputGobbler.start();
		
	}
}
