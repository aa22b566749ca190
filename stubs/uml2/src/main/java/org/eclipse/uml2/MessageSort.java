// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the 'Message Sort' enumeration.
 */
public enum MessageSort implements Enumerator {
	/** The 'synchCall' literal. */
	SYNCH_CALL_LITERAL(0, "SYNCH_CALL", "synchCall"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'synchSignal' literal. */
	SYNCH_SIGNAL_LITERAL(1, "SYNCH_SIGNAL", "synchSignal"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'asynchCall' literal. */
	ASYNCH_CALL_LITERAL(2, "ASYNCH_CALL", "asynchCall"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'asynchSignal' literal. */
	ASYNCH_SIGNAL_LITERAL(3, "ASYNCH_SIGNAL", "asynchSignal"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The value of the 'synchCall' literal. */
	public static final int SYNCH_CALL = 0;

	/** The value of the 'synchSignal' literal. */
	public static final int SYNCH_SIGNAL = 1;

	/** The value of the 'asynchCall' literal. */
	public static final int ASYNCH_CALL = 2;

	/** The value of the 'asynchSignal' literal. */
	public static final int ASYNCH_SIGNAL = 3;

	/** All the literals, in order. */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	private final int value;

	private final String name;

	private final String literal;

	private MessageSort(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given value, or null.
	 */
	public static MessageSort get(int value) {
		return value >= 0 && value < VALUES.size() ? values()[value] : null;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static MessageSort get(String literal) {
		for (MessageSort next : values()) {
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
