/*
 * Declares only two calls, freezeInfo(boolean) and reset(), with no data accessors.
 */
package graphics2.info;


public interface ControlInfo {

    public void freezeInfo(boolean b);
    public void reset();

}
