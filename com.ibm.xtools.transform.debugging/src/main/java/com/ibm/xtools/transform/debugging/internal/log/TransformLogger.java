/*
 * Static switch that registers or unregisters the three log listeners with the transformation
 * service's event manager. It also gives callers the console category name and the log file name.
 * The enabled flag is static, so it is shared by all callers.
 */
package com.ibm.xtools.transform.debugging.internal.log;

import com.ibm.xtools.transform.core.internal.engine.ITransformEventManager;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.debugging.internal.l10n.ResourceManager;

public class TransformLogger {
	
	private static ITransformEventManager eventManager = null;
	private static boolean loggingEnabled = false;

	
	/**
	 * Does nothing when the state is unchanged, so listeners are never added twice or removed
	 * without having been added. The event manager is fetched on first use, and enabling creates
	 * each listener singleton, which also creates the log file.
	 */
	public static void enableLogging(boolean enable) {
		if (loggingEnabled == enable)
			return;
		
		if (eventManager == null)
			 eventManager = TransformationService.getInstance().getTransformEventManager();
		 // bit mask of the event types the listeners are registered for
		 int eventType = 7;
		 
		loggingEnabled = enable;
		if (enable) {
			eventManager.addListener(eventType, OutputWindowListener.getInstance());
			eventManager.addListener(eventType, TraceListener.getInstance());
			eventManager.addListener(eventType, LogFileListener.getInstance());
		}
		else {
			eventManager.removeListener(eventType, OutputWindowListener.getInstance());
			eventManager.removeListener(eventType, TraceListener.getInstance());
			eventManager.removeListener(eventType, LogFileListener.getInstance());
		}
	}
	
	public static boolean isLoggingEnabled()
	{
		return loggingEnabled;
	}
	
	/**
	 * Uses the same localized key as OutputWindowListener does for its console category.
	 */
	public static String getOutputCategoryName()
	{
		return ResourceManager.getI18NString("AbstractLogTransformListener.TransformationCategory"); //$NON-NLS-1$
	}
	
	/**
	 * Null until the log file exists on disk.
	 */
	public static String getLogFileName()
	{
		return LogFileListener.getLogFileName();
	}
}
