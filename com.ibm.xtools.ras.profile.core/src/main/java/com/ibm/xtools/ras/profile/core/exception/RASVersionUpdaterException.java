package com.ibm.xtools.ras.profile.core.exception;

/**
 * Thrown by a version updater that fails to update a manifest.
 */
public class RASVersionUpdaterException extends Exception
{
	/**
	 * @param message
	 *            The message
	 */
	public RASVersionUpdaterException(String message)
	{
		super(message);
	}

	/**
	 * @param message
	 *            The message
	 * @param cause
	 *            The cause
	 */
	public RASVersionUpdaterException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
