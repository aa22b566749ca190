// Stands in for the host's model services layer exception of an abandoned write action.
package com.ibm.xtools.emf.msl.exceptions;

import org.eclipse.core.runtime.IStatus;

/**
 * Thrown when a write action is abandoned: its changes have been rolled back. Unchecked, as the
 * callers of the read actions catch it where they wish to (some do, some do not).
 */
public class MSLActionAbandonedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	/**
	 * @param status why the action was abandoned
	 */
	public MSLActionAbandonedException(IStatus status) {
		super(status.getMessage(), status.getException());
		this.status = status;
	}

	/**
	 * @return why the action was abandoned
	 */
	public IStatus getStatus() {
		return status;
	}
}
