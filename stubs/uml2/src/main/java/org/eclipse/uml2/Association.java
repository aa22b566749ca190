// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A association of the UML2 1.x metamodel.
 */
public interface Association extends Classifier, Relationship {

	/**
	 * Returns the list of the 'memberEnd' feature.
	 */
	default EList getMemberEnds() {
		return (EList) eGet(eClass().getEStructuralFeature("memberEnd")); //$NON-NLS-1$
	}
}
