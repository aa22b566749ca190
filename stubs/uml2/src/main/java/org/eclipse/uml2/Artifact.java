// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A artifact of the UML2 1.x metamodel.
 */
public interface Artifact extends Classifier {

	/**
	 * Returns the list of the 'ownedOperation' feature.
	 */
	default EList getOwnedOperations() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedOperation")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'nestedArtifact' feature.
	 */
	default EList getNestedArtifacts() {
		return (EList) eGet(eClass().getEStructuralFeature("nestedArtifact")); //$NON-NLS-1$
	}
}
