// Stands in for the host's common UI selection states of a selectable element.
package com.ibm.xtools.common.ui.internal.dialogs;

/**
 * Whether a node of a selection tree is chosen.
 */
public final class SelectedType {

	/** Chosen. */
	public static final SelectedType SELECTED = new SelectedType("Selected", 0); //$NON-NLS-1$

	/** Not chosen. */
	public static final SelectedType UNSELECTED = new SelectedType("Unselected", 1); //$NON-NLS-1$

	/** Some of its children are chosen. */
	public static final SelectedType LEAVE = new SelectedType("Leave", 2); //$NON-NLS-1$

	private final String name;

	private final int ordinal;

	private SelectedType(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * @return the ordinal
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/** {@inheritDoc} */
	public String toString() {
		return name;
	}
}
