package multimedia.generation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import utils.FileLineCounter;
import utils.FileTest;
import utils.MyNumberFormat;
import utils.definitions.MyUnitDefinitions;

/**
 * Generic generation (generation of Scenario File).
 */

public abstract class GenericGeneration implements MyUnitDefinitions {
  protected int tpsSimul;
  protected boolean graphic;
  protected short unit; //unit : k | M | G
  protected int srcNumber;
  protected File resultFile;
  public String fileName;
  protected FileWriter fichierReq;

  {
    // The instance initializer runs before a subclass constructor body, so IPPGeneration can still
    // override these values.
    srcNumber = 1; //default number set to 1
    fileName = "";
  }

  /**
   * If trying to do a playable scenario generation
   */
  public void scenarioGeneration() throws IOException {
    try {
        // Playable output always goes to scenario.tmp in the working directory; fileName is only
        // printed if the open fails.
        resultFile = new File("scenario.tmp");
        fichierReq = FileTest.testExistent(resultFile.getName(), graphic);
    } catch (FileNotFoundException fnfe) {
        System.err.println("Name: "+fileName);
        fnfe.printStackTrace();
    }

    System.out.println("Start: "+(new Date()).toString());

    GenericGeneration.this.scenarioGenericGeneration(true);

    System.out.println("End: "+(new Date()).toString());
  }

  /**
   * If trying to do statistics generation
   */
  public void statisticsGeneration() throws IOException {
    String fileName = getResultFileName();
    // Statistics output always gets the .stf extension, e.g. "IPPGene" becomes "./IPPGene.stf".
    this.resultFile = GenericGeneration.changeScenarioFileExtension(new File(fileName),false);
    fichierReq = FileTest.testExistent(resultFile.getPath(),graphic);

    System.out.println("Start: "+(new Date()).toString());
    GenericGeneration.this.scenarioGenericGeneration(false);
    System.out.println("End: "+(new Date()).toString());
  }

  /**
   * Writes the scenario (playable or statistics) and returns the mean rate.
   */
  protected abstract double scenarioGenericGeneration(boolean playable) throws IOException;

  /**
   * It gets absolute file path of resultFile.
   */
  public String getResultFilePath() throws IOException {
    return resultFile.getCanonicalPath();
  }

  public void setResultFileName(String fileName) throws IOException {
    this.fileName = fileName;
  }

  public String getResultFileName() {
    return fileName;
  }

  public long getResultFileSize() throws SecurityException {
    // File.length gives 0 for a file that does not exist; before any generation resultFile is null
    // and this throws.
    return resultFile.length();
  }

  /**
   * Test duration (in minutes).
   */
  public void setDuration(int duration) {
    this.tpsSimul = duration;
  }

  public int getDuration() {
    return tpsSimul;
  }

  public void setGraphicMode(boolean graphic) {
    this.graphic = graphic;
  }

  public boolean getGraphicMode() {
    return graphic;
  }

  /**
   * Get generated packet number (according to this model settings)
   */
  public int getGeneratedPacketNumber(short idx) throws IOException {
    // idx 0 counts every line; idx 1 leaves out the header lines that only statistics mode writes.
    // Other values throw.
    if (idx == 0) {
      return FileLineCounter.countLines(getResultFilePath());
    } else if(idx == 1) {
      return FileLineCounter.countLines(getResultFilePath()) - 3; //without header lines
    } else {
      throw new IllegalArgumentException("GenericGeneration.getGeneratedPacketNumber : this parameter isn't allowed");
    }
  }

  public void setUnit(short unit) {
    this.unit = unit;
  }

  /**
   * Get unit prefix of this generation
   */
  public String getUnit() {
      return getUnit(unit);
  }

  /**
   * Get unit prefix for the given unit index
   */
  public static String getUnit(short unit) {
    // 0 maps to "", 1 to "k", 2 to "M" and 3 to "G"; any other value yields "Error" instead of
    // throwing.
    if (unit == BYTES) {
      return new String("");
    } else if(unit == KILOBYTES) {
      return new String("k");
    } else if(unit == MEGABYTES) {
      return new String("M");
    } else if(unit == GIGABYTES) {
      return new String("G");
    }
    return new String("Error");
  }

  /**
   * Set numbers of sources this scenario.
   */
  public void setSourceNumber(int srcNumber) {
    this.srcNumber = srcNumber;
  }

  public int getSourceNumber() {
    return srcNumber;
  }

  /**
   * Change file extension if needed (depending of file extension and
   * if parameter playable is true).
   */
  public static File changeScenarioFileExtension(File rF,boolean playable) {
    // A name that already has the right extension is returned unchanged, with its directory.
    File ans = rF;
    String name = rF.getName();
    String ext = "";
    String[] tmp = new String[2];

    if (playable) {
        ext = ".scf";
    } else {
        ext = ".stf";
    }

    if ((name.endsWith(".scf") && !playable) || (name.endsWith(".stf") && playable)) { // if we find the wrong extension
        // The name is split at its first dot only, so "a.b.scf" with playable false becomes
        // "./a.stf"; the directory of rF is dropped.
        tmp = name.split("\\.",2);
        ans = new File(new File("./"),tmp[0]+ext);
    } else if (!name.endsWith(".scf") && !name.endsWith(".stf")) { //resultFile has no extension: i.e. it's personal file name
        // Any other extension is kept and the new one appended, e.g. "out.txt" becomes
        // "./out.txt.stf".
        ans = new File(new File("./"),name+ext);
    } //else ans = rf

    return ans;
  }

  /**
   * Formats the output file name from the result file name (without its directory part).
   */
  public void formatOutputFile(String tmp) throws IOException {
    String rfnComplete = getResultFileName();  // /toto/titi.scf || titi.scf

    System.out.println("SCENARIO NAME: "+rfnComplete);

    // "/toto/titi.scf" splits into "", "toto", "titi.scf", and the last piece is used; the limit
    // leaves any deeper path in the last piece.
    String[] rfn = rfnComplete.split("/",30); // 30 just in case

    int rfnLength = rfn.length;
    if (rfnLength != 1) {
      MyNumberFormat.timeSizeFormatage(tmp,rfn[rfnLength-1]);
    } else { // no directory part
      MyNumberFormat.timeSizeFormatage(tmp,rfnComplete);
    }
  }
}
