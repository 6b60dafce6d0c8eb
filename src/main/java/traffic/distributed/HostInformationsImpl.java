package traffic.distributed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.SortedSet;

import utils.MessageManager;

/**
 * <p>Description: This is the implementation class of the HostInformations
 * interface.
 * It is responsible:
 *    - to read the file corresponding to host information data (hostinfo.xml by default)
 *    - to transfer the scenarios that are requested from the servers.
 */
public class HostInformationsImpl implements HostInformations {

  /**
   * Every query below is answered by this object. Nothing is cached here.
   */
  HostInformationsXMLFile hostInfoFile;
  String[] filesName;

  /**
   * The constructors without this flag leave it false. It is used only for the transfer message.
   */
  boolean graphic;

  /**
   * This constructor initializes and exports HostInformationsImpl object.
   * It putS the default hostinfo file (hostinfo.xml) as the hostInfoFile object
   * attribute.
   * @exception RemoteException failure during the HostInformationsImpl object
   * exporting.
   * @exception IOException failure during the hostInfoFile object creation
   * (initialisation).
   */
  public HostInformationsImpl() throws RemoteException, IOException {
    // initialize parses the file first and exports afterwards, so remote callers never reach a
    // half-read object. The export is explicit because this class does not extend
    // UnicastRemoteObject.
    initialize("hostinfo.xml");
  }


  /**
   * This constructor initializes and exports HostInformationsImpl object.
   * It puts the given hostinfo file as the hostInfoFile object
   * @param xmlhostfile name of the xml host informations file
   * @exception RemoteException failure during the HostInformationsImpl object
   * exporting.
   * @exception IOException failure during the hostInfoFile object creation
   * (initialisation).
   */
  public HostInformationsImpl(String xmlhostfile) throws RemoteException, IOException {
    initialize(xmlhostfile);
  }

  /**
   * This constructor initializes and exports HostInformationsImpl object.
   * It putS the default hostinfo file (hostinfo.xml) as the hostInfoFile object
   * @exception RemoteException failure during the HostInformationsImpl object
   * exporting.
   * @exception IOException failure during the hostInfoFile object creation
   * (initialisation).
   */
  public HostInformationsImpl(boolean graphic) throws RemoteException, IOException {
    // Set before initialize so the flag is already in place once the object is exported.
    this.graphic = graphic;
    initialize("hostinfo.xml");
  }

