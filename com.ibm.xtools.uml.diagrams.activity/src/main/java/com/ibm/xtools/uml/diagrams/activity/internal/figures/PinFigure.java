package com.ibm.xtools.uml.diagrams.activity.internal.figures;

import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;

/**
 * A pin: a small square; its decoration (an arrow, into the action for an input pin, out of it
 * for an output pin) shows while no flow is attached.
 */
public class PinFigure
	extends DefaultSizeNodeFigure {

	private final boolean output;

	private boolean decorated;

	private PinFigure(boolean output) {
		super(10, 10);
		this.output = output;
		setOpaque(true);
	}

	/**
	 * @return a new figure of an input pin
	 */
	public static PinFigure createInputPinFigure() {
		return new PinFigure(false);
	}

	/**
	 * @return a new figure of an output pin
	 */
	public static PinFigure createOutputPinFigure() {
		return new PinFigure(true);
	}

	/**
	 * Shows or hides the arrow.
	 */
	public void enableDecoration(boolean enable) {
		decorated = enable;
	}

	/**
	 * @return whether the arrow shows
	 */
	public boolean isDecorationEnabled() {
		return decorated;
	}

	/**
	 * @return whether this is an output pin
	 */
	public boolean isOutput() {
		return output;
	}
}
