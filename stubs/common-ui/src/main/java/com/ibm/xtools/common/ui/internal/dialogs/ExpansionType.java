// Stands in for the host's common UI directions of expanding related elements.
package com.ibm.xtools.common.ui.internal.dialogs;

/**
 * Which relationships of an element are followed when its related elements are shown.
 */
public final class ExpansionType {

	/** Those that come in. */
	public static final ExpansionType INCOMING = new ExpansionType("Incoming", 0); //$NON-NLS-1$

	/** Those that go out. */
	public static final ExpansionType OUTGOING = new ExpansionType("Outgoing", 1); //$NON-NLS-1$

	/** Both, from the first element only. */
	public static final ExpansionType BOTH = new ExpansionType("Both", 2); //$NON-NLS-1$

	/** Both, from every element reached. */
	public static final ExpansionType ALL = new ExpansionType("All", 3); //$NON-NLS-1$

	private static final ExpansionType[] VALUES = {INCOMING, OUTGOING, BOTH, ALL};

	private final String name;

	private final int ordinal;

	private ExpansionType(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * @return the ordinal
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * @return the type of the ordinal
	 */
	public static ExpansionType get(int ordinal) {
		return VALUES[ordinal];
	}

	/** {@inheritDoc} */
	public String toString() {
		return name;
	}
}
