// Stands in for the host presentation framework (com.ibm.xtools.presentation): figures without painting.
package com.ibm.xtools.presentation.internal.figures;

/**
 * A compartment of shapes.
 */
public class ShapeCompartmentFigure extends ResizableCompartmentFigure {

	/** Creates the compartment of the title. */
	public ShapeCompartmentFigure(String titleText) {
		super(titleText);
	}
}
