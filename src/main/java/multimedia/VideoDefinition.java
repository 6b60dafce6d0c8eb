package multimedia;

import java.util.Vector;

import multimedia.codec.VideoCodec;
import multimedia.codec.VideoCodecExample;
import multimedia.model.MGInfModel;

import utils.SpecificObjectCreation;

/** A class to define different video (uncompressed or encoded) source.
 */
public class VideoDefinition implements VideoCodecExample, VideoExample
	{
	protected MGInfModel model;
	protected VideoCodec codec;
	protected int tpsSimul;
	protected String name;

	/** Creates a new instance of <code>VideoDefinition</code> with the MPEG codec and a default model representing a video flow. */
	public VideoDefinition()
		{
		this.model = new MGInfModel();
		// MPEG is reachable by simple name through the implemented VideoCodecExample interface.
		this.codec = MPEG;
		this.tpsSimul = 30;
		this.name = "None";
		}

	/** Creates a new instance of <code>VideoDefinition</code> with given parameters representing a video flow.
	 * @param model The model of the video flow
	 * @param codec The codec used to code the video flow.
	 * @param tpsSimul The simulation time expected.
	 * @param name The name of the video flow
	 */
	public VideoDefinition(MGInfModel model, VideoCodec codec, int tpsSimul, String name)
		{
		this.model = model;
		this.codec = codec;
		this.tpsSimul = tpsSimul;
		this.name = name;
		}
	
	/** Gets the model used to model the video flow.
	 * @return Returns the model used to model the video flow.
	 */
	public MGInfModel getModel()
		{
		return model;
		}

	/** Gets the codec used to code the video flow.
	 * @return Returns the codec used to code the video flow.
	 */
	public VideoCodec getCodec()
		{
		return codec;
		}
	
	/** Gets the simulation time expected.
	 * @return Returns the simulation time expected.
	 */
	public int getTpsSimul()
		{
		return tpsSimul;
		}
	
	/** Gets the name of the video flow
	 * @return Returns the name of the video flow.
	 */
	public String getName()
		{
		return name;
		}
	
	/** Gets the simplified name of the video flow. If the video flow name is "Jurassic Park Jojo (Medium Quality)",
	 * then the simplified name is "JurassicParkJojoMedium"
	 * @param name The name of the video flow.
	 * @return Returns the simplified name of the video flow.
	 */
	public static String getSimplifiedName(String name)
		{
		// Removes parentheses and spaces, then every "Quality": "Bean (Low Quality)" becomes
		// "BeanLowQuality", then "BeanLow".
		String ans = name;
		ans = SpecificObjectCreation.removeCharacters(ans, '(');
		ans = SpecificObjectCreation.removeCharacters(ans, ' ');
		ans = SpecificObjectCreation.removeCharacters(ans, ')');
		// replaceAll takes a regular expression; "Quality" has no special characters, so it
		// matches literally.
		ans = ans.replaceAll("Quality", "");
		return ans;
		}

	/** Gets the complete name of the video flow. If the video flow simple name is "JurassicParkJojoMedium",
	 * then the complete name is "Jurassic Park Jojo (Medium Quality)"
	 * @param name The simplified name of the video flow.
	 * @return Returns the name of the video flow.
	 */
	public static String getCompleteName(String name)
		{
		String ans = "";
		String tmp = "";
		// Positions of every character that is not lower case (capitals, but also digits and
		// spaces). Each one starts a new word.
		Vector idxUpperCase = new Vector(2);
	
		// Only names ending in Low, Medium or High are accepted; any other name raises an
		// exception. The three branches differ only in the level word and must be kept in step.
		if (name.endsWith("Low"))
			{
			tmp+=name.replaceAll("Low", "");
			
			char[] tmpArray = tmp.toCharArray();
			for (int i=0; i<tmpArray.length; i++)
				{
				if (!Character.isLowerCase(tmpArray[i]))
					idxUpperCase.add(new Integer(i));
				}
			
			// With fewer than two word starts the title stays unsplit: "BeanLow" becomes "Bean
			// (Low Quality)".
			if (idxUpperCase.size()<2)
				{
				ans = tmp + " (Low Quality)";
				return ans;
				}
				
			// Each word runs from one start to the next and is followed by a space; the last runs
			// to the end. "JurassicParkLow" leaves "JurassicPark" with starts 0 and 8, giving
			// "Jurassic Park (Low Quality)".
			for (int i=0; i<idxUpperCase.size()-1; i++)
				ans+=tmp.substring(((Integer) idxUpperCase.elementAt(i)).intValue(), ((Integer) idxUpperCase.elementAt(i+1)).intValue()) + " ";
			ans += tmp.substring(((Integer) idxUpperCase.elementAt(idxUpperCase.size()-1)).intValue()) + " (Low Quality)";

			return ans;		
			}
		else if (name.endsWith("Medium"))
			{
			tmp+=name.replaceAll("Medium", "");
			
			char[] tmpArray = tmp.toCharArray();
			for (int i=0; i<tmpArray.length; i++)
				{
				if (!Character.isLowerCase(tmpArray[i]))
					idxUpperCase.add(new Integer(i));
				}
			
			if (idxUpperCase.size()<2)
				{
				ans = tmp + " (Medium Quality)";
				return ans;
				}
				
			for (int i=0; i<idxUpperCase.size()-1; i++)
				ans+=tmp.substring(((Integer) idxUpperCase.elementAt(i)).intValue(), ((Integer) idxUpperCase.elementAt(i+1)).intValue()) + " ";
			ans += tmp.substring(((Integer) idxUpperCase.elementAt(idxUpperCase.size()-1)).intValue()) + " (Medium Quality)";

			return ans;		
			}
		else if (name.endsWith("High"))
			{
			tmp+=name.replaceAll("High", "");
			
			char[] tmpArray = tmp.toCharArray();
			for (int i=0; i<tmpArray.length; i++)
				{
				if (!Character.isLowerCase(tmpArray[i]))
					idxUpperCase.add(new Integer(i));
				}
			
			if (idxUpperCase.size()<2)
				{
				ans = tmp + " (High Quality)";
				return ans;
				}
				
			for (int i=0; i<idxUpperCase.size()-1; i++)
				ans+=tmp.substring(((Integer) idxUpperCase.elementAt(i)).intValue(), ((Integer) idxUpperCase.elementAt(i+1)).intValue()) + " ";
			ans += tmp.substring(((Integer) idxUpperCase.elementAt(idxUpperCase.size()-1)).intValue()) + " (High Quality)";

			return ans;		
			}
		else throw new IllegalArgumentException("We don't know this quality type: "+name.split(" ",2)[1]);
		}
			
	
	/**
	 * Prints sample conversions both ways; "JurassicParkSuperDenferHigh" becomes "Jurassic Park
	 * Super Denfer (High Quality)".
	 */
	public static void main(String[] args)
		{
		// MPEG4 and the MovieExample constants are reachable by simple name through the
		// implemented interfaces.
		new VideoDefinition(MovieExample.mginfjpm, MPEG4, 60, "Jurassic Park (Medium Quality)");
		System.out.println(VideoDefinition.getCompleteName("JurassicParkSuperDenferHigh"));
		System.out.println(VideoDefinition.getCompleteName("JurassicParkLow"));
		System.out.println(VideoDefinition.getCompleteName("JurassicParkMedium"));
		System.out.println(VideoDefinition.getCompleteName("BeanLow"));
		System.out.println(VideoDefinition.getSimplifiedName("Jurassic Park Super Denfer (High Quality)"));
		System.out.println(VideoDefinition.getSimplifiedName("Bean (Low Quality)"));
		}
	
	}
