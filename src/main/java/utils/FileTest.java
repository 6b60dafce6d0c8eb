/*
 * Static helpers that check files before they are read or written: extension and access tests, a
 * writer that asks before replacing an existing file, and two checks on scenario files made of
 * whitespace-separated lines. isValidScenarioFile requires each line to hold a fixed number of
 * tokens. isHardwareConformScenario counts lines whose delay, an integer part plus a millionths
 * part, falls below a minimum, compares that share with a limit and warns through MessageManager
 * when the limit is passed.
 */
package utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class FileTest {
    //Application part tag
    public final static String scf = "scf";
    public final static String stf = "stf";
    public final static String conf = "xml";
    // Other Extensions
    public static String log = "log";
    public static String rep = "rep";
    /*
     * Get the extension of a file.
     */
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        // The dot must be neither the first nor the last character: "data.SCF" gives "scf", while
        // ".log" and "name." give null.
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }

    public static boolean isReadable(String fileName) {
        File file = new File(fileName);
        if (file.canRead()) {
            return true;
        }
        return false;
    }

    public static boolean isExistent(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Opens a writer on fwName, asking first if the file exists: by dialog when graphic, otherwise
     * on the console. Refusing prompts for another name, and closing the dialog ends the JVM;
     * cancelling the new name throws an IOException. The returned writer truncates the chosen file.
     */
    public static FileWriter testExistent(String fwName, boolean graphic) throws IOException {
        String answer = null;
        // Used only by the console branch, but created on every call.
        BufferedReader brInput = new BufferedReader(new InputStreamReader (System.in));
        FileWriter fw = null;

        if (new File(fwName).exists()) {
            if (graphic) {
                int n = JOptionPane.showConfirmDialog
                        (null, "File: " + fwName + " exists.\n Would you replace it?", "Warning: File problem", JOptionPane.YES_NO_OPTION);
                // showConfirmDialog returns YES_OPTION, NO_OPTION or, when the dialog is closed,
                // CLOSED_OPTION, which reaches the else branch and exits the JVM.
                if (n == JOptionPane.YES_OPTION) {
                    fw = new FileWriter(fwName);
                } else if (n == JOptionPane.NO_OPTION) {
                    String inputValue = JOptionPane.showInputDialog("Please enter the new file name: ");
                    if (inputValue == null) throw new IOException("Operation aborted!");
                    fw = new FileWriter(inputValue);
                } else {
                    JOptionPane.showMessageDialog
                            (null, "Operation aborted!", "Alert", JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            } else {
                System.out.println("File: " + fwName + " exists.\n Would you replace it?(y/n)");
                try {
                    answer = brInput.readLine();
                } catch (IOException e) {
                    System.out.println("Erreur de lecture de la console.");
                    System.exit(0);
                }
                // Only "Y" or "y" replaces the file; any other answer asks for a new name.
                if (answer.equals("Y") || answer.equals("y")) {
                    fw = new FileWriter(fwName);
                } else {
                    System.out.println("Please enter the new file name: ");
                    try {
                        answer = brInput.readLine();
                    } catch (IOException e) {
                        System.out.println("Erreur de lecture de la console.");
                        System.exit(0);
                    }
                    // The second name is opened without another existence check, and FileWriter
                    // truncates it if it exists.
                    fw = new FileWriter(answer);
                }
            }
        } else {
            // A name that does not exist yet is opened at once, with no prompt.
            fw = new FileWriter(fwName);
        }
        return fw;
    }

    public static boolean isValidScenarioFile(String fwName, int columnNumber) throws FileNotFoundException, IOException {

        isReadable(fwName);
        FileReader fr = new FileReader(fwName);
        BufferedReader br = new BufferedReader(fr);
        String current = "";
        int k=0;
        FileLineCounter.countLines(fwName);
        int nbTokens = 0;
        try {
            // Tokens are split on whitespace. The first line whose count differs from columnNumber
            // ends the scan with false and reports its 1-based number k.
            while((current = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(current);
                nbTokens = st.countTokens();
                k++;
                if (nbTokens != columnNumber) {
                    System.out.println("File:" + fwName + ", Error on line: " + k + ", tokens number is : " + nbTokens + " in spite of: " + columnNumber);
                    return false;
                }
            }

            fr.close();

            return true;

        } catch (IOException ioe) {
            System.out.println(ioe);
        }
        return true;
    }

    // Verify if the delays are under the minimum value in the scenario
    public static boolean isHardwareConformScenario(String fileName, double minValue, double percent) throws FileNotFoundException {

        FileReader fr  = new FileReader(fileName);
        BufferedReader br = new BufferedReader(fr);
        String current = "";
        int compteur = 0;
        // ms is the integer part of minValue and nanos its fractional part times 1e6; for 25.05
        // these are 25 and 50000. Both values are only printed.
        int ms = new Double(minValue).intValue();
        int nanos = (int)((minValue - ms) *1e6);
        System.out.println(ms + " " + nanos);
        int linesNb = FileLineCounter.countLines(fileName);


        try{
            while ((current = br.readLine()) != null) {
                StringTokenizer st = new StringTokenizer(current);
                // Each line must start with two integers, the whole part and the millionths part.
                // A missing token or a non-integer throws NoSuchElementException or
                // NumberFormatException, and neither is caught here.
                int token1 = Integer.parseInt(st.nextToken());
                int token2 = Integer.parseInt(st.nextToken());
                // A line counts when its inter-packet time is below the limit.
                if (token1 + token2 / 1e6 < minValue) {
                    // token2 / 1e6 is a double division. With minValue 25.05, the line "25 40000"
                    // gives 25.04 and is counted, while "25 60000" gives 25.06 and is not.
                    compteur = compteur+1;
                }
            }
            br.close();
            fr.close();
        } catch (IOException ioe) {
            System.out.println(ioe);
        }

        // The share is computed in double. With 1000 lines and percent 0.05, 51 short delays fail
        // the check, while 50 pass.
        if(compteur/(double)linesNb > percent) {
            MessageManager.informationMessage("Warning: The scenario file: " + fileName + " , contains more than " + (percent*100.0) + "%  of non valid value.", false);
            return false;
        } else {

            return true;
        }

    }



//TEST
    public static void main(String[] args) throws IOException {
        File f2 = new File("MGInfJPMed");
        System.out.println("Debut: " + new Date().toString());
        // Checks whether more than 5% of the delays in JPLowFormat fall under 25.05.
        System.out.println(isHardwareConformScenario("JPLowFormat", 25.05, 0.05));
        System.out.println("Fin: " + new Date().toString());
    }

}
