// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A generalization of the UML2 1.x metamodel.
 */
public interface Generalization extends DirectedRelationship {

	/**
	 * Returns the value of the 'general' feature.
	 */
	default Classifier getGeneral() {
		return (Classifier) eGet(eClass().getEStructuralFeature("general")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'general' feature.
	 */
	default void setGeneral(Classifier value) {
		eSet(eClass().getEStructuralFeature("general"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'specific' feature.
	 */
	default Classifier getSpecific() {
		return (Classifier) eGet(eClass().getEStructuralFeature("specific")); //$NON-NLS-1$
	}
}
