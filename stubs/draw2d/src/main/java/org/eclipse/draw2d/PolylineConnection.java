// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * A connection drawn as a line, with decorations at its ends.
 */
public class PolylineConnection extends Figure implements Connection {

	private ConnectionAnchor source, target;

	private RotatableDecoration sourceDecoration, targetDecoration;

	private int lineStyle;

	public ConnectionAnchor getSourceAnchor() {
		return source;
	}

	public void setSourceAnchor(ConnectionAnchor anchor) {
		source = anchor;
	}

	public ConnectionAnchor getTargetAnchor() {
		return target;
	}

	public void setTargetAnchor(ConnectionAnchor anchor) {
		target = anchor;
	}

	/**
	 * Sets the decoration at the target end.
	 */
	public void setTargetDecoration(RotatableDecoration decoration) {
		targetDecoration = decoration;
	}

	/**
	 * @return the decoration at the target end
	 */
	public RotatableDecoration getTargetDecoration() {
		return targetDecoration;
	}

	/**
	 * Sets the decoration at the source end.
	 */
	public void setSourceDecoration(RotatableDecoration decoration) {
		sourceDecoration = decoration;
	}

	/**
	 * @return the decoration at the source end
	 */
	public RotatableDecoration getSourceDecoration() {
		return sourceDecoration;
	}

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
