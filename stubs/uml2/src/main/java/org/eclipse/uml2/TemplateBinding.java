// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A template binding of the UML2 1.x metamodel.
 */
public interface TemplateBinding extends DirectedRelationship {

	/**
	 * Returns the value of the 'boundElement' feature.
	 */
	default TemplateableElement getBoundElement() {
		return (TemplateableElement) eGet(eClass().getEStructuralFeature("boundElement")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'signature' feature.
	 */
	default TemplateSignature getSignature() {
		return (TemplateSignature) eGet(eClass().getEStructuralFeature("signature")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'signature' feature.
	 */
	default void setSignature(TemplateSignature value) {
		eSet(eClass().getEStructuralFeature("signature"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'parameterSubstitution' feature.
	 */
	default EList getParameterSubstitutions() {
		return (EList) eGet(eClass().getEStructuralFeature("parameterSubstitution")); //$NON-NLS-1$
	}

	/**
	 * Creates a parameter substitution of the given class.
	 */
	default TemplateParameterSubstitution createParameterSubstitution(EClass eClass) {
		return (TemplateParameterSubstitution) ElementOperations.createOwned(this, "parameterSubstitution", eClass); //$NON-NLS-1$
	}
}
