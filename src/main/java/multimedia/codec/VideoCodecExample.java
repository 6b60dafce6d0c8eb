package multimedia.codec;

/**
 *
 * <body>
 * <blockquote><h5>Usage:</h5>
 * <blockquote>It gives example codecs for video.</blockquote>
 *
 * <blockquote><p>This interface includes alias for:<ol>
 * <li><tt>VideoCodecEurope</tt> codecs</ol>
 * </blockquote>
 *
 * @see VideoCodecEurope
 * @see VideoCodec
 * </body>
 */

public interface VideoCodecExample extends VideoCodecEurope {}
