package multimedia;

import multimedia.codec.VideoCodec;
import multimedia.model.GenericAggregatedModel;

/** A class to define a generic video flow (encoded or not).
 * FlowVideoDefinition is a subclass of <code>FlowDefinition</code>
 *
 */
public class FlowVideoDefinition extends FlowDefinition
	{
	/**
	 * No accessor is defined here; only subclasses and classes in package multimedia can read it.
	 */
	protected VideoCodec codec;

	/** Creates a new instance of <code>FlowVideoDefinition</code> */
	public FlowVideoDefinition(GenericAggregatedModel gam, VideoCodec codec, int duration, int srcNumber)
		{
		super(gam, duration, srcNumber);
		this.codec = codec;
		}
	
	}
