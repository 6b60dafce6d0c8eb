package traffic.distributed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.SortedSet;
import java.util.TreeSet;

import utils.FileTest;
import utils.MessageManager;

/**
 * This class is designed for reading, writing, and obtaining information
 * from the file:  host.info
 *
 */
public class HostInformationsFile {

  /**
   * Path given to the constructor. readFile reopens this same path each time it is called.
   */
  protected String hostinfofile;
  String[] ipAddress;
  String[] serverNames;  //name table of servers.
  int[] serverPort;      //corresponding port table.

  /**
   * One flag per server entry. getUDPServerPort sets it so each matching entry is handed out only
   * once.
   */
  boolean[] alreadyServedServer;
  int machinesNb = 0; //number of machines
  int scenarioNb; //number of scenarios
  protected String[] clientsName;  //name table of clients.
  protected String[] scFileName;  //file name table of scenarios
  /**
   * Holds one server index per client. Lookups read serverNames and serverPort at that index.
   */
  protected int[] serverToContact;  //index of the server each client contacts
  protected String[] codecParameters = new String[2];

  protected String[] testType;

  protected int[] clientsPort;   //corresponding port table.

  protected int[] clientsCos;   //corresponding CoS table.

  protected boolean[] clientsIpv4;   //corresponding IPv4 flag table.

  /**
   * One flag per client entry. getUDPClientPort sets it so clients sharing a name are returned one
   * after another.
   */
  protected boolean[] alreadyServedClient;


  /**
   * This constructor checks if the host information file exists.
   * If it exists it reads it and it affects all the files data to arrays.
   * Else, a message to inform user is delivered.
   * @param hostinfofile the filename where host information data are stored.
   * @exception IOException thrown in case of a failure on file corresponding to hostinfofile opening when it exists.
   */
  public HostInformationsFile(String hostinfofile) throws IOException {
    this.hostinfofile = hostinfofile;
    // When the file is missing, only a message is shown and every table stays null.
    if (FileTest.isExistent(hostinfofile))
      readFile();
    else
      MessageManager.informationMessage("You have to create a " + hostinfofile + " file!", true);
  }

  /**
   * This method reads the hostinfo file.
   * @exception IOException thrown in case of a failure on file corresponding to hostinfofile opening.
   */
  public void readFile() throws IOException {
    // Layout: server name, server ip and server port on one line each, then the machine count,
    // then two lines per client.
    BufferedReader in = new BufferedReader(new FileReader(hostinfofile)); 
    try
    {
      //the header = server name, ip address and port, one per line

      serverNames = new String[1];
      ipAddress = new String[1];
      serverPort = new int[1];
      alreadyServedServer = new boolean[1];

      // The lines must come in this order. writeFile writes the same three lines back in the same
      // order.
      serverNames[0] = in.readLine();
      ipAddress[0] = in.readLine();
      serverPort[0] = Integer.valueOf(in.readLine());
      alreadyServedServer[0] = false;

      //then the number of machines involved

      
      machinesNb = Integer.parseInt(in.readLine().split(" ", 2)[0]);

      // The machine count is the first space-separated token of its line, so "3 clients" gives 3.
      // A count of 0 gives empty tables and no more lines are read.
      clientsName = new String[machinesNb];
      scFileName = new String[machinesNb];
      clientsPort = new int[machinesNb];
      clientsCos = new int[machinesNb];
      clientsIpv4 = new boolean[machinesNb];
      alreadyServedClient = new boolean[machinesNb];
      // The file names one server, so every client contacts server 0.
      serverToContact = new int[machinesNb];

      //each client takes two lines: its name, then its port, ip type, scenario file and CoS
      for (int i = 0; i < machinesNb; i++)
      {
        // Only the first space-separated token of the name line is kept as the client name.
        String[] nameFields = in.readLine().split(" ", 5);

        alreadyServedClient[i] = false;

        clientsName[i] = nameFields[0];

        // Example line "port 5000 ipv4 file sc1.xml cos 2" gives port 5000, IPv4 true, file
        // sc1.xml and CoS 2. Odd-indexed tokens are values and even-indexed tokens are labels.
        String[] fields = in.readLine().split(" ", 7);
        clientsPort[i] = Integer.parseInt(fields[1]);
        // The comparison is case-sensitive. Any other word, including "IPv4", gives false.
        if("ipv4".equals(fields[2]))
          clientsIpv4[i] = true;
        else
          clientsIpv4[i] = false;
        
        scFileName[i] = fields[4];
        // With a split limit of 7, fields[6] keeps the rest of the line, so the CoS must be the
        // last token with nothing after it.
        clientsCos[i] = Integer.parseInt(fields[6]);

      }//end for
    } //end try
    catch (IOException ioe)
    {
      // Only IOException is caught here. Entries read before the failure stay, and the rest keep
      // null, 0 or false.
      MessageManager.informationMessage("host.info is not a valid file!", true);
    } //end catch
    
      in.close();
  } //end readFile method


