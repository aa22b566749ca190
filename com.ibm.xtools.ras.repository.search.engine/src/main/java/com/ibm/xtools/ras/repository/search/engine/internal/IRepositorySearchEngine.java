package com.ibm.xtools.ras.repository.search.engine.internal;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Searches the assets of one data store for the ones that match a repository query.
 */
public interface IRepositorySearchEngine {

	/**
	 * Searches the asset views of the data store.
	 * 
	 * @param theQuery
	 * The query to search for
	 * @param theProgressMonitor
	 * The progress monitor to use for canceling the search (May be <code>null</code>).
	 * @return
	 * Returns a result for each asset view that matches the query, the highest ranking first; an
	 * empty array if none matches.
	 * @throws InterruptedException
	 * Thrown if the cancelation is requested during the search.
	 */
	public IRASRepositoryQueryResult[] search(IRASRepositoryQuery theQuery, IProgressMonitor theProgressMonitor)
		throws InterruptedException;
}
