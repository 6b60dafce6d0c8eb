/*
 * Starts a UDP client on a remote host. It polls the RMI registry given on the command line until
 * the host-information service is bound, then takes the server name, both ports and the IP family
 * from that service and starts the client.
 */
package traffic.distributed;

import traffic.SimpleUDPClient;

import utils.RegistryListor;

public class RemoteUDPClient{

	public static void main(String [] args){

	    RegistryListor rl;
        boolean serverAvailable = false;
	    String serviceName;

	    if(args.length==0){

		    System.err.println("Usage: java traffic.distributed.RemoteUDPClient <rmi-server-name> <rmi-port> [service-name]");

            return;

        }

	    // Without a third argument the default name from HostInformations is used, the same
	    // default MasterNode binds under.
	    if ( args.length > 2 ) {
			serviceName = args[2];
		} else {
			serviceName = HostInformations.name;
		}


        // wait until the RMI service is registered
        while(! serverAvailable){
            rl = new RegistryListor(args[0], Integer.parseInt(args[1]));

            if ( rl.isServiceAvailable( "//" + args[0] + ":" + args[1] + "/" +  serviceName  ) || 
            	 new RegistryListor(args[0], Integer.parseInt(args[1])).isServiceAvailable( "rmi://" + args[0] + ":" + args[1] + "/" +  serviceName  ) )
                serverAvailable = true;
        }

		HostInformationsClient hic = new HostInformationsClient( args[0], Integer.parseInt(args[1]), serviceName, HostInformationsClient.CLIENT );
	    // start the UDP client
	   	new SimpleUDPClient(hic.getUDPServerPort(), hic.getUDPClientPort(),  hic.getServerName(), hic.isClientIPv4() );

	}

}
