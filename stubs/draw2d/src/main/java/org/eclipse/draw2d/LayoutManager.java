// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * Places a figure's children.
 */
public interface LayoutManager {

	/** Places the children of the container. */
	void layout(IFigure container);
}
