package multimedia.codec;

/**
 *
 * <body>
 *
 * <blockquote><h5> Usage</h5>
 * <br>This code is designed to be the shared mother of video and audio codecs (multimedia.codec package classes)
 *
 * </body>
 *
 * @see AudioCodec
 * @see VideoCodec
 */
public class CodecAV {

    protected String name;
    public String[] paramNames;

    public CodecAV() {
      super();
    }

    /**
     * Returns the field itself, so changes made by a caller show in this codec.
     */
    public String[] getParamsNames() {
      return paramNames;
    }

    public String getParamName(int idx) {
      // Only 0 and 1 are allowed whatever paramNames holds; a plain CodecAV has no names and
      // throws NullPointerException here.
      if (idx!=0 && idx!=1) {
        throw new IllegalArgumentException("Pb : idx :"+idx);
      }
      return paramNames[idx];
    }

    protected void setParamsName(String[] names) {
      this.paramNames = names;
    }

    /**
     * No range check, so an index outside the array throws ArrayIndexOutOfBoundsException.
     */
    protected void setParamName(int idx, String pName) {
      this.paramNames[idx] = pName;
    }

    public String getName() {
      return name;
    }

    protected void setName(String name) {
      this.name = name;
    }

}
