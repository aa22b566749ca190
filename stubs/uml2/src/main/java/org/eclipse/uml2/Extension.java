// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.uml2.internal.operation.StereotypeOperations;

/**
 * A extension of the UML2 1.x metamodel.
 */
public interface Extension extends Association {

	/**
	 * Returns the metaclass that the extension extends.
	 */
	default Class getMetaclass() {
		return StereotypeOperations.getMetaclass(this);
	}

	/**
	 * Tells whether the extension is required.
	 */
	default boolean isRequired() {
		return StereotypeOperations.isRequired(this);
	}
}
