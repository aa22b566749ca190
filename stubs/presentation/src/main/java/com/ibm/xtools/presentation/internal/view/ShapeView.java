// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;

/**
 * A shape view, with bounds.
 */
public class ShapeView extends AbstractView implements IShapeView, INodeView {

	/** Wraps a notation view. */
	public ShapeView(Object view) {
		super(view);
	}

	/** Creates a shape view. */
	public ShapeView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}
}
