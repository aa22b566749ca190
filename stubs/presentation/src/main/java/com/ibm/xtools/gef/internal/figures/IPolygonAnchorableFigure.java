// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.geometry.PointList;

/**
 * A figure whose outline is a polygon.
 */
public interface IPolygonAnchorableFigure {

	/** @return the outline */
	PointList getPolygonPoints();
}
