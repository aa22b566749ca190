// Stands in for the host's model services layer metamodel utilities: the names of metaclasses shown to users.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EClass;

/**
 * Utilities of metamodels.
 */
public final class MetaModelUtil {

	private MetaModelUtil() {
		// static only
	}

	/**
	 * @param eClass a metaclass
	 * @return its name in words: "LiteralString" gives "Literal String"
	 */
	public static String getDisplayName(EClass eClass) {
		return eClass.getName().replaceAll("([a-z])([A-Z])", "$1 $2"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
