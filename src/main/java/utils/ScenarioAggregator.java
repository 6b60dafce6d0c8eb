package utils;

import java.util.Vector;

/**
 * ScenarioAggregator
 * Holds the scenario files located in: fileNames, and the result file name.
 * 
 * Files that cannot be found are removed from the aggregation.
 */
 
public class ScenarioAggregator {
	
	protected String resultFileName;
	protected String [] fileNames;
	protected boolean graphic;
	
	public ScenarioAggregator (String [] fileNames, String resultFileName, boolean graphic) throws IllegalArgumentException{
		this.graphic = graphic;
		// graphic must be set before this call, because testFilesExistence uses it to choose how
		// missing files are reported.
		this.fileNames = testFilesExistence(fileNames);
		this.resultFileName = resultFileName;
	}
	
	/******************************
	 * 
	 * BEGIN: OTHERS FUNCTIONS.	 	   			
	 * 
	 ******************************/
	
	public String [] testFilesExistence(String [] fileNames){
		// When all files exist, the same array is returned. Otherwise a new, shorter array keeps
		// the remaining files in their order. For example, files {f0, f1, f2} with f1 missing give
		// {f0, f2}.
		String [] ans, filesN = fileNames;
		Vector removedFileList = new Vector();
		for(int i=0; i<filesN.length; i++){
			if (! FileTest.isExistent(filesN[i])){
				MessageManager.informationMessage("The file " + filesN[i] + " could not be find! \n It will be remove from the aggregation", graphic);
				removedFileList.add(new Integer(i));
			}
		}
		if (removedFileList.size() != 0){
			ans = new String[filesN.length - removedFileList.size()];
			int k = 0;
			for(int j=0; j < filesN.length; j++){
				if (! removedFileList.contains(new Integer(j))){
					ans[k++] = filesN[j];
				}
			}
		}
		else{
			ans = filesN;	
		}
		return ans;
	}
		
	/******************************
	 * 
	 * END: OTHERS FUNCTIONS.	 	   			
	 * 
	 ******************************/
}
