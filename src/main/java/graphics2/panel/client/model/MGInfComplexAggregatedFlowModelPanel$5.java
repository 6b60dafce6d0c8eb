package graphics2.panel.client.model;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MGInfComplexAggregatedFlowModelPanel$5 implements ActionListener {
    final MGInfComplexAggregatedFlowModelPanel panel;

    MGInfComplexAggregatedFlowModelPanel$5(MGInfComplexAggregatedFlowModelPanel panel) {
        this.panel=panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This clears the video set, the tree, both counters and the remembered selection
        // together.
        panel.videoValue.clear();
        panel.mdt.clear();
        panel.nodeNumber = 0;
        panel.flowsNumber = 0;
        panel.currentFlowNumber = 0;
    }
}
