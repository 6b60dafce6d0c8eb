package multimedia;

import multimedia.model.GenericAggregatedModel;

/** A generic class to define a generic flow.
 * FlowDefinition is an abstract classe to represent any type of flow.<BR>
 *
 */
public abstract class FlowDefinition
	{
	protected GenericAggregatedModel gam;
	protected int duration;
	protected int srcNumber;
	
	/** Creates a new instance of <code>FlowDefinition</code> */
	public FlowDefinition(GenericAggregatedModel gam, int duration, int srcNumber)
		{
		// Values are stored as given, with no check for a null model or a non-positive duration or
		// source count. The setters below store their values the same way, so all three can be
		// replaced after construction.
		this.gam = gam;
		this.duration = duration;
		this.srcNumber = srcNumber;
		}
	
	/** Gets simulation duration of the flow.
	 * @return Returns simulation duration of the flow.
	 */
	public int getDuration()
		{
		return duration;
		}
	
	/** Sets the simulation duration of the flow.
	 * @param duration The duration of the simulation of the flow to set.
	 */
	public void setDuration(int duration)
		{
		this.duration = duration;
		}

	/** Gets the number of usered superposed to form the flow.
	 * @return Returns the number of usered superposed to form the flow.
	 */
	public int getSourceNumber()
		{
		return srcNumber;
		}
	
	/** Sets the number of usered superposed to form the flow.
	 * @param srcNumber The number of usered superposed to form the flow to set.
	 */
	public void setSourceNumber(int srcNumber)
		{
		this.srcNumber = srcNumber;
		}
	
	/** Gets the model of the flow.
	 * @return Returns the model of the flow.
	 */
	public GenericAggregatedModel getModel()
		{
		return gam;
		}

	/** Sets the model of the flow.
	 * @param gam Model of the flow to set.
	 */
	public void setModel(GenericAggregatedModel gam)
		{
		this.gam = gam;
		}
	
	}
