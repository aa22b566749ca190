// Stands in for the host's common core command interface.
package com.ibm.xtools.common.core.internal.command;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command that can be executed, undone and redone; it keeps the result of its last run.
 */
public interface ICommand {

	/**
	 * @return the label shown for the command (in undo and redo menus)
	 */
	String getLabel();

	/**
	 * @return the result of the last execute, undo or redo, or null before the first
	 */
	CommandResult getCommandResult();

	/**
	 * @return whether the command can be executed now
	 */
	boolean isExecutable();

	/**
	 * @return whether the command can be undone
	 */
	boolean isUndoable();

	/**
	 * @return whether the command can be redone
	 */
	boolean isRedoable();

	/**
	 * Executes the command.
	 */
	void execute(IProgressMonitor progressMonitor);

	/**
	 * Undoes the command.
	 */
	void undo(IProgressMonitor progressMonitor);

	/**
	 * Redoes the command.
	 */
	void redo(IProgressMonitor progressMonitor);

	/**
	 * @return a command that runs this command and then the given one
	 */
	ICommand compose(ICommand command);
}
