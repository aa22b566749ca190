// Stands in for the host's UML2 model services layer property operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.uml2.Property;

/**
 * Operations on properties: whether a stereotype's property is suppressed (kept on the
 * property).
 */
public final class PropertyOperations {

	private static final String SUPPRESSED = "suppressed"; //$NON-NLS-1$

	private PropertyOperations() {
		super();
	}

	/**
	 * @return whether the property is suppressed
	 */
	public static boolean isSuppressed(Property property) {
		return Boolean.valueOf(ModelAnnotations.get(property, SUPPRESSED)).booleanValue();
	}

	/**
	 * Sets whether the property is suppressed.
	 */
	public static void setSuppressed(Property property, boolean suppressed) {
		ModelAnnotations.set(property, SUPPRESSED, suppressed ? Boolean.TRUE.toString() : null);
	}
}
