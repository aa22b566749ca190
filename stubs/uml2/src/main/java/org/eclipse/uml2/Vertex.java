// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A vertex of the UML2 1.x metamodel.
 */
public interface Vertex extends NamedElement {

	default EList getOutgoings() {
		return (EList) eGet(eClass().getEStructuralFeature("outgoing")); //$NON-NLS-1$
	}

	default EList getIncomings() {
		return (EList) eGet(eClass().getEStructuralFeature("incoming")); //$NON-NLS-1$
	}
}
