package utils.definitions;

	/*****************************************************************************
	 *  Define units names in this interface in order to use numbered constants
	 *****************************************************************************/

public interface MyUnitDefinitions {

    /**
     * The codes run from 0 to 3 in order of growing unit size, so comparing two codes also
     * compares the units.
     */
    public final static short BYTES 	= 0;
    public final static short KILOBYTES 	= 1;
    public final static short MEGABYTES 	= 2;
    public final static short GIGABYTES 	= 3;

}
