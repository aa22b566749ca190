package com.ibm.xtools.patterns.notation;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * The node of a pattern instance, or of one of its parameters, on a diagram.
 */
public interface PatternUINode extends Node {

	/** @return the pattern instance shown */
	default IPatternInstanceId getPatternInstanceId() {
		return (IPatternInstanceId) eGet(eClass().getEStructuralFeature("patternInstanceId")); //$NON-NLS-1$
	}

	/** @param id the pattern instance shown */
	default void setPatternInstanceId(IPatternInstanceId id) {
		eSet(eClass().getEStructuralFeature("patternInstanceId"), id); //$NON-NLS-1$
	}

	/** @return the parameter shown, or null for the instance's node */
	default IParameterId getParameterId() {
		return (IParameterId) eGet(eClass().getEStructuralFeature("parameterId")); //$NON-NLS-1$
	}

	/** @param id the parameter shown */
	default void setParameterId(IParameterId id) {
		eSet(eClass().getEStructuralFeature("parameterId"), id); //$NON-NLS-1$
	}

	/** @return the edges of the diagram that end at this node */
	default Collection getTargetEdges() {
		Collection result = new ArrayList();
		EObject diagram = eContainer();
		while (diagram != null && !(diagram instanceof Diagram))
			diagram = diagram.eContainer();
		if (diagram != null)
			for (Iterator i = ((Diagram) diagram).getEdges().iterator(); i.hasNext();) {
				Edge edge = (Edge) i.next();
				if (edge.getTarget() == this)
					result.add(edge);
			}
		return result;
	}
}
