/*
 * Holds the plug-in instance, its optional resource bundle, and static helpers that pass tracing
 * calls to Trace and log calls to Log. The constructor records the shared instance, and every
 * static helper reaches it through getPlugin(). Those helpers therefore need the plug-in to be
 * constructed first. getPluginId and getResourceString dereference it directly. Each tracing
 * helper uses the matching MSLOclDebugOptions key, so that option decides whether its output
 * appears.
 */
package com.ibm.xtools.emf.msl.ocl.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.ocl.internal.l10n.MSLOclResourceManager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;


/**
 * The plug-in class for <b>com.ibm.xtools.emf.msl.ocl</b>.
 */
public class MSLOclPlugin extends XToolsPlugin {

	// The shared instance.
	private static MSLOclPlugin plugin;
	// Resource bundle.
	private ResourceBundle resourceBundle;

	/**
	 * Result that exiting reports when the caller gives no result.
	 */
	private static final String VOID = "void"; //$NON-NLS-1$
	/**
	 * Sent in place of a null single argument, so the entering trace always gets a non-null array.
	 */
	private static final Object[] EMPTY_PARAM_ARRAY = new Object[] {""}; //$NON-NLS-1$

	/**
	 * The constructor.
	 */
	public MSLOclPlugin() {
		super();
		// Set before the bundle is loaded, so static accessors see this instance even when the
		// bundle is missing; a later construction would replace it.
		plugin = this;
		try {
			resourceBundle = ResourceBundle
				.getBundle("com.ibm.xtools.emf.msl.ocl.MSLOclPluginResources");//$NON-NLS-1$
		} catch (MissingResourceException x) {
			// A missing bundle is tolerated; getResourceString then returns keys unchanged.
			resourceBundle = null;
		}
	}

	public static String getPluginId() {
		return getPlugin().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return MSLOclResourceManager.getInstance();
	}

	/**
	 * Returns the shared instance.
	 */
	public static MSLOclPlugin getPlugin() {
		return plugin;
	}

	public static String getResourceString(String key) {
		ResourceBundle bundle = getPlugin().getResourceBundle();
		try {
			// Falls back to the key itself. For example, "x" comes back as "x" when there is no
			// bundle or the bundle lacks "x".
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static void catching(Class clazz, String methodName, Throwable exception) {
		Trace.catching(
			getPlugin(),
			MSLOclDebugOptions.EXCEPTIONS_CATCHING,
			clazz,
			methodName,
			exception);
	}

	public static void throwing(Class clazz, String methodName, Throwable exception) {
		Trace.throwing(
			getPlugin(),
			MSLOclDebugOptions.EXCEPTIONS_THROWING,
			clazz,
			methodName,
			exception);
	}

	/**
	  * Traces a message under the general debug option.
	  * 
	  * @param message
	  *            The message to log.
	  */
	 public static void trace(String message) {
	  trace(MSLOclDebugOptions.DEBUG, message);
	 }
	 
	 /**
	   * Traces a message under the given debug option.
	   * 
	   * @param option
	   *            The debug option that controls traces of this type,
	   *            for example {@link MSLOclDebugOptions#EXCEPTIONS_CATCHING}.
	   * @param message
	   *            The message to log.
	   */
	 public static void trace(String option, String message) {
	  Trace.trace(getPlugin(), option, message);
	 }
	 
	 public static void entering(Class clazz, String methodName) {
	   // The null argument becomes EMPTY_PARAM_ARRAY in the overload below.
	   entering(clazz, methodName, null);
	 }

	 public static void entering(Class clazz, String methodName, Object arg) {
		 entering(clazz, methodName, arg == null ? EMPTY_PARAM_ARRAY : new Object[] { arg });
     }

	 public static void entering(Class clazz, String methodName, Object[] args) {
		 Trace.entering(
				 getPlugin(),
		   MSLOclDebugOptions.METHODS_ENTERING,
		   clazz,
		   methodName,
		   args);
     }

	 public static void exiting(Class clazz, String methodName) {
		 // Reports VOID as the result of a method that returns nothing.
		 exiting(clazz, methodName, VOID);
	 }

	 public static void exiting(Class clazz, String methodName, Object result) {
		Trace.exiting(
			getPlugin(),
			MSLOclDebugOptions.METHODS_EXITING,
			clazz,
			methodName,
			result);
     }

	 public static void error(int severity, String message) {
		 // No throwable is attached to the logged error.
		 error(severity, message, null);
	 }

	 public static void error(int severity, String message, Throwable t) {
		 Log.error(getPlugin(), severity, message, t);
	 }

	 public static void info(String message) {
		 // Uses MSLOclStatusCodes.OK (0) as the default severity.
		 info(MSLOclStatusCodes.OK, message);
	 }

	 public static void info(int severity, String message) {
		 info(severity, message, null);
	 }

	 public static void info(int severity, String message, Throwable t) {
		 Log.info(getPlugin(), severity, message, t);
	 }

	 public static void warning(int severity, String message) {
		 warning(severity, message, null);
	 }

	 public static void warning(int severity, String message, Throwable t) {
		 Log.warning(getPlugin(), severity, message, t);
	 }

}
