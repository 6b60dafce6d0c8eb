package utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class represents file filters for .scf files.
 * It extends FileFilter in order to be used in a JFileChooser,
 * to provide (only) .scf files filtering.
 *
 * @see JFileChooser
 * @see FileFilter
 */


public class ScenarioFileFilter extends FileFilter {

	// Fields
	private String fullDescription = null;
		
	/** Determine if a file is or is not a .scf file. 
	 * @param f : the file to be tested.
	 * @return true if the file is a directory or has the extension .scf, false otherwise. 
	 */	
	

	public boolean accept(File f) {
		// Directories are accepted so the file chooser can still navigate into folders.
		if (f.isDirectory()) {
	    return true;
		}

		String extension = FileTest.getExtension(f);
		if ((extension != null)) {
			// equals is case-sensitive, so only the exact text "scf" returned by
			// FileTest.getExtension is accepted.
			if (extension.equals("scf")){
				return true;
			}else {
				return false;
			}
		}						   
		return false;
	}

	/** Get the description of this filter. 
	 * @return the filter description.
	 */
	 
	public String getDescription() {
		// The description is constant, and setDescription cannot change it.
		return "Scenario files";
  }

	/** The filter description is fixed; the given value is ignored. 
	 * @param description the filter description.
	 */
  
	public void setDescription(String description) {
	}

}
