/*
 * Defines the label view for an activity edge. Decorating it adds a Stereotype child and an
 * ActivityEdgeLabel child, and getPrimaryChild returns the second of these. Its layout constraint
 * is a freshly created Bounds object, which replaces the constraint supplied by the inherited
 * label view.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;

import org.eclipse.core.runtime.IAdaptable;

public class ActivityEdgeLabelView extends UMLLabelView {

	/**
	 * Constructor.
	 */
	public ActivityEdgeLabelView(Object element) {
		super(element);
	}

	/**
	 * Constructor.
	 */
	public ActivityEdgeLabelView(IAdaptable semanticAdapter,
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
				"Stereotype", -1, //$NON-NLS-1$
				persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"ActivityEdgeLabel", -1, //$NON-NLS-1$
				persisted);
	}

	/**
	 * Looks the child up by the same hint string that decorateView used, so renaming one without
	 * the other leaves the lookup with no matching child.
	 */
	public IView getPrimaryChild() {
		return getChildBySemanticHint("ActivityEdgeLabel"); //$NON-NLS-1$
	}
	
	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}	
}
