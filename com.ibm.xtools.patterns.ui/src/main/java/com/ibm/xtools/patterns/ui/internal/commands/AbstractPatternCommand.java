package com.ibm.xtools.patterns.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * A model command of the patterns UI, whose result carries the status of the pattern operation.
 */
abstract class AbstractPatternCommand extends AbstractModelCommand {

	AbstractPatternCommand(String label, EObject affectedObject) {
		super(label, affectedObject);
	}

	/**
	 * @param status the status of the pattern operation
	 * @param value the value of the result
	 * @return the result: the status itself, except an OK or informational one
	 */
	static CommandResult result(IStatus status, Object value) {
		if (status == null || status.getSeverity() <= IStatus.INFO)
			return CommandResult.newOKCommandResult(value);
		return new CommandResult(status, value);
	}
}
