package com.ibm.xtools.modeler.ui.properties.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;

/**
 * The plug-in of the modeler's property sections.
 */
public class ModelerUIPropertiesPlugin
		extends XToolsUIPlugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "com.ibm.xtools.modeler.ui.properties"; //$NON-NLS-1$

	private static ModelerUIPropertiesPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public ModelerUIPropertiesPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the plug-in, or null before the runtime created it
	 */
	public static ModelerUIPropertiesPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * @return the resource manager of the plug-in
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
