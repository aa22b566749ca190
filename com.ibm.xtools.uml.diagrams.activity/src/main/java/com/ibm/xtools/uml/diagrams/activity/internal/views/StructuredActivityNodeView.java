package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a structured activity node: its name and the compartment of its nodes.
 */
public class StructuredActivityNodeView extends ActivityNodeView {

	/**
	 * Wraps an existing notation view.
	 */
	public StructuredActivityNodeView(Object node) {
		super(node);
	}

	/**
	 * Creates the view of the node.
	 */
	public StructuredActivityNodeView(IAdaptable semanticAdapter,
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
			"Name", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"StructuredActivityNodeCompartment", -1, persisted); //$NON-NLS-1$
	}

	public IView getPrimaryChild() {
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}
}
