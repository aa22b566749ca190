// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A package import of the UML2 1.x metamodel.
 */
public interface PackageImport extends DirectedRelationship {

	/**
	 * Returns the value of the 'importedPackage' feature.
	 */
	default Package getImportedPackage() {
		return (Package) eGet(eClass().getEStructuralFeature("importedPackage")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'importedPackage' feature.
	 */
	default void setImportedPackage(Package value) {
		eSet(eClass().getEStructuralFeature("importedPackage"), value); //$NON-NLS-1$
	}
}
