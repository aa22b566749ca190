// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.PolylineConnection;

/**
 * A line connection that may show labels.
 */
public class PolylineConnectionEx extends PolylineConnection {

	/** @return whether its labels are shown */
	public boolean shouldLabelBeVisible() {
		return true;
	}
}
