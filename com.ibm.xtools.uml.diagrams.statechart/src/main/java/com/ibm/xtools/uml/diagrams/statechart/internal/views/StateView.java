/*
 * Builds the diagram view for a UML state and answers questions about the kind of state it shows.
 * decorateView runs the superclass decoration first, then adds an image compartment, an activities
 * compartment and one child view per region of the resolved State. Each query method resolves the
 * semantic element through getStateElement and delegates to it, returning false when nothing
 * resolves.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.State;

public class StateView
		extends VertexView {

	/**
	 * Constructor passes properties object to super.
	 */
	public StateView(Object rep) {
		super(rep);
	}

	/**
	 * Constructor passes values to super constructor.
	 */
	public StateView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Creates the image and activities compartments and one region view per
	 * region of the state.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// Both compartments are requested before any region view, so they are created first among
		// this view's children, whatever the region count.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"ImageCompartment",
				-1, persisted);

		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Activities",
				-1, persisted);

		// The region list comes from the resolved semantic element. Each region is wrapped in an
		// EObjectAdapter so the view service receives an IAdaptable, with the same -1 index and
		// persisted flag as the compartments; a state with no regions gets only the two
		// compartments.
		List regions = getStateElement().getRegions();

		for (Iterator iter = regions.iterator(); iter.hasNext();) {
			EObject element = (EObject) iter.next();
			IAdaptable region = new EObjectAdapter(element);
			AbstractView.getViewService().createNodeView(region,
					this,
					"Region",
					-1, persisted);
		}

	}

	/**
	 * The cast means an element that resolves to something other than a State throws
	 * ClassCastException, while a null result passes through as null. Being final, subclasses
	 * cannot change which element the predicates below consult.
	 */
	final protected State getStateElement() {
		return (State) resolveSemanticElement();
	}

	/**
	 * This predicate and the three after it share one rule: a null semantic element yields false
	 * rather than an exception.
	 */
	public final boolean isOrthogonal() {
		State state = getStateElement();
		return state == null
				? false
				: state.isOrthogonal();
	}

	public final boolean isComposite() {
		State state = getStateElement();
		return state == null
				? false
				: state.isComposite();
	}

	public final boolean isSimple() {
		State state = getStateElement();
		return state == null
				? false
				: state.isSimple();
	}

	public final boolean isSubmachineState() {
		State state = getStateElement();
		return state == null
				? false
				: state.isSubmachineState();
	}

}
