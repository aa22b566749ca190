// Stands in for the host's model services layer (com.ibm.xtools.emf.msl).
package com.ibm.xtools.emf.msl.internal;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Metamodel lookups.
 */
public final class MetaModelUtil {

	private MetaModelUtil() {
		super();
	}

	/**
	 * @return the id of a feature: <code>Class::feature</code> of its containing class
	 */
	public static String getID(EStructuralFeature feature) {
		return feature.getEContainingClass().getName() + "::" + feature.getName(); //$NON-NLS-1$
	}

	/**
	 * @return the first changeable many-valued containment reference of the container class that
	 *         holds objects of the child class, else the first such plain reference, or null
	 */
	public static EReference findFeature(EClass container, EClass child) {
		EReference found = null;
		for (Iterator i = container.getEAllReferences().iterator(); i.hasNext();) {
			EReference reference = (EReference) i.next();
			if (reference.isChangeable() && !reference.isDerived() && reference.isMany() && !reference.isContainer()
				&& reference.getEReferenceType().isSuperTypeOf(child)
				&& (found == null || reference.isContainment() && !found.isContainment())) {
				found = reference;
			}
		}
		return found;
	}

	/**
	 * @return the name of the metaclass or feature with its words apart, e.g. "Use Case"
	 */
	public static String getDisplayName(org.eclipse.emf.ecore.ENamedElement element) {
		String name = element.getName();
		return name == null ? "" : Character.toUpperCase(name.charAt(0)) //$NON-NLS-1$
			+ name.substring(1).replaceAll("([a-z])([A-Z])", "$1 $2"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
