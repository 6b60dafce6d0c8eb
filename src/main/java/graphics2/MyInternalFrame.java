/*
 * Resizable, closable, maximizable and iconifiable 300 by 300 internal frame tied to a
 * GraphicsMasterNode, cascaded 30 pixels per step by a counter shared across all instances.
 */
package graphics2;

import javax.swing.JInternalFrame;

import traffic.distributed.GraphicsMasterNode;

public class MyInternalFrame extends JInternalFrame {
	protected GraphicsMasterNode managerFrame;

	/**
	 * Starts at 1 and is increased only by the first constructor, so the first numbered frame is
	 * "Client Number:2" at (60, 60); named frames take the current position without moving it.
	 */
	protected static int openFrameCount = 1;

	protected static final int xOffset = 30, yOffset = 30;

	public MyInternalFrame(GraphicsMasterNode managerFrame) {
		super("Client Number:" + (++openFrameCount), true, //resizable
				true, //closable
				true, //maximizable
				true);//iconifiable
		this.managerFrame = managerFrame;
		setSize(300, 300);
		setLocation(xOffset * openFrameCount, yOffset * openFrameCount);
	}

	public MyInternalFrame(GraphicsMasterNode managerFrame, String name) {
		super(name, true, //resizable
				true, //closable
				true, //maximizable
				true);//iconifiable
		this.managerFrame = managerFrame;
		setSize(300, 300);
		setLocation(xOffset * openFrameCount, yOffset * openFrameCount);
	}
}
