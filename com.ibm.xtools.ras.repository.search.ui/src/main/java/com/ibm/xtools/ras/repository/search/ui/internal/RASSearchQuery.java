package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.search.ui.ISearchQuery;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.text.Match;

/**
 * A search of the repositories of the repository service with a named query, run by the Search
 * view. Each asset view found, with its ranking, is a match of the search result; a closed
 * repository finds nothing.
 */
public class RASSearchQuery implements ISearchQuery {

	private final String name;

	private final IRASRepositoryQuery query;

	private final RASSearchResult result;

	/**
	 * @param theName the name of the query
	 * @param theQuery the query
	 */
	public RASSearchQuery(String theName, IRASRepositoryQuery theQuery) {
		name = theName;
		query = theQuery;
		result = new RASSearchResult(this);
	}

	/**
	 * Searches each repository in turn; one that fails is reported in the status and the others
	 * are searched.
	 * 
	 * @see org.eclipse.search.ui.ISearchQuery#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus run(IProgressMonitor monitor) throws OperationCanceledException {
		result.removeAll();
		IRASRepositoryClient[] clients = RepositoryClientPlugin.getDefault().getRASRepositoryService().getRepositoryInstances();
		MultiStatus status = new MultiStatus(SearchUIPlugin.getPluginId(), IStatus.OK,
			ResourceManager.getInstance().getString("RASSearchQuery.Problems"), null); //$NON-NLS-1$
		SubMonitor progress = SubMonitor.convert(monitor, getLabel(), clients.length);
		for (int i = 0; i < clients.length; i++) {
			try {
				IRASRepositoryQueryResult[] found = clients[i].search(query, progress.split(1));
				for (int j = 0; j < found.length; j++) {
					result.addMatch(new Match(found[j], 0, 0));
				}
			} catch (InterruptedException e) {
				throw new OperationCanceledException();
			} catch (RuntimeException e) {
				status.add(new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_SEARCHING_REPOSITORY,
					ResourceManager.getInstance().getString("RASSearchQuery.SearchFailed", clients[i].getName()), e)); //$NON-NLS-1$
			}
		}
		return status;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#getLabel()
	 */
	public String getLabel() {
		return ResourceManager.getInstance().getString("RASSearchQuery.Label", name); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#canRerun()
	 */
	public boolean canRerun() {
		return true;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#canRunInBackground()
	 */
	public boolean canRunInBackground() {
		return true;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchQuery#getSearchResult()
	 */
	public ISearchResult getSearchResult() {
		return result;
	}
}
