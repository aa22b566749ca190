// Stands in for the host's common core log utility: writes statuses to the plug-in's log.
package com.ibm.xtools.common.core.internal.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes errors, warnings and information to the log of a plug-in.
 */
public final class Log {

	private Log() {
		super();
	}

	/**
	 * Logs a status in the plug-in's log.
	 */
	public static void log(Plugin plugin, IStatus status) {
		plugin.getLog().log(status);
	}

	private static void log(Plugin plugin, int severity, int code, String message, Throwable throwable) {
		log(plugin, new Status(severity, plugin.getBundle().getSymbolicName(), code, message, throwable));
	}

	/**
	 * Logs an error.
	 */
	public static void error(Plugin plugin, int code, String message) {
		error(plugin, code, message, null);
	}

	/**
	 * Logs an error with its exception.
	 */
	public static void error(Plugin plugin, int code, String message, Throwable throwable) {
		log(plugin, IStatus.ERROR, code, message, throwable);
	}

	/**
	 * Logs a warning.
	 */
	public static void warning(Plugin plugin, int code, String message) {
		warning(plugin, code, message, null);
	}

	/**
	 * Logs a warning with its exception.
	 */
	public static void warning(Plugin plugin, int code, String message, Throwable throwable) {
		log(plugin, IStatus.WARNING, code, message, throwable);
	}

	/**
	 * Logs information.
	 */
	public static void info(Plugin plugin, int code, String message) {
		info(plugin, code, message, null);
	}

	/**
	 * Logs information with its exception.
	 */
	public static void info(Plugin plugin, int code, String message, Throwable throwable) {
		log(plugin, IStatus.INFO, code, message, throwable);
	}
}
