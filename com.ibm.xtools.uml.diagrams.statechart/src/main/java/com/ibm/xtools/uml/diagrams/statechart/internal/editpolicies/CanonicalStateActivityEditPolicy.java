/*
 * Lists the entry, do and exit activities of the host's state as the children of its compartment,
 * and creates every item under the StateActivityItem hint.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.State;

/**
 * Shows a state's entry, do and exit activities, in that order, as items.
 */
public class CanonicalStateActivityEditPolicy
	extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		List activities = new ArrayList();
		EObject element = resolveSemanticElement();
		if (element instanceof State) {
			State state = (State) element;
			// The array fixes the order entry, do, exit, and unset ones are skipped, so a state
			// with only an exit activity gives a one-item list.
			EObject[] all = {state.getEntry(), state.getDoActivity(), state.getExit()};
			for (int i = 0; i < all.length; i++) {
				if (all[i] != null) {
					activities.add(all[i]);
				}
			}
		}
		return activities;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "StateActivityItem"; //$NON-NLS-1$
	}
}
