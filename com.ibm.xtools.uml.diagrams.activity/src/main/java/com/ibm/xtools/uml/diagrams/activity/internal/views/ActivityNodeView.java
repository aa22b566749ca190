package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.ShapeView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The base view of the activity nodes: a shape with bounds.
 */
public class ActivityNodeView extends ShapeView {

	/**
	 * Wraps an existing notation view.
	 */
	public ActivityNodeView(Object node) {
		super(node);
	}

	/**
	 * Creates the view of the node in the container.
	 */
	public ActivityNodeView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
