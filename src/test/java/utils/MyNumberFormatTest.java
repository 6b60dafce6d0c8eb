package utils;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MyNumberFormatTest {

  /** When a line cannot be formatted, the message counts the lines of the .scf that was written. */
  @Test
  public void malformedFileCountsTheWrittenLines() throws IOException {
    Files.write(Paths.get("malformed.tmp"), "1.5 64\nx 64\n".getBytes());
    String printed = printed(() -> MyNumberFormat.timeSizeFormatage("malformed.tmp", "malformed"));
    assertTrue(printed, printed.contains("Formated File: 1 lines"));
  }

  interface Formatting { void run() throws IOException; }

  /** What the formatting prints on the console. */
  static String printed(Formatting formatting) throws IOException {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      formatting.run();
    } finally {
      System.setOut(out);
    }
    return printed.toString();
  }

  /** Times alone are checked against the file written under the result name. */
  @Test
  public void timesAloneAreCheckedInTheWrittenFile() throws IOException {
    Files.write(Paths.get("times.tmp"), "1.5\n2.25\n".getBytes());
    String printed = printed(() -> MyNumberFormat.timeFormatage("times.tmp", "timesFormat"));
    assertTrue(printed, printed.contains("File formated!"));
  }

  /** Refusing to replace a file, then cancelling the new name, is an IOException (under a display). */
  @Test
  public void cancellingTheNewNameIsAnIOException() throws Exception {
    Files.write(Paths.get("exists.tmp"), "x\n".getBytes());
    Thread answering = new Thread(() -> {
      boolean[] done = new boolean[1];
      for (String text : new String[] {"No", "Cancel"})
        for (done[0] = false; !done[0]; )
          try {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> done[0] = click(text));
          } catch (Exception e) { return; }
    });
    answering.start();
    try {
      FileTest.testExistent("exists.tmp", true);
      fail();
    } catch (IOException e) {
    } finally {
      answering.interrupt();
    }
  }

  static Window seen;

  /** Clicks the button of a dialog at the second look, once its shown event has reset its value. */
  static boolean click(String text) {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing()) {
        if (w != seen) { seen = w; return false; }
        if (click((Container) w, text)) return true;
      }
    return false;
  }

  static boolean click(Container c, String text) {
    for (Component x : c.getComponents()) {
      if (x instanceof JButton && text.equals(((JButton) x).getText())) {
        ((JButton) x).doClick();
        return true;
      }
      if (x instanceof Container && click((Container) x, text)) return true;
    }
    return false;
  }
}
