// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.uml2.internal.operation.ProfileOperations;

/**
 * A profile of the UML2 1.x metamodel.
 */
public interface Profile extends Package {

	/**
	 * Defines a new version of the profile from its stereotypes.
	 */
	default void define() {
		ProfileOperations.define(this);
	}

	/**
	 * Returns the current version of the profile, or null if it was never defined.
	 */
	default String getVersion() {
		return ProfileOperations.getVersion(this);
	}

	/**
	 * Makes the profile import the metamodel whose metaclasses its stereotypes extend.
	 */
	default void referenceMetamodel(Model metamodel) {
		ProfileOperations.referenceMetamodel(this, metamodel);
	}
}
