// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A enumeration of the UML2 1.x metamodel.
 */
public interface Enumeration extends DataType {

	/**
	 * Returns the list of the 'ownedLiteral' feature.
	 */
	default EList getOwnedLiterals() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedLiteral")); //$NON-NLS-1$
	}

	/**
	 * Creates an owned literal of the given class.
	 */
	default EnumerationLiteral createOwnedLiteral(EClass eClass) {
		return (EnumerationLiteral) ElementOperations.createOwned(this, "ownedLiteral", eClass); //$NON-NLS-1$
	}
}
