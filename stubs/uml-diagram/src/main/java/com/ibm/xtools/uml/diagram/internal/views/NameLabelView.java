// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.views;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A label of an element's name, placed beside its shape: a stereotype and a name.
 */
public class NameLabelView extends UMLLabelView {

	/** Wraps a notation view. */
	public NameLabelView(Object view) {
		super(view);
	}

	/** Creates the view. */
	public NameLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint,
		int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
	}

	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}

	public IView getPrimaryChild() {
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}
}
