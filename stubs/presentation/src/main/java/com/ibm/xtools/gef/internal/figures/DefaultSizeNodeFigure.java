// Stands in for the IBM GEF extensions (com.ibm.xtools.gef): figures that keep bounds, children and text, without painting.
package com.ibm.xtools.gef.internal.figures;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * A node figure with a default size.
 */
public class DefaultSizeNodeFigure extends NodeFigure {

	/** Creates the figure of the default size 40 x 40. */
	public DefaultSizeNodeFigure() {
		this(40, 40);
	}

	/** Creates the figure of the size. */
	public DefaultSizeNodeFigure(int width, int height) {
		setSize(width, height);
		setPreferredSize(new Dimension(width, height));
	}
}
