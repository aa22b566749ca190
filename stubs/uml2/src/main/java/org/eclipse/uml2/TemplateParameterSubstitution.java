// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A template parameter substitution of the UML2 1.x metamodel.
 */
public interface TemplateParameterSubstitution extends Element {

	/**
	 * Returns the value of the 'formal' feature.
	 */
	default TemplateParameter getFormal() {
		return (TemplateParameter) eGet(eClass().getEStructuralFeature("formal")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'formal' feature.
	 */
	default void setFormal(TemplateParameter value) {
		eSet(eClass().getEStructuralFeature("formal"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'actual' feature.
	 */
	default EList getActuals() {
		return (EList) eGet(eClass().getEStructuralFeature("actual")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'ownedActual' feature.
	 */
	default EList getOwnedActuals() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedActual")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'templateBinding' feature.
	 */
	default TemplateBinding getTemplateBinding() {
		return (TemplateBinding) eGet(eClass().getEStructuralFeature("templateBinding")); //$NON-NLS-1$
	}
}
