package multimedia.codec;

/**
 * <body>
 *
 * <blockquote><h5>Usage</h5>
 * <br>There are interface (classes) examples:<ul>
 * <li> <tt>VideoCodecExample</tt>
 * <li> <tt>VideoCodecUS</tt>
 * <li> <tt>VideoCodecEurope</tt>
 * </ul>
 *
 * <br>Predefined codecs by classes examples:<ol>
 * <li> <B>MPEG</B> at 25 frames per second:<br>
 * <tt>VideoCodecExample.MPEG</tt>
 * <li> <B>MPEG</B> at 30 frames per second:<br>
 * <tt>VideoCodecUS.MPEG</tt>
 * </ol>
 * <blockquote>Other codecs are <I>MPEG4</I>, <I>H.261</I> and <I>MJPEG</I></blockquote>
 *
 * </body>
 */

public class VideoCodec extends CodecAV {

  public int framesSecond;
  public CompressionType ct;
  public static int FRAMES = 0;
  /**
   * FRAMES and COMPRESSION index paramNames; getParamName accepts only 0 and 1.
   */
  public static int COMPRESSION = 1;

  public VideoCodec() {
      super();
      this.name = new String("Video");
      this.paramNames = new String[2];
      this.paramNames[VideoCodec.FRAMES] = new String("Frames Number");
      this.paramNames[VideoCodec.COMPRESSION] = new String("Compression");
      this.framesSecond = 30;
      // This default CompressionType is named "Undefinite" while the codec itself is named
      // "Video".
      this.ct = new CompressionType(new GOP(12,2));
  }

  public VideoCodec(int framesSecond, CompressionType ct) {
      this();
      this.framesSecond = framesSecond;
      this.ct = ct;
      // The codec takes its name from ct, and a null ct throws here; the three-argument
      // constructor then overwrites this name.
      this.name = ct.getName();
  }

  public VideoCodec(int framesSecond, CompressionType ct, String nameCodec) {
      this(framesSecond,ct);
      this.name = nameCodec;
  }

  public int getFramesNumber() {
      return framesSecond;
  }

  public void setFramesNumber(int frames) {
    this.framesSecond = frames;
  }

  public CompressionType getCompression() {
      return ct;
  }

  public void setCompression(CompressionType ct) {
    this.ct = ct;
  }

  /**
   * Get GOP length of the VideoCodec (use it in scale computing)
   */
  public int getScale(int idx) {
    // The result is the GOP length N, e.g. 12 for the MPEG presets and 1 for MJPEG; a null ct or
    // GOP throws.
    return ct.getGOP().getLength();
  }

    /**
     * Try to test it
     */
    public static void main(String[] args) {
      VideoCodec c1 = new VideoCodec(30,new CompressionType(new GOP(12,2)));
      
      c1.getFramesNumber();

      System.out.println(c1.getParamName(0)+" "+c1.getParamName(1));
    }

}
