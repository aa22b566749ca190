// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A label view.
 */
public class LabelView extends AbstractView implements ILabelView {

	/** Wraps a notation view. */
	public LabelView(Object view) {
		super(view);
	}

	/** Creates a label view. */
	public LabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
