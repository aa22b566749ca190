/*
 * Builds the diagram view of an action node. After the inherited decoration, decorateView adds
 * image compartment, stereotype and name child views, each created from the same semantic adapter
 * and with the same persisted flag.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class ActionNodeView extends ActivityNodeView {

	public ActionNodeView(Object node) {
		super(node);
	}

	public ActionNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// The three children are requested in a fixed order, image first and name last, each with
		// index -1.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"ImageCompartment", -1, //$NON-NLS-1$
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Stereotype", -1, //$NON-NLS-1$
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Name", -1, //$NON-NLS-1$
				persisted);
	}
}
