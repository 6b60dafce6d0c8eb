package utils;

import java.util.Vector;

import utils.definitions.MyExceptionDefinitions;

/**
 * TableOperation
 */

public class MyTableOperation {

	
	/**
	 * Method: circularPermutation
	 * Input: the idx and data.
	 * Output: the circular permutation the data. 
	 */
	
	public static int [][] circularPermutation(int [] idx, int [][] array) {
		// The array must be rectangular and give one start index per row, or an
		// IllegalArgumentException with an empty message is thrown. An empty array with an empty
		// idx passes this test, and array[0] on the next line then throws
		// ArrayIndexOutOfBoundsException.
		if(TestParameters.has2DIntTableSameColumnsNumber(array) && idx.length == array.length){
			int [][] newData = new int [array.length][array[0].length];
			int [][] data = array;
			int oldColumnNb = 0;
			for(int i = 0; i < array.length; i++){
				// Row i is rotated left so that it starts at column idx[i]. For example, row 0..6
				// with idx 4 becomes 4 5 6 0 1 2 3. A start index at or past the column count acts
				// like 0. A negative index throws ArrayIndexOutOfBoundsException when read.
				oldColumnNb = idx[i];
				for(int k = 0; k < array[0].length; k++){	
					if(oldColumnNb < array[0].length){
						newData[i][k] = data[i][oldColumnNb];
						oldColumnNb++;
					}
					else{
						// Wrap back to the first column once the end of the row is passed, so each
						// output row holds every input value exactly once.
						oldColumnNb = 0;
						newData[i][k] = data[i][oldColumnNb];
						oldColumnNb++;
					}
				}
			}
			return newData;
		}
		else {
			throw new IllegalArgumentException("");
		}		
	}
	
	/**
	 * Method: print2DArray
	 * Input: the table of values.
	 * Output: prints the values of value ranging from 0 and the parameter valueNb on a line. 
	 */
	 
	public static void print2DArray (int valueNb, int [][] array) throws IllegalArgumentException {
		String ans = "";
		if(!TestParameters.has2DIntTableSameColumnsNumber(array)){
			throw new IllegalArgumentException("You must have the same column number for each line");
		}
		else {
			// valueNb must be between 1 and the column count. Otherwise a warning is printed and
			// every column is printed instead.
			if(valueNb > 0 && array[0].length > valueNb-1){
				for(int i = 0; i < array.length; i++) {
					for(int j = 0; j < valueNb; j++ ){
						ans += new String(array[i][j] + "\t");
					}
					System.out.println("Value 0 to " + (valueNb-1) + " for source " + i + " : " + ans);
					ans = "";
				}
			}
			else {
				System.out.println("WARNING: Lenght of this array is: " + array[0].length + " instead of: " + valueNb);
				for(int i = 0; i < array.length; i++) {
					for(int j = 0; j < array[0].length; j++ ){
						ans += new String(array[i][j] + "\t");
					}
					System.out.println("The first " + array[0].length + " values are: " + ans);
					ans = "";
				}
			}
		}
	}
	
	/**
	 * Method: print2DArrayPart
	 * Input: the table of values and two parameters: From and to.
	 * Output: prints the values of value ranging from the parameter "from" and the parameter "to" on a line. 
	 */
	 
	public static void print2DArrayPart (int from, int to, int [][] array) throws IllegalArgumentException {
		String ans = "";
		if(!TestParameters.has2DIntTableSameColumnsNumber(array)){
			throw new IllegalArgumentException("You must have the same column number for each line");
		}
		else {
			if(from >=0 && array[0].length > to && from <= to){
				for(int i = 0; i < array.length; i++) {
					// The loop excludes 'to', although the message shows it. With from=2 and to=5,
					// columns 2, 3 and 4 are printed. Because to must stay below the column count,
					// this branch never prints the last column.
					for(int j = from; j < to; j++ ){
						ans += new String(array[i][j] + "\t");
					}
					System.out.println("Value " + from + " to " + to + " for source " + i + " : " + ans);
					ans = "";
				}
			}
			else {
				System.out.println("WARNING: Lenght of this array is: " + array[0].length + " instead of: " + (to + 1));
				for(int i = 0; i < array.length; i++) {
					for(int j = from; j < array[0].length; j++ ){
						ans += new String(array[i][j] + "\t");
					}
					System.out.println("The last " + (array[0].length - from) + " values are: " + ans);
					ans = "";
				}
			}
		}
	}
	
	/**
	 * Method: printArray
	 * Input: the table of values.
	 * Output: prints the values in a line. 
	 */
	 
	public static void printArray (int valueNb, int [] array) {
		String ans = "";
		if(valueNb > 0 && array.length >= valueNb){
			for(int i = 0; i < valueNb; i++ ){
				ans += new String(array[i] + "\t");
			}
			System.out.println("Value 0 to " + (valueNb-1) + " : " + ans);
		}
		else {
			for(int i = 0; i < array.length; i++) {
				ans += new String(array[i] + "\t");
			}
			System.out.println("WARNING: Lenght of this array is: " + array.length + " instead of: " + valueNb);
			System.out.println("The first " + (array.length - 1) + " values are: " + ans);
		}
	}
	
