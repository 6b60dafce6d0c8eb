package traffic.distributed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;

/**
 * Starts an RMI registry, publishes the host information under serviceName, and launches server
 * and client processes described by it.
 */
public class MasterNode {

	HostInformations infos;
	int rmiPort;
	String serviceName;

	public MasterNode( int rmiPort, String serviceName, String xmlfilename ) {
		try {
			this.rmiPort = rmiPort;
			this.serviceName = serviceName;
			// on cree le registry
			try {
				LocateRegistry.createRegistry( rmiPort );
			} catch (ExportException ee) {
				// the registry of an earlier run (Run > Traffic generator again) is still up
			}
			// An empty file name selects the no-argument HostInformationsImpl.
			if (xmlfilename.equals("")) {
				infos = new HostInformationsImpl();
			} else {
				infos = new HostInformationsImpl(xmlfilename);
			}
			
			if(System.getSecurityManager()==null) {
				System.setSecurityManager(new RMISecurityManager());
			}
			// on lie l'objet repartie avec un nom symbolique au registry
			Naming.rebind("rmi://localhost:" + rmiPort + "/" + serviceName, infos);
			System.out.println(" Server ready... Host Informations available on: rmi//localhost:"+ rmiPort + "/" + serviceName );
		} catch (ConnectException ce) {  
            System.err.println( ce.getMessage() ); 
	    } catch (RemoteException re) {
			re.printStackTrace();
		} catch ( MalformedURLException mue ) {
        	mue.printStackTrace();
        } catch( IOException ioe) {
        	ioe.printStackTrace();
        } 

	}

	/**
	 * Each command reads: access type, host, java command, optional IPv6 flag, main class, then
	 * this host's name, the RMI port and the service name. exec splits it on whitespace.
	 */
	public void deployApplication( OutputManagerI om ) throws RemoteException {

		// En fonction du fichier de configuration on cree les serveurs
		try{
			String [] serverList = infos.getServerList();
            int[] serverPortList = infos.getServerPortList();
            String javaCmdServerList[] = infos.getJavaCmdServerList();

			for(int j = 0; j < serverList.length; j++){
			    String execServerProg;
			    String accesstype = infos.getAccessTypeForServer(serverList[j], serverPortList[j]);
			    String clientList[] = infos.getClientsList(serverList[j], serverPortList[j]);
			    int clientListPort[] = infos.getClientsPortList(serverList[j], serverPortList[j]);
                // determine which kind of virtual host will client infrastructure use for UDP
			 	// does the machine running the client expect only an IPv4 or an IPv6 address
			 	if ( !infos.isClientIPv4( clientList[0], clientListPort[0] ) ) {
			 		execServerProg = accesstype + " " + serverList[j] + " " + javaCmdServerList[j] + " -Djava.net.preferIPv6Addresses=true " 
			 			+ " traffic.distributed.UDPServerManager " + InetAddress.getLocalHost().getHostName() + " " + rmiPort + " " + serviceName;
				} else {
                	execServerProg = accesstype + " " + serverList[j] + " " + javaCmdServerList[j] + " traffic.distributed.UDPServerManager " + InetAddress.getLocalHost().getHostName() + " " + rmiPort + " " + serviceName;
				}
                System.out.println( execServerProg);
				// creer le virtual host
					
				Process child = Runtime.getRuntime().exec( execServerProg );
				om.manageOutputStreams( child, serverList[j], "" + serverPortList[j] );
				
			}
		}
		catch(IOException ioe){
			// One IOException stops launching the remaining servers, but the clients are still
			// started.
			System.out.println(ioe);
		}
		
		// Instanciation des clients
		// Attendre que les serveurs soient prets
		try {
			// A fixed 3 second pause gives the servers time to start. Readiness is not checked.
			Thread.sleep( 3000 );
		}
		catch(InterruptedException ie){
			System.out.println(ie);
		}
		
		// Creation des noeuds clients
		String execClientProg = null;
		// Entry i of the client, port and java command lists must describe the same client.
		int clientsNB = infos.getClientsList().length;
		String[] clientList = infos.getClientsList();
		int[] clientPortList = infos.getClientsPortList();
		String javaCmdClientList[] = infos.getJavaCmdClientsList();

		for(int i = 0; i < clientsNB; i++){

			    System.out.println("Start a client on: " + clientList[i] + ":" + clientPortList[i] );

				try {
				    String clientaccesstype = infos.getAccessTypeForClient( clientList[i], clientPortList[i] );
					// does the machine running the client expect only an IPv4 or an IPv6 address
					if ( infos.isClientIPv4( clientList[i], clientPortList[i] ) ) {
	                	execClientProg = clientaccesstype + " " + clientList[i] + " " + javaCmdClientList[i] + " traffic.distributed.RemoteUDPClient " + InetAddress.getLocalHost().getHostName() + " " + rmiPort + " " + serviceName;
					} else {
	                	execClientProg = clientaccesstype + " " + clientList[i] + " " + javaCmdClientList[i] + " -Djava.net.preferIPv6Addresses=true traffic.distributed.RemoteUDPClient " + InetAddress.getLocalHost().getHostName() + " " + rmiPort + " " + serviceName;
					}
	                
	                System.out.println( execClientProg );

					Process child = Runtime.getRuntime().exec( execClientProg );
					om.manageOutputStreams( child, clientList[i], "" + clientPortList[i] );
	                // Clients are started 500 ms apart.
	                Thread.sleep( 500 );

				} catch ( IOException ioe) {
					System.out.println(ioe);
				} catch ( InterruptedException ie ) {
					System.out.println(ie);
				}
		}
	}

	public static void main( String[] args ){

		if ( args.length < 1 ) {
			System.err.println( "Usage: java traffic.distributed.MasterNode <rmi-port> <xmlhostfile> [service-name]" );
			return;
		}

		// rmi-port is required. The XML file defaults to the empty string, and the service name
		// defaults to HostInformations.
		int rmiPort = Integer.parseInt(args[0]);
		String serviceName;
		if ( args.length > 2 ) {
			serviceName = args[2];
		} else {
			serviceName = HostInformations.name;
		}

		String xmlfile;
		if ( args.length > 1 ) {
			xmlfile = args[1];
		} else {
			xmlfile = "";
		}

	try {
		MasterNode mn = new MasterNode( rmiPort, serviceName, xmlfile );
		ConsoleOutputManager om= new ConsoleOutputManager();
		mn.deployApplication(om);
	} catch ( RemoteException re ) {
		System.out.println( re );
	}
		
	}

}
