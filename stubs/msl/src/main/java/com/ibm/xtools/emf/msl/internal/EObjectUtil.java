// Stands in for the host's model services layer EObject utilities.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Utilities on model elements.
 */
public final class EObjectUtil {

	private EObjectUtil() {
		super();
	}

	/**
	 * @return the value of the element's <code>name</code> feature, or the empty string where it
	 *         has none
	 */
	public static String getName(EObject eObject) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		Object name = (feature == null) ? null : eObject.eGet(feature);
		return (name == null) ? "" : name.toString(); //$NON-NLS-1$
	}

	/**
	 * @return the names of the element and of its named containers, outermost first, joined by
	 *         <code>::</code>
	 */
	public static String getQName(EObject eObject, boolean formatted) {
		StringBuffer qName = new StringBuffer(getName(eObject));
		for (EObject container = eObject.eContainer(); container != null; container = container.eContainer()) {
			String name = getName(container);
			if (name.length() > 0) {
				qName.insert(0, "::").insert(0, name); //$NON-NLS-1$
			}
		}
		return qName.toString();
	}

	/**
	 * Sets the element's <code>name</code> feature, where it has one.
	 */
	public static void setName(EObject eObject, String name) {
		EStructuralFeature feature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
		if (feature != null) {
			eObject.eSet(feature, name);
		}
	}
}
