// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.NotationFactory;

/**
 * A compartment of list items, with a title style.
 */
public class ListCompartmentView extends AbstractView implements IListCompartmentView {

	/** Wraps a notation view. */
	public ListCompartmentView(Object view) {
		super(view);
	}

	/** Creates a list compartment view. */
	public ListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint,
		int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint,
		int index, boolean persisted) {
		getNotationView().getStyles().add(NotationFactory.eINSTANCE.createTitleStyle());
	}
}
