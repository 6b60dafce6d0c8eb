/*
 * Runs a distributed traffic generation on this one machine. The setup writes two scenario files
 * and a hosts XML that names one server and two clients, each on a free UDP port. The master node,
 * its graphical variant and the window action are each started against a free RMI port. Each of
 * these tests waits until the printed summaries or the monitor frame counters show the packets of
 * both scenarios. Two smaller tests read a host.info file and look up a client's scenario in a
 * server whose manager overrides its lists.
 */
package traffic.distributed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import graphics2.GestionTest;
import graphics2.listener.TrafficGeneratorActionListener;
import graphics2.panel.monitor.MonitorPanel;
import graphics2.panel.monitor.MyInternalFrame;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.MyCustonDialog;
import utils.RegistryListor;

/**
 * A master on a hosts file naming this machine (one server, two clients, started through the
 * rsh/ssh stand-in of stubs/bin): each client gets its scenario's packets.
 */
public class TrafficGenerationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    int rmiPort;
    String hosts;
    File a, b;

    @Before
    public void hostsFile() throws Exception {
        // The test is skipped, not failed, unless the local host address is a loopback one.
        Assume.assumeTrue(InetAddress.getLocalHost().isLoopbackAddress());
        // Only the first label of the host name is kept, so "box.lan" gives "box".
        String host = InetAddress.getLocalHost().getHostName().split("\\.")[0];
        // Binding port 0 picks a free TCP port, which is closed at once so that the master can
        // bind it later.
        ServerSocket ss = new ServerSocket(0);
        rmiPort = ss.getLocalPort();
        ss.close();
        // 3 packets of 350 bytes; 5 packets, one of the default 1000 bytes
        a = write(tmp.newFile(), "0010\t000000\t0100\n0005\t500000\t0200\n0002\t000000\t0050\n");
        // The sizes add up to 500 + 64 + 1000 + 1200 + 10 = 2774 bytes, and those of the first
        // file to 100 + 200 + 50 = 350.
        b = write(tmp.newFile(), "0003\t000000\t0500\n0001\t250000\t0064\n0000\t750000\n0004\t000000\t1200\n0002\t000000\t0010\n");
        // Each udpPort() call draws its own free port. The first client is reached by rsh and the
        // second by ssh, both with cos 0.
        hosts = write(tmp.newFile("hosts.xml"), "<Configuration name=\"test\"><Servers>"
            + "<Server name=\"" + host + "\" ipadr=\"" + host + "\" port=\"" + udpPort() + "\" accesstype=\"rsh\" ipprot=\"ipv4\" javacmd=\"java\">"
            + "<Client name=\"" + host + "\" port=\"" + udpPort() + "\" scfile=\"" + a + "\" cos=\"0\" accesstype=\"rsh\" javacmd=\"java\"/>"
            + "<Client name=\"" + host + "\" port=\"" + udpPort() + "\" scfile=\"" + b + "\" cos=\"0\" accesstype=\"ssh\" javacmd=\"java\"/>"
            + "</Server></Servers></Configuration>").getPath();
    }

    /**
     * a and b stay null when the assumption skips the setup before writing them, hence the null
     * checks.
     */
    @After
    public void removeServerCopies() {
        // the server copies the scenario files into /tmp
        if (a != null) new File("/tmp", a.getName()).delete();
        if (b != null) new File("/tmp", b.getName()).delete();
    }

    /**
     * FileWriter uses the platform default charset. The same file is returned so that the call can
     * be nested.
     */
    static File write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * Binds port 0 to learn a free UDP port and releases it, so each call may return a different
     * port.
     */
    static int udpPort() throws Exception {
        DatagramSocket ds = new DatagramSocket(0);
        int port = ds.getLocalPort();
        ds.close();
        return port;
    }

    /** The packet counters of the frames, sorted, once they read 0 (server), 3 and 5. */
    static List counters(MonitorPanel monitor) throws Exception {
        List counts = new ArrayList();
        // Polls every 100 ms for at most 300 rounds, about 30 s, rebuilding the sorted list each
        // round. If the list never reaches [0, 3, 5], the last one is returned so the caller's
        // assertion shows what was seen.
        for (int i = 0; i < 300 && !counts.toString().equals("[0, 3, 5]"); i++) {
            Thread.sleep(100);
            counts.clear();
            Component frames[] = monitor.getComponents();
            for (int j = 0; j < frames.length; j++)
                if (frames[j] instanceof MyInternalFrame)
                    counts.add(((MyInternalFrame) frames[j]).nbpaquets.getText());
            Collections.sort(counts);
        }
        return counts;
    }

    /** A plain host.info names one server, the one of each of its clients. */
    @Test
    public void hostInfoFileGivesTheServerOfAClient() throws Exception {
        // The client is looked up by its name and port together, c1 on 5001 here.
        HostInformationsFile f = new HostInformationsFile(write(tmp.newFile("host.info"),
            "srv\n127.0.0.1\n5000\n1 client\nc1\nport 5001 ipv4 file a.scf cos 0\n").getPath());
        assertEquals("srv", f.getServerNameForClient("c1", 5001));
        assertEquals(5000, f.getServerPortForClient("c1", 5001));
    }

    /** Of two clients on one port, the server gives the scenario of the one whose name is the sender's address. */
    @Test
    public void theServerFindsAClientByItsAddress() throws Exception {
        // no master on rmiPort: the server listens on a free port with these clients
        new UDPServerManager("127.0.0.1", rmiPort, "none") {
            // Both clients share port 6001, so only the sender's address can tell them apart.
            public String[] getScenarioFilesList() { return new String[] { "a.scf", "b.scf" }; }
            public String[] getClientsList() { return new String[] { "localhost", "192.0.2.1" }; }
            public int[] getClientsPortList() { return new int[] { 6001, 6001 }; }
        };
        // The server is found among all live threads by its second client name, which sets it
        // apart from servers that other tests created.
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t instanceof RemoteMultipleClientUDPServer && ((RemoteMultipleClientUDPServer) t).clientsName[1].equals("192.0.2.1")) {
                RemoteMultipleClientUDPServer server = (RemoteMultipleClientUDPServer) t;
                server.socketUDP.close();
                assertEquals("a.scf", server.getScenarioFileName("127.0.0.1", 6001));
                return;
            }
        throw new AssertionError("no server");
    }

    @Test
    public void masterNodePrintsTheClientsPackets() throws Exception {
        System.setProperty("java.security.policy", getClass().getResource("/master.policy").toString());
        String url = "rmi://127.0.0.1:" + rmiPort + "/" + HostInformations.name;
        // The service must be absent on this fresh port, so the later check shows that the master
        // registered it.
        assertFalse(new RegistryListor("127.0.0.1", rmiPort).isServiceAvailable(url));
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Autoflush lets the polling below see each line as soon as it is printed.
        System.setOut(new PrintStream(console, true));
        try {
            MasterNode.main(new String[] { "" + rmiPort, hosts });
            // Waits at most about 30 s for two "End of traffic" lines, that is, until splitting
            // gives at least 3 parts.
            for (int i = 0; i < 300 && console.toString().split("End of traffic").length < 3; i++)
                Thread.sleep(100);
        } finally {
            // The console is restored even when the master throws.
            System.setOut(out);
        }
        assertTrue(new RegistryListor("127.0.0.1", rmiPort).isServiceAvailable(url));
        assertTrue(console.toString(), console.toString().contains("> End of traffic: 3 packets (350 bytes) received"));
        assertTrue(console.toString(), console.toString().contains("> End of traffic: 5 packets (2774 bytes) received"));
        assertTrue(console.toString().contains("> NBPAQUETS:5"));
    }

    @Test
    public void graphicsMasterNodeShowsAFramePerProcess() throws Exception {
        System.setProperty("java.security.policy", getClass().getResource("/master.policy").toString());
        GraphicsMasterNode.main(new String[] { "" + rmiPort, hosts, "Monitor" + rmiPort });
        Frame frames[] = Frame.getFrames();
        // Only displayable master frames are checked, and each is disposed so it does not outlive
        // the test.
        for (int i = 0; i < frames.length; i++)
            if (frames[i] instanceof GraphicsMasterNode && frames[i].isDisplayable()) {
                // The content pane is used as the monitor panel, whose internal frames hold the
                // counters 0 for the server and 3 and 5 for the clients.
                assertEquals("[0, 3, 5]", counters((MonitorPanel) ((GraphicsMasterNode) frames[i]).getContentPane()).toString());
                frames[i].dispose();
            }
    }

    @Test
    public void windowTrafficGeneratorFillsTheMonitorTab() throws Exception {
        final GestionTest gt = new GestionTest(false);
        gt.getExperimentPanel().openFile(hosts);
        // The hosts file must load as a machine description before the generator can run.
        assertTrue(gt.getExperimentPanel().hasMachineDescription());
        // answer the RMI port dialog
        new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    Window windows[] = Window.getWindows();
                    for (int j = 0; j < windows.length; j++)
                        if (windows[j] instanceof MyCustonDialog && windows[j].isShowing()) {
                            // The dialog's second component receives the port text and its third
                            // is clicked to confirm.
                            JDialog d = (JDialog) windows[j];
                            ((JTextField) d.getContentPane().getComponent(1)).setText("" + rmiPort);
                            ((JButton) d.getContentPane().getComponent(2)).doClick();
                            return;
                        }
                    // The thread gives up after 100 tries, about 10 s, or as soon as it is
                    // interrupted.
                    try { Thread.sleep(100); } catch (InterruptedException e) { return; }
                }
            }
        }.start();
        // The listener runs with a null event, and the port dialog it opens is answered by the
        // thread above.
        new TrafficGeneratorActionListener(gt).actionPerformed(null);
        assertEquals("[0, 3, 5]", counters(gt.getMonitorPanel()).toString());
        gt.dispose();
    }
}
