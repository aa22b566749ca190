// Stands in for the host's model services layer undo interval.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.change.ChangeDescription;

/**
 * The changes made in one undo interval, under its label.
 */
public class MUndoInterval {

	private final String label;

	private final ChangeDescription changes;

	/**
	 * Creates the interval of the recorded changes.
	 */
	public MUndoInterval(String label, ChangeDescription changes) {
		this.label = label;
		this.changes = changes;
	}

	/**
	 * @return the label of the interval
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return the changes recorded in the interval
	 */
	public ChangeDescription getChangeDescription() {
		return changes;
	}

	/**
	 * Undoes the changes; a second call redoes them.
	 */
	public void undo() {
		changes.applyAndReverse();
	}

	/**
	 * @return whether the interval holds changes to undo
	 */
	public boolean canUndo() {
		return changes != null;
	}
}
