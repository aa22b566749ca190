// Stands in for the host's model services layer metamodel utilities.
package com.ibm.xtools.emf.msl.internal;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Names and lookups on metamodels.
 */
public final class MetaModelUtil {

	private MetaModelUtil() {
		super();
	}

	/**
	 * @return the name of the metaclass or feature with its words apart, e.g. "Use Case"
	 */
	public static String getDisplayName(ENamedElement element) {
		String name = element.getName();
		return name == null ? "" : Character.toUpperCase(name.charAt(0)) //$NON-NLS-1$
			+ name.substring(1).replaceAll("([a-z])([A-Z])", "$1 $2"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the id of the feature: its package, class and name, joined by dots
	 */
	public static String getID(EStructuralFeature feature) {
		EClass eClass = feature.getEContainingClass();
		return eClass.getEPackage().getName() + '.' + eClass.getName() + '.' + feature.getName();
	}

	/**
	 * @return the first containment reference of the container's class that can hold an element
	 *         of the class, or null
	 */
	public static EReference findFeature(EClass container, EClass element) {
		for (Iterator i = container.getEAllContainments().iterator(); i.hasNext();) {
			EReference reference = (EReference) i.next();
			if (reference.isChangeable() && reference.getEReferenceType().isSuperTypeOf(element)) {
				return reference;
			}
		}
		return null;
	}
}
