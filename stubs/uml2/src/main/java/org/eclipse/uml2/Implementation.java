// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A implementation of the UML2 1.x metamodel.
 */
public interface Implementation extends Realization {

	/**
	 * Returns the value of the 'contract' feature.
	 */
	default Interface getContract() {
		return (Interface) eGet(eClass().getEStructuralFeature("contract")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'contract' feature.
	 */
	default void setContract(Interface value) {
		eSet(eClass().getEStructuralFeature("contract"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'implementingClassifier' feature.
	 */
	default BehavioredClassifier getImplementingClassifier() {
		return (BehavioredClassifier) eGet(eClass().getEStructuralFeature("implementingClassifier")); //$NON-NLS-1$
	}
}
