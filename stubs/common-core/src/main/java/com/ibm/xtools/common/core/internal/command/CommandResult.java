// Stands in for the host's common core command result.
package com.ibm.xtools.common.core.internal.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The outcome of a command: a status and a return value.
 */
public class CommandResult {

	private static final String PLUGIN_ID = "com.ibm.xtools.common.core"; //$NON-NLS-1$

	private final IStatus status;

	private final Object returnValue;

	/**
	 * Creates a result with the status and the return value.
	 */
	public CommandResult(IStatus status, Object returnValue) {
		this.status = status;
		this.returnValue = returnValue;
	}

	/**
	 * Creates a result with the status and no return value.
	 */
	public CommandResult(IStatus status) {
		this(status, null);
	}

	/**
	 * @return the status of the run
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * @return the value the command returned, or null
	 */
	public Object getReturnValue() {
		return returnValue;
	}

	/**
	 * @return an OK result with no value
	 */
	public static CommandResult newOKCommandResult() {
		return newOKCommandResult(null);
	}

	/**
	 * @return an OK result with the value
	 */
	public static CommandResult newOKCommandResult(Object returnValue) {
		return new CommandResult(Status.OK_STATUS, returnValue);
	}

	/**
	 * @return a cancelled result
	 */
	public static CommandResult newCancelledCommandResult() {
		return new CommandResult(Status.CANCEL_STATUS);
	}

	/**
	 * @return an error result with the message
	 */
	public static CommandResult newErrorCommandResult(String message) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	/**
	 * @return an error result with the exception's message
	 */
	public static CommandResult newErrorCommandResult(Throwable throwable) {
		return new CommandResult(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(throwable.getMessage()), throwable));
	}

	/**
	 * @return a warning result with the message and value
	 */
	public static CommandResult newWarningCommandResult(String message, Object returnValue) {
		return new CommandResult(new Status(IStatus.WARNING, PLUGIN_ID, message), returnValue);
	}
}
