// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import org.eclipse.uml2.internal.operation.ElementOperations;
import org.eclipse.uml2.internal.operation.ProfileOperations;

/**
 * A package of the UML2 1.x metamodel.
 */
public interface Package extends Namespace, PackageableElement, TemplateableElement {

	/**
	 * Returns the list of the 'appliedProfile' feature.
	 */
	default EList getAppliedProfiles() {
		return (EList) eGet(eClass().getEStructuralFeature("appliedProfile")); //$NON-NLS-1$
	}

	/**
	 * Returns the packageable elements that the package owns.
	 */
	default EList getOwnedMembers() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedMember")); //$NON-NLS-1$
	}

	/**
	 * Creates an owned member of the given class.
	 */
	default PackageableElement createOwnedMember(EClass eClass) {
		return (PackageableElement) ElementOperations.createOwned(this, "ownedMember", eClass); //$NON-NLS-1$
	}

	/**
	 * Returns the packages that the package owns.
	 */
	default EList getNestedPackages() {
		EList result = new BasicEList();
		for (Iterator it = getOwnedMembers().iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Package) {
				result.add(next);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * Returns the types that the package owns.
	 */
	default EList getOwnedTypes() {
		EList result = new BasicEList();
		for (Iterator it = getOwnedMembers().iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof Type) {
				result.add(next);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * Applies the current version of the profile to the package.
	 */
	default ProfileApplication apply(Profile profile) {
		return ProfileOperations.apply(this, profile);
	}
}
