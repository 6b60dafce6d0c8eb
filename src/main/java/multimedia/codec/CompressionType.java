package multimedia.codec;

/**
 * <body>
 *
 * <blockquote><h5>Usage</h5>
 * <br>This class is devoted to compression parameters encapsulation,
 * like: <ul>
 * <li>name parameter (<tt>String</tt>)
 * <li>GOP parameter (<tt>GOP</tt> object)
 * </ul>
 *
 * <br>You have a predefined example in <tt>VideoCodecEurope</tt>
 *
 * <blockquote><b>Tip:</b> <tt>VideoCodec</tt> object needs a CompressionType
 * parameter</blockquote>
 *
 * </body>
 */

public class CompressionType {

    String name;
    GOP gop;

    /**
     * The defaults are the name "Undefinite" with a 12:2 GOP.
     */
    public CompressionType() {
      super();
      this.name = new String("Undefinite");
      this.gop = new GOP();
    }

    /**
     * Keeps the name "Undefinite", which VideoCodec(int, CompressionType) copies as the codec name
     * unless a name is also passed.
     */
    public CompressionType(GOP gop) {
        this();
        this.gop = gop;
    }

    /**
     * gop is stored as given; if it is null, toString throws NullPointerException.
     */
    public CompressionType(String name, GOP gop) {
        // no defaults here
        this.name = name;
        this.gop = gop;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public GOP getGOP() {
      return gop;
    }

    public void setGOP(GOP gop) {
      this.gop = gop;
    }

    /**
     * Name and GOP separated by " , ".
     */
    public String toString() {
        // For example "MPEG , 12:2".
        return new String(getName()+" , "+getGOP().toString());
    }

 }
