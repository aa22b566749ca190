// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.views;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.ShapeCompartmentView;

/**
 * A compartment of shapes of a UML element.
 */
public class UMLShapeCompartmentView extends ShapeCompartmentView {

	/** Wraps a notation view. */
	public UMLShapeCompartmentView(Object view) {
		super(view);
	}

	/** Creates the view. */
	public UMLShapeCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint,
		int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
