package multimedia.codec;

/**
 * It gives "standard" codecs for Audio
 */

public interface AudioCodecExample extends AudioCodecStandard {}
