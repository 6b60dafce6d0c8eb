/*
 * Loads a host configuration from an XML file into parallel arrays. Each Server element gets one
 * slot for its name, address, port, access type and Java command. Each Client element gets one
 * slot for its name, port, IP family, scenario file, class of service, access type, Java command
 * and the index of its server. readFile fills all of these, so the lookups and getters only return
 * data after it has run. Clients are read server by server in document order, so one index
 * identifies the same client in every client array.
 */
package traffic.distributed;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class HostInformationsXMLFile extends HostInformationsFile {

	/**
	 * Indexed like serverNames and filled from each Server's accesstype attribute.
	 */
	protected String[] serversAccessType;
	protected String[] clientsAccessType;
    /**
     * Hold the javacmd attribute text of each Server and each Client, indexed like the matching
     * name arrays.
     */
    protected String[] serversJavaCmd;
    protected String[] clientsJavaCmd;

	public HostInformationsXMLFile(String hostinfofile) throws IOException
	{
		super(hostinfofile);
    }

    /**
     * Parses hostinfofile with external entities, XInclude and entity expansion turned off, so the
     * DOM holds only the file's own content. Failures are printed and not rethrown, so after an
     * error the arrays may be unset or only partly filled.
     */
    public void readFile() {
        try {
			// creation d'une fabrique de documents
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // pas de resolution des entites externes
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setXIncludeAware(false);
            docBuilderFactory.setExpandEntityReferences(false);
            
			// creation d'un constructeur de documents
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            
			// lecture du contenu d'un fichier XML
            // creation d'une arborescence DOM
            Document doc = docBuilder.parse(new File(hostinfofile));
            
			// recuperer element racine
            doc.getDocumentElement().normalize();
            // The root element has to be Configuration; otherwise the whole process exits with
            // status -1.
            if ( doc.getDocumentElement().getNodeName() != "Configuration" ) {
				System.out.println( "Wrong XML file, check it !" );
				System.exit( -1 );
			}  else {
				System.out.println( "Parsing Configuration file for " + doc.getDocumentElement().getAttribute("name") );
			}

            // chercher tous les neuds serveur
            NodeList listOfServers = doc.getElementsByTagName("Server"); 
            // getElementsByTagName searches the whole tree, so this counts every Client element,
            // including any that is not under a Server, and that total sizes the client arrays.
            NodeList listOfAllClients = doc.getElementsByTagName("Client"); 
            System.out.println("Find: " + listOfServers.getLength() + " server(s)" );
            System.out.println("Find: " + listOfAllClients.getLength() + " client(s)" );

	        // allocate memory 
	        serverNames = new String[listOfServers.getLength()];
	        ipAddress = new String[listOfServers.getLength()];
	        serverPort = new int[listOfServers.getLength()];
	        serversAccessType = new String[listOfServers.getLength()];
            serversJavaCmd = new String[listOfServers.getLength()];
	        alreadyServedServer = new boolean[listOfServers.getLength()];
	        machinesNb = listOfAllClients.getLength();    
	        clientsName = new String[machinesNb];
            scFileName = new String[machinesNb];
            clientsPort = new int[machinesNb];
            clientsCos = new int[machinesNb];
            clientsIpv4 = new boolean[machinesNb];
            clientsAccessType = new String[machinesNb];
            clientsJavaCmd = new String[machinesNb];
            serverToContact = new int[machinesNb];
            alreadyServedClient = new boolean[machinesNb];
            Node currentServerNode, currentClientNode; 
	        // Running index shared across all servers, so the clients of server 1 follow those of
	        // server 0 in the client arrays.
	        int incNumberClient = 0;

            // parser tous les neuds
            // base des neuds serveur
			for(int s = 0 ; s < listOfServers.getLength(); s++){

				currentServerNode = listOfServers.item(s);
				if ( currentServerNode.getNodeType() == Node.ELEMENT_NODE ) {
					

					// recuperation du nom de machine spcifie dans le fichier XML
					NamedNodeMap slistAttr = currentServerNode.getAttributes();
					// getNamedItem results are used without a check, so a missing name, ipadr,
					// port, accesstype or javacmd attribute raises NullPointerException, which the
					// Throwable handler only prints, leaving later slots empty.
					Node name = slistAttr.getNamedItem("name");
					System.out.print(name.getNodeValue() + " ");
                    serverNames[s] = name.getNodeValue();

					// recuperation de l'adresse IP
					Node ipadr = slistAttr.getNamedItem("ipadr");
                    ipAddress[s] = ipadr.getNodeValue();
					System.out.print( ipAddress[s] + " " );

					Node port = slistAttr.getNamedItem("port");
					System.out.print(port.getNodeValue() + " ");
                    // A non-numeric port throws NumberFormatException, handled the same way as a
                    // missing attribute.
                    serverPort[s] = Integer.parseInt( port.getNodeValue() );

                    // recuperation du type d'acces
					Node actype = slistAttr.getNamedItem("accesstype");
					System.out.print(actype.getNodeValue() + " ");
                    serversAccessType[s] = actype.getNodeValue();

                    // get jvm options and classpath
                    Node javacmd = slistAttr.getNamedItem("javacmd");
                    System.out.println(javacmd.getNodeValue() );
                    serversJavaCmd[s] = javacmd.getNodeValue();

                    alreadyServedServer[s] = false;


					// recuperation du protocole IP
					Node ipprot = slistAttr.getNamedItem("ipprot");
					
					// chercher toutes les machines clientes associees 
					NodeList listOfClients = currentServerNode.getChildNodes();

					// Only direct children are scanned; text and comment nodes between elements
					// fail the type and name test and are skipped.
					for(int i = 0 ; i < listOfClients.getLength(); i++){
						currentClientNode = listOfClients.item(i);
						if ( currentClientNode.getNodeType() == Node.ELEMENT_NODE &&
							 currentClientNode.getNodeName() == "Client" ) {

							// recuperation du nom de machine spcifie dans le fichier XML
							NamedNodeMap clistAttr = currentClientNode.getAttributes();
							Node cname = clistAttr.getNamedItem("name");
		                    System.out.print("  " + cname.getNodeValue() + " ");
		                    clientsName[incNumberClient] = cname.getNodeValue();
		                    
		                    // recuperation du port utilise pour l'echange d'informations
		                    Node cport = clistAttr.getNamedItem("port");
		                    System.out.print(cport.getNodeValue() + " ");
                            clientsPort[incNumberClient] = Integer.parseInt(cport.getNodeValue());

		                    // recuperation du protocole IP
		                    System.out.print(ipprot.getNodeValue() + " ");
		                    // The protocol comes from the parent Server's ipprot attribute, so
		                    // every client under one server shares it; any value other than ipv4
		                    // (case ignored), such as ipv6, marks the client as not IPv4.
		                    if ( ipprot.getNodeValue().equalsIgnoreCase( "ipv4" ) ) {
		                    	clientsIpv4[ incNumberClient ] = true;
		                    } else {
		                    	clientsIpv4[ incNumberClient ] = false;
		                    }
		                    
		                    // recuperation du scenario cible
		                    Node scfile = clistAttr.getNamedItem("scfile");
		                    System.out.print(scfile.getNodeValue() + " ");
                            scFileName[incNumberClient] = scfile.getNodeValue();

		                    // recuperation de la classe de service associee
		                    Node cos = clistAttr.getNamedItem("cos");
		                    System.out.print(cos.getNodeValue() + " ");
                            clientsCos[incNumberClient] = Integer.parseInt( cos.getNodeValue() );

                            // recuperation du type d'acces
		                    Node cactype = clistAttr.getNamedItem("accesstype");
		                    System.out.print(cactype.getNodeValue() + " ");
                            clientsAccessType[incNumberClient] = cactype.getNodeValue();

                            // recuperation de la commande java
		                    Node cjavacmd = clistAttr.getNamedItem("javacmd");
		                    System.out.println(cjavacmd.getNodeValue());
                            clientsJavaCmd[incNumberClient] = cjavacmd.getNodeValue();


		                    // Links the client to its enclosing server by array index; for
		                    // example, the clients of the second Server get 1.
		                    serverToContact[ incNumberClient ] = s;
		                    
		                    alreadyServedClient[ incNumberClient ] = false;

		                	// incrementation
		                	incNumberClient++;
						}
					}
				}
			}
			// A mismatch means some Client elements lie outside any Server; their trailing slots
			// stay null or zero and only this message reports it.
			if ( incNumberClient != machinesNb ) {
				System.out.println( "Please check xml file, it seems that there is a problem with client number" );
			}
        }
        catch (SAXParseException err) {
			// For parse errors, the position of the fault (line and system id) and the message are
			// printed instead of a stack trace.
			System.out.println ("** Parsing error" + ", line " + err.getLineNumber () + ", uri " + err.getSystemId ());
			System.out.println(" " + err.getMessage ());
	                
			}
			catch (SAXException e) {
				// A SAXException may wrap another exception; when it does, the wrapped one's stack
				// trace is printed.
				Exception x = e.getException ();
				((x == null) ? e : x).printStackTrace ();
        }
        catch (Throwable t) { t.printStackTrace (); }
        
    }
  
    /**
     * Scans every server entry for an equal name and port and keeps the last match. For example,
     * with entries (a,5000) and (a,5001), asking for (a,5001) returns the access type at index 1.
     * Throws IllegalArgumentException when nothing matches.
     */
    public String getAccessTypeForServer(String serverName, int port) {

	    int k = - 1;

    	for (int i = 0; i< serversAccessType.length; i++) {
			if ( serverNames[i].equals(serverName) && serverPort[i] == port) {
				k = i;
			}
		}

		if (k == -1) {
		    throw new IllegalArgumentException("HostInformationsXMLFile.getAccessTypeForServer : Cannot get Server access type information for server " + serverName);
		}

		return serversAccessType[k];
	}

	/**
	 * Same scan over the client arrays: name and port must both match, the last match wins, and no
	 * match throws IllegalArgumentException.
	 */
	public String getAccessTypeForClient(String clientName, int port) {
	
		int k = -1;

    	for (int i = 0; i< clientsAccessType.length; i++) {
			if ( clientsName[i].equals(clientName) && clientsPort[i] == port) {
				k = i;
			}
        }
	    if (k == -1) {
	        throw new IllegalArgumentException("HostInformationsXMLFile.getAccessTypeForClient  : Cannot get client access type information for server " + clientName);
	    }

	return clientsAccessType[k];
    }

    /**
     * Returns the internal array itself, indexed like clientsName, so a caller's changes to it
     * show here too.
     */
    public String[] getJavaCmdClientsList(){

        return clientsJavaCmd;
    }

    /**
     * Returns the internal array, indexed like serverNames.
     */
    public String[] getJavaCmdServerList(){

        return serversJavaCmd;
    }

    /**
     * Builds an instance for hostinfo.xml in the working directory and prints any IOException the
     * constructor throws.
     */
    public static void main (String args []) {
		try {
			new HostInformationsXMLFile( "hostinfo.xml" );
		} catch ( IOException ioe ) {
			System.out.println( ioe );
		}
	}

}
