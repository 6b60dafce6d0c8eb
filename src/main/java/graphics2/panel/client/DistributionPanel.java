package graphics2.panel.client;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import statistic.distribution.GenericDistribution;

import utils.MessageManager;

/** Panel that presented the model's distribution
 *
 */
public class DistributionPanel extends JPanel implements ActionListener {

	/** Nb params of the distri
	 */
    public int nbParams;

	/** Distribution that must be used. */
	protected GenericDistribution distribution;
	
	/**JComboBox of the distribution names
	 */
	public JComboBox distributionName = new JComboBox();

	/**
	 * JLabel of the distribution parameters names
	 */
	protected JLabel[] paramName = new JLabel[2];

	/**
	 * JTextField of the distribution parameters values
	 */
	protected JTextField[] paramValue = new JTextField[2];

	/**
	 * TitledBorder: Title of distrib
	 */
	protected TitledBorder tb;

    /**
     * List of distribution
     */
    protected Hashtable listDistribution;

    /**JLabel for the distribution mean
	 */
	protected JLabel meanL;

    /**JLabel for the distribution variance
	 */
	protected JLabel varianceL;

    /**
     * label of the distribution mean
     */
    protected String meanS = "mean = ";

    /**
     * label of the distribution variance
     */
    protected String varianceS = "variance = ";

    /**
     * Format for decimal number
     */
    protected DecimalFormat format = new DecimalFormat();

    /**
     * Listener updating the moments when a parameter value is validated
     */
    protected ParamListener paramListener;



    /**Constructor
     * @param name String name of the distribution if we are in graphic Test
     * @params listDistribution is a Hashtable with (key, value)
     */
	public DistributionPanel(String name, Hashtable listDistribution) {

			super();

        // Fields inits
        this.listDistribution = listDistribution;
        // Numbers show 1 to 3 decimals in the default locale. For example, 2 becomes "2.0" and 1/3
        // becomes "0.333".
        format.setMinimumIntegerDigits (1);
        format.setMaximumFractionDigits(3);
        format.setMinimumFractionDigits(1);

	// The combo box must be filled before updateDistribution(getDistributionName()) below reads
	// its selection.
	createComboBox();
	paramListener = new ParamListener();

	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	// Rows 0 and 1 each hold one parameter with the mean or variance label, and row 2 holds the
	// combo box.
	JPanel[] panel = new JPanel[ 3 ];

	panel[ 0 ] = new JPanel();
	panel[ 0 ].setLayout( new BoxLayout( panel[ 0 ], BoxLayout.X_AXIS ) );
	panel[ 0 ].add( Box.createRigidArea( new Dimension( 5, 0 ) ) );

	panel[ 1 ] = new JPanel();
	panel[ 1 ].setLayout( new BoxLayout( panel[ 1 ], BoxLayout.X_AXIS ) );
	panel[ 1 ].add( Box.createRigidArea( new Dimension( 5, 0 ) ) );

	for ( int i = 0 ; i < 2 ; i++ ) {
	    this.paramName[i] = new JLabel();
	    this.paramName[i].setHorizontalAlignment( SwingConstants.RIGHT );
	    panel[ i ].add( this.paramName[i] );

	    panel[ i ].add( Box.createRigidArea( new Dimension( 5, 0 ) ) );
	    panel[ i ].add( this.paramValue[ i ] = new JTextField( "",5 ) );

	    // A JTextField fires its action on Enter, which recomputes mean and variance.
	    this.paramValue[ i ].addActionListener( paramListener );

	    this.paramValue[ i ].setMaximumSize( new Dimension( paramValue[ i ].getPreferredSize().width + 0,
	                                         paramValue[ i ].getPreferredSize().height ) );
	}

	panel[ 2 ] = new JPanel();
	panel[ 2 ].setLayout( new BoxLayout( panel[ 2 ], BoxLayout.X_AXIS ) );
	panel[ 2 ].add( Box.createRigidArea( new Dimension( 5, 0 ) ) );

	panel[ 2 ].add( distributionName );
	panel[ 2 ].add( Box.createHorizontalGlue() );
	
	panel[ 0 ].add( Box.createRigidArea( new Dimension( 20, 0 ) ) );
    panel[ 0 ].add( meanL = new JLabel( meanS + " ?    " ) );
	panel[ 0 ].add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
    
    panel[ 1 ].add( Box.createRigidArea( new Dimension( 20, 0 ) ) );
    panel[ 1 ].add( varianceL = new JLabel( varianceS + " ?    " ) );
	panel[ 1 ].add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
	
	
	// Rows are added in the order 2, 0, 1 so the combo box sits on top.
	add( panel[ 2 ] );
	add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	add( panel[ 0 ] );
    add( Box.createRigidArea( new Dimension( 0, 5 ) ) );
    add( panel[ 1 ] );
    add( Box.createRigidArea( new Dimension( 0, 5 ) ) );

		updateDistribution( getDistributionName() );

		updateParamName();
		tb = new TitledBorder( name );
	this.setBorder( tb );
    }

