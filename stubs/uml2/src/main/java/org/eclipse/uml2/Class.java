// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A class of the UML2 1.x metamodel.
 */
public interface Class extends BehavioredClassifier, EncapsulatedClassifier {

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

	/**
	 * Returns the list of the 'nestedClassifier' feature.
	 */
	default EList getNestedClassifiers() {
		return (EList) eGet(eClass().getEStructuralFeature("nestedClassifier")); //$NON-NLS-1$
	}

	/**
	 * Creates a nested classifier of the given class.
	 */
	default Classifier createNestedClassifier(EClass eClass) {
		return (Classifier) ElementOperations.createOwned(this, "nestedClassifier", eClass); //$NON-NLS-1$
	}
}
