// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A text compartment view.
 */
public class TextCompartmentView extends AbstractView implements ITextCompartmentView {

	/** Wraps a notation view. */
	public TextCompartmentView(Object view) {
		super(view);
	}

	/** Creates a text compartment view. */
	public TextCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint,
		int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
