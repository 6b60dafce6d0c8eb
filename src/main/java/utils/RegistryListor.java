package utils;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Lists the names bound in the RMI registry of a host, to wait for a service to be published.
 */
public class RegistryListor {
    protected String host;
    protected int port;

    public RegistryListor(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Whether the registry lists the name that ends url ("//host:port/name" or
     * "rmi://host:port/name"); false while the registry is not up.
     */
    public boolean isServiceAvailable(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        try {
            Registry registry = LocateRegistry.getRegistry(host, port);
            String names[] = registry.list();
            for (int i = 0; i < names.length; i++)
                if (names[i].equals(name))
                    return true;
        } catch (RemoteException re) {
            // the registry is not up yet
        }
        return false;
    }
}
