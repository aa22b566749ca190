// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A literal unlimited natural of the UML2 1.x metamodel.
 */
public interface LiteralUnlimitedNatural extends LiteralSpecification {

	/**
	 * Returns the value of the 'value' feature.
	 */
	default int getValue() {
		return ((Integer) eGet(eClass().getEStructuralFeature("value"))).intValue(); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'value' feature.
	 */
	default void setValue(int value) {
		eSet(eClass().getEStructuralFeature("value"), Integer.valueOf(value)); //$NON-NLS-1$
	}
}
