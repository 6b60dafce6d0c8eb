/*
 * Number and date formatting helpers, plus converters that rewrite scenario text files into
 * fixed-width, tab-separated columns. timeFormatage turns a file holding one decimal number per
 * line into an integer column and a fractional column. timeSizeFormatage does the same for a delay
 * and a packet size, writes a .scf file, and deletes the source once it succeeds. Both converters
 * compare the line counts of input and output through FileLineCounter to decide whether the
 * conversion is complete.
 */
package utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class MyNumberFormat {
    /**
     * Shared patterns: myTimeFormatter renders 1.5 as 0001.500000, and mySizeFormatter pads to at
     * least four digits, so 42 becomes 0042.
     */
    public static DecimalFormat myTimeFormatter = new DecimalFormat("0000.000000");
    public static DecimalFormat myIAFormatter = new DecimalFormat("000.000");
    public static DecimalFormat myDebitFormatter = new DecimalFormat("000.00");
    public static DecimalFormat mySizeFormatter = new DecimalFormat("##0000");
    public static DecimalFormat myPercentFormatter = new DecimalFormat("#0.00");

    public static String customDateFormat() {
        // Uses the short time style of the default locale and today's clock time.
        DateFormat  df = DateFormat.getTimeInstance(DateFormat.SHORT);
        String output = df.format(new Date());
        return output;
    }

    public static String customNumberFormat(String pattern, double value) {
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        String output = myFormatter.format(value);
        return output;
    }

    public static String doubleFormat(double value) throws NullPointerException, IllegalArgumentException {
        // Gives at least four integer digits and exactly six decimals, so 12.3456789 becomes
        // 0012.345679. The decimal separator comes from the default locale, and the converters
        // below split columns on '.', which works only where that separator is a dot.
        DecimalFormat myFormatter = new DecimalFormat("##0000.000000");
        String output = myFormatter.format(value);
        return output;
    }

    public static String intFormat(int value) throws NullPointerException, IllegalArgumentException {
        // Pads to four digits, so 7 gives 0007; larger values keep all their digits, so 12345
        // gives 12345.
        DecimalFormat myFormatter = new DecimalFormat("0000");
        String output = myFormatter.format(value);
        return output;
    }

    public static String scenarioTextFormat(double value) {
        // Scientific notation with at most six fraction digits in the mantissa.
        DecimalFormat myFormatter = new DecimalFormat("#.######E0");
        String output = myFormatter.format(value);
        return output;
    }

    public static String configurationFileToString(File f) throws IOException {
        String ans = new String();
        String c = "";
        FileReader fr = new FileReader(f);
        BufferedReader br = new BufferedReader(fr);
        try {
            while (((c = br.readLine()) != null)) {
                // readLine strips the line ending, so each line is rejoined with "\n" whatever the
                // source used.
                ans = ans.concat("" + c + "\n");
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            System.out.println(ioe);
        }
        fr.close();
        return ans;
    }

    public static void timeFormatage(String fileName, String resultName) throws IOException, IllegalArgumentException {
        // A missing input throws FileNotFoundException instead of producing an empty result.
        if (FileTest.isExistent(fileName)) {
            FileWriter fw = new FileWriter(resultName);
            FileReader fr = new FileReader(fileName);
            BufferedReader br = new BufferedReader(fr);
            BufferedWriter bw = new BufferedWriter(fw);
            String c = "";

            try {
                while ((c = br.readLine()) != null) {
                    try {
                        // Each line must hold one decimal number; 3.5 becomes 0003, a tab, then
                        // 500000. An unparseable line is skipped after a stack trace, so the
                        // output then has fewer lines.
                        bw.write(doubleFormat(Double.valueOf(c).doubleValue()).replace('.', '\t'));
                        bw.newLine();

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                System.out.println(ioe);
            }

            // Flushing the BufferedWriter before fw is closed moves its buffered lines into the
            // file; closing fw alone would lose them.
            bw.flush();
            fr.close();
            fw.close();
            // Equal line counts are taken to mean that no input line was skipped.
            if (FileLineCounter.sameLineNumber(fileName, resultName)) {
                System.out.println("File formated!");
            } else {
                System.out.println("File malformated! \n" +
                        "Original File: " + FileLineCounter.countLines(fileName) + " lines \t Formated File: " + FileLineCounter.countLines(resultName) + " lines");
            }
        } else {
            throw new FileNotFoundException(fileName + " doesn't exist!");
        }
    }

    public static void timeSizeFormatage(String frName, String fwName) throws IOException {
        // The existence test prepends "./", so frName is looked up relative to the working
        // directory.
        if (FileTest.isExistent("./" + frName)) {
            // The .scf extension is added here, so callers pass fwName without it.
            FileWriter fw = new FileWriter(fwName + ".scf");
            FileReader fr = new FileReader(frName);
            BufferedReader br = new BufferedReader(fr);
            BufferedWriter bw = new BufferedWriter(fw);
            String c = "";
            double value = 0.0;
            int val = 0;
            int lineNumber = FileLineCounter.countLines(frName);
            int k = 0;
            try {
                while ((c = br.readLine()) != null) {
                    try {
                        StringTokenizer st = new StringTokenizer(c);
                        k++;
                        // A line with fewer than two tokens makes nextToken throw
                        // NoSuchElementException, which is caught below, and that line is left out
                        // of the output.
                        String s1 = st.nextToken();
                        if (s1 != null) {
                            value = Double.valueOf(s1).doubleValue();
                        } else {
                            System.out.println(new StringBuffer(" IPTime value: ").append(value).append(" on line ").append(k).toString());
                            s1 = "0";
                        }
                        String s2 = st.nextToken();
                        if (s2 != null) {
                            val = Integer.valueOf(s2).intValue();
                        } else {
                            System.out.println(new StringBuffer(" Packet size:  ").append(val).append(" on line ").append(k).toString());
                            s2 = "0";
                        }
                        // The line "0.25 1500" is written as 0000, 250000 and 1500, separated by
                        // tabs.
                        String tmp = new StringBuffer(doubleFormat(value).replace('.', '\t')).append("\t").append(intFormat(val)).toString();
                        bw.write(tmp);
                        bw.newLine();
                    } catch (NumberFormatException e) {
                        // value and val still hold the last numbers parsed, which can come from an
                        // earlier line.
                        System.out.println(new StringBuffer().append(e).append(", valeur: ").append(value).append(", val: ").append(val).append(", on line: ").append(k).toString());
                    } catch (NoSuchElementException nsee) {
                        nsee.printStackTrace();
                    }
                }

            } catch (IOException ioe) {
                System.out.println(ioe);
            }

            bw.flush();
            fr.close();
            fw.close();
            if (FileLineCounter.sameLineNumber(frName, fwName + ".scf")) {

                // The path shown is fwName without the .scf suffix that the written file carries.
                MessageManager.informationMessage(new StringBuffer("File formated as: ").append(
                        new File(fwName).getCanonicalPath()).toString(), false);
                // The source file is deleted only when both files have the same number of lines.
                new File(frName).delete();
            } else {
                System.out.println(new StringBuffer("File malformated! \n").append(
                        "Original File: ").append(lineNumber).append(" lines \t Formated File: ").append(
                        FileLineCounter.countLines(fwName + ".scf")).append(" lines").toString());
            }
        } else {
            throw new FileNotFoundException(new StringBuffer().append(frName).append(" doesn't exist!").toString());
        }
    }

    /**
     * Divides by growing powers of ten, starting from 10, while the quotient stays above 1.0. So 5
     * gives 1, 50 gives 2 and 101 gives 3, but 100 gives 2 because 100 / 100 is not strictly
     * greater than 1.0.
     */
    public static short getPacketNumberHeaderSize(int lineNumber) {
        short i = 1;
        while (lineNumber / Math.pow(10.0, i) > 1.0) {
            i += 1;
        }
        return i;
    }

    public static void main(String[] args) {
        String[] ans = new String[1];
        ans[0] = "true";
        if(Boolean.valueOf(ans[0]).booleanValue() == true) {
            System.out.println(Boolean.valueOf(ans[0]).booleanValue());
        }
    }
}
