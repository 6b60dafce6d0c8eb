/*
 * Takes over a started process's output, tagged with its host name and port.
 */
package traffic.distributed;

public interface OutputManagerI{

    void manageOutputStreams(Process virtualHost,String vhname,String port);

}
