/*
 * Translates names used by the user interface into objects and back. createModelGenericPanel
 * builds a model panel from an internal model name, and createCodecExample and createVideoExample
 * return the example constants inherited from the three implemented interfaces. createModelName
 * and createInvModelName convert between displayed and internal model names, so a displayed name
 * such as "M/G/Inf" must pass through createModelName before it reaches the panel factory. Unknown
 * names throw IllegalArgumentException in the three factories but come back unchanged from the two
 * translators. removeCharacters strips one character from a string, and main prints a small table
 * before and after a circular row permutation.
 */
package utils;

import graphics2.panel.client.InterneModelPanel;
import graphics2.panel.client.model.GenericModelPanel;
import graphics2.panel.client.model.MGInfComplexAggregatedFlowModelPanel;
import graphics2.panel.client.model.MGInfComplexModelPanel;
import graphics2.panel.client.model.MGInfModelPanel;
import graphics2.panel.client.model.MMPP2ModelPanel;
import graphics2.panel.client.model.MMPPNModelPanel;
import graphics2.panel.client.model.OnOffHeterogeneousAggregatedFlowModelPanel;
import graphics2.panel.client.model.OnOffModelPanel;

import java.util.regex.PatternSyntaxException;

import multimedia.VideoDefinition;
import multimedia.VideoExample;
import multimedia.codec.AudioCodecExample;
import multimedia.codec.CodecAV;
import multimedia.codec.VideoCodecExample;

/**
 * Automatic creation of objects
 */

public class SpecificObjectCreation implements AudioCodecExample, VideoCodecExample, VideoExample{
	
	/** Method: createModelGenericPanel
	 * Input: the model name.
	 * Output: The generic model panel.
	 */

	public static GenericModelPanel createModelGenericPanel(String modelName, InterneModelPanel imp){
		// Every test uses equals on modelName, so matching is case-sensitive and a null name
		// throws NullPointerException.
		GenericModelPanel panel;
		
		if (modelName.equals("OnOff")){
			panel = new OnOffModelPanel(imp, "On-Off Model features");
		}
		else{
			if (modelName.equals("MMPP2")){
				panel = new MMPP2ModelPanel(imp);
			}
			else{
				if(modelName.equals("MMPPN")){
					panel = new MMPPNModelPanel(imp);
				}
				else{
					if(modelName.equals("MGInf")){
						panel = new MGInfModelPanel(imp);
					}
					else{
						if(modelName.equals("MGInfComplex")){
							// These four counts are fixed here rather than taken from imp.
							int [] panelNb = {2,1,1,2};
							panel = new MGInfComplexModelPanel(imp, panelNb);
						}
						else{
							if(modelName.equals("OnOffHeterogeneousAggregatedFlow")){
								panel = new OnOffHeterogeneousAggregatedFlowModelPanel(imp);
							}
							else{
								if(modelName.equals("MGInfComplexAggregatedFlow")){
									panel = new MGInfComplexAggregatedFlowModelPanel(imp);
								}
								else{
									// Each internal name returned by createModelName reaches one
									// of the branches above; any other string ends here.
									throw new IllegalArgumentException("SpecificObjectCreation.createModelGenericPanel: The model: " + modelName + " doesn't exist!");
								}
							}
						}
					}
				}
			}
		}
		return panel;
	}
	
	/** Method: createCodecExample
	 * Input: the codec name.
	 * Output: The codec definition object.
	 */
	
	public static CodecAV createCodecExample(String classCodecName){
		// Every match except the unknown case returns an interface constant, so each call hands
		// back the same shared instance rather than a new codec.
		CodecAV av;
		 if (classCodecName.equals("G711")){
		 	av = G711;
		}
		else{
			if(classCodecName.equals("G726")){
				av = G726;
			}	
			else{
				if (classCodecName.equals("G728")){
					av = G728;
				}	
				else{
					if(classCodecName.equals("G729")){
						av = G729;
					}
					else{
						if(classCodecName.equals("G723.1")){
							// The input spells this codec with a dot, while the constant uses an
							// underscore.
							av = AudioCodecExample.G723_1;
						}
						else{
							if(classCodecName.equals("MJPEG")){
								av = MJPEG;
							}	
							else{
								if(classCodecName.equals("MPEG")){
									av = MPEG;
								}
								else{
									if (classCodecName.equals("MPEG4")){
										av = MPEG4;
									}
									else{
										if(classCodecName.equals("H261")){
											av = VideoCodecExample.H261;
										}
										else{
											throw new IllegalArgumentException("This codec: " + classCodecName + " is unknown!");
										}	
									}
								}
							}	
						}
					}
				}
			}
		}
		return av;
	}
		
		
	/** Method: createVideoExample
	 * Input: the video name.
	 * Output: The video example.
	 */

