// Stands in for the host's model services layer containment and kind utilities.
package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Utilities on the kinds (metaclasses) of model elements.
 */
public final class EObjectContainmentUtil {

	private EObjectContainmentUtil() {
		super();
	}

	/**
	 * @return whether the kind is the super kind or one of its subtypes
	 */
	public static boolean isKindAnySubtypeOfKind(EClass kind, EClass superKind) {
		return kind == superKind || superKind.isSuperTypeOf(kind);
	}

	/**
	 * @return whether the element is of the kind or of one of its subtypes
	 */
	public static boolean isAnySubtypeOfKind(EObject eObject, EClass kind) {
		return isKindAnySubtypeOfKind(eObject.eClass(), kind);
	}

	/**
	 * @return whether the kind is one of the kinds or a subtype of one
	 */
	public static boolean isKindAnySubtypeOfKinds(EClass kind, EClass[] superKinds) {
		for (int i = 0; i < superKinds.length; i++) {
			if (isKindAnySubtypeOfKind(kind, superKinds[i])) {
				return true;
			}
		}
		return false;
	}
}
