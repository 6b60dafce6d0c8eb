/*
 * Lets the user enter a test duration as hours and minutes and shows the total in minutes beside
 * them. Every key release in either field runs getDuration through ParamListener and rewrites the
 * total label, so the label follows the fields as they are typed. setDuration goes the other way,
 * splitting a minute count into the two fields. freezeInfo and reset lock or clear the fields for
 * the enclosing client panel.
 */
package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import utils.MessageManager;

public class TimePanel extends JPanel implements ActionListener
{
	private JTextField hour;
    private JTextField minutes;
    private JLabel result = new JLabel("=>");
    private JLabel resultMinutes;
	
	/* To update resultMinutes */
	protected ParamListener paramListener = new ParamListener();
	protected ClientPanel clientPanel;

	/**
	 * Constructor.
	 */
	public TimePanel(ClientPanel cp)
	{
		/* Building the frame */
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		JPanel panel11 = new JPanel();
		panel11.setLayout(new BoxLayout(panel11, BoxLayout.X_AXIS));
		panel11.add(new JLabel("Duration :"));
		panel11.add(Box.createRigidArea(new Dimension(20, 0)));
		panel11.add(hour = new JTextField("0", 6));
		hour.setMaximumSize(new Dimension(hour.getPreferredSize().width, hour.getPreferredSize().height));
		// paramListener is created by its field initializer before the constructor body runs, so
		// it can be attached here.
		hour.addKeyListener(paramListener);
		panel11.add(Box.createRigidArea(new Dimension(5, 0)));
		panel11.add(new JLabel("hours"));
		panel11.add(Box.createRigidArea(new Dimension(30, 0)));
		panel11.add(minutes = new JTextField("30", 6));
		minutes.setMaximumSize(new Dimension(minutes.getPreferredSize().width, minutes.getPreferredSize().height));
		minutes.addKeyListener(paramListener);
		panel11.add(Box.createRigidArea(new Dimension(5, 0)));
		panel11.add(new JLabel("minutes"));

		JPanel panel12 = new JPanel();
		panel12.setLayout(new BoxLayout(panel12, BoxLayout.X_AXIS));
		panel12.add(result);
		panel12.add(Box.createRigidArea(new Dimension(10, 0)));

				// Computed from the starting texts 0 and 30, so the label first shows 30; hour and
				// minutes must already exist when getDuration runs.
				int startDuration = getDuration();

		panel12.add(resultMinutes = new JLabel("     "+startDuration));
		resultMinutes.setMaximumSize(new Dimension(resultMinutes.getPreferredSize().width, resultMinutes.getPreferredSize().height));
		panel12.add(Box.createRigidArea(new Dimension(10, 0)));
		panel12.add(new JLabel("minutes"));
		panel1.add(Box.createHorizontalGlue());
		panel1.add(Box.createRigidArea(new Dimension(10, 0)));
		panel1.add(panel11);
		panel1.add(Box.createRigidArea(new Dimension(10, 0)));
		panel1.add(panel12);
		panel1.add(Box.createHorizontalGlue());
		add(panel1);
		
		setBorder(new TitledBorder("Test duration"));

	}
	/**
	 * Set the time duration in minutes.
	 * @param duration a short value.
	 */
	
	public void setDuration(short duration) throws NumberFormatException {
		// Negative values are rejected. Otherwise 135, for example, splits into hour 2 and minutes
		// 15, and the label shows 135.
		if (duration >= 0) {
			hour.setText(String.valueOf(duration/60));
			minutes.setText(String.valueOf(duration % 60));
			resultMinutes.setText(String.valueOf(duration));
		}
		else throw new NumberFormatException("TimePanel.setDuration : Invalide value");
	}
	/**
	 * Get the current value of the time duration in minutes.
	 * @return a short value.
	 */

	public short getDuration() throws NumberFormatException {
	    short h=0, m=0;

		// When both fields are empty, as they are after reset, a warning is shown and the defaults
		// of 0 hours and 30 minutes are restored before parsing.
		if ((minutes.getText().equals(new String(""))) && (hour.getText().equals(new String(""))))
		{
			MessageManager.warningMessage("There is no test duration specify. Set to default", true);
			hour.setText("0");
			minutes.setText("30");
		}

		if (minutes.getText().equals(new String("")))
			m=0;
		else {
			// A minute value over 59 is replaced by 30 after the error dialog, so the total uses
			// 30 minutes. Non-numeric text makes parseShort throw NumberFormatException to the
			// caller.
			if (Short.parseShort(minutes.getText()) > 59) {
					MessageManager.errorMessage("You must specify a minute number between 0 and 59!", true);
					minutes.setText("30");
			}
			m = Short.parseShort(minutes.getText());			
		}
		if (hour.getText().equals(new String("")))
			h=0;
		else {
			h = Short.parseShort(hour.getText());			
			// For example, hour 2 and minutes 15 give 120 + 15 = 135; the compound assignment
			// narrows the product back to short.
			h *= 60;    /* convert value to minutes*/
		}

		return (short)(h+m);
	}

	public void freezeInfo(boolean b) {
        hour.setEditable(!b);
        minutes.setEditable(!b);
		// Only the total label is disabled; the fields become read-only but stay enabled.
		resultMinutes.setEnabled(!b);
	}

	public void reset() {
		// With both fields empty, the next getDuration shows a warning and restores 0 and 30.
		hour.setText("");
		minutes.setText("");
		resultMinutes.setText("0");
		hour.setEnabled(true);
        minutes.setEnabled(true);
	}

	public void actionPerformed(ActionEvent e) {}

	/* Function Updating resultMinutes */
	public void updateResultMinutes() {
		// Unlike keyReleased, this lets a NumberFormatException from getDuration reach the caller.
		resultMinutes.setText(Short.toString(getDuration()));
	}

	/* Class to update the resultat label after typing something on one of textField */
	class ParamListener implements KeyListener
	{
		public void keyPressed(KeyEvent e) {}
		/**
		 * getDuration runs on every key release, so a non-numeric entry shows "?" until it is
		 * mended. A minute value over 59 shows its dialog at once.
		 */
		public void keyReleased(KeyEvent e) {
			try { resultMinutes.setText(Short.toString(getDuration())); }
			catch (NumberFormatException nfe) { resultMinutes.setText("?"); }
		}
		public void keyTyped(KeyEvent e) {}
	}

}
