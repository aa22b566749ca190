/*
 * Eclipse plug-in class that stores its instance in a static field when constructed and exposes
 * that instance. It also exposes the bundle's symbolic name as the plug-in ID and acts as a
 * factory for search engines over a data store.
 */
package com.ibm.xtools.ras.repository.search.engine.internal;

import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;
import com.ibm.xtools.ras.repository.search.engine.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.Plugin;

public class SearchEnginePlugin extends Plugin {

	private static SearchEnginePlugin plugin;

	public SearchEnginePlugin() {
		super();
		// Until this runs, getDefault returns null and getPluginId fails; a later construction
		// replaces the stored instance.
		plugin = this;
	}
	
	public static SearchEnginePlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns the this plug-in's ID
	 * @return the ID of the plug-in
	 */
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}
	
	public IRepositorySearchEngine createSearchEngine(IRASRepositoryDataStore theDataStore) throws NullPointerException {
		// A null store is rejected up front with a localized message, so no engine is built around
		// it.
		if (theDataStore == null) {
			throw new NullPointerException(ResourceManager.getInstance().getString("_EXC_SearchEnginePlugin.DataStoreNull")); //$NON-NLS-1$
		}
		
		return new RepositorySearchEngineImpl(theDataStore);
	}
}
