package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies.CanonicalStateActivityEditPolicy;
import com.ibm.xtools.uml.diagrams.statechart.internal.l10n.StatechartResourceMgr;

/**
 * The compartment of a state's entry, do and exit activities.
 */
public class StateActivitiesCompartmentEditPart
	extends ListCompartmentEditPart {

	/**
	 * Creates the edit part of the compartment's view.
	 */
	public StateActivitiesCompartmentEditPart(IListCompartmentView view) {
		super(view);
	}

	protected String getTitleName() {
		return StatechartResourceMgr.getInstance().getString("state.activities.compartment.title"); //$NON-NLS-1$
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("Canonical", new CanonicalStateActivityEditPolicy()); //$NON-NLS-1$
	}
}
