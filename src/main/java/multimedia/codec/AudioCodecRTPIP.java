/*
 * Five shared AudioCodec constants, each giving a packet size in bytes and an inter-packet time in
 * seconds; every size here is 12 above its UDP/IP counterpart.
 */
package multimedia.codec;

/**
 * It gives example codecs for rtp/ip Audio
 */

interface AudioCodecRTPIP {

  public final AudioCodec G711 = new AudioCodec(136,0.012,"G711");
  public final AudioCodec G726 = new AudioCodec(104,0.016,"G726");
  public final AudioCodec G728 = new AudioCodec(100,0.024,"G728");
  public final AudioCodec G729 = new AudioCodec(70,0.030,"G729");
  public final AudioCodec G723_1 = new AudioCodec(64,0.030,"G723.1");

}
