package com.ibm.xtools.transform.ui.authoring.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.l10n.ResourceManager;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The Plugin class for the Com.ibm.xtools.transform.ui.authoring plugin
 */

public class AuthoringPlugin extends XToolsUIPlugin {
	/** The plugin instance used to get resources. */
	private static AuthoringPlugin plugin;
/**
 	 * Constructs a new plugin for the TransformationAuthoring.
 	 */
	public AuthoringPlugin() {
		// The platform constructs the plugin once; getDefault returns this stored instance, so it
		// is null until the constructor has run.
		plugin=this;
	}
	
	public static AuthoringPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Gets the installation URL of the authoring plugin.
	 * 
	 * @return install URL for authoring plugin
	 */
	public static URL getInstallURL() {
		// The bundle's root entry "/" is taken as the install location; this needs the plugin to
		// be constructed first.
		URL fInstallURL = getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
		return fInstallURL;
	}
	
	/**
	 * Gets the resource string for the given key
	 */
	public static String getResourceString(String key) {
		return ResourceManager.getI18NString(key);
	}
	
	/**
	 * Gets the resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return ((ResourceManager)getResourceManager()).getResourceBundle();
	}
		
	/**
	 * Gets formatted string for the given string and arguments
	 */
	public static String getFormattedMessage(String key, String[] args) {
		String text = getResourceString(key);
		// MessageFormat fills {0}, {1} and so on from args in order; a single quote in the
		// resource text starts a quoted section.
		return MessageFormat.format(text, args);
	}
	
	/**
	 * Gets formatted string for the given string and single argument
	 */
	public static String getFormattedMessage(String key, String arg) {
		String text = getResourceString(key);
		// The single argument fills placeholder {0}; other placeholders stay unfilled.
		return MessageFormat.format(text, arg);
	}
	
	/**
	 * Gets the resource manager for the transformationAuthoring plugin
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
