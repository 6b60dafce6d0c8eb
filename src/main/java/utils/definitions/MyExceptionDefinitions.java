/*
 * Keeps ready-made exception and error objects in public static fields that are not final. Each
 * object is built once, when the class loads, so every throw reuses that same object. Its stack
 * trace points to where it was constructed, not to the place it is later thrown from.
 */
package utils.definitions;

///////////////////////////////////////////////////////////
//	This file defines all exceptions in use
///////////////////////////////////////////////////////////
public class MyExceptionDefinitions {

    public static IllegalArgumentException FLOW_EXISTENCE = new IllegalArgumentException(
	    "You don't have defined enough flows!");

    public static IllegalArgumentException PARAMETERS_TABLE_SIZE = new IllegalArgumentException(
	    "You don't have defined a good number of parameters!");

    public static IllegalArgumentException BAD_INDEX_ACCESS = new IllegalArgumentException(
	    "You're trying to access to a bad index of table.");

    public static Error DEFAULT_ERROR = new Error("Error!");

}
