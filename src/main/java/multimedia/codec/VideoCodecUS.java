package multimedia.codec;

/**
 *
 * <body>
 *
 * <blockquote><h5>Usage:</h5>
 * <blockquote>This interface gives <B>"standard"</B> video codec at 30 frames per second:<ul>
 * <li> H.261
 * <li> MPEG
 * <li> MJPEG
 * <li> MPEG4 </ul></blockquote>
 *
 * <blockquote><b>Tip:</b> <tt>CompressionType</tt> and
 * <tt>GOP</tt> objects can help to create your proper codec</blockquote>
 *
 * @see VideoCodec
 * @see CompressionType
 * @see GOP
 * </body>
 */

interface VideoCodecUS {

  /**
   * These are the same GOPs as VideoCodecEurope at 30 frames per second, so a 12-frame MPEG group
   * lasts 0.4 s.
   */
  public final VideoCodec MJPEG = new VideoCodec(30,new CompressionType(new GOP(1,0)),"MJPEG");
  public final VideoCodec MPEG4 = new VideoCodec(30,new CompressionType(new GOP(12,2)),"MPEG4"); //i.e. M-1 = 2
  public final VideoCodec MPEG = new VideoCodec(30,new CompressionType(new GOP(12,2)),"MPEG"); //i.e. M-1 = 2
  /**
   * A 25-frame group lasts 25 / 30, about 0.83 s.
   */
  public final VideoCodec H261 = new VideoCodec(30,new CompressionType(new GOP(25,0)),"H261"); // H261 is an I frame then (N-1) times P frames

}
