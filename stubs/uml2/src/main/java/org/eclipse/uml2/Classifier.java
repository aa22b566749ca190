// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A classifier of the UML2 1.x metamodel.
 */
public interface Classifier extends Namespace, RedefinableElement, Type, TemplateableElement {

	/**
	 * Returns the value of the 'isAbstract' feature.
	 */
	default boolean isAbstract() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("isAbstract"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'isAbstract' feature.
	 */
	default void setIsAbstract(boolean value) {
		eSet(eClass().getEStructuralFeature("isAbstract"), Boolean.valueOf(value)); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'generalization' feature.
	 */
	default EList getGeneralizations() {
		return (EList) eGet(eClass().getEStructuralFeature("generalization")); //$NON-NLS-1$
	}

	/**
	 * Returns the properties that the classifier owns as attributes.
	 */
	default EList getAttributes() {
		EStructuralFeature feature = eClass().getEStructuralFeature("ownedAttribute"); //$NON-NLS-1$
		return feature == null ? ECollections.EMPTY_ELIST : ECollections.unmodifiableEList((EList) eGet(feature));
	}
}
