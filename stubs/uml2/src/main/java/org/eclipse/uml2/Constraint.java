// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A constraint of the UML2 1.x metamodel.
 */
public interface Constraint extends PackageableElement {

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

	/**
	 * Returns the namespace that owns the constraint, or null.
	 */
	default Namespace getContext() {
		return eContainer() instanceof Namespace ? (Namespace) eContainer() : null;
	}
}
