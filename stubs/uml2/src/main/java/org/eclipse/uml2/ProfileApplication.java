// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A profile application of the UML2 1.x metamodel.
 */
public interface ProfileApplication extends PackageImport {

	/**
	 * Returns the applied profile.
	 */
	default Profile getImportedProfile() {
		return getImportedPackage() instanceof Profile ? (Profile) getImportedPackage() : null;
	}
}
