package com.ibm.xtools.ras.repository.core.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the RAS repository core plug-in: the repository API, the views of a
 * repository's contents and the model that the data stores keep.
 */
public class RepositoryCorePlugin extends Plugin {

	/** The plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.repository.core"; //$NON-NLS-1$

	/** The shared instance */
	private static RepositoryCorePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public RepositoryCorePlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static RepositoryCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
