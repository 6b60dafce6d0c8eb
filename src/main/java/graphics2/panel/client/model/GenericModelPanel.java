package graphics2.panel.client.model;

import graphics2.GestionTest;
import graphics2.panel.client.InterneModelPanel;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.w3c.dom.Element;

/**
 * Base class for model editing panels. Subclasses provide the XML round trip, validation, freezing
 * and reset.
 */
public abstract class GenericModelPanel extends JPanel {
// ********************************** Attributes **************************************
	protected InterneModelPanel imp;
        protected int modelType;     // Audio or video model or ...
        protected int modelParametersNumber;    // Number of parameters of the model
        protected static final int AUDIO = 0;
        protected static final int VIDEO = 1;
	protected GestionTest gt;

// ******************************** Constructors **************************************
        public GenericModelPanel() {super(); modelParametersNumber=1;}

	/**
	 * Constructor.
	 */
	public GenericModelPanel(InterneModelPanel imp) {
		super();
		// imp must reach a client panel through its model panel. A null imp throws
		// NullPointerException here.
		this.gt = imp.getModelPanel().getClientPanel().getGestionTest();
		this.imp = imp;
		modelType = AUDIO;
		setBorder (new TitledBorder("Model features"));
	}

// ******************************* Public methods *************************************
	/**
	 * Get the modelType of the model (AUDIO/VIDEO).
	 */
	public int getModelType() {
		return modelType;
	}

	/**
	 * Set the modelType of the model (AUDIO/VIDEO).
	 */
	public void setModelType(int type) {
		modelType = type;
	}

        /**
         * Return the number of parameters of the model.
         */
        public int getParametersNumber() {
                return modelParametersNumber;
        }

        /**
         * Set the number of parameters.
         */
        public void setParametersNumber(int number) {
                modelParametersNumber = number;
        }

	/**
	 * Create a new node associated to a model that was in graphics panel.
	 * @return an Element that contains the node definition.
	 */
	public abstract Element buildNewXmlNode();

	/**
	 * Update the model with a node defined by a XML file.
	 */
        public abstract void updateWithXmlNode(Element node);

	/**
	 * Test if the model is a valid one. Check if each field is correct.
	 * @return true if the model is correct.
	 */
	public abstract boolean isAValidModel();

    /**
     * Check if it is an integer or not.
     */
    protected boolean isAnInt (String value, String fieldName)
    {
        try {
          // A null value is routed into the catch so that it gets the same error dialog as bad
          // text.
          if (value==null)
                throw new NumberFormatException();

          Integer.parseInt(value);
        }
        catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, 
                        new StringBuffer("Wrong format for ").append(fieldName).append(". This is not an integer!").toString(),
                        "Integer format error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Check if it is a non-negative integer or not.
     */
    protected boolean isAPosInt (String value, String fieldName)
    {
	// Bad format already shows a dialog in isAnInt. A negative integer returns false with no
	// dialog. The value is parsed twice.
	if (isAnInt(value, fieldName) && (Integer.parseInt(value) >=0))
		return true;
        return false;
    }

    /**
     * Check if it is an float or not.
     */
    protected boolean isAFloat (String value, String fieldName)
    {
        try {
          if (value==null)
                throw new NumberFormatException();

          // Parsed as a double, so integers, exponent forms such as "1e3", and "NaN" or "Infinity"
          // all pass.
          Double.parseDouble(value);
        }
        catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, new StringBuffer("Wrong format for ").append(fieldName).append(". This is not a float!").toString(),
			"Float format error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

	/**
	 * Freeze the panel.
	 */
	public abstract void freezeInfo(boolean freezed);

	/**
	 * Reset the panel fields to default values.
	 */
	public abstract void reset();
}
