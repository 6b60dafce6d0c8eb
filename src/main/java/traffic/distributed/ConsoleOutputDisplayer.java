/*
 * Prints each line to standard output, prefixed by its type and " > ".
 */
package traffic.distributed;

public class ConsoleOutputDisplayer implements OutputDisplayerI {

  public void display(String line, String type) {
    System.out.println(new StringBuffer().append(type).append(" > ").append(line).toString());
  }
}
