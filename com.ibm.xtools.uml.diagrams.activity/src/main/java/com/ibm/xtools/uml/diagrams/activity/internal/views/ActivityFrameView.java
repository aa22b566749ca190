package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.umlnotation.UMLFrameStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The frame of an activity: its name, the compartment of the nodes in no partition, and (made by
 * the frame's canonical policy) its partitions and parameter nodes. Its frame style says whether
 * the partitions are vertical.
 */
public class ActivityFrameView extends ActivityNodeView {

	/**
	 * Wraps an existing notation view.
	 */
	public ActivityFrameView(Object node) {
		super(node);
	}

	/**
	 * Creates the frame of the activity.
	 */
	public ActivityFrameView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
		UMLFrameStyle style = (UMLFrameStyle) UmlnotationPackage.eINSTANCE
			.getEFactoryInstance().create(UmlnotationPackage.eINSTANCE.getUMLFrameStyle());
		// partitions are vertical by default
		style.setVerticalAlignment(true);
		getNotationView().getStyles().add(style);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"Name", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"ActivityCompartment", -1, persisted); //$NON-NLS-1$
	}

	public IView getPrimaryChild() {
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}
}
