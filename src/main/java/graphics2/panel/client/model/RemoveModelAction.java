/*
 * Asks the flow tree to remove the selected flow's On-Off model node, then marks that flow's model
 * slot empty again.
 */
package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

import utils.MessageManager;
import utils.definitions.DefaultObjectDefinitions;

/**
   * Action removing the model of the current selected flow.
   * 
   */
final class RemoveModelAction implements ActionListener
 {
final OnOffHeterogeneousAggregatedFlowModelPanel panel;

  RemoveModelAction(OnOffHeterogeneousAggregatedFlowModelPanel _panel)
  {
  panel=_panel;
  }

  public void actionPerformed(ActionEvent e)
   {
    panel.currentFlowNumber=panel.getCurrentFlowSelection();
    // A selection of zero or below, or a slot that still holds DEFAULT_NODE, means there is no
    // model to remove.
    if ((panel.currentFlowNumber<=0)||(panel.modelValue.elementAt(panel.currentFlowNumber-1)).equals(DefaultObjectDefinitions.DEFAULT_NODE))
    { MessageManager.informationMessage("You must specify a model first!!!",true);}
    else
    { panel.mdt.removeCurrentNode( (DefaultMutableTreeNode) panel.modelValue.elementAt(panel.currentFlowNumber-1));
      // Once the slot is reset, setModelObject accepts a new model, and
      // getSpecificOnOffModelDefinition would add the default model for this flow.
      panel.modelValue.set(panel.currentFlowNumber-1,DefaultObjectDefinitions.DEFAULT_NODE);
    }
  }
  }
