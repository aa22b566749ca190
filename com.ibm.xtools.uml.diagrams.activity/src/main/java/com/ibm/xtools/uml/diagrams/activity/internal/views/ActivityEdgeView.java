package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.ConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a control or object flow, with its label (stereotype and guard).
 */
public class ActivityEdgeView extends ConnectorView {

	/**
	 * Wraps an existing notation edge.
	 */
	public ActivityEdgeView(Object edge) {
		super(edge);
	}

	/**
	 * Creates the view of the edge in the container's diagram.
	 */
	public ActivityEdgeView(IAdaptable semanticAdapter,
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
			"ActivityEdgeLabelCompartment", -1, persisted); //$NON-NLS-1$
	}
}
