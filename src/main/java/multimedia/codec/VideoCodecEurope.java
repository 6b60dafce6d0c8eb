package multimedia.codec;

/**
 *
 * <body>
 *
 * <blockquote><h5>Usage:</h5>
 * <blockquote>This interface gives <B>"standard"</B> video codec at 25 frames per second:<ul>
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

interface VideoCodecEurope {

  public final VideoCodec MJPEG = new VideoCodec(25,new CompressionType(new GOP(1,0)),"MJPEG");
  /**
   * At 25 frames per second a 12-frame GOP lasts 12 / 25 = 0.48 s.
   */
  public final VideoCodec MPEG = new VideoCodec(25,new CompressionType(new GOP(12,2)),"MPEG");
  public final VideoCodec MPEG4 = new VideoCodec(25,new CompressionType(new GOP(12,2)),"MPEG4");
  /**
   * A 25-frame group lasts exactly 1 s at this rate.
   */
  public final VideoCodec H261 = new VideoCodec(25,new CompressionType(new GOP(25,0)),"H261"); // H261 is an I frame then (N-1) times P frames

}
