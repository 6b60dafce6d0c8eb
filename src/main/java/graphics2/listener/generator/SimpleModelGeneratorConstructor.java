package graphics2.listener.generator;

import graphics2.GestionTest;

import multimedia.codec.AudioCodec;
import multimedia.codec.CodecAV;
import multimedia.codec.CompressionType;
import multimedia.codec.GOP;
import multimedia.codec.VideoCodec;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a generalization for the class SimpleModelGeneration.
 *
 * @see ModelGeneratorConstructor
 */

abstract public class SimpleModelGeneratorConstructor extends ModelGeneratorConstructor  {
  Element mCodec;
  Element mModel;
  protected CodecAV codec;

  public SimpleModelGeneratorConstructor(GestionTest gt, Element nFlow) {
    super(gt, nFlow);
  }

  /**
   * This method configure fields in-accordance to the given parameters for the
   * CodecAV codec as given in the swing-interface
   * @param nl The XMlElement that encapsulates the parameters.
   */
  protected void setCodecParameters(Element nl){
    CompressionType ct;

    String codecName = nl.getAttribute("name");

    // Any type other than "Audio" goes down the video branch.
    if(nl.getAttribute("type").equals("Audio")){
      double IPTime = Double.parseDouble( nl.getAttribute("iptime") );
      int psize = Integer.parseInt( nl.getAttribute("psize"));

      codec = new AudioCodec(psize, IPTime, codecName);

      System.out.println("iptime"+ IPTime + " " + psize + " " + codecName);

    }else{
      int framesSecond = Integer.parseInt( nl.getAttribute("frames"));
      String comptype = nl.getAttribute("compression");

      int M=-1, N=-1;
      int pos=0;

      // The compression attribute is "<name> , <M>:<N>". For example, "MPEG , 3:12" gives N=12 and
      // M=3, and the name left is "MPEG".
      pos = comptype.lastIndexOf(":");
      N = Integer.parseInt(comptype.substring(pos+1));
      comptype = comptype.substring(0, pos);

      pos = comptype.lastIndexOf(" , ");
      M = Integer.parseInt(comptype.substring(pos+3));
      comptype = comptype.substring(0, pos);

      // The VideoCodec is built only when the name part is non-empty. Otherwise codec keeps its
      // earlier value.
      if(M!=-1 && N!=-1 && comptype.length()>0){
        ct = new CompressionType(comptype, new GOP(M,N) );
        codec = new VideoCodec(framesSecond, ct, codecName);
      }
    }
  }

  /**
   * This function retrieve the children of a XML formated 'level-three' node and
   * searches for the 'model' and 'codec' nodes. As defined in the Layout page.
   */
  protected void retrieveModel(){
    // Children are handled in document order. A second model or codec child overrides the first.
    NodeList nl = nFlow.getChildNodes();

    for (int i=0; i<nl.getLength(); i++){

      // Only elements are read; an indented file also has whitespace text among them.
      if(!(nl.item(i) instanceof Element)) continue;

      if(((Element)nl.item(i)).getNodeName().equals("model")){
        setModelParameters(((Element)nl.item(i)));
        mModel = (Element)nl.item(i);
      }

      if(((Element)nl.item(i)).getNodeName().equals("codec")){
        setCodecParameters(((Element)nl.item(i)));
        mCodec = (Element)nl.item(i);
      }
    }

    // A missing model or codec is only reported on stderr, and the method returns normally.
    if(mCodec == null || mModel == null)
      System.err.println("Wrong XML subtree: " + nl.toString());
  }
}
