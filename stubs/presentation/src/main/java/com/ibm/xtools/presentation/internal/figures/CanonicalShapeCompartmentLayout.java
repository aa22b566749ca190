// Stands in for the host presentation framework (com.ibm.xtools.presentation): figures without painting.
package com.ibm.xtools.presentation.internal.figures;

import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;

/**
 * Leaves the shapes of a compartment where their views put them.
 */
public class CanonicalShapeCompartmentLayout implements LayoutManager {

	private final Map visualPartMap;

	/** Creates the layout over the viewer's figure-to-part map. */
	public CanonicalShapeCompartmentLayout(Map visualPartMap) {
		this.visualPartMap = visualPartMap;
	}

	/** @return the figure-to-part map */
	public Map getVisualPartMap() {
		return visualPartMap;
	}

	public void layout(IFigure container) {
		// the figures keep the bounds their edit parts give
	}
}