    /**
     * This method is used to create the distributionName combo box.
     */
    public void createComboBox() {
   
	Enumeration valDistributionName = listDistribution.elements();
	while (valDistributionName.hasMoreElements()) {
	    distributionName.addItem(valDistributionName.nextElement());
	}

	try {
	    distributionName.setEditable(false);
	    // With an empty table, setSelectedIndex(0) throws and the listener is never added. Adding
	    // the listener last keeps the initial selection from firing actionPerformed.
	    distributionName.setSelectedIndex(0);
	    distributionName.setMaximumRowCount(4);
	    distributionName.setMaximumSize( new Dimension( distributionName.getPreferredSize().width,
	                                    distributionName.getPreferredSize().height ) );
	    distributionName.addActionListener(this);
	} catch (IllegalArgumentException iae) {
	    iae.printStackTrace();
	}
    }

    public String getDistributionName() { return distributionName.getSelectedItem().toString(); }

    public void setDistributionName( String distName ) { distributionName.setSelectedItem( distName ); }

    /** Sets the specified distribution
     */
    public void setDistribution( GenericDistribution distribution ) {
	this.distribution = distribution;

	// listDistribution maps class names to display names, so the lookup uses the class name.
	this.distributionName.setSelectedItem( listDistribution.get( distribution.getClass().getName() ) );

	updateParamName();

	// The panel has only two fields, so getParamsCount() above 2 overruns the arrays here.
	nbParams = this.distribution.getParamsCount();
    // Fills the params fields
	for (int i = 0; i<nbParams; i++)
	    paramValue[i].setText("" + distribution.getParam( i ) );
	updateMoments();
    }


    /**This method get the examle of distribution, to get the Distribution Name -> getDistribution().getName().toString(), to get the number of params or the number of asking value -> getDistribution().getParamsCount(), to get the names of params -> getDistribution().getParamsNames();
     */
    public GenericDistribution getDistribution() {
	return distribution;
    }


    /**to keep the previous value of the Distribution name and Distribution params in the panel. This value are used for Start Simulation
     * @param b boolean
     */
    public void freezeInfo(boolean b ){
        distributionName.setEnabled( !b );
        // Labels are greyed out and fields made read-only, only for the parameters the current
        // distribution uses.
        for (int i = 0; i < distribution.getParamsCount(); i++) {
	    paramName[i].setEnabled( !b );
	    paramValue[i].setEditable( !b );
    	}
    }

    /**to keep the previous value of the Distribution name.
     */
    public void freezeDistributionName(boolean b ){
        distributionName.setEnabled( !b );
    }

    /**
     * Reset DistributionPanel
     */
   public void reset(){
    // Selecting index 0 fires actionPerformed, so the loop below uses the first entry's parameter
    // count.
    distributionName.setSelectedIndex( 0 );
    for (int i = 0; i < distribution.getParamsCount(); i++) {
	paramValue[i].setText( "" );
    }
    }

    /**This method set the new GraphicDistributionParameter
     * @see graphics2.panel.client.DistributionPanel#updateDistribution(String)
     * @see graphics2.panel.client.DistributionPanel#updateParamName()
     */
    public void actionPerformed(ActionEvent e) {
	updateDistribution( getDistributionName() );
		
	nbParams = this.distribution.getParamsCount();
	updateParamName();
	updateMoments();
    }

    /**
     * This method is used to update the distribution if the name is changed according the ending
     * "Distribution" used behind all the distribution names.
     * The distribution is then an instance of the Class newDistributionName.
     */
    protected void updateDistribution(String newDistributionName) {
		
	try {
	    // The display name is turned into a class name; "Exponential" becomes
	    // statistic.distribution.ExponentialDistribution. On failure the previous distribution
	    // stays in place.
	    distribution = (GenericDistribution) Class.forName("statistic.distribution." + newDistributionName + "Distribution").newInstance();
        distributionName.setToolTipText(distribution.getEquation());
	} catch(IllegalAccessException iae){
	    System.out.println(iae);
	} catch(InstantiationException ie){
	    System.out.println("DistributionPanel.updateDistribution : the initialization provoked by this methode fails => Distribution Name : " + newDistributionName + " " + ie);
	} catch(ClassNotFoundException cnfe) {
	    System.out.println("DistributionPanel.updateDistribution : the class cannot be located => Distribution Name : " + newDistributionName + " " + cnfe);
	}
    }


