// Stands in for the host's common core composite command.
package com.ibm.xtools.common.core.internal.command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Runs its commands in order, undoes them in reverse order. It stops at the first command whose
 * result is not OK and undoes those already run; its result is the last command's, with the
 * return values of all commands as a list.
 */
public class CompositeCommand implements ICommand {

	private final String label;

	private final List commands = new ArrayList();

	private CommandResult commandResult;

	/**
	 * Creates an empty composite with the label.
	 */
	public CompositeCommand(String label) {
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

	/** {@inheritDoc} */
	public ICommand compose(ICommand command) {
		if (command != null) {
			commands.add(command);
		}
		return this;
	}

	/**
	 * @return whether it holds no command
	 */
	public boolean isEmpty() {
		return commands.isEmpty();
	}

	/**
	 * @return the commands in their order
	 */
	public List listCommands() {
		return new ArrayList(commands);
	}

	/**
	 * @return an iterator over the commands
	 */
	public Iterator iterator() {
		return commands.iterator();
	}

	/** {@inheritDoc} */
	public boolean isExecutable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isExecutable()) {
				return false;
			}
		}
		return !commands.isEmpty();
	}

	/** {@inheritDoc} */
	public boolean isUndoable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isUndoable()) {
				return false;
			}
		}
		return true;
	}

	/** {@inheritDoc} */
	public boolean isRedoable() {
		return true;
	}

	/** {@inheritDoc} */
	public void execute(IProgressMonitor progressMonitor) {
		List values = new ArrayList();
		List done = new ArrayList();
		CommandResult last = CommandResult.newOKCommandResult();
		for (Iterator i = commands.iterator(); i.hasNext();) {
			ICommand command = (ICommand) i.next();
			command.execute(progressMonitor);
			CommandResult result = command.getCommandResult();
			if (result != null && result.getStatus().getSeverity() >= IStatus.ERROR
				|| result != null && result.getStatus().getSeverity() == IStatus.CANCEL) {
				for (int j = done.size() - 1; j >= 0; j--) {
					((ICommand) done.get(j)).undo(progressMonitor);
				}
				commandResult = result;
				return;
			}
			done.add(command);
			if (result != null) {
				last = result;
				if (result.getReturnValue() != null) {
					values.add(result.getReturnValue());
				}
			}
		}
		commandResult = new CommandResult(last.getStatus(), values);
	}

	/** {@inheritDoc} */
	public void undo(IProgressMonitor progressMonitor) {
		for (int i = commands.size() - 1; i >= 0; i--) {
			((ICommand) commands.get(i)).undo(progressMonitor);
		}
		commandResult = CommandResult.newOKCommandResult();
	}

	/** {@inheritDoc} */
	public void redo(IProgressMonitor progressMonitor) {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			((ICommand) i.next()).redo(progressMonitor);
		}
		commandResult = CommandResult.newOKCommandResult();
	}
}
