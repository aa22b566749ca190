package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.ShapeView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The base view of the vertices of a state machine: a shape with its name.
 */
public class VertexView
		extends ShapeView {

	/**
	 * Wraps an existing notation view.
	 */
	public VertexView(Object rep) {
		super(rep);
	}

	/**
	 * Creates the view of the vertex in the container.
	 */
	public VertexView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Name", //$NON-NLS-1$
				-1, persisted);
	}

	public IView getPrimaryChild() {
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}
}