 /**
  * Rows beyond the distribution's parameter count get a blank label and an empty read-only field.
  */
 public void updateParamName() {
	String[] pName = this.distribution.getParamsNames();
    distributionName.setToolTipText(distribution.getEquation());
	for (int i = 0; i < 2 ; i++) {
	    if (i < pName.length) {
            paramName[i].setText(pName[i]+" :");
            paramValue[i].setEditable(true);
            }
	    else { paramName[ i ].setText(" " );
		paramValue[ i ].setText("");
		paramValue[i].setEditable(false); }
	}
    }

    /**
     * Compute the new mean (variance) when the parameters of the  law change
     */
    protected void updateMoments() {

        double param[] = new double[distribution.getParamsCount()];

		double mean, variance;

    	// An empty field counts as 0. Any exception, from parsing or from the distribution, shows
    	// "?" for both moments.
    	try {
			for (int i = 0; i < distribution.getParamsCount(); i++) {
				if ( paramValue[ i ].getText().length() == 0 )
					param[ i ] = 0;
				else
					param[ i ] = Double.valueOf(paramValue[i].getText()).doubleValue();
			}

			distribution.setParams(param);
			
	    	mean = distribution.mean();
			variance = distribution.var();
		} catch ( Exception e ) {
			meanL.setText( meanS + " ?    " );
			varianceL.setText(varianceS + " ?    " );
			return;
    	}

        meanL.setText( meanS + format.format(mean) );
        varianceL.setText( varianceS + format.format(variance) );

    }

    /**
     * This method permits te set the panel with the values contained in <code> paramsV </code>
     */
    public void setParams( String[] paramsV ) {

	// Values go through Double and are shown in that form, so "2" is displayed as "2.0". A
	// non-numeric entry throws NumberFormatException, and more than two entries overrun the
	// fields.
	double[] params = new double[ paramsV.length ];

	for ( int i = 0; i < paramsV.length; i++ ) {
		params[i] = Double.parseDouble( paramsV[i] );
		paramValue[ i ].setText( "" + params[ i ] );
	}
    }

    /** This method permits to get the params specified in the panel
     */
    public String[] getParams() {
        // Empty fields leave null entries.
        String[] ans=new String[distribution.getParamsCount()];
	for (int i = 0; i < distribution.getParamsCount(); i++)
	    if (!paramValue[i].getText().equals(new String(""))) ans[i]=paramValue[i].getText();
	return ans;
    }


 protected class ParamListener implements ActionListener {

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 * @param e manag of the event
		 */
        public void actionPerformed( ActionEvent e ) {
            updateMoments();
        }
	}

	/**
	 * Checks that the text is a float, warning the user otherwise
	 */
    private boolean isAFloat(String text, String title) {

   	    try {
            // Null or empty text is treated as not a float.
            if( text == null || text.equalsIgnoreCase("") ) throw new NumberFormatException();

            Double.parseDouble(text);
        } catch( NumberFormatException nfe) {
            JOptionPane.showMessageDialog (this, "Wrong format for " + title + ". This is not a float!", "Float format error", JOptionPane.ERROR_MESSAGE);

            return false;
        }

        return true;
    }

    /**
     * Returns whether the panel is ready to run a simulation
     */
    public boolean isAValidPanel() {
        double[] par = new double[distribution.getParamsCount()];

	     // Checking stops at the first malformed field, so at most one format dialog appears.
	     for (int i = 0; i < distribution.getParamsCount(); i++) {
		if ( !isAFloat(paramValue[i].getText(), distribution.getParamsNames()[i]) ) {
		            return false;
        	     } 
		par[i] = Double.parseDouble(paramValue[i].getText());
}   
        // Well-formed numbers must also pass the distribution's own parameter check.
        if ( !distribution.hasValidParam( par ) ) {
		MessageManager.warningMessage("Wrong parameters for the distribution " + distribution.getName(), true);
       		return false;
	}
        
        return true;
    }

    /** JUST FOR TEST **/
  public static void main(String[] args) {
    JFrame win = new JFrame("DistributionPanel");
    Hashtable ll = new Hashtable();
    // Keys are class names and values are the display names shown in the combo box.
    ll.put("statistic.distribution.ExponentialDistribution","Exponential");
    ll.put("statistic.distribution.WeibullDistribution","Weibull");
    DistributionPanel distribution = new DistributionPanel("Panel Distribution", ll);
    System.out.println(distribution.getDistributionName());
	// At this point the fields are still empty, so every entry printed is null.
	String[] param = distribution.getParams();
	for ( int i = 0; i < param.length; i++)
		System.out.println( param[ i ] );
    win.getContentPane().add(distribution);
    win.pack();
    win.setVisible(true);
  }

}
