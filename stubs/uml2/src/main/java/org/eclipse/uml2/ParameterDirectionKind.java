// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the 'Parameter Direction Kind' enumeration.
 */
public enum ParameterDirectionKind implements Enumerator {
	/** The 'in' literal. */
	IN_LITERAL(0, "IN", "in"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'inout' literal. */
	INOUT_LITERAL(1, "INOUT", "inout"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'out' literal. */
	OUT_LITERAL(2, "OUT", "out"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'return' literal. */
	RETURN_LITERAL(3, "RETURN", "return"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The value of the 'in' literal. */
	public static final int IN = 0;

	/** The value of the 'inout' literal. */
	public static final int INOUT = 1;

	/** The value of the 'out' literal. */
	public static final int OUT = 2;

	/** The value of the 'return' literal. */
	public static final int RETURN = 3;

	/** All the literals, in order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;

	private final String name;

	private final String literal;

	private ParameterDirectionKind(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static ParameterDirectionKind get(int value) {
		return value >= 0 && value < VALUES.size() ? values()[value] : null;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static ParameterDirectionKind get(String literal) {
		for (ParameterDirectionKind next : values()) {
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
