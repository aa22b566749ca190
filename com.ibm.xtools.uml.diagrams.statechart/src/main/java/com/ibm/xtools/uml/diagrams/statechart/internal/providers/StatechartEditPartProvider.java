/*
 * Maps each kind of statechart view to the class of the edit part that shows it, with one method
 * per kind. Diagrams and shapes are chosen by the view's class, and connectors by their semantic
 * element. List and shape compartments are chosen by their semantic type, and text compartments by
 * a lookup in a table filled in the constructor. Each method returns null for a view it does not
 * match.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.RegionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateActionItemEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateActivitiesCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateActivityNameEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StateEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.StatechartDiagramEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionEventListEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.editparts.TransitionLabelTextEditPart;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.StateView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.StatechartDiagramView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.uml2.Transition;

/**
 * The edit-part provider of statechart diagrams.
 */
public class StatechartEditPartProvider
		extends AbstractEditPartProvider {

	/**
	 * Maps the semantic type of a text compartment view to its edit-part class; a type that is not
	 * in the table gives null from get.
	 */
	private final Map textCompartments = new HashMap();

	/**
	 * Creates the provider.
	 */
	public StatechartEditPartProvider() {
		// These keys are the hints that the view provider and the two canonical item policies use
		// for the transition label, the state activity items and the transition event items.
		textCompartments.put("TransitionLabel", TransitionLabelTextEditPart.class); //$NON-NLS-1$
		textCompartments.put("StateActivityItem", StateActivityNameEditPart.class); //$NON-NLS-1$
		textCompartments.put("TransitionEventItem", StateActionItemEditPart.class); //$NON-NLS-1$
	}

	protected Class getDiagramEditPartClass(IDiagramView view) {
		return view instanceof StatechartDiagramView ? StatechartDiagramEditPart.class : null;
	}

	protected Class getShapeEditPartClass(IShapeView view) {
		return view instanceof StateView ? StateEditPart.class : null;
	}

	protected Class getConnectorEditPartClass(IConnectorView view) {
		// Connectors are matched by their semantic element, not by their view class, so any
		// connector whose element is a Transition gets a TransitionEditPart.
		return view.getSemanticElement() instanceof Transition ? TransitionEditPart.class : null;
	}

	protected Class getListCompartmentEditPartClass(IListCompartmentView view) {
		// The constant comes first in equals, so a view with a null semantic type falls through to
		// null instead of throwing.
		if ("Triggers".equals(view.getSemanticType())) { //$NON-NLS-1$
			return TransitionEventListEditPart.class;
		}
		return "Activities".equals(view.getSemanticType()) ? StateActivitiesCompartmentEditPart.class : null; //$NON-NLS-1$
	}

	protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView view) {
		return "Region".equals(view.getSemanticType()) ? RegionCompartmentEditPart.class : null; //$NON-NLS-1$
	}

	protected Class getTextCompartmentEditPartClass(ITextCompartmentView view) {
		return (Class) textCompartments.get(view.getSemanticType());
	}
}
