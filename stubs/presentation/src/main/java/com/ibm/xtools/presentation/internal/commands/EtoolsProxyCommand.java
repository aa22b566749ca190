// Stands in for the host presentation's GEF command that runs a common command.
package com.ibm.xtools.presentation.internal.commands;

import com.ibm.xtools.common.core.internal.command.ICommand;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

/**
 * A GEF command that runs a common command.
 */
public class EtoolsProxyCommand extends Command {

	private final ICommand command;

	/**
	 * @param command the common command
	 */
	public EtoolsProxyCommand(ICommand command) {
		super(command.getLabel());
		this.command = command;
	}

	/** @return the common command */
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
		command.execute(new NullProgressMonitor());
	}

	public void undo() {
		command.undo(new NullProgressMonitor());
	}

	public void redo() {
		command.redo(new NullProgressMonitor());
	}
}
