/*
 * Five shared AudioCodec constants of packet size and inter-packet time in seconds, inherited by
 * AudioCodecExample; every size is 28 below its UDP/IP counterpart.
 */
package multimedia.codec;

/**
 * It gives "standard" codecs for Audio
 */

interface AudioCodecStandard {

  public final AudioCodec G711 = new AudioCodec(96,0.012,"G711");
  public final AudioCodec G726 = new AudioCodec(64,0.016,"G726");
  public final AudioCodec G728 = new AudioCodec(60,0.024,"G728");
  public final AudioCodec G729 = new AudioCodec(30,0.030,"G729");
  public final AudioCodec G723_1 = new AudioCodec(24,0.030,"G723.1");

}
