/*
 * Clears every flow of the given panel: its three parallel slot lists, its flow tree and its flow
 * counters.
 */
package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   * Action clearing all the flows.
   * 
*/
final  class ClearFlowsAction implements ActionListener
{
  final OnOffHeterogeneousAggregatedFlowModelPanel panel;

  ClearFlowsAction(OnOffHeterogeneousAggregatedFlowModelPanel _panel)
  {
  panel=_panel;
  }


  public void actionPerformed(ActionEvent e)
   {
    panel .flowValue.clear();
    panel .codecValue.clear();
    panel .modelValue.clear();
    panel .mdt.clear();
    // With the node counter at zero, AddOnOffModel numbers the next added flow 1.
    panel .setNodeNumber(0);
    panel .flowsNumber=0;
    panel .currentFlowNumber=0;
   }
  }
