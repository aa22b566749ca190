package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;

import java.net.URL;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * An instance of a repository: its identity and open state, its contents and the operations on
 * them. The repository service creates the instances through the client providers.
 */
public interface IRASRepositoryClient {

	/**
	 * Gives the instance its id and reads what it saved under that id.
	 * @param theRepositoryInstanceId the id of the instance
	 * @param theData the data of the instance's type, e.g. its location; may be null for an
	 *            instance that saved it before
	 * @throws Exception if the instance cannot be initialized
	 */
	public void initialize(String theRepositoryInstanceId, Object theData) throws Exception;

	/**
	 * @return the id of the instance
	 */
	public String getId();

	/**
	 * @return the type of the instance, the id of its client provider
	 */
	public String getRepositoryType();

	/**
	 * @return the name of the instance
	 */
	public String getName();

	/**
	 * @param theName the new name
	 * @throws RASRepositoryPermissionException if the instance may not be renamed
	 */
	public void setName(String theName) throws RASRepositoryPermissionException;

	/**
	 * Deletes the instance and what it saved.
	 * @throws RASRepositoryPermissionException if the instance may not be deleted
	 */
	public void delete() throws RASRepositoryPermissionException;

	/**
	 * Saves the state of the instance.
	 */
	public void save();

	/**
	 * @return true if the instance is open
	 */
	public boolean isOpen();

	/**
	 * @throws RASRepositoryPermissionException if the instance may not be opened
	 */
	public void open() throws RASRepositoryPermissionException;

	/**
	 * @throws RASRepositoryPermissionException if the instance may not be closed
	 */
	public void close() throws RASRepositoryPermissionException;

	/**
	 * Brings the contents in line with the repository.
	 * @param forceRefresh true to read every asset again
	 * @param theProgressMonitor the monitor, of which one unit is used; may be null
	 * @return the status of the refresh
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException;

	/**
	 * Drops the organization of the contents and finds the assets again.
	 * @param theProgressMonitor the monitor; may be null
	 * @return the status of the refresh
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IStatus restoreToDefaults(IProgressMonitor theProgressMonitor) throws InterruptedException;

	/**
	 * @param thePermission one of the RASRepositoryPermissionConstants
	 * @return true if the permission is granted on the instance
	 */
	public boolean hasPermission(Object thePermission);

	/**
	 * @return the root folder of the contents; an empty one while the instance is closed
	 */
	public IRASRepositoryRootFolderView getRepositoryRootFolder();

	/**
	 * @return the properties of the instance
	 */
	public IRASProperty[] getProperties();

	/**
	 * @param theProgressMonitor the monitor; may be null
	 * @return the metrics of the instance
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor) throws InterruptedException;

	/**
	 * Adds an asset to the repository.
	 * @param theAssetFilePath the path of the asset
	 * @param theProgressMonitor the monitor; may be null
	 * @return the status of the publishing
	 * @throws RASRepositoryPermissionException if nothing may be published
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IStatus publish(String theAssetFilePath, IProgressMonitor theProgressMonitor) throws RASRepositoryPermissionException,
			InterruptedException;

	/**
	 * @param theQuery the query
	 * @param theProgressMonitor the monitor; may be null
	 * @return the asset views found
	 * @throws NullPointerException if the instance has no search engine
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IRASRepositoryQueryResult[] search(IRASRepositoryQuery theQuery, IProgressMonitor theProgressMonitor) throws NullPointerException,
			InterruptedException;

	/**
	 * Copies a folder or asset view into a folder of the same repository.
	 * @return the copy, or null if it failed
	 * @throws RASRepositoryPermissionException if the copy is not permitted
	 */
	public IRASRepositoryResourceView copy(IRASRepositoryResourceView theResourceView, IRASRepositoryFolderView theDestinationFolderView)
			throws RASRepositoryPermissionException;

	/**
	 * Moves a folder or asset view into a folder of the same repository.
	 * @return true if it was moved
	 * @throws RASRepositoryPermissionException if the move is not permitted
	 */
	public boolean move(IRASRepositoryResourceView theResourceView, IRASRepositoryFolderView theDestinationFolderView)
			throws RASRepositoryPermissionException;

	/**
	 * @param theAsset an asset of the repository
	 * @return the URL of the asset's documentation as HTML, or null
	 * @throws RASRepositoryPermissionException if the documentation may not be viewed
	 */
	public URL getDocumentationURL(IRASRepositoryAsset theAsset) throws RASRepositoryPermissionException;

	/**
	 * @param theListener a listener to tell of renaming, opening and closing
	 */
	public void addRepositoryClientListener(IRASRepositoryClientListener theListener);

	/**
	 * @param theListener a listener added before
	 */
	public void removeRepositoryClientListener(IRASRepositoryClientListener theListener);

	/**
	 * @param theListener a listener to tell of changed contents
	 */
	public void addRepositoryContentListener(IRASRepositoryContentListener theListener);

	/**
	 * @param theListener a listener added before
	 */
	public void removeRepositoryContentListener(IRASRepositoryContentListener theListener);
}
