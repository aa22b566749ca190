package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.CanonicalRegionEditPolicy;

/**
 * The edit part of a statechart diagram: the vertices and transitions of its state machine's
 * regions.
 */
public class StatechartDiagramEditPart
	extends DiagramEditPart {

	/**
	 * Creates the edit part of the diagram view.
	 */
	public StatechartDiagramEditPart(IDiagramView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalRegionEditPolicy()); //$NON-NLS-1$
	}
}
