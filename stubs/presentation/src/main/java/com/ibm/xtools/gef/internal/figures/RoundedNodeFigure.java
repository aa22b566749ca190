// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

/**
 * A node figure with rounded corners.
 */
public class RoundedNodeFigure extends DefaultSizeNodeFigure {

	/** @return the corner arc width */
	public int getArcWidth() {
		return 20;
	}

	/** @return the corner arc height */
	public int getArcHeight() {
		return 20;
	}
}
