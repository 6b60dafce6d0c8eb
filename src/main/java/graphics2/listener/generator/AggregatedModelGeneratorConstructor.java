package graphics2.listener.generator;

import graphics2.GestionTest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a generalization for the aggregated flow generations: their flow holds a 'model'
 * node, with its 'submodel' children, and no 'codec' node.
 *
 * @see ModelGeneratorConstructor
 */

abstract public class AggregatedModelGeneratorConstructor extends ModelGeneratorConstructor {

  public AggregatedModelGeneratorConstructor(GestionTest gt, Element nFlow) {
    super(gt, nFlow);
  }

  /**
   * This function retrieves the 'model' node of the flow and sets the model parameters from it.
   */
  protected void retrieveModel(){
    NodeList nl = nFlow.getElementsByTagName("model");

    if(nl.getLength() == 0)
      System.err.println("Wrong XML subtree: no model in " + nFlow.getAttribute("name"));
    else
      setModelParameters((Element)nl.item(0));
  }
}
