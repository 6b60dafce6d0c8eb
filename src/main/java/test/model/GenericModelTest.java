package test.model;

import java.io.File;
import java.io.FileWriter;

/**
 *
 * <p>Titre : GenericModelTest</p>
 * <p>Description : Classe generique que toute les autres classes de tests des modeles devrai implementees.</p>
 *
 */
public abstract class GenericModelTest {

		/**
		 * durée de simulation en minutes
		 * */
	 	protected int tpsSimul;
	 	protected boolean graphic;
	 	protected File resultFile;
	 	protected FileWriter fichierReq;
	 	protected String resultFileName;


		/*accessors
		 * */
		public String getResultFileName(){
	 		// Reads the path of resultFile, not the resultFileName field, so resultFile must be
	 		// set before this is called.
	 		return resultFile.getPath();
	 	}

		public int getTestDuration(){
			return tpsSimul;
		}

	public long getResultFileSize() throws SecurityException {return resultFile.length(); };

	}
