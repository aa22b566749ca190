// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A object node of the UML2 1.x metamodel.
 */
public interface ObjectNode extends ActivityNode, TypedElement {

	/**
	 * Returns the list of the 'inState' feature.
	 */
	default EList getInStates() {
		return (EList) eGet(eClass().getEStructuralFeature("inState")); //$NON-NLS-1$
	}
}
