// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the 'Aggregation Kind' enumeration.
 */
public enum AggregationKind implements Enumerator {
	/** The 'none' literal. */
	NONE_LITERAL(0, "NONE", "none"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'shared' literal. */
	SHARED_LITERAL(1, "SHARED", "shared"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'composite' literal. */
	COMPOSITE_LITERAL(2, "COMPOSITE", "composite"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The value of the 'none' literal. */
	public static final int NONE = 0;

	/** The value of the 'shared' literal. */
	public static final int SHARED = 1;

	/** The value of the 'composite' literal. */
	public static final int COMPOSITE = 2;

	/** All the literals, in order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;

	private final String name;

	private final String literal;

	private AggregationKind(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static AggregationKind get(int value) {
		return value >= 0 && value < VALUES.size() ? values()[value] : null;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static AggregationKind get(String literal) {
		for (AggregationKind next : values()) {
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
