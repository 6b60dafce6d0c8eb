package utils;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * TestParameters is a class testing different parameters.
 *
 */
public class TestParameters {
	
	/**
	 * Method: has2DIntTableSameColumnsNumber 
	 * Input: the table which has to been tested.
	 * Output: true if each row has the same length, false otherwise.
	 */
	
	public static boolean has2DIntTableSameColumnsNumber(int [][] values){
		// An empty table returns true because the loop never runs. A null row throws
		// NullPointerException.
		for(int i=0; i<values.length; i++){
			if ( values[0].length != values[i].length ){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method: hasDoubleTableSameValues
	 * Input: the double table which has to been tested.
	 * Output: true if all the values are the same in this table, false otherwise.
	 */
	
	public static boolean hasDoubleTableSameValues(double [] table){
		// Empty and one-element tables return true. NaN never equals anything, so any table of two
		// or more entries that contains NaN returns false.
		for (int i=1; i<table.length; i++){
			if (table[0] != table[i]){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method: hasIntTableSameValues
	 * Input: the integer table which has to been tested.
	 * Output: true if all the values are the same in this table, false otherwise.
	 */
	
	public static boolean hasIntTableSameValues(int [] table){
		for (int i=1; i<table.length; i++){
			if (table[0] != table[i]){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method: getIntNumbersInATable
	 * Input: the integer table which has to been tested.
	 * Output: the number of different values, minus one.
	 */
	
	public static int getIntNumbersInATable(int [] table){
		// The starting value is overwritten. For {1,2,2,3,5,1} the distinct values are {1,2,3,5},
		// so 3 is returned. An empty table returns -1.
		int differentNumber=1;
		SortedSet newT = new TreeSet(); 
		for (int i=0; i < table.length; i++){
			newT.add(new Integer(table[i]));
		}
		differentNumber = newT.size();
		return differentNumber-1;
	}
	
	/**
	 * Method: getDoubleNumbersInATable
	 * Input: the double table which has to been tested.
	 * Output: the number of different values, minus one.
	 */
	
	public static int getDoubleNumbersInATable(double [] table){
		int differentNumber=1;
		SortedSet newT = new TreeSet(); 
		for (int i=0; i < table.length; i++){
			// Double's compareTo counts 0.0 and -0.0 as two values and all NaNs as one.
			newT.add(new Double(table[i]));
		}
		differentNumber = newT.size();
		return differentNumber-1;
	}
	
	/**
	 * Method: getMaximumIntValue
	 * Input: the integer table which has to been tested.
	 * Output: the integer maximum value.
	 */
	
	public static int getMaximumIntValue(int [] data) {
		// An empty table throws ArrayIndexOutOfBoundsException at data[0].
		int ans=data[0];
		for(int i=1; i<data.length; i++){
			ans=Math.max(ans,data[i]);
		}
		return ans;
	}
	
	/**
	 * Method: getMaximumDoubleValue
	 * Input: the double table which has to been tested.
	 * Output: the double maximum value.
	 */
	
	public static double getMaximumDoubleValue(double [] data) {
		double ans=data[0];
		for(int i=1; i<data.length; i++){
			// Math.max returns NaN as soon as any entry is NaN.
			ans=Math.max(ans,data[i]);
		}
		return ans;
	}
	
	/**
	 * Method: getMinimumIntValue
	 * Input: the integer table which has to been tested.
	 * Output: the integer minimum value.
	 */
	
	public static int getMinimumIntValue(int [] data) {
		int ans=data[0];
		for(int i=1; i<data.length; i++){
			ans=Math.min(ans,data[i]);
		}
		return ans;
	}
	
	/**
	 * Method: getMinimumDoubleValue
	 * Input: the double table which has to been tested.
	 * Output: the double minimum value.
	 */
	
	public static double getMinimumDoubleValue(double [] data) {
		double ans=data[0];
		for(int i=1; i<data.length; i++){
			ans=Math.min(ans,data[i]);
		}
		return ans;
	}
	
	
	/**
	 * Method: testNormalizedParameter
	 * Input: a double parameter table which has to been tested.
	 * Output: true if the parameter is in [0, 1] and false otherwise.
	 */
	
	public static boolean testNormalizedParameter(double [] parameter){
		for (int i=0; i<parameter.length; i++){
			// NaN fails both comparisons, so it is accepted. An empty table returns true.
			if ((parameter[i] < 0) || (parameter[i] > 1)){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method: isAudioTest
	 * Input: a model name that you wants to test.
	 * Output: true if the test uses audio, false otherwise.
	 */
	
	public static boolean isAudioTest(String modelName){
		// Only the names listed below are recognised. Any other name throws
		// IllegalArgumentException.
		if(modelName.equals("OnOff")){
			return true;	
		}
		else{
			if(modelName.equals("MMPP2")){
				return true;	
			}
			else{
				if(modelName.equals("MMPPN")){
					return true;	
				}
				else{
					if(modelName.equals("MGInf")){
						return false;
					}
					else{
						if(modelName.equals("MGInfComplex")){
							return false;
						}
						else{
							if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
								return true;
							}
							else{
								if(modelName.equals("MGInfAggregatedFlow")){
									return false;
								}
								else{
								throw new IllegalArgumentException("The model: " + modelName + " doesn't exist!");
								}
							}
						}
					}
				}	
			}
		}
	}
		
	
	public static void main(String [] args){	
		// Prints true, then 3.
		double [] test = {0.1,0.3,1};
		System.out.println(testNormalizedParameter(test));
		int [] t = {1,2,2,3,5,1};
		System.out.println(getIntNumbersInATable(t));
	}
}
