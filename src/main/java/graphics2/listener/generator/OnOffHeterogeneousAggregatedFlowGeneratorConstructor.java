/*
 * Builds an aggregated on-off traffic generator from an XML flow description made of several
 * on-off submodels. setModelParameters turns each submodel into an OnOffModel and a source count,
 * held in parallel arrays indexed by the submodel's number. constructModelGenerator wraps those
 * arrays in an aggregated model and a generator, then exposes both through the inherited
 * genericAggModel and genericGen fields. setModelParameters must run first, because
 * constructModelGenerator reads the arrays it fills.
 */
package graphics2.listener.generator;

import graphics2.GestionTest;

import java.io.IOException;

import multimedia.codec.AudioCodec;
import multimedia.generation.OnOffHeterogeneousAggregatedFlowGeneration;
import multimedia.model.OnOffHeterogeneousAggregatedFlowModel;
import multimedia.model.OnOffModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import statistic.distribution.GenericDistribution;

import utils.ObjectConstructor;

public class OnOffHeterogeneousAggregatedFlowGeneratorConstructor extends AggregatedModelGeneratorConstructor {
  /* vars for the Composite patern implementation */
  protected OnOffHeterogeneousAggregatedFlowModel oohafm;
  protected OnOffHeterogeneousAggregatedFlowGeneration oohafg;

  /** Parameters specific to this aggregation model. */
  protected OnOffModel[] models;
  protected int[] sourceNumber;
  protected int nbDifferentFlow;

  public OnOffHeterogeneousAggregatedFlowGeneratorConstructor(GestionTest gt, Element nlFlow){
    super(gt, nlFlow);
  }

  /**
   * see documentation in super-class
   * @param elt The XML subtree holding the specific on-off flow parameters.
   */
  protected void setModelParameters(Element elt){
    NodeList lnodes = elt.getElementsByTagName("submodel");

    // A first pass only counts submodels named OnOff, so the arrays get exactly that size, and
    // both passes skip other names. Example: three submodel elements, two of them OnOff, give
    // arrays of length 2.
    nbDifferentFlow = 0;
    for(int i=0 ; i<lnodes.getLength() ; i++){
      if(((Element)lnodes.item(i)).getAttribute("name").equals("OnOff")) nbDifferentFlow++;
    }

    // init vars
    models = new OnOffModel[nbDifferentFlow];
    sourceNumber = new int[nbDifferentFlow];

    for (int i=0; i<lnodes.getLength(); i++)
      if(((Element)lnodes.item(i)).getAttribute("name").equals("OnOff")){
        // The number attribute is 1-based and picks the slot in models and sourceNumber, so it
        // must lie between 1 and the OnOff count or the store throws
        // ArrayIndexOutOfBoundsException; a repeated number overwrites the earlier slot. A missing
        // attribute reads as an empty string, which parseInt rejects.
        int flowNo = Integer.parseInt( ((Element)lnodes.item(i)).getAttribute("number") );

        int sstate;
        String dist1, dist2;
        double[] law1Params;
        double[] law2Params;
        AudioCodec ocodec;

        sourceNumber[flowNo-1] = Integer.parseInt( ((Element)lnodes.item(i)).getAttribute("nbsources") );
        NodeList submodelinfos = ((Element)lnodes.item(i)).getChildNodes();

        // Per-submodel defaults: without an sstate child the start state stays 0, and without a
        // distribution or codec child that value stays null for the calls below.
        sstate = 0;
        dist1 = null;
        dist2 = null;
        law1Params = null;
        law2Params = null;
        int dec = 1;
        ocodec = null;

        // Only element children are read; an indented file also has whitespace text among them.
        for(int j=0 ; j<submodelinfos.getLength() ; j++){
          if( !(submodelinfos.item(j) instanceof Element) ) continue;

          if( ((Element)submodelinfos.item(j)).getNodeName().equals("sstate") )
            sstate = Integer.valueOf( ((Element)submodelinfos.item(j)).getAttribute("value")).intValue();

          if( ((Element)submodelinfos.item(j)).getNodeName().equals("distribution1") ){
            dist1 = ((Element)submodelinfos.item(j)).getAttribute("name");

            // Poisson, Exponential, Constant and Geometric take only param1; any other name also
            // reads param2 into the second slot.
            if( (dist1.equals("Poisson"))||
                (dist1.equals("Exponential"))||
                (dist1.equals("Constant"))||
                (dist1.equals("Geometric")) )
              law1Params = new double[1];
            else{
              law1Params = new double[2];
              law1Params[1] = Double.valueOf( ((Element)submodelinfos.item(j)).getAttribute("param2")).doubleValue();
            }

            law1Params[0] = Double.valueOf( ((Element)submodelinfos.item(j)).getAttribute("param1")).doubleValue();

          }

          if( ((Element)submodelinfos.item(j)).getNodeName().equals("distribution2") ){
            dist2 = ((Element)submodelinfos.item(j)).getAttribute("name");

            if( (dist2.equals("Poisson"))||
                (dist2.equals("Exponential"))||
                (dist2.equals("Constant"))||
                (dist2.equals("Geometric")) )
              law2Params = new double[1];
            else{
              law2Params = new double[2];
              law2Params[1] = Double.valueOf( ((Element)submodelinfos.item(j)).getAttribute("param2")).doubleValue();
            }
            law2Params[0] = Double.valueOf( ((Element)submodelinfos.item(j)).getAttribute("param1")).doubleValue();

          }

          if( ((Element)submodelinfos.item(j)).getNodeName().equals("codec") ) {
            String cname= ((Element)submodelinfos.item(j)).getAttribute("name");
            double iptime= Double.valueOf( ((Element)submodelinfos.item(j)).getAttribute("iptime")).doubleValue();
            int psize=  Integer.valueOf( ((Element)submodelinfos.item(j)).getAttribute("psize")).intValue();

            ocodec = new AudioCodec(psize, iptime, cname);
          }


        }

        // Laws are built only after all children are read, so child order inside a submodel does
        // not matter, and a repeated child keeps its last value.
        GenericDistribution law1 = ObjectConstructor.createDistribution(dist1, law1Params);
        GenericDistribution law2 = ObjectConstructor.createDistribution(dist2, law2Params);

        models[flowNo-1] = new OnOffModel(sstate, law1, law2, ocodec);

      }
  }

  /**
   * see documentation in super-class
   */
  public void constructModelGenerator() throws IOException{
    oohafm = new OnOffHeterogeneousAggregatedFlowModel(models, sourceNumber);
    // duration and fileName come from the super-class; the unit and graphic mode are set before
    // the generator is exposed.
    oohafg = new OnOffHeterogeneousAggregatedFlowGeneration(duration, oohafm, 1260);
    oohafg.setResultFileName(fileName);
    oohafg.setUnit((short)0);
    oohafg.setGraphicMode(true);

    /* composite patern setting */
    genericAggModel = oohafm;
    genericGen = oohafg;
  }

}
