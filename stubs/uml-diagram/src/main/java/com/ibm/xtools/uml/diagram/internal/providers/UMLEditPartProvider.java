// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

/**
 * The edit parts of the UML text compartments, labels and shape compartments that no diagram
 * provider takes.
 */
public class UMLEditPartProvider extends AbstractEditPartProvider {

	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		return view instanceof UMLTextCompartmentView ? TextCompartmentEditPart.class : null;
	}

	protected Class getLabelEditPartClass(ILabelView view) {
		return view instanceof UMLLabelView ? UMLLabelEditPart.class : null;
	}

	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		return view instanceof UMLShapeCompartmentView ? ShapeCompartmentEditPart.class : null;
	}
}
