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
}
