// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.ToolbarLayout;

/**
 * A toolbar layout that may stretch along its major axis.
 */
public class ConstrainedToolbarLayout extends ToolbarLayout {

	private boolean stretchMajor;

	/** Sets whether the children stretch along the major axis. */
	public void setStretchMajorAxis(boolean stretch) {
		stretchMajor = stretch;
	}

	/** @return whether the children stretch along the major axis */
	public boolean getStretchMajorAxis() {
		return stretchMajor;
	}
}
