package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import utils.definitions.DefaultObjectDefinitions;

/**
 * Action removing the current selected flow.
 * 
 */
final  class RemoveFlowAction implements ActionListener
{
final OnOffHeterogeneousAggregatedFlowModelPanel panel;

  RemoveFlowAction(OnOffHeterogeneousAggregatedFlowModelPanel _panel)
  {
  panel=_panel;
  }

  public void actionPerformed(ActionEvent e)
   {        
    // The flow slot is marked DEFAULT_NODE rather than removed, so the list keeps its length. The
    // model and codec slots are left as they are.
    panel.flowValue.setElementAt(DefaultObjectDefinitions.DEFAULT_NODE, panel.getCurrentFlowSelection()-1);
    panel.mdt.removeCurrentNode();
    panel.flowsNumber--;
   }
  }
