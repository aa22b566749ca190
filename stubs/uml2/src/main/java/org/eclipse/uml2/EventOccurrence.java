// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A event occurrence of the UML2 1.x metamodel.
 */
public interface EventOccurrence extends InteractionFragment, MessageEnd {

	/**
	 * Returns the list of the 'startExec' feature.
	 */
	default EList getStartExecs() {
		return (EList) eGet(eClass().getEStructuralFeature("startExec")); //$NON-NLS-1$
	}
}
