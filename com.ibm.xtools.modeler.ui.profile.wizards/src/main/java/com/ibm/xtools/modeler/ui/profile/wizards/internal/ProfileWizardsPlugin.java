package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;


/**
 * The plugin class for the profile wizards plugin.
 */
public class ProfileWizardsPlugin
		extends XToolsUIPlugin {

	/**
	 * Null until the platform constructs the plugin. Static lookups made before that fail.
	 */
	private static ProfileWizardsPlugin plugin;

	/**
	 * Constructor for ProfileWizardsPlugin.
	 */
	public ProfileWizardsPlugin() {
		super();
		// Holds the most recently constructed instance.
		plugin = this;
	}

	/**
	 * Gets the singleton instance of this plugin.
	 * 
	 * @return the instance
	 */
	public static ProfileWizardsPlugin getInstance() {
		return plugin;
	}

	/**
	 * Gets the identifier of the plugin.
	 * 
	 * @return the id
	 */
	public static String getPluginId() {
		// Depends on getInstance returning the started plugin; the debug option names are built
		// from this id.
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * Gets the resource manager for this plugin
	 * 
	 * @return the resource manager
	 */
	public AbstractResourceManager getResourceManager() {
		// Returns the plugin's ResourceManager instance.
		return ResourceManager.getInstance();
	}
}
