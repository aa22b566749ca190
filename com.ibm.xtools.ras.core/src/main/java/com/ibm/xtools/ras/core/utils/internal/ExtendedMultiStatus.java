package com.ibm.xtools.ras.core.utils.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * A multi-status whose severity, code and message can be changed after it is made.
 */
public class ExtendedMultiStatus
	extends MultiStatus
{
	/**
	 * Creates a multi-status with no children, of severity OK.
	 * @param pluginId the plug-in id
	 * @param code the status code
	 * @param message the message
	 * @param exception the exception, may be null
	 */
	public ExtendedMultiStatus(String pluginId, int code, String message, Throwable exception)
	{
		super(pluginId, code, message, exception);
	}

	/**
	 * Creates a multi-status with no children, of the given severity.
	 * @param severity the severity
	 * @param pluginId the plug-in id
	 * @param code the status code
	 * @param message the message
	 * @param exception the exception, may be null
	 */
	public ExtendedMultiStatus(int severity, String pluginId, int code, String message,
		Throwable exception)
	{
		super(pluginId, code, message, exception);
		setSeverity(severity);
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.Status#setSeverity(int)
	 */
	public void setSeverity(int severity)
	{
		super.setSeverity(severity);
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.Status#setCode(int)
	 */
	public void setCode(int code)
	{
		super.setCode(code);
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.Status#setMessage(java.lang.String)
	 */
	public void setMessage(String message)
	{
		super.setMessage(message);
	}

	/**
	 * Adds a status as one child of a multi-status.
	 * @param multiStatus the multi-status
	 * @param status the status to add
	 */
	public static void addToMultiStatus(MultiStatus multiStatus, IStatus status)
	{
		multiStatus.add(status);
	}

	/**
	 * Adds the children of a multi-status, or a status without children itself, to a
	 * multi-status, so that its severity is kept.
	 * @param multiStatus the multi-status
	 * @param status the status whose children, or which, to add
	 */
	public static void addAllToMultiStatus(MultiStatus multiStatus, IStatus status)
	{
		if (status.isMultiStatus() && status.getChildren().length > 0)
			multiStatus.addAll(status);
		else
			multiStatus.add(status);
	}
}
