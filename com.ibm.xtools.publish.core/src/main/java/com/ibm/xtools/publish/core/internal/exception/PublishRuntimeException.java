package com.ibm.xtools.publish.core.internal.exception;

import org.eclipse.core.runtime.IStatus;

/**
 * An unchecked failure of publishing, wrapping its cause and optionally a status.
 */
public class PublishRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** A status with details, or null. */
	private final IStatus status;

	/**
	 * @param message the message
	 * @param cause the cause, or null
	 */
	public PublishRuntimeException(String message, Throwable cause) {
		super(message, cause);
		status = null;
	}

	/**
	 * @param cause the cause
	 */
	public PublishRuntimeException(Throwable cause) {
		super(cause == null ? null : cause.getMessage(), cause);
		status = null;
	}

	/**
	 * @param status the status that tells of the failure
	 */
	public PublishRuntimeException(IStatus status) {
		super(status.getMessage(), status.getException());
		this.status = status;
	}

	/**
	 * @return the status with details, or null
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * Throws the throwable wrapped once: a PublishRuntimeException as it is, anything else as
	 * the cause of a new one.
	 * 
	 * @param t the throwable
	 */
	public static void throwWrappedException(Throwable t) {
		if (t instanceof PublishRuntimeException) {
			throw (PublishRuntimeException) t;
		}
		throw new PublishRuntimeException(t);
	}
}
