// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A state machine of the UML2 1.x metamodel.
 */
public interface StateMachine extends Behavior {

	default EList getRegions() {
		return (EList) eGet(eClass().getEStructuralFeature("region")); //$NON-NLS-1$
	}
}
