// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

/**
 * The figure of a node; connections anchor to it.
 */
public class NodeFigure extends Figure {

	/** @return the anchor of a connection at the point */
	protected ConnectionAnchor createConnectionAnchor(Point p) {
		final IFigure owner = this;
		return new ConnectionAnchor() {

			public IFigure getOwner() {
				return owner;
			}
		};
	}

	/** @return the anchor at the point */
	public ConnectionAnchor getConnectionAnchor(Point p) {
		return createConnectionAnchor(p);
	}
}
