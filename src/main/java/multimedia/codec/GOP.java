package multimedia.codec;

/**
 * <body>
 *
 * <blockquote><h5>Usage</h5>
 * <br>This class is devoted to GOP parameters encapsulation,
 * like: <ul>
 * <li>length of GOP (N value) (<tt>int</tt>)
 * <li>number of B frames (M-1 value) (<tt>int</tt>)
 * </ul>
 *
 * <br>You have a predefined example in <tt>VideoCodecEurope</tt>
 * like: MJPEG, MPEG, MPEG4,...
 *
 * <blockquote><b>Tip:</b> <tt>CompressionType</tt> and
 * <tt>VideoCodec</tt> objects need a GOP
 * parameter</blockquote>
 *
 * </body>
 */

public class GOP {

  /**
   * length holds N, the frames in one group; nbB holds M-1, the B frames between two anchor
   * frames.
   */
  public int length; //N
  public int nbB;   //M-1

  /**
   * The default is 12:2, the same GOP the MPEG presets use.
   */
  public GOP() {
      super();
      this.length = 12;
      this.nbB = 2;
  }

  /**
   * The second argument goes into nbB as it is, so pass M-1: the presets use GOP(12,2) for two B
   * frames.
   */
  public GOP(int N, int M) {
      length = N;
      nbB = M;
  }

  public void setLength(int N) {
    length = N;
  }

  public void setBNumber(int M) {
    nbB = M;
  }

  public int getLength() {
      return length;
  }

  public int getBNumber() {
      return nbB;
  }

    /**
     * Length and B frame number separated by ":".
     */
    public String toString() {
        // For example "12:2".
        return new String(getLength()+":"+getBNumber());
    }

}
