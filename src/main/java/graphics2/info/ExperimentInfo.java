/*
 * Declares access to a client host name and port, plus freezeInfo and reset.
 */
package graphics2.info;


public interface ExperimentInfo {

    public void setClientName(String machine);
    public void setClientPort(int port);

    public String getClientName();
    public int getClientPort();

    public void freezeInfo(boolean b);
    public void reset();

}
