/*
 * Builds a Swing panel for choosing one autocorrelation function or a weighted mix of two, each
 * edited in its own FunctionPanel. The constructor creates both FunctionPanels and both weight
 * fields. nbPanel (1 or 2) decides how many of them are read, frozen, reset or rebuilt, and the
 * Mixed Function checkbox switches it. A checkbox click first runs FunctionNameListener, which
 * sets nbPanel and locks or unlocks the second weight and panel. It then runs actionPerformed,
 * which re-instantiates the functions by name through updateFunction. Editing a weight field and
 * pressing Enter or leaving it rewrites the other field as 1 minus its value.
 */
package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import statistic.function.GenericFunction;
import statistic.function.MixedFunction;

import utils.MessageManager;

public class MixedFunctionPanel
    extends JPanel
    implements ActionListener {

    /**
     * Weights last handed to updateFunction; the caller's array reference is stored as is, not
     * copied.
     */
    protected double[] coeffFunction = new double[2];
    /**
     * Holds two panels in both modes; the second is still shown in single mode but frozen.
     */
    protected FunctionPanel[] functionPanels = new FunctionPanel[2];
    protected JCheckBox mixedFunction;
    protected JTextField[] coeff = new JTextField[2];
    protected JLabel[] coeffName = new JLabel[2];
    /**
     * Count of active function panels. The constructor treats any value other than 1 as mixed
     * mode, while the checkbox and setMixedFunction store only 1 or 2. The loops in getWeights,
     * getFunctionsName, freezeInfo, reset and updateFunction all stop at this count.
     */
    protected int nbPanel;
    /**
     * Public mirror of the checkbox state, kept in step by the item listener and by
     * setMixedFunction.
     */
    public boolean isMixedFunc = false;
    protected FunctionNameListener fnl;

    /**
     * Lays out three rows: the checkbox with a help button, the two weight fields, and the two
     * FunctionPanels side by side, both fed from the same listFunction table. Both weights start
     * at 1.0, which is not complementary; they are rebalanced only once a field is edited.
     */
    public MixedFunctionPanel(Hashtable listFunction, int nbPanel) {

        this.nbPanel = nbPanel;
        if (nbPanel == 1) {
            isMixedFunc = false;
        }
        else {
            isMixedFunc = true;
        }

        functionPanels[0] = new FunctionPanel("", listFunction);
        functionPanels[1] = new FunctionPanel("", listFunction);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.add(Box.createRigidArea(new Dimension(10, 0)));
        // On a click the checkbox's model changes its selection, which fires the item event,
        // before it fires the action event. So nbPanel is already updated when actionPerformed
        // rebuilds the functions.
        panel1.add(mixedFunction = new JCheckBox("Mixed Function", isMixedFunc));
        mixedFunction.addItemListener(fnl = new FunctionNameListener());
        mixedFunction.addActionListener(this);
        panel1.add(Box.createRigidArea(new Dimension(20, 0)));
        panel1.add(MessageManager.createHelpMessageDialogButton("Help window...to do"));
        panel1.add(Box.createRigidArea(new Dimension(10, 0)));
        panel1.add(Box.createRigidArea(new Dimension(20, 0)));

        JPanel panel2 = new JPanel();
        panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
        panel2.add(Box.createRigidArea(new Dimension(10, 0)));
        WeightListener wlistener = new WeightListener();
        for (int i = 0; i < 2; i++) {
            panel2.add(Box.createRigidArea(new Dimension(10, 0)));
            panel2.add(coeffName[i] = new JLabel("Function " + (i + 1) + " weight:"));
            panel2.add(Box.createRigidArea(new Dimension(10, 0)));
            panel2.add(coeff[i] = new JTextField("1.0", 6));
            // Caps the field's height at its preferred height so the horizontal BoxLayout cannot
            // stretch it vertically.
            coeff[i].setMaximumSize(new Dimension(coeff[i].getMaximumSize().width,
                                                  coeff[i].getPreferredSize().height));
            // Each field gets its own focus listener that carries its index, while one shared
            // action listener tells the fields apart by the event's command text.
            WeightFocusListener wflistener = new WeightFocusListener(i);
            coeff[i].addActionListener(wlistener);
            coeff[i].addFocusListener(wflistener);
            if (isMixedFunc) {
                coeff[i].setEditable(true);
            }
            else {
                // In single mode both weights start read-only; the first becomes editable only
                // after the checkbox is toggled or setMixedFunction is called.
                coeff[i].setEditable(false);
            }
            panel2.add(Box.createRigidArea(new Dimension(5, 0)));
        }
        panel2.add(Box.createRigidArea(new Dimension(10, 0)));

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
        panel3.add(Box.createRigidArea(new Dimension(5, 0)));
        panel3.add(functionPanels[0]);
        panel3.add(Box.createRigidArea(new Dimension(5, 0)));
        panel3.add(functionPanels[1]);
        panel3.add(Box.createRigidArea(new Dimension(5, 0)));

        // update the functionPanels
        updateFunction(getFunctionsName(), getWeights());

        // By this point the FunctionPanels already hold the functions instantiated by the
        // updateFunction call above, built only for the first nbPanel entries.
        add(Box.createRigidArea(new Dimension(0, 5)));
        add(panel1);
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(panel2);
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(panel3);
        add(Box.createRigidArea(new Dimension(0, 10)));
        setBorder(new TitledBorder("AutoCorrelation Function"));
    }

    public int getPanelNumber() {
        return nbPanel;
    }

    public void setPanelNumber(int nbPanel) {
        this.nbPanel = nbPanel;
    }

    /**
     * Renvoie la Function numero "idx" de la liste des functions courante
     * @param idx indice
     * @return GenericFunction
     */
    public GenericFunction getSpecificFunction(int idx) {
        // idx must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
        return functionPanels[idx].getFunction();
    }

    /**
     * Modifie la function numero "idx" par la fonction "f"
     * @param idx int
     * @param f GenericFunction
     */
    public void setSpecificFunction(int idx, GenericFunction f) {
        functionPanels[idx].setFunction(f);
    }

    /**
     * Renvoie la liste des functions
     * @return GenericFunction[]
     */
    public GenericFunction[] getFunctions() {
        // Covers every panel in the array regardless of nbPanel, so in single mode the second,
        // frozen function is returned too.
        GenericFunction[] f = new GenericFunction[functionPanels.length];
        for (int i = 0; i < functionPanels.length; i++) {
            f[i] = getSpecificFunction(i);
        }
        return f;
    }

    /**
     * Renvoie la fonction mele formee des deux functions actuelles
     * @return MixedFunction
     */
    public MixedFunction getMixedFunction() {
        // Pairs both functions with getWeights, whose second entry is 0.0 in single mode. Example:
        // single mode with the first weight text "1.0" gives weights {1.0, 0.0}.
        return new MixedFunction(getFunctions(), getWeights());
    }

    /**
     * Permet de modifier les functions du MixedFunctionPanel
     * @param functions GenericFunction[]
     */
    public void setFunctions(GenericFunction[] functions) {
        // Copies functions.length entries; more than two throws ArrayIndexOutOfBoundsException,
        // and fewer leave the remaining panels untouched.
        for (int i = 0; i < functions.length; i++) {
            setSpecificFunction(i, functions[i]);
        }
    }

    /**
     * Renvoie le tableau de FunctionPanels
     * @return FunctionPanel[]
     */
    public FunctionPanel[] getFunctionPanels() {
        return functionPanels;
    }

    /**
     * renvoie le FunctionPanel numero "idx"
     * @return FunctionPanel
     */
    public FunctionPanel getFunctionPanel(int idx) throws IllegalArgumentException {
        return functionPanels[idx];
    }

    /**
     * modifie le tableau de functionPanels
     * @param fps  FunctionPanel[]
     */
    public void setFunctionPanels(FunctionPanel[] fps) {
        // Replaces only the array reference; the FunctionPanels already added to this component's
        // layout stay in place.
        functionPanels = fps;
    }

    /**
     * Modifie le poid des function
     * @param values double[]
     */
    public void setWeights(double[] values) {
        // Writes each value through string concatenation, so 0.5 appears as "0.5"; more than two
        // values overflow the two fields.
        for (int i = 0; i < values.length; i++) {
            coeff[i].setText("" + values[i]);
        }
    }

    public double[] getWeights() {
        // Always two slots; only the first nbPanel are parsed and the rest stay 0.0. Empty or
        // non-numeric text makes Double.parseDouble throw NumberFormatException.
        double[] ans = new double[2];
        for (int i = 0; i < nbPanel; i++) {
            ans[i] = Double.parseDouble(coeff[i].getText());
        }
        return ans;
    }

    public void setWeight(int panelNb, double value) {
        coeff[panelNb].setText("" + value);
    }

    public String getWeight(int idx) throws IllegalArgumentException {
        return coeff[idx].getText();
    }

    /**
     * Modifie le Nom des functions
     * @param names String[]
     */
    public void setFunctionsName(String[] names) {
        for (int i = 0; i < names.length; i++) {
            functionPanels[i].setFunctionName(names[i]);
        }
    }

    public void setFunctionName(int idx, String name) {
        functionPanels[idx].setFunctionName(name);
    }

    public String[] getFunctionsName() {
        // Two slots; in single mode the second stays null, which updateFunction never reads
        // because it also stops at nbPanel.
        String[] ans = new String[2];
        for (int i = 0; i < nbPanel; i++) {
            ans[i] = functionPanels[i].getFunctionName();
        }
        return ans;
    }

    /**
     * renvoie le nom de la function num idx
     * @param idx int
     * @return String
     */
    public String getFunctionName(int idx) {
        return functionPanels[idx].getFunctionName();
    }

    /**
     * Modifie le parametre des function
     * @param params double[]
     */
    public void setFunctionsParameter(double[] params) {
        for (int i = 0; i < params.length; i++) {
            functionPanels[i].setParam(params[i]);
        }
    }

    /**
     * Renvoie les params des functions
     * @return double[]
     */
    public double[] getFunctionsParameter() {
        // Unlike the name and weight getters, this array is sized exactly nbPanel.
        double[] ans = new double[nbPanel];
        for (int i = 0; i < nbPanel; i++) {
            ans[i] = functionPanels[i].getParam();
        }
        return ans;
    }

    /**
     * Permet de selectionner la case pour les functions melees
     * @param mixed boolean
     */
    public void setMixedFunction(boolean mixed) {
        // setSelected fires the item listener only when the state actually changes, and that
        // listener does the same updates; the explicit updates below also cover the unchanged
        // case. No action event is fired, so the functions are not re-instantiated.
        mixedFunction.setSelected(mixed);
        isMixedFunc = mixed;
        if (isMixedFunc) {
            nbPanel = 2;
            // panel0 active
            coeffName[0].setEnabled(true);
            coeff[0].setEditable(true);
            coeffName[1].setEnabled(true);
            coeff[1].setEditable(true);
            // Mixed mode: both weights become editable and the second FunctionPanel is unlocked.
            functionPanels[1].freezeInfo(false);
        }
        else {
            nbPanel = 1;
            // panel0 active
            coeffName[0].setEnabled(true);
            coeff[0].setEditable(true);
            coeffName[1].setEnabled(false);
            coeff[1].setEditable(false);
            // Single mode: the second weight and panel are locked, while the first weight is still
            // made editable.
            functionPanels[1].freezeInfo(true);
        }
    }

    public boolean isMixedFunction() {
        return isMixedFunc;
    }

    /**
     * Modifie le parametre de la function num idx
     * @param idx int
     * @param params double
     */
    public void setFunctionParameter(int idx, double params) {
        functionPanels[idx].setParam(params);
    }

    public double getFunctionParameter(int idx) {
        return functionPanels[idx].getParam();
    }

    public void freezeInfo(boolean b) {
        // The checkbox always follows b, but only the first nbPanel weight rows and panels do. In
        // single mode the second row keeps the state the mode switch left it in.
        mixedFunction.setEnabled(!b);
        for (int i = 0; i < nbPanel; i++) {
            coeffName[i].setEnabled(!b);
            coeff[i].setEditable(!b);
            functionPanels[i].freezeInfo(b);
        }
    }

    private boolean isAFloat(String text, String fieldName) {
        try {
            // Null or empty text goes through the same catch branch as unparsable text, so it
            // shows the same modal error dialog and returns false.
            if (text == null ||
                text.equalsIgnoreCase("")) {
                throw new NumberFormatException();
            }
            Double.parseDouble(text);
            return true;
        }
        catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this,
                                          "Wrong format for " +
                                          fieldName + ". This is not a float!",
                                          "Float format error",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    public boolean isAValidPanel() {
        // The first panel is always checked; the weights and the second panel are checked only in
        // mixed mode. The || chain stops at the first failure, so at most one float-format dialog
        // from this class appears per call.
        if (functionPanels[0].isAValidPanel()) {
            if( isMixedFunc ){
                if (!isAFloat(coeff[0].getText(), "Function weigth1") ||
                    !isAFloat(coeff[1].getText(), "Function weigth2") ||
                    !functionPanels[1].isAValidPanel()) {
                    return false;
                }
            }
        }else
            return false;
        return true;
    }

    public void reset() {
        // Enables the checkbox and blanks the first nbPanel weight fields instead of restoring
        // 1.0.
        mixedFunction.setEnabled(true);
        for (int i = 0; i < nbPanel; i++) {
            coeff[i].setText("");
            functionPanels[i].reset();
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Re-reads names and weights from the widgets so the FunctionPanels match the current
        // mode. The print after it needs both panels to hold a function.
        updateFunction(getFunctionsName(), getWeights());
        System.out.println(functionPanels[0].getFunction().getName() + " " +
                           functionPanels[1].getFunction().getName());
    }

    /**
     * mise a jour des functions (=functionPanels[i].getFunction())
     * et du tableau coeffFunction.
     * @param classFunctionName String[]
     * @param coeffFunction double[]
     */
    public void updateFunction(String[]
                               classFunctionName,
                               double[] coeffFunction) {
        int i;
        // The class name is built from the prefix statistic.function., the name and the suffix
        // Function, so a name X loads statistic.function.XFunction through its no-argument
        // constructor. On any of the three caught failures the message is printed and that panel
        // keeps its previous function. A class that is not a GenericFunction throws an uncaught
        // ClassCastException.
        for (i = 0; i < nbPanel; i++) {
            try {
                GenericFunction function = (GenericFunction) Class.forName("statistic.function." +
                    classFunctionName[i] + "Function").newInstance();

                functionPanels[i].setFunction(function);
            }
            catch (IllegalAccessException iae) {
                System.out.println(iae);
            }
            catch (InstantiationException ie) {
                System.out.println("the initialization provoked by this methode fails => Function Name : " +
                                   classFunctionName[i] + " " +
                                   ie);
            }
            catch (ClassNotFoundException cnfe) {
                System.out.println("The class2 cannot be located => Function Name : " +
                                   classFunctionName[i] + " " +
                                   cnfe);
            }
        }
        // Stored after the instantiation loop, so it holds the caller's array even if some classes
        // failed to load.
        this.coeffFunction = coeffFunction;
        // The second pass gives each active FunctionPanel its name and redraws its equation,
        // including panels whose instantiation just failed.
        for (i = 0; i < nbPanel; i++) {
            functionPanels[i].updateFunction(classFunctionName[i]);
            functionPanels[i].updateEquation();
        }
    }

    /**
     * Applies the mode switch on every checkbox selection change, including changes made through
     * setMixedFunction; it does not touch the functions themselves.
     */
    protected class FunctionNameListener
        implements ItemListener {
        public FunctionNameListener() {};
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                isMixedFunc = false;
                nbPanel = 1;
                // panel0 active
                coeffName[0].setEnabled(true);
                coeff[0].setEditable(true);
                coeffName[1].setEnabled(false);
                coeff[1].setEditable(false);
                functionPanels[1].freezeInfo(true);
            }
            else {
                isMixedFunc = true;
                nbPanel = 2;
                // panel0 active
                coeffName[0].setEnabled(true);
                coeff[0].setEditable(true);
                coeffName[1].setEnabled(true);
                coeff[1].setEditable(true);
                functionPanels[1].freezeInfo(false);
            }
        }
    }

    /**
     * Returns the complement to 1 of a weight, computed in decimal so no floating-point rounding
     * occurs. For example, "0.3" gives "0.7", "0.95" gives "0.05", "1.0" gives "0.0" and "0"
     * gives "1".
     */
    private String getOtherValue(String number) {
        // Empty text or a value above 1 sets both fields to 0.5 here and returns "0.5"; for
        // example "1.5" leaves both fields at 0.5. Negative text passes the check, so "-0.2"
        // returns "1.2". Unparsable text makes parseDouble throw NumberFormatException out of the
        // calling listener.
        if( number.equalsIgnoreCase("") || (Double.parseDouble(number) > 1.0) ){
            coeff[0].setText("0.5");
            coeff[1].setText("0.5");
            return "0.5";
        }
        return BigDecimal.ONE.subtract(new BigDecimal(number)).toPlainString();
    }

    class WeightListener
        implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // A JTextField with no command set reports its own text as the action command, so
            // matching text means the first field fired. If both fields hold the same text, the
            // first branch runs whichever field was edited.
            if (e.getActionCommand().equals(coeff[0].getText())) {
                coeff[1].setText(getOtherValue(coeff[0].getText()));
            }
            else { // => editetd coeff = coeff[1].getText();
                coeff[0].setText(getOtherValue(coeff[1].getText()));
            }
        }
    }

    class WeightFocusListener
        implements FocusListener {
        /**
         * Index of the watched field, 0 or 1, fixed at construction.
         */
        private int pos;

        public WeightFocusListener(int pos) {
            this.pos = pos;
        }

        public void focusGained(FocusEvent e) {}

        /**
         * Leaving a field rewrites the other as its complement; for example, leaving field 1 at
         * "0.25" sets field 0 to "0.75". Pressing Enter and then moving focus runs both listeners,
         * which write the same value twice.
         */
        public void focusLost(FocusEvent e) {
            if (pos == 0) {
                coeff[1].setText(getOtherValue(coeff[0].getText()));
            }
            else { // => editetd coeff = coeff[1].getText();
                coeff[0].setText(getOtherValue(coeff[1].getText()));
            }
        }
    }
}
