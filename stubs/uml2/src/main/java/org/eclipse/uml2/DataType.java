// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A data type of the UML2 1.x metamodel.
 */
public interface DataType extends Classifier {

	/**
	 * Returns the list of the 'ownedAttribute' feature.
	 */
	default EList getOwnedAttributes() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedAttribute")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'ownedOperation' feature.
	 */
	default EList getOwnedOperations() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedOperation")); //$NON-NLS-1$
	}
}
