/*
 * Displays a partition as a shape compartment and turns on its compartment title after the
 * inherited decoration. PartitionLRLayoutProvider and PartitionTDLayoutProvider both test for this
 * type, then choose between themselves by the vertical alignment in the primary view's frame
 * style.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class PartitionView extends UMLShapeCompartmentView {

	/**
	 * Constructor.
	 */
	public PartitionView(Object activity) {
		super(activity);
	}

	/**
	 * Constructor.
	 */
	public PartitionView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// This is set after the super call, so it overrides any title setting made there.
		setPropertyValue(Properties.ID_SHOWCOMPARTMENTTITLE,
			new Boolean(true));
	}
}
