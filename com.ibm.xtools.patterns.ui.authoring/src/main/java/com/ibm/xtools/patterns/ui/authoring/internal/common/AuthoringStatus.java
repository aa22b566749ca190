package com.ibm.xtools.patterns.ui.authoring.internal.common;

import com.ibm.xtools.patterns.ui.authoring.internal.PatternsAuthoringUIPlugin;

import org.eclipse.core.runtime.Status;

/**
 * The status of an authoring operation.
 */
public class AuthoringStatus extends Status {

	/**
	 * An OK status.
	 */
	public AuthoringStatus() {
		super(OK, PatternsAuthoringUIPlugin.getPluginId(), OK, "", null); //$NON-NLS-1$
	}

	/**
	 * @param severity the severity
	 * @param exception the cause, whose message is the status's
	 */
	public AuthoringStatus(int severity, Throwable exception) {
		super(severity, PatternsAuthoringUIPlugin.getPluginId(), 0,
			exception == null || exception.getMessage() == null ? String.valueOf(exception) : exception.getMessage(), exception);
	}

	/**
	 * @param severity the severity
	 * @param message the message
	 */
	public AuthoringStatus(int severity, String message) {
		super(severity, PatternsAuthoringUIPlugin.getPluginId(), 0, message, null);
	}
}
