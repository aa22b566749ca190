// Stands in for the host's UML2 model services layer named element operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.uml2.NamedElement;

/**
 * Operations on named elements: the alias (kept on the element) and the display name.
 */
public final class NamedElementOperations {

	private static final String ALIAS = "alias"; //$NON-NLS-1$

	private NamedElementOperations() {
		super();
	}

	/**
	 * @return the alias of the element, the empty string where it has none
	 */
	public static String getAlias(NamedElement element) {
		String alias = ModelAnnotations.get(element, ALIAS);
		return alias == null ? "" : alias; //$NON-NLS-1$
	}

	/**
	 * Sets the alias of the element; an empty or null alias removes it.
	 */
	public static void setAlias(NamedElement element, String alias) {
		ModelAnnotations.set(element, ALIAS, alias == null || alias.length() == 0 ? null : alias);
	}

	/**
	 * @return the name shown for the element: its name, the empty string where it has none
	 */
	public static String getDisplayName(NamedElement element) {
		String name = element.getName();
		return name == null ? "" : name; //$NON-NLS-1$
	}
}
