package com.ibm.xtools.ras.repository.search.core.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;

/**
 * A result of a repository search: an asset view that matches the query, and how well it matches
 *  
 */
public interface IRASRepositoryQueryResult {

	/**
	 * Get the matching repository asset view
	 * 
	 * @return the asset view
	 */
	public IRASRepositoryAssetView getRepositoryAssetView();

	/**
	 * Get the ranking of the result in the interval (including) [0..100], 0 lowest, 100 highest
	 * 
	 * @return the ranking
	 */
	public int getRanking();
}
