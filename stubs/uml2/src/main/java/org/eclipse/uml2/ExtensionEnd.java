// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.uml2.internal.operation.MultiplicityElementOperations;

/**
 * A extension end of the UML2 1.x metamodel.
 */
public interface ExtensionEnd extends Property {

	/**
	 * Returns the lower bound of the end: 0 unless given.
	 */
	default int lowerBound() {
		return MultiplicityElementOperations.lowerBound(this, 0);
	}
}
