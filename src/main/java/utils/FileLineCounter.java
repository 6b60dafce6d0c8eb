package utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Counts the lines of a file.
 */
public class FileLineCounter {

    /**
     * @return the number of lines of the file, 0 when it cannot be read.
     */
    public static int countLines(String path) {
        int lines = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader(path));
            while (br.readLine() != null) {
                lines++;
            }
            br.close();
        } catch (IOException e) {
            MessageManager.errorMessage("FileLineCounter.countLines : " + e.getMessage(), false);
        }
        return lines;
    }

    public static boolean sameLineNumber(String path1, String path2) {
        return countLines(path1) == countLines(path2);
    }
}
