package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import utils.MessageManager;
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
    // Only a selected first-level node, that is a flow, is removed, as in RemoveOnOffModel.
    if (panel.mdt.isAFirstLevelParent())
    {
    panel.flowValue.setElementAt(DefaultObjectDefinitions.DEFAULT_NODE, panel.getCurrentFlowSelection()-1);
    panel.mdt.removeCurrentNode();
    panel.flowsNumber--;
    }
    else
    {MessageManager.informationMessage("Please, first select the flow you want to remove!",true);}
   }
  }
