package com.ibm.xtools.ras.core.utils.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes statuses to the log of a plug-in.
 */
public class Log
{
	/** Only static members. */
	private Log()
	{
		super();
	}

	/**
	 * Logs a status to the plug-in's log; where no platform runs, to standard error.
	 * @param plugin the plug-in
	 * @param status the status
	 */
	public static void log(Plugin plugin, IStatus status)
	{
		if (Platform.isRunning())
			plugin.getLog().log(status);
		else
			System.err.println(status);
	}

	/**
	 * Logs an error.
	 * @param plugin the plug-in
	 * @param code the status code
	 * @param message the message
	 */
	public static void error(Plugin plugin, int code, String message)
	{
		error(plugin, code, message, null);
	}

	/**
	 * Logs an error.
	 * @param plugin the plug-in
	 * @param code the status code
	 * @param message the message
	 * @param throwable the exception, may be null
	 */
	public static void error(Plugin plugin, int code, String message, Throwable throwable)
	{
		log(plugin, IStatus.ERROR, code, message, throwable);
	}

	/**
	 * Logs a warning.
	 * @param plugin the plug-in
	 * @param code the status code
	 * @param message the message
	 */
	public static void warning(Plugin plugin, int code, String message)
	{
		warning(plugin, code, message, null);
	}

	/**
	 * Logs a warning.
	 * @param plugin the plug-in
	 * @param code the status code
	 * @param message the message
	 * @param throwable the exception, may be null
	 */
	public static void warning(Plugin plugin, int code, String message, Throwable throwable)
	{
		log(plugin, IStatus.WARNING, code, message, throwable);
	}

	/**
	 * Logs a status made of its parts.
	 */
	private static void log(Plugin plugin, int severity, int code, String message,
		Throwable throwable)
	{
		log(plugin, new Status(severity, plugin.getBundle().getSymbolicName(), code,
			(message == null) ? "" : message, throwable)); //$NON-NLS-1$
	}
}
