// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.views;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.LabelView;

/**
 * A label of a UML element.
 */
public class UMLLabelView extends LabelView {

	/** Wraps a notation view. */
	public UMLLabelView(Object view) {
		super(view);
	}

	/** Creates the view. */
	public UMLLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
