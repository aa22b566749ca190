// Stands in for the host's common core trace utility: prints to the trace output when the plug-in's debug option is on.
package com.ibm.xtools.common.core.internal.util;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Traces messages of a plug-in under its debug options (the <code>.options</code> of the
 * plug-in, switched on with <code>-debug</code>).
 */
public final class Trace {

	private Trace() {
		super();
	}

	/**
	 * @return whether the plug-in is debugging and the option is set to true
	 */
	public static boolean shouldTrace(Plugin plugin, String option) {
		return plugin != null && plugin.isDebugging()
			&& Boolean.parseBoolean(Platform.getDebugOption(option));
	}

	/**
	 * Traces a message under an option.
	 */
	public static void trace(Plugin plugin, String option, String message) {
		if (shouldTrace(plugin, option)) {
			System.out.println("[" + option + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Traces a message whenever the plug-in is debugging.
	 */
	public static void trace(Plugin plugin, String message) {
		if (plugin != null && plugin.isDebugging()) {
			System.out.println(message);
		}
	}

	/**
	 * Traces an exception that was caught.
	 */
	public static void catching(Plugin plugin, String option, Class clazz, String methodName, Throwable throwable) {
		trace(plugin, option, "CAUGHT " + clazz.getName() + '#' + methodName + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces an exception about to be thrown.
	 */
	public static void throwing(Plugin plugin, String option, Class clazz, String methodName, Throwable throwable) {
		trace(plugin, option, "THROWN " + clazz.getName() + '#' + methodName + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces the entry into a method.
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName) {
		trace(plugin, option, "ENTERING " + clazz.getName() + '#' + methodName); //$NON-NLS-1$
	}

	/**
	 * Traces the entry into a method with its parameter.
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName, Object parameter) {
		trace(plugin, option, "ENTERING " + clazz.getName() + '#' + methodName + " " + parameter); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces the entry into a method with its parameters.
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName, Object[] parameters) {
		entering(plugin, option, clazz, methodName, (Object) (parameters == null ? null : Arrays.asList(parameters)));
	}

	/**
	 * Traces the exit from a method.
	 */
	public static void exiting(Plugin plugin, String option, Class clazz, String methodName) {
		trace(plugin, option, "EXITING " + clazz.getName() + '#' + methodName); //$NON-NLS-1$
	}

	/**
	 * Traces the exit from a method with its return value.
	 */
	public static void exiting(Plugin plugin, String option, Class clazz, String methodName, Object returnValue) {
		trace(plugin, option, "EXITING " + clazz.getName() + '#' + methodName + " " + returnValue); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
