// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * Empty space around a figure.
 */
public class MarginBorder implements Border {

	/** The margins. */
	public final int top, left, bottom, right;

	/**
	 * Creates the border.
	 */
	public MarginBorder(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}
}
