/*
 * Attaches a repository data store to a repository client and passes folder lookup, content
 * listeners, refresh, save, delete and restore through to it. It also builds a search engine over
 * that store on first use and keeps it in a field. Setting a new store clears the cached engine,
 * so the two fields stay paired. Open starts the store's listeners before the superclass opens the
 * client, and close stops them before the superclass closes it. Most pass-through methods quietly
 * do nothing while no store is attached.
 */
package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.repository.client.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.datastore.core.internal.AbstractRepositoryDataStore;
import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.engine.internal.IRepositorySearchEngine;
import com.ibm.xtools.ras.repository.search.engine.internal.SearchEnginePlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public abstract class AbstractRepositoryClientWithDataStore extends AbstractRepositoryClient implements IRASRepositoryClient {
	protected IRASRepositoryDataStore dataStore = null;
	protected IRepositorySearchEngine searchEngine = null;
	
	protected IRASRepositoryRootFolderView doGetRepositoryRootFolder() {
		if(getDataStore() == null) {
			return null;
		}
		return getDataStore().getRootRepositoryFolder();
	}
	
	protected IRASRepositoryDataStore getDataStore() {
		return dataStore;
	}
	
	protected void setDataStore(IRASRepositoryDataStore theStore) {
		dataStore = theStore;
		// Drops the cached engine so that the next getSearchEngine call builds one over the new
		// store, rather than keeping an engine that searches the old store.
		setSearchEngine(null);
	}
	
	protected void setSearchEngine(IRepositorySearchEngine theSearchEngine) {
		searchEngine = theSearchEngine;
	}
	
	/**
	 * Creates the engine lazily through SearchEnginePlugin the first time it is asked for. It
	 * returns null while no data store is set.
	 */
	protected IRepositorySearchEngine getSearchEngine() {
		if(searchEngine == null) {
			IRASRepositoryDataStore theDataStore = getDataStore();
			if(getDataStore() != null) {
				setSearchEngine(SearchEnginePlugin.getDefault().createSearchEngine(theDataStore));
			}
		}
		return searchEngine;
	}
	
	public void addRepositoryContentListener(IRASRepositoryContentListener theListener) {
		if(getDataStore() == null) {
			return;
		}
		getDataStore().addRepositoryContentListener(theListener);
	}

	public void removeRepositoryContentListener(IRASRepositoryContentListener theListener) {
		if(getDataStore() == null) {
			return;
		}
		getDataStore().removeRepositoryContentListener(theListener);
	}
	
	/**
	 * Synchronized, so refreshes of one client never overlap. The method takes one unit of the
	 * caller's monitor and checks for cancellation before doing any work. A closed repository
	 * gives a logged ERROR status and nothing is refreshed.
	 */
	public synchronized IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException {
		IProgressMonitor theMonitor = theProgressMonitor == null ? (new NullProgressMonitor()) : theProgressMonitor;
		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		theSubMonitor.beginTask(
				ResourceManager.getInstance().getString(
						"AbstractRepositoryClient.RefreshingProgressMessage", getName()), //$NON-NLS-1$
				1);
		theSubMonitor.subTask(

				ResourceManager.getInstance().getString(
						"AbstractRepositoryClient.RefreshingProgressMessage", getName())); //$NON-NLS-1$
		if(theSubMonitor.isCanceled()) {
			throw new InterruptedException();
		}
		try {
			if (!isOpen()) {
				IStatus theStatus = new Status(IStatus.ERROR, 
						RepositoryClientPlugin.getPluginId(), 
						RepositoryClientStatusCodes.ERROR_REFRESHING_REPOSITORY, 
						ResourceManager.getInstance().getString(
								"_ERROR_AbstractRepositoryClient.ErrorRepositoryClosedMessage"), 
						null); //$NON-NLS-1$
				Log.log(RepositoryClientPlugin.getDefault(), theStatus);
				return theStatus;
			}

			ExtendedMultiStatus theOverallStatus = new ExtendedMultiStatus(
					RepositoryClientPlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$

			// The data store is refreshed before the superclass refresh. Each result is handed to
			// handleStatus together with the overall status, so one status is returned for both.
			if (getDataStore() != null) {
				handleStatus(theOverallStatus, getDataStore().refresh(forceRefresh, theSubMonitor));
			}
			handleStatus(theOverallStatus, super.refresh(forceRefresh, theSubMonitor));
			// The message is replaced only on a non-OK severity, so a clean refresh returns the
			// empty message it was built with.
			if (theOverallStatus.getSeverity() != IStatus.OK) {
				theOverallStatus.setMessage(ResourceManager.getInstance().getString(
						"_ERROR_AbstractRepositoryClient.ProblemRefreshingRepositoryMessage", getName())); //$NON-NLS-1$
			}
			return theOverallStatus;
		}
		finally {
			// Runs in finally, so the sub-monitor is completed on an early return or an exception
			// inside the try.
			theSubMonitor.done();
		}
	}

	@Override 
	public void save() {
		super.save();
		
		if(getDataStore() != null) {
			getDataStore().save();
		}
	}	
	
	/**
	 * Returns an empty array when the repository is closed. A missing search engine is logged and
	 * then thrown as a NullPointerException.
	 */
	public IRASRepositoryQueryResult[] search(IRASRepositoryQuery theQuery, IProgressMonitor theProgressMonitor) throws NullPointerException, InterruptedException {
		if(!isOpen()) {
			return new IRASRepositoryQueryResult[0];
		}
		IRepositorySearchEngine theSearchEngine = getSearchEngine();
		if(theSearchEngine == null) {
			NullPointerException ne = new NullPointerException(

					ResourceManager.getInstance().getString(
							"_EXC_AbstractRepositoryClient.SearchEngineNull")); //$NON-NLS-1$
			Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_NO_SEARCH_ENGINE, ne.getLocalizedMessage(), ne);
			throw ne;
		}
		IProgressMonitor theMonitor = theProgressMonitor == null ? (new NullProgressMonitor()) : theProgressMonitor;
		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		theSubMonitor.beginTask(

				ResourceManager.getInstance().getString(
						"AbstractRepositoryClientWithDataStore.SearchingProgressMessage", getName()), 2); //$NON-NLS-1$
		if(theSubMonitor.isCanceled()) {
			throw new InterruptedException();		
		}
		try {
			conditionalRefreshFirstInSession(theSubMonitor);
		
			return theSearchEngine.search(theQuery, theSubMonitor);
		}
		finally {
			theSubMonitor.done();
		}
	}
	
	public void open() throws RASRepositoryPermissionException {
		// The permission check comes before the open-state check, so a caller without permission
		// is refused even when the repository is already open.
		if (hasPermission(RASRepositoryPermissionConstants.OPEN_REPOSITORY) == false) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.OPEN_REPOSITORY, 
					ResourceManager.getInstance().getString(
							"_EXC_AbstractRepositoryClient.PermissionException"));					 //$NON-NLS-1$
			Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(), pe);
			throw pe;
		}
		
		//if already open, return
		if(myOpenState) 
			return;
				
		IRASRepositoryDataStore theDataStore = getDataStore();
		if(theDataStore != null) {
			theDataStore.startRepositoryContentListeners();
		}
		super.open();
	}
	
	public void close() throws RASRepositoryPermissionException {
		// Works like open: permission first, an early return when already closed, then the store's
		// listeners are stopped before the superclass close.
		if (hasPermission(RASRepositoryPermissionConstants.CLOSE_REPOSITORY)==false) {
			RASRepositoryPermissionException pe = new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CLOSE_REPOSITORY, 
					ResourceManager.getInstance().getString(
							"_EXC_AbstractRepositoryClient.PermissionException"));					 //$NON-NLS-1$
			Log.error(RepositoryClientPlugin.getDefault(), RepositoryClientStatusCodes.ERROR_INVALID_PERMISSION, pe.getLocalizedMessage(), pe);
			throw pe;
		}
		
		//if closed, return
		if(!myOpenState) return;	
				
		IRASRepositoryDataStore theDataStore = getDataStore();
		if(theDataStore != null) {
			theDataStore.stopRepositoryContentListeners();
		}
		super.close();
	}

	public void delete() throws RASRepositoryPermissionException {
		// The superclass delete runs first. The store is then deleted and detached, and
		// setDataStore(null) also clears the cached search engine.
		super.delete();
		
		if(getDataStore() != null) {
			getDataStore().delete();
		}
		setDataStore(null);
	}
	
	public IStatus restoreToDefaults(IProgressMonitor theProgressMonitor) throws InterruptedException {
		// Needs a store whose class is AbstractRepositoryDataStore. Any other store type fails the
		// cast.
		return ((AbstractRepositoryDataStore)getDataStore()).restoreToDefaults(theProgressMonitor);
	}

	/**
	 * Empty bodies: calls to these three hooks fire no events in this class.
	 */
	protected void fireAssetChangedEventIfNeeded(IRASRepositoryAsset theAsset, int theAttribute, Object theOldValue, Object theNewValue) {
	}

	protected void fireResourceChangedEvent(IRASRepositoryResourceView theResource, int theAttribute){
	}

	protected void fireResourceChangedEventIfNeeded(IRASRepositoryResourceView theResource, int theAttribute, Object theOldValue, Object theNewValue){
	}
}
