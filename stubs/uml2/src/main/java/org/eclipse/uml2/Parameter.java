// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A parameter of the UML2 1.x metamodel.
 */
public interface Parameter extends ConnectableElement, MultiplicityElement {

	/**
	 * Returns the value of the 'direction' feature.
	 */
	default ParameterDirectionKind getDirection() {
		return (ParameterDirectionKind) eGet(eClass().getEStructuralFeature("direction")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'direction' feature.
	 */
	default void setDirection(ParameterDirectionKind value) {
		eSet(eClass().getEStructuralFeature("direction"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'operation' feature.
	 */
	default Operation getOperation() {
		return (Operation) eGet(eClass().getEStructuralFeature("operation")); //$NON-NLS-1$
	}
}
