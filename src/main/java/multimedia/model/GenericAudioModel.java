package multimedia.model;

import multimedia.codec.AudioCodec;

/**
 * This class is the generic model of a one audio source.
 *
 */
public abstract class GenericAudioModel extends GenericModel{

    /**
     * Number of state of source
     */
    protected int etatCount;

    /**
     * Number initial space state of source
     */
    protected int etatDepart;

    /**
     * Codec of source
     */
    public AudioCodec codec;

    /**
     * Return the value of parameters of a space state source
     * @param unEtat Number of state of source
     * @param param Name of parameter
     * @return Value of parameters of a space state source
     */
    public abstract double getParam(int unEtat, String param);

    /**
      * Set the value of parameter
      * @param unParam Name of parameter
      * @param uneValeur Value of parameter
      */
     public abstract void setParam(String unParam, double uneValeur);

     /**
      * Return the number of states
      * @return The number of states
      */
     public int getEtatCount() {
       return etatCount;
     }

     /**
      * Set the number of states
      * @param unEtatCount Number of states
      * @exception IllegalArgumentException N must be >= 2
      */
     public void setEtatCount(int unEtatCount) throws IllegalArgumentException {
       // At least two states are required. A value of 1 or less throws and leaves the previous
       // count unchanged.
       if (unEtatCount > 1)
         this.etatCount = unEtatCount;
       else
         throw new IllegalArgumentException("N >= 2 : " + unEtatCount);
     }

     /**
      * Return the initial state
      * @return The initial state
      */
     public int getEtatDepart() {
       return etatDepart;
     }

     /**
      * Set the initial state
      * @param unEtatDepart Initial state
      * @exception IllegalArgumentException The value must be between 0 and the number of states minus 1
      */
     public void setEtatDepart(int unEtatDepart) {
       // The check goes through getEtatCount, so the state count must be set first. While the
       // count is still 0, every value throws. Valid start states run from 0 to count minus 1,
       // e.g. 0 to 19 for 20 states.
       if (unEtatDepart >= 0 && unEtatDepart < getEtatCount())
         this.etatDepart = unEtatDepart;
       else
         throw new IllegalArgumentException("Les valeurs doivent etre comprises entre 0 et " + (getEtatCount() - 1));
     }

     /**
      * Return the codec of source.
      * @return The codec of source
      */
     public AudioCodec getCodec() {
       return codec;
     }

     /**
      * Set the codec of source
      * @param unCodec Codec of source
      */
     public void setCodec(AudioCodec unCodec) {
       // The codec is stored as given. The field is also public, so it can be replaced without
       // this setter.
       this.codec = unCodec;
     }

     /**
      * Returns a value that corresponds to the time interval between two transitions
      * according to value of distribution
      * @param unParam Value of distribution
      * @return A value that corresponds to the time interval between two transitions
      */
     public abstract double calculT(double unParam);
}
