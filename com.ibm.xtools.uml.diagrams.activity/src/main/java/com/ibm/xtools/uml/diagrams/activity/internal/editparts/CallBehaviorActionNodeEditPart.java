package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalSubDiagramEditPolicy;

/**
 * An action that calls a behavior; its pins are not shown while its sub-diagram is.
 */
public class CallBehaviorActionNodeEditPart
	extends ActionNodeEditPart {

	/**
	 * Creates the edit part of the action's view.
	 */
	public CallBehaviorActionNodeEditPart(IShapeView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalSubDiagramEditPolicy()); //$NON-NLS-1$
	}
}
