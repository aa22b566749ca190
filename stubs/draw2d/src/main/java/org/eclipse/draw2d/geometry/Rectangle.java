// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d.geometry;

/**
 * A rectangle.
 */
public class Rectangle {

	/** The location and extent. */
	public int x, y, width, height;

	/**
	 * Creates the empty rectangle.
	 */
	public Rectangle() {
		this(0, 0, 0, 0);
	}

	/**
	 * Creates the rectangle.
	 */
	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * @return a copy
	 */
	public Rectangle getCopy() {
		return new Rectangle(x, y, width, height);
	}

	/**
	 * @return the extent
	 */
	public Dimension getSize() {
		return new Dimension(width, height);
	}

	/**
	 * @return the top left corner
	 */
	public Point getLocation() {
		return new Point(x, y);
	}

	public boolean equals(Object o) {
		return o instanceof Rectangle && ((Rectangle) o).x == x && ((Rectangle) o).y == y
			&& ((Rectangle) o).width == width && ((Rectangle) o).height == height;
	}

	public int hashCode() {
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}
}
