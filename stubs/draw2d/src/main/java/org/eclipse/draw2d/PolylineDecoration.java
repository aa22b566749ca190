// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * An open arrow-like decoration.
 */
public class PolylineDecoration extends Figure implements RotatableDecoration {

	private int lineStyle;

	/**
	 * Sets the line style.
	 */
	public void setLineStyle(int style) {
		lineStyle = style;
	}

	/**
	 * @return the line style
	 */
	public int getLineStyle() {
		return lineStyle;
	}
}
