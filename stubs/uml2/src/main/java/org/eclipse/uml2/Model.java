// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A model of the UML2 1.x metamodel.
 */
public interface Model extends Package {

	/**
	 * Tells whether the model is a model library: it has the keyword "modelLibrary".
	 */
	default boolean isLibrary() {
		return ElementOperations.hasKeyword(this, "modelLibrary"); //$NON-NLS-1$
	}
}
