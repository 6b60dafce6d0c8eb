/*
 * Static helpers that report a message either on standard output, prefixed with INFO, ERROR or
 * WARNING, or in a modal JOptionPane dialog, as chosen by the graphic flag. A factory also builds
 * a help button that shows a fixed text in a dialog when pressed.
 */
package utils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import utils.definitions.ImageList;

public class MessageManager {

    protected File file;
    protected FileReader fr;

    public static void writeError(String message) {
        System.out.println(message);
    }

    public static void informationMessage(String messageInfo, boolean graphic) {
        if(!graphic) {
            System.out.println("INFO: " + messageInfo);
        } else {
            String message = "";
            message = message.concat(messageInfo);
            // The null parent places the dialog in the middle of the screen, and the call blocks
            // until the user closes it.
            JOptionPane.showMessageDialog(null, message, "Performance informations", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public static void errorMessage(String messageError, boolean graphic) {
        if(!graphic) {
            System.out.println("ERROR: " + messageError);
        } else {
            JOptionPane.showMessageDialog(null, messageError, "Error message", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void warningMessage(String messageWarning, boolean graphic) {
        if(!graphic) {
            System.out.println("WARNING: " + messageWarning);
        } else {
            JOptionPane.showMessageDialog(null, messageWarning, "Warning message", JOptionPane.WARNING_MESSAGE);
        }
    }

    public static JButton createHelpMessageDialogButton(String message) {
        JButton b = new JButton();
        // Copied into a final local so that the anonymous Action can read it.
        final String messageHelp = message;
        // The empty name leaves the button showing only the icon ImageList.helpIcon.
        Action a = new AbstractAction("", ImageList.helpIcon) {
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(null, messageHelp, "Help", JOptionPane.INFORMATION_MESSAGE);
            }
        };
        b.setAction(a);
        return b;
    }
}
