// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of points.
 */
public class PointList {

	private final List points = new ArrayList();

	/**
	 * Adds the point.
	 */
	public void addPoint(Point p) {
		points.add(new Point(p.x, p.y));
	}

	/**
	 * Adds the point (x, y).
	 */
	public void addPoint(int x, int y) {
		points.add(new Point(x, y));
	}

	/**
	 * @return the number of points
	 */
	public int size() {
		return points.size();
	}

	/**
	 * @return the point at the index
	 */
	public Point getPoint(int index) {
		return (Point) points.get(index);
	}
}
