// Stands in for GEF's org.eclipse.gef.commands.Command: a labelled, undoable change.
package org.eclipse.gef.commands;

/**
 * A change with a label that can be executed, undone and redone.
 */
public abstract class Command {

	private String label;

	/**
	 * Creates a command without a label.
	 */
	public Command() {
	}

	/**
	 * @param label the label
	 */
	public Command(String label) {
		this.label = label;
	}

	/** @return whether the command can run */
	public boolean canExecute() {
		return true;
	}

	/** @return whether the command can be undone */
	public boolean canUndo() {
		return true;
	}

	/** Runs the command. */
	public void execute() {
	}

	/** Undoes the command. */
	public void undo() {
	}

	/** Runs the command again. */
	public void redo() {
		execute();
	}

	/** @return the label */
	public String getLabel() {
		return label;
	}

	/** @param label the label */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns a command that runs this command and then another.
	 * @param command the other command
	 * @return the chain
	 */
	public Command chain(Command command) {
		if (command == null)
			return this;
		CompoundCommand result = new CompoundCommand(getLabel());
		result.add(this);
		result.add(command);
		return result;
	}

	/** Frees what the command holds. */
	public void dispose() {
	}
}
