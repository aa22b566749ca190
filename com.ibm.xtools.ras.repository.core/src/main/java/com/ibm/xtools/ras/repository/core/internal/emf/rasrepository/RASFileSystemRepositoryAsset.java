package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import org.eclipse.core.runtime.IStatus;

/**
 * An asset that is a file of a directory.
 */
public interface RASFileSystemRepositoryAsset extends RASRepositoryAsset {

	/**
	 * @return the URL of the asset file
	 */
	String getPathURL();

	/**
	 * @param thePathURL the URL of the asset file
	 */
	void setPathURL(String thePathURL);

	/**
	 * @return the path of the asset file, or null if its URL is not a file URL
	 */
	String getPhysicalPath();

	/**
	 * @return the time the asset file was last modified when it was last read
	 */
	long getLastModifiedDate();

	/**
	 * Removes the asset from the repository model, and its file if asked to.
	 * @param deleteFile true to delete the asset file too
	 * @return the status of the deletion
	 */
	IStatus delete(boolean deleteFile);
}
