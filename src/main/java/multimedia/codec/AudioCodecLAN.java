/*
 * Five shared AudioCodec constants, each giving a packet size in bytes and an inter-packet time in
 * seconds; every size here is 26 above its UDP/IP counterpart.
 */
package multimedia.codec;

/**
 * It gives example codecs for LAN Audio
 */

interface AudioCodecLAN {

  public final AudioCodec G711 = new AudioCodec(150,0.012,"G711");
  public final AudioCodec G726 = new AudioCodec(118,0.016,"G726");
  public final AudioCodec G728 = new AudioCodec(114,0.024,"G728");
  public final AudioCodec G729 = new AudioCodec(84,0.030,"G729");
  public final AudioCodec G723_1 = new AudioCodec(78,0.030,"G723.1");

}
