// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

import org.eclipse.uml2.impl.UML2PackageImpl;
import org.eclipse.uml2.internal.operation.ElementOperations;

/**
 * A namespace of the UML2 1.x metamodel.
 */
public interface Namespace extends NamedElement {

	/**
	 * Returns the list of the 'ownedRule' feature.
	 */
	default EList getOwnedRules() {
		return (EList) eGet(eClass().getEStructuralFeature("ownedRule")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'packageImport' feature.
	 */
	default EList getPackageImports() {
		return (EList) eGet(eClass().getEStructuralFeature("packageImport")); //$NON-NLS-1$
	}

	/**
	 * Returns the named elements that the namespace owns as members.
	 */
	default EList getOwnedMembers() {
		EList result = new BasicEList();
		for (Iterator it = eClass().getEAllStructuralFeatures().iterator(); it.hasNext();) {
			EStructuralFeature feature = (EStructuralFeature) it.next();
			if (((UML2PackageImpl) UML2Package.eINSTANCE).isOwnedMemberFeature(feature)) {
				if (feature.isMany()) {
					result.addAll((EList) eGet(feature));
				} else if (eGet(feature) != null) {
					result.add(eGet(feature));
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	/**
	 * Creates a package import of the given class in the namespace.
	 */
	default PackageImport createPackageImport(EClass eClass) {
		return (PackageImport) ElementOperations.createOwned(this, "packageImport", eClass); //$NON-NLS-1$
	}
}
