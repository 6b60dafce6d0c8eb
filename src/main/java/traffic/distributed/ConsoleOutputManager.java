/*
 * Sends a child process's error and output streams to the console, each through its own
 * StreamGobbler and ConsoleOutputDisplayer. The label combines the stream kind with the name:port
 * pair, e.g. "Error on: node1:4000".
 */
package traffic.distributed;

public class ConsoleOutputManager implements OutputManagerI {

  public void manageOutputStreams(Process child, String name, String port) {
    OutputDisplayerI cod = new ConsoleOutputDisplayer();
    String erstring = new StringBuffer().append("Error on: ").append(name).append(":").append(port).toString();
    StreamGobbler errorGobbler = new StreamGobbler(child.getErrorStream(),erstring,cod);

    cod = new ConsoleOutputDisplayer();
    String outputstring = new StringBuffer().append("Output on: ").append(name).append(":").append(port).toString();
    StreamGobbler outputGobbler = new StreamGobbler(child.getInputStream(),outputstring,cod);
    
    // Both gobblers are started only after both are built, and the method returns without waiting
    // for them.
    errorGobbler.start();
    outputGobbler.start();
  }

}
