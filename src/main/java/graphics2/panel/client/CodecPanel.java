package graphics2.panel.client;

import graphics2.ConfigurationXMLFile;
import graphics2.GestionTest;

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

import multimedia.codec.AudioCodec;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.CodecAV;
import multimedia.codec.CompressionType;
import multimedia.codec.GOP;
import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;

import org.w3c.dom.Element;

import utils.MessageManager;
import utils.SpecificObjectCreation;
import utils.definitions.MyExceptionDefinitions;

/**
 * Panel that presented the model's codec
 *
 */
public class CodecPanel extends JPanel
  implements ActionListener, AudioCodecExample, VideoCodecExample {
    /** List of audio or video codec
     */
	protected Hashtable listCodec;
	/** Name of the model
	 */
	protected String modelName;

	/** Codec that must be used (audio or video)*/
	protected CodecAV codec = null;
   /** Graphic Interface of the Test*/
	protected GestionTest gt;

	/** Integer representing the type of codec (audio or video)*/
	protected int codecType;
	/**Audio codec value*/
	protected static final int AUDIO = 0;
	/**Video codec value*/
	protected static final int VIDEO = 1;


    /**JLabel of the codec parameters names*/
    protected JLabel[] paramName = new JLabel[2];
    /**JTextField of the codec parameters values*/
    protected JTextField[] paramValue = new JTextField[2];
    /**JLabel of the codec parameters types*/
    protected JLabel[] paramType = new JLabel[2];
    /**JComboBox of the codec N°1 names*/
    protected JComboBox codecName = new JComboBox();

	protected InterneModelPanel imp;

    /**Constructor
     * @param imp InterneModelPanel: the Model's panel (used in ClientPanel)
     */
    public CodecPanel(InterneModelPanel imp) {
	super();



	//params init
	this.imp = imp;
	// The constructor needs an imp whose model panel and client panel both resolve, since the test
	// interface is fetched through that chain.
	gt = imp.getModelPanel().getClientPanel().getGestionTest();

	//Only AUDIO codec
	modelName = SpecificObjectCreation.createModelName(imp.getModelPanel().getModelName());
	if( ( modelName != "MGInf" ) && ( modelName != "MGInfComplex" ) && ( modelName != "MGInfComplexAggregatedFlow" ) ) {

	    codecType = AUDIO;
	    listCodec = imp.getListAudioCodec();
	} else {
	    //Only VIDEO codec
	    codecType = VIDEO;
	    listCodec = imp.getListVideoCodec();
	}
	// The combo box must be filled before updateCodec(getCodecName()) below, because that reads
	// the selected item.
	createComboBox();



	//Panels creation
	this.setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
	JPanel cPanel = new JPanel();
	cPanel.setLayout( new BoxLayout( cPanel, BoxLayout.Y_AXIS ) );

	//Codec name choice
	JPanel comboPanel = new JPanel();
	comboPanel.setLayout( new BoxLayout( comboPanel, BoxLayout.X_AXIS ) );
	comboPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
	comboPanel.add( codecName );
	// Capping the maximum size at the preferred size keeps BoxLayout from stretching the combo box
	// across the row.
	codecName.setMaximumSize( new Dimension( codecName.getPreferredSize().width,
	                                         codecName.getPreferredSize().height ) );
	comboPanel.add( Box.createHorizontalGlue() );
	cPanel.add( comboPanel );
	cPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

	JPanel[] panel = new JPanel[ 2 ];
	//codec parameters definition
	for ( int i = 0 ; i < 2 ; i++ ) {
	    panel[ i ] = new JPanel();
	    panel[ i ].setLayout( new BoxLayout( panel[ i ], BoxLayout.X_AXIS ) );
	    panel[ i ].add( Box.createRigidArea( new Dimension( 40, 0 ) ) );

	    //Name format
	    panel[ i ].add( paramName[ i ] = new JLabel() );

	    //Value format
	    panel[ i ].add( Box.createRigidArea( new Dimension( Math.abs( ( i - 1 ) * 43 ) + 5, 0 ) ) );
	    // The gap added just before this field is |(i-1)*43|+5 px wide: 48 px on row 0 and 5 px on
	    // row 1.
	    panel[ i ].add( paramValue[ i ] = new JTextField( 7 ) );
	    paramValue[ i ].setMaximumSize( new Dimension( paramValue[ i ].getPreferredSize().width, paramValue[ i ].getPreferredSize().height ) );

	    //Type format
	    panel[ i ].add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
	    panel[ i ].add( paramType[ i ] = new JLabel() );

	    // Only the first parameter row carries the help button.
	    if ( i == 0 ) {
		//Help button
		panel[ i ].add( Box.createRigidArea( new Dimension( 50, 0 ) ) );
		panel[ i ].add( MessageManager.createHelpMessageDialogButton( "Help window...to do" ) );
		panel[ i ].add( Box.createHorizontalGlue() );
	    } else {
		panel[ i ].add( Box.createHorizontalGlue() );
	    }

	}
	//codec parameters introduction in graphic panel
	cPanel.add( panel[ 0 ] );
	cPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );
	cPanel.add( panel[ 1 ] );
	cPanel.add( Box.createRigidArea( new Dimension( 0, 10 ) ) );

	//main panel use
	add( cPanel );
	//Default codec settings
	updateCodec( getCodecName() );
	// This runs after updateCodec so the labels, units and values describe the default codec.
	updateParamName();

	this.setBorder( new TitledBorder( "Codec Definition" ) );
    }

    /**
     *Creation and initialization of the Codec combo Box (Codec type)
     */
    public void createComboBox() {

	//Audio --> audio codec list
	Enumeration valCodecName = listCodec.elements();
	// Hashtable enumeration order is unspecified, so which codec lands at index 0 and becomes the
	// default depends on hashing.
	while (valCodecName.hasMoreElements()) {
	    codecName.addItem(valCodecName.nextElement());
	}

	try {
	    codecName.setEditable(false);
	    // An empty list makes setSelectedIndex(0) throw IllegalArgumentException, which is printed
	    // below, and the listener is then never added. The listener is registered last, so the
	    // initial selection does not fire actionPerformed.
	    codecName.setSelectedIndex(0);
	    codecName.setMaximumRowCount(4);
	    codecName.addActionListener(this);
	} catch(IllegalArgumentException iae){
	    iae.printStackTrace();
	}
    }

    /** Set the specified codec
     */
    public void setCodec(CodecAV codec) {
	this.codec = codec;
	// listCodec maps class names to the display names held in the combo box, so the lookup key is
	// the codec's class name.
	codecName.setSelectedItem( listCodec.get( codec.getClass().getName() ) );
	updateParamName();
    }

    /**This method gives the Example of Codec corresponding ( audio or video)
     */
    public CodecAV getCodec() {
	return codec;
    }

    /**to keep the previous value of the codec name and codec params in the panel. This value are used for Start Simulation
     * @param b boolean
     */
    public void freezeInfo( boolean b ) {
	// This disables the widgets, while setEnabled only toggles whether the fields are editable.
	codecName.setEnabled( !b );
	for ( int i = 0 ; i < 2 ; i++ ) {
	    paramValue[ i ].setEnabled( !b );
	}
    }

    /**Enable or Disable all the panel
     * @param b boolean true to enable the panel
     */
    public void setEnabled( boolean b ) {
			codecName.setEnabled(b);
			for ( int i = 0 ; i < 2 ; i++ ) {
				paramValue[ i ].setEditable( b );
			}
	}

	/**
	 * Reset default value of the panel
	 */
	public void reset() {
			codecName.setEnabled(true);
			// Selecting index 0 fires actionPerformed, so the codec and labels follow the first
			// entry before the texts are cleared.
			codecName.setSelectedIndex(0);
			for ( int i = 0 ; i < 2 ; i++ ) {
					paramValue[ i ].setText("");
					paramValue[i].setEnabled( true );
			}
	}

    /**This method set the new GraphicCodecParameter
     * @see graphics2.panel.client.CodecPanel#updateCodec(String)
     * @see graphics2.panel.client.CodecPanel#updateParamName()
     */
    public void actionPerformed(ActionEvent e) {
			updateCodec( getCodecName() );
			updateParamName();
    }

    /**Use Java Reflection
     * Update codec field with the selected codec instance
     * by tacking in count the kind of codec (Audio or Video)
     */
    protected void updateCodec(String classCodecName) {
	// If reflection fails, the message is printed and codec keeps its previous instance.
	try {
	    if ( codecType == AUDIO ) {
		if ( classCodecName == "Audio" )
		    // Positionnement of an Audio Codec by default
		    codec = (AudioCodec) Class.forName("multimedia.codec." + classCodecName + "Codec").newInstance();
		else
		    codec = SpecificObjectCreation.createCodecExample( classCodecName );
	    } else {
		//VIDEO
		if ( classCodecName == "Video" )
		    // Positionnement of a Video Codec by default
		    codec = (VideoCodec) Class.forName("multimedia.codec." + classCodecName + "Codec").newInstance();
		else
		    codec = SpecificObjectCreation.createCodecExample(classCodecName);
	    }
	} catch(IllegalAccessException iae){
	    System.out.println(iae);
	} catch(InstantiationException ie){
	    System.out.println("CodecPanel.updateCodec : the initialization provoked by this methode fails => Codec Name : " + classCodecName + " " + ie);
	} catch(ClassNotFoundException cnfe) {
	    System.out.println("CodecPanel.updateCodec : The class cannot be located => Codec Name : " + classCodecName + " " + cnfe);
	}
    }


    /**This method is an accessor to update the param of the codec
     */
    public void updateParam() {
	// Only the generic "Audio" and "Video" codecs take values from the fields. A
	// NumberFormatException from the parsing is not caught here.
	if ( codec.getName().equals( "Audio" ) ) {
	    ( (AudioCodec) codec ).setSize( Integer.parseInt( paramValue[ 0 ].getText() ) );
	    ( (AudioCodec) codec ).setTpsIP( Double.parseDouble( paramValue[ 1 ].getText() ) );
	} else if ( codec.getName().equals( "Video" ) ) {
	    //Cast in VideoCodec in order to have a specific view of it
	    ( (VideoCodec) codec ).setFramesNumber( Integer.parseInt( paramValue[ 0 ].getText() ) );

	    int M = -1;
	    int N = -1;
	    String compression = this.paramValue[ 1 ].getText();
	    // The compression text is split from the right as name,M,N, so the name may itself contain
	    // commas. For example, "X,3,12" gives name "X", M=3, N=12. With fewer than two commas,
	    // substring throws.
	    int pos = compression.lastIndexOf( "," );
	    String Ns = compression.substring( pos + 1 );
	    compression = compression.substring( 0, pos );
	    pos = compression.lastIndexOf( "," );
	    String Ms = compression.substring( pos + 1 );

	    String name = compression.substring( 0, pos );
	    M = Integer.parseInt( Ms );
	    N = Integer.parseInt( Ns );

	    // A parsed value of -1 also leaves the compression unchanged.
	    if ( ( M != -1 ) && ( N != -1 ) && ( name.length() > 0 ) ) {
		( ( VideoCodec ) codec ).setCompression( new CompressionType( name,new GOP( M, N ) ) );
	    }
	}
    }

    /**Updates the paramet name of the codec parameters
     */
    public void updateParamName() {
	for ( int i = 0 ; i < 2 ; i++ ) {
	    paramName[ i ].setText( codec.getParamName( i ) + " : " );
	    // Only the generic codecs get empty, editable fields. Other codecs are examples whose
	    // values are shown read-only.
	    if ( codec.getName().equals( "Audio" ) || codec.getName().equals( "Video" ) ) {
		paramValue[ i ].setText( "" );
		paramValue[ i ].setEditable( true );
	    } else
		paramValue[ i ].setEditable( false );
	}

	if ( codecType == AUDIO ) {
	    if ( !codec.getName().equals( "Audio" ) ) {
		// These lines overwrite the cleared fields with the example codec's own size and
		// inter-packet time.
		paramValue[ 0 ].setText( "" + Integer.toString( ( (AudioCodec) codec ).getSize() ) );
		paramValue[ 1 ].setText( "" + Double.toString( ( (AudioCodec) codec ).getTpsIP() ) );
	    }
	    // Units are shown for each row; row 1 of a video codec has none.
	    paramType[ 0 ].setText( "bytes" );
	    paramType[ 1 ].setText( "s" );
	} else {
	    if ( !codec.getName().equals("Video") ) {
		paramValue[ 0 ].setText( "" + Integer.toString( ( (VideoCodec)codec ).getFramesNumber() ) );
		paramValue[ 1 ].setText( "" + ( (VideoCodec) codec ).getCompression().toString() );
	    }
	    paramType[ 0 ].setText( "frames/s" );
	    paramType[ 1 ].setText( "" );

	}
    }

    /**This method gives the name of the codec selected
     * @return String
     * @uml.property  name="codecName"
     */
    public String getCodecName() {
	// If nothing is selected, getSelectedItem() returns null and this call throws
	// NullPointerException.
	return codecName.getSelectedItem().toString();
    }

    /**This method set the new codecName
     */
    public void setCodecName( String unCodec ) {
	codecName.setSelectedItem( unCodec );
    }


    /**
     * Returns the codec params, warning the user for each empty one
     * @return String[] the two codec params (null where no value is given)
     */
    public String[] getCodecParam() {
	// An entry stays null for each empty field, and a separate error dialog is shown for every
	// one. The dialog names the parameter by the label text before its first space, so "Size : "
	// gives "Size".
	String[] ans=new String[2];
	for (int i = 0; i < 2; i++)
	    if ( ! this.paramValue[i].getText().equals(new String("")) )
		ans[i]=this.paramValue[i].getText();
	    else
		JOptionPane.showMessageDialog(null, "Alert: there is no value specify for the parameter: "+this.paramName[i].getText().split(" ",2)[0], "Error parameter", JOptionPane.ERROR_MESSAGE);
	return ans;
    }


    /**
     * This method is used to get a new xml element tree reprenting this codec panel.
     */
    Element buildNewXmlNode() {
	ConfigurationXMLFile conftree = imp.getModelPanel().getClientPanel().getListScenario();
	// Index 0 maps to psize or frames and index 1 to iptime or compression. updateWithXmlNode
	// reads the same mapping.
	Element xmlcodec = conftree.createElement("codec");
	if (codecType == AUDIO) xmlcodec.setAttribute("type", "Audio");
	else xmlcodec.setAttribute("type", "Video");
	xmlcodec.setAttribute("name", this.getCodecName());
	if (codecType == AUDIO) {
	    xmlcodec.setAttribute("iptime", paramValue[1].getText());
	    xmlcodec.setAttribute("psize",  paramValue[0].getText());
	} else {
	    xmlcodec.setAttribute("compression", paramValue[1].getText());
	    xmlcodec.setAttribute("frames",      paramValue[0].getText());
	}
	return xmlcodec;
    }

    /**
     * This method is used to set this codec panel info with the info comming from
     * the given xml tree node.
     */
    public void updateWithXmlNode(Element elt) {
	if (elt.getAttribute("type").equals("Audio")) codecType = AUDIO;
	else codecType = VIDEO;
	// Selecting fires actionPerformed, whose updateParamName clears or refills the fields, so the
	// texts must be set after this line.
	this.codecName.setSelectedItem(elt.getAttribute("name"));
	if (codecType == AUDIO) {
	    paramValue[0].setText(""+elt.getAttribute("psize"));
	    paramValue[1].setText(""+elt.getAttribute("iptime"));
	} else {
	    paramValue[0].setText(""+elt.getAttribute("frames"));
	    paramValue[1].setText(""+elt.getAttribute("compression"));
	}
	return;
    }
    
    
    /**
     * Set the codec params by the values passed in parameter
     * @param params : a table of value for this params
     * @exception IllegalArgumentException : the params must be of length = 2 
     */
    public void setCodecParams(String[] params) throws IllegalArgumentException {
    	// Exactly two values are required, one per field.
    	if(params.length!=2)
    		throw MyExceptionDefinitions.PARAMETERS_TABLE_SIZE;
    	else
    		for (int i = 0; i < 2; i++)
    			this.paramValue[i].setText(params[i]);
    	
    }
}
