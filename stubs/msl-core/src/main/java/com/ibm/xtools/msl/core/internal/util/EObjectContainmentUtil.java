// Stands in for the host's model services layer containment and kind utilities.
package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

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
	 * @return the outermost container of the element, or the element itself
	 */
	public static EObject getRootElement(EObject eObject) {
		return EcoreUtil.getRootContainer(eObject);
	}

	/**
	 * @return the nearest container of the element (the element itself excluded) that is of the
	 *         kind or of one of its subtypes, or null
	 */
	public static EObject findContainerOfAnySubtype(EObject eObject, EClass kind) {
		for (EObject container = eObject.eContainer(); container != null; container = container.eContainer())
			if (isAnySubtypeOfKind(container, kind))
				return container;
		return null;
	}

	/**
	 * @return whether the element is of one of the kinds or of one of their subtypes
	 */
	public static boolean isAnySubtypeOfKinds(EObject eObject, EClass[] kinds) {
		for (int i = 0; i < kinds.length; i++)
			if (isAnySubtypeOfKind(eObject, kinds[i]))
				return true;
		return false;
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
