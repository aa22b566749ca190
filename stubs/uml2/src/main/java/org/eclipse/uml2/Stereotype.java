// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.uml2.internal.operation.StereotypeOperations;

/**
 * A stereotype of the UML2 1.x metamodel.
 */
public interface Stereotype extends Class {

	/**
	 * Returns the keyword of the stereotype.
	 */
	default String getKeyword() {
		return StereotypeOperations.getKeyword(this);
	}
}
