package traffic.generation;

import graphics2.GestionTest;

import java.rmi.RemoteException;

import traffic.distributed.GraphicsOutputManager;
import traffic.distributed.HostInformations;
import traffic.distributed.MasterNode;

/**
 * Runs the master node on a host information file, with the output of every launched process
 * shown in the window's monitor panel, then unfreezes the window.
 */
public class TrafficGenerationAction extends Thread {
    protected GestionTest gt;
    protected int rmiPort;
    protected String hostInfoFile;

    public TrafficGenerationAction(GestionTest gt, int rmiPort) {
	this.gt = gt;
	this.rmiPort = rmiPort;
    }

    public void selectHostInfoFile(String filename) {
	hostInfoFile = filename;
    }

    public void run() {
	// the master installs an RMISecurityManager: the policy shipped with the classes
	if (System.getProperty("java.security.policy") == null)
	    System.setProperty("java.security.policy", getClass().getResource("/master.policy").toString());
	try {
	    MasterNode mn = new MasterNode(rmiPort, HostInformations.name, hostInfoFile);
	    mn.deployApplication(new GraphicsOutputManager(gt.getMonitorPanel()));
	} catch (RemoteException re) {
	    System.err.println(re);
	}
	gt.freezeAll(false);
    }
}
