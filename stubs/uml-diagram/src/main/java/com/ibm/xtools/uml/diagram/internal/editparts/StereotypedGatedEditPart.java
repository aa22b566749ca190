// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * The edit part of a UML shape that shows stereotypes and may carry gates (pins, parameters).
 */
public class StereotypedGatedEditPart extends ShapeEditPart {

	/** Creates the edit part. */
	public StereotypedGatedEditPart(IShapeView view) {
		super(view);
	}
}
