/*
 * Lists an Action's pins as the semantic children of its shape: inputs first, then outputs. Only
 * ObjectNodeView views are passed to the inherited deletion rule. Every other view is kept.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ObjectNodeView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.Action;

public class CanonicalPinEditPolicy
	extends CanonicalShapeEditPolicy {

	protected List getSemanticChildrenList() {
		// The semantic element is cast to Action without a check. A null element gives an empty
		// list.
		Action action = (Action) resolveSemanticElement();
		List pins = new ArrayList();
		if (null != action) {
			pins.addAll(action.getInputs());
			pins.addAll(action.getOutputs());
		}
		return pins;
	}

	protected boolean shouldDeleteView(IView view) {
		if (view instanceof ObjectNodeView) {
			return super.shouldDeleteView(view); 
		} else {
			return false;
		}
	}

	protected boolean createAttachedElement() {
		return true;
	}
}
