// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A templateable element of the UML2 1.x metamodel.
 */
public interface TemplateableElement extends Element {

	/**
	 * Returns the list of the 'templateBinding' feature.
	 */
	default EList getTemplateBindings() {
		return (EList) eGet(eClass().getEStructuralFeature("templateBinding")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'ownedTemplateSignature' feature.
	 */
	default TemplateSignature getOwnedTemplateSignature() {
		return (TemplateSignature) eGet(eClass().getEStructuralFeature("ownedTemplateSignature")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'ownedTemplateSignature' feature.
	 */
	default void setOwnedTemplateSignature(TemplateSignature value) {
		eSet(eClass().getEStructuralFeature("ownedTemplateSignature"), value); //$NON-NLS-1$
	}

	/**
	 * Creates a template binding of the given class.
	 */
	default TemplateBinding createTemplateBinding(EClass eClass) {
		return (TemplateBinding) ElementOperations.createOwned(this, "templateBinding", eClass); //$NON-NLS-1$
	}

	/**
	 * Creates the owned template signature, of the given class.
	 */
	default TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		return (TemplateSignature) ElementOperations.createOwned(this, "ownedTemplateSignature", eClass); //$NON-NLS-1$
	}
}
