// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A opaque expression of the UML2 1.x metamodel.
 */
public interface OpaqueExpression extends ValueSpecification {

	/**
	 * Returns the value of the 'body' feature.
	 */
	default String getBody() {
		return (String) eGet(eClass().getEStructuralFeature("body")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'body' feature.
	 */
	default void setBody(String value) {
		eSet(eClass().getEStructuralFeature("body"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'language' feature.
	 */
	default String getLanguage() {
		return (String) eGet(eClass().getEStructuralFeature("language")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'language' feature.
	 */
	default void setLanguage(String value) {
		eSet(eClass().getEStructuralFeature("language"), value); //$NON-NLS-1$
	}
}
