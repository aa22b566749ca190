// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;
import org.eclipse.uml2.internal.operation.MultiplicityElementOperations;

/**
 * A multiplicity element of the UML2 1.x metamodel.
 */
public interface MultiplicityElement extends Element {

	/**
	 * Returns the value of the 'isOrdered' feature.
	 */
	default boolean isOrdered() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isOrdered"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isOrdered' feature.
	 */
	default void setIsOrdered(boolean value) {
		eSet(eClass().getEStructuralFeature("isOrdered"), Boolean.valueOf(value)); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'isUnique' feature.
	 */
	default boolean isUnique() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isUnique"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isUnique' feature.
	 */
	default void setIsUnique(boolean value) {
		eSet(eClass().getEStructuralFeature("isUnique"), Boolean.valueOf(value)); //$NON-NLS-1$
	}

	/**
	 * Creates the upper value specification, of the given class.
	 */
	default ValueSpecification createUpperValue(EClass eClass) {
		return (ValueSpecification) ElementOperations.createOwned(this, "upperValue", eClass); //$NON-NLS-1$
	}

	/**
	 * Creates the lower value specification, of the given class.
	 */
	default ValueSpecification createLowerValue(EClass eClass) {
		return (ValueSpecification) ElementOperations.createOwned(this, "lowerValue", eClass); //$NON-NLS-1$
	}

	/**
	 * Returns the lower bound: 1 unless given.
	 */
	default int lowerBound() {
		return MultiplicityElementOperations.lowerBound(this, 1);
	}

	/**
	 * Returns the upper bound: 1 unless given, -1 for unlimited.
	 */
	default int upperBound() {
		return MultiplicityElementOperations.upperBound(this);
	}

	/**
	 * Sets the lower bound.
	 */
	default void setLowerBound(int value) {
		MultiplicityElementOperations.setLowerBound(this, value);
	}

	/**
	 * Sets the upper bound; -1 for unlimited.
	 */
	default void setUpperBound(int value) {
		MultiplicityElementOperations.setUpperBound(this, value);
	}
}
