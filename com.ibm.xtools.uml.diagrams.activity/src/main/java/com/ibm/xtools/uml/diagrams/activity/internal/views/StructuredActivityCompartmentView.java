package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The compartment of the nodes of a structured activity node.
 */
public class StructuredActivityCompartmentView extends UMLShapeCompartmentView {

	/**
	 * Wraps an existing notation view.
	 */
	public StructuredActivityCompartmentView(Object node) {
		super(node);
	}

	/**
	 * Creates the compartment of the node.
	 */
	public StructuredActivityCompartmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
