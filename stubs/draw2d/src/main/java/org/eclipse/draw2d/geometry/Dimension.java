// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d.geometry;

/**
 * A width and height.
 */
public class Dimension {

	/** The extent. */
	public int width, height;

	/**
	 * Creates the dimension 0 x 0.
	 */
	public Dimension() {
		this(0, 0);
	}

	/**
	 * Creates the dimension.
	 */
	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * @return a copy
	 */
	public Dimension getCopy() {
		return new Dimension(width, height);
	}

	/**
	 * Grows this dimension by the amounts given.
	 */
	public Dimension expand(int w, int h) {
		width += w;
		height += h;
		return this;
	}

	/**
	 * @return this dimension less the other
	 */
	public Dimension getDifference(Dimension d) {
		return new Dimension(width - d.width, height - d.height);
	}

	public boolean equals(Object o) {
		return o instanceof Dimension && ((Dimension) o).width == width && ((Dimension) o).height == height;
	}

	public int hashCode() {
		return width * 31 + height;
	}
}
