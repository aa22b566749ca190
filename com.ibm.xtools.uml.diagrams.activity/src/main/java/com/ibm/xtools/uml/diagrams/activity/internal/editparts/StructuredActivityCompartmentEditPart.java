/*
 * Shows the nodes of a structured activity node in a shape compartment and adds the canonical,
 * drag-and-drop and parameter-creation policies to the policies the superclass installs.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityNodeDragDropEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityParameterCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalStructuredActivityNodEditPolicy;

/**
 * The compartment of the nodes of a structured activity node.
 */
public class StructuredActivityCompartmentEditPart
	extends MachineShapeCompartmentEditPart {

	/**
	 * Creates the edit part of the compartment's view.
	 */
	public StructuredActivityCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		// The superclass installs its policies first, so any policy installed below under the same
		// role replaces the inherited one.
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalStructuredActivityNodEditPolicy()); //$NON-NLS-1$
		installEditPolicy("DragDropPolicy", new ActivityNodeDragDropEditPolicy()); //$NON-NLS-1$
		installEditPolicy("CreationPolicy", new ActivityParameterCreationEditPolicy()); //$NON-NLS-1$
	}
}
