// Stands in for GEF (org.eclipse.gef): edit parts, policies, requests and commands, without a graphical viewer.
package org.eclipse.gef.commands;

/**
 * A change that can be executed and undone.
 */
public class Command {

	private String label;

	/**
	 * Creates a command with no label.
	 */
	public Command() {
		super();
	}

	/**
	 * Creates the command of the label.
	 */
	public Command(String label) {
		this.label = label;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Sets the label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return whether the command can be executed
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * @return whether the command can be undone
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * Executes the command.
	 */
	public void execute() {
		// nothing to do
	}

	/**
	 * Undoes the command.
	 */
	public void undo() {
		// nothing to undo
	}

	/**
	 * Redoes the command.
	 */
	public void redo() {
		execute();
	}

	/**
	 * @return this command followed by the other (this one when the other is null)
	 */
	public Command chain(Command command) {
		if (command == null) {
			return this;
		}
		CompoundCommand result = new CompoundCommand(getLabel());
		result.add(this);
		result.add(command);
		return result;
	}
}
