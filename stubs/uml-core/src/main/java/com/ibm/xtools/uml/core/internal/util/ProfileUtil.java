// Stands in for the host's UML core profile utilities.
package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Profile;

/**
 * Utilities on profiles.
 */
public final class ProfileUtil {

	private ProfileUtil() {
		super();
	}

	/**
	 * @return whether the element belongs to a profile model: the root that holds it is a
	 *         profile
	 */
	public static boolean isProfileModel(EObject element) {
		return element != null && EcoreUtil.getRootContainer(element) instanceof Profile;
	}
}
