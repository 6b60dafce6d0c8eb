package multimedia;

import multimedia.model.GenericAggregatedModel;

/** A class to define a generic audio flow.
 * FlowAudioDefinition is a subclass of <code>FlowDefinition</code>
 */
public class FlowAudioDefinition extends FlowDefinition
	{
	/** Creates a new instance of <code>FlowAudioDefinition</code> */
	public FlowAudioDefinition(GenericAggregatedModel gam, int duration, int srcNumber)
		{
		// Adds nothing to FlowDefinition; the subclass type alone marks the flow as audio.
		super(gam, duration, srcNumber);
		}
	}
