// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

import org.eclipse.uml2.internal.operation.NamedElementOperations;

/**
 * A named element of the UML2 1.x metamodel.
 */
public interface NamedElement extends Element {

	/**
	 * Returns the value of the 'name' feature.
	 */
	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'name' feature.
	 */
	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'visibility' feature.
	 */
	default VisibilityKind getVisibility() {
		return (VisibilityKind) eGet(eClass().getEStructuralFeature("visibility")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'visibility' feature.
	 */
	default void setVisibility(VisibilityKind value) {
		eSet(eClass().getEStructuralFeature("visibility"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'clientDependency' feature.
	 */
	default EList getClientDependencies() {
		return (EList) eGet(eClass().getEStructuralFeature("clientDependency")); //$NON-NLS-1$
	}

	/**
	 * Returns the name of the element qualified by the names of its namespaces, or null.
	 */
	default String getQualifiedName() {
		return NamedElementOperations.getQualifiedName(this);
	}
}
