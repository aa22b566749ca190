// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A dependency of the UML2 1.x metamodel.
 */
public interface Dependency extends PackageableElement, DirectedRelationship {

	/**
	 * Returns the list of the 'client' feature.
	 */
	default EList getClients() {
		return (EList) eGet(eClass().getEStructuralFeature("client")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'supplier' feature.
	 */
	default EList getSuppliers() {
		return (EList) eGet(eClass().getEStructuralFeature("supplier")); //$NON-NLS-1$
	}
}
