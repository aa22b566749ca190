// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * A GEF command that runs a common-core command.
 */
public class EtoolsProxyCommand extends Command {

	private final ICommand command;

	/** Wraps the command. */
	public EtoolsProxyCommand(ICommand command) {
		super(command.getLabel());
		this.command = command;
	}

	/** @return the command wrapped */
	public ICommand getICommand() {
		return command;
	}

	public boolean canExecute() {
		return command.isExecutable();
	}

	public boolean canUndo() {
		return command.isUndoable();
	}

	public void execute() {
		command.execute(null);
	}

	public void undo() {
		command.undo(null);
	}

	public void redo() {
		command.redo(null);
	}
}
