// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A redefinable element of the UML2 1.x metamodel.
 */
public interface RedefinableElement extends NamedElement {

	/**
	 * Returns the value of the 'isLeaf' feature.
	 */
	default boolean isLeaf() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isLeaf"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isLeaf' feature.
	 */
	default void setIsLeaf(boolean value) {
		eSet(eClass().getEStructuralFeature("isLeaf"), Boolean.valueOf(value)); //$NON-NLS-1$
	}
}
