// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.ILabelView;

/**
 * The edit part of a UML label: its children are its text compartments.
 */
public class UMLLabelEditPart extends GraphicalEditPart {

	/** Creates the edit part. */
	public UMLLabelEditPart(ILabelView view) {
		super(view);
	}
}
