package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import utils.MessageManager;

final class MGInfComplexAggregatedFlowModelPanel$4 implements ActionListener {
    final MGInfComplexAggregatedFlowModelPanel panel;

    MGInfComplexAggregatedFlowModelPanel$4(MGInfComplexAggregatedFlowModelPanel panel) {
        this.panel=panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection is captured before the checks; the key stored in videoValue is this index
        // plus one.
        panel.currentFlowNumber=panel.mdt.getCurrentFlowSelection();
        if (panel.mdt.hasSelectedNode()){

            if (panel.mdt.isAFirstLevelChild()){
                //Le noeud n'est retire que si le flow avait une video enregistree
                if (panel.videoValue.remove(new Integer(panel.currentFlowNumber +1))){
                    panel.mdt.removeCurrentNode(false);
                }
            }
            else MessageManager.informationMessage("You must specify a flow first!!!",true);
        }else{
            MessageManager.errorMessage("You must specify a video first!!!",true);
        }
    }
}
