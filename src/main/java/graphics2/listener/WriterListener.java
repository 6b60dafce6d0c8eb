/*
 * Callback for code that must react when new data reaches a writer.
 */
package graphics2.listener;

import java.awt.AWTEvent;

public interface WriterListener {
	public void newDataInWriter(AWTEvent event);
}
