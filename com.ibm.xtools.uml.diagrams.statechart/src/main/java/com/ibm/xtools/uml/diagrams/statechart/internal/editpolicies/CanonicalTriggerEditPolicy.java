/*
 * Lists a transition's triggers followed by its effect as the children of the host's list
 * compartment, and creates each item under the TransitionEventItem hint.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Transition;

/**
 * Shows a transition's triggers, then its effect, as items of its events list.
 */
public class CanonicalTriggerEditPolicy
	extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		List events = new ArrayList();
		EObject element = resolveSemanticElement();
		if (element instanceof Transition) {
			Transition transition = (Transition) element;
			// Triggers keep their own order and the effect, when set, always comes last: two
			// triggers and an effect give three items, with the effect third.
			events.addAll(transition.getTriggers());
			if (transition.getEffect() != null) {
				events.add(transition.getEffect());
			}
		}
		return events;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "TransitionEventItem"; //$NON-NLS-1$
	}
}
