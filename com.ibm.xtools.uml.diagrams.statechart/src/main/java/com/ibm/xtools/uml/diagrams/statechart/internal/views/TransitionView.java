package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.ConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a transition, with its label (stereotype, guard and effect) and its events label
 * (the trigger and effect list).
 */
public class TransitionView
		extends ConnectorView {

	/**
	 * Wraps an existing notation edge.
	 */
	public TransitionView(Object rep) {
		super(rep);
	}

	/**
	 * Creates the view of the transition in the container's diagram.
	 */
	public TransitionView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"TransitionLabelCompartment", //$NON-NLS-1$
				-1, persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"TransitionEventsCompartment", //$NON-NLS-1$
				-1, persisted);
	}
}
