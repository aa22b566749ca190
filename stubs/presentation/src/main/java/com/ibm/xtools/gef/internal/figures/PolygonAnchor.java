// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;

/**
 * An anchor on a polygon outline.
 */
public class PolygonAnchor implements ConnectionAnchor {

	private final IFigure owner;

	/** Creates the anchor of the figure. */
	public PolygonAnchor(IFigure owner) {
		this.owner = owner;
	}

	public IFigure getOwner() {
		return owner;
	}
}
