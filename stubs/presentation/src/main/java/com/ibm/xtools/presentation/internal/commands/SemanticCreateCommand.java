// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;

/**
 * Runs a command that creates an element and hands the element to the descriptor.
 */
public class SemanticCreateCommand extends AbstractCommand {

	private final CreateViewAndElementRequest.ElementDescriptor descriptor;

	private final EtoolsProxyCommand command;

	/** Creates the command. */
	public SemanticCreateCommand(CreateViewAndElementRequest.ElementDescriptor descriptor, EtoolsProxyCommand command) {
		super(command.getLabel());
		this.descriptor = descriptor;
		this.command = command;
	}

	public boolean isExecutable() {
		return command.canExecute();
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		command.execute();
		CommandResult result = command.getICommand().getCommandResult();
		descriptor.setElement(result == null ? null : result.getReturnValue());
		return result == null ? newOKCommandResult() : result;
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
