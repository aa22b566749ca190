// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A interaction fragment of the UML2 1.x metamodel.
 */
public interface InteractionFragment extends NamedElement {

	/**
	 * Returns the list of the 'covered' feature.
	 */
	default EList getCovereds() {
		return (EList) eGet(eClass().getEStructuralFeature("covered")); //$NON-NLS-1$
	}
}
