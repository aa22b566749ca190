// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * Positions and directions.
 */
public interface PositionConstants {

	/** Positions. */
	int NONE = 0, LEFT = 1, CENTER = 2, RIGHT = 4, TOP = 8, MIDDLE = 16, BOTTOM = 32;

	/** Directions. */
	int NORTH = 1, SOUTH = 4, WEST = 8, EAST = 16;
}
