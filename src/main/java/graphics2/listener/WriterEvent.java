/*
 * Custom AWT event whose id sits just above the range AWT reserves for its own events.
 */
package graphics2.listener;

import java.awt.AWTEvent;

public class WriterEvent extends AWTEvent {

    public static final int WRITER_EVENT = AWTEvent.RESERVED_ID_MAX + 1;

    public WriterEvent(Object source) {
        super(source, WRITER_EVENT);
    }
}
