package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The compartment of an activity's nodes that are in no partition; it is shown as a partition
 * without a name.
 */
public class ActivityCompartmentView extends PartitionView {

	/**
	 * Wraps an existing notation view.
	 */
	public ActivityCompartmentView(Object activity) {
		super(activity);
	}

	/**
	 * Creates the compartment of the activity.
	 */
	public ActivityCompartmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
