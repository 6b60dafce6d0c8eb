/*
 * Fetches, once at construction, the deployment facts for the local host from the remote
 * HostInformations service and caches them in fields that the getters return. A CLIENT resolves
 * its own port, server, class of service and address family. Any other type is treated as a server
 * and resolves only its own UDP port. Both then load the server's clients and scenario files. A
 * server also downloads each scenario file into /tmp and points scenarioFileList at those copies.
 */
package traffic.distributed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.SortedSet;

public class HostInformationsClient 
{
    String serverName = "",
           serverIPAddress = "",
           clientName;
    int clientPort = 0,
        serverPort = 0,
        clientCos = 0,
        scenarioFileNumber;
    boolean clientAddressType = true; // true an ipv4 address. False a ipv6 address.
    String clientsList[],
           scenarioFileList[];
    int clientsPortList[];
    SortedSet scenarioFiles;
    HostInformations infos;
	protected int type;
    /**
     * The constructor compares type only with CLIENT, so any value other than 0 takes the server
     * branch.
     */
    protected static int CLIENT = 0, SERVER = 1;
	protected boolean rmiServerAvailable = false;

    public HostInformationsClient(String hostName, int rmiPort, String serviceName, int type)
	{
		this.type = type;
		try
		{
 	   	infos = (HostInformations) Naming.lookup(new StringBuffer().append("rmi://").append(hostName).append(":").append(rmiPort).append("/").append(serviceName).toString());
		
			InetAddress client = InetAddress.getLocalHost();
		if (type == CLIENT)
			{
	    	 clientName = client.getHostName();
	    	    // Keeps the first dot-separated label of the host name: "pc12.lab.net" becomes
	    	    // "pc12 lab net", split into at most three parts, and tmp[0] is "pc12".
	    	    String tmp[] = clientName.replace('.',' ').split(" ",3);
				clientName = tmp[0];
	    	    // The port is fetched first because every later client query is keyed by the pair
	    	    // (clientName, clientPort).
	    	    clientPort = infos.getUDPClientPort(clientName);
	    	    serverName = infos.getServerNameForClient(clientName,clientPort);
	    	    clientCos = infos.getClientCOS(clientName,clientPort);
	    	    clientAddressType = infos.isClientIPv4(clientName,clientPort);
 	    	    serverPort = infos.getServerPortForClient(clientName,clientPort);
			}
			else
			{
	    	 serverName = client.getHostName();
	    	    String tmp[] = serverName.replace('.',' ').split(" ",3);
				serverName = tmp[0];
	    	    serverPort = infos.getUDPServerPort(serverName);
			}
	 		// From here both roles query by (serverName, serverPort), which each branch has just
	 		// set.
	 		serverIPAddress = infos.getServerIPAddress(serverName,serverPort);
 	  	 	scenarioFileNumber = infos.getScenarioFileNumber(serverName,serverPort);
 	  	 	clientsList = infos.getClientsList(serverName,serverPort);
 	  	 	clientsPortList = infos.getClientsPortList(serverName,serverPort);
			scenarioFileList = infos.getScenarioFilesList(serverName,serverPort);	
			scenarioFiles = infos.getScenarioFiles(serverName,serverPort);
	
			if (type == SERVER) // transferer a un moment ou il y a plusieurs clients differents
			{

				// A server takes its address family from the first listed client only; with an
				// empty list, clientAddressType keeps its default true.
				if (clientsList.length != 0 && clientsPortList.length != 0 ) clientAddressType = 
					infos.isClientIPv4(clientsList[0],clientsPortList[0]);
				else System.err.println("Grrr, check why a server has an empty list of clients");

				// copie locale des fichiers de scenario dans /tmp
				Object filesName[] = scenarioFiles.toArray();
				// Each scenario is written to /tmp under the last segment of its path, e.g.
				// "/data/scen/a.xml" becomes "/tmp/a.xml"; two files with the same last segment
				// land on the same local file.
				for (int i = 0; i < filesName.length; i++) 
				{
					System.out.println(new StringBuffer().append("Ouvervure du fichier : ").append((String) filesName[i]).toString());
					byte fileData[]; 
	    			fileData = infos.transferScenario((String) filesName[i]);
					String tmp[] = ((String) filesName[i]).split("/");
					System.out.println(new StringBuffer().append("===> filename=").append(tmp[tmp.length-1]).toString());
					File file = new File(new StringBuffer().append("/tmp/").append(tmp[tmp.length-1]).toString());
					System.out.println(file.getAbsolutePath());
	    			BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file.getAbsolutePath()));
	    			output.write(fileData,0,fileData.length);
					output.flush();
					output.close();
				}
				// Rewrites the listed paths to the same /tmp names used in the loop above. The
				// scenarioFiles set keeps the remote paths.
				for (int i = 0; i < scenarioFileList.length; i++) 
				{
					String tmp[] = scenarioFileList[i].split("/");
					scenarioFileList[i] = new StringBuffer().append("/tmp/").append(tmp[tmp.length-1]).toString();
				}	
				System.out.println("Files transfer succeded!");
			}			
		}
		catch(UnknownHostException uhe)
		{
		// Every failure in the constructor is only reported and the object is still created.
		// Fields fetched before the failure keep their values and the rest stay at their defaults
		// ("", 0, true, null).
		uhe.printStackTrace();	
		}
		catch (MalformedURLException mue)
	    {
	      System.err.println(new StringBuffer().append("//").append(hostName).append(":").append(rmiPort).append("/").append(serviceName).append(": URL RMI invalid").toString());
		}
	catch (RemoteException re)
	    {
	    System.err.println(new StringBuffer().append("L'objet distant a leve l'exception : ").append(re).toString());
	 	}
		catch (NotBoundException nbe)
	    {
	    System.err.println("L'objet distant demande n'a pas ete trouve sur le serveur distant!");
	    }
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
	}	
	
    public String getServerName() {
        return serverName;
    }

    public int getUDPServerPort(){
        return serverPort;
    }

    public String getServerIPAddress(){
        return serverIPAddress;
    }

    public int getScenarioFileNumber(){
        return scenarioFileNumber;
    }

    /**
     * Returns the cached array itself, so changes made by a caller show in later calls.
     */
    public String[] getClientsList(){
        return clientsList;
    }

    public int [] getClientsPortList(){
        return clientsPortList;
    }

    /**
     * For a server whose transfer finished, these are the local /tmp paths; for a client, the
     * paths as the service returned them.
     */
    public String[] getScenarioFilesList(){
        return scenarioFileList;
    }

    /**
     * Holds the paths as the service returned them, even after a server's files were copied to
     * /tmp.
     */
    public SortedSet getScenarioFiles() {
        return scenarioFiles;
    }

    public int getUDPClientPort(){
        return clientPort;
    }

    public int getClientCOS(){
        return clientCos;
    }

    /**
     * For a server this reflects the first client in its list, not the server's own address.
     */
    public boolean isClientIPv4(){
        return clientAddressType;
    }
}
