// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A literal boolean of the UML2 1.x metamodel.
 */
public interface LiteralBoolean extends LiteralSpecification {

	/**
	 * Returns the value of the 'value' feature.
	 */
	default boolean isValue() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("value"))).booleanValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'value' feature.
	 */
	default void setValue(boolean value) {
		eSet(eClass().getEStructuralFeature("value"), Boolean.valueOf(value)); //$NON-NLS-1$
	}
}
