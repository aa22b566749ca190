package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figures.RoundedNodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalPinEditPolicy;

import org.eclipse.draw2d.IFigure;

/**
 * An action: a rounded shape with its name and its pins.
 */
public class ActionNodeEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the action's view.
	 */
	public ActionNodeEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new RoundedNodeFigure();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalPinEditPolicy()); //$NON-NLS-1$
	}
}
