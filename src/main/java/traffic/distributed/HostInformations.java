/*
 * Remote RMI interface for looking up the deployment description. It covers server and client host
 * lists, their UDP ports and Java commands, a client's class of service and address family, access
 * types, and scenario files. Client-side queries are keyed by a client name plus its UDP port.
 * Server-scoped ones are keyed by server name plus port, so a caller first resolves the port and
 * then passes the pair to the later calls.
 */
package traffic.distributed;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.SortedSet;

public interface HostInformations extends Remote
{

    /**
     * Default service name under which the remote object is looked up; GraphicsMasterNode uses it
     * when no service name is given.
     */
    public static final String name = "HostInformations";

    public String[] getServerList() throws RemoteException;
    public String[] getJavaCmdServerList() throws RemoteException;
    public int[] getServerPortList() throws RemoteException;
    /**
     * HostInformationsClient passes the short host name (first dot-separated label) together with
     * the port from getUDPClientPort.
     */
    public String getServerNameForClient(String clientName,int clientPort) throws IOException, RemoteException;
    public int getServerPortForClient(String clientName,int clientPort)  throws IOException, RemoteException;
    public int getUDPServerPort(String serverName)  throws IOException, RemoteException, IOException;
    public String getServerIPAddress(String serverName,int serverPort)  throws RemoteException;
    public int getUDPClientPort(String clientName) throws RemoteException, NumberFormatException, IOException;
    public int getClientCOS(String clientName,int clientPort) throws RemoteException, IOException, NumberFormatException;
    public boolean isClientIPv4(String clientName,int clientPort) throws RemoteException, IOException;
    public String[] getScenarioFilesList(String serverName,int serverPort) throws RemoteException;
    public int getScenarioFileNumber(String serverName,int serverPort) throws RemoteException;
    /**
     * HostInformationsClient copies this set to an array and casts each element to String, then
     * passes it to transferScenario.
     */
    public SortedSet getScenarioFiles(String serverName,int serverPort) throws RemoteException;
    public String[] getClientsList(String serverName,int serverPort) throws RemoteException;
    public String[] getClientsList() throws RemoteException;  
    public String[] getJavaCmdClientsList() throws RemoteException;
    public int[] getClientsPortList() throws RemoteException;
    public int[] getClientsPortList(String serverName,int serverPort) throws RemoteException;
    public String getAccessTypeForClient(String clientName,int clientPort) throws RemoteException;
    public String getAccessTypeForServer(String serverName,int serverPort) throws RemoteException;
    /**
     * Returns the whole content of the named scenario as one byte array; HostInformationsClient
     * writes it out unchanged.
     */
    public byte[] transferScenario(String scenario) throws RemoteException,IOException;

}
