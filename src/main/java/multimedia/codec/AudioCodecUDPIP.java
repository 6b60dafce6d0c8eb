/*
 * Five shared AudioCodec constants of packet size and inter-packet time in seconds; G711's 124 and
 * 0.012 match the defaults of AudioCodec's no-argument constructor.
 */
package multimedia.codec;

/**
 * It gives example codecs for udp/ip Audio
 */

interface AudioCodecUDPIP {

  public final AudioCodec G711 = new AudioCodec(124,0.012,"G711");
  public final AudioCodec G726 = new AudioCodec(92,0.016,"G726");
  public final AudioCodec G728 = new AudioCodec(88,0.024,"G728");
  public final AudioCodec G729 = new AudioCodec(58,0.030,"G729");
  public final AudioCodec G723_1 = new AudioCodec(52,0.030,"G723.1");

}
