/*
 * Callback that shows a message along with a label for its source.
 */
package traffic.distributed;

public interface OutputDisplayerI{
    void display(String message,String source);
}
