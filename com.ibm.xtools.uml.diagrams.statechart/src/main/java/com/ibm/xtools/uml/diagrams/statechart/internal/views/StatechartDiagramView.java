package com.ibm.xtools.uml.diagrams.statechart.internal.views;

import com.ibm.xtools.presentation.internal.view.DiagramView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a statechart diagram of a state machine.
 */
public class StatechartDiagramView
		extends DiagramView {

	/**
	 * Wraps an existing notation diagram.
	 */
	public StatechartDiagramView(Object rep) {
		super(rep);
	}

	/**
	 * Creates the diagram of the state machine.
	 */
	public StatechartDiagramView(IAdaptable semanticAdapter,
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
	}
}