  /**
   * This method writes server information in the host information file.
   * @param out the FileWriter object pointing to the host information corresponding file.
   * @exception IOException thrown in case of an error during the writing procedure.
   */
  protected void writeFile(FileWriter out) throws IOException {
    // Writes only the server header. The writer is flushed but not closed, so the caller still
    // owns it.
    out.write(serverNames[0] + "\n");
    out.write((ipAddress[0]) + "\n");
    out.write(serverPort[0] + "\n");
    out.flush();
  } //end writeFile method


  /**
   * This method returns the name of the server.
   * @return String representing the name of the server
   */
  public String getServerName() {
    return serverNames[0];
  }

  /**
   * This method returns the server port read from the host information file.
   * @return int representing the server port.
   */
  public int getUDPServerPort() {
    return serverPort[0];
  }

  /**
   * This method returns the server ip address.
   * @return String representing the server ip address.
   */
  public String getServerIPAddress() {
    return ipAddress[0];
  }

  /**
   * This method returns the server names table.
   * @return String[] representing the server names table.
   */
  public String[] getServerList() {
    // Returns the internal array itself, so changes made by the caller alter this object.
    return serverNames;
  }

  /**
   * This method returns the server port table.
   * @return int[] representing the server port table.
   */
  public int[] getServerPortList() {
    return serverPort;
  }

  /**
   * This method finds the server name corresponding to the client given as
   * parameter.
   * To do this, a linear search is achieved on the clients table.
   * @param clientName String representing a client name
   * @return String representing the server name.
   */
  public String getServerNameForClient(String clientName, int port) throws IOException {

    // The name and the port must both match. If several entries match, the last one wins.
    int k=-1;
    for (int i = 0; i < clientsName.length; i++)
      if((clientsName[i].equals(clientName)) && (clientsPort[i] == port))
	k = i;
    if (k == -1)
      throw new IllegalArgumentException("HostInformationsFile.getServerPortForClient : Unable to find the server of client: " + clientName);  
    else
      return serverNames[serverToContact[k]];

  }

  
  /**
   * This method finds the server port corresponding to the client given as
   * parameter.
   * To do this, a linear search is achieved on the clients table.
   * @param clientName String representing a client name
   * @return int representing the server port.
   */
  public int getServerPortForClient(String clientName, int port) throws IOException {
  
    int k=-1;
    for (int i = 0; i < clientsName.length; i++)
      if((clientsName[i].equals(clientName)) && (clientsPort[i] == port))
	k = i;
    if (k == -1)
      throw new IllegalArgumentException("HostInformationsFile.getServerPortForClient : Unable to find the server of client: " + clientName);  
    else
      return serverPort[serverToContact[k]];
  }