	public static VideoDefinition createVideoExample(String cvn){
		// Video names include the quality in parentheses and must match exactly, including spaces.
		VideoDefinition definition;
		 if (cvn.equals("Jurassic Park (Low Quality)")){
		 	definition = JurassicParkLow;
		}
		else{
			if(cvn.equals("None")){
				// "None" is the only name that creates a fresh, default-built definition on each
				// call; every other match returns a shared constant.
				definition = new VideoDefinition();
			}	
			else{
				if (cvn.equals("Jurassic Park (Medium Quality)")){
					definition = JurassicParkMedium;
				}	
				else{
					if(cvn.equals("Jurassic Park (High Quality)")){
						definition = JurassicParkHigh;
					}
					else{
						if(cvn.equals("Bean (Medium Quality)")){
							definition = BeanMedium;
						}
						else{
							if (cvn.equals("Bean (Low Quality)")){
								definition = BeanLow;
							}
							else{
								if(cvn.equals("Bean (High Quality)")){
									definition = BeanHigh;
								}
								else{
									throw new IllegalArgumentException("This video: " + cvn + " is unknown!");
								}	
							}
						}
					}	
				}
			}
		}
		
		return definition;
	}
	

	/** Method: createModelName
	 * Input: the displayed model name.
	 * Output: the internal model name.
	 */

	public static String createModelName(String name){

		// Maps each of the seven displayed names to the internal name expected by
		// createModelGenericPanel.
		if (name.equals("On-Off")){
			return new String("OnOff");
		}
		else{
			if (name.equals("M/G/Inf")){
				return "MGInf";
			}
			else{
				if(name.equals("M/G/Inf Complex")){
					return "MGInfComplex";
				}
				else{
					if (name.equals("MMPP-2")){
						return "MMPP2";
					}
					else{
						if (name.equals("MMPP-N")){
							return "MMPPN";
						}
						else{
							if(name.equals("On-Off Heterogeneous Aggregated Flow")){
								return "OnOffHeterogeneousAggregatedFlow";
							}
							else{
								if(name.equals("M/G/Inf Complex Aggregated Flows")){
									return "MGInfComplexAggregatedFlow";
								}
								else{
									// Unmatched names pass through as they are, so an already
									// internal name such as "MGInf" comes back unchanged.
									return name;
								}
							}

						}
					}
				}
			}	
		}
	}
	
	/** Method: createInvModelName
	 * Input: the model name.
	 * Output: the inverse model name.
	 */

	public static String createInvModelName(String name){

		// Inverse of createModelName: for each of the seven pairs,
		// createInvModelName(createModelName(x)) gives x back.
		if (name.equals("OnOff")){
			return "On-Off";
		}
		else{
			if(name.equals("MGInfComplex")){
				return "M/G/Inf Complex";
			}
			else{
				if(name.equals("MGInf")){
					return "M/G/Inf";
				}
				else{
					if (name.equals("MMPP2")){
						return "MMPP-2";
					}
					else{
						if (name.equals("MMPPN")){
							return "MMPP-N";
						}
						else{
							if(name.equals("OnOffHeterogeneousAggregatedFlow")){
								return "On-Off Heterogeneous Aggregated Flow";
							}
							else{
								if(name.equals("MGInfComplexAggregatedFlow")){
									return "M/G/Inf Complex Aggregated Flows";
								}
								else{
									return name;
								}
							}

						}
					}
				}
			}	
		}
	}
	
	/** Method: removeCharacters
	 * Input: name is the text, characters is the character to be removed
	 * Output: the name with the removed characters.
	 */
	public static String removeCharacters(String name, char characters) throws PatternSyntaxException, NullPointerException {
		// Removes the character by turning each occurrence into a separator, splitting on it and
		// joining the pieces: "a-b-c" with '-' gives "a", "b", "c" and then "abc".
		String ans = "", tmp[];
		Character defaultValue;
	
		defaultValue = new Character((char) 1);
		// matches compares the whole name against the one-character pattern, so this loop body
		// runs only when name is exactly that single character.
		while(name.matches(defaultValue.toString())){ // Choose a separator that differs from the text.
			defaultValue = new Character(Character.forDigit(Character.digit(defaultValue.charValue(),2),2));
		}
		// The separator is passed to split as a regular expression, which is why
		// PatternSyntaxException is declared.
		tmp = name.replace(characters, defaultValue.charValue()).split(defaultValue.toString());
		
		// Empty pieces from leading or repeated occurrences add nothing, so "-a--b" still gives
		// "ab".
		for(int i=0; i<tmp.length; i++){
			ans += tmp[i];
		}
		
		return ans;	
	}
	
		
	/**
	 * Fills a 3 by 7 table with 0 to 20 in row order, then rotates each row so it starts at the
	 * column given in idx.
	 */
	public static void main(String [] args) {
		int cpt=0;
		int [][] array = new int[3][7];
		// Row 0 starts at column 4 and becomes 4 5 6 0 1 2 3, row 1 stays 7 to 13, and row 2
		// starts at column 2 and becomes 16 17 18 19 20 14 15.
		int [] idx = {4, 0, 2};
		for(int i =0; i < array.length; i++){
			for(int j=0; j < array[0].length; j++){
				array[i][j]=cpt;
				cpt++;
			}
		}
		// Asking for 7 values matches the column count, so print2DArray prints every value without
		// its length warning.
		MyTableOperation.print2DArray(7, array);
		MyTableOperation.print2DArray(7, MyTableOperation.circularPermutation(idx, array));
	}
	
}
