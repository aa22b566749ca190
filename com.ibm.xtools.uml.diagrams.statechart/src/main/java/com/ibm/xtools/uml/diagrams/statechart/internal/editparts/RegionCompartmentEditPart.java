package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.CanonicalRegionEditPolicy;

/**
 * A region of a composite state: the compartment of its vertices and transitions.
 */
public class RegionCompartmentEditPart
	extends ShapeCompartmentEditPart {

	/**
	 * Creates the edit part of the region's view.
	 */
	public RegionCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalRegionEditPolicy()); //$NON-NLS-1$
	}
}
