// Stands in for the host presentation framework (com.ibm.xtools.presentation): figures without painting.
package com.ibm.xtools.presentation.internal.figures;

import org.eclipse.draw2d.IFigure;

/**
 * A pane that holds a gate's figure.
 */
public class GatedPaneFigure extends GateFigure {

	private final IFigure element;

	/** Creates the pane of the figure. */
	public GatedPaneFigure(IFigure element) {
		this.element = element;
		add(element);
	}

	/** @return the figure held */
	public IFigure getElementPane() {
		return element;
	}
}
