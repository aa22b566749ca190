package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.text.MessageFormat;

/**
 * Plug-in class of the publish core. The instance the platform constructs becomes the singleton
 * returned by getInstance; its preference store holds the publish preferences.
 */
public class PublishCorePlugin extends XToolsUIPlugin {

	/**
	 * PLUGIN_ID publish core plugin ID
	 */
	public static final String PLUGIN_ID = "com.ibm.xtools.publish.core"; //$NON-NLS-1$

	/**
	 * thePlugin singleton instance
	 */
	private static PublishCorePlugin thePlugin = null;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public PublishCorePlugin() {
		super();
		thePlugin = this;
	}

	/**
	 * getInstance provides access to the plug-in singleton.
	 */
	public static PublishCorePlugin getInstance() {
		return thePlugin;
	}

	/**
	 * getPluginId returns the plug-in identifier string.
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * getResourceManager returns the resource manager associated with this plug-in
	 */
	public AbstractResourceManager getResourceManager() {
		return PublishResourceManager.getInstance();
	}

	/**
	 * logException builds a message and logs it together with an exception and status code
	 * 
	 * @param formatId The key of the l10n format string
	 * @param args The array of arguments to be formatted into the string indicated by formatId
	 * @param errCode The status code to record
	 * @param e The reported exception
	 */
	public static void logException(String formatId, String[] args, int errCode, Exception e) {
		String message = MessageFormat.format(PublishResourceManager.getI18NString(formatId), (Object[]) args);
		Log.error(getInstance(), errCode, message, e);
	}
}
