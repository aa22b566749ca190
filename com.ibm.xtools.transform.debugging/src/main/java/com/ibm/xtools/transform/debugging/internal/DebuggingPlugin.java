package com.ibm.xtools.transform.debugging.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.transform.debugging.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * The plugin class for transformation debugging.
 * 
 */
public class DebuggingPlugin
		extends XToolsPlugin {
	
	/** The plugin's instance. */
	private static DebuggingPlugin plugin;
	
	/** Constructor. */
	public DebuggingPlugin() {
		super();
		// Each construction replaces the shared instance; before the first one, getPlugin returns
		// null.
		plugin = this;
	}
	
	/**
	 * Return the currently running instance, if any.
	 * @return - the currently running instance
	 */
	public static DebuggingPlugin getPlugin() {
		return plugin;
	}
	
	/**
	 * Return the IWorkspace currently in use.
	 * @return - the workspace in use
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	/**
	 * Get the unique identifier for this plugin
	 * @return the unique identifier for this plugin
	 */
	public static String getPluginId() {
		// Needs a constructed instance: called earlier, getPlugin() is null and this throws
		// NullPointerException. DebuggingPluginDebugOptions calls it while initializing its
		// constants.
		return getPlugin().getBundle().getSymbolicName();
	}
	
	/**
	 * Get the resource manager
	 * @return the resource manager
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
