// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * A figure that shows a text.
 */
public class Label extends Figure {

	private String text;

	/**
	 * Creates the label of the text.
	 */
	public Label(String text) {
		this.text = text;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Sets the text.
	 */
	public void setText(String text) {
		this.text = text;
	}
}
