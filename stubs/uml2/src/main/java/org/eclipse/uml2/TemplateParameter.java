// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A template parameter of the UML2 1.x metamodel.
 */
public interface TemplateParameter extends Element {

	/**
	 * Returns the value of the 'signature' feature.
	 */
	default TemplateSignature getSignature() {
		return (TemplateSignature) eGet(eClass().getEStructuralFeature("signature")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'parameteredElement' feature.
	 */
	default ParameterableElement getParameteredElement() {
		return (ParameterableElement) eGet(eClass().getEStructuralFeature("parameteredElement")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'parameteredElement' feature.
	 */
	default void setParameteredElement(ParameterableElement value) {
		eSet(eClass().getEStructuralFeature("parameteredElement"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'ownedParameteredElement' feature.
	 */
	default ParameterableElement getOwnedParameteredElement() {
		return (ParameterableElement) eGet(eClass().getEStructuralFeature("ownedParameteredElement")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'ownedParameteredElement' feature.
	 */
	default void setOwnedParameteredElement(ParameterableElement value) {
		eSet(eClass().getEStructuralFeature("ownedParameteredElement"), value); //$NON-NLS-1$
	}

	/**
	 * Creates the owned parametered element, of the given class, which becomes the parametered element.
	 */
	default ParameterableElement createOwnedParameteredElement(EClass eClass) {
		ParameterableElement result = (ParameterableElement) ElementOperations.createOwned(this, "ownedParameteredElement", eClass); //$NON-NLS-1$
		setParameteredElement(result);
		return result;
	}
}
