/*
 * Keeps the plug-in instance in a static field that the constructor sets, so getInstance and
 * getPluginId work only after the platform has constructed the plug-in. OclUiDebugOptions builds
 * its trace option names from getPluginId when that class loads.
 */
package com.ibm.xtools.ocl.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;


/**
 * Base plug-in class for OCL UI plug-in.
 */
public class OclUiPlugin
	extends XToolsUIPlugin {

	protected static final String OCL_SYNTAX_COLORING_PROVIDERS_EXT_P_NAME = "oclSyntaxColoringProviders"; //$NON-NLS-1$
	
	private static OclUiPlugin plugin;

	public OclUiPlugin() {
		super();
		plugin = this;
	}

	public static OclUiPlugin getInstance() {
		return plugin;
	}
	
	/**
	 * This reads the symbolic name from the bundle each time it is called. It throws if no
	 * instance has been constructed yet.
	 */
	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}
	
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

}
