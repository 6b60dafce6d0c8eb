/*
 * Lets the user pick a correlation function by its display name and type its one parameter. The
 * combo box is filled from the values of a hashtable. Each selection is turned into a class name
 * under statistic.function by appending "Function", created by reflection and held in function,
 * and its equation becomes the combo box tooltip. The parameter text is read on demand: function
 * gets the typed value only through getFunction or a ParamListener, while getParam and
 * isAValidPanel only read and check it.
 */
package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import statistic.function.GenericFunction;

public class FunctionPanel extends JPanel implements ActionListener {


	/**
	 * Instance built from the current selection; it is replaced on each successful load and left
	 * as is when the class cannot be found or created.
	 */
	protected GenericFunction function;

	protected JComboBox functionName = new JComboBox();
	protected JLabel paramName;
	protected JTextField paramValue;
	protected Hashtable listFunction;
	protected ParamListener paramListener;

	public FunctionPanel(String name, Hashtable listFunction) {
		this.listFunction = listFunction;
		createComboBox();
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// Needs the combo box filled first, since the first function comes from whichever entry
		// createComboBox selected at index 0.
		updateFunction(getFunctionName());

		JPanel panel0 = new JPanel();
		panel0.setLayout(new BoxLayout(panel0, BoxLayout.X_AXIS));
		panel0.add(functionName);
		panel0.add(Box.createHorizontalGlue());
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.add(Box.createRigidArea(new Dimension(20, 0)));
		panel1.add(paramName = new JLabel("b :"));
		panel1.add(Box.createRigidArea(new Dimension(12, 0)));
		panel1.add(paramValue = new JTextField(7));
		// Capping the maximum size at the preferred size stops BoxLayout from stretching the field
		// across the row.
		paramValue.setMaximumSize(new Dimension(paramValue.getPreferredSize(). width, paramValue.getPreferredSize(). height));
		paramValue.addActionListener(paramListener);
		panel1.add(Box.createHorizontalGlue());
		String startB = paramValue.getText();
		// Only a non-empty, strictly positive number is pushed into the function; non-numeric text
		// here would throw NumberFormatException out of the constructor.
		if (!startB.equals("") && Double.parseDouble(startB) > 0)
			function.setParam(Double.parseDouble(startB));
		add(panel0);
		add(Box.createRigidArea(new Dimension(0, 15)));
		add(panel1);
		setBorder(new TitledBorder(name));
	}

	public void createComboBox() {

		// Hashtable.elements() yields the display names (the values) in hash order, not insertion
		// order, so which name lands at index 0 is not set by the order of the puts.
		Enumeration valFunctionName = listFunction.elements();

        while (valFunctionName.hasMoreElements())
           functionName.addItem(valFunctionName.nextElement());

        // With an empty table, setSelectedIndex(0) throws IllegalArgumentException, which is only
        // printed; the row count, size cap and action listener that follow are then never set.
        try {
			functionName.setEditable(false);
			functionName.setSelectedIndex(0);
			functionName.setMaximumRowCount(3);
			functionName.setMaximumSize(new Dimension(functionName.getPreferredSize(). width, functionName.getPreferredSize(). height));
			// Registered after the first selection, so that selection does not reach
			// actionPerformed.
			functionName.addActionListener(this);
			}
		catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			}
	}

	public GenericFunction getFunction() {
		String startB = paramValue.getText();

		// For example "0.8" sets the parameter to 0.8 and returns the function; "", "0" or "-2"
		// throw Error, and non-numeric text throws NumberFormatException.
		if (!startB.equals("") && Double.parseDouble(startB) > 0) {
			function.setParam(Double.parseDouble(startB));
			return function;
		} else throw new Error("Error on getFunction");
	}

	public void setFunction(GenericFunction f) {
		function = f;
	}

	public String getFunctionName() { return (functionName.getSelectedItem().toString()); }

	public void setFunctionName(String funcName) { functionName.setSelectedItem(funcName); }

	public void setParam(double value) throws IllegalArgumentException {
		paramValue.setText("" + value);
	}

	public boolean isAValidPanel()
	{
		boolean ans = false;

		if (!paramValue.getText().equals(new String(""))) {
			// Any parsable double passes, including zero and negatives, unlike getFunction; the
			// dialogs name the parameter by the label text before its first space, so "b :" gives
			// "b".
			try { Double.parseDouble(paramValue.getText()); ans = true;}
			catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(null, "Wrong value for : " + paramName.getText().split(" ", 2)[0] + " in function", "Error parameter", JOptionPane.ERROR_MESSAGE);
			}
		}else
			JOptionPane.showMessageDialog(null, "Alert: there is no value specify for : " + paramName.getText().split(" ", 2)[0], "Error parameter", JOptionPane.ERROR_MESSAGE);

		return (ans);
	}

	public double getParam() {

	// Stays 0.0 for empty or unparsable text, so callers cannot tell those cases from a real zero;
	// empty text shows a dialog, bad text only prints.
	double ans = 0.0;

		if (!paramValue.getText().equals(new String(""))) {
			try {ans = Double.parseDouble(paramValue.getText()); }
			catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				System.out.println("Parameter value: " + paramValue.getText() + ".");
			}
		}
		else
			JOptionPane.showMessageDialog(null, "Alert: there is no value specify for : " + paramName.getText().split(" ", 2)[0], "Error parameter", JOptionPane.ERROR_MESSAGE);


		return (ans);
	}

	/**
     * Instantiates the function class matching the given name and updates
     * the equation tooltip.
     *
     */
	protected void updateFunction(String classFunctionName) {

		try {
			// The display name must match a class name without its Function suffix: "LRD" loads
			// statistic.function.LRDFunction. On any caught failure the old instance stays and the
			// tooltip is not refreshed.
			function = (GenericFunction)Class.forName("statistic.function."+classFunctionName+"Function").newInstance();
			updateEquation();
		}
		catch(IllegalAccessException iae) {
			System.out.println(iae);
		}
		catch(InstantiationException ie) {
			System.out.println("FunctionPanel.updateFunction : the initialization provoked by this methode fails => Function Name : " + classFunctionName + " " + ie);
		}
		catch(ClassNotFoundException cnfe) {
			System.out.println("FunctionPanel.updateFunction : The class cannot be located => Function Name : " + classFunctionName + " " + cnfe);
		}
	}

	protected void updateEquation() {
		functionName.setToolTipText("Equation: " + function.getEquation());
	}

	public void freezeInfo(boolean b) {
		functionName.setEnabled( !b);
		paramValue.setEditable( !b);
	}

	/**
	 * Returns the combo box to its first entry and clears the text; the value already set inside
	 * function is not cleared here.
	 */
	public void reset() {
		functionName.setSelectedIndex(0);
		updateEquation();
		paramValue.setText("");
	}

	/**
     * Action on the comboboxes.
     */
	public void actionPerformed(ActionEvent e) {
		// Builds a new function for the chosen name, so a parameter set on the previous instance
		// is gone until it is pushed again.
		updateFunction(getFunctionName());
		updateEquation();
	}

	class ParamListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Non-numeric text throws NumberFormatException on the event thread, and function is
			// left unchanged.
			function.setParam(Double.parseDouble(paramValue.getText()));
		}
	}
}