  /**
   * This method initializes and exports HostInformationsImpl object.
   * @param xmlhostfile name of the xml host informations file
   * @exception RemoteException failure during the HostInformationsImpl object
   * exporting.
   * @exception IOException failure during the hostInfoFile creation.
   */
  protected void initialize(String xmlhostfile) throws RemoteException, IOException {

    //parse the xml host informations file.
    hostInfoFile = new HostInformationsXMLFile(xmlhostfile);
    //Make this object remotely accessible
    UnicastRemoteObject.exportObject(this, 0);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return String[] representing the server names table.
   */
  public String[] getServerList() throws RemoteException {
      // The array is passed through as it is, with no copy made here.
      return hostInfoFile.getServerList();
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return String[] representing the server java commands table.
   */
  public String[] getJavaCmdServerList() throws RemoteException {
      return hostInfoFile.getJavaCmdServerList();
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return int[] representing the server ports table.
   */
  public int[] getServerPortList() throws RemoteException {
    return hostInfoFile.getServerPortList();
  }


  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing the client name.
   * @return String representing the name of the machine where the server is
   * executed for the given client.
   */
  public String getServerNameForClient(String clientName, int port) throws IOException, RemoteException{

    return hostInfoFile.getServerNameForClient(clientName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing the client name.
   * @param port int the port of the client.
   * @return int the port number to which the client is connected.
   */
  public int getServerPortForClient(String clientName, int port) throws IOException, RemoteException{
    return hostInfoFile.getServerPortForClient(clientName, port);
  }


  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the
   * port must be found.
   * @return int representing the searched port.
   */
  public int getUDPServerPort(String serverName) throws IOException, RemoteException, NumberFormatException {
    // Only the name is passed on, so which entry answers is decided by the file object when
    // several servers share a name.
    return hostInfoFile.getUDPServerPort(serverName);
  }

  /**
   * This method returns the server ip address corresponding to the server
   * (given as parameter) ip address as defined in the XML file.
   * @param serverName the server name for which the ip address must be found.
   * @param port int the port of the server.
   * @return String representing the server ip address.
   */
  public String getServerIPAddress(String serverName, int port) throws RemoteException {
    return hostInfoFile.getServerIPAddress(serverName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing the name of the machine for which
   * the port must be found.
   * @return int representing the searched port.
   */
  public int getUDPClientPort(String clientName) throws RemoteException, NumberFormatException, IOException {
    // Only the name is passed on, so several clients with the same name can only be told apart by
    // the file object.
    return hostInfoFile.getUDPClientPort(clientName);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing the name of the machine for which
   * the CoS must be found.
   * @param port int the port of the client.
   * @return int representing CoS ID associated to the client.
   */
  public int getClientCOS(String clientName, int port) throws RemoteException, NumberFormatException, IOException {
    return hostInfoFile.getClientCOS(clientName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing the name of the machine.
   * @param port int the port of the client.
   * @return boolean true if the client uses IPv4.
   */
  public boolean isClientIPv4(String clientName, int port) throws RemoteException, IOException{
    return hostInfoFile.isClientIPv4(clientName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the
   * scenario file list must be found.
   * @param port int port of the server.
   * @return String[] representing the scenario files list.
   */
  public String[] getScenarioFilesList(String serverName, int port) throws RemoteException {
    return hostInfoFile.getScenarioFilesList(serverName, port);
  }
  
  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the 
   * scenario file list must be found.
   * @param port int port of the server.
   * @return int representing the number of scenario files list.
   */
  public int getScenarioFileNumber(String serverName, int port) throws RemoteException {
    return hostInfoFile.getScenarioFileNumber(serverName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the 
   * scenario file list must be found.
   * @param port int port of the server.
   * @return SortedSet representing the scenario files concerned by the specified
   * serverName.
   */   
  public SortedSet getScenarioFiles(String serverName, int port) throws RemoteException {
    return hostInfoFile.getScenarioFiles(serverName, port);
  }
  
  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the
   * clients list must be found.
   * @param port the server port.
   * @return String[] the client names table.
   */
  public String[] getClientsList(String serverName, int port) throws RemoteException{
    return hostInfoFile.getClientsList(serverName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing the server name for which the
   * clients port list must be found.
   * @param port the server port.
   * @return int[] the client port table.
   */
  public int[] getClientsPortList(String serverName, int port) throws RemoteException {    
    return hostInfoFile.getClientsPortList(serverName, port);
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return String[] the clients name table.
   */
  public String[] getClientsList() throws RemoteException {
    return hostInfoFile.getClientsList();
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return String[] the clients java commands table.
   */
  public String[] getJavaCmdClientsList() throws RemoteException {
    return hostInfoFile.getJavaCmdClientsList();
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @return int[] the client ports table.
   */
  public int[] getClientsPortList() throws RemoteException {
    return hostInfoFile.getClientsPortList();
  }

  /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param clientName String representing client name.
   * @param port the client port.
   * @return String representing the access type corresponding to the
   * specified client name.
   */
  public String getAccessTypeForClient(String clientName, int port) throws RemoteException {
    return hostInfoFile.getAccessTypeForClient(clientName, port);
  }


 /**
   * This method calls the corresponding one defined into the
   * HostInformationsXMLFile class.
   * @param serverName String representing server name.
   * @param port the server port.
   * @return String representing the access type corresponding to the
   * specified server name.
   */
  public String getAccessTypeForServer(String serverName, int port) throws RemoteException {
    return hostInfoFile.getAccessTypeForServer(serverName, port);
  }


  /**
   * This method is responsible to transfer the bytes corresponding to the
   * file given as parameter.
   * The file parameter corresponds to the scenario file name.
   * @param fileName String representing the scenario file name
   * @return byte[] array representing the data stored in fileName
   */
  public byte[] transferScenario(String fileName) throws RemoteException, IOException {

    try {
      // The name must be checked against the declared scenario files before any path is opened.
      // Only files listed in the host informations file can be sent.
      if (!isScenarioFile(fileName))
        throw new IOException(fileName + " is not a scenario file of the test.");

      File file = new File(fileName);
      // The buffer is sized from the file length on disk at this moment.
      byte[] buffer = new byte[(int)file.length()];

      BufferedInputStream input;
      input = new BufferedInputStream(new FileInputStream(fileName));
      input.read(buffer, 0, buffer.length);
      input.close();

      // The message appears only after the bytes are read and the stream is closed.
      MessageManager.informationMessage(fileName + " transfer completed!", graphic);

      return buffer;
    }
    catch (Exception e) {
      // Every failure, including a rejected file name, ends as a null return instead of an
      // exception, so callers must check for null.
      System.out.println("HostInformationsImpl.transferScenarios: " + e.getMessage());
      e.printStackTrace();
      return null;
    }
  }

  /**
   * This method checks whether the given file name is one of the scenario
   * files declared in the host informations file.
   * @param fileName String representing the scenario file name
   * @return boolean true if the file is a declared scenario file.
   */
  private boolean isScenarioFile(String fileName) throws RemoteException {
    // A null name is rejected before any lookup.
    if (fileName == null)
      return false;
    String[] servers = hostInfoFile.getServerList();
    int[] ports = hostInfoFile.getServerPortList();
    if (servers == null || ports == null)
      return false;
    // Servers and ports are paired by position. The loop stops at the shorter array, so an
    // unpaired entry is never searched.
    for (int i = 0; i < servers.length && i < ports.length; i++) {
      // Each server's list is fetched by its own name and port, so files from every server count.
      String[] files = hostInfoFile.getScenarioFilesList(servers[i], ports[i]);
      if (files == null)
        continue;
      // Only an exact string match passes. A different spelling of the same path is rejected.
      for (int j = 0; j < files.length; j++)
        if (fileName.equals(files[j]))
          return true;
    }
    // An empty server list, or one with no scenario files, rejects every name.
    return false;
  }
}
