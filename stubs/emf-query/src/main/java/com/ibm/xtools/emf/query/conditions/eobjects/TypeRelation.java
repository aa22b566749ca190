// Stands in for the host's model query type relation.
package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EClass;

/**
 * How the class of an object relates to a given class.
 */
public final class TypeRelation {

	/** The object's class is the given class. */
	public static final TypeRelation SAMETYPE_LITERAL = new TypeRelation("SAMETYPE"); //$NON-NLS-1$

	/** The object's class is a proper subclass of the given class. */
	public static final TypeRelation SUBTYPE_LITERAL = new TypeRelation("SUBTYPE"); //$NON-NLS-1$

	/** The object's class is the given class or one of its subclasses. */
	public static final TypeRelation SAMETYPE_OR_SUBTYPE_LITERAL = new TypeRelation("SAMETYPE_OR_SUBTYPE"); //$NON-NLS-1$

	private final String name;

	private TypeRelation(String name) {
		this.name = name;
	}

	/**
	 * @param type the given class
	 * @param candidate the class of an object
	 * @return whether the candidate stands in this relation to the type
	 */
	public boolean holds(EClass type, EClass candidate) {
		boolean same = type == candidate;
		if (this == SAMETYPE_LITERAL) {
			return same;
		}
		boolean sub = !same && type.isSuperTypeOf(candidate);
		return this == SUBTYPE_LITERAL ? sub : same || sub;
	}

	public String toString() {
		return name;
	}
}
