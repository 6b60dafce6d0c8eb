package utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class represents file filters for .xml configuration files,
 * to be used in a JFileChooser.
 */

public class ConfigurationFileFilter extends FileFilter {

	/** Determine if a file is or is not a .xml file.
	 * @param f : the file to be tested.
	 * @return true if the file is a directory or has the extension .xml, false otherwise.
	 */
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		return "xml".equals(FileTest.getExtension(f));
	}

	public String getDescription() {
		return "Configuration files";
	}

}
