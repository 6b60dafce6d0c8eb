package utils.definitions;

import javax.swing.tree.DefaultMutableTreeNode;

///////////////////////////////////////////////////////////
//	This file defines all default constants of
//	all used objects.
///////////////////////////////////////////////////////////

public interface DefaultObjectDefinitions {
	
	/**
	 * One node instance is shared by every user of this constant, and the node is mutable, so a
	 * child or user object added through one reference is seen through all others.
	 */
	public final static DefaultMutableTreeNode DEFAULT_NODE = new DefaultMutableTreeNode();
	
	/**
	 * new String makes an instance distinct from the literal, so compare these descriptions with
	 * equals(), never with ==. The fields are separated by spaces, in the order given below.
	 */
	public final static String DEFAULT_ONOFF_MODEL_DESCRIPTION = new String("0 Exponential Exponential 0.2 0.1");
		// ExponentialOnOffModel.TYPE Distribution.EXPONENTIAL Distrib.EXP ETA LAMBDA
		
	public final static String DEFAULT_AUDIO_CODEC_DESCRIPTION= new String("G726 104 0.016");
	 	// CODEC_NAME CODEC_RATE BASE_SILENCE_THRESHOLD
	 	
	public final static String DEFAULT_VIDEO_DESCRIPTION= new String("BeanLow");
	 	// VIDEO_TYPE
		
}
