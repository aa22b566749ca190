/*
 * Builds the label view that shows a transition's events, adding one child view with the
 * "Triggers" hint after the superclass decoration. It then stores the label's x and y position
 * properties and supplies a Bounds layout constraint.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;

import org.eclipse.core.runtime.IAdaptable;

public class TransitionEventsLabelView
		extends UMLLabelView {

	/**
	 * Constructor passes properties object to super.
	 */
	public TransitionEventsLabelView(Object rep) {
		super(rep);
	}

	/**
	 * Constructor passes values to super constructor.
	 */
	public TransitionEventsLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Creates the triggers child view and places the label below the
	 * transition.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		AbstractView.getViewService().createNodeView(semanticAdapter,
				this, "Triggers",
				-1, persisted);

		// The offsets 0 and 20 pass through MapMode.DPtoLP before being boxed as Integer values,
		// so the stored position is whatever DPtoLP returns for them rather than the raw numbers.
		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode
				.DPtoLP(0)));
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode
				.DPtoLP(20)));
	}

	/**
	 * Each call builds a new Bounds from the notation factory, so no two label views share a
	 * constraint object.
	 */
	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}

}
