/*
 * Button action that, when the panel's file chooser reports a selection, reads the selected flow
 * definitions from the client tree and adds them back to that same tree as one aggregation flow
 * node.
 */
package graphics2.panel.client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Listener adding the selected flow definitions as an aggregation flow node */
final class AggregationFlowListener implements ActionListener                                                                                                         
{   
final ModelsListPanel modelsPanel;

AggregationFlowListener(ModelsListPanel panel) {
	modelsPanel = panel;
}
public void actionPerformed(ActionEvent e) {
	if (modelsPanel.chooser.getSelectedFiles() != null) {
		String[] selectedFlows = modelsPanel.fxtpClient.getSelectedFlowDefinition();
		modelsPanel.fxtpClient.addAggregationFlowDefinitionAsNode(selectedFlows);
	}
}
}
