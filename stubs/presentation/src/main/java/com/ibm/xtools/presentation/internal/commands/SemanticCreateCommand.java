// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;

/**
 * Runs a command that creates an element and hands the element to the descriptor.
 */
public class SemanticCreateCommand extends Command {

	private final CreateViewAndElementRequest.ElementDescriptor descriptor;

	private final EtoolsProxyCommand command;

	/** Creates the command. */
	public SemanticCreateCommand(CreateViewAndElementRequest.ElementDescriptor descriptor, EtoolsProxyCommand command) {
		super(command.getLabel());
		this.descriptor = descriptor;
		this.command = command;
	}

	public boolean canExecute() {
		return command.canExecute();
	}

	public void execute() {
		command.execute();
		CommandResult result = command.getICommand().getCommandResult();
		descriptor.setElement(result == null ? null : result.getReturnValue());
	}

	public void undo() {
		command.undo();
	}

	public void redo() {
		command.redo();
	}
}
