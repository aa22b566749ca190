// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.views;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.TextCompartmentView;

/**
 * A text compartment of a UML element (name, stereotype, image).
 */
public class UMLTextCompartmentView extends TextCompartmentView {

	/** Wraps a notation view. */
	public UMLTextCompartmentView(Object view) {
		super(view);
	}

	/** Creates the view. */
	public UMLTextCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint,
		int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
