/*
 * Unchecked exception raised when an element is taken from an empty queue.
 */
package utils;

public class FileVideException extends RuntimeException {
    public FileVideException (String msg) {
        super(msg);
    }
}
