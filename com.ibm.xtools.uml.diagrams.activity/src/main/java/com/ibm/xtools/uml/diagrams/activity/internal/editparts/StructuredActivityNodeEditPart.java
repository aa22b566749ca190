package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalActivityParameterEditPolicy;

import org.eclipse.draw2d.IFigure;

/**
 * A structured activity node: a dashed rounded shape with its name, the compartment of its
 * nodes and its parameter nodes.
 */
public class StructuredActivityNodeEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public StructuredActivityNodeEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new StructuredActivityNodeFigure(this);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalActivityParameterEditPolicy()); //$NON-NLS-1$
	}
}