  /**
   * This method returns the port number corresponding to the server name
   * given as parameter.
   * To do this, a linear search is achieved on the servers table.
   * @param serverName String representing the server name.
   * @return int representing the server port.
   */
  public int getUDPServerPort(String serverName) throws IOException {
    int k = -1;
    
    for(int i = 0; i < serverNames.length; i++)
    {
      System.out.println(serverNames[i] + " " + alreadyServedServer[i] + " " + i);
      // The first matching entry not yet served is taken. Calling again with the same name returns
      // the next entry, and the call throws once all are used.
      if((k == -1) && (serverNames[i].equals(serverName)) && (alreadyServedServer[i] == false))
      {
      	alreadyServedServer[i] = true;
      	k = i;
      }
    }
    if (k == -1)
      throw new IllegalArgumentException("The server: " + serverName + " doesn't participate to the test.");  
    else
      return serverPort[k];


  }
  /**
   * This method returns the ip address corresponding to the server name
   * and port given as parameters.
   * @param serverName String representing the server name
   * @return String representing the server ip address.
   */
  public String getServerIPAddress(String serverName, int port) {
    int k=-1;

    for (int i = 0; i < serverNames.length; i++)
      if((serverNames[i].equals(serverName)) && (serverPort[i] == port))
	k = i;
    if(k == -1)
      throw new IllegalArgumentException("The server: " + serverName + " doesn't participate to the test.");  
    else
      return ipAddress[k];
  }

  /**
   * This method returns for the given client name its port number.
   * To do this, a linear search is made on the clients table.
   * @param clientN Stirng representing the client name.
   * @return int representing the client port number.
   */
  public int getUDPClientPort(String clientN) throws IOException, NumberFormatException {  
    int k=-1;
    for(int i = 0; i < clientsName.length; i++)
      {
	// Same rule as the server lookup: each call uses up one client entry. Repeated calls for one
	// name walk through its entries in file order.
	if((k == -1) && (clientsName[i].equals(clientN)) && alreadyServedClient[i] == false)
	  {
	    alreadyServedClient[i] = true;
	    k = i;
	  }
      }
    if(k == -1)
      throw new IllegalArgumentException("The client: " + clientN + " doesn't participate to the test.");  
    else
      return clientsPort[k];

  }

  /**
   * This method returns for the given client name its Cos value.
   * To do this, a linear search is made on the clients table.
   * @param clientName Stirng representing the client name.
   * @param port int representing the client port number.
   * @return int the cos ID associated to the client.
   */
  public int getClientCOS(String clientName, int port) throws IOException, NumberFormatException {  
    int k=-1;
    for(int i = 0; i < clientsName.length; i++)
      {
	if((clientsName[i].equals(clientName)) && (clientsPort[i] == port))
	  k = i;
      }
    if(k == -1)
      throw new IllegalArgumentException("The client: " + clientName + " doesn't participate to the test.");  
    else
      return clientsCos[k];

  }

  /**
   * This method returns for the given client name whether it uses IPv4.
   * To do this, a linear search is made on the clients table.
   * @param clientName Stirng representing the client name.
   * @param port int representing the client port number.
   * @return boolean true if the client uses IPv4.
   */
  public boolean isClientIPv4(String clientName, int port) throws IOException{  
    int k=-1;
    for(int i = 0; i < clientsName.length; i++)
      {
	if((clientsName[i].equals(clientName)) && (clientsPort[i] == port))
	  k = i;
      }
    if(k == -1)
      throw new IllegalArgumentException("The client: " + clientName + " doesn't participate to the test.");  
    else
      return clientsIpv4[k];

  }

  /**
   * This method returns the files name corresponding to the server given
   * as parameter.
   * To do this, a linear search is made on the clients table.
   * @param serverName String representing the server name.
   * @return String[] representing the files name.
   */
  public String[] getScenarioFilesList(String serverName, int port) {

    int k=-1;

    // If several servers share the name and port, the last one is used.
    for(int i = 0; i < serverNames.length; ++i)
      if((serverNames[i].equals(serverName)) && (serverPort[i] == port))
	     k = i;

    // The first pass counts matches so the result array has exactly that size. The second pass
    // fills it in client-table order.
    int count = 0;
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
	++count;

    String[] scFile = new String[count];

    int pos = 0;
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
      {
	       scFile[pos] = scFileName[j];
	       ++pos;
      }

    return scFile;
  }
  
   /**
   * This method returns the files name number corresponding 
    * to the server given as parameter.
   * @param serverName String representing the server name.
   * @param port int representing the port number of the server.
   * @return int representing the files name number.
   */
  public int getScenarioFileNumber(String serverName, int port) {
    // Counts distinct names, because the set drops duplicates. This can be smaller than the length
    // of getScenarioFilesList.
    return getScenarioFiles(serverName, port).size();
  }

