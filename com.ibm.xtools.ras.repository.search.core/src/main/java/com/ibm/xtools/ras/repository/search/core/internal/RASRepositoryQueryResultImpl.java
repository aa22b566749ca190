package com.ibm.xtools.ras.repository.search.core.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;

/**
 * Simple helper implementation of the repository result returned by locator service(s) that corresponds to the query objects 
 *  the respective locators understand
 *  
 */
public class RASRepositoryQueryResultImpl implements IRASRepositoryQueryResult {

	protected IRASRepositoryAssetView repositoryAssetView = null;
	/**
	 * Zero is the lowest ranking, used when the no-args constructor is called.
	 */
	protected int ranking = 0;
	
	/**
	 * Default public no-args constructor
	 */
	public RASRepositoryQueryResultImpl()
	{
		
	}
	/**
	 * Construct a result
	 * 
	 * @param theRepositoryResource the matching repository resource
	 * @param theRanking the ranking of the result in the interval (including) [0..100], 0 lowest, 100 highest
	 */
	public RASRepositoryQueryResultImpl(
			IRASRepositoryAssetView theRepositoryResource,
			int theRanking)
	{
		// This goes through the setter, so constructor rankings are clamped too, for example 150
		// becomes 100 and -5 becomes 0.
		setRepositoryAssetView(theRepositoryResource);
		setRanking(theRanking);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult#getRepositoryAssetView()
	 */
	public IRASRepositoryAssetView getRepositoryAssetView() {
		return repositoryAssetView;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult#getRanking()
	 */
	public int getRanking() {
		return ranking;
	}

	/**
	 * Set the ranking, clamped to the interval [0..100]
	 * 
	 * @param theRanking the ranking
	 */
	public void setRanking(int theRanking) {
		//Ensure ranking is between 0 and 100
		if (theRanking < 0)
		{
			theRanking = 0;
		}
		else if (theRanking > 100)
		{
			theRanking = 100;
		}
		ranking = theRanking;
	}

	/**
	 * Set the matching repository asset view
	 * 
	 * @param theRepositoryAssetView the asset view
	 */
	public void setRepositoryAssetView(IRASRepositoryAssetView theRepositoryAssetView) {
		repositoryAssetView = theRepositoryAssetView;
	}

}
