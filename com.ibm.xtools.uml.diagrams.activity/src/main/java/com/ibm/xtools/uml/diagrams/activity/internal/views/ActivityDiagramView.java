package com.ibm.xtools.uml.diagrams.activity.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.DiagramView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of an activity diagram: the frame of its activity, and the UML diagram style.
 */
public class ActivityDiagramView extends DiagramView {

	/**
	 * Wraps an existing notation diagram.
	 */
	public ActivityDiagramView(Object diagram) {
		super(diagram);
	}

	/**
	 * Creates the diagram of the activity.
	 */
	public ActivityDiagramView(IAdaptable semanticAdapter,
			IContainerView containerView, String diagramKind, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, diagramKind, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String diagramKind, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, diagramKind, index,
			persisted);
		getNotationView().getStyles().add(
			UmlnotationPackage.eINSTANCE.getEFactoryInstance().create(
				UmlnotationPackage.eINSTANCE.getUMLDiagramStyle()));
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"Activity Frame", -1, persisted); //$NON-NLS-1$
	}
}
