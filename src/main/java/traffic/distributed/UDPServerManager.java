package traffic.distributed;

/**
 * Server host program: fetches from the master its clients and their scenario files (copied
 * into /tmp), then serves them with a RemoteMultipleClientUDPServer on the server's port.
 */
public class UDPServerManager {

    /**
     * Size of the packets of a scenario line that gives no size.
     */
    protected int messageSize = 1000;
    protected HostInformationsClient hic;

    public UDPServerManager(String masterHost, int rmiPort, String serviceName) {
        hic = new HostInformationsClient(masterHost, rmiPort, serviceName, HostInformationsClient.SERVER);
        new RemoteMultipleClientUDPServer(hic.getUDPServerPort(), this);
    }

    public String[] getScenarioFilesList() {
        return hic.getScenarioFilesList();
    }

    public String[] getClientsList() {
        return hic.getClientsList();
    }

    public int[] getClientsPortList() {
        return hic.getClientsPortList();
    }

    public int getMessageSize() {
        return messageSize;
    }

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("Usage: java traffic.distributed.UDPServerManager <rmi-server-name> <rmi-port> [service-name]");
            return;
        }
        String serviceName;
        if (args.length > 2) {
            serviceName = args[2];
        } else {
            serviceName = HostInformations.name;
        }
        new UDPServerManager(args[0], Integer.parseInt(args[1]), serviceName);
    }
}
