package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.IStatus;

/**
 * The failure of a transformation run, with its status.
 */
public class TransformException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final IStatus status;

	/**
	 * @param status the status of the failure
	 * @param cause the exception that made the run fail, or <code>null</code>
	 * @param context the context of the run
	 */
	public TransformException(IStatus status, Throwable cause, ITransformContext context) {
		super(status.getMessage(), cause);
		this.status = status;
	}

	/**
	 * @return the status of the failure
	 */
	public IStatus getStatus() {
		return status;
	}
}
