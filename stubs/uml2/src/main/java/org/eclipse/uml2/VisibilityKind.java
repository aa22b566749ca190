// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the 'Visibility Kind' enumeration.
 */
public enum VisibilityKind implements Enumerator {
	/** The 'public' literal. */
	PUBLIC_LITERAL(0, "PUBLIC", "public"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'private' literal. */
	PRIVATE_LITERAL(1, "PRIVATE", "private"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'protected' literal. */
	PROTECTED_LITERAL(2, "PROTECTED", "protected"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'package' literal. */
	PACKAGE_LITERAL(3, "PACKAGE", "package"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The value of the 'public' literal. */
	public static final int PUBLIC = 0;

	/** The value of the 'private' literal. */
	public static final int PRIVATE = 1;

	/** The value of the 'protected' literal. */
	public static final int PROTECTED = 2;

	/** The value of the 'package' literal. */
	public static final int PACKAGE = 3;

	/** All the literals, in order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;

	private final String name;

	private final String literal;

	private VisibilityKind(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static VisibilityKind get(int value) {
		return value >= 0 && value < VALUES.size() ? values()[value] : null;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static VisibilityKind get(String literal) {
		for (VisibilityKind next : values()) {
			if (next.literal.equals(literal) || next.name.equals(literal)) {
				return next;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
