// Stands in for the host's UML core kinds of relationship that are no metaclass.
package com.ibm.xtools.uml.core.internal.util;

/**
 * A relationship between elements that is no element of its own: ownership and reference.
 */
public final class NonEClassType {

	/** An element owns the other. */
	public static final NonEClassType OwnedElement = new NonEClassType("OwnedElement"); //$NON-NLS-1$

	/** An element refers to the other. */
	public static final NonEClassType Reference = new NonEClassType("Reference"); //$NON-NLS-1$

	private final String name;

	private NonEClassType(String name) {
		this.name = name;
	}

	/**
	 * @return the unique name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the name with its words apart, e.g. "Owned Element"
	 */
	public String getDisplayName() {
		return name.replaceAll("([a-z])([A-Z])", "$1 $2"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** {@inheritDoc} */
	public String toString() {
		return name;
	}
}
