// Stands in for draw2d (org.eclipse.draw2d): figures that keep bounds, children, layout and text, without painting.
package org.eclipse.draw2d;

/**
 * Where a connection meets a figure.
 */
public interface ConnectionAnchor {

	/** @return the figure anchored to */
	IFigure getOwner();
}
