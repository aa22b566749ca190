// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A literal string of the UML2 1.x metamodel.
 */
public interface LiteralString extends LiteralSpecification {

	/**
	 * Returns the value of the 'value' feature.
	 */
	default String getValue() {
		return (String) eGet(eClass().getEStructuralFeature("value")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'value' feature.
	 */
	default void setValue(String value) {
		eSet(eClass().getEStructuralFeature("value"), value); //$NON-NLS-1$
	}
}
