// Stands in for the host's common core command base.
package com.ibm.xtools.common.core.internal.command;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The base of commands: execute, undo and redo call the do* hooks and keep their result.
 */
public abstract class AbstractCommand implements ICommand {

	private final String label;

	private CommandResult commandResult;

	/**
	 * Creates a command with the label.
	 */
	protected AbstractCommand(String label) {
		this.label = label;
	}

	/** {@inheritDoc} */
	public String getLabel() {
		return label;
	}

	/** {@inheritDoc} */
	public CommandResult getCommandResult() {
		return commandResult;
	}

	/**
	 * Sets the result of the last run.
	 */
	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	/**
	 * @return the objects the command changes (none by default)
	 */
	public Collection getAffectedObjects() {
		return Collections.EMPTY_LIST;
	}

	/** {@inheritDoc} */
	public boolean isExecutable() {
		return true;
	}

	/** {@inheritDoc} */
	public boolean isUndoable() {
		return commandResult != null && commandResult.getStatus().isOK();
	}

	/** {@inheritDoc} */
	public boolean isRedoable() {
		return true;
	}

	/** {@inheritDoc} */
	public void execute(IProgressMonitor progressMonitor) {
		setResult(doExecute(monitor(progressMonitor)));
	}

	/** {@inheritDoc} */
	public void undo(IProgressMonitor progressMonitor) {
		setResult(doUndo());
	}

	/** {@inheritDoc} */
	public void redo(IProgressMonitor progressMonitor) {
		setResult(doRedo());
	}

	/** {@inheritDoc} */
	public ICommand compose(ICommand command) {
		return new CompositeCommand(getLabel()).compose(this).compose(command);
	}

	/**
	 * Does the work of the command.
	 */
	protected abstract CommandResult doExecute(IProgressMonitor progressMonitor);

	/**
	 * Undoes the work (nothing by default).
	 */
	protected CommandResult doUndo() {
		return newOKCommandResult();
	}

	/**
	 * Redoes the work: executes again by default.
	 */
	protected CommandResult doRedo() {
		return doExecute(new NullProgressMonitor());
	}

	/**
	 * @return an OK result with no value
	 */
	protected CommandResult newOKCommandResult() {
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @return an OK result with the value
	 */
	protected CommandResult newOKCommandResult(Object returnValue) {
		return CommandResult.newOKCommandResult(returnValue);
	}

	/**
	 * @return a cancelled result
	 */
	protected CommandResult newCancelledCommandResult() {
		return CommandResult.newCancelledCommandResult();
	}

	/**
	 * @return an error result with the message
	 */
	protected CommandResult newErrorCommandResult(String message) {
		return CommandResult.newErrorCommandResult(message);
	}

	private static IProgressMonitor monitor(IProgressMonitor progressMonitor) {
		return progressMonitor == null ? new NullProgressMonitor() : progressMonitor;
	}
}