	/**
	 * 
	 * Method: printArrayPart
	 * Input: the table of values.
	 * Output: prints the values of value ranging from the parameter "from" and the parameter "to" on a line.  
	 */
	 
	public static void printArrayPart (int from, int to, int [] array) {
		String ans = "";
		if(from >= 0 && array.length > to && from <= to){
			// As in print2DArrayPart, 'to' is exclusive, and it must be below the array length.
			for(int i = from; i < to; i++ ) {
				ans += new String(array[i] + "\t");
			}
			System.out.println("Value " + from + " to " + to + " : " + ans);
		}
		else {
			for(int i = from; i < array.length; i++) {
				ans += new String(array[i] + "\t");
			}
			System.out.println("WARNING: Lenght of this array is: " + array.length + " instead of: " + (to + 1));
			System.out.println("The last " + (array.length - from) + " values are: " + ans);
		}
	}	
	
	/**
	 * Method: transformST2S 
	 * Input: a string table.
	 * Output: a single string, the values separated by spaces.   
	 */
	 	
	public static String transformST2S(String [] st){
		String ans = "";
		int i;
		// Entries are joined with single spaces and there is no trailing space. An empty table
		// makes st[st.length-1] throw ArrayIndexOutOfBoundsException.
		for(i=0; i<st.length - 1; i++){
			ans = ans.concat(st[i] + " ");
		}
		ans = ans.concat(st[st.length-1]);
		return ans;
	}
	
	/**
	 * Method: transformDT2ST
	 * Input: a double table.
	 * Output: a string table.   
	 */
	
	public static String [] transformDT2ST (double [] paramsD) {
		int i = 0;
		String [] ans = new String [paramsD.length];		
		for(i = 0; i < paramsD.length; i++){
			ans[i] = Double.toString(paramsD[i]);
		}
		return ans;
	}
	
	/**
	 * Method: transformST2DT 
	 * Input: a string table.
	 * Output: a double table.
	 */
	 
	public static double [] transformST2DT(String [] paramsS){
		int i = 0;
		double[] ans = new double[paramsS.length];
		for(i=0; i < paramsS.length; i++){
			// A non-numeric entry throws NumberFormatException, and a null entry throws
			// NullPointerException. Either one aborts the whole conversion.
			ans[i] = Double.parseDouble(paramsS[i]);
		}
		return ans;
	}
	
	/**
	 * Method: transformV2IT
	 * Input: a vector containing integer objects.
	 * Output: an integer table.    
	 */
	 
	public static int [] transformV2IT(Vector v){
		int [] ans = new int[v.size()];
		for(int i=0; i < v.size(); i++){
			// Every element must be an Integer. Any other type throws ClassCastException, and a
			// null element throws NullPointerException.
			ans[i] = ((Integer) v.elementAt(i)).intValue();
		}
		return ans;
	}
	
	/**
	 * Method: transformV2DT
	 * Input: a vector containing double objects.
	 * Output: a double table.    
	 */
	
	public static double [] transformV2DT(Vector v) {
		double [] ans = new double [v.size()];
		for(int i = 0; i < v.size(); i++){
			// Every element must be a Double. Any other type throws ClassCastException, and a null
			// element throws NullPointerException.
			ans[i] = ((Double) v.elementAt(i)).doubleValue();
		}
		return ans;
	}
	
	/**
	 * Method: transformDTT2DT
	 * Input: a double "bidimensional" table and an index.
	 * Output: a double table.    
	 */
		
	public static double [] transformDTT2DT(double [][] param, int tableNumber) {
		int tableN = param.length;
		// The length comes from row 0, so rows are assumed to be as long as the first one. The
		// result is a new array, so changing it leaves param untouched.
		int tableSize = param[0].length;
		double [] ans = new double[tableSize];
		if (tableNumber < tableN){
			for (int i=0; i<tableSize; i++){
				ans[i] = param[tableNumber][i];
			}
		}
		else {
			throw (MyExceptionDefinitions.DEFAULT_ERROR);
		}
		return ans;
	}
	
	/**
	 * Method: transformIT2DT
	 * Input: a integer table.
	 * Output: a double table.    
	 */
	
	public static double [] transformIT2DT(int [] param) {
		double [] ans = new double [param.length];
		for(int i=0; i < param.length; i++) {
			ans[i] = param[i];
		}
		return ans;
	}
	
	/**
	 * Method: transformDT2IT
	 * Input: a double table.
	 * Output: a integer table.    
	 */
	
	public static int [] transformDT2IT(double [] param) {
		int [] ans = new int [param.length];
		for(int i=0; i < param.length; i++) {
			// Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. NaN gives 0. The
			// long result is narrowed to int.
			ans[i] = (int) Math.round(param[i]);
		}
		return ans;
	}
	
	

}
