// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the 'Transition Kind' enumeration.
 */
public enum TransitionKind implements Enumerator {
	/** The 'internal' literal. */
	INTERNAL_LITERAL(0, "INTERNAL", "internal"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'local' literal. */
	LOCAL_LITERAL(1, "LOCAL", "local"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'external' literal. */
	EXTERNAL_LITERAL(2, "EXTERNAL", "external"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The value of the 'internal' literal. */
	public static final int INTERNAL = 0;

	/** The value of the 'local' literal. */
	public static final int LOCAL = 1;

	/** The value of the 'external' literal. */
	public static final int EXTERNAL = 2;

	/** All the literals, in order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;

	private final String name;

	private final String literal;

	private TransitionKind(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static TransitionKind get(int value) {
		return value >= 0 && value < VALUES.size() ? values()[value] : null;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static TransitionKind get(String literal) {
		for (TransitionKind next : values()) {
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