  /**
   * This method returns the files name (inside a SortedSet) corresponding to 
   * the server given as parameter.
   * @param serverName String representing the server name.
   * @param port int representing the port number of the server.
   * @return SortedSet<String> representing the files name of scenarios.
   */ 
  public SortedSet getScenarioFiles(String serverName, int port) {
    
    // The TreeSet sorts the names and keeps one copy of each.
    SortedSet name = new TreeSet();
    String[] scFile = getScenarioFilesList(serverName, port);
	
    for (int i = 0; i < scFile.length; i++)
      name.add(scFile[i]);  
    
    return name;
  }

  /**
   * This method returns the list of the clients names connected to the 
   * server given as parameter.
   * To do this, a linear search is made on the clients table.
   * @param serverName String representing the server name.
   * @return String[] representing the clients name.
   */
  public String[] getClientsList(String serverName, int port) {

    int k=-1;

    for(int i = 0; i < serverNames.length; ++i)
      if((serverNames[i].equals(serverName)) && (serverPort[i] == port))
	     k = i;

    int count = 0;
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
	++count;

    String[] clientsN = new String[count];

    int pos = 0;
    // This walks the same order as getClientsPortList, so position i in both results refers to the
    // same client.
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
      {
        clientsN[pos] = clientsName[j];
        ++pos;
      }

    return clientsN;
  }

  /**
   * This method returns the list of the clients ports connected to the
   * server given as parameter.
   * To do this, a linear search is made on the clients table.
   * @param serverName String representing the server name.
   * @return int[] representing the clients ports.
   */
  public int[] getClientsPortList(String serverName, int port) {

    int k=-1;

    for(int i = 0; i < serverNames.length; ++i)
      if((serverNames[i].equals(serverName)) && (serverPort[i] == port))
	      k = i;

    int count = 0;
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
	++count;

    int[] clientsP = new int[count];

    int pos = 0;
    for(int j = 0; j < serverToContact.length; ++j)
      if(serverToContact[j] == k)
      {
	clientsP[pos] = clientsPort[j];
	++pos;
      }

    return clientsP;
  }

  /**
   * This method returns the clients names table.
   * @return String[] the clients name table.
   */
  public String[] getClientsList() {
    // Returns the live array, not a copy.
    return clientsName;
  }

  /**
   * This method returns the clients ports table.
   * @return int[] the clients ports table.
   */
  public int[] getClientsPortList() {
    return clientsPort;
  }

  /**
   * This method returns the XML file name corresponding to the client given
   * as parameter.
   * To do this, a linear search is made on the clients table.
   * @param clientN String representing the client name.
   * @return the scenario file name (XML) corresonding to the client.
   */
  public String getScenarioFileName(String clientN, int port) {

  int k = -1;

  for (int i = 0; i < clientsName.length; i++)
    if(clientsName[i].equals(clientN) && (clientsPort[i] == port))
    {
      k = i;
    }

  if (k == -1)
    throw new IllegalArgumentException("The client: " + clientN + " doesn't participate to the test.");
  else
    return scFileName[k];

  }

  /**
   * Test method for class HostInformationsFile
   * @param args String[]
   */
  public static void main(String[] args) {
    try {
      HostInformationsFile hf = new HostInformationsFile("host.info");
      System.out.println("ServerName " + hf.getServerName());
      System.out.println("ServerPort " + hf.getUDPServerPort());
      // Each call here uses up one client entry, so running it twice gives different results or an
      // exception.
      System.out.println("UDPClientPort 1: " + hf.getUDPClientPort("toto"));
      System.out.println("UDPClientPort 2: " + hf.getUDPClientPort("wsopi12b"));
      System.out.println("UDPClientPort 3: " + hf.getUDPClientPort("mama"));
      System.out.println("UDPClientPort 4: " + hf.getUDPClientPort("delta"));
    }
    catch(IOException ioe) {
      ioe.printStackTrace();
    }

  }

}
