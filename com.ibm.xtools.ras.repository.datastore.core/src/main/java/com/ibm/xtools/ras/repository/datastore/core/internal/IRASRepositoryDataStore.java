package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Keeps the contents of a repository: its folders, asset views and assets, found in a place
 * that the implementation scans, and saved between sessions under the store's id.
 */
public interface IRASRepositoryDataStore {

	/**
	 * Reads the contents saved under the id, or starts empty contents.
	 * @param theId the id of the store, the repository instance's id
	 * @param theData data for the implementation, or null
	 */
	public void initialize(String theId, Object theData);

	/**
	 * @return the root folder of the repository
	 */
	public IRASRepositoryRootFolderView getRootRepositoryFolder();

	/**
	 * @param theListener a listener to tell of changed views and assets
	 */
	public void addRepositoryContentListener(IRASRepositoryContentListener theListener);

	/**
	 * @param theListener a listener added before
	 */
	public void removeRepositoryContentListener(IRASRepositoryContentListener theListener);

	/**
	 * Lets the content listeners be told of changes again, as they are when the store is made.
	 */
	public void startRepositoryContentListeners();

	/**
	 * Stops telling the content listeners of changes, while the repository is closed.
	 */
	public void stopRepositoryContentListeners();

	/**
	 * Brings the contents in line with the place the store scans.
	 * @param forceRefresh true to read every asset again
	 * @param theProgressMonitor the monitor, of which one unit is used; may be null
	 * @return the status of the refresh
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IStatus refresh(boolean forceRefresh, IProgressMonitor theProgressMonitor) throws InterruptedException;

	/**
	 * Saves the contents under the store's id.
	 */
	public void save();

	/**
	 * Drops the contents and what was saved of them.
	 */
	public void delete();

	/**
	 * @param theId the id of an asset
	 * @param theVersion its version
	 * @return the asset of that id and version, or null
	 */
	public IRASRepositoryAsset getRepositoryAsset(String theId, String theVersion);

	/**
	 * @param theId the id of a folder or asset view
	 * @return the view of that id, or null
	 * @throws NullPointerException if the id is null
	 */
	public IRASRepositoryResourceView getRepositoryResourceById(String theId) throws NullPointerException;

	/**
	 * @return the number of assets in the repository
	 */
	public int getNumberOfAssets();
}
