/*
 * Builds the main label view for a transition, adding a "Stereotype" child and then a
 * "TransitionLabel" child after the superclass decoration. getPrimaryChild finds the second child
 * again by that same hint string, so the two literals must stay identical. It also supplies a
 * Bounds layout constraint.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;

import org.eclipse.core.runtime.IAdaptable;

public class TransitionLabelView
		extends UMLLabelView {

	/**
	 * Constructor passes properties object to super.
	 */
	public TransitionLabelView(Object rep) {
		super(rep);
	}

	/**
	 * Constructor passes values to super constructor.
	 */
	public TransitionLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Creates the stereotype and transition label child views.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		AbstractView.getViewService().createNodeView(semanticAdapter,
				this, "Stereotype",
				-1, persisted);

		// Created after the stereotype child and looked up later by this hint in getPrimaryChild.
		AbstractView.getViewService().createNodeView(semanticAdapter,
				this, "TransitionLabel",
				-1, persisted);

	}

	/**
	 * The lookup is by semantic hint, not by position, so the result does not depend on the order
	 * in which children were created.
	 */
	public IView getPrimaryChild() {
		return getChildBySemanticHint("TransitionLabel");
	}

	/**
	 * A fresh Bounds is made on every call, as in the events label view.
	 */
	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}
}
