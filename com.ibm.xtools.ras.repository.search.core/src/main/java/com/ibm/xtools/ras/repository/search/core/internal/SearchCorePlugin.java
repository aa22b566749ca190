package com.ibm.xtools.ras.repository.search.core.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;

import org.eclipse.core.runtime.Plugin;

/**
 * This default implementation of the SearchCorePlugin class is part of the ras.repository.search.core plugin.
 */
public class SearchCorePlugin extends Plugin{
	
	private static SearchCorePlugin plugin;
	
	public SearchCorePlugin(){
		// The framework constructs the plugin. Until then getDefault returns null, and each new
		// instance replaces the stored one.
		plugin = this;
	}

	public static SearchCorePlugin getDefault() {
		return plugin;
	}

	public static String getPluginId() {
		// This throws NullPointerException if called before the plugin is constructed, because
		// getDefault returns null then.
		return getDefault().getBundle().getSymbolicName();
	}
	
	
	/**
	 * Return an interface to the repository query factory
	 * @return the repository query factory
	 */
	public IRASRepositoryQueryFactory getRepositoryQueryFactory()
	{
		return RASRepositoryQueryFactoryImpl.getInstance();
	}
	/**
	 * Return an new instance of a repository query result object
	 * @param theAssetView
	 * @param theRanking
	 * @return the new query result
	 */
	public IRASRepositoryQueryResult createRASRepositoryQueryResult(
			IRASRepositoryAssetView theAssetView,
			int theRanking)
	{
		return new RASRepositoryQueryResultImpl(theAssetView,theRanking);
	}

}
