/*
 * Chooses the view class for statechart diagrams, nodes and connectors from each request's
 * semantic element and semantic hint. A StateMachine opened with the statechart kind gets a
 * StatechartDiagramView. A node with a non-empty hint is looked up in the hint table; a node
 * without one becomes a StateView when its element's class is State. A connector becomes a
 * TransitionView when its element's class is Transition, and any unmatched request gives null.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.providers;

import com.ibm.xtools.presentation.internal.services.view.AbstractViewProvider;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.ListCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.StateView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.StatechartDiagramView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionEventsLabelView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionLabelView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * The view provider of statechart diagrams: states and transitions, and the hints of their
 * compartments and labels.
 */
public class StatechartViewProvider
		extends AbstractViewProvider {

	/**
	 * Maps the hint of each compartment or label to its view class; TransitionView asks for
	 * TransitionLabelCompartment and TransitionEventsCompartment by these names.
	 */
	private final Map hints = new HashMap();

	/**
	 * Creates the provider.
	 */
	public StatechartViewProvider() {
		hints.put("Activities", ListCompartmentView.class); //$NON-NLS-1$
		hints.put("StateActivityItem", UMLTextCompartmentView.class); //$NON-NLS-1$
		hints.put("Region", UMLShapeCompartmentView.class); //$NON-NLS-1$
		hints.put("TransitionLabelCompartment", TransitionLabelView.class); //$NON-NLS-1$
		hints.put("TransitionLabel", UMLTextCompartmentView.class); //$NON-NLS-1$
		hints.put("TransitionEventsCompartment", TransitionEventsLabelView.class); //$NON-NLS-1$
		hints.put("Triggers", ListCompartmentView.class); //$NON-NLS-1$
		hints.put("TransitionEventItem", UMLTextCompartmentView.class); //$NON-NLS-1$
	}

	protected Class getDiagramViewClass(IAdaptable semanticAdapter, String diagramKind) {
		// A null adapter is handled like an adapter with no EObject, so the method returns null
		// instead of failing.
		EObject element = semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
		return element instanceof StateMachine && UMLDiagramKind.STATECHART_LITERAL.toString().equals(diagramKind)
			? StatechartDiagramView.class : null;
	}

	protected Class getNodeViewClass(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint) {
		// A non-empty hint decides on its own: a hint missing from the table, such as Name, gives
		// null even for a State. The element's class is only checked when the hint is null or
		// empty.
		if (semanticHint != null && semanticHint.length() > 0) {
			return (Class) hints.get(semanticHint);
		}
		return UML2Package.eINSTANCE.getState() == getSemanticEClass(semanticAdapter) ? StateView.class : null;
	}

	protected Class getConnectorViewClass(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint) {
		return UML2Package.eINSTANCE.getTransition() == getSemanticEClass(semanticAdapter) ? TransitionView.class : null;
	}
}
