// Stands in for the host presentation's command that runs a GEF command as a common command.
package com.ibm.xtools.presentation.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;

/**
 * Runs a GEF command as a common command.
 */
public class XtoolsProxyCommand extends AbstractCommand {

	private final Command command;

	/**
	 * @param command the GEF command
	 */
	public XtoolsProxyCommand(Command command) {
		super(command.getLabel());
		this.command = command;
	}

	public boolean isExecutable() {
		return command.canExecute();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		command.execute();
		return newOKCommandResult();
	}

	protected CommandResult doUndo() {
		command.undo();
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		command.redo();
		return newOKCommandResult();
	}
}
