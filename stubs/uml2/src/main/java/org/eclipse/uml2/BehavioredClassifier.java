// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A behaviored classifier of the UML2 1.x metamodel.
 */
public interface BehavioredClassifier extends Classifier {

	/**
	 * Returns the list of the 'implementation' feature.
	 */
	default EList getImplementations() {
		return (EList) eGet(eClass().getEStructuralFeature("implementation")); //$NON-NLS-1$
	}
}
