// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A action of the UML2 1.x metamodel.
 */
public interface Action extends ExecutableNode {

	/**
	 * Returns the list of the 'input' feature.
	 */
	default EList getInputs() {
		return (EList) eGet(eClass().getEStructuralFeature("input")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'output' feature.
	 */
	default EList getOutputs() {
		return (EList) eGet(eClass().getEStructuralFeature("output")); //$NON-NLS-1$
	}
}
