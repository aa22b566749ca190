/*
 * Builds the view of a control node. Unlike the sibling views, it creates its image compartment
 * and NameLabel children in the five-argument constructor, right after the superclass constructor,
 * and it names NameLabel as the primary child.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class ControlNodeView extends ActivityNodeView {

	public ControlNodeView(Object node) {
		super(node);
	}

	public ControlNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
		
		// Children are created only here, so a view made through the one-argument constructor gets
		// none from this class.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"ImageCompartment", -1, //$NON-NLS-1$
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"NameLabel", -1, //$NON-NLS-1$
				persisted);
	}

	public IView getPrimaryChild() {
		return getChildBySemanticHint("NameLabel"); //$NON-NLS-1$
	}
}
