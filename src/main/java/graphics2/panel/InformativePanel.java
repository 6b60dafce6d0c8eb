/*
 * Panel that shows a fixed message, set once at construction, as a label in a vertical box inside
 * a border layout.
 */
package graphics2.panel;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InformativePanel extends JPanel{
  private JLabel messageViewer;

  public InformativePanel(String message){
    JPanel iPanel = new JPanel();
    JScrollPane sp = new JScrollPane(iPanel);

    iPanel.setLayout(new BoxLayout(iPanel, BoxLayout.Y_AXIS));
    setLayout(new BorderLayout());

    messageViewer = new JLabel(message);

    iPanel.add(messageViewer);
    add(iPanel);
  }

}
