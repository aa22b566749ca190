// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A comment of the UML2 1.x metamodel.
 */
public interface Comment extends Element {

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
}
