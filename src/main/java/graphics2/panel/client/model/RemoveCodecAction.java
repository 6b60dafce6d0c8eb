/*
 * Asks the flow tree to remove the selected flow's codec node, then frees that flow's codec slot
 * for a new codec.
 */
package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.DefaultMutableTreeNode;

import utils.MessageManager;
import utils.definitions.DefaultObjectDefinitions;

/**
   * Action removing the codec of the current selected flow.
   * 
   */
final  class RemoveCodecAction implements ActionListener
{
final OnOffHeterogeneousAggregatedFlowModelPanel panel;

  RemoveCodecAction(OnOffHeterogeneousAggregatedFlowModelPanel _panel)
  {
  panel=_panel;
  }
  

  public void actionPerformed(ActionEvent e)
   {
    // This value is one-based, so with the first flow selected it is 1 and the codec slot read
    // below is index 0.
    panel.currentFlowNumber=panel.getCurrentFlowSelection();

    if ((panel.currentFlowNumber>0)&&(!panel.codecValue.elementAt(panel.currentFlowNumber-1).equals(DefaultObjectDefinitions.DEFAULT_NODE)))
    {panel.mdt.removeCurrentNode( (DefaultMutableTreeNode) panel.codecValue.elementAt(panel.currentFlowNumber-1));
     // setCodecObject only adds a codec to a slot that holds DEFAULT_NODE, so this reset lets the
     // flow take a new codec.
     panel.codecValue.set(panel.currentFlowNumber-1,DefaultObjectDefinitions.DEFAULT_NODE);
    }
    else
    {MessageManager.informationMessage("You don't have specify any codec for this flow!",true);}
   }
  }
