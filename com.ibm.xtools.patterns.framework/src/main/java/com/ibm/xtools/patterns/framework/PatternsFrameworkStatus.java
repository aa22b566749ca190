package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.internal.util.PatternStatus;

/**
 * The status of the framework's operations; a multi-status whose children tell of each problem.
 */
public class PatternsFrameworkStatus extends PatternStatus {

	/**
	 * An OK status.
	 */
	public PatternsFrameworkStatus() {
		super();
	}

	/**
	 * @param severity
	 *            the severity
	 * @param code
	 *            the code
	 * @param message
	 *            the message
	 */
	public PatternsFrameworkStatus(int severity, int code, String message) {
		super(severity, code, message);
	}

	/**
	 * @param severity
	 *            the severity
	 * @param code
	 *            the code
	 * @param message
	 *            the message; the exception's class name when empty
	 * @param t
	 *            the exception met
	 */
	public PatternsFrameworkStatus(int severity, int code, String message, Throwable t) {
		super(severity, code, message, t);
	}
}
