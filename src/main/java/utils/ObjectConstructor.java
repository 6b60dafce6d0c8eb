/*
 * Builds objects by reflection. createObject calls a given constructor with an argument array.
 * createDistribution loads a distribution class from a short name, creates it with its no-argument
 * constructor and hands it its parameters. For the exceptions they catch, both print a message to
 * standard output and return null instead of throwing, so callers must check the result.
 */
package utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import statistic.distribution.GenericDistribution;

/**
 * Automatic creation of objects
 */

public class ObjectConstructor {
	

	/** Method: createObject
	 * Input: the constructor and its arguments.
	 * Output: The created object, or null if the creation fails.
	 */

	public static Object createObject (Constructor constructor, Object [] arguments){
		Object object = null;
		try{
			// The array is spread over the constructor's parameters, so its length and element
			// types must match them or the IllegalArgumentException branch below is taken.
			object = constructor.newInstance(arguments);
		}catch (InstantiationException ie){
			System.out.println("ObjectConstructor.createObject : InstantiationException : " + ie.getCause());
		}catch(IllegalAccessException iace){
			System.out.println("ObjectConstructor.createObject : IllegalAccessException : " + iace.getCause());	
		}catch(IllegalArgumentException iae){
			System.out.println("ObjectConstructor.createObject : IllegalArgumentException : " + iae.getCause());	
		}catch(InvocationTargetException ite){
			// Wraps an exception thrown inside the constructor body; getCause gives that original
			// exception.
			System.out.println("ObjectConstructor.createObject : InvocationTargetException : " + ite.getCause());	
		}
		return object;
	}
	
	/** Method: createDistribution
	 * Input: The distribution name, the parameters.
	 * Output: The distribution object.
	 */
	
	public static GenericDistribution createDistribution (String distributionName, double [] params) {
		GenericDistribution gd;
		try{
			// The full name is built from the short one: "Normal" gives
			// statistic.distribution.NormalDistribution. The class must have an accessible
			// no-argument constructor.
			gd = (GenericDistribution) (Class.forName("statistic.distribution."+distributionName+"Distribution").newInstance());
			// Parameters are applied only after construction; anything setParams throws is not
			// caught here.
			gd.setParams(params);
			return gd;
		}
		catch (IllegalAccessException iae){
			System.out.println(iae);
		}
		catch (InstantiationException ie){
			System.out.println("ObjectConstructor.createDistribution : the initialization provoked by this methode fails => Codec Name : " + distributionName + " " + ie);
		}
		catch (ClassNotFoundException cnfe){
			System.out.println("ObjectConstructor.createDistribution : The class cannot be located => Codec Name : " + distributionName + " " + cnfe);
		}	
		// Reached only after one of the caught exceptions.
		return null;
	}
}
