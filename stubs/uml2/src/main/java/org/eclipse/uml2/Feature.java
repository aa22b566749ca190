// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A feature of the UML2 1.x metamodel.
 */
public interface Feature extends RedefinableElement {

	/**
	 * Returns the value of the 'isStatic' feature.
	 */
	default boolean isStatic() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isStatic"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isStatic' feature.
	 */
	default void setIsStatic(boolean value) {
		eSet(eClass().getEStructuralFeature("isStatic"), Boolean.valueOf(value)); //$NON-NLS-1$
	}
}
