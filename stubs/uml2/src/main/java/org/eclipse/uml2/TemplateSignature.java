// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A template signature of the UML2 1.x metamodel.
 */
public interface TemplateSignature extends Element {

	/**
	 * Returns the list of the 'parameter' feature.
	 */
	default EList getParameters() {
		return (EList) eGet(eClass().getEStructuralFeature("parameter")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'ownedParameter' feature.
	 */
	default EList getOwnedParameters() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedParameter")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'template' feature.
	 */
	default TemplateableElement getTemplate() {
		return (TemplateableElement) eGet(eClass().getEStructuralFeature("template")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'template' feature.
	 */
	default void setTemplate(TemplateableElement value) {
		eSet(eClass().getEStructuralFeature("template"), value); //$NON-NLS-1$
	}

	/**
	 * Creates an owned parameter of the given class, which becomes a parameter of the signature.
	 */
	default TemplateParameter createOwnedParameter(EClass eClass) {
		TemplateParameter result = (TemplateParameter) ElementOperations.createOwned(this, "ownedParameter", eClass); //$NON-NLS-1$
		getParameters().add(result);
		return result;
	}
}
