/*
 * Declares how other code reads and sets a client's test duration (a short), codec name and
 * parameters, and model test name and parameters, plus freezeInfo and reset.
 */
package graphics2.info;


public interface ClientInfo {

    public void setDuration(short duration);
    public void setCodecName(String result);
    public void setCodecParam(String[] res);
    public void setModelTestName(String result);
    public void setModelParam(String[] res);

    public short getDuration();
    public String getCodecName();
    public String[] getCodecParam();
    public String getModelTestName();
    public String[] getModelParam();

    public void freezeInfo(boolean b);
    public void reset();

}
