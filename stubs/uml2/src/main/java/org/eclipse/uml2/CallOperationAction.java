// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A call operation action of the UML2 1.x metamodel.
 */
public interface CallOperationAction extends CallAction {

	default Operation getOperation() {
		return (Operation) eGet(eClass().getEStructuralFeature("operation")); //$NON-NLS-1$
	}

	default void setOperation(Operation value) {
		eSet(eClass().getEStructuralFeature("operation"), value); //$NON-NLS-1$
	}
}
