package utils;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class MyNumberFormatTest {

  /** When a line cannot be formatted, the message counts the lines of the .scf that was written. */
  @Test
  public void malformedFileCountsTheWrittenLines() throws IOException {
    Files.write(Paths.get("malformed.tmp"), "1.5 64\nx 64\n".getBytes());
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      MyNumberFormat.timeSizeFormatage("malformed.tmp", "malformed");
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString(), printed.toString().contains("Formated File: 1 lines"));
  }
}
