package com.ibm.xtools.sample.banking.models;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.sample.banking.models.l10n.ResourceManager;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The main plugin class to be used in the desktop.
 */

public class ModelsPlugin extends XToolsUIPlugin
{
	
	//The shared instance.
	private static ModelsPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public ModelsPlugin()
	{
		super();
		// The framework constructs this plug-in, and each construction overwrites the shared
		// instance. getDefault() returns null until then.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ModelsPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Get the installation URL.
	 * 
	 * @return the installation URL
	 */
	public static URL getInstallURL()
	{
		// Throws NullPointerException if called before the plug-in is constructed. The entry "/"
		// is the bundle root.
		URL url = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
		return url;
	}

	/**
	 * Returns the string from the plugin's resource bundle.
	 */
	public static String getResourceString(String key)
	{
		return ResourceManager.getI18NString(key);
	}

	/**
	 * Returns the string (with mnemonic stripped) from the plugin's resource bundle.
	 */
	public static String getResourceStringWithoutShortcut(String key)
	{
		String result = getResourceString(key);
		// "&" is not a regex metacharacter, so every ampersand is removed literally, e.g. "&Open"
		// becomes "Open".
		return result.replaceAll("&", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle()
	{
		// The cast holds only while getResourceManager() returns this plug-in's ResourceManager.
		return ((ResourceManager) getResourceManager()).getResourceBundle();
	}

	/**
	 * Resolve String substitutions. Placeholders formatted as {0}, {1}, etc.
	 * 
	 * @param messageKey
	 *        key to message
	 * @param bindings
	 *        strings to substitute
	 * @return formatted message
	 */
	public static String getFormattedMessage(String messageKey, String[] bindings)
	{
		String str = getResourceString(messageKey);
		// The cast passes the array as the whole argument list, so {0} takes bindings[0] and {1}
		// takes bindings[1].
		return MessageFormat.format(str, (Object[]) bindings);
	}
	
	/**
	 * Resolve String substitutions for a single binding. Placeholders formatted as {0}, {1}, etc.
	 * 
	 * @param messageKey
	 *        key to message
	 * @param binding
	 *        string to substitute
	 * @return formatted message
	 */
	public static String getFormattedMessage(String messageKey, String binding)
	{
		String str = getResourceString(messageKey);
		// The cast makes the string the sole argument, e.g. "Account {0}" with "42" gives "Account
		// 42".
		return MessageFormat.format(str, (Object) binding);
	}

	public AbstractResourceManager getResourceManager()
	{
		return ResourceManager.getInstance();
	}
}
