// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A typed element of the UML2 1.x metamodel.
 */
public interface TypedElement extends NamedElement {

	/**
	 * Returns the value of the 'type' feature.
	 */
	default Type getType() {
		return (Type) eGet(eClass().getEStructuralFeature("type")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'type' feature.
	 */
	default void setType(Type value) {
		eSet(eClass().getEStructuralFeature("type"), value); //$NON-NLS-1$
	}
}
