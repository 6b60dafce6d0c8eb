package multimedia.codec;

/**
 * <body>
 *
 * <blockquote><h5>Usage</h5>
 * <br>There is classes examples:<ul>
 * <li> <tt>AudioCodecExample</tt>
 * <li> <tt>AudioCodecUDPIP</tt>
 * <li> <tt>AudioCodecRTPIP</tt>
 * <li> <tt>AudioCodecLAN</tt>
 * </ul>
 *
 * <br>Predefined codecs by classes examples:<ol>
 * <li> If <I>G.711</I> nominal is needed:<br>
 * <tt>AudioCodecExample.G711</tt>
 * <li> If <I>G.711</I> RTP/IP is needed:<br>
 * <tt>AudioCodecRTPIP.G711</tt>
 * </ol>
 * <blockquote>Other codecs are <I>G.726</I>, <I>G.728</I>, <I>G.729</I>, <I>G.723.1</I></blockquote>
 *
 * </body>
 */

public class AudioCodec extends CodecAV {

  public int taille;
  public double tpsIP;
  /**
   * SIZE and IPTIME index paramNames; getParamName accepts only 0 and 1, so the array keeps
   * exactly these two slots.
   */
  public static int SIZE = 0;
  public static int IPTIME = 1;

  public AudioCodec() {
      super();
      name = new String("Audio");
      this.paramNames = new String[2];
      this.paramNames[AudioCodec.SIZE] = new String("Packet Size");
      this.paramNames[AudioCodec.IPTIME] = new String("Inter-Packet Time");
      // The defaults, 124 bytes every 0.012 s, match the G711 preset in AudioCodecUDPIP.
      this.taille = 124;
      this.tpsIP = 0.012; //s
  }

  public AudioCodec(int size, double IPTime) {
      this();
      this.taille = size;
      this.tpsIP = IPTime;
  }

  /**
   * nameCodec replaces the name "Audio" set by the no-argument constructor.
   */
  public AudioCodec(int size, double IPTime, String nameCodec) {
      this(size,IPTime);
      this.name = nameCodec;
  }
  
  public int getSize() {
      return taille;
  }

  public void setSize(int uneTaille) {
    taille = uneTaille;
  }

  public double getTpsIP() {
    return tpsIP;
  }

  public void setTpsIP(double unTpsIP) {
      tpsIP = unTpsIP;
  }

    /**
     * Name, packet size and inter-packet time separated by spaces.
     */
    public String toString() {
        // For example "G711 124 0.012".
        return new String(getName()+" "+getSize()+" "+getTpsIP());
    }

    public static void main(String[] args) {
      AudioCodec c1 = new AudioCodec();
      
      c1.getSize();

      System.out.println(c1.getParamName(0)+" "+c1.getParamName(1));
    }

}
