// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d.geometry;

/**
 * A point.
 */
public class Point {

	/** The coordinates. */
	public int x, y;

	/**
	 * Creates the origin.
	 */
	public Point() {
	}

	/**
	 * Creates the point (x, y).
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Creates the point of real coordinates, truncated.
	 */
	public Point(double x, double y) {
		this((int) x, (int) y);
	}

	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	public int hashCode() {
		return x * 31 + y;
	}

	public String toString() {
		return "Point(" + x + ", " + y + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
