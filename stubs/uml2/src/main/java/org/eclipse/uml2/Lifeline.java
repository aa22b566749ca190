// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A lifeline of the UML2 1.x metamodel.
 */
public interface Lifeline extends NamedElement {

	/**
	 * Returns the value of the 'represents' feature.
	 */
	default ConnectableElement getRepresents() {
		return (ConnectableElement) eGet(eClass().getEStructuralFeature("represents")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'represents' feature.
	 */
	default void setRepresents(ConnectableElement value) {
		eSet(eClass().getEStructuralFeature("represents"), value); //$NON-NLS-1$
	}
}
