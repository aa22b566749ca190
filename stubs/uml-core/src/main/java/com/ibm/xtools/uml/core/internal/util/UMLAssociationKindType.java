// Stands in for the host's UML core association kinds.
package com.ibm.xtools.uml.core.internal.util;

/**
 * The kinds of an association: simple, shared aggregation, composition.
 */
public final class UMLAssociationKindType {

	/** No end aggregates. */
	public static final UMLAssociationKindType SIMPLE = new UMLAssociationKindType("Simple"); //$NON-NLS-1$

	/** An end is a shared aggregation. */
	public static final UMLAssociationKindType SHARED = new UMLAssociationKindType("Shared"); //$NON-NLS-1$

	/** An end is a composition. */
	public static final UMLAssociationKindType COMPOSITION = new UMLAssociationKindType("Composition"); //$NON-NLS-1$

	private final String name;

	private UMLAssociationKindType(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the kind
	 */
	public String toString() {
		return name;
	}
}
