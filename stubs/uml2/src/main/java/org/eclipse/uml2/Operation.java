// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A operation of the UML2 1.x metamodel.
 */
public interface Operation extends BehavioralFeature, ParameterableElement, TemplateableElement {

	/**
	 * Returns the list of the 'ownedParameter' feature.
	 */
	default EList getOwnedParameters() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedParameter")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'precondition' feature.
	 */
	default EList getPreconditions() {
		return (EList) eGet(eClass().getEStructuralFeature("precondition")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'postcondition' feature.
	 */
	default EList getPostconditions() {
		return (EList) eGet(eClass().getEStructuralFeature("postcondition")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'bodyCondition' feature.
	 */
	default Constraint getBodyCondition() {
		return (Constraint) eGet(eClass().getEStructuralFeature("bodyCondition")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'bodyCondition' feature.
	 */
	default void setBodyCondition(Constraint value) {
		eSet(eClass().getEStructuralFeature("bodyCondition"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the parameters of the operation, the return parameter included.
	 */
	default EList getParameters() {
		return ECollections.unmodifiableEList(getOwnedParameters());
	}

	/**
	 * Returns the parameter with the given name that is not the return parameter, or null.
	 */
	default Parameter getFormalParameter(String name) {
		for (Iterator it = getOwnedParameters().iterator(); it.hasNext();) {
			Parameter parameter = (Parameter) it.next();
			if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL && name.equals(parameter.getName())) {
				return parameter;
			}
		}
		return null;
	}

	/**
	 * Creates an owned parameter of the given class.
	 */
	default Parameter createOwnedParameter(EClass eClass) {
		return (Parameter) ElementOperations.createOwned(this, "ownedParameter", eClass); //$NON-NLS-1$
	}
}
