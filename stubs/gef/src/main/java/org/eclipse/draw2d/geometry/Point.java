// Stands in for draw2d's org.eclipse.draw2d.geometry.Point: a point in a figure's coordinates.
package org.eclipse.draw2d.geometry;

/**
 * A point of integer coordinates.
 */
public class Point {

	/** The x coordinate. */
	public int x;

	/** The y coordinate. */
	public int y;

	/** The origin. */
	public Point() {
	}

	/**
	 * @param x the x coordinate
	 * @param y the y coordinate
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	public int hashCode() {
		return x * 31 + y;
	}
}
