package com.ibm.xtools.ras.core.utils.internal;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Writes trace lines for the debug options that are switched on.
 */
public class Trace
{
	/** Only static members. */
	private Trace()
	{
		super();
	}

	/**
	 * @param plugin the plug-in
	 * @param option the full key of the debug option
	 * @return true if the plug-in is debugging and the option is true
	 */
	private static boolean shouldTrace(Plugin plugin, String option)
	{
		return plugin != null && plugin.isDebugging()
			&& "true".equalsIgnoreCase(Platform.getDebugOption(option)); //$NON-NLS-1$
	}

	/**
	 * Writes a trace line while the plug-in is debugging.
	 * @param plugin the plug-in
	 * @param message the message
	 */
	public static void trace(Plugin plugin, String message)
	{
		if (plugin != null && plugin.isDebugging())
			System.out.println(message);
	}

	/** Writes a line for an option that is on. */
	private static void trace(Plugin plugin, String option, String message)
	{
		if (shouldTrace(plugin, option))
			System.out.println("[" + option + "] " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return the text of the method's name and arguments */
	private static String method(String prefix, Object[] parameters)
	{
		StringBuffer text = new StringBuffer(prefix);
		if (parameters != null)
		{
			text.append(" with"); //$NON-NLS-1$
			for (int i = 0; i < parameters.length; i++)
				text.append(i == 0 ? " " : ", ").append(parameters[i]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return text.toString();
	}

	/** @return the name of the calling method, two frames up */
	private static String caller()
	{
		StackTraceElement[] stack = new Throwable().getStackTrace();
		return (stack.length > 2) ? stack[2].getClassName() + '#' + stack[2].getMethodName() : ""; //$NON-NLS-1$
	}

	/**
	 * Traces the entering of the calling method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 */
	public static void entering(Plugin plugin, String option)
	{
		trace(plugin, option, "entering " + caller()); //$NON-NLS-1$
	}

	/**
	 * Traces the entering of the calling method with one argument.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param parameter the argument
	 */
	public static void entering(Plugin plugin, String option, Object parameter)
	{
		trace(plugin, option, method("entering " + caller(), new Object[] {parameter})); //$NON-NLS-1$
	}

	/**
	 * Traces the entering of the calling method with its arguments.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param parameters the arguments
	 */
	public static void entering(Plugin plugin, String option, Object[] parameters)
	{
		trace(plugin, option, method("entering " + caller(), parameters)); //$NON-NLS-1$
	}

	/**
	 * Traces the entering of a method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class of the method
	 * @param methodName the method name
	 */
	public static void entering(Plugin plugin, String option, Class clazz, String methodName)
	{
		trace(plugin, option, "entering " + clazz.getName() + '#' + methodName); //$NON-NLS-1$
	}

	/**
	 * Traces the exiting of the calling method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 */
	public static void exiting(Plugin plugin, String option)
	{
		trace(plugin, option, "exiting " + caller()); //$NON-NLS-1$
	}

	/**
	 * Traces the exiting of the calling method with its result.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param returnValue the result
	 */
	public static void exiting(Plugin plugin, String option, Object returnValue)
	{
		trace(plugin, option, "exiting " + caller() + " returning " + returnValue); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces the exiting of a method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class of the method
	 * @param methodName the method name
	 */
	public static void exiting(Plugin plugin, String option, Class clazz, String methodName)
	{
		trace(plugin, option, "exiting " + clazz.getName() + '#' + methodName); //$NON-NLS-1$
	}

	/**
	 * Traces a caught exception in the calling method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param throwable the exception
	 */
	public static void catching(Plugin plugin, String option, Throwable throwable)
	{
		trace(plugin, option, "caught in " + caller() + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces a caught exception in a method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class of the method
	 * @param methodName the method name
	 * @param throwable the exception
	 */
	public static void catching(Plugin plugin, String option, Class clazz, String methodName,
		Throwable throwable)
	{
		trace(plugin, option, "caught in " + clazz.getName() + '#' + methodName + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces a thrown exception in the calling method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param throwable the exception
	 */
	public static void throwing(Plugin plugin, String option, Throwable throwable)
	{
		trace(plugin, option, "thrown in " + caller() + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Traces a thrown exception in a method.
	 * @param plugin the plug-in
	 * @param option the debug option
	 * @param clazz the class of the method
	 * @param methodName the method name
	 * @param throwable the exception
	 */
	public static void throwing(Plugin plugin, String option, Class clazz, String methodName,
		Throwable throwable)
	{
		trace(plugin, option, "thrown in " + clazz.getName() + '#' + methodName + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
