// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A region of the UML2 1.x metamodel.
 */
public interface Region extends Namespace, RedefinableElement {

	default EList getSubvertices() {
		return (EList) eGet(eClass().getEStructuralFeature("subvertex")); //$NON-NLS-1$
	}

	default EList getTransitions() {
		return (EList) eGet(eClass().getEStructuralFeature("transition")); //$NON-NLS-1$
	}
}
