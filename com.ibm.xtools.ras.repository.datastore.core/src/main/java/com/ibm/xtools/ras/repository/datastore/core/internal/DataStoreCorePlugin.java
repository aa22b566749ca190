package com.ibm.xtools.ras.repository.datastore.core.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the RAS repository data store core plug-in: the base of the data stores,
 * which keep a repository's contents as a model saved in this plug-in's state location.
 */
public class DataStoreCorePlugin extends Plugin {

	/** The plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.repository.datastore.core"; //$NON-NLS-1$

	/** The shared instance */
	private static DataStoreCorePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public DataStoreCorePlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static DataStoreCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
