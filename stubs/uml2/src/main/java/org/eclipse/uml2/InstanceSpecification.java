// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A instance specification of the UML2 1.x metamodel.
 */
public interface InstanceSpecification extends PackageableElement {

	/**
	 * Returns the value of the 'specification' feature.
	 */
	default ValueSpecification getSpecification() {
		return (ValueSpecification) eGet(eClass().getEStructuralFeature("specification")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'specification' feature.
	 */
	default void setSpecification(ValueSpecification value) {
		eSet(eClass().getEStructuralFeature("specification"), value); //$NON-NLS-1$
	}
}
