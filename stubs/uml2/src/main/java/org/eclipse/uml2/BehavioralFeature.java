// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A behavioral feature of the UML2 1.x metamodel.
 */
public interface BehavioralFeature extends Namespace, Feature {

	/**
	 * Returns the value of the 'isAbstract' feature.
	 */
	default boolean isAbstract() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isAbstract"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isAbstract' feature.
	 */
	default void setIsAbstract(boolean value) {
		eSet(eClass().getEStructuralFeature("isAbstract"), Boolean.valueOf(value)); //$NON-NLS-1$
	}
}
