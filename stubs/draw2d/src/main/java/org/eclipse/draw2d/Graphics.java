// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The drawing operations the figures call; no renderer implements them.
 */
public abstract class Graphics {

	/** Saves the state. */
	public abstract void pushState();

	/** Restores the state. */
	public abstract void popState();

	/** Sets the line style. */
	public abstract void setLineStyle(int style);

	/** Fills a rounded rectangle. */
	public abstract void fillRoundRectangle(Rectangle r, int arcWidth, int arcHeight);

	/** Draws a rounded rectangle. */
	public abstract void drawRoundRectangle(Rectangle r, int arcWidth, int arcHeight);

	/** Fills a polygon. */
	public abstract void fillPolygon(PointList points);

	/** Draws a polygon. */
	public abstract void drawPolygon(PointList points);
}
