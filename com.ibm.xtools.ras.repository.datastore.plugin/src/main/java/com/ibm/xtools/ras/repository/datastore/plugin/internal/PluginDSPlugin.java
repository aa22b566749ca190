/*
 * Plug-in class that stores its instance statically when the runtime constructs it, exposes its
 * bundle id, and builds plug-in data stores that are initialized before being returned.
 */
package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;

import org.eclipse.core.runtime.Plugin;

public class PluginDSPlugin extends Plugin {

	private static PluginDSPlugin plugin;
	
	public PluginDSPlugin() {
		super();
		// Until this runs, getDefault returns null and getPluginId throws a NullPointerException.
		plugin= this;
	}
	
	public static PluginDSPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}

	public IPluginDataStore createPluginDataStore(Object theRepository, IRASRepositoryPermissionUtil thePermissionUtility, String theId, IPluginAssetProvider thePluginAssetProvider) {
		PluginDataStoreImpl theStore = new PluginDataStoreImpl(theRepository, thePermissionUtility, thePluginAssetProvider);
		// Initialized before returning, with null as the second argument.
		theStore.initialize(theId, null);
		return theStore;
	}
}
