/*
 * Plug-in class that stores itself in a static field when constructed, so static callers can reach
 * the instance and its bundle's symbolic name; it also supplies the localized resource manager.
 */
package com.ibm.xtools.modeler.ui.profile.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;


public class ProfileUiPlugin
		extends XToolsUIPlugin {

	/** Static member data */
	private static ProfileUiPlugin plugin;

	public ProfileUiPlugin() {
		super();
		plugin = this;
	}

	public static ProfileUiPlugin getInstance() {
		return plugin;
	}

	/**
	 * Returns the plugin ID.
	 */
	public static String getPluginId() {
		// Fails with a NullPointerException until the constructor has run and set the static
		// field.
		return getInstance().getBundle().getSymbolicName();
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
