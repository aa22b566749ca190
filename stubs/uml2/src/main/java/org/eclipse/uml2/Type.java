// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A type of the UML2 1.x metamodel.
 */
public interface Type extends PackageableElement {

	/**
	 * Returns the package that owns the type, or null.
	 */
	default Package getPackage() {
		return eContainer() instanceof Package ? (Package) eContainer() : null;
	}
}
