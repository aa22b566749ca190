/*
 * Keeps a compartment's vertex and transition views in step with the model of the host's element.
 * getRegions turns that element into a list of regions: the element itself when it is a Region, or
 * all regions of a StateMachine. The two list methods then gather subvertices and transitions from
 * that list, in region order. Each transition is matched to its ends through its source and
 * target.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.TransitionView;
import com.ibm.xtools.uml.diagrams.statechart.internal.views.VertexView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;

/**
 * Shows the vertices and transitions of a region, or of the regions of a state machine.
 */
public class CanonicalRegionEditPolicy
	extends CanonicalShapeCompartmentEditPolicy {

	/**
	 * @return the regions of the host's element
	 */
	protected List getRegions() {
		EObject element = resolveSemanticElement();
		List regions = new ArrayList();
		if (element instanceof Region) {
			regions.add(element);
		} else if (element instanceof StateMachine) {
			regions.addAll(((StateMachine) element).getRegions());
		}
		// Any other element, null included, gives an empty list, so the policy then finds no
		// vertices and no transitions.
		return regions;
	}

	protected List getSemanticChildrenList() {
		List vertices = new ArrayList();
		// Subvertices are joined in region order: two regions with 2 and 3 vertices give a list of
		// 5, and the first two come from the first region.
		for (Iterator i = getRegions().iterator(); i.hasNext();) {
			vertices.addAll(((Region) i.next()).getSubvertices());
		}
		return vertices;
	}

	protected List getSemanticConnectorsList() {
		List transitions = new ArrayList();
		for (Iterator i = getRegions().iterator(); i.hasNext();) {
			transitions.addAll(((Region) i.next()).getTransitions());
		}
		return transitions;
	}

	/**
	 * A relationship that is not a Transition has no ends here, so null is returned for both
	 * source and target.
	 */
	protected EObject getSourceElement(EObject relationship) {
		return relationship instanceof Transition ? ((Transition) relationship).getSource() : null;
	}

	protected EObject getTargetElement(EObject relationship) {
		return relationship instanceof Transition ? ((Transition) relationship).getTarget() : null;
	}

	/**
	 * Only vertex and transition views are offered for deletion; views of other kinds stay even
	 * without a matching semantic child.
	 */
	protected boolean shouldDeleteView(IView view) {
		return view instanceof VertexView || view instanceof TransitionView;
	}
}
